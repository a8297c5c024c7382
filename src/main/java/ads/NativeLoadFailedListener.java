package ads;

import adcallbacks.AdLoadError;
import adcallbacks.AdLoadListener;

import android.util.Log;

public final class NativeLoadFailedListener extends AdLoadListener {
    public final String adUnitId;

    public NativeLoadFailedListener(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdLoadFailed(AdLoadError error) {
        String adUnitId = this.adUnitId;
        Log.e("AdManager", "Native failed: " + adUnitId + " – " + error.message);
        // Only a failure for YOUR_NATIVE_AD_UNIT_ID_2 clears nativeLoading. Failures for other
        // units leave the flag as it is.
        if (adUnitId.equals("YOUR_NATIVE_AD_UNIT_ID_2")) {
            AdManager.nativeLoading = false;
        }
    }
}
