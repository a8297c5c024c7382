package ads;

import android.util.Log;

import consent.ConsentInfo;
import app.lambdas.AppLambda;
import preferences.PreferencesScreen;
import sync.OffsetProvider;

public final class ConsentFormHelper {
    public final AppLambda onResult;

    public ConsentFormHelper(AppLambda onResult) {
        this.onResult = onResult;
    }

    /**
     * offsetProvider is null when the form closed without error. The result is reported in both
     * cases.
     */
    public final void onConsentFormDismissed(OffsetProvider offsetProvider) {
        if (offsetProvider != null) {
            Log.e("ConsentHelper", "Consent form error: " + offsetProvider.message);
        }
        ConsentInfo consentInfo = PreferencesScreen.consentInformation;
        // Stored consent status, or null when no consent information exists.
        Integer status;
        if (consentInfo != null) {
            status = !consentInfo.isReady() ? 0 : consentInfo.storage.preferences.getInt("consent_status", 0);
        } else {
            status = null;
        }
        // Statuses 1 and 3 map to true. Everything else, including missing consent info, maps to
        // false.
        Boolean valueOf = Boolean.valueOf(status != null && (status.intValue() == 3 || status.intValue() == 1));
        this.onResult.invoke(valueOf);
    }
}
