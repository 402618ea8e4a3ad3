// Stand-in for the Google IMA SDK v3 (video ads need their maker's servers): an ad error with its code.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {

    public enum AdErrorType { LOAD, PLAY }

    public enum AdErrorCode {
        INTERNAL_ERROR(-1), VAST_MALFORMED_RESPONSE(100), UNKNOWN_AD_RESPONSE(1010),
        VAST_LOAD_TIMEOUT(301), VAST_TOO_MANY_REDIRECTS(302), VIDEO_PLAY_ERROR(400),
        VAST_MEDIA_LOAD_TIMEOUT(402), VAST_LINEAR_ASSET_MISMATCH(403), OVERLAY_AD_PLAYING_FAILED(500),
        OVERLAY_AD_LOADING_FAILED(502), VAST_NONLINEAR_ASSET_MISMATCH(503), COMPANION_AD_LOADING_FAILED(603),
        UNKNOWN_ERROR(900), VAST_EMPTY_RESPONSE(1009), FAILED_TO_REQUEST_ADS(1005),
        VAST_ASSET_NOT_FOUND(1007), ADS_REQUEST_NETWORK_ERROR(1012), INVALID_ARGUMENTS(1101),
        PLAYLIST_NO_CONTENT_TRACKING(1205);

        private final int number;

        AdErrorCode(int number) { this.number = number; }

        public int getErrorNumber() { return number; }
    }

    private final AdErrorType type;
    private final AdErrorCode code;

    public AdError(AdErrorType type, AdErrorCode code, String message) {
        super(message);
        this.type = type;
        this.code = code;
    }

    public AdErrorType getErrorType() { return type; }

    public AdErrorCode getErrorCode() { return code; }

    public int getErrorCodeNumber() { return code.getErrorNumber(); }
}
