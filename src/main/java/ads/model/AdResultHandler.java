/*
 * Callback pair: process maps a response object, and onEvent receives an AdError.
 */
package ads.model;

import com.google.android.gms.ads.AdError;

public interface AdResultHandler {
    Object process(Object response);

    void onEvent(AdError error);
}
