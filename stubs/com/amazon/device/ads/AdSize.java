// Stand-in for Amazon's mobile ads SDK (not this project's code): a banner size in dp.
package com.amazon.device.ads;

public final class AdSize {
    /**
     * Fewer sizes than Amazon's AdSize offers.
     */
    public static final AdSize SIZE_300x50 = new AdSize(300, 50);
    public static final AdSize SIZE_320x50 = new AdSize(320, 50);
    public static final AdSize SIZE_600x90 = new AdSize(600, 90);
    public static final AdSize SIZE_728x90 = new AdSize(728, 90);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
