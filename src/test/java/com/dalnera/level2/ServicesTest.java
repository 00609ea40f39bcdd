/*
 * Tests the Play Games and ad features: signing in from the pause and game over buttons, opening
 * the achievements and leaderboards lists, submitting results when a level ends, and counting ad
 * requests. Results and lists are read from the game's GoogleApiClient and from the activities
 * started for a result. assertOpened consumes the next such start, so each list opened must be
 * checked in the order it opened.
 */
package com.dalnera.level2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import com.dalnera.GameRun;
import com.dalnera.game.GameManager;
import com.google.android.gms.common.api.GoogleApiClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	static void assertOpened(GameRun game, String action, int requestCode) {
		// Taking the next started activity removes it, so a later check sees only what came after.
		IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
		assertNotNull("nothing started for " + action, started);
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
	}

	@Test
	public void pauseButtonsSignInThenOpenAchievementsAndLeaderboards() {
		GameRun game = new GameRun().startLevel(1);
		game.key(KeyEvent.KEYCODE_BACK).run(1);
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		assertTrue(GameManager.getInstance().googleClient.isConnected());
		// The first tap only signs in; nothing is opened yet.
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		// Achievements are opened with request code 1234567 and leaderboards with 123456.
		assertOpened(game, "games.stand_in.SHOW_ACHIEVEMENTS", 1234567);
		game.tap(game.sprite("leaderboards_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_LEADERBOARDS", 123456);
		game.tap(game.sprite("selectlevel_button.png")).run(2);
		// Leaving level 1 for level select unlocks the world 1 achievement.
		assertTrue(GameManager.getInstance().googleClient.unlockedAchievements.contains("achievement_world_1_unlocked"));
	}

	@Test
	public void aCompletedLevelSubmitsItsResultsWhenSignedInAndShowsAnAd() {
		GameRun game = new GameRun();
		// 150 coins saved before the level become the submitted coin total.
		game.prefs("play_games").edit().putInt("coinsCollectedGP", 150).commit();
		game.startLevel(1);
		LevelScene level = (LevelScene) game.scene();
		game.key(KeyEvent.KEYCODE_BACK).run(1);
		// Signing in first is what lets the finish submit results.
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		// 4 seconds cover the countdown, so play is running when finish() is called.
		game.tap(game.sprite("resume_button.png")).run(4);
		int ads = game.activity.adView.adsAsked;
		level.finish();
		game.run(4);
		GoogleApiClient client = GameManager.getInstance().googleClient;
		assertEquals(Long.valueOf(150), client.leaderboardScores.get("leaderboard_collected_coins"));
		// The total score submitted is this level's score.
		assertEquals(Long.valueOf(level.score), client.leaderboardScores.get("leaderboard_total_score"));
		assertEquals(Integer.valueOf(150), client.achievementSteps.get("achievement_100_coins_collected"));
		game.run(3);
		// The ad is asked for a few seconds after the finish, so a total of 7 seconds is run.
		assertEquals(ads + 1, game.activity.adView.adsAsked);
		game.tap(game.sprite("leaderboards_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_LEADERBOARDS", 123456);
	}

	@Test
	public void theLastLevelsResultsAreSubmittedAndItsButtonsOpenTheLists() {
		GameRun game = new GameRun();
		String page = "100,1;".repeat(20);
		game.prefs("levels").edit().putString("points0", page).putString("points1", page).putString("points2", page)
				.putString("points3", "100,1;".repeat(19)).commit();
		game.prefs("in_app_billing_prefs").edit().putBoolean("world_unlocked1", true).putBoolean("world_unlocked2", true)
				.putBoolean("world_unlocked3", true).commit();
		game.startLevel(80);
		LevelScene level = (LevelScene) game.scene();
		assertEquals(80, level.levelIndex);
		game.key(KeyEvent.KEYCODE_BACK).run(1);
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		game.tap(game.sprite("resume_button.png")).run(4);
		level.finish();
		game.run(5);
		// The count submitted is the 79 levels saved before this one.
		assertEquals(Long.valueOf(79), GameManager.getInstance().googleClient.leaderboardScores.get("leaderboard_finished_levels"));
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_ACHIEVEMENTS", 1234567);
		game.tap(game.sprite("leaderboards_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_LEADERBOARDS", 123456);
	}

	@Test
	public void adsShowAtLevelSelectAndGameOverWhosePlayGamesButtonsOpenAndNoneAfterRemoveAds() {
		GameRun game = new GameRun().run(4);
		game.tap(game.sprite("button_start.png")).run(2);
		// One ad for the menu and one for level select.
		assertEquals("the menu's and level select's", 2, game.activity.adView.adsAsked);
		// A tap at (300, 590) opens a level from page 0.
		game.tap(300, 590).run(3);
		((LevelScene) game.scene()).endLevel(true, true);
		game.run(3);
		assertTrue(game.scene().getChildScene() instanceof GameOverScene);
		// Game over asks for the third ad.
		assertEquals(3, game.activity.adView.adsAsked);
		// Game over's Play Games buttons: the first tap signs in, the next ones open the lists.
		game.tap(game.sprite("leaderboards_button.png")).run(0.2).tap(game.sprite("leaderboards_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_LEADERBOARDS", 123456);
		game.tap(game.sprite("achievements_button.png")).run(0.2);
		assertOpened(game, "games.stand_in.SHOW_ACHIEVEMENTS", 1234567);
		game.tap(game.sprite("store_button.png")).run(0.5);
		// remove_ads is marked as paid before the store purchase, and help_button.png then closes
		// the store.
		game.activity.billingHelper.service.setPaidForTest("remove_ads");
		StoreTest.buy(game, 0);
		game.tap(game.sprite("help_button.png")).run(0.5);
		game.tap(game.sprite("selectlevel_button.png")).run(2);
		assertTrue(game.scene() instanceof LevelSelectScene);
		// Level select asks for no further ad once ads are removed, so the count stays 3.
		assertEquals(3, game.activity.adView.adsAsked);
	}
}
