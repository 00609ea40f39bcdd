package com.dalnera;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startShowsSplashThenMenuAndStartOpensLevelSelect() {
		GameRun game = new GameRun();
		assertEquals("SplashScene", game.scene().getClass().getSimpleName());
		game.run(5);
		assertEquals("MenuScene", game.scene().getClass().getSimpleName());
		assertEquals(10, game.sprites("gfx/menu/coin.png").size());
		game.tap(game.sprite("button_start.png")).run(2);
		assertEquals("LevelSelectScene", game.scene().getClass().getSimpleName());
	}
}
