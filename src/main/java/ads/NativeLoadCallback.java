package ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.functions.Function1;
import app.lambdas.AppLambda;

public final class NativeLoadCallback implements NativeAd.OnNativeAdLoadedListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object label;
    public final Function1 onLoaded;

    public NativeLoadCallback(Object label, Function1 onLoaded) {
        this.label = label;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onNativeLoaded(NativeAd ad) {
        // label is cast to String, so a non-String label throws ClassCastException before onLoaded
        // runs.
        Log.d("AdManager", "Native loaded: " + (String) this.label + " ✓");
        this.onLoaded.invoke(ad);
    }

    /**
     * As the consent update's success listener, label is the activity and onLoaded the consent
     * callback: the consent form is shown if required, and its result reaches the callback.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.label, new ConsentFormHelper((AppLambda) this.onLoaded));
    }
}
