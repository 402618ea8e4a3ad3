/* Stand-in for LoginType of the Facebook Account Kit SDK. */
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL, PHONE
}
