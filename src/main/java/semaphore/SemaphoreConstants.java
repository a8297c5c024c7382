package semaphore;

import sync.OffsetProvider;

public final class SemaphoreConstants {
    /** Waiter slots per queue segment. */
    public static final int SEGMENT_SIZE = 16;
    /** What a cancelled waiter's slot holds. */
    public static final OffsetProvider MARKER = new OffsetProvider("CANCELLED", 0);

    private SemaphoreConstants() {
    }
}
