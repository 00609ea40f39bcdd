// Stand-in for the ad network (no ads here): shows nothing and never rewards; keeps what was asked of it.
package com.adnetwork;

import java.util.ArrayList;
import java.util.List;

public class AdView {

    public static final List<Boolean> rewardedVideosAsked = new ArrayList<Boolean>();
    public int adsAsked;

    public void show() {
        adsAsked++;
    }

    public static void showRewardedVideo(boolean flag) {
        rewardedVideosAsked.add(flag);
    }
}
