package semaphore;

import continuations.ContinuationHandle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sync.OffsetProvider;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A single permit with an owner, like a mutex. Acquirers that find it held wait in arrival order, in
 * a queue of {@link SemaphoreSegment}s; release hands the permit to the first waiter still waiting.
 * A waiter that is cancelled leaves its slot marked and is skipped.
 */
public final class Semaphore extends SemaphoreBase implements SemaphoreWaiter {
    public static final AtomicReferenceFieldUpdater OWNER_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(Semaphore.class, Object.class, "owner");

    public volatile Object owner;
    private boolean held;
    private SemaphoreSegment head;
    private SemaphoreSegment tail;
    private long enqueued;
    private long dequeued;

    public Semaphore(boolean locked) {
        this.held = locked;
        this.owner = locked ? null : SemaphoreKt.NO_OWNER;
        this.head = this.tail = new SemaphoreSegment(0, null, 2);
    }

    public boolean tryAcquire(Object owner) {
        synchronized (this) {
            if (held) return false;
            held = true;
        }
        OWNER_UPDATER.set(this, owner);
        return true;
    }

    /** Takes the permit, or suspends the calling coroutine (frame) until it is handed over. */
    public Object acquire(Continuation frame, Object owner) {
        if (tryAcquire(owner)) return Unit.INSTANCE;
        ContinuationDelegate waiter = new ContinuationDelegate(this, new ContinuationHandle(frame), owner);
        synchronized (this) {
            if (!held) {
                held = true;
                OWNER_UPDATER.set(this, owner);
                waiter.continuation.resumeWith(Unit.INSTANCE);
                return waiter.continuation.getResult();
            }
            long index = enqueued++;
            if (index / SemaphoreConstants.SEGMENT_SIZE != tail.id) {
                SemaphoreSegment segment = new SemaphoreSegment(tail.id + 1, tail, 0);
                tail.append(segment);
                tail = segment;
            }
            int slot = (int) (index % SemaphoreConstants.SEGMENT_SIZE);
            tail.slots.set(slot, waiter);
            waiter.onCancellationAt(tail, slot);
        }
        return waiter.continuation.getResult();
    }

    /** Gives the permit back; owner must be the holder unless it is null. */
    public void release(Object owner) {
        Object holder = OWNER_UPDATER.get(this);
        if (owner != null && holder != owner) {
            throw new IllegalStateException("This semaphore is held by " + holder + ", but " + owner + " is expected");
        }
        while (true) {
            ContinuationDelegate next = null;
            synchronized (this) {
                if (!held) throw new IllegalStateException("This semaphore is not held");
                while (next == null && dequeued < enqueued) {
                    long index = dequeued++;
                    while (head.id < index / SemaphoreConstants.SEGMENT_SIZE) {
                        head = (SemaphoreSegment) head.passOn();
                    }
                    // The turn's segment was unlinked: every waiter in it was cancelled.
                    if (head.id > index / SemaphoreConstants.SEGMENT_SIZE) continue;
                    Object waiter = head.slots.getAndSet((int) (index % SemaphoreConstants.SEGMENT_SIZE), SemaphoreConstants.MARKER);
                    if (waiter instanceof ContinuationDelegate) next = (ContinuationDelegate) waiter;
                }
                if (next == null) {
                    held = false;
                    OWNER_UPDATER.set(this, SemaphoreKt.NO_OWNER);
                    return;
                }
            }
            OffsetProvider token = next.tryResumeWith(Unit.INSTANCE, null);
            if (token != null) {
                next.completeResume(token);
                return;
            }
        }
    }

    @Override
    public void onCancelled() {
        release(null);
    }
}
