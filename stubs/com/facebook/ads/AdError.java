// Stand-in for com.facebook.ads.AdError (Facebook Audience Network): why a load failed.
package com.facebook.ads;

public class AdError {
    /** Code 1001 is "no fill" in Audience Network. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
