// Stand-in for Google Play Games (not this project's code): the intents name the Play Games
// leaderboard and achievements screens, and the leaderboard one carries its id.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final Api API = new Api();

    private Games() {
    }

    public static final class Leaderboards {
        public static final String ACTION = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

        /**
         * The client is ignored here, while Play Games builds this intent through a connected
         * client.
         */
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }
    }

    public static final class Achievements {
        public static final String ACTION = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION);
        }
    }
}
