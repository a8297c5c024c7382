/*
 * Wraps a ContinuationHandle for a Semaphore waiter and forwards most calls unchanged. On resume
 * it adds ownership bookkeeping: the semaphore's owner is set to this waiter's owner once the
 * resume goes through. The two resume paths attach handlers built from the semaphore and this
 * wrapper. In tryResumeWith, the handler releases the permit under that owner if the resumed
 * waiter is cancelled.
 */
package semaphore;

import kotlin.Unit;
import continuations.ContinuationHandle;
import continuations.ResumableContinuation;
import continuations.SegmentWaiter;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import sync.OffsetProvider;
import sync.SegmentBase;

public final class ContinuationDelegate implements ResumableContinuation, SegmentWaiter {
    public final Semaphore semaphore;
    public final ContinuationHandle continuation;
    /**
     * This is the value written into the semaphore's owner field and passed to release.
     */
    public final Object owner;

    public ContinuationDelegate(Semaphore semaphore, ContinuationHandle continuation, Object owner) {
        this.semaphore = semaphore;
        this.continuation = continuation;
        this.owner = owner;
    }

    @Override
    public final void onCancellation(Function1 callback) {
        this.continuation.onCancellation(callback);
    }

    @Override
    public final void onCancellationAt(SegmentBase segment, int i) {
        this.continuation.onCancellationAt(segment, i);
    }

    @Override
    public final OffsetProvider tryResumeWith(Object value, Function3 onCancellation) {
        // The onCancellation argument is replaced by a ResumeHandler, and value is cast to Unit. A
        // non-null token means the underlying continuation accepted the resume, so the owner is
        // recorded. A null token leaves the owner untouched, and null is returned.
        Semaphore semaphore = this.semaphore;
        ResumeHandler resumeHandler = new ResumeHandler(0, semaphore, this);
        OffsetProvider d = this.continuation.tryResumeWith((Unit) value, resumeHandler);
        if (d != null) {
            Semaphore.OWNER_UPDATER.set(semaphore, this.owner);
            return d;
        }
        return d;
    }

    @Override
    public final void resumeWithHandler(Object value, Function3 onCancellation) {
        Semaphore semaphore = this.semaphore;
        // The owner is written before the resume call, so it is already set by the time the
        // resumed code can run. Whatever value is passed in, Unit is delivered.
        Semaphore.OWNER_UPDATER.set(semaphore, this.owner);
        DisposeHandler disposeHandler = new DisposeHandler(0, semaphore, this);
        this.continuation.resumeWithCallback(Unit.INSTANCE, disposeHandler);
    }

    /**
     * The members from here on delegate straight to the wrapped continuation. Only
     * resumeWithCallback adds a cast of value to Unit.
     */
    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public final void resumeWithCallback(Object value, Function1 callback) {
        this.continuation.resumeWithCallback((Unit) value, callback);
    }

    @Override
    public final boolean cancel(Throwable th) {
        return this.continuation.cancel(th);
    }

    @Override
    public final void completeResume(Object token) {
        this.continuation.completeResume(token);
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}
