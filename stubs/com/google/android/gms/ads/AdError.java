/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

/** Why an ad could not load or show. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
