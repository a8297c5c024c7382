package semaphore;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CancelHandler implements Function3 {
    public final int variant;
    public final Object target;

    /**
     * Arguments come as target then variant, the reverse of ResumeHandler.
     */
    public CancelHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Variant 0 tells a SemaphoreWaiter it was cancelled. Variant 1 passes the cause to a plain
     * Function1.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                Unit effectKey = (Unit) obj2;
                CoroutineContext context = (CoroutineContext) obj3;
                ((SemaphoreWaiter) this.target).onCancelled();
                return Unit.INSTANCE;
            default:
                CoroutineContext context2 = (CoroutineContext) obj3;
                ((Function1) this.target).invoke(th);
                return Unit.INSTANCE;
        }
    }
}
