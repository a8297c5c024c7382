/*
 * Base holder for the inputs of an ad request: Android context, placement id, extras Bundle, ad
 * type code and ad unit id. Each is set once by the constructor and exposed as a final public
 * field to subclasses and callers.
 */
package ads.model;

import android.content.Context;
import android.os.Bundle;

public abstract class AdContainerBase {
    public final String adUnitId;
    public final int adType;
    public final Context context;
    public final Bundle extras;
    public final String placementId;

    /**
     * Arguments arrive as (context, placementId, extras, adType, adUnitId), and every subclass
     * here passes them through in that order.
     */
    public AdContainerBase(Context context, String placementId, Bundle extras, int adType, String adUnitId) {
        this.placementId = placementId;
        this.extras = extras;
        this.context = context;
        this.adType = adType;
        this.adUnitId = adUnitId;
    }
}
