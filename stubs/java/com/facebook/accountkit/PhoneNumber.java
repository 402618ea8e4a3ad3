/* Stand-in for PhoneNumber of the Facebook Account Kit SDK (com.facebook.accountkit). */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class PhoneNumber implements Parcelable {

    private final String countryCode;
    private final String phoneNumber;

    /**
     * The ISO country code argument is ignored in this stub and never written to the parcel,
     * whereas the SDK's PhoneNumber keeps it.
     */
    public PhoneNumber(String countryCode, String phoneNumber, String countryCodeIso) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The number in international form, "+" country code and number. */
    @Override
    public String toString() {
        return "+" + countryCode + phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(phoneNumber);
    }

    public static final Creator<PhoneNumber> CREATOR = new Creator<PhoneNumber>() {
        @Override
        public PhoneNumber createFromParcel(Parcel in) {
            return new PhoneNumber(in.readString(), in.readString(), null);
        }

        @Override
        public PhoneNumber[] newArray(int size) {
            return new PhoneNumber[size];
        }
    };
}
