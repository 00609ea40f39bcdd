/*
 * Tile for one level on the level select grid. When d() is 0, it calls the click sound and sets
 * tapped. When d() is 1 after an earlier 0, it calls f() on the background music, clears
 * pendingDialog, disposes the scene and opens the level. Any other d() returns false.
 */
package com.dalnera.level2;

import com.dalnera.game.LevelScreenController;

final class LevelButton extends org.engine.c.e.c {
	final LevelSelectScene levelSelectScene;
	final int world;
	final int column;
	final int row;
	boolean tapped = false;
	
	LevelButton(final LevelSelectScene levelSelectScene,
			final float x, 
			final float y, 
			final org.engine.opengl.c.c.c texture, final org.engine.opengl.d.e vbo,
			int world, 
			int col, 
			int row) {
		super(x, y, texture, vbo);
		this.levelSelectScene = levelSelectScene;
		this.world = world;
		this.column = col;
		this.row = row;
	}
	
	@Override
	public boolean a(org.engine.e.b.a_2 events, float x, float y) {
		super.a(events, x, y);
		switch (events.d()) {
		case 0:
			if (levelSelectScene.gameManager.clickSound != null) {
				levelSelectScene.gameManager.clickSound.e();
			}
			tapped = true;
			return true;
		case 1:
			if (tapped) {
				if (levelSelectScene.backgroundMusic != null)
					levelSelectScene.backgroundMusic.f();
				levelSelectScene.gameManager.pendingDialog = null;
				levelSelectScene.gameManager.disposeScene(levelSelectScene);
				// The level number is world*20 + column+1 + row*5. For world 1, column 2, row 3
				// that is 20 + 3 + 15 = 38. It is stored in lastScore, which
				// LoadingScene.alignBackground reads, and passed to showLevel.
				levelSelectScene.gameManager.lastScore = world*20+
							(column+1)+row*5;
				LevelScreenController.getInstance().showLevel(
						levelSelectScene.engine, world*20+
						(column+1)+row*5);
	    	}
	    	return true;
	    default:
	    	return false;
		}
	}
}
