/* Stand-in for AccountKitError of the Facebook Account Kit SDK. */
package com.facebook.accountkit;

public final class AccountKitError {

    private final String userFacingMessage;

    public AccountKitError(String userFacingMessage) {
        this.userFacingMessage = userFacingMessage;
    }

    @Override
    public String toString() {
        return userFacingMessage;
    }
}
