/*
 * A three-argument cancellation callback. Its target's type must match variant, and both branches
 * ignore the value and context arguments and return Unit.
 */
package semaphore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CancelHandler implements Function3 {
    /**
     * 0 selects the waiter path, and any other value selects the Function1 path. A target of the
     * wrong type fails with ClassCastException only when invoke runs.
     */
    public final int variant;
    public final Object target;

    public CancelHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Variant 0 tells a SemaphoreWaiter it was cancelled. Variant 1 passes the cause to a plain
     * Function1.
     */
    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        switch (this.variant) {
            case 0:
                ((SemaphoreWaiter) this.target).onCancelled();
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke(cause);
                return Unit.INSTANCE;
        }
    }
}
