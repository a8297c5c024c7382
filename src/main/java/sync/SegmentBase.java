package sync;

import kotlin.coroutines.CoroutineContext;

/**
 * One segment of a queue kept as a linked list of fixed-size slot arrays. A slot whose waiter was
 * cancelled is cleared; the queue skips cleared slots when it hands out the next turn. A segment
 * whose slots are all cleared and that no queue end points at is unlinked from its neighbours.
 */
public abstract class SegmentBase {
    /** Guards the links and counts of every segment. */
    private static final Object LINKS = new Object();

    public final long id;
    public volatile SegmentBase prev;
    public volatile SegmentBase next;
    private int pointers;
    private int cleaned;

    /** pointers counts the queue ends (head, tail) that point here. */
    public SegmentBase(long id, SegmentBase prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }

    public abstract int getMaxSlots();

    /** Empties the slot of a waiter that was cancelled. */
    public abstract void clearSlot(int index, CoroutineContext context);

    /** Called once a slot is cleared; the last one unlinks the segment if no queue end points here. */
    public void onSlotCleaned() {
        synchronized (LINKS) {
            cleaned++;
            removeIfUnused();
        }
    }

    /** The tail end moves from this segment to [segment], appended after it. */
    public void append(SegmentBase segment) {
        synchronized (LINKS) {
            next = segment;
            segment.pointers++;
            pointers--;
            removeIfUnused();
        }
    }

    /** The head end moves from this segment to the next one, which keeps no link back. */
    public SegmentBase passOn() {
        synchronized (LINKS) {
            SegmentBase to = next;
            to.pointers++;
            to.prev = null;
            pointers--;
            removeIfUnused();
            return to;
        }
    }

    private void removeIfUnused() {
        if (cleaned < getMaxSlots() || pointers > 0) return;
        if (prev != null) prev.next = next;
        if (next != null) next.prev = prev;
    }
}
