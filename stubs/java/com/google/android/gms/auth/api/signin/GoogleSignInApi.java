/* Stand-in for GoogleSignInApi of Google Play services auth (not on Maven Central). */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleSignInApi {

    /** The Intent of the sign-in screen, for startActivityForResult. */
    Intent getSignInIntent(GoogleApiClient client);

    /** The result the sign-in screen returned, or null when the Intent holds none. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
