/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * How this stand-in answers a load: later on the main thread, like the SDK. A blank ad unit id fails
 * with "Invalid ad unit ID." (code 1); any other id fills.
 */
public final class AdLoad {
    private AdLoad() {
    }

    public static void answer(String adUnitId, Runnable onFill, java.util.function.Consumer<LoadAdError> onFail) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                onFail.accept(new LoadAdError(1, "Invalid ad unit ID."));
            } else {
                onFill.run();
            }
        });
    }
}
