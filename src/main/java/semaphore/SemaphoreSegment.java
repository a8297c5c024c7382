/*
 * A fixed-length segment of atomic slots, SEGMENT_SIZE long, used by the semaphore's segment
 * structure.
 */
package semaphore;

import kotlin.coroutines.CoroutineContext;
import sync.OffsetProvider;
import sync.SegmentBase;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment semaphoreSegment, int i) {
        super(id, semaphoreSegment, i);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int index, CoroutineContext context) {
        OffsetProvider offsetProvider = SemaphoreConstants.MARKER;
        // A cleared slot holds the MARKER sentinel instead of null, and onSlotCleaned then informs
        // the base class.
        this.slots.set(index, offsetProvider);
        onSlotCleaned();
    }

    @Override
    public final String toString() {
        // The hash code is included so that two segments with the same id can be told apart in
        // logs.
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
