/*
 * A cancellation callback created for resumed or undelivered values, with two behaviours chosen by
 * variant.
 */
package semaphore;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import sync.UndeliveredElements;

public final class ResumeHandler implements Function3 {
    public final int variant;
    public final Object target;
    public final Object argument;

    public ResumeHandler(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    /**
     * cause is the cancellation cause. target and argument must match the variant's casts.
     */
    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        switch (this.variant) {
            case 0:
                // For variant 0, the waiter's owner is written to the semaphore first. The permit
                // is then released under that same owner, which returns it when a resumed waiter
                // is cancelled.
                ContinuationDelegate continuationDelegate = (ContinuationDelegate) this.argument;
                Semaphore semaphore = (Semaphore) this.target;
                Semaphore.OWNER_UPDATER.set(semaphore, continuationDelegate.owner);
                semaphore.release(continuationDelegate.owner);
                return Unit.INSTANCE;
            default:
                // Any other variant passes argument to the target Function1 through
                // UndeliveredElements.deliver, using the context from the third parameter.
                UndeliveredElements.deliver((Function1) this.target, this.argument, (CoroutineContext) context);
                return Unit.INSTANCE;
        }
    }
}
