/*
 * Builds a scrollable shop screen from fourteen parallel item entries and handles buying them.
 * Coin-priced entries are paid from a balance stored in the "play_games" preferences under
 * "coinsCollectedGP", and each purchase sets a boolean flag in the "in_app_billing_prefs"
 * preferences. Entries with a SKU instead open an offerwall, a friend-invite dialog, a rewarded
 * video or a billing purchase flow through BillingHelper. The constructor lays out one card per
 * visible entry inside scrollPane, and the scene-level touch handler drags that pane horizontally
 * between minScroll and maxScroll. The coins field mirrors the stored balance and is re-read by
 * refreshCoinLabel after outside credits; the close button may copy coins into an open level scene
 * and clears game.handler, which the constructor set to this scene.
 */
package com.dalnera.level2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import billing.BillingHelper;
import billing.BillingResult;

import com.chupabile.superWax.R;
import com.facebook.share.model.AppInviteContent;
import com.dalnera.AdHelper;
import com.dalnera.GameActivity;
import com.dalnera.game.GameManager;

import java.util.Random;

import org.engine.c.f.b_2;

public final class StoreScene extends org.engine.c.c.e {


    /**
     * Upper drag limit: scrollPane.z() read once in the constructor before any drag, so dragging
     * in the positive direction can never go past the starting position.
     */
    private float maxScroll;


    /**
     * scrollPane.z() captured on each e() event; every drag offset in the handler is measured from
     * this value, not from the previous move.
     */
    private float scrollStart;


    /**
     * Latest unclamped drag target; only the clamped value is passed to the pane.
     */
    private float scrollPosition;


    b_2 coinLabel;


    /**
     * When true, only entries whose SKU is one of the six named in the constructor's filter get
     * cards.
     */
    private boolean purchasesOnly;


    private String[] itemTitles;


    /**
     * Coins charged for entries without a SKU (indices 3 to 6: 200, 300, 250, 300); entries with a
     * SKU hold 0 and are never charged from this array.
     */
    int[] itemCoinCosts;


    private int rowCount = 11;


    /**
     * Lower drag limit, rewritten for every card added, so after the loop it holds the value for
     * the last card; it stays 0 if no card is added.
     */
    private float minScroll;


    /**
     * Display text only; no value here is parsed or used to charge.
     */
    private String[] itemPrices;


    /**
     * Source of truth for the coin balance under "coinsCollectedGP", read or written by the
     * constructor, the coin-purchase branch, the invite callback and refreshCoinLabel.
     */
    SharedPreferences playPrefs;


    /**
     * Value put into each card icon's aM field; 8 is shared by six entries.
     */
    private int[] itemIconIndices;


    /**
     * Scene-wide, not per button: every buy-button press sets it true and registers a 0.3 callback
     * that sets it false again, so a press on any button re-enables it for all of them.
     */
    boolean inputEnabled = true;

    /**
     * Chooses what a buy button does: null means a coin purchase, the three upper-case values pick
     * the offerwall, invite or rewarded-video branches, and any other value is sent to the billing
     * flow as a product id.
     */
    String[] itemSkus;


    org.engine.a.b.a_2 music;

    private org.engine.opengl.d.e renderer;

    org.engine.b.a.a_2 camera;


    /**
     * Picks the background offset: 0, 1 and 2 select fixed offsets, and any other value selects
     * the last one.
     */
    private int scrollPreset;

    GameManager game;

    /**
     * Preference key set to true after a coin purchase; non-null exactly where itemSkus is null,
     * so the coin branch always has a key to write.
     */
    String[] itemUnlockKeys;

    /**
     * When true, the close button also calls camera.o.c(0F).
     */
    boolean returnToGame;

    org.engine.c.c.e previousScreen;

    private org.engine.c.a_2 scrollPane;

    /**
     * In-memory balance; written to playPrefs on every coin purchase and handed to the level scene
     * on close, so it must stay in step with the stored value.
     */
    int coins;



    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor reads string resources for itemTitles and itemPrices.
     */
    Activity activity = GameManager.getInstance().activity;

    private org.engine.b.a_2 engine;

    /**
     * Value of event.a() at the current press, or 0 when no drag is active; the move branch only
     * scrolls while this is above 0.
     */
    private float dragOrigin = 0F;


    /**
     * Stores the arguments, loads the coin balance, then builds the background, coin label, cards
     * and close button before registering the scene as game.handler. Every item array must have at
     * least itemSkus.length entries, because the loop indexes each of them by i.
     */
    public StoreScene(org.engine.b.a.a_2 pCamera, GameManager iGame, org.engine.opengl.d.e iRenderer,
                      org.engine.c.c.e pScreen, org.engine.b.a_2 pEngine, boolean pReturn, int pScrollPreset,
                      org.engine.a.b.a_2 pMusic, boolean pOnlyPurchases) {
        // The six item arrays are parallel: index i of each one describes the same entry, so any
        // change must be made at the same position in every array.
        itemCoinCosts = (new int[]{0, 0, 0, 200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0});
        itemIconIndices = (new int[]{0, 8, 8, 1, 2, 3, 4, 8, 8, 8, 8, 5, 6, 7});
        itemTitles = (new String[]{activity.getString(R.string.store_remove_ads),
                activity.getString(R.string.store_20_coins), activity.getString(R.string.store_tapjoy_coins),
                activity.getString(R.string.store_strawberry), activity.getString(R.string.store_lollipop),
                activity.getString(R.string.store_shield), activity.getString(R.string.store_show_hidden),
                activity.getString(R.string.store_100_coins),
                activity.getString(R.string.store_1000_coins), activity.getString(R.string.store_5000_coins),
                activity.getString(R.string.store_10000_coins), activity.getString(R.string.store_unlock_world2),
                activity.getString(R.string.store_unlock_world3), activity.getString(R.string.store_unlock_world4)});
        itemPrices = (new String[]{"1$", activity.getString(R.string.store_free),
                activity.getString(R.string.store_free_tapjoy),
                activity.getString(R.string.store_200_coins),
                activity.getString(R.string.store_300_coins),
                activity.getString(R.string.store_250_coins),
                activity.getString(R.string.store_300_coins),
                activity.getString(R.string.store_free_invite), "3$",
                "9$", "13$", "3$",
                "3$", "3$"});
        itemSkus = (new String[]{"remove_ads", "WATCH_VIDEO_REWARDED", "TAPJOY_OFFERWALL", null, null, null,
                null, "INVITE_FRIENDS", "mushroom", "flower", "star", "unlock_world_2", "unlock_world_3", "unlock_world_4"});
        itemUnlockKeys = (new String[]{null, null, null, "mushroom", "flower", "star", "hidden_block", null, null,
                null, null, null, null, null});
        returnToGame = pReturn;
        camera = pCamera;
        game = iGame;
        renderer = iRenderer;
        previousScreen = pScreen;
        engine = pEngine;
        scrollPreset = pScrollPreset;
        music = pMusic;
        // Raised while the store is open and lowered again by the close button.
        iGame.adsShown = true;
        playPrefs = GameManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // A missing key yields 0, so a first run starts with no coins.
        coins = playPrefs.getInt("coinsCollectedGP", 0);
        this.purchasesOnly = pOnlyPurchases;
        // Final so the buy-button handlers created in the loop can capture it.
        final SharedPreferences sharedpreferences = game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
        this.scrollPane = new org.engine.c.a_2(z(), A());
        // Read before anything is scrolled, so it records the pane's resting value.
        maxScroll = scrollPane.z();

        b(camera.m() - (float) 600, camera.n() - (float) 352);


        aK = false;
        org.engine.c.e.e background = new org.engine.c.e.e((float) 2475, (float) 352, (float) 5000, (float) 730, game.storeBackgroundRegion, renderer)
        {
            @Override
            protected final void b(org.engine.opengl.util.c gl, org.engine.b.a.b camera)
            {
                super.b(gl, camera);
                gl.c();
            }
        };

        c(background);
        c(scrollPane);

        // The label is first built with a long placeholder before the balance; the next line
        // replaces it with the text actually shown: the coins string, a space and the balance.
        coinLabel = new b_2((float) 600, (float) 650, game.fontAtlas, game.activity.getString(R.string.coins)+" XXXXXXXXXXXXXXXXX"+String.valueOf(coins), renderer);
        coinLabel.a(game.activity.getString(R.string.coins)+" "+String.valueOf(coins));
        c(coinLabel);


        // Offset is 3650 minus 1175 plus 1250 per preset step: preset 0 gives 2475, 1 gives 1225,
        // 2 gives -25, and anything else gives -1275.
        if(this.scrollPreset == 0)
        {
            background.b((float) (3650 - 1175));
        }
        else
        {
            if(this.scrollPreset == 1)
            {
                background.b((float) (3650 - 2425));
            }
            else
            {
                if(this.scrollPreset == 2)
                {
                    background.b((float) (3650 - 3675));
                }
                else
                {
                    background.b((float) (3650 - 4925));
                }
            }
        }

        // Initial x of the first card; with sfxEnabled, cards start 60 further along.
        int startx = 150;
        if(game.sfxEnabled)
        {
            startx = 210;
        }
        int row = 0;
        int counter;
        // row counts only the cards actually added, so filtered-out entries leave no gap: card n
        // sits at n*260 + startx, for example the third card at 2*260 + 150 = 670.
        for(int i = 0; i< itemSkus.length; i++)
        {
            // An entry passes when purchasesOnly is false, or when its SKU is one of the six named
            // here; in that mode remove_ads and the world unlocks get no card.
            if(!purchasesOnly || (purchasesOnly && itemSkus[i] != null && (itemSkus[i].equals("INVITE_FRIENDS") || itemSkus[i].equals("TAPJOY_OFFERWALL") || itemSkus[i].equals("WATCH_VIDEO_REWARDED") || itemSkus[i].equals("mushroom") || itemSkus[i].equals("flower") || itemSkus[i].equals("star"))))
            {
                // With sfxEnabled set, only entries without a SKU (the four coin-priced ones) get
                // a card; otherwise every entry that passed the previous test does.
                if(game.sfxEnabled && itemSkus[i] == null || !game.sfxEnabled)
                {
                    counter = row;
                    row++;
                    org.engine.c.b.b sprite = new org.engine.c.b.b((float) (counter*260 + startx), (float) 400, (float) 220, (float) 400, renderer);
                    sprite.a(org.engine.g.a.c.a_2.b_3);
                    sprite.h(0.5F);
                    scrollPane.c(sprite);
                    // Icon, title and price sit at 4/6, 7/8 and 3/8 of the card's D() value, and
                    // the buy button sits at 1/8.
                    org.engine.c.e.f icon = new org.engine.c.e.f(sprite.B() / 2, sprite.D()/6F*4F, game.storeItemsSprite, renderer);
                    icon.aM = itemIconIndices[i];
                    icon.g(1.4F);
                    sprite.c(icon);
                    b_2 titleTxt = new b_2(sprite.B()/2, sprite.D()/8F*7F, game.fontAtlas, itemTitles[i], new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER), renderer);
                    titleTxt.g(0.7F);
                    sprite.c(titleTxt);
                    b_2 priceTxt = new b_2(sprite.B()/2, sprite.D()/8F*3F, game.fontAtlas, itemPrices[i], new org.engine.c.f.c(org.engine.g.a.a.a_2.CENTER), renderer);
                    priceTxt.g(0.7F);
                    sprite.c(priceTxt);
                    Random rnd = new Random();

                    // Final copy of the loop index, so each anonymous button keeps its own entry's
                    // index rather than the loop variable.
                    final int itemIndex = i;

                    org.engine.c.e.c buy = new org.engine.c.e.c(sprite.B()/2F, sprite.D()/8F * 1F, game.buyButtonRegion, renderer) {
                        // Per-button flag: set on e(), cleared on i() or h(), and required for the
                        // tap branch, so the release must come on the same button as the press.
                        boolean armed = false;

                        @Override
                        public final boolean a(org.engine.e.b.a_2 event, float pX, float pY) {
                            if (event.e()) {
                                armed = true;
                                inputEnabled = true;
                                // a release only counts as a tap within 0.3 s of the press
                                a(new org.engine.b.b.b.b(0.3f, new org.engine.b.b.b.a_2() {
                                    @Override
                                    public final void a(org.engine.b.b.b.b pController) {
                                        inputEnabled = false;
                                    }
                                }));
                            } else if (event.f() && armed && inputEnabled) {
                                    // This branch runs only while both armed and inputEnabled are
                                    // true; the sound plays whatever the item turns out to be.
                                    if(game.storeButtonSound != null)
                                    {
                                        game.storeButtonSound.e();
                                    }
                                    // A null SKU means a coin purchase, which is handled in the
                                    // else branch further down.
                                    if(itemSkus[itemIndex] != null)
                                    {
                                        if(itemSkus[itemIndex].equals("TAPJOY_OFFERWALL"))
                                        {
                                            game.activity.offerwall.requestContent();
                                        }
                                        else if(itemSkus[itemIndex].equals("INVITE_FRIENDS"))
                                        {
                                            // The invite dialog is built only when this static
                                            // check returns true; otherwise the tap does nothing
                                            // beyond the sound.
                                            if(com.facebook.share.a.a_2.c())
                                            {
                                                AppInviteContent appInviteContent = new AppInviteContent.a_2()
                                                        .a("https://fb.me/YOUR_APP_LINK_ID")
                                                        .a();

                                                com.facebook.share.a.a_2 mAppInviteDialog = new com.facebook.share.a.a_2(game.activity);

                                                final com.facebook.g callback = new com.facebook.g<com.facebook.share.a.a_2.b>() {
                                                    @Override
                                                    public final void a() {
                                                        // Adds 100 straight to the stored balance, then
                                                        // refreshCoinLabel reloads coins from preferences.
                                                        // Without that reload, the next coin purchase would
                                                        // write the stale in-memory total back over this
                                                        // credit.
                                                        playPrefs.edit().putInt("coinsCollectedGP", playPrefs.getInt("coinsCollectedGP", 0) + 100).commit();
                                                        refreshCoinLabel();

                                                    }

                                                    @Override
                                                    public final void b() {
                                                        // b() and c() show the same message; the toast is
                                                        // posted through runOnUiThread so it appears on the
                                                        // main thread.
                                                        game.activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run()
                                                            {
                                                                Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                    @Override
                                                    public final void c() {
                                                        game.activity.runOnUiThread(new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                    }
                                                };



                                                com.facebook.e mCallbackManager = game.activity.callbackManager;
                                                // Registration needs the concrete com.facebook.b.f
                                                // type; any other callback manager throws
                                                // com.facebook.i out of this touch handler.
                                                if (!(mCallbackManager instanceof com.facebook.b.f))
                                                    throw new com.facebook.i("Unexpected CallbackManager, please use the provided Factory.");
                                                // The callback is registered before the dialog is
                                                // shown on the next step.
                                                mAppInviteDialog.a((com.facebook.b.f) mCallbackManager, callback);

                                                mAppInviteDialog.a(appInviteContent);


                                            }

                                        }
                                        else if(itemSkus[itemIndex].equals("WATCH_VIDEO_REWARDED"))
                                        {
                                            // Nothing in this method adds coins for this path.
                                            AdHelper.showRewardedVideo(false);
                                        }
                                        else
                                        {
                                            // Runs a purchase inline using the helper's own fields
                                            // and service. The two checks must pass before
                                            // flagStartAsync runs. Every failure branch below then
                                            // calls flagEndAsync before notifying the listener,
                                            // while the launch branch leaves the flag in place.
                                            BillingHelper helper = game.activity.billingHelper;
                                            Activity act = game.activity;
                                            String sku = itemSkus[itemIndex];
                                            GameActivity ga = game.activity;

                                            BillingHelper.OnPurchaseFinishedListener listener = game.activity.purchaseListener;

                                            helper.checkNotDisposed();
                                            helper.checkSetupDone("launchPurchaseFlow");
                                            helper.flagStartAsync("launchPurchaseFlow");
                                            if ("inapp".equals("subs") && !helper.subscriptionsSupported) {
                                                BillingResult subsResult = new BillingResult(-1009, "Subscriptions are not available.");
                                                helper.flagEndAsync();
                                                if (listener != null) {
                                                    listener.onPurchaseFinished(subsResult, null);
                                                }
                                            } else {
                                                try {
                                                    new StringBuilder()
                                                            .append("Constructing buy intent for ")
                                                            .append(sku)
                                                            .append(", item type: ")
                                                            .append("inapp");
                                                    // Requests a buy intent for this SKU and the app's
                                                    // package name with an empty last argument; the
                                                    // response code is then read from the returned
                                                    // bundle.
                                                    Bundle buyIntentBundle = helper.service.getBuyIntent(3, helper.context.getPackageName(), sku, "inapp", "");
                                                    int response = BillingHelper.getResponseCodeFromBundle(buyIntentBundle);
                                                    // 0 means success; any other code releases the async
                                                    // flag and reports that code to the listener with no
                                                    // purchase.
                                                    if (response != 0) {
                                                        new StringBuilder()
                                                                .append("Unable to buy item, Error response: ")
                                                                .append(BillingHelper.getResponseDesc(response));
                                                        helper.flagEndAsync();
                                                        BillingResult ex2 = new BillingResult(response, "Unable to buy item");
                                                        if (listener != null) {
                                                            listener.onPurchaseFinished(ex2, null);
                                                        }
                                                    } else {
                                                        PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                                                        new StringBuilder()
                                                                .append("Launching buy intent for ")
                                                                .append(sku).append(". Request code: ")
                                                                .append(10001);
                                                        // Request code, listener and item type are stored on
                                                        // the helper before the launch, so they are already
                                                        // in place when the activity later receives the
                                                        // result for request code 10001.
                                                        helper.requestCode = 10001;
                                                        helper.purchaseListener = listener;
                                                        helper.purchasingItemType = "inapp";
                                                        // Launches the PendingIntent's sender with an empty
                                                        // fill-in Intent and zero flags; the outcome comes
                                                        // back through the activity's result callback, not
                                                        // here.
                                                        act.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                                                10001, new Intent(),
                                                                Integer.valueOf(0).intValue(),
                                                                Integer.valueOf(0).intValue(),
                                                                Integer.valueOf(0).intValue());
                                                    }
                                                } catch (IntentSender.SendIntentException sendIntentException) {
                                                    // Both catch branches release the async flag started
                                                    // above and report their own code and message, with
                                                    // no purchase.
                                                    sendIntentException.printStackTrace();
                                                    helper.flagEndAsync();
                                                    BillingResult ex3 = new BillingResult(-1004, "Failed to send intent.");
                                                    if (listener != null) {
                                                        listener.onPurchaseFinished(ex3, null);
                                                    }
                                                } catch (RemoteException remoteException) {
                                                    remoteException.printStackTrace();
                                                    helper.flagEndAsync();
                                                    BillingResult ex = new BillingResult(-1001, "Remote exception while starting purchase flow");
                                                    if (listener != null) {
                                                        listener.onPurchaseFinished(ex, null);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // Example: with 250 coins, the shield entry (cost 250)
                                        // succeeds and leaves 0, while the lollipop entry (cost
                                        // 300) only shows the no-coins toast and changes nothing.
                                        if(coins >= itemCoinCosts[itemIndex])
                                        {
                                            coins -= itemCoinCosts[itemIndex];

                                            // commit() writes synchronously, so the new balance is
                                            // stored before the unlock flag is written to the
                                            // second preferences file.
                                            playPrefs.edit().putInt("coinsCollectedGP", coins).commit();

                                            coinLabel.a(game.activity.getString(com.chupabile.superWax.R.string.coins)+" "+String.valueOf(coins));
                                            // Nothing checks the flag beforehand, so buying the
                                            // same entry twice charges twice and simply sets the
                                            // flag to true again.
                                            sharedpreferences.edit().putBoolean(itemUnlockKeys[itemIndex], true).commit();
                                            showToast(game.activity.getString(com.chupabile.superWax.R.string.store_purchase_successfull));
                                        }
                                        else
                                        {
                                            showToast(game.activity.getString(com.chupabile.superWax.R.string.store_purchase_no_coins));
                                        }
                                    }
                            } else if (event.i()) {
                                armed = false;
                            } else {
                                if (event.h()) {
                                    armed = false;
                                }
                            }
                            // Every event also reaches the base implementation, whether or not the
                            // tap acted.
                            return super.a(event, pX, pY);
                        }
                    };
                    a((org.engine.c.c.d) buy);
                    sprite.c(buy);
                    // Example: if the last card's z() were 2750, minScroll = -(2750 - 1200 + 150)
                    // = -1700.
                    minScroll = -(sprite.z() - 1200.0F + 150F);
                }
            }
        }


        // On f() events this runs the close steps below, and it returns true for every event.
        org.engine.c.e.c closeButton = new org.engine.c.e.c((float) 600, (float) 85, game.helpSprite, renderer) {
            @Override
            public final boolean a(org.engine.e.b.a_2 event, float pX, float pY) {
                super.a(event, pX, pY);
                if (event.f()) {
                    // previousScreen.o() runs first; the following lines then undo adsShown and
                    // game.handler, which the constructor set.
                    previousScreen.o();
                    game.adsShown = false;
                    if(game.storeButtonSound != null)
                    {
                        game.storeButtonSound.e();
                    }

                    game.handler = null;
                    if(music != null)
                    {
                        music.g();
                    }

                    // The level scene takes the store's balance and saves it only when soundOn is
                    // false; otherwise it keeps its own coin value.
                    if(GameManager.getInstance().levelScene != null && !GameManager.getInstance().soundOn)
                    {
                        GameManager.getInstance().levelScene.coins = coins;
                        GameManager.getInstance().levelScene.updateCoinsText();
                        GameManager.getInstance().levelScene.saveProgress();
                    }

                    if(returnToGame)
                    {
                        camera.o.c(0F);
                    }
                    if(game.tutorialDone)
                    {
                        try
                        {
                            // Any exception from pendingSound.g(), including a null pendingSound,
                            // is swallowed so closing cannot fail at this step.
                            game.pendingSound.g();
                        }
                        catch(Exception e) {}
                    }
                }
                return true;
            }
        };
        closeButton.g(0.7F);
        a((org.engine.c.c.d) closeButton);
        c(closeButton);
        // Set last, after every button exists; the close button resets it to null.
        game.handler = this;
        aL = true;
    }

    /**
     * Posts to the main thread so the toast can be shown from whichever thread calls this.
     */
    private void showToast(final String text)
    {
        game.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run()
            {
                Toast.makeText(game.activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Scene-level touch handling: e() records the drag start, f() ends the drag, and g() moves the
     * pane by the offset between dragOrigin and event.a().
     */
    @Override
    public final boolean a(org.engine.e.b.a_2 event) {

        if(event.e())
        {
            dragOrigin = event.a();
            scrollStart = scrollPane.z();
        }
        else if(event.f())
        {
            dragOrigin = 0;
        }
        else if(event.g() && dragOrigin > 0)
        {
            // drag the item row horizontally, clamped between minScroll and maxScroll
            scrollPosition = scrollStart - (dragOrigin - event.a());
            // Example: with scrollStart 0, dragOrigin 500 and event.a() 400, scrollPosition is
            // -100; since that is below scrollStart it is compared with minScroll and applied if
            // minScroll is -1700. Movement the other way is capped at maxScroll.
            if(scrollPosition >= scrollStart)
            {
                if(scrollPosition <= maxScroll)
                {
                    scrollPane.b(scrollPosition);
                }
                else
                {
                    scrollPane.b(maxScroll);
                }
            }
            else
            {
                if(scrollPosition >= minScroll)
                {
                    scrollPane.b(scrollPosition);
                }
                else
                {
                    scrollPane.b(minScroll);
                }
            }
        }
        // Every event is passed on to the base class after the drag handling.
        return super.a(event);
    }

    /**
     * Re-reads the stored balance into coins and redraws the label; the invite callback calls it
     * after changing the preferences directly.
     */
    public final void refreshCoinLabel()
    {
        coins = playPrefs.getInt("coinsCollectedGP", 0);

        coinLabel.a(game.activity.getString(R.string.coins)+" "+String.valueOf(coins));
    }


}
