// Stand-in for MoPub's ad mediation SDK (not this project's code): the error codes that a custom
// banner reports.
package com.mopub.mobileads;

/**
 * Far fewer codes than MoPub's own enum.
 */
public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    INTERNAL_ERROR,
    NO_FILL,
    UNSPECIFIED
}
