/*
 * Native ad container with no extra state; it is a different type from the library NativeAd that
 * NativeAdBinder imports.
 */
package ads.model;

import android.content.Context;
import android.os.Bundle;

public final class NativeAd extends AdContainerBase {
    public NativeAd(Context context, String placementId, Bundle bundle, int adType, String adUnitId) {
        super(context, placementId, bundle, adType, adUnitId);
    }
}
