// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): an ad error with its code.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {

    public enum AdErrorCode {
        VAST_EMPTY_RESPONSE(1009);

        private final int number;

        AdErrorCode(int number) { this.number = number; }

        public int getErrorNumber() { return number; }
    }

    private final AdErrorCode code;

    public AdError(AdErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public AdErrorCode getErrorCode() { return code; }
}
