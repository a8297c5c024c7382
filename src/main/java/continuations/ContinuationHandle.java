/*
 * Suspends one coroutine until a single resume or cancellation reaches it, and delivers that
 * outcome through its continuation. Creating it attaches a listener to the coroutine's job that
 * cancels it once the job is cancelling. Only one of resumeWith, resumeWithCallback, tryResumeWith
 * or cancel can move the state off WAITING. A tryResumeWith claim delivers nothing until
 * completeResume follows it. Results go through dispatch, which either stores the result for
 * getResult to return directly or resumes the intercepted frame once getResult has reported
 * suspension.
 */
package continuations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import sync.OffsetProvider;
import sync.SegmentBase;

/**
 * A suspended coroutine that waits to be resumed once. It is cancelled when its job is; cancelling
 * runs the registered handlers and resumes the coroutine with the cancellation.
 */
public final class ContinuationHandle {
    /**
     * The token a successful tryResumeWith hands out; completeResume does not read its argument.
     */
    private static final OffsetProvider RESUME_TOKEN = new OffsetProvider("RESUME_TOKEN", 0);
    private static final int WAITING = 0;
    private static final int RESUMED = 1;
    private static final int CANCELLED = 2;

    public final CoroutineContext context;
    private final Continuation frame;
    private final DisposableHandle jobHandle;
    /**
     * Changes only from WAITING and only under this object's monitor, so at most one resume or
     * cancel wins.
     */
    private int state = WAITING;
    /**
     * Set by getResult when it returns COROUTINE_SUSPENDED; dispatch then resumes the frame
     * instead of storing the result.
     */
    private boolean suspended;
    private Object pending;
    private Function1 cancelHandler;
    /**
     * The queue slot that cancel clears, set through onCancellationAt.
     */
    private SegmentBase segment;
    private int slot;
    private Function3 resumeCancelHandler;

    public ContinuationHandle(Continuation frame) {
        this.frame = frame;
        this.context = frame.getContext();
        Job job = (Job) context.get(Job.Key);
        // With both flags true, the handler fires as soon as the job starts cancelling, and at
        // once if it already has; a null cause means normal completion and is ignored.
        jobHandle = job == null ? null : job.invokeOnCompletion(true, true, cause -> {
            if (cause != null) cancel(cause);
            return Unit.INSTANCE;
        });
    }

    public synchronized boolean isActive() {
        return state == WAITING;
    }

    public synchronized void onCancellation(Function1 handler) {
        cancelHandler = handler;
    }

    public synchronized void onCancellationAt(SegmentBase segment, int index) {
        this.segment = segment;
        this.slot = index;
    }

    /**
     * Only claims the resume; the handler is kept so completeResume can use it if the job is
     * cancelled by then.
     */
    public synchronized OffsetProvider tryResumeWith(Unit value, Function3 onCancellation) {
        if (state != WAITING) return null;
        state = RESUMED;
        resumeCancelHandler = onCancellation;
        return RESUME_TOKEN;
    }

    /** Finishes a resume claimed with {@link #tryResumeWith}. */
    public void completeResume(Object token) {
        // Job cancellation is checked at delivery time: with a handler, it gets the cause, Unit
        // and context, and the coroutine gets the failure; with no handler, Unit is delivered even
        // if cancelled.
        Throwable cancelled = cancellationOfJob();
        if (cancelled != null && resumeCancelHandler != null) {
            resumeCancelHandler.invoke(cancelled, Unit.INSTANCE, context);
            dispatch(ResultKt.createFailure(cancelled));
        } else {
            dispatch(Unit.INSTANCE);
        }
    }

    /** Resumes with the value; if the coroutine is already cancelled, onCancellation gets the cause. */
    public void resumeWithCallback(Unit value, Function1 onCancellation) {
        synchronized (this) {
            if (state != WAITING) return;
            state = RESUMED;
        }
        // Checked after the claim and outside the lock, so a job cancelled in between still routes
        // to onCancellation.
        Throwable cancelled = cancellationOfJob();
        if (cancelled != null) {
            onCancellation.invoke(cancelled);
            dispatch(ResultKt.createFailure(cancelled));
        } else {
            dispatch(value);
        }
    }

    public boolean cancel(Throwable cause) {
        Function1 handler;
        SegmentBase waitingIn;
        // Handler and segment are read under the lock, then used outside it so callbacks never run
        // while holding this monitor.
        synchronized (this) {
            if (state != WAITING) return false;
            state = CANCELLED;
            handler = cancelHandler;
            waitingIn = segment;
        }
        // Clearing the slot first lets the queue skip this waiter when it hands out the next turn.
        if (waitingIn != null) waitingIn.clearSlot(slot, context);
        if (handler != null) handler.invoke(cause);
        dispatch(ResultKt.createFailure(cause));
        return true;
    }

    public void resumeWith(Object result) {
        synchronized (this) {
            if (state != WAITING) return;
            state = RESUMED;
        }
        dispatch(result);
    }

    /**
     * What acquire returns: the result if the coroutine was resumed before it could suspend, else
     * COROUTINE_SUSPENDED and the result arrives later through the coroutine's dispatcher.
     */
    public Object getResult() {
        // getResult and dispatch test pending and suspended under the same monitor, so a result
        // lands either before (returned here) or after (resumed through the frame), never in
        // between.
        synchronized (this) {
            if (pending == null) {
                suspended = true;
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        // A stored failure is thrown here; otherwise the stored value is returned.
        ResultKt.throwOnFailure(pending);
        return pending;
    }

    private Throwable cancellationOfJob() {
        Job job = (Job) context.get(Job.Key);
        return job != null && job.isCancelled() ? job.getCancellationException() : null;
    }

    private void dispatch(Object result) {
        // Disposing the job listener after the state has left WAITING stops it from calling cancel
        // needlessly later.
        if (jobHandle != null) jobHandle.dispose();
        synchronized (this) {
            if (!suspended) {
                pending = result;
                return;
            }
        }
        // intercepted makes the resumption run on the coroutine's dispatcher rather than the
        // caller's thread.
        IntrinsicsKt.intercepted(frame).resumeWith(result);
    }
}
