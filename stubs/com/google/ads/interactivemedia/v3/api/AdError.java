// Stand-in for IMA's AdError: why an ad could not be loaded or played.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    public enum AdErrorType {
        LOAD, PLAY
    }

    public enum AdErrorCode {
        VAST_EMPTY_RESPONSE, UNKNOWN_ERROR
    }

    private final AdErrorType mErrorType;
    private final AdErrorCode mErrorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        mErrorType = errorType;
        mErrorCode = errorCode;
    }

    public AdErrorType getErrorType() {
        return mErrorType;
    }

    public AdErrorCode getErrorCode() {
        return mErrorCode;
    }
}
