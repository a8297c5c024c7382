package ads.model;

import C0.a_2;
import c1.i_2;

/**
 * Native-ad callbacks for load, failure, impression and view binding, on top of lifecycle.
 */
public interface NativeAdListener extends LifecycleCallbacks {
    void onLoaded();

    void onFailed(a_2 error);

    void onImpression();

    void onBound(i_2 nativeAdView);
}
