/*
 * Handles the consent form's dismissal. It logs any form error, then reads the stored consent
 * status from AdConfig's shared consent information. It reports to the callback whether that
 * status is 1 or 3.
 */
package ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import app.lambdas.AppLambda;
import config.AdConfig;
import com.google.android.ump.FormError;

public final class ConsentFormHelper implements ConsentForm.OnConsentFormDismissedListener {
    public final AppLambda onResult;

    public ConsentFormHelper(AppLambda onResult) {
        this.onResult = onResult;
    }

    public final void onConsentFormDismissed(FormError offsetProvider) {
        if (offsetProvider != null) {
            Log.e("ConsentHelper", "Consent form error: " + offsetProvider.message);
        }
        ConsentInformation consentInfo = AdConfig.consentInformation;
        // Stored consent status, or null when no consent information exists.
        Integer status;
        if (consentInfo != null) {
            // When the consent information exists but is not ready, the status is 0 instead of the
            // stored value.
            status = !consentInfo.isReady() ? 0 : consentInfo.storage.preferences.getInt("consent_status", 0);
        } else {
            status = null;
        }
        // The result is false when there is no consent information or the status is anything but 1
        // or 3. For example, a status of 0 from the not-ready branch gives false.
        Boolean valueOf = Boolean.valueOf(status != null && (status.intValue() == 3 || status.intValue() == 1));
        this.onResult.invoke(valueOf);
    }
}
