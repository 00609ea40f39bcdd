/*
 * Next-level button on the level-finished scene. Once an e() event has set pressed and
 * owner.resultShown is true, an f() event reconfigures gameManager.sceneManager, resets
 * GameManager, calls l() on the finished LevelScene and asks LevelScreenController to show level +
 * 1.
 */
package com.dalnera.level;

import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level2.LevelScene;

final class NextLevelButton extends org.engine.c.e.c {
	final LevelFinishedScene owner;
	final GameManager gameManager;
	final LevelScene levelScene;
	final int level;
	/**
	 * Set only in the e() branch; the f() branch acts only when it is true.
	 */
	boolean pressed = false;

	NextLevelButton(LevelFinishedScene owner, float pX, org.engine.opengl.c.c.c pTextureRegion,
			org.engine.opengl.d.e vbo, GameManager gameManager, LevelScene levelScene,
			int level) {
		super(pX, -20f, pTextureRegion, vbo);
		this.owner = owner;
		this.gameManager = gameManager;
		this.levelScene = levelScene;
		this.level = level;
	}
	
	@Override
	public final boolean a(org.engine.e.b.a_2 event,
			float x, float y) {
		super.a(event, x, y);
		if (event.e()) {
			if (GameManager.getInstance().clickSound != null) {
				GameManager.getInstance().clickSound.e();
			}
			pressed = true;
		} else if (event.f() && pressed
				&& ( owner.resultShown)) {
			gameManager.sceneManager.a(0f, 1200f, 704f);
			gameManager.sceneManager.p = null;
			gameManager.sceneManager.a(600f, 352f);
			GameManager.getInstance().reset();
			levelScene.l();

			// isLoaded is cleared after the finished scene's l() call and before showLevel.
			GameManager.getInstance().isLoaded = false;
			LevelScreenController.getInstance().showLevel(gameManager.gameScene,
					level + 1);
		}
		return true;
	}
}
