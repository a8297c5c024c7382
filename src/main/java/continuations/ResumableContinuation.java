package continuations;

import functions.Callback;
import functions.ContentLambda;
import kotlin.coroutines.Continuation;
import sync.OffsetProvider;

/**
 * A continuation that is resumed at most once and can be cancelled. The cancellation handlers given
 * with a resume run if the coroutine turns out to be cancelled before it takes the value.
 */
public interface ResumableContinuation extends Continuation {
    void onCancellation(Callback handler);

    /** Claims the resume; returns a token for {@link #completeResume}, or null if no longer waiting. */
    OffsetProvider tryResumeWith(Object value, ContentLambda onCancellation);

    void resumeWithHandler(Object value, ContentLambda onCancellation);

    boolean isActive();

    void resumeWithCallback(Object value, Callback onCancellation);

    boolean cancel(Throwable cause);

    void completeResume(Object token);
}
