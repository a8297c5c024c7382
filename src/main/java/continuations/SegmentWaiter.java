package continuations;

import sync.SegmentBase;

/** A waiter kept in a queue slot, which clears the slot if it is cancelled. */
public interface SegmentWaiter {
    void onCancellationAt(SegmentBase segment, int index);
}
