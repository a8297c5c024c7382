package sync;

import kotlin.coroutines.CoroutineContext;

/**
 * One segment of a queue kept as a linked list of fixed-size slot arrays. A slot whose waiter was
 * cancelled is cleared and counted.
 */
public abstract class SegmentBase {
    public final long id;
    public final SegmentBase prev;
    public SegmentBase next;
    public int pointers;
    private int cleanedSlots;

    public SegmentBase(long id, SegmentBase prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }

    public abstract int getMaxSlots();

    /** Empties the slot of a waiter that was cancelled. */
    public abstract void clearSlot(int index, CoroutineContext context);

    public final synchronized void onSlotCleaned() {
        cleanedSlots++;
    }

    /** True once every slot was cleaned and nothing points here any more. */
    public final synchronized boolean isRemoved() {
        return cleanedSlots == getMaxSlots() && pointers == 0;
    }
}
