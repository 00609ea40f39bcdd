/*
 * The right-hand button clears every saved level record, disposes the given scene and shows the
 * map. The left-hand button hands gameScene.a a Runnable that calls scene.d with this menu, c(0f)
 * on previousScene and b(0f, 0f) on the menu. Both buttons are registered on that same scene. Each
 * acts in the f() branch of its handler, with the e() branch only touching clickSound.
 */
package com.dalnera.level;

import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;

/**
 * Overlay menu with two buttons over a half-transparent backdrop. It keeps previousScene so the
 * back button can still act on it after the menu is taken off the scene.
 */
public final class LevelMenu extends org.engine.c.b.b {
	private String caption = "0";
	private float halfWidth;
	private float halfHeight;
	private org.engine.c.a_2 previousScene;

	public LevelMenu(final org.engine.opengl.d.e vbo, final org.engine.c.c.e scene,
			org.engine.c.a_2 previousScene) {
		super(0f, 0f, GameManager.getInstance().screenWidth,
				GameManager.getInstance().screenWidth, vbo);

		a(org.engine.g.a.c.a_2.i);

		final GameManager gameManager = GameManager.getInstance();
		final org.engine.opengl.d.e buttonVbo = gameManager.camera;
		final float screenWidth = gameManager.screenWidth;
		final float screenHeight = gameManager.screenHeight;

		halfWidth = screenWidth / 2;
		// Both buttons sit 400 below the vertical centre, 120 either side of the horizontal one.
		halfHeight = screenHeight / 2;

		final org.engine.c.b.b blackBG = new org.engine.c.b.b(B() / 2f, D()
				/ 2f, screenWidth, screenHeight, vbo);
		blackBG.a(org.engine.g.a.c.a_2.b_3);
		blackBG.h(0.5f);
		c(blackBG);

		this.previousScene = previousScene;

		org.engine.c.e.c reset = new org.engine.c.e.c(halfWidth + 120f,
				halfHeight - 400f, gameManager.settingsSprite, buttonVbo) {
			boolean pressed = false;

			@Override
			public final boolean a(org.engine.e.b.a_2 event, float x, float y) {
				super.a(event, x, y);
				if (event.f()) {
					GameActivity activity = GameManager.getInstance().activity;
					// Clears the whole "levels" file, every "pointsN" key that LevelFinishedScene
					// reads and writes, so all stars and best scores go; commit() completes before
					// the scene is disposed.
					activity.getSharedPreferences("levels", 0).edit().clear()
							.commit();

					GameManager.getInstance().disposeScene(
							scene);
					LevelScreenController.getInstance().showMap(
							gameManager.gameScene);
				} else if (event.e()) {
					if (GameManager.getInstance().clickSound != null) {
						GameManager.getInstance().clickSound.e();
					}
				}
				return true;
			}
		};
		org.engine.c.e.c back = new org.engine.c.e.c(halfWidth - 120f, halfHeight
				- 400f, gameManager.helpSprite, buttonVbo) {
			@Override
			public final boolean a(org.engine.e.b.a_2 event,
					float x, float y) {
				super.a(event, x, y);
				if (event.f()) {
					// The three calls run inside a Runnable given to gameScene.a rather than
					// directly in the handler.
					gameManager.gameScene.a(new Runnable() {
						@Override
						public final void run() {
							scene
									.d(LevelMenu.this);
							LevelMenu.this.previousScene
									.c(0f);
							// back where it was built, its buttons out of reach
							LevelMenu.this.b(0f, 0f);

						}
					});
				} else if (event.e()) {
					if (GameManager.getInstance().clickSound != null) {
						GameManager.getInstance().clickSound.e();
					}
				}
				return true;
			}
		};

		c(reset);

		c(back);

		// Registered on the scene passed in, the same scene the back button later passes this menu
		// to through d().
		scene.a((org.engine.c.c.d) reset);
		scene.a((org.engine.c.c.d) back);
	}
}
