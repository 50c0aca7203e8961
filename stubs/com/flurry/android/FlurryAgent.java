// Stand-in for Flurry's analytics agent (not this project's code): it writes each event to the
// Android log instead of sending it.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", eventId);
    }
}
