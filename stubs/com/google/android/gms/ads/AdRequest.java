/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

/** An ad request; this stand-in carries no targeting. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
