/* Stand-in for the Account Kit AccessToken (given instead of a code when a token is asked for; the app asks for codes). */
package com.facebook.accountkit;

public final class AccessToken {
}
