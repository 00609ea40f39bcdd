/*
 * Loading screen showing the shared background sprite and the loading string label.
 * alignBackground sets the background's b() position from gameManager.lastScore, in bands of 20
 * levels spaced 1250 apart, matching LevelSelectScene's per-page shift of levelsScroll.
 */
package com.dalnera.level2;

import android.view.KeyEvent;

import com.chupabile.superWax.R;
import com.dalnera.base.BaseScene;
import com.dalnera.game.LevelScreenController;

import org.engine.c.f.b_2;

public final class LoadingScene extends BaseScene {
	org.engine.c.e.e loadingBackground;
	
	@Override
    public void create() {
		loadingBackground = new org.engine.c.e.e(2475, 352, 5000, 720, gameManager.backgroundTexture, vbo) {
			@Override
			protected final void b(final org.engine.opengl.util.c gl, final org.engine.b.a.b camera) {
				super.b(gl, camera);
				gl.c();
			}
		};
		c(loadingBackground);
		final b_2 levelLoadedLabel = new b_2(
				600.0f, 352, gameManager.labelFont, 
				activity.getString(R.string.loading), this.vbo);
		c(levelLoadedLabel);	
    }
	
	@Override
	public void destroy() {
	}
	
	public void alignBackground() {
		// Example: lastScore 38 falls in 21 to 40 and gives 1225, which is 2475 - 1250. Any value
		// above 60 gives -1275.
		int levelNumber = gameManager.lastScore;
		if (levelNumber <= 20) {
			loadingBackground.b(2475.0f);
		} else if (levelNumber > 20 && levelNumber <= 40) {
			loadingBackground.b(1225.0f);
		} else if (levelNumber > 40 && levelNumber <= 60) {
			loadingBackground.b(-25.0f);
		} else {
			loadingBackground.b(-1275.0f);
		}
		
	}

	@Override
	public int getSceneType() {
		return LevelScreenController.Phase.fourth;
	}

	@Override
	public void onPause() {
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return false;
	}
	
}
