package continuations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import sync.OffsetProvider;

/**
 * A continuation that is resumed at most once and can be cancelled. The cancellation handlers given
 * with a resume run if the coroutine turns out to be cancelled before it takes the value.
 */
public interface ResumableContinuation extends Continuation {
    void onCancellation(Function1 handler);

    /** Claims the resume; returns a token for {@link #completeResume}, or null if no longer waiting. */
    OffsetProvider tryResumeWith(Object value, Function3 onCancellation);

    void resumeWithHandler(Object value, Function3 onCancellation);

    boolean isActive();

    void resumeWithCallback(Object value, Function1 onCancellation);

    boolean cancel(Throwable cause);

    void completeResume(Object token);
}
