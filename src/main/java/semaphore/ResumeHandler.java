package semaphore;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import sync.UndeliveredElements;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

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
     * obj is the cancellation cause. target and argument must match the variant's casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                Unit effectKey = (Unit) obj2;
                CoroutineContext context = (CoroutineContext) obj3;
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = Semaphore.OWNER_UPDATER;
                ContinuationDelegate continuationDelegate = (ContinuationDelegate) this.argument;
                Object obj4 = continuationDelegate.owner;
                Semaphore semaphore = (Semaphore) this.target;
                // Runs when the resumed waiter is cancelled before it can use its permit. The
                // owner is first set to that waiter's owner, then the permit is released in its
                // name so it is not lost.
                atomicReferenceFieldUpdater.set(semaphore, obj4);
                semaphore.release(continuationDelegate.owner);
                return Unit.INSTANCE;
            default:
                // Variant 1 passes an element that could not be delivered to
                // UndeliveredElements.deliver, together with the waiter's context.
                CoroutineContext context2 = (CoroutineContext) obj3;
                UndeliveredElements.deliver((Function1) this.target, this.argument, context2);
                return Unit.INSTANCE;
        }
    }
}
