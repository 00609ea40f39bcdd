/*
 * Shows the results overlay when a level ends. The constructor only builds a screen-sized
 * backdrop. onLevelFinished then saves the level's best score and stars, adds the run's counts to
 * stored totals, reports them to Play Games when connected, and lays out the result text and
 * buttons. resultShown, set at the start of that call, gates the retry, next-level and
 * level-select buttons.
 */
package com.dalnera.level;

import android.app.Activity;
import android.content.SharedPreferences;

import com.chupabile.superWax.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameManager;
import com.dalnera.level2.LevelScene;

import org.engine.c.f.b_2;

public final class LevelFinishedScene extends org.engine.c.b.b {
	private org.engine.c.e.f resultsPanel;
	private String bestScoreText;
	/**
	 * Read by the retry, next-level and level-select buttons, which ignore taps until
	 * onLevelFinished sets it.
	 */
	boolean resultShown = false;
	private float centerX;
	/**
	 * Copied from GameManager when the scene is constructed, so a client replaced there later is
	 * not seen here; AchievementsButton builds its intent from this field.
	 */
	GoogleApiClient apiClient;
	private Activity activity;

	public LevelFinishedScene(org.engine.opengl.d.e vbo) {
		super(0f, 0f, GameManager.getInstance().screenWidth,
				GameManager.getInstance().screenWidth, vbo);
		bestScoreText = "0";
		a(org.engine.g.a.c.a_2.i);
		apiClient = GameManager.getInstance().googleClient;
		activity = GameManager.getInstance().activity;

		final GameManager gameManager = GameManager.getInstance();

		final float screenWidth = gameManager.screenWidth;
		final float screenHeight = gameManager.screenHeight;

		centerX = screenWidth / 2;

		final org.engine.c.b.b blackBG = new org.engine.c.b.b(B() / 2f, D()
				/ 2f, screenWidth, screenHeight, vbo);
		blackBG.a(org.engine.g.a.c.a_2.b_3);
		blackBG.h(0.50f);
		c(blackBG);
		h(0.0f);
	}

	public void onLevelFinished(final LevelScene levelScene, org.engine.b.a.b camera,
			final int level, int score, int collectablesOnLevel, int coinsCollected, int enemiesKilled,
			int blocksDestroyed, int hiddenBlocks) {
		resultShown = true;
		GameManager.getInstance().soundOn = true;
		bestScoreText = "0";
		final SharedPreferences levelPrefs = GameManager.getInstance().activity
				.getSharedPreferences("levels", 0);
		// Records are grouped twenty levels to a key: level 23 reads "points1", and its entry sits
		// at index (23-1)%20 = 2. Each key holds "score,stars;" entries in level order.
		String points = levelPrefs.getString("points" + ((level - 1) / 20), "");
		String records[] = points.split(";");

		SharedPreferences play_prefs = GameManager.getInstance().activity
				.getSharedPreferences("play_games", 0);
		SharedPreferences.Editor edit = play_prefs.edit();

		int total_score = play_prefs.getInt("totalScoreGP", 0);
		total_score += score;

		int enemiesKilledTotal = play_prefs.getInt("enemiesKilledGP", 0);
		enemiesKilledTotal += enemiesKilled;

		int blocksDestroyedTotal = play_prefs.getInt("blocksDestroyedGP", 0);
		blocksDestroyedTotal += blocksDestroyed;

		int hiddenBlocksTotal = play_prefs.getInt("hiddenBlocksGP", 0);
		hiddenBlocksTotal += hiddenBlocks;

		int levelsCompleted = 0;

		// Counts entries in "points0" to "points3" (levels 1-80) before this run's record is
		// written below, so a first-time finish is not yet included. The empty check matters
		// because "".split(";") has length 1.
		for (int i = 0; i < 4; i++) {
			String pointsLevels = levelPrefs.getString("points" + i, "");
			if (!pointsLevels.equals(""))
				levelsCompleted += pointsLevels.split(";").length;

		}

		edit.putInt("levelsFinishedGP", levelsCompleted);
		edit.putInt("totalScoreGP", total_score);
		// Unlike the four totals around it, coinsCollectedGP stores only this run's count, which
		// is also what the coins leaderboard receives.
		edit.putInt("coinsCollectedGP", coinsCollected);
		edit.putInt("enemiesKilledGP", enemiesKilledTotal);
		edit.putInt("blocksDestroyedGP", blocksDestroyedTotal);
		edit.putInt("hiddenBlocksGP", hiddenBlocksTotal);
		edit.commit();

		// With no connected client nothing is reported; the totals stay in preferences, and a
		// later connected finish submits the accumulated values.
		if (apiClient != null && apiClient.isConnected()) {

			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_total_score),
					total_score);
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_collected_coins), coinsCollected);
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_destroyed_blocks),
					blocksDestroyedTotal);
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_killed_enemies),
					enemiesKilledTotal);
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_finished_levels),
					levelsCompleted);
			Games.Leaderboards.submitScore(apiClient,
					activity.getString(R.string.leaderboard_hidden_blocks_found),
					hiddenBlocksTotal);

			// Increments use this run's counts, not the totals; a count of zero or less skips its
			// group.
			if (coinsCollected > 0) {
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_100_coins_collected),
						coinsCollected);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_1000_coins_collected),
						coinsCollected);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_10000_coins_collected),
						coinsCollected);
			}
			
			if (enemiesKilled > 0) {
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_10_enemies_killed),
						enemiesKilled);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_100_enemies_killed),
						enemiesKilled);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_1000_enemies_killed),
						enemiesKilled);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_5000_enemies_killed),
						enemiesKilled);
			}
			
			if (hiddenBlocks > 0) {
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_5_hidden_blocks_found),
						hiddenBlocks);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_10_hidden_blocks_found),
						hiddenBlocks);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_25_hidden_blocks_found),
						hiddenBlocks);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_50_hidden_blocks_found),
						hiddenBlocks);
				Games.Achievements.increment(apiClient, activity
						.getString(R.string.achievement_100_hidden_blocks_found),
						hiddenBlocks);
			}

		}

		int levelsPerKey = 20;

		// True when records has no element at index (level-1)%20, or when the key was empty (split
		// gives one empty element). For example, with "120,2;" and level 2, length 1 < 2, so an
		// entry is appended.
		if (records.length < ((level - 1) % levelsPerKey) + 1 || records[0].equals("")) {
			// zapisujemy pierwszy raz
			String star = "1";
			// With 50 collectables, a score of 30 or more gives 2 stars, 40 or more gives 3, and
			// anything lower stays at 1.
			if (score >= (6f * collectablesOnLevel) / 10f) {
				star = "2";
				if (score >= (8f * collectablesOnLevel) / 10f) {
					star = "3";
				}
			}
			// Appended at the end, so it lands at index (level-1)%20 only when every earlier level
			// of the key is already stored.
			points += score + "," + star + ";";
		} else {

			String[] record = records[(level - 1) % levelsPerKey].split(",");
			// Holds the stored score even when this run does not beat it; Integer.valueOf throws
			// if that field is not numeric.
			bestScoreText = record[0];
			// sprawdzamy czy lepiej niz ostatnim razem
			if (score > Integer.valueOf(bestScoreText)) {
				String star = "1";
				if (score >= (6f * collectablesOnLevel) / 10f) {
					star = "2";
					if (score >= (8f * collectablesOnLevel) / 10f) {
						star = "3";
					}
				}
				records[(level - 1) % levelsPerKey] = score + "," + star;
				points = "";
				// Only a strictly higher score gets here. The rebuild keeps a ';' after each
				// entry: "120,2;90,1;" with level 2 scoring 100 on 200 collectables becomes
				// "120,2;100,1;".
				for (int i = 0; i < records.length; i++) {
					points += records[i] + ";";
				}
			}
		}
		// Written even when nothing changed, under the same key the records were read from.
		levelPrefs.edit().putString("points" + ((level - 1) / 20), points)
				.commit();

		final b_2 title = new b_2(
				centerX, 400f, GameManager.getInstance().fontAtlas,
				GameManager.getInstance().activity
						.getString(R.string.game_finished_title),
				new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER),
				GameManager.getInstance().camera);
		title.g(0.75f);
		c(title);

		final b_2 message = new b_2(
				centerX, 220f, GameManager.getInstance().fontAtlas,
				GameManager.getInstance().activity
						.getString(R.string.game_finished),
				new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER),
				GameManager.getInstance().camera);
		message.g(0.6f);
		c(message);

		final GameManager gameManager = GameManager.getInstance();
		final org.engine.opengl.d.e vbo = gameManager.camera;

		/**
		 * retry
		 */

		new RetryButton(this, centerX - 200f,
				gameManager.restartButtonRegion, vbo, gameManager, levelScene,
				level);

		// Achievements and leaderboards sit 60 either side of centre at y 520, set by their
		// constructors; when sfxEnabled is true, both go to x -1000 instead.
		float achievementsX = centerX - 60f;
		float leaderboardsX = centerX + 60f;

		if (GameManager.getInstance().sfxEnabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
		}
		/**
		 * next level
		 */

		new NextLevelButton(this, centerX + 200f,
				gameManager.nextLevelButtonRegion, vbo, gameManager, levelScene,
				level);

		// Sits at centerX between retry at centerX - 200 and next level at centerX + 200, all
		// three at y -20.
		final org.engine.c.e.c levelSelect = new LevelSelectButton(this, centerX, gameManager.levelSelectButtonRegion,
				vbo, gameManager, level, levelScene);

		final org.engine.c.e.c achievements = new AchievementsButton(this,
				achievementsX, gameManager.achievementsButtonRegion, vbo);

		final org.engine.c.e.c leaderboards = new LeaderboardsButton(this,
				leaderboardsX, gameManager.leaderboardsButtonRegion, vbo);

		c(levelSelect);

		achievements.g(0.6f);
		leaderboards.g(0.6f);

		c(achievements);
		c(leaderboards);

		levelScene.a((org.engine.c.c.d) levelSelect);
		levelScene.a((org.engine.c.c.d) achievements);
		levelScene.a((org.engine.c.c.d) leaderboards);

		camera.a((org.engine.b.a.a.a_2) null);
		camera.p = null;

		b(camera.m(), camera.n() + 80);


		levelScene.c(this);

	}
}
