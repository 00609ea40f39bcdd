/*
 * Builds the game-over overlay on one layer: a half-transparent backdrop sized to the screen, the
 * given message, a replay button and a back-to-map button, plus achievements, leaderboards and
 * store buttons. The camera, engine, level scene and level index stored by the constructor are
 * what the buttons later use. Replay and back both reset the camera and dispose the level scene
 * and this scene, then hand the engine to LevelScreenController. The nested button classes act on
 * a release only after a press.
 */
package com.dalnera.level2;

import com.chupabile.superWax.R;
import com.google.android.gms.games.Games;
import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;

import org.engine.c.f.b_2;

public final class GameOverScene extends org.engine.c.c.e {

    // Game engine controller
    GameManager game;
    org.engine.opengl.d.e vbo;
    org.engine.b.a_2 engine;
    private String message;
    int levelIndex;

    LevelScene levelScene;
    org.engine.b.a.a_2 camera;

    public GameOverScene(org.engine.b.a.a_2 pCamera, GameManager game, org.engine.opengl.d.e pVbo, LevelScene pLevelScene, org.engine.b.a_2 pEngine, int pLevelIndex, String pMessage) {
        super();
        this.camera = pCamera;
        this.game = game;
        this.vbo = pVbo;
        this.levelScene = pLevelScene;
        this.engine = pEngine;
        this.levelIndex = pLevelIndex;
        this.message = pMessage;

        // The ad is shown only when the resource text is exactly "true"; any other value,
        // including a different case, skips it.
        if(game.activity.getString(R.string.show_ad_in_game_over_scene).equals("true")){
            GameManager.getInstance().activity.showAd();
        }

        // onGameOver runs in the constructor, so every new GameOverScene triggers it once.
        this.game.activity.onGameOver();


        this.game.soundOn = true;
        GameActivity activity = this.game.activity;

        this.aK = false;

        //The center layer
        org.engine.c.a_2 centerLayer = new org.engine.c.a_2();
        centerLayer.b(this.camera.m(), this.camera.n());
        centerLayer.h(0f);

        //Background with low transparency
        float width = this.game.screenWidth;
        float height = this.game.screenHeight;
        org.engine.c.b.b background = new org.engine.c.b.b(0,0,width,height, this.vbo);
        background.a(org.engine.g.a.c.a_2.b_3);
        background.h(0.5f);

        centerLayer.c(background);
        //Add the message text
        centerLayer.c(new b_2(0,0,this.game.fontAtlas, this.message, this.vbo));


        //Button for replaying the level
        org.engine.c.e.c replayButton = new org.engine.c.e.c(-120,-250, this.game.restartButtonRegion, this.vbo) {

            @Override
            public boolean a(org.engine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                             float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                //ACTION_UP
                if (pSceneTouchEvent.f()) {
                    // The camera is reset and recentred at (600, 352) before the level is rebuilt.
                    // The back button instead passes null first and recentres at (600, 240).
                    camera.a(0, 1200, 704);
                    camera.p = null;

                    camera.a(600, 352);
                    // levelScene is disposed and this scene detached before startLevel, which
                    // reuses the same engine and levelIndex.
                    levelScene.dispose();
                    game.disposeScene(GameOverScene.this);
                    LevelScreenController.getInstance().startLevel(engine, levelIndex);
                }

                //ACTION_DOWN
                else if (pSceneTouchEvent.e()) {
                    //Play the sound
                    if (game.clickSound != null) game.clickSound.e();
                }

                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        //Previous button for going back to the levels menu
        org.engine.c.e.c backLevelsMenu = new org.engine.c.e.c(120,-250, this.game.levelSelectButtonRegion, this.vbo) {

            @Override
            public boolean a(org.engine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                             float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                //ACTION_UP
                if (pSceneTouchEvent.f()) {
                    camera.a((org.engine.b.a.a.a_2) null);
                    camera.a(0, 1200, 704);
                    camera.p = null;
                    camera.a(600, 240);
                    //Keep track of the slot currently selected
                    game.selectedSlot = (levelIndex-1)/20;
                    // Unlike replay, GameManager.reset() runs before the disposals, and isLoaded
                    // is cleared before showMap.
                    GameManager.reset();
                    levelScene.dispose();
                    game.disposeScene(GameOverScene.this);
                    //Empty heavy resources
                    game.isLoaded = false;

                    LevelScreenController.getInstance().showMap(engine);
                }

                //ACTION_DOWN
                else if (pSceneTouchEvent.e()) {
                    //Play the sound
                    if (game.clickSound != null) game.clickSound.e();
                }

                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // Default x positions for the three top buttons, 120 apart.
        float achievementsX = -120;
        float leaderboardsX = 0;
        float storeX = 120;

        // With sfxEnabled set, the achievements and leaderboards buttons move to x -1000, far left
        // of the rest, and the store button takes x 0.
        if(game.sfxEnabled){
            achievementsX = -1000;
            leaderboardsX = -1000;
            storeX = 0;
        }


        achieButton achievSprite = new achieButton(achievementsX,250, this.game.achievementsButtonRegion,  this.vbo);

        leadButton leadSprite = new leadButton(leaderboardsX,250, this.game.leaderboardsButtonRegion,  this.vbo);

        tab tabSprite = new tab(storeX,250, this.game.storeButtonRegion,  this.vbo);

        this.a((org.engine.c.c.d) achievSprite);
        this.a((org.engine.c.c.d) leadSprite);
        this.a((org.engine.c.c.d) tabSprite);


        //Add them ALL
        achievSprite.g(0.6f);
        leadSprite.g(0.6f);
        tabSprite.g(0.6f);
        centerLayer.c(achievSprite);
        centerLayer.c(leadSprite);
        centerLayer.c(tabSprite);

        this.a((org.engine.c.c.d) replayButton); this.a((org.engine.c.c.d) backLevelsMenu);
        centerLayer.c(replayButton);
        centerLayer.c(backLevelsMenu);

        this.aL = true;
        this.c(centerLayer);

        centerLayer.a(new org.engine.c.a.a_2(1, 0, 1));



    }

    /**
     * Store button. pressed is set on e() and never cleared, so the first release opens the store
     * only after a press on this button, but once pressed, any later release does too.
     */
    public class tab extends org.engine.c.e.c{

        boolean pressed = false;


        public tab(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,
                   org.engine.opengl.d.e pBuffer) {
            super(pX, pY, pTextureRegion, pBuffer);
        }

        @Override
        public boolean a(org.engine.e.b.a_2 pSceneTouchEvent,
                                  float pTouchAreaLocalX, float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if(pSceneTouchEvent.e()){
                if(game.clickSound != null){
                    GameManager.getInstance().clickSound.e();
                }

                pressed = true;
            }else if(pSceneTouchEvent.f() && pressed){

                // Opens a StoreScene for slot (levelIndex - 1) / 20, the same formula as the back
                // button, passing this scene and the engine.
                GameOverScene.this.a(new StoreScene(camera, game, vbo, GameOverScene.this, engine,
                        false, (levelIndex - 1) / 20, null, false), false, true, true);
            }

            // Returns true for every event, whichever branch ran.
            return true;
        }
    }

    /**
     * Achievements button, with the same press-then-release rule as tab.
     */
    public class achieButton extends org.engine.c.e.c{

        boolean pressed = false;


        public achieButton(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,
                           org.engine.opengl.d.e pBuffer) {
            super(pX, pY, pTextureRegion, pBuffer);
        }

        @Override
        public boolean a(org.engine.e.b.a_2 pSceneTouchEvent,
                                  float pTouchAreaLocalX, float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if(pSceneTouchEvent.e()){
                if(game.clickSound != null){
                    GameManager.getInstance().clickSound.e();
                }

                pressed = true;
            }else if(pSceneTouchEvent.f() && pressed){
                // A connected client opens the achievements screen under request code 1234567.
                // Otherwise this release only calls connect(), and opening the screen takes
                // another release once the client is connected.
                if (GameManager.getInstance().googleClient.isConnected()){
                    GameManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(game.googleClient), 1234567);
                } else {
                    GameManager.getInstance().googleClient.connect();
                }
            }

            return true;
        }
    }

    /**
     * Leaderboards button, built the same way as achieButton.
     */
    public class leadButton extends org.engine.c.e.c{

        boolean pressed = false;


        public leadButton(float pX, float pY, org.engine.opengl.c.c.c pTextureRegion,
                          org.engine.opengl.d.e pBuffer) {
            super(pX, pY, pTextureRegion, pBuffer);
        }

        @Override
        public boolean a(org.engine.e.b.a_2 pSceneTouchEvent,
                                  float pTouchAreaLocalX, float pTouchAreaLocalY) {
            super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            if(pSceneTouchEvent.e()){
                if(game.clickSound != null){
                    GameManager.getInstance().clickSound.e();
                }

                pressed = true;
            }else if(pSceneTouchEvent.f() && pressed){
                // Same as achievements but for all leaderboards, with request code 123456, and it
                // reaches googleClient through game instead of GameManager.getInstance().
                if (game.googleClient.isConnected()){
                    game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(game.googleClient), 123456);
                } else {
                    game.googleClient.connect();
                }
            }

            return true;
        }
    }

}
