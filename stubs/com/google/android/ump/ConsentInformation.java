/* Stand-in for the User Messaging Platform (consent) SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state, stored as "consent_status" (0 unknown, 1 not required, 2 required,
 * 3 obtained). With no consent service to ask, an update finds that no consent is required here.
 */
public class ConsentInformation {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;

    public final Storage storage;

    ConsentInformation(Context context) {
        storage = new Storage(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
    }

    /** True once an update has stored a consent status. */
    public boolean isReady() {
        return storage.preferences.getInt("consent_status", UNKNOWN) != UNKNOWN;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (storage.preferences.getInt("consent_status", UNKNOWN) == UNKNOWN) {
                storage.preferences.edit().putInt("consent_status", NOT_REQUIRED).commit();
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    /** Where the consent state is kept. */
    public static class Storage {
        public final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentUpdateFailed(FormError error);
    }
}
