/* Stand-in for the User Messaging Platform (consent) SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.ump;

/** The consent form's events. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
