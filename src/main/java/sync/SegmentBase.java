package sync;

import kotlin.coroutines.CoroutineContext;

/**
 * One segment of a queue kept as a linked list of fixed-size slot arrays. A slot whose waiter was
 * cancelled is cleared; the queue skips cleared slots when it hands out the next turn.
 */
public abstract class SegmentBase {
    public final long id;
    public final SegmentBase prev;
    public SegmentBase next;

    /** pointers counts the queue ends that point here; this queue walks by id and needs no count. */
    public SegmentBase(long id, SegmentBase prev, int pointers) {
        this.id = id;
        this.prev = prev;
    }

    public abstract int getMaxSlots();

    /** Empties the slot of a waiter that was cancelled. */
    public abstract void clearSlot(int index, CoroutineContext context);

    /** Called once a slot is cleared; the slot's marker is all the queue needs, so nothing more is kept. */
    public void onSlotCleaned() {
    }
}
