/*
 * Adapts a Function0 to Runnable so it can be posted to an Android Handler; the action's return
 * value is discarded.
 */
package ads;

import kotlin.jvm.functions.Function0;

// Every variant runs the action; the variant only tells the posting sites apart.
public final class InvokeRunnable implements Runnable {
    /**
     * InterstitialCallback posts 2 and 3 after app-open dismissal and failure, and 5 and 4 after
     * interstitial dismissal and failure.
     */
    public final int variant;
    public final Function0 action;

    public InvokeRunnable(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            case 2:
                this.action.invoke();
                return;
            case 3:
                this.action.invoke();
                return;
            case 4:
                this.action.invoke();
                return;
            default:
                this.action.invoke();
                return;
        }
    }
}
