/*
 * Stand-in for AccountKitLoginResult of the Facebook Account Kit SDK: what the Account Kit
 * stand-in screen returns under the extra "account_kit_log_in_result". With ResponseType.CODE it
 * carries the authorization code "accountkit:<identity>", where <identity> is the verified email
 * or the phone number in international form ("+6281234..."); the server stand-in accepts that form.
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {

    private final String authorizationCode;
    private final String accessToken;
    private final String error;
    private final boolean cancelled;

    public AccountKitLoginResult(String authorizationCode, String accessToken, String error, boolean cancelled) {
        this.authorizationCode = authorizationCode;
        this.accessToken = accessToken;
        this.error = error;
        this.cancelled = cancelled;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public AccessToken getAccessToken() {
        return accessToken == null ? null : new AccessToken();
    }

    public AccountKitError getError() {
        return error == null ? null : new AccountKitError(error);
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authorizationCode);
        dest.writeString(accessToken);
        dest.writeString(error);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
