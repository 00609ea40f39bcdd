/*
 * Back button on the level select HUD. When the event reports f(), it releases the menu textures,
 * clears pendingDialog, disposes the scene and hands the engine to backToLevelSelect. When it
 * reports e(), it calls e() on the click sound if that is loaded.
 */
package com.dalnera.level2;

import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;

final class BackButton extends org.engine.c.e.c {
	final LevelSelectScene levelSelectScene;
	
	BackButton(final LevelSelectScene levelSelectScene,
			org.engine.opengl.c.c.c texture, org.engine.opengl.d.e vbo) {
		super(120.0f, 
				120, texture, vbo);
		this.levelSelectScene = levelSelectScene;
	}
	
	@Override
	public boolean a(org.engine.e.b.a_2 events, float x, float y) {
		super.a(events, x, y);
		if (events.f()) {
			GameManager.getInstance().releaseMenuTextures();
			levelSelectScene.gameManager.pendingDialog = null;
			levelSelectScene.gameManager.disposeScene(levelSelectScene);
			LevelScreenController.getInstance().backToLevelSelect(levelSelectScene.engine);
		} else if (events.e()) {
			if (levelSelectScene.gameManager.clickSound != null) {
				levelSelectScene.gameManager.clickSound.e();
			}
		}
		// True is returned for every event, whichever branch ran.
		return true;
	}
}
