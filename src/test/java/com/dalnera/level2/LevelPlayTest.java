/*
 * One long play of level 1 with a player saved in the powered state. It checks, in order, a stomp,
 * running speed, the camera, a coin from a block, being hurt, and the hurry-up countdown running
 * out into game over. Each step waits with until() so timing slack does not fail the test. Later
 * steps rely on where the earlier ones left the player, so the order matters.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import com.dalnera.enemy.Enemy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	/**
	 * Assigned inside the test, after which the helpers below may be used.
	 */
	GameRun game;

	/** Runs the game until the condition holds (at most the given seconds); says whether it came. */

	void jump() {
		// The second finger is used because the first is holding the right touch at 215 when this
		// is called.
		game.secondFinger(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).secondFinger(MotionEvent.ACTION_UP, 1110, 100);
	}

	@Test
	public void levelOneHeldRightWithJumpsStompsTakesACoinIsHurtAndTimesOut() {
		game = new GameRun();
		game.prefs("levels").edit().putInt("playerState", 1).commit(); // saved by the last level: powered
		final LevelScene level = (LevelScene) game.startLevel(1).scene();
		int first = 0;
		// Scans the level's children up to the first Enemy; the level must contain one.
		while (!(level.c(first) instanceof Enemy))
			first++;
		final Enemy crab = (Enemy) level.c(first);
		assertTrue(game.until(() -> crab.z() - level.player.z() < 80, 5));
		game.touch(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).touch(MotionEvent.ACTION_UP, 1110, 100);
		// The upward velocity is checked right after the press, before the stomp lands.
		assertTrue(level.player.body.getLinearVelocity().y > 0);
		assertTrue(game.until(() -> level.kills == 1, 1.5));
		assertTrue(crab.dead);
		assertEquals(100, level.score);
		game.touch(MotionEvent.ACTION_DOWN, 215, 100).run(0.2);
		// Holding right for 0.2 seconds brings the speed to 11 in body units.
		assertEquals(11, level.player.body.getLinearVelocity().x, 0.01);
		assertTrue(game.until(() -> level.footContacts > 0, 1));

		// Passing x 920 puts the player under the coin block that the jump then hits.
		assertTrue(game.until(() -> level.player.z() > 920, 3));
		assertEquals(level.player.z(), game.camera().m(), 20); // the camera follows, the player 600 from its left
		jump();
		assertTrue(game.until(() -> level.coins == 1, 1));
		// The coin adds 50 to the stomp's 100.
		assertEquals(150, level.score);

		// The hit only drops the power level from 1 to 0; health stays 2 and the level goes on.
		assertTrue(game.until(() -> level.player.powerLevel == 0, 5));
		assertEquals(2, level.player.health);
		game.touch(MotionEvent.ACTION_UP, 215, 100).run(0.5);
		assertEquals(0, level.player.body.getLinearVelocity().x, 0.01);

		int hud = level.hud.M();
		// With no input, the countdown is waited out for up to 300 seconds until it reads 49. The
		// "hurry up" element must then have been added to the hud.
		assertTrue(game.until(() -> level.hurryCountdown == 49, 300));
		assertEquals(hud + 1, level.hud.M()); // "hurry up" at 50
		assertTrue(game.until(() -> level.hurryCountdown == 0, 60));
		assertFalse(level.ended);
		// The level does not end the moment the countdown reads 0, only about a second later.
		game.run(1.1);
		assertTrue(level.ended);
		assertEquals(0, level.player.health);
		game.run(3);
		assertTrue(level.getChildScene() instanceof GameOverScene);
	}
}
