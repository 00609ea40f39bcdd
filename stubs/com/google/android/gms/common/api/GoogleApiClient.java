// Stand-in for Google Play Games services (sign-in is not rebuilt): connect() signs in a local player at once; the player's achievements and scores are kept here.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    private boolean connected;
    public final Map<String, Integer> achievementSteps = new HashMap<String, Integer>();
    public final Set<String> unlockedAchievements = new HashSet<String>();
    public final Map<String, Long> leaderboardScores = new HashMap<String, Long>();

    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
