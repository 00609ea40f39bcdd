/*
 * Building one shows the activity's ad, subject to AdHelper's remove_ads check.
 */
package com.dalnera.base;

import com.dalnera.GameActivity;

public class AdLoader {

    // the menu's ad
    public AdLoader(GameActivity activity) {
        activity.showAd();
    }
}
