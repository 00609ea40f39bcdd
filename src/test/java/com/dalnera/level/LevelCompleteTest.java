/*
 * Calls the level's levelCompleteHandler directly with chosen results, then reads what it stores
 * and what the overlay shows. Each level's record is a "score,stars;" entry in a points string of
 * the "levels" preferences, and lifetime totals go to "play_games". complete() clears the dialog
 * shadow, reports the result, runs 2.6 s and returns the overlay's last text. The tests cover
 * record keeping, the final level's overlay, the restart and level-select buttons, and the three
 * answers to the rate prompt.
 */
package com.dalnera.level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import com.dalnera.GameRun;
import com.dalnera.level2.LevelScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The level-complete overlay's rules: stars, best score kept or replaced, totals, texts, buttons, rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class LevelCompleteTest {
	GameRun game = new GameRun();
	LevelScene level;

	/** The level ends with these results (as FinishLevelAction reports them); the count runs out. */
	String complete(int index, int score, int coins, int maxScore) {
		// Resetting the dialog shadow means each call sees only a dialog that its own report
		// raised.
		ShadowAlertDialog.reset();
		level.ended = true; // as at the flag: nothing hurts the player any more
		level.levelCompleteHandler.onLevelComplete(level, index, 0, score, coins, maxScore, 2, 3, 1);
		game.run(2.6);
		LevelCompleteScene shown = null;
		// The last LevelCompleteScene among the level's children is taken as the overlay just
		// added.
		for (int k = 0; k < level.M(); k++)
			if (level.c(k) instanceof LevelCompleteScene)
				shown = (LevelCompleteScene) level.c(k);
		String text = "";
		for (int k = 0; k < shown.M(); k++)
			if (shown.c(k) instanceof org.engine.c.f.b_2)
				text = ((org.engine.c.f.b_2) shown.c(k)).getText().toString(); // the last: the high-score line
		return text;
	}

	@Test
	public void starsBestScoreAndTotals() {
		level = (LevelScene) game.startLevel(1).scene();
		assertEquals("New highscore!", complete(1, 790, 5, 1000));
		assertEquals("790,2;", game.prefs("levels").getString("points0", "")); // first record: 3 stars from 80%
		assertEquals("Highscore 790", complete(1, 760, 7, 1000));
		assertEquals("790,2;", game.prefs("levels").getString("points0", "")); // a lower score keeps the best
		assertEquals("New highscore!", complete(1, 795, 7, 1000));
		assertEquals("795,2;", game.prefs("levels").getString("points0", "")); // a better one: 3 stars from 80% too
		complete(2, 600, 9, 1000);
		complete(3, 599, 9, 1000);
		// 599 of 1000 is stored with 1 star where 600 gets 2.
		assertEquals("795,2;600,2;599,1;", game.prefs("levels").getString("points0", ""));
		android.content.SharedPreferences totals = game.prefs("play_games");
		// Every reported score is added, including the 760 that did not replace the record: 3544
		// in all.
		assertEquals(790 + 760 + 795 + 600 + 599, totals.getInt("totalScoreGP", 0));
		assertEquals(9, totals.getInt("coinsCollectedGP", 0)); // set, not added
		// The three arguments after maxScore are fixed at 2, 3 and 1, so five calls give 10, 15
		// and 5.
		assertEquals(10, totals.getInt("enemiesKilledGP", 0));
		assertEquals(15, totals.getInt("blocksDestroyedGP", 0));
		assertEquals(5, totals.getInt("hiddenBlocksGP", 0));
		assertEquals(2, totals.getInt("levelsFinishedGP", 0)); // counted before this save
	}

	@Test
	public void theLastLevelShowsGameFinishedWithTheSameRecordRules() {
		level = (LevelScene) game.startLevel(1).scene();
		level.ended = true;
		String played = "";
		// Nineteen records in points3 make the level reported with index 80 the twentieth entry of
		// that string.
		for (int k = 0; k < 19; k++)
			played += "100,1;";
		game.prefs("levels").edit().putString("points3", played).commit();
		level.levelCompleteHandler.onLevelComplete(level, 80, 0, 790, 0, 1000, 0, 0, 0);
		assertEquals(played + "790,2;", game.prefs("levels").getString("points3", "")); // first: 3 stars from 80%
		level.levelCompleteHandler.onLevelComplete(level, 80, 0, 760, 0, 1000, 0, 0, 0);
		assertEquals(played + "790,2;", game.prefs("levels").getString("points3", ""));
		level.levelCompleteHandler.onLevelComplete(level, 80, 0, 795, 0, 1000, 0, 0, 0);
		assertEquals(played + "795,2;", game.prefs("levels").getString("points3", "")); // better: 3 from 80% too
		// A LevelFinishedScene counts 1 and a LevelCompleteScene 100, so 3 means three finished
		// overlays and no complete one.
		int shown = 0;
		for (int k = 0; k < level.M(); k++)
			shown += level.c(k) instanceof LevelFinishedScene ? 1 : level.c(k) instanceof LevelCompleteScene ? 100 : 0;
		assertEquals(3, shown);
		// 20 is the 19 stored records plus this level; the three reports of the same level add it
		// only once.
		assertEquals(20, game.prefs("play_games").getInt("levelsFinishedGP", 0));
	}

	@Test
	public void restartWaitsForTheCountAndLevelSelectOpensTheLevelsPage() {
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked3", true).commit();
		level = (LevelScene) game.startLevel(61).scene();
		level.ended = true;
		level.levelCompleteHandler.onLevelComplete(level, 61, 0, 100, 0, 1000, 0, 0, 0);
		game.tap(game.sprite("restart_button.png"));
		assertSame(level, game.scene()); // input is off for 2.5 s
		game.run(2.5).tap(game.sprite("restart_button.png")).run(2);
		level = (LevelScene) game.scene();
		// Restart builds a new level with the same levelIndex.
		assertEquals(61, level.levelIndex);
		complete(61, 100, 0, 1000);
		game.tap(game.sprite("selectlevel_button.png")).run(2);
		assertEquals("LevelSelectScene", game.scene().getClass().getSimpleName());
		assertEquals(300 - 3 * 1200, game.sprite("blank_button.png").sceneX(), 0.1); // level 1 three pages left: page 4 shown
	}

	@Test
	public void theRatePromptUntilRatedOrPutOffWithLater() {
		level = (LevelScene) game.startLevel(1).scene();
		android.content.SharedPreferences levels = game.prefs("levels");
		complete(1, 100, 0, 1000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // Never
		game.run(0.1);
		assertTrue(levels.getBoolean("gameRated", false));
		// Never sets gameRated without starting any activity, and the next complete raises no
		// dialog.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
		complete(1, 100, 0, 1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		levels.edit().putBoolean("gameRated", false).commit();
		complete(1, 100, 0, 1000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // OK
		game.run(0.1);
		assertTrue(levels.getBoolean("gameRated", false));
		// OK starts an ACTION_VIEW intent whose data is a market: URI for this package.
		Intent market = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + game.activity.getPackageName(), market.getDataString());

		levels.edit().putBoolean("gameRated", false).commit();
		complete(1, 100, 0, 1000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Later
		game.run(0.1);
		// Later leaves gameRated false.
		assertFalse(levels.getBoolean("gameRated", false));
		complete(1, 100, 0, 1000);
		assertNull(ShadowAlertDialog.getLatestAlertDialog()); // not again in this session
	}
}
