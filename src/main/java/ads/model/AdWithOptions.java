package ads.model;

import C0.g_2;

import android.content.Context;
import android.os.Bundle;

/**
 * Container variant that keeps an options object alongside the shared request fields.
 */
public final class AdWithOptions extends AdContainerBase {
    public final g_2 options;

    public AdWithOptions(Context context, String placementId, Bundle bundle, boolean flag, int adType, int extraType, g_2 adOptions, String adUnitId) {
        super(context, placementId, bundle, adType, adUnitId);
        this.options = adOptions;
    }
}
