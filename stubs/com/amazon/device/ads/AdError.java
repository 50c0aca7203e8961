// Stand-in for Amazon's mobile ads SDK (not this project's code): why an ad failed to load.
package com.amazon.device.ads;

public class AdError {
    /**
     * Fewer codes than Amazon's own ErrorCode enum.
     */
    public enum ErrorCode {
        INTERNAL_ERROR,
        NO_FILL,
        NETWORK_ERROR
    }

    private final ErrorCode code;

    public AdError(ErrorCode code) {
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
