/*
 * Drives each enemy kind through real levels on a GameRun and checks how it moves, how it reacts
 * to stomps, shots and contact, and the score and kill counts that follow. The helpers place the
 * player by setting his physics body directly, with scene values divided by 32 for the body, and
 * then let game time pass. Other steps press, hold and release screen points through touch and
 * tap. Most checks wait through game.until with a limit in seconds and assert that the condition
 * came true within it. Where a test needs a second level, it replaces game with a fresh GameRun
 * before playing that level.
 */
package com.dalnera.enemy;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import com.dalnera.level2.LevelScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemiesTest {
	/**
	 * One GameRun per test instance; tests that need another level assign a fresh one here, so the
	 * helpers always act on the current run.
	 */
	GameRun game = new GameRun();

	/** The player is moved to x (the camera follows), or dropped from above onto the enemy. */
	void to(LevelScene level, float x) {
		// Only the horizontal part changes: the body keeps its y and gets angle 0; for example
		// 1400 becomes 43.75 after the divide by 32.
		level.player.body.setTransform(x / 32f, level.player.body.getPosition().y, 0);
		// Half a second of game time passes so the move takes effect before the caller's checks.
		game.run(0.5);
	}

	void dropOnto(LevelScene level, Enemy enemy) {
		// The player goes to the enemy's z() and to its A() plus 120, each divided by 32 as for
		// the body; no time passes here, so the caller's until runs the fall.
		level.player.body.setTransform(enemy.z() / 32f, (enemy.A() + 120) / 32f, 0);
		// Zeroing the velocity starts the drop from rest, so an earlier walk or jump cannot carry
		// the player past the enemy.
		level.player.body.setLinearVelocity(0, 0);
	}

	@Test
	public void aStompStunsTheShellTheNextKicksItAndTheKickedShellKnocksTheWalkerAway() {
		// Level 13 holds a shell and a walker; the first of each class is taken.
		LevelScene level = game.playLevel(13);
		WalkerBody shell = GameRun.first(level, WalkerBody.class);
		WalkerEnemy walker = GameRun.first(level, WalkerEnemy.class);
		to(level, 1400);
		// Before any stomp the shell moves left at 3.
		assertEquals(-3, shell.body.getLinearVelocity().x, 0.1);
		assertTrue(game.until(() -> shell.aM == 0, 1)); // the walk's last frame is the shell's: a stomp on it kicks at once
		dropOnto(level, shell);
		assertTrue(game.until(() -> shell.stunned, 1.5));
		// Stunned, the shell stands still.
		assertEquals(0, shell.body.getLinearVelocity().x, 0.1);
		level.player.body.setTransform((shell.z() + 200) / 32f, level.player.body.getPosition().y, 0); // off it
		game.run(1).touch(android.view.MotionEvent.ACTION_DOWN, 85, 100); // walks left into it: a kick
		assertTrue(game.until(() -> shell.chasing, 1.5));
		game.touch(android.view.MotionEvent.ACTION_UP, 85, 100);
		// The kick sends it left at about 19, more than six times its walking speed, and the next
		// wait needs it to reach the walker.
		assertEquals(-19, shell.body.getLinearVelocity().x, 0.5);
		assertTrue(game.until(() -> walker.dead, 3));
		// The whole sequence leaves the score at exactly 100.
		assertEquals(100, level.score);
	}

	@Test
	public void theFloatingObstacleRisesFallsOnTheFirstStompAndVanishesOnTheSecond() {
		LevelScene level = game.playLevel(3);
		ObstacleBody obstacle = GameRun.first(level, ObstacleBody.class);
		to(level, 1400);
		// The starting A() is kept, so the next second can show it moving by more than 50.
		float y = obstacle.A();
		game.run(1);
		assertTrue(obstacle.A() > y + 50);
		dropOnto(level, obstacle);
		// The first stomp takes countdown to 1 and turns the body dynamic, yet the obstacle is not
		// dead.
		assertTrue(game.until(() -> obstacle.countdown == 1, 1.5));
		assertEquals(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody, obstacle.body.getType());
		assertFalse(obstacle.dead);
		assertTrue(game.until(() -> obstacle.dead, 1.5)); // the player bounces back onto it
		// One kill and 100 points in all for both stomps.
		assertEquals(1, level.kills);
		assertEquals(100, level.score);
	}

	@Test
	public void theCannonShootsLeftAndItsShotKillsASmallPlayer() {
		LevelScene level = game.playLevel(7);
		GroundObstacle cannon = GameRun.first(level, GroundObstacle.class);
		// The shot is looked for in level.hazards rather than among the level's own children, so
		// the wait ends once the cannon has put one there.
		assertTrue(game.until(() -> GameRun.first(level.hazards, ScrollingObstacle.class) != null, 1.5));
		ScrollingObstacle shot = GameRun.first(level.hazards, ScrollingObstacle.class);
		// The shot appears left of the cannon and, half a second later, moves left.
		assertTrue(shot.z() < cannon.z());
		game.run(0.5);
		assertTrue(shot.body.getLinearVelocity().x < 0);
		// The test never moves the player here, so the shot has to reach him and end the level
		// with health 0.
		assertTrue(game.until(() -> level.ended, 10));
		assertEquals(0, level.player.health);
	}

	/** Holds right until the castle's boss starts and locks the screen. */
	LevelScene locked(int n) {
		LevelScene level = game.playLevel(n);
		// Holding (215, 100) walks right; elsewhere (85, 100) walks left and a tap at (1110, 100)
		// jumps.
		game.touch(MotionEvent.ACTION_DOWN, 215, 100);
		// The finger is released only after level.blocked turns true, within 8 s.
		assertTrue(game.until(() -> level.blocked, 8));
		game.touch(MotionEvent.ACTION_UP, 215, 100);
		return level;
	}

	/** A jump as the boss comes within dx lands on it: the stomp counts. */
	void stomp(LevelScene level, Enemy2 boss, float dx) {
		float[] x = {boss.z(), boss.z()}; // now, before its last move
		assertTrue(game.until(() -> {
			// x[0] holds the latest z() and x[1] the one before; they shift only when z() changes,
			// so a frame where the boss stands still keeps its last direction.
			if (boss.z() != x[0]) {
				x[1] = x[0];
				x[0] = boss.z();
			}
			// The tap waits until the boss is within dx, its last step points toward the player,
			// and the player has foot contact. Example: boss at 500 after 510 and player at 400
			// gives a distance of 100 < 168, and -10 times 100 is negative, so the boss is
			// approaching.
			return Math.abs(boss.z() - level.player.z()) < dx && (x[0] - x[1]) * (boss.z() - level.player.z()) < 0
					&& level.footContacts > 0;
		}, 10));
		// The countdown before the tap; a stomp that lands takes exactly one off within a second.
		int countdown = boss.countdown;
		game.tap(1110, 100);
		assertTrue(game.until(() -> boss.countdown == countdown - 1, 1));
	}

	@Test
	public void aJumpStompsTheBossesOfOtherWorldsThatJumpFlyAndShootOnTheLockedScreen() {
		LevelScene level = locked(30);
		Enemy2 jumper = GameRun.first(level, Enemy2.class);
		// engine.b() is kept as left; at the end the jumper's z() must stay between it and left
		// plus 1200.
		float left = level.engine.b();
		stomp(level, jumper, 168);
		game.touch(MotionEvent.ACTION_DOWN, 85, 100).run(0.4).touch(MotionEvent.ACTION_UP, 85, 100); // off it
		float[] seen = {jumper.z(), jumper.z(), 0};
		// The condition is never true, so the wait runs the full 8 s while it records the lowest
		// and highest z() and the highest y velocity.
		game.until(() -> {
			seen[0] = Math.min(seen[0], jumper.z());
			seen[1] = Math.max(seen[1], jumper.z());
			seen[2] = Math.max(seen[2], jumper.body.getLinearVelocity().y);
			return false;
		}, 8);
		assertTrue(seen[2] > 5); // it jumps at the player
		assertTrue(seen[0] > left && seen[1] < left + 1200);

		// A fresh GameRun for the second world's boss.
		game = new GameRun();
		LevelScene sky = locked(60);
		Enemy2 flier = GameRun.first(sky, Enemy2.class);
		// right is 1200 past engine.b(); holding right for 2.5 s must neither take the player past
		// it nor change engine.b().
		float right = sky.engine.b() + 1200;
		game.touch(MotionEvent.ACTION_DOWN, 215, 100).run(2.5); // the player stays on the screen
		assertTrue(sky.player.z() < right);
		assertEquals(right - 1200, sky.engine.b(), 0.01);
		game.touch(MotionEvent.ACTION_UP, 215, 100).touch(MotionEvent.ACTION_DOWN, 85, 100);
		// The player walks left until his z() is below 1630 before the stomp wait.
		assertTrue(game.until(() -> sky.player.z() < 1630, 2));
		game.touch(MotionEvent.ACTION_UP, 85, 100);
		stomp(sky, flier, 245); // it swoops down within a jump's reach

		game = new GameRun();
		LevelScene castle = locked(70);
		Enemy2 shooter = GameRun.first(castle, Enemy2.class);
		game.touch(MotionEvent.ACTION_DOWN, 215, 100);
		// The player walks right until the shooter is less than 200 ahead; a second finger then
		// jumps while the first still holds right, and the player must end up past the shooter's
		// z() less 10.
		assertTrue(game.until(() -> shooter.z() - castle.player.z() < 200, 3));
		game.secondFinger(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).secondFinger(MotionEvent.ACTION_UP, 1110, 100);
		assertTrue(game.until(() -> castle.player.z() > shooter.z() - 10, 1));
		game.touch(MotionEvent.ACTION_UP, 215, 100);
		// The landing must bring countdown to 7 within a second.
		assertTrue(game.until(() -> shooter.countdown == 7, 1));
		game.touch(MotionEvent.ACTION_DOWN, 85, 100).run(0.4).touch(MotionEvent.ACTION_UP, 85, 100); // off it
		assertTrue(game.until(() -> GameRun.first(castle.hazards, BulletEnemy.class) != null, 4)); // dropped on the player
		// This boss is not beaten: what it drops kills the player, and it stays alive at z() 1900.
		assertTrue(game.until(() -> castle.ended, 3));
		assertEquals(0, castle.player.health);
		assertFalse(shooter.dead);
		assertEquals(1900, shooter.z(), 1);
	}

	LevelScene level9() {
		// Eight "100,3;" records are stored in points0 before the menus load, so the level select
		// reads them.
		game.prefs("levels").edit().putString("points0", "100,3;".repeat(8)).commit();
		// Four seconds for the menu, then start, two seconds for the level select, then a tap on a
		// level button: the level is reached through the menus rather than through playLevel.
		game.run(4).tap(game.sprite("button_start.png")).run(2).tap(750, 440).run(0.5);
		LevelScene level = (LevelScene) game.scene();
		to(level, 1400);
		return level;
	}

	@Test
	public void theHeavyBlockDropsWhenThePlayerComesNearAndLandsAsGroundButCrushesHimUnderIt() {
		LevelScene level = level9(); // away at once from the fireball that rolls at the start
		FallingBlock2 block = GameRun.first(level, FallingBlock2.class);
		assertTrue(block.A() > 400); // 300 away: still up
		to(level, block.z() - 110);
		// The block has landed once its body's user data is the string "ground".
		assertTrue(game.until(() -> "ground".equals(block.body.getUserData()), 3));
		assertTrue(block.A() < 150);
		// The player is set 120 above the landed block, as dropOnto does with an enemy; after a
		// second he has foot contact and still has health 2.
		level.player.body.setTransform(block.z() / 32f, (block.A() + 120) / 32f, 0);
		game.run(1);
		assertTrue(level.player.footContacts > 0);
		assertEquals(2, level.player.health);

		game = new GameRun();
		LevelScene again = level9();
		// On the second run the player is moved to the block's own z(), and it comes down on him.
		to(again, GameRun.first(again, FallingBlock2.class).z());
		assertTrue(game.until(() -> again.ended, 3));
		assertEquals(0, again.player.health);
	}

	@Test
	public void theFishJumpsOutOfTheGroundAtAPlayerStandingOverIt() {
		LevelScene level = game.playLevel(12);
		Spawner fish = GameRun.first(level, Spawner.class);
		// The player is placed at the fish's own z().
		to(level, fish.z());
		assertTrue(game.until(() -> level.ended, 4));
		assertEquals(0, level.player.health);
		assertTrue(game.until(() -> fish.A() > 500, 4)); // on up to 600 (it came from under the ground)
	}

	@Test
	public void theChaserRisesWhileThePlayerIsAwayAndFadesWhenStompedAndThePistonShootsUpAtHisApproach() {
		LevelScene level = game.playLevel(11);
		ChasingEnemy chaser = GameRun.first(level, ChasingEnemy.class);
		to(level, chaser.z() + 300);
		assertTrue(game.until(() -> chaser.A() < 70, 7)); // down at the ground, then up 105 and back every 6 s
		assertTrue(game.until(() -> chaser.A() > 165, 7));
		dropOnto(level, chaser);
		// A stomp deactivates its body; 0.3 s later its alpha is 0 and it counts as one kill.
		assertTrue(game.until(() -> !chaser.body.isActive(), 1.5));
		game.run(0.3);
		assertEquals(0, chaser.getAlpha(), 0.01);
		assertEquals(1, level.kills);

		game = new GameRun();
		LevelScene far = game.playLevel(21);
		KinematicEnemy piston = GameRun.first(far, KinematicEnemy.class);
		// bottom is the piston's starting A(); at 300 away it stays there, at 100 away it goes
		// above 640 and then returns within 5 of bottom.
		float bottom = piston.A();
		to(far, piston.z() - 300);
		assertEquals(bottom, piston.A(), 1);
		far.player.busy = true; // beside it, unhurt
		to(far, piston.z() - 100);
		assertTrue(game.until(() -> piston.A() > 640, 2));
		assertTrue(game.until(() -> piston.A() < bottom + 5, 5));
	}

	@Test
	public void theHedgehogPatrolsItsWindowTheBallsRollLeftAndAStompKillsEach() {
		LevelScene level = game.playLevel(26); // its window clear (in level 4 a step beside the block at 700 cuts it)
		PatrollingEnemy hedgehog = GameRun.first(level, PatrollingEnemy.class);
		// span starts at 9999 and 0 so the first z() replaces both; the never-true condition makes
		// the wait run 8 s while it records the extremes.
		float[] span = {9999, 0};
		game.until(() -> { span[0] = Math.min(span[0], hedgehog.z()); span[1] = Math.max(span[1], hedgehog.z()); return false; }, 8);
		assertEquals(300, span[0], 40); // 600 left of its place and back
		assertEquals(900, span[1], 40);
		dropOnto(level, hedgehog);
		assertTrue(game.until(() -> hedgehog.dead, 1.5));
		assertEquals(1, level.kills);

		game = new GameRun();
		LevelScene balls = game.playLevel(38); // in level 5 the first ball turns at the step beside the block at 700
		RollingBall ball = GameRun.first(balls, RollingBall.class);
		RollingBall2 ball2 = GameRun.first(balls, RollingBall2.class);
		// Each ball rolls left at its own speed, 3.5 and 4; the second is checked after the player
		// moves to 500 left of it.
		assertEquals(-3.5, ball.body.getLinearVelocity().x, 0.1);
		dropOnto(balls, ball);
		assertTrue(game.until(() -> ball.dead, 1.5));
		to(balls, ball2.z() - 500);
		assertEquals(-4, ball2.body.getLinearVelocity().x, 0.1);
		dropOnto(balls, ball2);
		assertTrue(game.until(() -> ball2.dead, 1.5));
		assertEquals(2, balls.kills);
		// Two stomps give two kills and 200 points.
		assertEquals(200, balls.score);
	}

	@Test
	public void theBirdFliesLevelIntoThePlayerAndTheFrogJumpsAtHimTillStomped() {
		game.prefs("levels").edit().putInt("playerState", 1).commit(); // powered: a hit costs the power
		LevelScene level = game.playLevel(6);
		ScrollingObstacle bird = GameRun.first(level, ScrollingObstacle.class);
		float y = bird.A();
		assertEquals(-3.5, bird.body.getLinearVelocity().x, 0.1);
		// Within 6 s the bird reaches the player and takes his power, while its A() stays within 4
		// of where it started.
		assertTrue(game.until(() -> level.player.powerLevel == 0, 6));
		assertEquals(y, bird.A(), 4);
		ChaserObstacle frog = GameRun.first(level, ChaserObstacle.class);
		// Moving the player to 1300 sets the frog off: within 2 s its y speed goes above 18, with
		// x near -11.
		level.player.body.setTransform(1300 / 32f, level.player.body.getPosition().y, 0);
		assertTrue(game.until(() -> frog.body.getLinearVelocity().y > 18, 2));
		assertEquals(-11, frog.body.getLinearVelocity().x, 0.5);
		// Three seconds pass before the drop onto the frog.
		game.run(3);
		dropOnto(level, frog);
		assertTrue(game.until(() -> frog.dead, 1.5));
		assertEquals(1, level.kills);
	}

	@Test
	public void aPoweredPlayerWalkingIntoTheBallOnFlatGroundLosesHisPowerAndDoesNotStompIt() {
		game.prefs("levels").edit().putInt("playerState", 2).commit();
		LevelScene level = game.playLevel(38);
		RollingBall ball = GameRun.first(level, RollingBall.class);
		// two frames on, the contact comes in a frame where the walking player's y speed is gravity's step (-1.5)
		game.run(2 / 60.0).touch(MotionEvent.ACTION_DOWN, 215, 100);
		// The wait ends on whichever happens first; the asserts then demand the power loss, with
		// the ball alive and no score.
		assertTrue(game.until(() -> level.player.powerLevel == 0 || ball.dead, 5));
		assertFalse(ball.dead);
		assertEquals(0, level.score);
	}

	@Test
	public void aShotReachesTheCactusAndDownsTheBouncingBombAndTheSpikeDropsFromTheSkyToThePlayerThenFliesAtHim() {
		game.prefs("levels").edit().putInt("playerState", 2).commit();
		LevelScene cacti = game.playLevel(11);
		PatrolObstacle cactus = GameRun.first(cacti, PatrolObstacle.class);
		to(cacti, cactus.z() - 400);
		// The tap at (850, 100), 400 before the cactus, fires the shot.
		game.tap(850, 100);
		assertTrue(game.until(() -> cactus.dead, 1.5)); // the shot bounces on along the ground
		assertEquals(100, cacti.score);

		game = new GameRun();
		game.prefs("levels").edit().putInt("playerState", 2).commit();
		LevelScene level = game.playLevel(8);
		BouncingSpike bomb = GameRun.first(level, BouncingSpike.class);
		FallingSpike spike = GameRun.first(level, FallingSpike.class);
		to(level, bomb.z() - 300);
		float y = bomb.A();
		game.run(0.3);
		// After 0.3 s the bomb's A() differs from y by more than 5, so it is moving.
		assertNotEquals(y, bomb.A(), 5);
		// At most 20 shots, 0.2 s apart; the loop stops as soon as the bomb is dead.
		for (int k = 0; k < 20 && !bomb.dead; k++)
			game.tap(850, 100).run(0.2); // the shots bounce along the ground: one meets it when it is low
		assertTrue(bomb.dead);
		assertEquals(100, level.score);
		// The spike starts above 500; once the player is 300 away it comes below his A() within 2
		// s, then hits him within 3 s, moving more than 200 left on the way.
		assertTrue(spike.A() > 500);
		to(level, spike.z() - 300);
		assertTrue(game.until(() -> spike.A() < level.player.A(), 2));
		float x = spike.z();
		assertTrue(game.until(() -> level.player.powerLevel < 2, 3));
		assertTrue(spike.z() < x - 200);
		// The hit only lowers powerLevel from 2, so the level goes on.
		assertFalse(level.ended);
	}

	@Test
	public void theWalkerJumpsAtThePlayerTillStompedAndTheSpinningChainKillsHim() {
		LevelScene level = game.playLevel(2);
		WalkerEnemy walker = GameRun.first(level, WalkerEnemy.class);
		to(level, 1400);
		// The walker leaps at the player: x speed above 9 and y speed above 5 in the same frame.
		assertTrue(game.until(() -> walker.body.getLinearVelocity().x > 9 && walker.body.getLinearVelocity().y > 5, 2.5));
		assertTrue(game.until(() -> walker.body.getLinearVelocity().y == 0, 1.5)); // landed: it waits for the next jump
		dropOnto(level, walker);
		assertTrue(game.until(() -> walker.dead, 1.5));
		assertEquals(1, level.kills);

		game = new GameRun();
		LevelScene chains = game.playLevel(12);
		TriggeredEnemy chain = GameRun.first(chains, TriggeredEnemy.class);
		to(chains, chain.z() - 500);
		// G() must change by more than 10 in half a second while the player is still 500 away.
		float turn = chain.G();
		game.run(0.5);
		assertNotEquals(turn, chain.G(), 10);
		// The level has already ended after the half second that to() runs.
		to(chains, chain.z());
		assertTrue(chains.ended);
		assertEquals(0, chains.player.health);
	}
}
