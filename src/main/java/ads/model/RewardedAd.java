/*
 * Rewarded ad container that adds nothing to AdContainerBase; its constructor forwards all five
 * arguments unchanged.
 */
package ads.model;

import android.content.Context;
import android.os.Bundle;

public final class RewardedAd extends AdContainerBase {
    public RewardedAd(Context context, String placementId, Bundle bundle, int adType, String adUnitId) {
        super(context, placementId, bundle, adType, adUnitId);
    }
}
