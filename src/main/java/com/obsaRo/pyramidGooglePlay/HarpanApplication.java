package com.obsaRo.pyramidGooglePlay;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps the app context for code that has none of its own, such as
 * Card.getImageResource.
 */
public class HarpanApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
