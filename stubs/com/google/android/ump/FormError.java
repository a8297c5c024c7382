/* Stand-in for the User Messaging Platform (consent) SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.ump;

/** Why a consent update or form failed. */
public class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
