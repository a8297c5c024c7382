package semaphore;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Cancellation handler of a waiter that was resumed with the permit: if it is cancelled before it
 * runs, the permit is released in its owner's name.
 */
public final class DisposeHandler implements Function1 {
    public final int variant;
    public final Semaphore semaphore;
    public final ContinuationDelegate waiter;

    public DisposeHandler(int variant, Semaphore semaphore, ContinuationDelegate waiter) {
        this.variant = variant;
        this.semaphore = semaphore;
        this.waiter = waiter;
    }

    @Override
    public Object invoke(Object cause) {
        semaphore.release(waiter.owner);
        return Unit.INSTANCE;
    }
}
