/*
 * Tests single gameplay rules, each on one level started by playLevel() after any preferences the
 * rule needs. Preferences stand in for what the player has: "star" for a bought star, and
 * playerState for the saved power level. Many tests move the player straight to a spot by setting
 * the body's transform. That transform is in world units divided by 32, so x 1600 becomes 50.
 * Positions and movement are then checked with z(), touches and until().
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import com.dalnera.enemy.Enemy;
import com.dalnera.enemy.Enemy2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	GameRun game = new GameRun();

	static <T> T first(LevelScene level, Class<T> kind) {
		// Throws at once with the class named, rather than returning null for a later line to
		// dereference.
		T found = GameRun.first(level, kind);
		if (found == null)
			throw new AssertionError("no " + kind);
		return found;
	}

	@Test
	public void aSmallPlayerHitFromTheSideDiesAndTheGameIsOver() {
		LevelScene level = game.playLevel(1);
		// A small player standing still is reached by the crab within 3 seconds.
		game.run(3);
		assertEquals(0, level.player.health);
		assertTrue(level.ended);
		assertEquals(0, level.kills);
		game.run(2);
		assertTrue(level.getChildScene() instanceof GameOverScene);
	}

	@Test
	public void aBoughtStarKnocksTheEnemyAwayUnhurt() {
		game.prefs("in_app_billing_prefs").edit().putBoolean("star", true).commit();
		LevelScene level = game.playLevel(1);
		Enemy crab = first(level, Enemy.class);
		game.run(3);
		assertEquals(2, level.player.health);
		assertTrue(crab.dead);
		assertEquals(100, level.score);
		// The bought star is used up: with a default of true, reading false proves the key was
		// written false.
		assertFalse(game.prefs("in_app_billing_prefs").getBoolean("star", true));
	}

	@Test
	public void aFlowerPlayerShootsTheEnemy() {
		game.prefs("levels").edit().putInt("playerState", 2).commit();
		LevelScene level = game.playLevel(1);
		Enemy crab = first(level, Enemy.class);
		// With playerState 2, a tap at x 850 fires a single shot that reaches the crab within a
		// second.
		game.tap(850, 100);
		assertEquals(1, level.bullets);
		game.run(1);
		assertTrue(crab.dead);
		assertEquals(100, level.score);
		assertEquals(2, level.player.health);
	}

	@Test
	public void theCastleBossTurnsOnTheLockedScreenAndItsLastStompByAJumpEndsTheLevel() {
		LevelScene level = game.playLevel(10);
		Enemy2 boss = first(level, Enemy2.class);
		game.touch(MotionEvent.ACTION_DOWN, 215, 100);
		// Holding right until the screen locks for the boss fight.
		assertTrue(game.until(() -> level.blocked, 8));
		game.touch(MotionEvent.ACTION_UP, 215, 100);
		assertSame(level.gameManager.bossMusic, level.sound);
		// The locked screen spans from the camera's left edge, engine.b(), to 1200 beyond it.
		float left = level.engine.b(), right = left + 1200;
		// The lowest and highest boss positions seen during the fight, to show it turns at both
		// edges.
		float[] seen = {boss.z(), boss.z()};
		for (int k = 0; k < 7; k++) { // a jump as it comes at the player lands on it
			assertTrue(game.until(() -> {
				seen[0] = Math.min(seen[0], boss.z());
				seen[1] = Math.max(seen[1], boss.z());
				float dx = boss.z() - level.player.z();
				// The jump is timed for when the boss is within 190 and heading toward the player,
				// since dx and its velocity have opposite signs. The player must also be on the
				// ground, or the jump tap does nothing.
				return Math.abs(dx) < 190 && dx * boss.body.getLinearVelocity().x < 0 && level.footContacts > 0;
			}, 8));
			game.tap(1110, 100).run(1);
		}
		assertTrue(boss.dead);
		// Each extreme must lie within 100 of its edge of the locked span.
		assertTrue(seen[0] > left && seen[0] < left + 100 && seen[1] < right && seen[1] > right - 100); // turned at both sides
		assertFalse(level.ended);
		assertTrue(game.until(() -> level.ended, 4)); // the death animation, then the level ends as at the flag
		// The camera's left edge has not moved since the lock, so the screen stayed fixed through
		// the end.
		assertEquals(left, level.engine.b(), 0);
		assertEquals(2, level.player.health);
	}

	/** Level 72 from the ground right of its pipe (at 1500), a jump onto the pipe. */
	LevelScene onThePipe() {
		LevelScene level = game.playLevel(72);
		// The player starts right of the pipe at x 1600, about 100 from it.
		level.player.body.setTransform(1600 / 32f, level.player.body.getPosition().y, 0);
		game.run(0.5).jumpTo(1500).run(1);
		return level;
	}

	@Test
	public void aPipeLeadsToTheBonusAreaWithItsMusicAndTheExitPipeBack() {
		LevelScene level = onThePipe();
		Object music = level.sound;
		// A tap at x 980 while standing on the pipe takes the player down into the bonus area,
		// where the sound changes.
		game.tap(980, 100).run(2);
		assertTrue(level.cloudLayer.isVisible());
		assertSame(level.gameManager.leftScene, level.sound);
		// The bonus area lies beyond x 3392 in the same world.
		assertTrue(level.player.z() > 3392);
		assertTrue(level.footContacts > 0);
		game.tap(1110, 100).run(0.2);
		assertEquals(0, level.player.footContacts); // in the air: no jump from there
		// The exit pipe stands near x 4392; going down it returns the player near x 1589 with the
		// level's music.
		game.run(1).walkTo(4300).jumpTo(4392).run(1).tap(980, 100).run(3); // onto the exit pipe, down
		assertFalse(level.cloudLayer.isVisible());
		assertSame(music, level.sound);
		assertEquals(1589, level.player.z(), 40);
	}

	@Test
	public void fallingOutOfTheBonusAreaRespawnsButOutOfTheLevelEndsIt() {
		LevelScene level = onThePipe();
		Object music = level.sound;
		game.tap(980, 100).run(2);
		// Holding at x 85 walks left until the player falls out of the bonus area.
		game.touch(android.view.MotionEvent.ACTION_DOWN, 85, 100).run(1).touch(android.view.MotionEvent.ACTION_UP, 85, 100).run(3);
		assertFalse(level.cloudLayer.isVisible());
		assertSame(music, level.sound);
		// Falling out of the bonus area puts the player back near x 1493 without losing health.
		assertEquals(1493, level.player.z(), 40);
		assertEquals(2, level.player.health);
		assertFalse(level.ended);
		// Placed at x 1970, y 100, above the gap, from which a fall leaves the level.
		level.player.body.setTransform(1970 / 32f, 100 / 32f, 0); // over the gap
		game.run(2);
		assertTrue(level.ended);
		assertEquals(0, level.player.health);
	}

	@Test
	public void aPlayerPressingIntoTheFarWallOfAGapSlidesDownIt() {
		LevelScene level = game.playLevel(3);
		// Without this, an enemy hit could end the level first and hide whether the fall did.
		level.player.busy = true; // unhurt by the level's enemies: only a fall ends the level
		// The gap spans x 1920-2016, so x 1900 is just before its near edge.
		level.player.body.setTransform(1900 / 32f, level.player.body.getPosition().y, 0); // before the gap at 1920-2016
		game.run(0.5).touch(android.view.MotionEvent.ACTION_DOWN, 215, 100);
		// Holding right presses into the gap's far wall, so the player slides down it and out of
		// the level within 2 seconds.
		assertTrue(game.until(() -> level.ended, 2)); // the d-pad held all the way down
		assertEquals(0, level.player.health);
	}

	@Test
	public void aBreakableBlockBreaksUnderThePlayerOnTheThirdHit() {
		LevelScene level = game.playLevel(12);
		com.dalnera.platform.BreakableBlock block = first(level, com.dalnera.platform.BreakableBlock.class);
		level.player.busy = true; // unhurt by the chain at 1700
		// x 1790 is short of the step at 1850, leaving room to jump onto it.
		level.player.body.setTransform(1790 / 32f, level.player.body.getPosition().y, 0); // before the step at 1850
		game.run(0.5).jumpTo(1850).run(1).jumpTo(block.z() - 15); // onto the step, onto the block over the gap
		// block.aM must reach 1, then 2 within half a second, while the player stands on the
		// block.
		assertTrue(game.until(() -> block.aM == 1, 1));
		assertTrue(game.until(() -> block.aM == 2, 0.5));
		assertTrue(block.blockBody.isActive());
		game.run(0.4);
		// 0.4 seconds after block.aM reaches 2, the block's body is off and the block is hidden.
		assertFalse(block.blockBody.isActive());
		assertFalse(block.isVisible());
		game.run(2); // down through the gap under it
		assertTrue(level.ended);
	}

	@Test
	public void aMushroomComesOutOfItsBlockAndPowersTheSmallPlayerUp() {
		LevelScene level = game.playLevel(11);
		QuestionBlock block = first(level, QuestionBlock.class);
		// x 10 left of the block's, so the jump hits it from below.
		level.player.body.setTransform((block.z() - 10) / 32f, level.player.body.getPosition().y, 0); // under it
		game.run(0.5).tap(1110, 100).run(1);
		// The mushroom is taken to be the hazard added last, after the block was hit.
		org.engine.c.a_2 mushroom = (org.engine.c.a_2) level.hazards.c(level.hazards.M() - 1);
		assertTrue(mushroom instanceof com.dalnera.d.actors.PhysicsWalker);
		assertEquals(block.z(), mushroom.z(), 100);
		game.touch(android.view.MotionEvent.ACTION_DOWN, 215, 100);
		// Walking right meets the mushroom, which powers the player from 0 to 1 and adds 100.
		assertTrue(game.until(() -> level.player.powerLevel == 1, 3));
		assertEquals(100, level.score);
	}

	@Test
	public void aHiddenBlockShowsItselfAndItsPrizeOnceWhenHitFromBelow() {
		LevelScene level = game.playLevel(11);
		BonusBlock block = first(level, BonusBlock.class);
		assertFalse(block.isVisible());
		level.player.body.setTransform(block.z() / 32f, level.player.body.getPosition().y, 0); // under it
		// The jump hits the hidden block from below; a hidden block stays invisible until this
		// first hit.
		game.run(0.5).tap(1110, 100).run(1);
		assertTrue(block.isVisible());
		assertEquals(1, level.blocksHit);
		assertTrue(block.hiddenBody.isActive());
		game.tap(1110, 100).run(1);
		// A second hit from below leaves blocksHit at 1, so the prize comes only once.
		assertEquals(1, level.blocksHit);
	}

	@Test
	public void aMovingPlatformTurnsAtItsEnds() {
		final LevelScene level = game.playLevel(2);
		final com.dalnera.platform.MovingPlatform platform = first(level, com.dalnera.platform.MovingPlatform.class);
		// Placing the player 300 left of the platform is what gets it moving within a second.
		level.player.body.setTransform((platform.z() - 300) / 32f, level.player.body.getPosition().y, 0); // near it
		assertTrue(game.until(() -> platform.body.getLinearVelocity().x != 0, 1));
		final float direction = Math.signum(platform.body.getLinearVelocity().x);
		// The sign flips within 4 seconds when the platform reaches an end and turns back.
		assertTrue(game.until(() -> Math.signum(platform.body.getLinearVelocity().x) == -direction, 4));
	}

}
