/*
 * Holds one process-wide instance that carries the game's textures, fonts, sounds, music, scene
 * references and settings flags as public fields for other classes to read and write. setup fills
 * in the game scene, activity, scene manager and camera, and must run before any code reads them,
 * such as the sound settings scene's constructor. prepareLevels builds its atlas on the first call
 * only. The release and unload methods call into engine objects and then request garbage
 * collection. disposeScene does its work later on the UI thread.
 */
package com.dalnera.game;

import com.google.android.gms.common.api.GoogleApiClient;
import com.dalnera.GameActivity;
import com.dalnera.level2.CountdownScene;
import com.dalnera.level2.LevelScene;
import com.dalnera.level2.LevelSelectScene;
import com.dalnera.level2.StoreScene;

import java.util.ArrayList;
import java.util.Random;

import org.engine.c.b_2;
import org.engine.d.b.m;
import org.engine.d.b.n;
import org.engine.opengl.d.e;

public final class GameManager {
    /**
     * Created eagerly when the class is initialised, so getInstance returns this same object on
     * every call and never returns null; the JVM's class-initialisation locking ensures it is
     * created once even when several threads are running.
     */
    private static final GameManager instance = new GameManager();
	public org.engine.opengl.a.a_2 labelFont;
	public org.engine.opengl.a.a_2 fontAtlas3;
	public LevelScene levelScene;
	public org.engine.opengl.c.c.c arrowSprite;
	public org.engine.opengl.c.c.c backTexture;
	public org.engine.opengl.c.c.b exitButtonRegion;
	public org.engine.opengl.c.c.c boostSprite;
	public org.engine.opengl.c.c.b backgroundTexture;
	public org.engine.opengl.c.c.b balloonTexture;
	public org.engine.opengl.c.c.c bossSprite;
	public org.engine.opengl.c.c.b bannerBox;
	public org.engine.opengl.c.c.c backButtonRegion;
	public org.engine.opengl.c.c.c bubbleSprite;
	public org.engine.opengl.c.c.b sliderTrackRegion;
	public org.engine.opengl.c.c.c sliderKnobRegion;
	public org.engine.opengl.c.a.a.c backgroundAtlas;
	public org.engine.opengl.c.a.a.c bonusBackgroundAtlas;
	public org.engine.opengl.c.a.a.c bossAtlas;
	public org.engine.opengl.c.a.a.c controlsAtlas;
	public org.engine.opengl.c.a.a.c destroyBlockAtlas;
	public org.engine.opengl.c.a.a.c enemyAtlas;
	public org.engine.opengl.c.a.a.c gameAtlas;
	public org.engine.opengl.c.a.a.c propsAtlas;
	public org.engine.opengl.c.c.c cactusSprite;
	public org.engine.opengl.c.c.c castleFireballSprite;
	public org.engine.opengl.c.c.c coinRegion;
	public org.engine.opengl.c.c.c coinTexture;
	public org.engine.opengl.c.c.b castleFinishSprite;
	public org.engine.opengl.c.c.b chain2Sprite;
	public org.engine.opengl.c.c.c crabSprite;
	public org.engine.opengl.c.c.c buyButtonRegion;
	public org.engine.opengl.c.c.c diamondTexture;
	public org.engine.opengl.c.c.c dPadButtonSprite;
	public org.engine.opengl.c.c.c flagWavingSprite;
	public org.engine.opengl.c.c.c gemSprite;
	public org.engine.opengl.c.c.c helpSprite;
	public org.engine.opengl.c.c.c restartButtonRegion;
	public org.engine.opengl.c.c.c levelSelectButtonRegion;
	public org.engine.opengl.c.c.c nextLevelButtonRegion;
	public org.engine.opengl.c.c.c flameBulletSprite;
	public org.engine.opengl.c.c.c trampolineSprite;
	public org.engine.opengl.c.c.c movingPlatformSprite;
	public org.engine.opengl.c.c.c introSprite;
	public org.engine.opengl.c.c.c keySprite;
	public org.engine.opengl.c.c.c levelButtonTexture;
	public org.engine.opengl.c.c.c jumpButtonRegion;
	public org.engine.opengl.c.c.c downButtonRegion;
	public org.engine.opengl.c.c.c shotButtonRegion;
	public org.engine.opengl.c.c.c lockSprite;
	public org.engine.opengl.c.c.c lockTexture;
	public org.engine.opengl.c.c.c mushroomAltTexture;
	public org.engine.opengl.c.c.c octopusSprite;
	public org.engine.opengl.c.c.c pageArrowTexture;
	public org.engine.opengl.c.c.c playerSprite;
	public org.engine.opengl.c.c.b chainSprite;
	public org.engine.opengl.c.c.b comboBox;
	public org.engine.opengl.c.c.b dPadSprite;
	public org.engine.opengl.c.c.b optionsButtonRegion;
	public org.engine.opengl.c.c.b flagStandSprite;
	public org.engine.opengl.c.c.b frameBox;
	public org.engine.opengl.c.c.c playTexture;
	public org.engine.opengl.c.c.b platformCircleRegion;
	public org.engine.opengl.c.c.c resetButton;
	public org.engine.opengl.c.c.c sawSprite;
	public org.engine.opengl.c.c.c seaBombSprite;
	public org.engine.opengl.c.c.c seaFishSprite;
	public org.engine.opengl.c.c.c settingsSprite;
	public org.engine.opengl.c.c.c shieldSprite;
	public org.engine.opengl.c.c.c starRegion;
	public org.engine.opengl.c.c.c starSprite;
	public org.engine.opengl.c.c.c starTexture;
	public org.engine.opengl.c.c.c platformsSprite;
	public org.engine.opengl.c.c.c snowballSprite;
	public org.engine.opengl.c.c.c bossBoneSprite;
	public org.engine.a.c.a_2 storeButtonSound;
	public org.engine.a.c.a_2 balloonSound;
	public org.engine.a.c.a_2 blockHitSound;
	public org.engine.a.c.a_2 buttonSound;
	public org.engine.a.c.a_2 chaseSound;
	public org.engine.a.c.a_2 clickSound;
	public org.engine.a.c.a_2 collectSound;
	public org.engine.a.c.a_2 defeatSound;
	public org.engine.a.c.a_2 finishSound;
	public org.engine.a.c.a_2 hitSound;
	public org.engine.a.c.a_2 hurrySound;
	public org.engine.a.c.a_2 impactSound;
	public org.engine.a.c.a_2 landSound;
	public org.engine.a.c.a_2 launchSound;
	public org.engine.a.c.a_2 mushroomSound;
	public org.engine.a.c.a_2 newHighScoreSound;
	public org.engine.a.c.a_2 platformLaunchSound;
	public org.engine.a.c.a_2 platformTriggerSound;
	public org.engine.a.c.a_2 powerDownSound;
	public org.engine.a.c.a_2 powerUpSound;
	public org.engine.a.c.a_2 respawnSound;
	public org.engine.a.c.a_2 slideSound;
	public org.engine.a.c.a_2 spikeSound;
	public org.engine.a.c.a_2 stompSound;
	public org.engine.a.c.a_2 sound24;
	public org.engine.opengl.c.c.c achievementsButtonRegion;
	public org.engine.opengl.c.c.c leaderboardsButtonRegion;
	public org.engine.opengl.c.c.c storeButtonRegion;
	public org.engine.opengl.c.c.c beetleSprite;
	public org.engine.opengl.c.c.c snailSprite;
	public org.engine.opengl.c.c.c hedgehogSprite;
	public org.engine.opengl.c.c.b levelIconTexture;
	public org.engine.opengl.c.c.b menuBackgroundRegion;
	public org.engine.opengl.c.c.c turtleSprite;
	public org.engine.opengl.c.a.a.a_2 extraAtlas;
	public org.engine.opengl.c.a.a.c textureCache;
	public org.engine.opengl.c.a.a.c atlas09;
	/**
	 * Package-private, unlike the other atlas fields; releaseMenuTextures uses it without a null
	 * check.
	 */
	org.engine.opengl.c.a.a.c menuCache;
	public org.engine.opengl.c.c.b mushroomTexture;
	public org.engine.opengl.c.c.c spiderSprite;
	public org.engine.opengl.c.c.c cannonSprite;
	public org.engine.opengl.c.c.c birdSprite;
	public org.engine.opengl.c.c.c vbirdSprite;
	public org.engine.opengl.c.c.c eggSprite;
	public org.engine.opengl.c.c.b startButtonRegion;
	public org.engine.opengl.c.c.c beeSprite;
	public org.engine.opengl.c.c.c frogSprite;
	public org.engine.opengl.c.a.a.c atlas10;
	public org.engine.opengl.c.c.b splashRegion;
	public org.engine.opengl.c.c.b storeBackgroundRegion;
	public org.engine.opengl.a.a_2 fontAtlas4;
	public org.engine.a.c.a_2 sound25;
	public org.engine.a.c.a_2 sound26;
	public org.engine.a.c.a_2 sound27;
	public org.engine.a.c.a_2 sound28;
	public org.engine.a.c.a_2 sound29;
	public org.engine.a.b.a_2 menuMusic;
	public org.engine.a.b.a_2 backgroundMusic;
	public org.engine.a.b.a_2 bonusMusic;
	public org.engine.a.b.a_2 bossMusic;
	public org.engine.a.b.a_2 fallScene;
	public org.engine.a.b.a_2 leftScene;
	public org.engine.a.b.a_2 rightScene;
	public org.engine.a.b.a_2 music08;
	public GoogleApiClient googleClient;
	public CountdownScene countdownScene;
	public int backgroundSet;
    public org.engine.b.a_2 gameScene;
	public GameActivity activity;
	public org.engine.b.a.a_2 sceneManager;
	public e camera;
	public float screenScale;
	public org.engine.opengl.a.a_2 fontAtlas;
    public boolean musicEnabled = false;
    public boolean sfxEnabled = false;
    public boolean ratePromptPostponed = false;
    public int selectedSlot = -1;
    public boolean soundOn = true;
    public LevelSelectScene pendingDialog = null;
    public StoreScene handler = null;
    /**
     * These defaults hold until some code assigns other values; the sound settings scene halves
     * screenWidth to find its centre, so with 620 it lays out around x 310.
     */
    public float screenWidth = 620;
    public float screenHeight = 1000;
    public int lastScore = 0;
	public boolean isPaused = false;
	public String playerName = "";
	public boolean isLoaded = false;
	public int retryCount = 0;
	public float touchX = 0;
	public float touchY = 0;
	/**
	 * One shared Random, created with the singleton, for any code that wants random numbers.
	 */
	public Random random = new Random();
	public boolean adsShown = false;
	public boolean tutorialDone = false;
	public org.engine.a.c.a_2 pendingSound = null;
    /**
     * Starts as an empty list rather than null, so code can add to it or iterate it before any
     * region is stored.
     */
    public ArrayList<org.engine.opengl.c.c.b> backgroundRegions = new ArrayList<org.engine.opengl.c.c.b>();
	/**
	 * Package-private with no accessor in this class, so only code in com.dalnera.game can read it
	 * directly.
	 */
	int currentLevel = 0;
	/**
	 * These boss sounds start as null, so code that plays them needs a null check, as the settings
	 * scene does for clickSound.
	 */
	public org.engine.a.c.a_2 boss1WalkSound = null;
	public org.engine.a.c.a_2 boss2WalkSound = null;
	public org.engine.a.c.a_2 boss2GroundSound = null;
	public org.engine.a.c.a_2 boss2JumpSound = null;
	public org.engine.a.c.a_2 boss2StartFightSound = null;
	public org.engine.a.c.a_2 boss5Sound = null;
	public org.engine.a.c.a_2 boss6AttackSound = null;
	public org.engine.a.c.a_2 boss7CatchSound = null;
	public org.engine.a.c.a_2 boss7ShotSound = null;
	public org.engine.opengl.c.c.c flyingFishSprite;
	public org.engine.opengl.c.c.c storeItemsSprite;
	public org.engine.opengl.c.c.b underBonusBackground;

    /**
     * Calls g on menuCache and then asks for a collection; a null menuCache throws
     * NullPointerException, and System.gc is only a request that the runtime may ignore.
     */
    public final void releaseMenuTextures() {
        menuCache.g();
        System.gc();
    }

	public static void reset() {
	}

	/* Loads the level select's play, settings and help buttons; showMap loads the rest */
	public final void prepareLevels() {
		// The null check means the atlas and the three button regions are loaded only on the first
		// call; later calls reuse them.
		if (extraAtlas == null) {
			extraAtlas = new org.engine.opengl.c.a.a.a_2(activity.l_2.i, 512, 512, org.engine.opengl.c.f.b);
			// Receives the folder before the three loads below, which pass only bare file names,
			// so keep this call ahead of them.
			org.engine.opengl.c.a.a.b.a("gfx/level_select/");
			playTexture = org.engine.opengl.c.a.a.b.a(extraAtlas, activity, "play_button.png", 2, 1);
			settingsSprite = org.engine.opengl.c.a.a.b.a(extraAtlas, activity, "settings_button.png", 2, 1);
			helpSprite = org.engine.opengl.c.a.a.b.a(extraAtlas, activity, "help_button.png", 2, 1);
		}
		// Runs on every call, including calls where the atlas already existed.
		extraAtlas.f();
	}

    /**
     * Same pattern as releaseMenuTextures, applied to textureCache; a null textureCache throws
     * NullPointerException.
     */
    public final void releaseGameTextures() {
        textureCache.g();
        System.gc();
    }

	/* Detaches and disposes the scene's children and the scene itself on the UI thread */
	public final void disposeScene(final org.engine.c.c.e levelScene) {
		// When called from another thread, runOnUiThread only queues the Runnable, so this method
		// can return before any disposal has happened; callers must not assume the scene is gone
		// on return.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Each child has its own try so one failing child does not stop the loop; the
					// outer try covers M() itself.
					// From the last child down, as each one detaches itself.
					for (int i = levelScene.M() - 1; i >= 0; i--) {
						try {
							b_2 child = levelScene
									.c(i);
							child.N();
							child.V();
						} catch (Exception e7) {
						}
					}
				} catch (Exception e7) {
				}
				// Kept in its own try so failures in the child loop never skip it; an exception
				// from any call here skips every call after it, including System.gc, and is
				// silently dropped.
				try {
					levelScene.p();
					levelScene.o();
					levelScene.R();
					levelScene.Q();
					levelScene.O();
					levelScene.N();
					levelScene.q();
					levelScene.V();
					System.gc();
				} catch (Exception e6) {
				}
			}
		});

	}

    /**
     * Visits every element of physicsEngine.e and calls g on its d field; an empty collection does
     * nothing, and a null d throws NullPointerException before any later elements are reached.
     */
    public static void unloadTextures(n physicsEngine) {
		for (m body : physicsEngine.e) {
			body.d.g();
		}
    }

	/**
	 * Must run before any code reads these four fields; the sound settings scene uses activity,
	 * camera, sceneManager and gameScene in its constructor. Calling it again replaces all four.
	 */
	public static void setup(final org.engine.b.a_2 gameScene, final GameActivity activity,
			final org.engine.b.a.a_2 sceneManager, final e camera) {
		GameManager.getInstance().gameScene = gameScene;
		GameManager.getInstance().activity = activity;
		GameManager.getInstance().sceneManager = sceneManager;
		GameManager.getInstance().camera = camera;
    }

	/**
	 * Writes the given scene into the singleton's levelScene field, replacing any earlier one; a
	 * null argument clears it.
	 */
	public static void setSaveListener(LevelScene levelScene) {
		instance.levelScene = levelScene;
    }

	public static GameManager getInstance() {

		return instance;
    }
}
