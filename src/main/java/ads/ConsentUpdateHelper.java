package ads;

import android.util.Log;

import androidx.compose.runtime.State;

import com.google.android.ump.ConsentInformation;
import kotlin.jvm.functions.Function1;
import app.lambdas.AppLambda;
import config.AdConfig;
import com.google.android.ump.FormError;

public final class ConsentUpdateHelper implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object delegate;

    public ConsentUpdateHelper(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * delegate must be a State holding a Function1 here, but an AppLambda in onConsentUpdateFailed.
     * Each method casts it its own way.
     */
    public void invokeCallback(Object value) {
        ((Function1) ((State) this.delegate).getValue()).invoke(value);
    }

    public void onConsentUpdateFailed(FormError error) {
        Log.e("ConsentHelper", "Consent update failed: " + error.message);
        ConsentInformation consentInfo = AdConfig.consentInformation;
        // Stored consent status, or null when no consent information exists.
        Integer status;
        if (consentInfo != null) {
            status = !consentInfo.isReady() ? 0 : consentInfo.storage.preferences.getInt("consent_status", 0);
        } else {
            status = null;
        }
        // Only statuses 1 and 3 give true. Status 0, a not-ready store or absent consent info give
        // false.
        Boolean valueOf = Boolean.valueOf(status != null && (status.intValue() == 3 || status.intValue() == 1));
        ((AppLambda) this.delegate).invoke(valueOf);
    }
}
