package semaphore;

/** Base of the semaphores that {@link SemaphoreKt} creates. */
public abstract class SemaphoreBase {
}
