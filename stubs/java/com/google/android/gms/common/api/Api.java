/*
 * Stand-in for Api of Google Play services (play-services-base, not on Maven Central): names an
 * API a GoogleApiClient is built with; O is the type of its options.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
