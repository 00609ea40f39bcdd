package com.dalnera.level2;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelStartTest {
	@Test
	public void levelOneStartsFromLevelSelectWithThePlayerOnTheGround() {
		GameRun game = new GameRun().startLevel(1);
		assertTrue(game.scene() instanceof LevelScene);
		LevelScene level = (LevelScene) game.scene();
		game.run(1);
		assertTrue(level.player.footContacts > 0);
	}
}
