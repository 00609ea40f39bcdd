package com.dalnera;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.KeyEvent;

import billing.BillingHelper;
import billing.BillingResult;

import com.adnetwork.AdView;
import com.dalnera.base.BaseScene;
import com.dalnera.game.GameManager;
import com.dalnera.game.LevelScreenController;
import com.dalnera.level2.LoadingScene;
import com.dalnera.level2.MenuScene;
import com.dalnera.level2.SplashScene;
import com.google.android.gms.common.api.GoogleApiClient;
import com.offerwall.Offerwall;

import java.io.IOException;

import org.engine.opengl.c.a.a.b;
import org.engine.opengl.c.a.a.c;
import org.engine.opengl.c.f;

/**
 * The game's activity: a 1200 x 704 camera, the resources no screen loads itself, the splash and
 * then the main menu, and the Back key handed to the current screen.
 */
public class GameActivity extends org.engine.ui.BaseGameActivity {
	public AdHelper adHelper;
	public AdView adView;
	public BillingHelper billingHelper;
	public BillingHelper.OnPurchaseFinishedListener purchaseListener;
	public com.facebook.e callbackManager;
	public Offerwall offerwall;
	/**
	 * LevelScreenController passes false when level select opens and true when the menu comes back.
	 */
	public boolean menuShown = true;

	@Override
	protected org.engine.b.a.a_2 onCreateCamera() {
		return new org.engine.b.a.a_2(0, 0, 1200, 704);
	}

	@Override
	protected void onCreateResources() {
		// GameManager.setup must run before the first scene and the first LevelScreenController use.
		GameManager.setup(l_2, this, l_2.getCamera(), new org.engine.opengl.d.e());
		final GameManager game = GameManager.getInstance();

		adHelper = new AdHelper(this);
		adView = new AdView();
		offerwall = new Offerwall();
		callbackManager = new com.facebook.b.f();
		game.googleClient = new GoogleApiClient();
		billingHelper = new BillingHelper(this);
		billingHelper.startSetup();
		purchaseListener = new BillingHelper.OnPurchaseFinishedListener() {
			@Override
			public void onPurchaseFinished(final BillingResult result, final String sku) {
				if (!result.isSuccess()) {
					return;
				}
				final SharedPreferences bought = getSharedPreferences("in_app_billing_prefs", MODE_PRIVATE);
				final SharedPreferences playGames = getSharedPreferences("play_games", MODE_PRIVATE);
				if (sku.startsWith("unlock_world_")) {
					// World n is page n - 1 of level select.
					bought.edit().putBoolean("world_unlocked" + (Integer.parseInt(sku.substring(13)) - 1), true).commit();
				} else if (sku.equals("remove_ads")) {
					bought.edit().putBoolean("remove_ads", true).commit();
				} else {
					// The coin packs, as the store titles them: mushroom 1000, flower 5000, star 10000.
					final int coins = sku.equals("mushroom") ? 1000 : sku.equals("flower") ? 5000 : 10000;
					playGames.edit().putInt("coinsCollectedGP", playGames.getInt("coinsCollectedGP", 0) + coins).commit();
					if (game.handler != null) {
						game.handler.refreshCoinLabel();
					}
				}
			}
		};

		// The main menu's atlas: LevelScreenController releases it for level select and the levels
		// and loads it again on the way back to the menu.
		game.textureCache = new c(l_2.i, 1024, 1024, f.b);
		b.a("gfx/menu/");
		game.splashRegion = b.a(game.textureCache, this, "splash.png");
		game.menuBackgroundRegion = b.a(game.textureCache, this, "menu_background.png");
		game.startButtonRegion = b.a(game.textureCache, this, "button_start.png");
		game.optionsButtonRegion = b.a(game.textureCache, this, "button_options.png");
		game.exitButtonRegion = b.a(game.textureCache, this, "button_exit.png");
		game.coinRegion = b.a(game.textureCache, this, "coin.png", 4, 1);
		game.backButtonRegion = b.a(game.textureCache, this, "back_button.png", 2, 1);
		game.sliderTrackRegion = b.a(game.textureCache, this, "slider_track.png");
		game.sliderKnobRegion = b.a(game.textureCache, this, "slider_knob.png", 2, 1);
		build(game.textureCache);

		// Kept loaded: the loading and level-select background, the store and the overlay buttons.
		final c common = new c(l_2.i, 1024, 1024, f.b);
		game.backgroundTexture = b.a(common, this, "levels_background.png");
		game.storeBackgroundRegion = b.a(common, this, "store_background.png");
		game.storeItemsSprite = b.a(common, this, "store_items.png", 9, 1);
		game.buyButtonRegion = b.a(common, this, "buy_button.png", 2, 1);
		game.achievementsButtonRegion = b.a(common, this, "achievements_button.png", 2, 1);
		game.leaderboardsButtonRegion = b.a(common, this, "leaderboards_button.png", 2, 1);
		game.storeButtonRegion = b.a(common, this, "store_button.png", 2, 1);
		// BonusBlock's flower for a powered player: the image showLevel loads as bubbleSprite.
		b.a("gfx/game/");
		game.mushroomAltTexture = b.a(common, this, "flower_shot.png", 4, 1);
		build(common);

		game.fontAtlas = new org.engine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 48);
		game.labelFont = new org.engine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 64);

		org.engine.a.c.b.a("mfx/");
		try {
			game.clickSound = org.engine.a.c.b.a(l_2.c(), this, "click.ogg");
			game.buttonSound = org.engine.a.c.b.a(l_2.c(), this, "button.ogg");
			game.storeButtonSound = org.engine.a.c.b.a(l_2.c(), this, "store_button.ogg");
			game.collectSound = org.engine.a.c.b.a(l_2.c(), this, "collect.ogg");
			game.mushroomSound = org.engine.a.c.b.a(l_2.c(), this, "mushroom.ogg");
			game.balloonSound = org.engine.a.c.b.a(l_2.c(), this, "balloon.ogg");
			game.hurrySound = org.engine.a.c.b.a(l_2.c(), this, "hurry.ogg");
			game.newHighScoreSound = org.engine.a.c.b.a(l_2.c(), this, "new_highscore.ogg");
			game.powerUpSound = org.engine.a.c.b.a(l_2.c(), this, "power_up.ogg");
			game.powerDownSound = org.engine.a.c.b.a(l_2.c(), this, "power_down.ogg");
			game.respawnSound = org.engine.a.c.b.a(l_2.c(), this, "respawn.ogg");
			game.finishSound = org.engine.a.c.b.a(l_2.c(), this, "finish.ogg");
			game.blockHitSound = org.engine.a.c.b.a(l_2.c(), this, "block_hit.ogg");
			game.platformTriggerSound = org.engine.a.c.b.a(l_2.c(), this, "platform_trigger.ogg");
			game.platformLaunchSound = org.engine.a.c.b.a(l_2.c(), this, "platform_launch.ogg");
			game.stompSound = org.engine.a.c.b.a(l_2.c(), this, "stomp.ogg");
			game.launchSound = org.engine.a.c.b.a(l_2.c(), this, "launch.ogg");
			game.chaseSound = org.engine.a.c.b.a(l_2.c(), this, "chase.ogg");
			game.landSound = org.engine.a.c.b.a(l_2.c(), this, "land.ogg");
			game.impactSound = org.engine.a.c.b.a(l_2.c(), this, "impact.ogg");
			game.slideSound = org.engine.a.c.b.a(l_2.c(), this, "slide.ogg");
			game.spikeSound = org.engine.a.c.b.a(l_2.c(), this, "spike.ogg");
			game.hitSound = org.engine.a.c.b.a(l_2.c(), this, "hit.ogg");
			game.defeatSound = org.engine.a.c.b.a(l_2.c(), this, "defeat.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		game.menuMusic = music("menu.ogg");
		game.backgroundMusic = music("level_select.ogg");
		game.bonusMusic = music("bonus.ogg");
		game.bossMusic = music("boss.ogg");
		game.fallScene = music("fall_scene.ogg");
		game.leftScene = music("left_scene.ogg");
		game.rightScene = music("right_scene.ogg");
	}

	private org.engine.a.b.a_2 music(final String file) {
		final org.engine.a.b.a_2 music = new org.engine.a.b.a_2(l_2.d(), "mfx/" + file);
		music.a(true);
		return music;
	}

	private static void build(final c atlas) {
		try {
			atlas.a(new org.engine.opengl.c.a.b.a.a_2(1, 1));
			atlas.f();
		} catch (final org.engine.opengl.c.a.b.a.b.a_2 e) {
			org.engine.g.d.a_2.b();
		}
	}

	@Override
	protected org.engine.c.c.e onCreateScene() {
		final SplashScene splash = new SplashScene();
		LevelScreenController.getInstance().setScreen(splash);
		// The splash plays for 3 s; then the menu takes its place, and the menu is where
		// backToLevelSelect returns to.
		l_2.a(new org.engine.b.b.b.b(3f, new org.engine.b.b.b.a_2() {
			@Override
			public void a(final org.engine.b.b.b.b timer) {
				l_2.b(timer);
				final LevelScreenController screens = LevelScreenController.getInstance();
				screens.loadingScreen = new LoadingScene();
				screens.levelSelectScreen = new MenuScene();
				screens.setScreen(screens.levelSelectScreen);
				splash.onPause();
			}
		}));
		return splash;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final BaseScene screen = LevelScreenController.getInstance().currentScreen;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			screen.destroy();
			return true;
		}
		return screen.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	public void setMenuShown(final boolean menuShown) {
		this.menuShown = menuShown;
	}

	public void showAd() {
		adHelper.showAd(adView);
	}

	/**
	 * Told when the game-over screen opens; nothing else waits on it.
	 */
	public void onGameOver() {
	}

	/**
	 * Told when the pause screen opens; nothing else waits on it.
	 */
	public void onGamePaused() {
	}

	/**
	 * Called by the menu's Back before the process exits.
	 */
	public void shutdown() {
		billingHelper.dispose();
		finish();
	}
}
