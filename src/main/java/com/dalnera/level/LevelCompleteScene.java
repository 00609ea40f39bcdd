/*
 * Shows the end-of-level overlay: it saves the result, updates Play Games statistics and shows the
 * score, stars and navigation buttons. The constructor lays out a dimmed backdrop and three star
 * sprites. showLevelComplete, called with the finished level's numbers, does the rest in one pass.
 * It adds this level's counts to totals in the "play_games" preferences and, when the client is
 * connected, submits leaderboard scores and achievement increments. It then merges the score into
 * the chapter's record string in the "levels" preferences, builds the texts and buttons, attaches
 * itself to the level scene and may ask for a rating.
 */
package com.dalnera.level;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.chupabile.superWax.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level2.LevelScene;

import org.engine.c.f.b_2;

public final class LevelCompleteScene extends org.engine.c.b.b
{
	/**
	 * Play Games client taken from GameManager at construction. It may be null, and the submit
	 * step checks for that before using it.
	 */
	GoogleApiClient apiClient;
	/**
	 * Half the screen width. The texts and buttons are placed relative to it.
	 */
	private float centerX;
	
	private org.engine.c.e.f starOne;
	private org.engine.c.e.f starTwo;
	private org.engine.c.e.f starThree;
	
	private Activity activity;
	/**
	 * Best score read from the stored record for this level, kept as text. It stays "0" when the
	 * level has no record yet, so the counting timer then reports any positive score as a new
	 * high.
	 */
	private String bestScore = "0";
	
	/**
	 * Cleared at the start of showLevelComplete and set by a 2.5-second timer. The restart,
	 * level-select and next-level buttons ignore releases until it is true.
	 */
	boolean inputEnabled = false;
	
	public LevelCompleteScene(org.engine.opengl.d.e vbo) 
	{
		super(0, 0, GameManager.getInstance().screenWidth, GameManager.getInstance().screenWidth, vbo);
		a(org.engine.g.a.c.a_2.i);
		
		apiClient = GameManager.getInstance().googleClient;
		activity = GameManager.getInstance().activity;
		final float screenWidth = GameManager.getInstance().screenWidth;
        final float screenHeight = GameManager.getInstance().screenHeight;
		centerX = screenWidth / 2;
    
    	// Backdrop centred on B()/2, D()/2 of this scene and sized to the full screen. It is
    	// attached before the stars and all later children.
    	org.engine.c.b.b shadow = new org.engine.c.b.b(B() / 2f, D() / 2f, screenWidth, screenHeight, vbo);
	  	shadow.a(org.engine.g.a.c.a_2.b_3);
	  	shadow.h(0.5f);
	  	c(shadow); 
	  	
	  	h(0f);
	  	
	  	// The three stars share one region and sit 100 units apart on the same row.
	  	// showLevelComplete sets their aM values, and the counting timer changes them.
	  	starOne = new org.engine.c.e.f(350, 250, GameManager.getInstance().starRegion,  vbo);
    	starTwo = new org.engine.c.e.f(450, 250, GameManager.getInstance().starRegion,  vbo);
    	starThree = new org.engine.c.e.f(550, 250, GameManager.getInstance().starRegion,  vbo);
    	
    	c(starOne);
    	c(starTwo);
    	c(starThree);
    	
	}
		  
	/**
	 * Expects level counted from 1, with every 20 levels forming one chapter. (level-1)/20 picks
	 * the chapter and (level-1)%20 the slot within it. For level 23 that is chapter 1, key
	 * "points1", slot 2.
	 */
	public final void showLevelComplete(final LevelScene levelScene, final org.engine.b.a.b camera, final int level, final int exp, final int maxExp, final int coinsCollected, final int killedEnemies, final int destroyedBlocks, final int hiddenBlocksAmount)
	{
		inputEnabled = false;
		// Registers a 2.5-second timer on this scene. When it fires it shows an ad if a string
		// resource equals "true", and then enables the buttons.
		a(new org.engine.b.b.b.b(2.5f, new org.engine.b.b.b.a_2() 
		{
			final public void a(org.engine.b.b.b.b timer)
			{
				if(GameManager.getInstance().activity.getString(R.string.show_ad_in_level_complete_scene).equals("true"))
					GameManager.getInstance().activity.showAd();
				
				inputEnabled = true;
			}
		}));
		final GameManager game = GameManager.getInstance();
		game.soundOn = true;
			  	
	    // Reset here so a best score from an earlier call is not carried over.
	    bestScore = "0"; 		 
	    final SharedPreferences prefs = GameManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

	    // A chapter string holds one "score,stars" record per slot, each ended by ";", such as
	    // "1200,3;800,2;". A missing key gives "", and "".split(";") yields one empty element,
	    // which the best-score check below treats as no records.
	    String levelsString = prefs.getString("points" + (level-1)/20, "");
	        
	    final String [] records = levelsString.split(";");
	    
	    SharedPreferences playGamesPref = GameManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = playGamesPref.edit();
		
		// Running totals: each adds this level's value to the stored one. coinsCollected alone is
		// stored as this level's value rather than added.
		int totalScoreGP = playGamesPref.getInt("totalScoreGP", 0) + exp;
		int enemiesKilledGP = playGamesPref.getInt("enemiesKilledGP", 0) + killedEnemies;
		int blocksDestroyedGP = playGamesPref.getInt("blocksDestroyedGP", 0) + destroyedBlocks;
		int hiddenBlocksGP = playGamesPref.getInt("hiddenBlocksGP", 0) + hiddenBlocksAmount;
		
		// count the finished levels stored in the four point lists
		int levelsFinished = 0;
		// The count runs before the new record is written near the end of the method. A level
		// completed for the first time is therefore not yet in this total.
		for(int chapter = 0; chapter < 4; chapter++)
		{
			String chapterString = prefs.getString("points" + chapter, "");
			
			// Skips empty chapters, because splitting "" would still count one element.
			if(!chapterString.equals(""))
				levelsFinished += chapterString.split(";").length;
		}
		
		editor.putInt("levelsFinishedGP", levelsFinished);
		editor.putInt("totalScoreGP", totalScoreGP);
		editor.putInt("coinsCollectedGP", coinsCollected);
		editor.putInt("enemiesKilledGP", enemiesKilledGP);
		editor.putInt("blocksDestroyedGP", blocksDestroyedGP);
		editor.putInt("hiddenBlocksGP", hiddenBlocksGP);
		
		// commit() writes synchronously, before any leaderboard call.
		editor.commit();
		
		// Every submission and increment is skipped when the client is missing or disconnected.
		// The cumulative leaderboard totals still reach the service on a later connected
		// completion, but skipped achievement increments are not replayed.
		if(apiClient != null && apiClient.isConnected())
		{
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_total_score),
	                totalScoreGP);
			
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_collected_coins),
	                coinsCollected);
			
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_destroyed_blocks),
	                blocksDestroyedGP);
			
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_killed_enemies),
	                enemiesKilledGP);
			
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_finished_levels),
	                levelsFinished);
			
			Games.Leaderboards.submitScore(apiClient,
	                activity.getString(R.string.leaderboard_hidden_blocks_found),
	                hiddenBlocksGP);
			
			// Each tier of the same achievement receives the full count. The guard skips
			// increments of zero.
			if(coinsCollected > 0)
			{
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_100_coins_collected),
		                coinsCollected);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_1000_coins_collected),
		                coinsCollected);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_10000_coins_collected),
		                coinsCollected);
			}
			
			if(killedEnemies > 0)
			{
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_10_enemies_killed),
		                killedEnemies);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_100_enemies_killed),
						killedEnemies);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_1000_enemies_killed),
						killedEnemies);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_5000_enemies_killed),
						killedEnemies);
			}
			
			if(hiddenBlocksAmount > 0)
			{
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_5_hidden_blocks_found),
		                hiddenBlocksAmount);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_10_hidden_blocks_found),
		                hiddenBlocksAmount);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_25_hidden_blocks_found),
		                hiddenBlocksAmount);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_50_hidden_blocks_found),
		                hiddenBlocksAmount);
				
				Games.Achievements.increment(apiClient,
						activity.getString(R.string.achievement_100_hidden_blocks_found),
		                hiddenBlocksAmount);
			}
		}
	 
	    // save to shared pref, get best score
	    if( records.length >= (level-1)%20+1 && !records[0].equals(""))
	    {
	    	// Reached only when the list is long enough to hold this slot and is not the empty
	    	// placeholder. Slot 2, for example, needs at least three records.
	    	String[] scoreStat = records[(level-1)%20].split(",");
	    		 
	    	bestScore = scoreStat[0];
	
	    	// The stored record is rewritten only when the score improves. Otherwise levelsString
	    	// stays as read and is saved back unchanged.
	    	if(exp > Integer.valueOf(bestScore))
	    	{
	    		String stars = "1";
         
	    		// Stars are 1 below 60% of maxExp, 2 from 60% and 3 from 80%, compared in float.
	    		// With maxExp 1000, an exp of 650 gives "2".
	    		if(exp >= maxExp * 6f / 10f)
	    		{
	    			stars = "2";
             
	    			// Three stars need 80%, as on a first record: 800 of 1000.
	    			if(exp >= maxExp * 8f / 10f)
	    				stars = "3";
           
	    		}

	    		records[(level-1)%20] = exp + "," + stars;

	    		// Rebuilt from the array with every record followed by ";", matching the stored
	    		// format.
	    		levelsString = "";

	    		for(final String record  : records)
	    		{
	    			levelsString += record + ";";
	    		}
	    	}
	    }
	    else
	    {
        	// Applies the same star rule as above, for a level with no stored record.
        	String stars = "1";
        	 
        	if(exp >= maxExp * 6f / 10f)
        	{
        		stars = "2";
             
        		if(exp >= maxExp * 8f / 10f)
        			stars = "3";
        	}
           
    		// The new record is appended at the end of the list. It lands in this level's slot
    		// only when every earlier slot of the chapter already has a record.
    		levelsString += exp + "," + stars + ";";
    	}
         
         
        SharedPreferences.Editor edit = prefs.edit();
	    edit.putString("points" + (level-1)/20, levelsString);
	    edit.commit();
		
		// The counting timer sets aM to 0 on starTwo and starThree as the shown score passes 60%
		// and 80% of maxExp.
		starOne.aM = 0;
		starTwo.aM = 1;
		starThree.aM = 1;
		
	        
     	b_2 levelCompleteText = new b_2(centerX, 400, GameManager.getInstance().fontAtlas, GameManager.getInstance().activity.getString(R.string.levelcomplete), new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER), GameManager.getInstance().camera);
	  	levelCompleteText.g(0.85f);
	  	
	  	c(levelCompleteText);
	  	
	  	// Created with a twenty-character text and set straight away to "0". The counting timer
	  	// below fills in the real value.
	  	final b_2 score = new b_2(centerX - 150, 260, GameManager.getInstance().fontAtlas, "00000000000000000000", new org.engine.c.f.c(org.engine.g.a.a.a_2.LEFT), GameManager.getInstance().camera);	
    	score.g(0.85f);
    	score.a("0");
    	c(score);
    	
    	final b_2 high = new b_2(centerX, 130, GameManager.getInstance().fontAtlas, "00000000000000000000", new org.engine.c.f.c(org.engine.g.a.a.a_2.LEFT), GameManager.getInstance().camera);	
    	high.g(0.7f);
    	high.a("");
    	c(high);
    	
    	// Ticks every 0.05 seconds and counts the displayed score up toward exp in about 40 steps.
    	// With exp 1000 the step is 25: after 40 ticks it shows 1000, and the 41st tick exceeds
    	// exp and is clamped. That clamp sets the high-score text and calls score.Q(). With exp 0
    	// the step is 1, and the first tick clamps at once.
    	score.a(
    	new org.engine.b.b.b.b(0.05f, true, new org.engine.b.b.b.a_2()
    	{
    		// max(1, ...) keeps the counter moving when exp is below 40, where exp/40 is 0.
    		int step = Math.max(1, exp/40);
    		int displayedScore = 0;
    		
    		@Override
    		public void a(org.engine.b.b.b.b timer)
    		{
    			displayedScore += step;
    			
    			// The star thresholds are checked on the stepped value before clamping, so each
    			// star appears as the count passes its threshold.
    			if(displayedScore >= maxExp * 6f / 10f)
        		{
        			starTwo.aM = 0;
            
        			if(displayedScore >= maxExp * 8f / 10f)
        			{
        				starThree.aM = 0;
        			}
        		}
    			
    			if(displayedScore > exp)
    			{
    				displayedScore = exp;
    				
    				// Compares with the best score read before this call's save. It reports a new
    				// high exactly when the record was just replaced, and the sound plays 0.5
    				// seconds later.
    				if(exp > Integer.parseInt(bestScore))
    				{
    					LevelCompleteScene.this.a(new org.engine.b.b.b.b(0.5f, new org.engine.b.b.b.a_2()
        				{
        					@Override
        		    		public void a(org.engine.b.b.b.b pTimerHandler) 
        		    		{
        						if(GameManager.getInstance().newHighScoreSound != null)
        							GameManager.getInstance().newHighScoreSound.e();
        		    		}
        				} ));
        				high.a(GameManager.getInstance().activity.getString(R.string.newhigh));
    				}
    				else high.a(GameManager.getInstance().activity.getString(R.string.highscore) + " " +Integer.parseInt(bestScore));
    				
    				score.Q();
    			}
    			
    			// Runs on every tick, including the clamping one, so the final text shows exactly
    			// exp.
    			score.a(GameManager.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + displayedScore);
    		}
    	}));
		
    	// The three lower buttons share one pattern. An e() event plays the click and sets
    	// pressed; a later f() event runs the action only when pressed is set and inputEnabled is
    	// true. Each action calls levelScene.l() and clears isLoaded before handing over to
    	// LevelScreenController.
    	final org.engine.c.e.c restartButton = new org.engine.c.e.c(centerX - 200, -20, game.restartButtonRegion, GameManager.getInstance().camera) 
    	{
    		boolean pressed = false;
    		
    		@Override
    		public boolean a(org.engine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY) 
    		{
    			super.a(event, touchAreaLocalX, touchAreaLocalY);
    			
    			if(event.e()) 
    			{
    		    	if(GameManager.getInstance().buttonSound != null) GameManager.getInstance().buttonSound.e();
    				pressed = true;
    			}
    			else if(event.f() && pressed && inputEnabled)
    			{
    				game.sceneManager.a(0, 1200, 704);
    				game.sceneManager.p = null;
    				game.sceneManager.a(600, 352);
    	        	
    	        	levelScene.l();
    				
    				GameManager.getInstance().isLoaded = false;
    				
    				// Restarts the same level number.
    				LevelScreenController.getInstance().startLevel(game.gameScene, level);
    			}
    			
    			return true;
    		}
    	};
    	
    	final org.engine.c.e.c levelSelectButton = new org.engine.c.e.c(centerX, -20, game.levelSelectButtonRegion, GameManager.getInstance().camera) 
    	{
    		boolean pressed = false;
    		
    		@Override
    		public boolean a(org.engine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY) 
    		{
    			super.a(event, touchAreaLocalX, touchAreaLocalY);
    			
    			if(event.e()) 
    			{
    		    	if(GameManager.getInstance().buttonSound != null) GameManager.getInstance().buttonSound.e();
    				pressed = true;
    			}
    			else if(event.f() && pressed && inputEnabled)
    			{
    				game.sceneManager.a((org.engine.b.a.a.a_2) null);
    				game.sceneManager.a(0, 1200, 704);
    				game.sceneManager.p = null;
    				game.sceneManager.a(600, 240);
    				
    				GameManager.getInstance().selectedSlot = (level-1)/20;
    				
    				GameManager.reset();
    	
    				levelScene.l();
    				
    				GameManager.getInstance().isLoaded = false;
    				
    				LevelScreenController.getInstance().showMap(game.gameScene);
    			}
    			
    			return true;
    		}
    	};
    	
    	// Opens the level after this one, level + 1.
    	final org.engine.c.e.c nextLevelButton = new org.engine.c.e.c(centerX + 200, -20, game.nextLevelButtonRegion, GameManager.getInstance().camera) 
    	{
    		boolean pressed = false;
    		
    		@Override
    		public boolean a(org.engine.e.b.a_2 event, float touchAreaLocalX, float touchAreaLocalY) 
    		{
    			super.a(event, touchAreaLocalX, touchAreaLocalY);
    			
    			if(event.e()) 
    			{
    		    	if(GameManager.getInstance().buttonSound != null) GameManager.getInstance().buttonSound.e();
    				pressed = true;
    			}
    			else if(event.f() && pressed && inputEnabled)
    			{
    				game.sceneManager.a(0, 1200, 704);
    				game.sceneManager.p = null;
    				game.sceneManager.a(600, 352);
    				GameManager.reset();
    				levelScene.l();
    				
    				GameManager.getInstance().isLoaded = false;
    				
    				LevelScreenController.getInstance().showLevel(game.gameScene, level + 1);
    			}
    			
    			return true;
    		}
    	};
    	
    	
    	// When sfxEnabled is set, both Play Games buttons are placed at x -1000 instead of beside
    	// the centre. The rating prompt below also checks this flag.
    	float achievementsX = centerX-60;
    	float leaderboardsX = centerX+60;
    	
    	if(GameManager.getInstance().sfxEnabled)
    	{
    		achievementsX = -1000;
    		leaderboardsX = -1000;
    	}
    	
    	// Unlike the lower buttons, these two do not check inputEnabled. On a release with pressed
    	// set, a connected client opens the platform screen. Otherwise connect() is called, and
    	// nothing opens until a later release finds the client connected.
    	final org.engine.c.e.c achievementsButton = new org.engine.c.e.c(achievementsX, 520f, game.achievementsButtonRegion, game.camera)
    	{
    		boolean pressed = false;
    		
    		@Override
    		public boolean a(org.engine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
    		{	
    			super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    			
    			
    			if(pSceneTouchEvent.e()) 
                {
                	if(GameManager.getInstance().buttonSound != null) GameManager.getInstance().buttonSound.e();
                	pressed = true;
                	
                	return true;
                }
                if(pSceneTouchEvent.f() && pressed) 
                {
                	if(GameManager.getInstance().googleClient.isConnected()) 
                	{
                		GameManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient),
                    	                                          1234567);
                	}
                	else
                	{
                		GameManager.getInstance().googleClient.connect();
                	}
                }
                
                return true;
    		}
        }; 
        
        
        final org.engine.c.e.c leaderboardsButton = new org.engine.c.e.c(leaderboardsX, 520f, game.leaderboardsButtonRegion, game.camera)
    	{
    		boolean pressed = false;
    		
    		@Override
    		public boolean a(org.engine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
    		{	
    			super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    			
    			
    			if(pSceneTouchEvent.e()) 
                {
                	if(GameManager.getInstance().buttonSound != null) GameManager.getInstance().buttonSound.e();
                	pressed = true;
                }
                else if(pSceneTouchEvent.f() && pressed) 
                {
                	if(GameManager.getInstance().googleClient.isConnected()) 
                	{
                		GameManager.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameManager.getInstance().googleClient),
                    	                                          123456);
                	}
                	else
                	{
                		GameManager.getInstance().googleClient.connect();
                	}
                }
                
                return true;
    		}
        };
    	
    	c(restartButton);
    	c(levelSelectButton);
    	c(nextLevelButton);
    	
    	achievementsButton.g(0.6f);
    	leaderboardsButton.g(0.6f);
    	
    	c(achievementsButton);
    	c(leaderboardsButton);
		
		// Each button, and starOne, is also passed to levelScene.a in addition to being attached
		// here with c().
		levelScene.a((org.engine.c.c.d) restartButton);
		levelScene.a((org.engine.c.c.d) levelSelectButton);
		levelScene.a((org.engine.c.c.d) nextLevelButton);
		levelScene.a((org.engine.c.c.d) achievementsButton);
		levelScene.a((org.engine.c.c.d) leaderboardsButton);
	    
		// Clears two camera settings, then places this scene at camera.m(), offset by 80 from
		// camera.n().
		camera.a((org.engine.b.a.a.a_2) null);
    	camera.p = null;
		b(camera.m(), camera.n() + 80);
		
		levelScene.a((org.engine.c.c.d) starOne);
		
		levelScene.c(this);
		
		
		boolean gameRated = prefs.getBoolean("gameRated", false);
		
		
		// The prompt appears only if the game is not yet rated and sfxEnabled and ratePromptPostponed
		// are both false. "Later" sets ratePromptPostponed, which keeps this condition false while
		// that flag stays set.
		if(!gameRated && !GameManager.getInstance().sfxEnabled && !GameManager.getInstance().ratePromptPostponed)
		{
			// Posted to the UI thread because Android requires dialogs to be built and shown
			// there, and this method may run on another thread.
			GameManager.getInstance().activity.runOnUiThread(new Runnable() 
	        {
	            public void run() 
	            {
	    	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	    	        builder.setMessage(GameManager.getInstance().activity.getString(R.string.rate));
	    	        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() 
	    	        {
	    	            public void onClick(DialogInterface dialog, int id) 
	    	            {
	    	            	dialog.cancel();
	    	            	// The postponement is kept only in GameManager and is not written to
	    	            	// prefs.
	    	            	GameManager.getInstance().ratePromptPostponed = true;
	    	            }
	    	        });
	    	        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
	    	        {
	    	            public void onClick(DialogInterface dialog, int id) 
	    	            {
	    	            	// "OK" and "Never" both store gameRated, which stops the prompt for
	    	            	// good. Only "OK" also opens the store page, built from the package
	    	            	// name.
	    	            	prefs.edit().putBoolean("gameRated", true).commit();
	    	            	
	    	            	GameManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GameManager.getInstance().activity.getPackageName())));
	    	            }
	    	        });
	    	        builder.setNeutralButton("Never", new DialogInterface.OnClickListener() 
	    	        {
	    	            public void onClick(DialogInterface dialog, int id) 
	    	            {
	    	            	prefs.edit().putBoolean("gameRated", true).commit();
	    	            }
	    	        });
	    	        builder.show();
	            }
	        });
		}
	}
}
