/*
 * Ad container that also carries VideoOptions. Context, placement id, bundle, ad type and ad unit
 * id go to AdContainerBase through the super call.
 */
package ads.model;

import com.google.android.gms.ads.VideoOptions;

import android.content.Context;
import android.os.Bundle;

public final class AdWithOptions extends AdContainerBase {
    public final VideoOptions options;

    public AdWithOptions(Context context, String placementId, Bundle bundle, boolean flag, int adType, int extraType, VideoOptions adOptions, String adUnitId) {
        super(context, placementId, bundle, adType, adUnitId);
        this.options = adOptions;
    }
}
