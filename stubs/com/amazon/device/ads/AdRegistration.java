// Stand-in for Amazon's mobile ads SDK (not this project's code): holds the app key of every ad
// in the process.
package com.amazon.device.ads;

public final class AdRegistration {
    private static String appKey;

    private AdRegistration() {
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
