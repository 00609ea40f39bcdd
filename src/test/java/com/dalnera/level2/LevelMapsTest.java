/*
 * Tests that loaded levels contain the objects they should, checked by walking each level's scene
 * tree and gathering the classes found. The first test reaches chosen levels through preferences
 * that make them playable and checks background names and where the boss appears. The second loads
 * all 80 levels in one GameRun and checks that every listed kind of object was created somewhere.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import com.dalnera.GameRun;
import com.dalnera.StartGame;
import com.dalnera.enemy.Enemy2;
import com.dalnera.game.LevelScreenController;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelMapsTest {
	/**
	 * Walks the tree depth-first and adds each child's class and all of its superclasses up to
	 * Object. Because of this, base classes such as Enemy count as found too. The cast means every
	 * child must be an a_2.
	 */
	static void collect(org.engine.c.a_2 parent, Set<Class<?>> found) {
		for (int k = 0; k < parent.M(); k++) {
			for (Class<?> c = parent.c(k).getClass(); c != Object.class; c = c.getSuperclass())
				found.add(c);
			collect((org.engine.c.a_2) parent.c(k), found);
		}
	}

	@Test
	public void levelsFromLevelSelectShowTheirWorldsBackgroundAndTheCastleBoss() {
		String[] backgrounds = {"desert", "castle", "rainforest", "wildwest", "castle"};
		int[] levels = {1, 10, 21, 55, 80};
		for (int i = 0; i < levels.length; i++) {
			GameRun game = new GameRun();
			// 20 levels per page, so, for example, level 55 is on page 54 / 20 = 2.
			int page = (levels[i] - 1) / 20;
			// a player who has played up to the level, with its world bought
			game.prefs("levels").edit().putString("points" + page, "100,3;".repeat((levels[i] - 1) % 20)).commit();
			// Page 0 is free and stays unbought; every other page's world is marked bought.
			game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked" + page, page > 0).commit();
			LevelScene level = (LevelScene) game.startLevel(levels[i]).scene();
			assertEquals(levels[i], level.levelIndex);
			Set<Class<?>> found = new HashSet<>();
			collect(level, found);
			assertTrue(found.contains(com.dalnera.level.ScrollingBackground.class));
			// Index 1 (level 10) and index 4 (level 80) match "background_castle.png". The others
			// carry a "1" suffix, as in "background_desert1.png".
			assertTrue(level.gameManager.backgroundRegions.get(0).getPath().endsWith("background_" + backgrounds[i]
					+ (i % 3 == 1 ? "" : "1") + ".png"));
			// The Enemy2 boss must be present exactly on the levels that are multiples of 10, here
			// levels 10 and 80.
			assertEquals(StartGame.describe(level), levels[i] % 10 == 0, found.contains(Enemy2.class));
			if (levels[i] == 1) // the player stands among the level's objects
				assertTrue(found.contains(com.dalnera.enemy.PolygonEnemy.class) && found.contains(QuestionBlock.class)
						&& level.player.footContacts > 0);
		}
	}

	@Test
	public void everyKindOfObjectIsCreatedInSomeLevel() {
		GameRun game = new GameRun().startLevel(1);
		Set<Class<?>> found = new HashSet<>();
		for (int n = 1; n <= 80; n++) {
			((LevelScene) game.scene()).dispose();
			// showLevel is called directly, skipping level select, so no preferences are needed to
			// reach every level.
			LevelScreenController.getInstance().showLevel(game.activity.l_2, n);
			// 1.5 seconds lets the level load and become game.scene() before it is checked.
			game.run(1.5);
			assertEquals(n, ((LevelScene) game.scene()).levelIndex);
			collect(game.scene(), found);
		}
		for (String name : Arrays.asList("platform.Player", "enemy.WalkerEnemy", "enemy.WalkerBody", "enemy.HoverBody",
				"enemy.ObstacleBody", "enemy.PatrollingEnemy", "enemy.PolygonEnemy", "enemy.RollingBall", "enemy.RollingBall2",
				"enemy.ScrollingObstacle", "enemy.ChaserObstacle", "enemy.GroundObstacle", "enemy.DropObstacle",
				"enemy.BouncingSpike", "enemy.FallingSpike", "enemy.FallingBlock", "enemy.FallingBlock2",
				"enemy.KinematicEnemy", "enemy.BulletEnemy", "enemy.ChasingEnemy", "enemy.PatrolObstacle", "enemy.Spawner",
				"enemy.TriggeredEnemy", "enemy.Enemy2", "platform.MovingPlatform", "level2.FallingPlatform",
				"platform.FallingPlatform", "platform.LoopPlatform", "platform.Pendulum", "platform.ZigzagPlatform",
				"level2.ProximityTrigger", "level2.QuestionBlock", "level2.BonusBlock", "platform.BreakableBlock",
				"level.ScrollingBackground")) {
			boolean made = false;
			for (Class<?> c : found)
				made |= c.getName().equals("com.dalnera." + name);
			assertTrue(name, made);
		}
	}
}
