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
	public void hiddenResetButtonWipesTheProgressAndReopensLevelSelect() {
		GameRun game = new GameRun();
		game.prefs("levels").edit().putString("points0", "500,2;300,3;").putBoolean("gameRated", true).commit();
		game.run(4).tap(game.sprite("button_start.png")).run(2);
		LevelSelectScene before = (LevelSelectScene) game.scene();
		assertEquals(2, game.sprites("stars.png").size());
		// Level select registers the dialog's buttons but never attaches the dialog: its start
		// button stays where the 620 x 620 dialog at (0, 0) puts it, (120, -210), below the screen.
		game.tap(120, -210).run(2);
		assertTrue(game.prefs("levels").getAll().isEmpty());
		LevelSelectScene after = (LevelSelectScene) game.scene();
		assertNotSame(before, after);
		assertTrue(game.sprites("stars.png").isEmpty());
		assertEquals(0, after.levelButtons[0].aM);
		assertEquals(2, game.sprites("blank_button.png").stream().filter(b -> b.sceneX() == 450 && b.sceneY() == 590)
				.mapToInt(b -> ((org.engine.c.e.f) b).aM).max().getAsInt());
	}
}
