/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads.nativead;

/** A native ad: texts that the app lays out itself. */
public class NativeAd {
    private final String headline;
    private final String body;
    private boolean destroyed;

    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** An image asset, such as the icon. */
    public static class Image {
    }

    /** The AdChoices badge. */
    public static class AdChoicesInfo {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeLoaded(NativeAd ad);
    }
}
