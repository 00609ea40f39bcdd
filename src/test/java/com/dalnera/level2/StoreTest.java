package com.dalnera.level2;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.dalnera.GameRun;
import com.dalnera.game.GameManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/** From the start to level select, a wallet of the given coins, then the store button. */
	static GameRun openStore(int coins) {
		GameRun game = new GameRun();
		// The wallet is committed before the first run, so it is already stored when the game
		// starts.
		game.prefs("play_games").edit().putInt("coinsCollectedGP", coins).commit();
		game.run(4).tap(game.sprite("button_start.png")).run(2);
		return game.tap(1080, 120).run(0.5);
	}

	static StoreScene store(GameRun game) {
		// The store opens as a child scene over the current scene, so this cast fails if anything
		// else is open there.
		return (StoreScene) game.scene().getChildScene();
	}

	/** Item i's buy button (items in the store's order: 0 remove_ads ... 13 unlock_world_4). */
	static GameRun buy(GameRun game, int item) {
		// Buttons scrolled out of view stay in the list (its size stays 14 while dragging), so an
		// index keeps naming the same item.
		return game.tap(game.sprites("buy_button.png").get(item)).run(0.5);
	}

	/** Drags the store's row from fromX to toX, times times. */
	static GameRun drag(GameRun game, float fromX, float toX, int times) {
		// Each pass presses, moves and releases at height 400 with short runs between, so the row
		// shifts by toX − fromX until an edge stops it: dragging from 1000 to 500 takes the first
		// button from 150 to −350.
		for (int i = 0; i < times; i++)
			game.touch(MotionEvent.ACTION_DOWN, fromX, 400).run(0.05).touch(MotionEvent.ACTION_MOVE, toX, 400).run(0.05)
					.touch(MotionEvent.ACTION_UP, toX, 400).run(0.1);
		return game;
	}

	@Test
	public void storeShowsTheWalletScrollsWithinItsRowAndCloses() {
		GameRun game = openStore(500);
		assertEquals("Coins: 500", store(game).coinLabel.getText());
		List<org.engine.c.e.e> buys = game.sprites("buy_button.png");
		assertEquals(14, buys.size());
		drag(game, 1000, 500, 1);
		assertEquals(-350, buys.get(0).sceneX(), 1);
		drag(game, 1100, 100, 3);
		assertEquals("the last item stops at the right edge", 1050, buys.get(13).sceneX(), 1);
		drag(game, 100, 1100, 3);
		assertEquals("the first item stops at the left edge", 150, buys.get(0).sceneX(), 1);
		game.tap(game.sprite("help_button.png")).run(0.5);
		assertNull(game.scene().getChildScene());
		assertFalse(GameManager.getInstance().adsShown);
	}

	@Test
	public void coinItemSpendsExactlyItsCostThenNotEnoughCoins() {
		GameRun game = openStore(200);
		org.engine.c.e.e strawberry = game.sprites("buy_button.png").get(3);
		float x = strawberry.sceneX(), y = strawberry.sceneY();
		// Press and release come 0.5 s apart at the button's own point; the wallet stays at 200,
		// so a press held that long does not buy.
		game.touch(MotionEvent.ACTION_DOWN, x, y).run(0.5).touch(MotionEvent.ACTION_UP, x, y).run(0.5);
		assertEquals("a release 0.3 s after the press buys nothing", 200, game.prefs("play_games").getInt("coinsCollectedGP", -1));
		// Item 3 costs exactly the 200 held, so the wallet and label drop to 0, and the same item
		// then fails with the wallet left at 0.
		buy(game, 3);
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.prefs("play_games").getInt("coinsCollectedGP", -1));
		assertTrue(game.prefs("in_app_billing_prefs").getBoolean("mushroom", false));
		assertEquals("Coins: 0", store(game).coinLabel.getText());
		buy(game, 3);
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertEquals(0, game.prefs("play_games").getInt("coinsCollectedGP", -1));
	}

	@Test
	public void paidItemsEndUnpaidWithoutGrantAndTheListenerIsTold() {
		GameRun game = openStore(0);
		final List<Integer> results = new ArrayList<>();
		final billing.BillingHelper.OnPurchaseFinishedListener listener = game.activity.purchaseListener;
		// The wrapper records each response code and then hands the result on to the game's own
		// listener, so the game still handles both purchases.
		game.activity.purchaseListener = (result, sku) -> {
			results.add(result.response);
			listener.onPurchaseFinished(result, sku);
		};
		buy(game, 0);
		// Two drags of −1000 bring item 8 within reach; item 0 needed none.
		drag(game, 1100, 100, 2);
		buy(game, 8);
		assertEquals(List.of("remove_ads", "mushroom"), game.activity.billingHelper.service.buyIntentsAsked);
		assertEquals(List.of(-1005, -1005), results);
		assertFalse(game.prefs("in_app_billing_prefs").getBoolean("remove_ads", false));
		assertEquals(0, game.prefs("play_games").getInt("coinsCollectedGP", -1));
	}

	@Test
	public void paidPurchasesGrantCoinsAndOpenAWorldPage() {
		GameRun game = openStore(0);
		game.activity.billingHelper.service.setPaidForTest("mushroom");
		game.activity.billingHelper.service.setPaidForTest("unlock_world_2");
		drag(game, 1100, 100, 3);
		buy(game, 8);
		// Item 8 grants 1000 coins on an empty wallet, and the store's label updates at once.
		assertEquals(1000, game.prefs("play_games").getInt("coinsCollectedGP", -1));
		assertEquals("Coins: 1000", store(game).coinLabel.getText());
		buy(game, 11);
		game.tap(game.sprite("help_button.png")).run(0.5);
		game.tap(120, 120).run(2).tap(game.sprite("button_start.png")).run(2);
		game.tap(1120, 370).run(1).tap(300, 590).run(3);
		assertTrue(game.scene() instanceof LevelScene);
		// The expected end is a LevelScene with levelIndex 21, reached through the taps that
		// follow the item 11 unlock.
		assertEquals(21, ((LevelScene) game.scene()).levelIndex);
	}

	@Test
	public void freeCoinsAskTheirServicesAndTheInviteEndsInTheErrorToast() {
		GameRun game = openStore(100);
		// rewardedVideosAsked is static and shared across tests, so it is compared relative to
		// this count, while the offerwall counter belongs to this run's activity and is checked as
		// an absolute 1.
		int videos = com.adnetwork.AdView.rewardedVideosAsked.size();
		buy(game, 1);
		buy(game, 2);
		assertEquals(videos + 1, com.adnetwork.AdView.rewardedVideosAsked.size());
		assertEquals(1, game.activity.offerwall.contentRequests);
		drag(game, 1100, 100, 1);
		buy(game, 7);
		assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
		assertEquals(100, game.prefs("play_games").getInt("coinsCollectedGP", -1));
		// A sent invite (only a test can deliver one) adds 100 coins that the next coin purchase can spend.
		((com.facebook.b.f) game.activity.callbackManager).deliverInviteSuccessForTest();
		// 100 held plus 100 for the invite gives 200, exactly item 3's price, so the buy after
		// scrolling back succeeds.
		assertEquals("Coins: 200", store(game).coinLabel.getText());
		drag(game, 100, 1100, 1);
		buy(game, 3);
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theStoreInALevelHandsTheWalletBackToTheLevel() {
		GameRun game = new GameRun();
		game.prefs("play_games").edit().putInt("coinsCollectedGP", 200).commit();
		game.startLevel(1);
		LevelScene level = (LevelScene) game.scene();
		// The back key opens the level's pause menu, whose store button opens the store over the
		// same LevelScene object kept in level.
		game.key(android.view.KeyEvent.KEYCODE_BACK).run(1);
		game.tap(game.sprite("store_button.png")).run(0.5);
		buy(game, 3);
		game.tap(game.sprite("help_button.png")).run(0.5);
		// Spending 200 of 200 inside the store must reach the level's own coin count and label
		// once the store closes.
		assertEquals(0, level.coins);
		assertEquals("Coins: 0", level.coinsLabel.getText());
	}

	@Test
	public void thePlusCoinsButtonOpensTheCoinRowsOverTheStoppedLevelAndTheirCloseGivesPlayBack() {
		GameRun game = new GameRun();
		game.prefs("play_games").edit().putInt("coinsCollectedGP", 300).commit();
		LevelScene level = game.playLevel(12);
		game.tap(game.sprite("plus_coins_button.png")).run(0.5);
		assertTrue(store(game).returnToGame);
		assertEquals(6, game.sprites("buy_button.png").size()); // video, offerwall, invite and the three coin packs
		assertEquals(-2000, level.hud.A(), 0);
		assertFalse(level.sound.k());
		// Neither hurryCountdown nor level.player.z() may change across the next two seconds, so
		// the level stands still under the store.
		int time = level.hurryCountdown;
		float x = level.player.z();
		game.run(2);
		assertEquals(time, level.hurryCountdown);
		assertEquals(x, level.player.z(), 0.01);
		// Among the six rows, index 3 is the first coin pack, whose SKU is mushroom; left unpaid,
		// it keeps the wallet at 300.
		buy(game, 3);
		assertEquals(List.of("mushroom"), game.activity.billingHelper.service.buyIntentsAsked); // left unpaid
		game.tap(game.sprite("help_button.png")).run(0.5);
		assertNull(level.getChildScene());
		// Closing restores what opening changed: the HUD's A() goes back to 0 and sound.k() to
		// true.
		assertEquals(0, level.hud.A(), 0);
		assertTrue(level.sound.k());
		assertEquals("Coins: 300", level.coinsLabel.getText());
		game.run(1);
		// One more second lowers the countdown, so play has resumed.
		assertTrue(level.hurryCountdown < time);
		game.key(android.view.KeyEvent.KEYCODE_BACK); // the pause still opens
		assertTrue(level.getChildScene() instanceof PauseScene);
	}
}
