/*
 * Shows the given ad unless remove_ads is true in in_app_billing_prefs. GameActivity's purchase
 * listener sets that flag when remove_ads is bought. Rewarded videos go straight to AdView.
 */
package com.dalnera;

import android.content.Context;
import android.content.SharedPreferences;

import com.adnetwork.AdView;

public class AdHelper {

    private final SharedPreferences billingPrefs;

    public AdHelper(Context context) {
        billingPrefs = context.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
    }

    // no more ads once remove_ads is bought
    public void showAd(AdView adView) {
        if (!billingPrefs.getBoolean("remove_ads", false))
            adView.show();
    }

    public static void showRewardedVideo(boolean flag) {
        AdView.showRewardedVideo(flag);
    }
}
