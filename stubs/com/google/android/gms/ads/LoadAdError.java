// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {
    /** Code 3 is "no fill" in Google Mobile Ads. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
