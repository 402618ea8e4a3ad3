/*
 * Stand-in for Auth of Google Play services auth (not on Maven Central): the Google sign-in API.
 * Its sign-in Intent opens the stand-in screen SignInHubActivity, whose result this API reads back.
 */
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<GoogleSignInOptions>();

    /**
     * Only getSignInIntent and getSignInResultFromIntent exist here; the real GoogleSignInApi also
     * offers silentSignIn, signOut and revokeAccess.
     */
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            GoogleSignInOptions options = client.getOptions(GOOGLE_SIGN_IN_API);
            if (options == null) {
                throw new IllegalStateException("GoogleApiClient is not configured to use Auth.GOOGLE_SIGN_IN_API");
            }
            return new Intent(client.getContext(), SignInHubActivity.class)
                    .putExtra(SignInHubActivity.EXTRA_ID_TOKEN_REQUESTED, options.getIdTokenClientId() != null);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_STATUS_CODE)) {
                return null;
            }
            int code = data.getIntExtra(SignInHubActivity.EXTRA_STATUS_CODE, CommonStatusCodes.INTERNAL_ERROR);
            String email = data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
            GoogleSignInAccount account = code == CommonStatusCodes.SUCCESS && email != null
                    ? new GoogleSignInAccount(data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN)) : null;
            return new GoogleSignInResult(account, new Status(code));
        }
    };

    private Auth() {
    }
}
