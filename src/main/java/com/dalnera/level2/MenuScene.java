/*
 * Builds the main menu: a full-screen background, three menu buttons, ten animated coins, and the
 * sound and launch settings kept in SharedPreferences. Button taps arrive in a(pItem), which
 * matches each button's integer id against the action constants, so the id arithmetic in create()
 * decides which action a button fires. create() also reads shared GameManager state (isPaused,
 * playerName, menuMusic) and puts a fresh CountdownScene on the GameManager instance. Leaving the
 * scene through destroy() or the exit action ends the whole process.
 */
package com.dalnera.level2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.dalnera.GameActivity;
import com.dalnera.base.AdLoader;
import com.dalnera.base.BaseScene;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level.SoundSettingsScene;

import java.util.Random;

import org.engine.c.a.n;
import org.engine.c.a.o;
import org.engine.c.a.p;

/**
 * Menu scene
 */
public final class MenuScene extends BaseScene implements org.engine.c.c.b.a_2.a_3 {
	private org.engine.c.c.b.a_2 stage;
	/**
	 * Menu item ids. a(pItem) matches the value from pItem.b() against these, so a button's id
	 * must equal one of them to do anything, and an id outside 0 to 6 makes a(pItem) return false.
	 */
	private final int actionStart = 0, actionIdle = 1, actionExit = 2,
			actionOptions = 3, actionRate = 4, actionHelp = 5,
			actionMoreGames = 6;

	private SharedPreferences soundPrefs;

	private boolean firstLaunch = true;

    private SharedPreferences facebookPrefs;

    private org.engine.a.b.a_2 menuMusic;

    /*
	 * Load scene
	 */
	@Override
	public void create() {
		GameActivity activity = gameManager.activity;
		aL = true;

		// 600,352 is exactly half of 1200x704, the same area and centre the pause scene's restart
		// handler gives the camera.
		org.engine.c.e.e background = new org.engine.c.e.e(
				600f, 352f,
				1200f, 704f,
				gameManager.menuBackgroundRegion, this.vbo) {
			@Override
			protected void b(org.engine.opengl.util.c pGL, org.engine.b.a.b pPhysicsConstraintCamera) {
				super.b(pGL, pPhysicsConstraintCamera);
				pGL.c();
			}
		};
		c(background);

		// add stage
		stage = new org.engine.c.c.b.a_2(camera);
        // The id starts at 0, then +3 gives 3, then -1 gives 2. So the start-region button gets 0
        // (actionStart), the options-region button gets 3 (actionOptions) and the exit-region
        // button gets 2 (actionExit), whatever the variable names say.
        int itemId = 0;

        org.engine.c.c.b.b.b startItem = new org.engine.c.c.b.b.b(itemId,
                gameManager.startButtonRegion, vbo);
        org.engine.c.c.b.b.a_2 startButton = new org.engine.c.c.b.b.a.b(startItem);
        itemId += 3;
        org.engine.c.c.b.b.b exitItem = new org.engine.c.c.b.b.b(itemId,
                gameManager.optionsButtonRegion, vbo);
		org.engine.c.c.b.b.a_2 exitButton = new org.engine.c.c.b.b.a.b(exitItem);
        itemId += -1;
        org.engine.c.c.b.b.b aboutItem = new org.engine.c.c.b.b.b(itemId,
                gameManager.exitButtonRegion, vbo);
        org.engine.c.c.b.b.a_2 aboutButton = new org.engine.c.c.b.b.a.b(aboutItem);
		stage.a(startButton);
        stage.a(exitButton);
        stage.a(aboutButton);
		stage.d.a(stage);

		stage.aK = false;

		// All three buttons sit on one row at y 130: exit region at 320, start at 600 and options
		// at 880, so start is centred on the 1200 width.
		startButton.b(600, 130);
        exitButton.b(880, 130);
        aboutButton.b(320, 130);
		stage.c = this;

		// Coin i sits at (px[i], py[i]), so both arrays must keep ten entries to match the loop
		// bound of 10.
		float px[] = { 410, 314, 450, 530, 670, 750, 890, 640, 320, 790 },

		py[] = { 530, 370, 430, 370, 460, 370, 470, 360, 460, 450 };
		for (int i = 0; i < 10; i++) {
			org.engine.c.e.a_2 coin = new org.engine.c.e.a_2(px[i],
					py[i], gameManager.coinRegion, this.vbo);
			coin.g(0f);
			this.c(coin);
			Random r = new Random();
			p sparkle;
			org.engine.c.a.i sparkleLoop;
			// The second argument falls in [1, 3): nextInt(2) adds 0 or 1 and nextFloat adds a
			// value in [0, 1), e.g. 1 + 1 + 0.4 = 2.4.
			n grow = new n(0.06f,
                        1 + r.nextInt(2) + r.nextFloat());
			// The first value is (1 + nextInt(2)) * (1 + nextFloat()), which falls in [1, 4). For
			// example, nextInt 1 and nextFloat 0.5 give 2 * 1.5 = 3, so each coin gets its own
			// random timing.
			sparkle = new p(
					new org.engine.c.a.c((1 + r.nextInt(2))
							* (1 + r.nextFloat())), new o(0.6f,
							0, 0.35f), new o(0.6f,
							0.35f, 0, new org.engine.c.a.h.a_2() {
						@Override
						public void a(Object pItem) {
						}

						@Override
						public void a(org.engine.g.g.g pItem,
								Object pItemAttachedTo) {
						}
					}));
			sparkleLoop = new org.engine.c.a.i(sparkle);
			coin.a(new org.engine.c.a.i(grow));
			coin.a(sparkleLoop);
		}

		a(stage);

		// clear world reference
		camera.p = null;
		
		// The "sound" preferences hold a launch counter and the two volumes, and the counter rises
		// by one on every create().
		soundPrefs = GameManager.getInstance().activity.getSharedPreferences("sound", Activity.MODE_PRIVATE);
		
		//increase first start number
		soundPrefs.edit().putInt("firstStart",soundPrefs.getInt("firstStart", 0)+1).commit();
		
		//set music and effects sound volumes
		if(soundPrefs.getFloat("sound_music", -100f) < 0)
			soundPrefs.edit().putFloat("sound_music", 1.0f*0.2f).commit();
		// -100f marks a missing key, so any negative stored value is replaced: music by 0.2 just
		// above and effects by 1.0 here. Both are written before the volumes are read back for
		// gameScene.
		if(soundPrefs.getFloat("sound_effects", -100f) < 0)
			soundPrefs.edit().putFloat("sound_effects", 1.0f).commit();
		
		//music
		GameManager.getInstance().gameScene.d().a(soundPrefs.getFloat("sound_music", 1f));

		//effects
		GameManager.getInstance().gameScene.c().a(soundPrefs.getFloat("sound_effects", 1f));
		
		// The dialog is built inside runOnUiThread because Android dialogs must be shown from the
		// UI thread. Its message is playerName, with a single OK button that cancels it.
		if (gameManager.isPaused) {
			gameManager.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							gameManager.activity);
					builder.setTitle("Congrats!");
					builder.setMessage(gameManager.playerName);
					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					builder.show();
				}
			});
		}

        //show ad starts:
        final AdLoader adLoader = new AdLoader(gameManager.activity);

        //get the menu music
        menuMusic = GameManager.getInstance().menuMusic;

        //show ad if possible
        if(menuMusic!=null && !menuMusic.k()) menuMusic.e();
        //show ad ended


        facebookPrefs=this.activity.getSharedPreferences("facebook", Activity.MODE_PRIVATE);



        // Every menu load replaces the GameManager's countdownScene with a new instance.
        GameManager.getInstance().countdownScene = new CountdownScene(gameManager, vbo);


        // A separate "play_games" counter rises by one per menu creation, and a missing key counts
        // from 0.
        SharedPreferences playGamesPrefs = GameManager.getInstance().activity.getSharedPreferences("play_games", Activity.MODE_PRIVATE);
        int timesPlayed = playGamesPrefs.getInt("timesPlayedGP", 0);
        playGamesPrefs.edit().putInt("timesPlayedGP",timesPlayed+1).commit();
	}

	@Override
	public void destroy() {
        // The activity is shut down and then the whole process ends, so nothing after destroy()
        // runs.
        gameManager.activity.shutdown();
        System.exit(0);
	}

	@Override
	public int getSceneType() {
		return LevelScreenController.Phase.second;
	}

	@Override
	public void onPause() {
	}

	p currentModifier = null;
	/*
	 * Menu scene touch events support
	 */
	@Override
	public boolean a(org.engine.c.c.b.b.a_2 pItem) { 
		if(gameManager.clickSound != null)
			gameManager.clickSound.e();

        boolean handled = true;
        switch (pItem.b()) {
        case actionRate:
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id="
                            + activity.getPackageName())));
            break;
        case actionMoreGames:
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://search?q=pub:Example+Studio")));
            break;
        case actionExit:
            System.exit(0);
            break;
        case actionOptions:
            // Opens SoundSettingsScene, handing it this scene and the stage.
            a(new SoundSettingsScene(
                    vbo, this,
                    stage));
            break;
        case actionStart:

            // Start does not enter a level directly: it runs prepareLevels() and then opens the
            // level map.
            GameManager.getInstance().prepareLevels();

            LevelScreenController.getInstance().showMap(engine);

            break;
        case actionIdle:
            break;
        default:
            handled = false;
            break;
        }

        return handled;
	}

    /*
     * Exit game handling
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key, back included, unhandled by this scene.
        return false;
    }
}
