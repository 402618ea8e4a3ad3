/* Stand-in for AccountKitConfiguration of the Facebook Account Kit SDK: what the screen verifies. */
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.accountkit.PhoneNumber;

/**
 * Keeps only the login type and the initial email or phone number that AccountKitActivity
 * prefills, while the SDK's configuration carries many more settings.
 */
public final class AccountKitConfiguration implements Parcelable {

    private final LoginType loginType;
    private final String initialEmail;
    private final PhoneNumber initialPhoneNumber;

    private AccountKitConfiguration(LoginType loginType, String initialEmail, PhoneNumber initialPhoneNumber) {
        this.loginType = loginType;
        this.initialEmail = initialEmail;
        this.initialPhoneNumber = initialPhoneNumber;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public String getInitialEmail() {
        return initialEmail;
    }

    public PhoneNumber getInitialPhoneNumber() {
        return initialPhoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(initialEmail);
        dest.writeParcelable(initialPhoneNumber, flags);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration(LoginType.valueOf(in.readString()), in.readString(),
                    (PhoneNumber) in.readParcelable(PhoneNumber.class.getClassLoader()));
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private String initialEmail;
        private PhoneNumber initialPhoneNumber;

        /**
         * The response type is ignored in this stub, so the screen always returns a code, whereas
         * the SDK keeps it and can give an access token instead.
         */
        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
        }

        public AccountKitConfigurationBuilder setInitialEmail(String initialEmail) {
            this.initialEmail = initialEmail;
            return this;
        }

        public AccountKitConfigurationBuilder setInitialPhoneNumber(PhoneNumber initialPhoneNumber) {
            this.initialPhoneNumber = initialPhoneNumber;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(loginType, initialEmail, initialPhoneNumber);
        }
    }
}
