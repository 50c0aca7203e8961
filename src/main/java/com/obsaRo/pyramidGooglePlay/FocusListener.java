/*
 * Callback a FocusImageView fires each time it gains focus.
 */
package com.obsaRo.pyramidGooglePlay;

public interface FocusListener {
    public void onFocused();
}
