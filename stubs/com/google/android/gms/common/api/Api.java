// Stand-in for Google Play services (not this project's code): one API that a GoogleApiClient is
// built with.
package com.google.android.gms.common.api;

public final class Api {
}
