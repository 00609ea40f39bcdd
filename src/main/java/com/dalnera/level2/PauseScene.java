/*
 * Builds a pause overlay shown over a running LevelScene: a dimmed full-screen rectangle, a pause
 * label, resume, restart and map buttons in a row at y -250, and achievements, leaderboards and
 * store buttons at y 250. The constructor tells the activity the game paused, then gives each
 * button a touch handler that works on the GameManager, camera, engine and level scene it
 * received. Resume removes the overlay and continues the level. Restart and map dispose the level,
 * clear game.isLoaded and hand control to LevelScreenController, either for the same levelNumber
 * or for the map. The Play Games buttons open Google Play Games screens or start a connection.
 */
package com.dalnera.level2;

import com.chupabile.superWax.R;
import com.google.android.gms.games.Games;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;

import org.engine.c.f.b_2;

/*
 * Pause scene whenever player pause the game
 */
public final class PauseScene extends org.engine.c.c.e { 
	
	/**
	 * These fields are kept so the anonymous button handlers can reach them after the constructor
	 * returns.
	 */
	org.engine.b.a.a_2 camera;
	GameManager game;
	org.engine.opengl.d.e vbo;
	LevelScene levelScene;
	org.engine.b.a_2 engine;
	int levelNumber;
	org.engine.a.b.a_2 music;
	
	/**
	 * The constructor reports the pause to the activity at once; music is stored last,
	 * and the handlers read it only when touched.
	 */
	public PauseScene(org.engine.b.a.a_2 pCamera, final GameManager game, org.engine.opengl.d.e vbo, LevelScene levelScene, org.engine.b.a_2 engine, final int levelNumber, org.engine.a.b.a_2 music) {
		//assign everything we need
		this.camera = pCamera;
		this.game = game;
		this.vbo = vbo;
		this.levelScene = levelScene;
		this.engine = engine;
		this.levelNumber = levelNumber;
		
		this.game.activity.onGamePaused();
		aK = false;

        org.engine.c.a_2 layer = new org.engine.c.a_2(); 
		layer.b(pCamera.m(), pCamera.n());
		layer.h(0.0f);

		//pause background layer
		org.engine.c.b.b bg = new org.engine.c.b.b(0, 0, this.game.screenWidth, this.game.screenHeight, vbo);
		bg.a(org.engine.g.a.c.a_2.b_3);
		bg.h(0.5f);
		layer.c(bg);
		
		//Info label
		b_2 pauseLabel = new b_2(0, 0, this.game.fontAtlas, this.game.activity.getString(R.string.pause), vbo);
		layer.c(pauseLabel);
		
		//Resume button
		org.engine.c.e.c resume = new org.engine.c.e.c(-200, -250, this.game.arrowSprite,
				vbo)
		{
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.f()) {

					// The overlay is disposed before the level resumes. music is read from the
					// field at tap time, so it holds whatever the constructor stored, possibly
					// null.
					PauseScene.this.game.disposeScene(PauseScene.this);
					PauseScene.this.levelScene.resume();
					PauseScene.this.camera.o.c(0);

					// music may be null; the pending sound runs only once the tutorial is
					// done, and any exception it throws is discarded so the resume still
					// completes.
					if (PauseScene.this.music != null)
						PauseScene.this.music.g();

					//run the pending sound callback
					if(PauseScene.this.game.tutorialDone) try{PauseScene.this.game.pendingSound.g();}catch(Exception e){}
				}else if (pTouchEvent.e()) {
					if (game.clickSound != null) {
						game.clickSound.e();
					}
				}
				return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		//Restart button
		org.engine.c.e.c restart = new org.engine.c.e.c(0, -250, this.game.restartButtonRegion,
                vbo)
		{
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.f()) {
					// 600,352 is the centre of the 1200x704 area set just before, the same centre
					// the menu background uses.
					PauseScene.this.camera.a(0f, 1200f, 704f);
					PauseScene.this.camera.p = null;
					PauseScene.this.camera.a(600f, 352f);

					// The old level is disposed before the overlay, and isLoaded is cleared before
					// startLevel, so the same levelNumber is loaded again from the start.
					PauseScene.this.levelScene.dispose();
					
					PauseScene.this.game.disposeScene(PauseScene.this);
					
					//set game to be loaded again
					PauseScene.this.game.isLoaded = false;
					
					LevelScreenController.getInstance().startLevel(PauseScene.this.engine, levelNumber);
				}else if (pTouchEvent.e()) {
					if (game.clickSound != null) {
						game.clickSound.e();
					}
				}
				return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		//Map button
		org.engine.c.e.c showMap = new org.engine.c.e.c(200, -250,
				this.game.levelSelectButtonRegion, vbo) {
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.f()) {
					PauseScene.this.camera.a((org.engine.b.a.a.a_2)null);
					PauseScene.this.camera.a(0f, 1200f, 704f);
					PauseScene.this.camera.p = null;
					// The map view centres the camera at 600,240 rather than the 600,352 used by
					// restart.
					PauseScene.this.camera.a(600f, 240f);
					// Slots hold 20 levels each: level 20 gives 19/20 = 0 and level 21 gives 20/20
					// = 1. The store button uses the same formula.
					PauseScene.this.game.selectedSlot = (levelNumber-1)/20;
					GameManager.getInstance();
					// GameManager is reset before the level is disposed, and soundOn is set back
					// to true, so the map opens with a reset manager and sound on.
					GameManager.reset();
					
					PauseScene.this.levelScene.dispose();
					PauseScene.this.game.disposeScene(PauseScene.this);
					
					//set game to be loaded again
					PauseScene.this.game.isLoaded = false;
					
					//restore sound
					PauseScene.this.game.soundOn = true;
					
					LevelScreenController.getInstance().showMap(PauseScene.this.engine);
				} else if (pTouchEvent.e()) {
					if (game.clickSound != null) {
						game.clickSound.e();
					}
				}
				return super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		//move the Play Games buttons off-screen when the flag is set
		float achievementsX = -120, leaderboardsX=0, storeX=120;
		// When sfxEnabled is set the achievements and leaderboards buttons go to -1000 and the store
		// takes the centre at 0; otherwise they sit at -120, 0 and 120.
		if(game.sfxEnabled){
			achievementsX=-1000;
			leaderboardsX=-1000;
			storeX=0;
		}
		
		//achievements button
		org.engine.c.e.c achievements = new org.engine.c.e.c(achievementsX, 250,
				this.game.achievementsButtonRegion, vbo)
		{
			// pressed is set only by the e() branch, so an f() event opens achievements only after
			// a press on this button, and an f() event alone does nothing. The handler returns
			// true for every event.
			boolean pressed = false;
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.e()) {
					if(game.clickSound != null)
						GameManager.getInstance().clickSound.e();
					pressed = true;
				}else if (pTouchEvent.f() && pressed) {
					pressed = false;
					// When the Play Games client is connected, the achievements screen starts with
					// request code 1234567. Otherwise only connect() is called, and the user has
					// to tap again.
					if(GameManager.getInstance().googleClient.isConnected())
						GameManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleClient), 1234567);
					else
						GameManager.getInstance().googleClient.connect();
				}
				return true;
			}
		};
		
		//leaderboard button
		org.engine.c.e.c leaderboards = new org.engine.c.e.c(leaderboardsX, 250,
				this.game.leaderboardsButtonRegion, vbo)
		{
			// Same press-then-release rule as achievements, with request code 123456 for the
			// leaderboards screen.
			boolean pressed = false;
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.e()) {
					if(game.clickSound != null)
						GameManager.getInstance().clickSound.e();
					pressed = true;
				}else if (pTouchEvent.f() && pressed) {
					pressed = false;
					if(game.googleClient.isConnected())
						game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleClient), 123456);
					else
						game.googleClient.connect();
				}
				return true;
			}
		};

		//store button
		org.engine.c.e.c showStore = new org.engine.c.e.c(storeX, 250,
                this.game.storeButtonRegion, vbo) {
			// Same press-then-release rule. The release opens StoreScene as a child of this
			// overlay, passing slot (levelNumber - 1) / 20, e.g. 3 for level 61.
			boolean pressed = false;
			@Override
			public boolean a(org.engine.e.b.a_2 pTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				super.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (pTouchEvent.e()) {
					if(game.clickSound != null)
						GameManager.getInstance().clickSound.e();
					pressed = true;
				}else if (pTouchEvent.f() && pressed) {
					pressed = false;
                    PauseScene.this.a(new StoreScene(camera, game, PauseScene.this.vbo,
                                    PauseScene.this, PauseScene.this.engine, false,
                                    (levelNumber - 1) / 20, null, false), false, true,
                            true);
				}
				return true;
			}
		};
		
		achievements.g(0.6f);
		leaderboards.g(0.6f);
		showStore.g(0.6f);
		layer.c(achievements);
		layer.c(leaderboards);
		layer.c(showStore);

		//register touch areas
		this.a((org.engine.c.c.d) achievements);
		this.a((org.engine.c.c.d) leaderboards);
		this.a((org.engine.c.c.d) showStore);
		this.a((org.engine.c.c.d) resume);
		this.a((org.engine.c.c.d) restart);
		this.a((org.engine.c.c.d) showMap);

		layer.c(resume);
		layer.c(restart);
		layer.c(showMap);

		aL = true;
		this.c(layer);
		layer.a(new org.engine.c.a.a_2(1.0f,0.0f,1.0f));

		this.music = music;

	}
}
