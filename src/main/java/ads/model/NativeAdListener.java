/*
 * Native ad callbacks for load, failure, impression and binding to a NativeAdView, on top of the
 * base lifecycle.
 */
package ads.model;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.nativead.NativeAdView;

public interface NativeAdListener extends LifecycleCallbacks {
    void onLoaded();

    void onFailed(AdError error);

    void onImpression();

    void onBound(NativeAdView nativeAdView);
}
