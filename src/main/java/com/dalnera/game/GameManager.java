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

/**
 * Process-wide holder for loaded textures, sounds, music, scene references and settings. Fields
 * are public and written by callers; nothing here guards concurrent access.
 */
public final class GameManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameManager instance = new GameManager();
	public org.engine.opengl.a.a_2 fontAtlas2;
	public org.engine.opengl.a.a_2 fontAtlas3;
	public LevelScene saveListener;
	public org.engine.opengl.c.c.c tiledRegion01;
	public org.engine.opengl.c.c.c tiledRegion02;
	public org.engine.opengl.c.c.b region01;
	public org.engine.opengl.c.c.c tiledRegion03;
	public org.engine.opengl.c.c.b region02;
	public org.engine.opengl.c.c.b region03;
	public org.engine.opengl.c.c.c tiledRegion04;
	public org.engine.opengl.c.c.b region04;
	public org.engine.opengl.c.c.c backButtonRegion;
	public org.engine.opengl.c.c.c tiledRegion05;
	public org.engine.opengl.c.c.b sliderTrackRegion;
	public org.engine.opengl.c.c.c sliderKnobRegion;
	public org.engine.opengl.c.a.a.c atlas01;
	public org.engine.opengl.c.a.a.c atlas02;
	public org.engine.opengl.c.a.a.c atlas03;
	public org.engine.opengl.c.a.a.c atlas04;
	public org.engine.opengl.c.a.a.c atlas05;
	public org.engine.opengl.c.a.a.c atlas06;
	public org.engine.opengl.c.a.a.c atlas07;
	public org.engine.opengl.c.a.a.c atlas08;
	public org.engine.opengl.c.c.c tiledRegion06;
	public org.engine.opengl.c.c.c tiledRegion07;
	public org.engine.opengl.c.c.c tiledRegion08;
	public org.engine.opengl.c.c.c tiledRegion09;
	public org.engine.opengl.c.c.b region05;
	public org.engine.opengl.c.c.b region06;
	public org.engine.opengl.c.c.c tiledRegion10;
	public org.engine.opengl.c.c.c tiledRegion11;
	public org.engine.opengl.c.c.c tiledRegion12;
	public org.engine.opengl.c.c.c tiledRegion13;
	public org.engine.opengl.c.c.c tiledRegion14;
	public org.engine.opengl.c.c.c tiledRegion15;
	public org.engine.opengl.c.c.c tiledRegion16;
	public org.engine.opengl.c.c.c tiledRegion17;
	public org.engine.opengl.c.c.c tiledRegion18;
	public org.engine.opengl.c.c.c tiledRegion19;
	public org.engine.opengl.c.c.c tiledRegion20;
	public org.engine.opengl.c.c.c tiledRegion21;
	public org.engine.opengl.c.c.c tiledRegion22;
	public org.engine.opengl.c.c.c tiledRegion23;
	public org.engine.opengl.c.c.c tiledRegion24;
	public org.engine.opengl.c.c.c tiledRegion25;
	public org.engine.opengl.c.c.c tiledRegion26;
	public org.engine.opengl.c.c.c tiledRegion27;
	public org.engine.opengl.c.c.c tiledRegion28;
	public org.engine.opengl.c.c.c tiledRegion29;
	public org.engine.opengl.c.c.c tiledRegion30;
	public org.engine.opengl.c.c.c tiledRegion31;
	public org.engine.opengl.c.c.c tiledRegion32;
	public org.engine.opengl.c.c.c tiledRegion33;
	public org.engine.opengl.c.c.c tiledRegion34;
	public org.engine.opengl.c.c.b region07;
	public org.engine.opengl.c.c.b region08;
	public org.engine.opengl.c.c.b region09;
	public org.engine.opengl.c.c.b region10;
	public org.engine.opengl.c.c.b region11;
	public org.engine.opengl.c.c.b region12;
	public org.engine.opengl.c.c.c tiledRegion35;
	public org.engine.opengl.c.c.b region13;
	public org.engine.opengl.c.c.c tiledRegion36;
	public org.engine.opengl.c.c.c tiledRegion37;
	public org.engine.opengl.c.c.c tiledRegion38;
	public org.engine.opengl.c.c.c tiledRegion39;
	public org.engine.opengl.c.c.c tiledRegion40;
	public org.engine.opengl.c.c.c tiledRegion41;
	public org.engine.opengl.c.c.c tiledRegion42;
	public org.engine.opengl.c.c.c tiledRegion43;
	public org.engine.opengl.c.c.c tiledRegion44;
	public org.engine.opengl.c.c.c tiledRegion45;
	public org.engine.opengl.c.c.c tiledRegion46;
	public org.engine.opengl.c.c.c tiledRegion47;
	public org.engine.a.c.a_2 sound01;
	public org.engine.a.c.a_2 sound02;
	public org.engine.a.c.a_2 sound03;
	public org.engine.a.c.a_2 sound04;
	public org.engine.a.c.a_2 sound05;
	public org.engine.a.c.a_2 clickSound;
	public org.engine.a.c.a_2 sound06;
	public org.engine.a.c.a_2 sound07;
	public org.engine.a.c.a_2 sound08;
	public org.engine.a.c.a_2 sound09;
	public org.engine.a.c.a_2 sound10;
	public org.engine.a.c.a_2 sound11;
	public org.engine.a.c.a_2 sound12;
	public org.engine.a.c.a_2 sound13;
	public org.engine.a.c.a_2 sound14;
	public org.engine.a.c.a_2 sound15;
	public org.engine.a.c.a_2 sound16;
	public org.engine.a.c.a_2 sound17;
	public org.engine.a.c.a_2 sound18;
	public org.engine.a.c.a_2 sound19;
	public org.engine.a.c.a_2 sound20;
	public org.engine.a.c.a_2 sound21;
	public org.engine.a.c.a_2 sound22;
	public org.engine.a.c.a_2 sound23;
	public org.engine.a.c.a_2 sound24;
	public org.engine.opengl.c.c.c tiledRegion48;
	public org.engine.opengl.c.c.c tiledRegion49;
	public org.engine.opengl.c.c.c tiledRegion50;
	public org.engine.opengl.c.c.c tiledRegion51;
	public org.engine.opengl.c.c.c tiledRegion52;
	public org.engine.opengl.c.c.c tiledRegion53;
	public org.engine.opengl.c.c.b region14;
	public org.engine.opengl.c.c.b region15;
	public org.engine.opengl.c.c.c tiledRegion54;
	public org.engine.opengl.c.a.a.a_2 extraAtlas;
	public org.engine.opengl.c.a.a.c textureCache;
	public org.engine.opengl.c.a.a.c atlas09;
	org.engine.opengl.c.a.a.c menuCache;
	public org.engine.opengl.c.c.b region16;
	public org.engine.opengl.c.c.c tiledRegion55;
	public org.engine.opengl.c.c.c tiledRegion56;
	public org.engine.opengl.c.c.c tiledRegion57;
	public org.engine.opengl.c.c.c tiledRegion58;
	public org.engine.opengl.c.c.c tiledRegion59;
	public org.engine.opengl.c.c.b region17;
	public org.engine.opengl.c.c.c tiledRegion60;
	public org.engine.opengl.c.c.c tiledRegion61;
	public org.engine.opengl.c.a.a.c atlas10;
	public org.engine.opengl.c.c.b region18;
	public org.engine.opengl.c.c.b region19;
	public org.engine.opengl.a.a_2 fontAtlas4;
	public org.engine.a.c.a_2 sound25;
	public org.engine.a.c.a_2 sound26;
	public org.engine.a.c.a_2 sound27;
	public org.engine.a.c.a_2 sound28;
	public org.engine.a.c.a_2 sound29;
	public org.engine.a.b.a_2 music01;
	public org.engine.a.b.a_2 music02;
	public org.engine.a.b.a_2 music03;
	public org.engine.a.b.a_2 music04;
	public org.engine.a.b.a_2 music05;
	public org.engine.a.b.a_2 music06;
	public org.engine.a.b.a_2 music07;
	public org.engine.a.b.a_2 music08;
	public GoogleApiClient googleClient;
	public CountdownScene profileData;
	public int level;
    public org.engine.b.a_2 gameScene;
	public GameActivity activity;
	public org.engine.b.a.a_2 sceneManager;
	public e camera;
	public float screenScale;
	public org.engine.opengl.a.a_2 fontAtlas;
    public boolean musicEnabled = false;
    public boolean sfxEnabled = false;
    public boolean vibrationEnabled = false;
    public int selectedSlot = -1;
    public boolean soundOn = true;
    public LevelSelectScene pendingDialog = null;
    public StoreScene pendingMenu = null;
    /**
     * Defaults used until overwritten. SoundSettingsScene centers its controls on half of
     * screenWidth, 310 with this value.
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
	 * One Random shared by all callers.
	 */
	public Random random = new Random();
	public boolean adsShown = false;
	public boolean tutorialDone = false;
	public org.engine.a.c.a_2 pendingSound = null;
    /**
     * ArrayList is not synchronized; use from more than one thread needs outside locking.
     */
    public ArrayList<org.engine.opengl.c.c.b> activeButtons = new ArrayList<org.engine.opengl.c.c.b>();
	int currentLevel = 0;
	public org.engine.a.c.a_2 sampleA = null;
	public org.engine.a.c.a_2 sampleB = null;
	public org.engine.a.c.a_2 sampleC = null;
	public org.engine.a.c.a_2 sampleD = null;
	public org.engine.a.c.a_2 sampleE = null;
	public org.engine.a.c.a_2 sampleF = null;
	public org.engine.a.c.a_2 sampleG = null;
	public org.engine.a.c.a_2 sampleH = null;
	public org.engine.a.c.a_2 sampleI = null;

    /**
     * menuCache must be assigned first, or this throws NullPointerException. System.gc() is only a
     * request to the VM.
     */
    public final void unloadMenuCache() {
        menuCache.g();
        System.gc();
    }

	public static void reset() {
	}

    /**
     * Same precondition here for textureCache.
     */
    public final void unloadTextureCache() {
        textureCache.g();
        System.gc();
    }

	/* Detaches and disposes the scene's children and the scene itself on the UI thread */
	public final void disposeScene(final org.engine.c.c.e levelScene) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Each child has its own try so one failing child does not stop the loop; the
					// outer try covers M() itself.
					for (int i = 0; i < levelScene.M(); i++) {
						try {
							b_2 fireball = levelScene
									.c(i);
							fireball.N();
							fireball.V();
						} catch (Exception e7) {
						}
					}
				} catch (Exception e7) {
				}
				// An exception stops the remaining calls in this sequence and is swallowed;
				// nothing reports it.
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
     * Calls g() on the d field of every element of physicsEngine.e; a null element throws and
     * stops the loop.
     */
    public static void unloadTextures(n physicsEngine) {
		for (m body : physicsEngine.e) {
			body.d.g();
		}
    }

	/**
	 * Must run before any scene is built: SoundSettingsScene reads activity and camera from the
	 * instance in its constructor.
	 */
	public static void setup(final org.engine.b.a_2 gameScene, final GameActivity activity,
			final org.engine.b.a.a_2 sceneManager, final e camera) {
		GameManager.getInstance().gameScene = gameScene;
		GameManager.getInstance().activity = activity;
		GameManager.getInstance().sceneManager = sceneManager;
		GameManager.getInstance().camera = camera;
    }

	/**
	 * Replaces any previous listener; null clears it.
	 */
	public static void setSaveListener(LevelScene levelScene) {
		instance.saveListener = levelScene;
    }

	public static GameManager getInstance() {

		return instance;
    }
}
