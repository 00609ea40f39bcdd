/*
 * Level-select button on the level-finished scene. Once an e() event has set pressed and
 * owner.resultShown is true, an f() event reconfigures gameManager.sceneManager, picks the save
 * slot of the finished level, resets GameManager, calls l() on the LevelScene and opens the map.
 */
package com.dalnera.level;

import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level2.LevelScene;

final class LevelSelectButton extends org.engine.c.e.c {
	final LevelFinishedScene owner;
	final GameManager gameManager;
	final int level;
	final LevelScene levelScene;
	boolean pressed = false;

	LevelSelectButton(LevelFinishedScene owner, float pX, org.engine.opengl.c.c.c pTextureRegion,
			org.engine.opengl.d.e vbo, GameManager gameManager, int level, LevelScene levelScene) {
		super(pX, -20f, pTextureRegion, vbo);

		this.owner = owner;
		this.gameManager = gameManager;
		this.level = level;
		this.levelScene = levelScene;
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
			gameManager.sceneManager.a((org.engine.b.a.a.a_2) null);
			// This is the same a(0f, 1200f, 704f) call the retry and next-level buttons make; only
			// this button calls a(null) before it, and it passes 240 rather than 352 to the
			// two-argument a.
			gameManager.sceneManager.a(0f, 1200f, 704f);
			gameManager.sceneManager.p = null;
			gameManager.sceneManager.a(600f, 240f);
			// Uses the same twenty-level grouping as the "pointsN" keys: level 20 gives slot 0,
			// and level 21 gives slot 1.
			GameManager.getInstance().selectedSlot = (level-1)/20;
			GameManager.getInstance().reset();
			levelScene.l();

			GameManager.getInstance().isLoaded = false;
			LevelScreenController.getInstance().showMap(gameManager.gameScene);
		}
		return true;
	}
}
