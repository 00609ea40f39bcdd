/*
 * Robolectric tests that drive the game as a user would, through GameRun's clock, taps and keys,
 * and check which scene shows and what the preferences hold: splash to menu to level select,
 * counters and volumes at menu load, the back key during splash and loading, and ending the
 * process from the menu. exitStatus lets a test watch System.exit without the JVM stopping.
 */
package com.dalnera;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startShowsSplashThenMenuAndStartOpensLevelSelect() {
		GameRun game = new GameRun();
		assertEquals("SplashScene", game.scene().getClass().getSimpleName());
		// At start the splash sprite has scale 0; one second later it has grown.
		assertEquals(0, game.sprite("splash.png").getScaleX(), 0);
		assertTrue(game.run(1).sprite("splash.png").getScaleX() > 0);
		game.run(4);
		assertEquals("MenuScene", game.scene().getClass().getSimpleName());
		assertEquals(10, game.sprites("gfx/menu/coin.png").size());
		assertEquals(0.2f, game.prefs("sound").getFloat("sound_music", -1), 0);
		game.tap(game.sprite("button_start.png")).run(2);
		assertEquals("LevelSelectScene", game.scene().getClass().getSimpleName());
	}

	@Test
	public void menuCountsItsStartsSeedsMissingVolumesAndAppliesSavedOnes() {
		GameRun game = new GameRun();
		// Written before the clock runs, so the menu reads 2 and 0.5 when it loads and leaves 3
		// and 0.5, seeding only the missing effects volume as 1.
		game.prefs("sound").edit().putInt("firstStart", 2).putFloat("sound_music", 0.5f).commit();
		game.run(4);
		SharedPreferences sound = game.prefs("sound");
		assertEquals(3, sound.getInt("firstStart", 0));
		assertEquals(0.5f, sound.getFloat("sound_music", -1), 0);
		assertEquals(1f, sound.getFloat("sound_effects", -1), 0);
		assertEquals(0.5f, game.activity.l_2.d().getMasterVolume(), 0);
		assertEquals(1f, game.activity.l_2.c().getMasterVolume(), 0);
		assertEquals(1, game.prefs("play_games").getInt("timesPlayedGP", 0));
		assertTrue(com.dalnera.game.GameManager.getInstance().menuMusic.k());
	}

	@Test
	public void backKeyWaitsOnTheSplashAndTheLoadingScreen() {
		GameRun game = new GameRun().key(KeyEvent.KEYCODE_BACK);
		assertEquals("SplashScene", game.scene().getClass().getSimpleName());
		// A bare down/up pair, unlike tap, runs no clock after the release, so the scene is
		// checked straight away.
		game.run(4).touch(MotionEvent.ACTION_DOWN, 600, 130).run(0.05).touch(MotionEvent.ACTION_UP, 600, 130);
		assertEquals("LoadingScene", game.scene().getClass().getSimpleName());
		game.key(KeyEvent.KEYCODE_BACK).run(1);
		assertEquals("LevelSelectScene", game.scene().getClass().getSimpleName());
	}

	@Test
	public void exitButtonAndBackKeyOnTheMenuEndTheProcess() {
		GameRun game = new GameRun().run(4);
		// The exit button asks for status 0 without finishing the activity; the back key later
		// does both.
		assertEquals(Integer.valueOf(0), exitStatus(() -> game.tap(game.sprite("button_exit.png"))));
		assertFalse(game.activity.isFinishing());
		game.tap(game.sprite("button_options.png")).run(0.5);
		assertEquals(Integer.valueOf(0), exitStatus(() -> game.key(KeyEvent.KEYCODE_BACK)));
		assertTrue(game.activity.isFinishing());
	}

	/** Runs the action with System.exit turned into an exception; the status it asked for, or null. */
	private static Integer exitStatus(Runnable action) {
		Integer[] status = {null};
		SecurityManager previous = System.getSecurityManager();
		// Allowing every other permission keeps the later restore in the finally block from being
		// refused.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				// Throwing stops the exit; the action's own flow ends there and the empty catch
				// absorbs it.
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(java.security.Permission permission) {
			}
		});
		try {
			action.run();
		} catch (SecurityException exited) {
		} finally {
			System.setSecurityManager(previous);
		}
		return status[0];
	}
}
