package sync;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class UndeliveredElements {
    private UndeliveredElements() {
    }

    /**
     * Hands an element that never reached its receiver to the owner's callback. What the callback
     * throws goes to the coroutine's exception handler instead of the caller.
     */
    public static void deliver(Function1 callback, Object element, CoroutineContext context) {
        try {
            callback.invoke(element);
        } catch (Throwable t) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context,
                    new RuntimeException("Exception in undelivered element handler for " + element, t));
        }
    }
}
