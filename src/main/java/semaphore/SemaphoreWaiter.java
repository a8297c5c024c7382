package semaphore;

/** Told when a coroutine that was handed its permit is cancelled before taking it. */
public interface SemaphoreWaiter {
    void onCancelled();
}
