/*
 * An ad listener that logs a native ad load failure with its unit id and the error message.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

import android.util.Log;

public final class NativeLoadFailedListener extends AdListener {
    public final String adUnitId;

    public NativeLoadFailedListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoadFailed(LoadAdError error) {
        String adUnitId = this.adUnitId;
        Log.e("AdManager", "Native failed: " + adUnitId + " – " + error.message);
        // Only the second native unit clears AdManager.nativeLoading; failures of other units
        // leave that flag unchanged.
        if (adUnitId.equals("YOUR_NATIVE_AD_UNIT_ID_2")) {
            AdManager.nativeLoading = false;
        }
    }
}
