/*
 * Robolectric tests that drive a GameRun through the ways a level ends or is left: reaching the
 * flag, dying, Back to pause, restart, the pause store, and finishing level 80. Each test starts a
 * level, sends touches, keys and sprite taps, and advances simulated time with run() or until().
 * It then checks the child scenes and the saved preferences. Holding a touch at x 215 keeps the
 * player moving right, and a short press at x 1110 jumps. A second finger is needed for the jump
 * whenever the first is already holding 215.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.dalnera.GameRun;
import com.dalnera.StartGame;
import com.dalnera.enemy.Enemy;
import com.dalnera.level.LevelCompleteScene;
import com.dalnera.level.LevelFinishedScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ending and leaving a level: the flag, level complete, game finished, pause (Back), countdown, game over. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	/**
	 * JUnit makes a new test instance per method, so each test gets its own GameRun and
	 * preferences.
	 */
	GameRun game = new GameRun();

	/**
	 * The first finger is used, so call this only while no touch at 215 is held.
	 */
	void jump() {
		game.touch(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).touch(MotionEvent.ACTION_UP, 1110, 100);
	}

	@Test
	public void levelOneWalkedToTheFlagShowsLevelCompleteSavesTheRecordAndNextStartsLevelTwo() {
		final LevelScene level = (LevelScene) game.startLevel(1).scene();
		// For every Enemy child in turn, the test waits for it to come within 80, stomps it, then
		// walks right. Along the way it may jump once under the coin block.
		for (int k = 0; k < level.M(); k++)
			if (level.c(k) instanceof Enemy) {
				final Enemy crab = (Enemy) level.c(k);
				// until() returns false if the condition has not held after 8 simulated seconds,
				// which fails the assert.
				assertTrue(game.until(() -> crab.z() - level.player.z() < 80, 8)); // stand, let it come, jump on it
				jump();
				assertTrue(game.until(() -> crab.dead, 1.5));
				game.touch(MotionEvent.ACTION_DOWN, 215, 100);
				// The coin jump runs only for the enemy met before x 920, and only if the player
				// then passes 920 within 5 seconds. This keeps the coin to a single pickup.
				if (level.player.z() < 920 && game.until(() -> level.player.z() > 920, 5)) // under the coin block
					game.secondFinger(MotionEvent.ACTION_DOWN, 1110, 100).run(0.05).secondFinger(MotionEvent.ACTION_UP, 1110, 100);
				game.run(1).touch(MotionEvent.ACTION_UP, 215, 100);
			}
		// coinsCollectedGP below is 1, so 50 of the 250 is that coin. The other 200 comes from
		// stomps at 100 each, the values LevelPlayTest shows.
		assertEquals(250, level.score);
		game.touch(MotionEvent.ACTION_DOWN, 215, 100);
		// The right touch stays held from the last loop pass all the way to the flag.
		assertTrue(game.until(() -> level.ended, 8));
		game.touch(MotionEvent.ACTION_UP, 215, 100);
		assertTrue(game.until(() -> GameRun.first(level, LevelCompleteScene.class) != null, 5));
		// Page 0 of the saved points holds level 1 as "score,stars;", here 250 points and 3 stars.
		assertEquals("250,3;", game.prefs("levels").getString("points0", ""));
		assertEquals(1, game.prefs("play_games").getInt("coinsCollectedGP", 0));
		assertEquals(0, game.prefs("levels").getInt("playerState", -1)); // small, as it ended
		assertTrue(level.player.z() > 2700); // walked into the castle
		// The 2.5 seconds let the complete screen show its arrow button; tapping it loads the next
		// level.
		game.run(2.5).tap(game.sprite("arrow_150.png")).run(2);
		assertEquals(2, ((LevelScene) game.scene()).levelIndex);
	}

	@Test
	public void backPausesTheLevelAndResumeCountsDownThreeTwoOneBeforePlayGoesOn() {
		LevelScene level = (LevelScene) game.startLevel(1).scene();
		Enemy crab = GameRun.first(level, Enemy.class);
		game.key(KeyEvent.KEYCODE_BACK);
		assertTrue(level.getChildScene() instanceof PauseScene);
		// The crab's position is sampled after Back, so any movement while paused would break the
		// equality below.
		float x = crab.z();
		game.run(1);
		assertEquals(x, crab.z(), 0.01); // physics and timers stop
		game.tap(game.sprite("resume_button.png"));
		CountdownScene countdown = (CountdownScene) level.getChildScene();
		// Each countdown step lasts one second, so one run(1) moves the text from " 3" to " 2".
		assertTrue(countdown.countdownText.getText().toString().endsWith(" 3"));
		game.run(1);
		assertTrue(countdown.countdownText.getText().toString().endsWith(" 2"));
		assertEquals(x, crab.z(), 0.01);
		game.key(KeyEvent.KEYCODE_BACK); // no pause during the countdown
		assertSame(countdown, level.getChildScene());
		// 1 second for the last digit plus the banners sliding out; 3.1 leaves a small margin.
		game.run(3.1); // 1, then the banners slide out
		assertNull(level.getChildScene());
		game.run(0.5);
		// assertNotEquals with a delta of 1 requires the crab to have moved more than 1 in the
		// half second after the countdown.
		assertNotEquals(x, crab.z(), 1);
	}

	@Test
	public void pauseRestartStartsTheLevelAgainAndMapLandsOnTheLevelsPage() {
		// Level 61 is on page (61 - 1) / 20 = 3, whose world must be bought before it can start.
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked3", true).commit(); // world 4 bought
		LevelScene level = (LevelScene) game.startLevel(61).scene();
		game.key(KeyEvent.KEYCODE_BACK).tap(game.sprite("restart_button.png")).run(2);
		LevelScene again = (LevelScene) game.scene();
		assertNotSame(level, again);
		assertEquals(61, again.levelIndex);
		game.key(KeyEvent.KEYCODE_BACK).tap(game.sprite("selectlevel_button.png")).run(2);
		// Level select opens on the page of the level just left, page 3 for level 61.
		assertEquals(3, ((LevelSelectScene) game.scene()).currentPage);
	}

	@Test
	public void thePausesStoreOpensAndItsCloseLeadsBackToTheGame() {
		LevelScene level = (LevelScene) game.startLevel(1).scene();
		game.key(KeyEvent.KEYCODE_BACK).tap(game.sprite("store_button.png")).run(0.5);
		PauseScene pause = (PauseScene) level.getChildScene();
		assertTrue(pause.getChildScene() instanceof StoreScene);
		// Tapping help_button.png while the store is open closes the store and leaves the pause
		// scene showing.
		game.tap(game.sprite("help_button.png")).run(0.5);
		assertNull(pause.getChildScene());
		// The 5 seconds cover the three-second countdown and the banners leaving.
		game.tap(game.sprite("resume_button.png")).run(5);
		assertNull(level.getChildScene());
		assertTrue(level.playEnabled);
	}

	@Test
	public void deathShowsGameOverWhoseReplayRestartsTheLevelAndLevelsOpensLevelSelect() {
		LevelScene level = (LevelScene) game.startLevel(1).scene();
		// No input is sent, so the level ends by the crab reaching the standing player.
		assertTrue(game.until(() -> level.ended, 8)); // the crab walks into the standing player
		assertEquals(0, level.player.health);
		// Game over shows about 2 seconds after the death; 2.2 leaves a margin.
		game.run(2.2);
		assertTrue(StartGame.describe(level), level.getChildScene() instanceof GameOverScene);
		game.tap(game.sprite("restart_button.png")).run(2);
		final LevelScene again = (LevelScene) game.scene();
		assertNotSame(level, again);
		assertEquals(1, again.levelIndex);
		// The restarted level ends in the same way, proving the replay is a fresh, playable level
		// 1.
		assertTrue(game.until(() -> again.ended, 8));
		game.run(2.2).tap(game.sprite("selectlevel_button.png")).run(2);
		assertTrue(game.scene() instanceof LevelSelectScene);
	}

	@Test
	public void finishingLevelEightyShowsTheGameFinishedOverlay() {
		StringBuilder played = new StringBuilder();
		// 19 entries mark levels 61-79 as cleared, which makes level 80 playable.
		for (int k = 0; k < 19; k++)
			played.append("100,1;");
		game.prefs("levels").edit().putString("points3", played.toString()).commit();
		// world 4 bought, and a star from the store: the boss is knocked away
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked3", true).putBoolean("star", true).commit();
		final LevelScene level = (LevelScene) game.startLevel(80).scene();
		assertEquals(80, level.levelIndex);
		game.touch(MotionEvent.ACTION_DOWN, 215, 100);
		// Holding right carries the player past the boss, thanks to the star, and on to the end
		// within 10 seconds.
		assertTrue(game.until(() -> level.ended, 10));
		game.touch(MotionEvent.ACTION_UP, 215, 100);
		assertTrue(game.until(() -> GameRun.first(level, LevelFinishedScene.class) != null, 5));
		// The last level shows the finished overlay in place of the usual complete screen.
		assertNull(GameRun.first(level, LevelCompleteScene.class));
		// The new result is appended after the 19 saved entries as "score,1;", with 1 star.
		assertEquals(played.toString() + level.score + ",1;", game.prefs("levels").getString("points3", ""));
		game.tap(game.sprite("selectlevel_button.png")).run(2);
		assertEquals(3, ((LevelSelectScene) game.scene()).currentPage);
	}
}
