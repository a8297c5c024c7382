/*
 * Full-screen callback whose two behaviours are fixed by the constructor used. Dismissal and show
 * failure act the same way within a variant and differ only in the InvokeRunnable number they
 * post. Both variants clear AdManager.adShowing first. Variant 0 resets the app-open state and
 * reloads it. Variant 1 runs callback at once and queues payload on the main handler.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

// Variant 0 clears and reloads the app-open ad for an activity; variant 1 runs an action, then posts another.
public final class InterstitialCallback extends FullScreenContentCallback {
    /**
     * This holds an Activity in variant 0 and a Function0 in variant 1; each callback casts it
     * according to the variant.
     */
    public final Object payload;
    public final Function0 callback;
    /**
     * This is set only by the constructor chosen, never passed in: the two-function constructor
     * sets 1 and the activity constructor sets 0.
     */
    public final int variant;

    /**
     * Variant 1 constructor: payload must be a Function0, because both callbacks cast it to one.
     */
    public InterstitialCallback(Function0 callback, Function0 payload) {
        super();
        this.variant = 1;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void onAdDismissed() {
        switch (this.variant) {
            case 0:
                AdManager.adShowing = false;
                AdManager.appOpenAd = null;
                Activity activity = (Activity) this.payload;
                AdManager.loadAppOpenAd(activity);
                // The reload has already started at this point, but a destroyed or finishing
                // activity gets no posted callback.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    AdManager.mainHandler.post(new InvokeRunnable(2, this.callback));
                    break;
                }
                break;
            default:
                AdManager.adShowing = false;
                // callback runs synchronously before payload is queued, so payload always runs
                // after it, on the main handler.
                this.callback.invoke();
                AdManager.mainHandler.post(new InvokeRunnable(5, (Function0) this.payload));
                break;
        }
    }

    @Override
    public final void onAdShowFailed(AdError error) {
        switch (this.variant) {
            case 0:
                AdManager.adShowing = false;
                AdManager.appOpenAd = null;
                Activity activity = (Activity) this.payload;
                AdManager.loadAppOpenAd(activity);
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    AdManager.mainHandler.post(new InvokeRunnable(3, this.callback));
                    break;
                }
                break;
            default:
                AdManager.adShowing = false;
                this.callback.invoke();
                AdManager.mainHandler.post(new InvokeRunnable(4, (Function0) this.payload));
                break;
        }
    }

    public InterstitialCallback(Activity activity, Function0 callback) {
        super();
        this.variant = 0;
        this.payload = activity;
        this.callback = callback;
    }
}
