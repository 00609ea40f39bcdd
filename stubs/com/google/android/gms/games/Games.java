// Stand-in for Google Play Games services (not to be had here): achievements and leaderboards of the signed-in local player, kept on its GoogleApiClient; the intents open nothing real.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final class Achievements {

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("games.stand_in.SHOW_ACHIEVEMENTS");
        }

        public static void increment(GoogleApiClient client, String id, int steps) {
            Integer old = client.achievementSteps.get(id);
            client.achievementSteps.put(id, (old == null ? 0 : old) + steps);
        }

        public static void unlock(GoogleApiClient client, String id) {
            client.unlockedAchievements.add(id);
        }
    }

    public static final class Leaderboards {

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("games.stand_in.SHOW_LEADERBOARDS");
        }

        // a leaderboard keeps the player's best score
        public static void submitScore(GoogleApiClient client, String id, long score) {
            Long best = client.leaderboardScores.get(id);
            if (best == null || score > best)
                client.leaderboardScores.put(id, score);
        }
    }
}
