/*
 * Static entry points over Semaphore: one creates a semaphore, and the others run acquire,
 * tryAcquire and release with a null owner.
 */
package semaphore;

import kotlin.coroutines.Continuation;
import sync.OffsetProvider;

public abstract class SemaphoreKt {
    public static final OffsetProvider NO_OWNER = new OffsetProvider("NO_OWNER", 0);

    public static Semaphore createSemaphore() {
        return new Semaphore(false);
    }

    /**
     * The base is cast to Semaphore, so any other SemaphoreBase fails with ClassCastException.
     * frame is the calling coroutine's continuation.
     */
    public static Object acquire(SemaphoreBase semaphoreBase, Continuation frame) {
        return ((Semaphore) semaphoreBase).acquire(frame, null);
    }

    public static boolean tryAcquire(SemaphoreBase semaphoreBase) {
        return ((Semaphore) semaphoreBase).tryAcquire(null);
    }

    public static void release(SemaphoreBase semaphoreBase) {
        ((Semaphore) semaphoreBase).release(null);
    }
}
