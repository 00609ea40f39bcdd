/*
 * Builds the level select screen: a wide background, a HUD layer with back, store and reset
 * buttons, and a nested level layer holding one 1200-wide page per world. Each page has up to 20
 * level buttons. Lock state and star labels come from the "levels" preferences, where points<j> is
 * a ";"-separated list of comma-separated records. The first page shown is
 * gameManager.selectedSlot if it is set, otherwise a page derived from those records. Page buttons
 * shift levelLayer by 1200 and levelsScroll by 1250 per page and keep currentPage, which
 * PlayButton passes on.
 */
package com.dalnera.level2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.chupabile.superWax.R;
import com.google.android.gms.games.Games;
import com.dalnera.base.BaseScene;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level.LevelMenu;

import org.engine.c.f.b_2;

public final class LevelSelectScene extends BaseScene {
    /**
     * Holds, for each world, the button of that world's first level (row 0, column 0).
     */
    public org.engine.c.e.c[] levelButtons;
    org.engine.c.e.e levelsScroll;
    private org.engine.c.a_2 hudLayer;
    org.engine.a.b.a_2 backgroundMusic;
    /**
     * Set false while a page slide runs, and back to true by NextPageCallback or PrevPageCallback.
     */
    boolean canScroll = true;
    int currentPage;
    /**
     * Holds the in_app_billing_prefs. create() shadows it with a local "levels" prefs, and the
     * lock test checks world_unlocked in both.
     */
    public SharedPreferences prefs;
    
    private LevelMenu resetMenu;
    public org.engine.c.a_2 levelLayer;
    
    @Override
    public void create() {
    	if (gameManager.activity.getString(R.string.show_ad_in_level_scelect_scene)
    			.equals("true")) {
    		gameManager.activity.adHelper.showAd(gameManager.activity.adView);
    	}
    	
    	prefs = 
    			gameManager.activity.getSharedPreferences(
    					"in_app_billing_prefs", Activity.MODE_PRIVATE);
    	
    	currentPage = 0;
    	boolean debug = false;
		gameManager.soundOn = true;
		
		hudLayer = new org.engine.c.a_2();
		
		resetMenu = new LevelMenu(vbo, this, hudLayer);
		
		levelsScroll = new LevelSelectBackground(this, 
				gameManager.backgroundTexture, vbo);
		c(levelsScroll);

		/* Populate level layer */
		levelLayer = new org.engine.c.a_2();
		
		BackButton backButton = new BackButton(this, 
				gameManager.backTexture, vbo);
		hudLayer.c(backButton);
		a(backButton);
		
		/* Add launch store button */
		PlayButton storeButton = new PlayButton(this, 
				gameManager.playTexture, vbo);
		hudLayer.c(storeButton);
		a(storeButton);
		
		/* Reset progress button: opens the dialog over the screen, the HUD moved away */
		org.engine.c.e.c resetButton = new org.engine.c.e.c(1060, 640,
				gameManager.resetButton, vbo) {
			@Override
			public boolean a(org.engine.e.b.a_2 events, float x, float y) {
				super.a(events, x, y);
				if (events.f()) {
					resetMenu.b(600f, 352f);
					hudLayer.c(-2000f);
					LevelSelectScene.this.c(resetMenu);
				} else if (events.e() && gameManager.clickSound != null) {
					gameManager.clickSound.e();
				}
				return true;
			}
		};
		hudLayer.c(resetButton);
		a(resetButton);
		
		SharedPreferences prefs = GameManager.getInstance().activity
				.getSharedPreferences("levels", Activity.MODE_PRIVATE);
		
		// show_levels_count must parse as an integer, or parseInt throws here.
		int levelCount = Integer.parseInt(
				gameManager.activity.getString(R.string.show_levels_count));
		
		// Number of worlds, rounded up. For example, 45 levels give 2 remainder 5, so 3 worlds.
		int nWorlds = levelCount/20;
		if (levelCount%20 > 0) {
			nWorlds++;
		}
		
		levelButtons = new org.engine.c.e.c[nWorlds];
		
		if (gameManager.activity.getString(R.string.unlock_all_levels)
				.equals("true")) {
			debug = true;
		}
		
		int startPage = 0;
		for (int j = 0; j < nWorlds; j++) {

			if (j > 0) {
				final PrevPageButton prevPage = new PrevPageButton(
						this, 
						j*1200+80,
						gameManager.pageArrowTexture, vbo);
				
				levelLayer.c(prevPage);
				a(prevPage);
			}
			
			if (j < nWorlds-1) {
				final org.engine.c.e.c nextPage = new NextPageButton(
						this, 
						j*1200+1120,
						gameManager.pageArrowTexture, vbo);
				
				nextPage.d(true);
				levelLayer.c(nextPage);
				a(nextPage);
			}
			
			final b_2 levelRange = new b_2(j*1200+385,640, 
					gameManager.fontAtlas, (j*20+1)+" - "+(j*20+20), vbo);
			levelRange.g(0.75f);
			
			// A missing key yields "", which splits to a single empty element. The tests below
			// treat that as no records.
			String w = prefs.getString(
					"points"+j, "");
			
			String points[];
			
			points = w.split(";");

			// Only non-final worlds with at least 20 records move startPage, so it ends one past
			// the last such world.
			if (j != nWorlds-1) {

				if (gameManager.selectedSlot < 0) {
					if (points.length >= 20) {
						startPage = j+1;
					}
				}
			}
			
			// Buttons go in 4 rows of 5. levelCount falls per button, so the final world stops
			// early: 45 levels leave 5 buttons on page 3.
			for (int y = 0; y < 4; y++) {
				for (int x = 0; x < 5; x++) {
					if (levelCount > 0) {
						final org.engine.c.e.c levelButton = new LevelButton(this,
								j*1200+300+x*150, 590-y*150,
								gameManager.levelButtonTexture, vbo, j, x, y);
						if (y == 0 && x == 0) {
							levelButtons[j] = levelButton;
						}
						levelLayer.c(levelButton);

						/* Level locked condition */
						boolean debugUnlock = false;
						if (debug) {
							debugUnlock = true;
						} 

						// The level is locked in three cases. One: it is not the world's first
						// level and there are no records. Two: it lies more than one past the
						// record count; with 3 records, levels 1 to 4 are open and 5 is locked.
						// Three: the world is not the first and world_unlocked<j> is false in both
						// prefs. The unlock_all_levels setting bypasses all three.
						if ((j*20+(x+1)+y*5 != j*20+1 && 
								points.length == 1 && 
								points[0].equals("") && 
								!debugUnlock && j*20+(x+1)+y*5 > 0) || 
								(points.length+j*20+1 < 
								j*20+(x+1)+y*5
								&& !debugUnlock && j*20+(x+1)+y*5 > 0)
								|| 
								(j != 0 && 
								(!prefs.getBoolean(
										"world_unlocked"+j, false)) && 
										!this.prefs.getBoolean(
										"world_unlocked"+j, false) && 
										!debugUnlock)
								) {
							// Locked buttons get aM 2 and skip a(), so only unlocked buttons are
							// passed to a().
							levelButton.aM = 2;
						} else {
							a(levelButton);

							// Positions 10 and 20 of each world (index %20 of 10 or 0) get the
							// levelIconTexture sprite instead of a number label.
							if ((j*20+(x+1)+y*5)%20 == 0
									|| (j*20+(x+1)+y*5)%20 == 10) {
								org.engine.c.e.e bossBackground = 
										new org.engine.c.e.e(
												levelButton.z(), 
												levelButton.A(), 
												gameManager.levelIconTexture, vbo);
								levelLayer.c(bossBackground);

							} else {
								final b_2 levelIndex = new b_2(levelButton.z(),
										levelButton.A()-5, 
										gameManager.fontAtlas, 
										String.valueOf(j*20+(x+1)+y*5), vbo);
								levelIndex.g(0.75f);
								levelLayer.c(levelIndex);
							}
								
							// A star label appears only when the record count reaches this level's
							// position in the world. Its record is points[y*5+x], which must
							// contain a comma. State "1", "2" or "3" sets aM 0, 1 or 2; any other
							// value leaves aM unchanged.
							if (points.length+j*20 >= j*20+(x+1)+y*5 &&
									!points[0].equals("")) {

								final org.engine.c.e.f starsLabel = new org.engine.c.e.f(
										levelButton.z(),
										levelButton.A()-50,
										gameManager.lockTexture, vbo);

								String records = points[y*5+x];

								String rewards[] = 
										records.split(",");

								String starState = rewards[1];

								if (starState.equals("1")) {
									starsLabel.aM = 0;
								} else if (starState.equals("2")) {
									starsLabel.aM = 1;
								} else if (starState.equals("3")) {
									starsLabel.aM = 2;
								}
					
								levelLayer.c(starsLabel);
							}
						}
						levelCount--;
					}
				}
			}
		}

		// Scroll offsets grow with the page. For example, page 2 shifts levelLayer by 2400 and
		// levelsScroll by 2500, matching what the page buttons would reach.
		if (gameManager.selectedSlot < 0) {
			levelLayer.b(levelLayer.z()-1200*startPage);
			levelsScroll.b(levelsScroll.z()-1250*startPage);
			currentPage = startPage;
			new StringBuilder("curr ").
			append(currentPage);
		} else if (gameManager.selectedSlot >= 0) {
			new StringBuilder("dd").
			append(gameManager.selectedSlot);
			levelLayer.b(levelLayer.z()-1200*gameManager.selectedSlot);
			levelsScroll.b(levelsScroll.z()-1250*gameManager.selectedSlot);
			currentPage = gameManager.selectedSlot;
		}
		
		// Reset so the next create without a selection falls back to the page derived from the
		// records.
		gameManager.selectedSlot = -1;
		
		hudLayer.c(levelLayer);
		c(hudLayer);

		this.initialized = true;

		backgroundMusic = GameManager.getInstance().backgroundMusic;
		if (backgroundMusic != null) {
			if (!backgroundMusic.k()) {
				backgroundMusic.l();	
				backgroundMusic.e();
			}
		}
		if (GameManager.getInstance().googleClient != null &&
				GameManager.getInstance().googleClient.isConnected()) {
			// Unlocked on every create while the client is connected.
			Games.Achievements.unlock(
					GameManager.getInstance().googleClient, 
					GameManager.getInstance().activity
					.getString(R.string.achievement_world_1_unlocked));
		}
		// BackButton and LevelButton clear this before disposing the scene.
		gameManager.pendingDialog = this;
    }
   
    @Override
    public void destroy() {
    	if (gameManager.clickSound != null) {
    		gameManager.clickSound.e();
    	}
    	GameManager.getInstance().releaseMenuTextures();
    	LevelScreenController.getInstance().backToLevelSelect(this.engine);
    }

    @Override
    public int getSceneType() {
	    return LevelScreenController.Phase.fifth;
    }

    @Override
    public void onPause() {
    	
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        return false;
    }
}
