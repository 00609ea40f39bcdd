/*
 * Plays the first level that holds each platform kind and checks the platform's movement through
 * the level's physics. Positions are read in pixels at 32 px per physics unit, around the
 * platform's x of 1300. start collects the level's objects of one kind, and jumpOnto puts the
 * player 200 px to a platform's left and jumps it on. The tests then run frames in fixed steps, or
 * until a condition holds within a time limit.
 */
package com.dalnera.platform;

import static org.junit.Assert.*;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.GameRun;
import com.dalnera.level2.LevelScene;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each platform kind in the first level whose map places it (at x 1300; a still one's top at 128, a jump's reach). */
@RunWith(RobolectricTestRunner.class)
public class PlatformsTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own game; level is set by
	 * start or playLevel before use.
	 */
	GameRun game = new GameRun();
	LevelScene level;

	<T> List<T> start(int n, Class<T> kind) {
		level = game.playLevel(n);
		List<T> found = new ArrayList<>();
		for (int k = 0; k < level.M(); k++)
			if (kind.isInstance(level.c(k)))
				found.add(kind.cast(level.c(k)));
		assertFalse(found.isEmpty());
		return found;
	}

	/** From the ground 200 px to its left, the (small) player jumps onto the platform, dx right of its centre. */
	void jumpOnto(org.engine.c.a_2 platform, float dx) {
		level.player.busy = true; // unhurt by the level's enemies
		// Dividing by 32 turns pixels into physics units; only x moves, so the player keeps its
		// height.
		level.player.body.setTransform((platform.z() - 200) / 32f, level.player.body.getPosition().y, 0);
		// Half a second lets the player settle before jumping to dx right of the platform's
		// centre.
		game.run(0.5).jumpTo(platform.z() + dx);
	}

	@Test
	public void aTrampolineThrowsThePlayerWhoLandsOnIt() {
		TriggerPlatform trampoline = start(8, TriggerPlatform.class).get(0);
		jumpOnto(trampoline, 0);
		// The throw shows as an upward velocity of exactly 60, which must appear within 1.5 s.
		assertTrue(game.until(() -> level.player.body.getLinearVelocity().y == 60, 1.5));
		game.run(0.5);
		assertTrue(level.player.A() > trampoline.A() + 300);
	}

	@Test
	public void aFallingPlatformFallsOnceStoodOn() {
		MovingPlatform platform = start(3, MovingPlatform.class).get(0);
		game.run(1);
		// Before anyone stands on it the platform is kinematic; standing on it must turn it
		// dynamic within a second, after which it drops.
		assertEquals(BodyDef.BodyType.KinematicBody, platform.body.getType());
		assertEquals(112, platform.A(), 1);
		jumpOnto(platform, 0);
		assertTrue(game.until(() -> platform.body.getType() == BodyDef.BodyType.DynamicBody, 1));
		game.run(0.5);
		assertTrue(platform.A() < 60); // down on the ground
	}

	@Test
	public void aVerticalPlatformRisesItsRangeAboveItsStartAndComesBack() {
		level = game.playLevel(1);
		MovingPlatform lift = new MovingPlatform(level.player.z() + 300, 300, level.manager.platformsSprite, level.layer, level.world,
				BodyDef.BodyType.KinematicBody, org.engine.d.a.a.d.a(1f), level.engine, 1, level.player, 5, 1) {
			public void onUpdate() {
			}
		};
		level.c(lift);
		float top = 0, bottom = 1000;
		// 240 frames of 1/60 s sample four seconds, keeping the highest and lowest heights seen.
		for (int k = 0; k < 4 * 60; k++) {
			game.run(1 / 60.0);
			top = Math.max(top, lift.A());
			bottom = Math.min(bottom, lift.A());
		}
		// The expected top is 300 + 5 × 32 = 460 px, five physics units above the start.
		assertEquals(300 + 5 * 32, top, 15);
		assertEquals(300, bottom, 15);
	}

	@Test
	public void theLiftColumnMovesDownAndItsLowestPlatformGoesBackOnTop() {
		List<FallingPlatform> column = start(4, FallingPlatform.class);
		assertEquals(5, column.size());
		FallingPlatform one = column.get(0);
		float y = one.A();
		game.run(0.5);
		// 6 m/s × 32 px × 0.5 s gives 96 px lower.
		assertEquals(y - 96, one.A(), 4); // 6 m/s down
		assertTrue(game.until(() -> one.A() > 900, 6)); // recycled
		// The recycled platform must sit more than 200 px above every other one, and the whole
		// column stays at x 1300.
		for (FallingPlatform other : column) {
			assertEquals(1300, other.z(), 1);
			if (other != one) assertTrue(one.A() > other.A() + 200);
		}
	}

	@Test
	public void theLoopSegmentsGoRoundTheirOctagon() {
		LoopPlatform loop = start(5, LoopPlatform.class).get(0);
		List<Integer> states = new ArrayList<>();
		level.player.busy = true; // unhurt by the level's enemies for a whole lap
		for (int k = 0; k < 7.5 * 60; k++) {
			game.run(1 / 60.0);
			for (int i = 0; i < 4; i++) {
				// Each segment body, taken in pixels relative to the centre (1300, 192), must stay
				// 192 ± 14 px from it on every frame.
				float x = loop.segmentBodies[i].getPosition().x * 32 - 1300, y = loop.segmentBodies[i].getPosition().y * 32 - 192;
				assertEquals(192, Math.hypot(x, y), 14);
			}
			// States of segment 0 are collected without repeats; a 7.5 s run must show eight of
			// them.
			if (!states.contains(loop.segmentStates[0])) states.add(loop.segmentStates[0]);
		}
		assertEquals(8, states.size());
	}

	@Test
	public void thePendulumTiltsUnderThePlayerToItsLimit() {
		Pendulum pendulum = start(6, Pendulum.class).get(0);
		game.run(0.5);
		assertEquals(0, pendulum.body.getAngle(), 0.01);
		// Landing 60 px right of the pivot must tip the body to about −30° within a second.
		jumpOnto(pendulum, 60);
		game.run(1);
		assertEquals(-30, Math.toDegrees(pendulum.body.getAngle()), 3);
		assertEquals(1300, pendulum.body.getPosition().x * 32, 1); // about its pivot
	}

	@Test
	public void theZigzagPlatformRisesFourBandsAndComesBackDown() {
		ZigzagPlatform zigzag = start(7, ZigzagPlatform.class).get(0);
		float top = 0, bottom = 1000;
		int turns = 0;
		for (int k = 0; k < 5 * 60; k++) {
			float vx = zigzag.body.getLinearVelocity().x;
			game.run(1 / 60.0);
			// A change of sign in horizontal velocity between frames counts as one turn; at least
			// seven are expected in five seconds.
			if (Math.signum(zigzag.body.getLinearVelocity().x) != Math.signum(vx)) turns++;
			// The platform must stay within 70 px of x 1300 throughout.
			assertTrue(zigzag.z() > 1230 && zigzag.z() < 1370);
			top = Math.max(top, zigzag.A());
			bottom = Math.min(bottom, zigzag.A());
		}
		// Four bands of 130 px above the 50 px bottom put the top at 570 px.
		assertEquals(50 + 4 * 130, top, 15);
		assertEquals(50, bottom, 15);
		assertTrue(turns >= 7);
	}
}
