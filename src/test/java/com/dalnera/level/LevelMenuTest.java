/*
 * Checks the reset-progress dialog on the level select. Two level records and a world unlock are
 * stored first. Backing out of the dialog keeps the scene, its two star sprites and the progress.
 * Its start button empties the "levels" preferences, keeps the billing unlock and builds a new
 * level select with no stars.
 */
package com.dalnera.level;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import com.dalnera.level2.LevelSelectScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {
	@Test
	public void theResetButtonsDialogKeepsTheProgressOnBackAndWipesItOnStart() {
		GameRun game = new GameRun();
		game.prefs("levels").edit().putString("points0", "500,2;300,3;").putBoolean("gameRated", true).commit();
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).commit();
		game.run(4).tap(game.sprite("button_start.png")).run(2);
		LevelSelectScene before = (LevelSelectScene) game.scene();
		assertEquals(2, game.sprites("stars.png").size());
		game.tap(game.sprite("reset_button.png")).run(0.5);
		game.tap(game.sprite("help_button.png")).run(0.5); // back
		assertTrue(game.sprites("settings_button.png").isEmpty());
		float startX = 720, startY = 142; // where the dialog's start button stood
		game.tap(startX, startY).run(2); // closed: nothing there
		assertSame(before, game.scene());
		assertEquals(2, game.sprites("stars.png").size());
		game.tap(game.sprite("reset_button.png")).run(0.5);
		assertEquals(startX, game.sprite("settings_button.png").sceneX(), 1);
		assertEquals(startY, game.sprite("settings_button.png").sceneY(), 1);
		game.tap(startX, startY).run(2);
		assertTrue(game.prefs("levels").getAll().isEmpty());
		assertTrue(game.prefs("in_app_billing_prefs").getBoolean("world_unlocked1", false));
		LevelSelectScene after = (LevelSelectScene) game.scene();
		assertNotSame(before, after);
		assertTrue(game.sprites("stars.png").isEmpty());
		// After the wipe, the first level button's aM is 0, and the blank buttons at (450, 590)
		// reach aM 2 at most.
		assertEquals(0, after.levelButtons[0].aM);
		assertEquals(2, game.sprites("blank_button.png").stream().filter(b -> b.sceneX() == 450 && b.sceneY() == 590)
				.mapToInt(b -> ((org.engine.c.e.f) b).aM).max().getAsInt());
	}
}
