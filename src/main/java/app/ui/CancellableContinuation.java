package app.ui;

import kotlin.coroutines.Continuation;

/**
 * A continuation that can also be cancelled with a cause and resumed in two steps.
 */
public interface CancellableContinuation extends Continuation {
    void completeResume(Function1 handler, Object value);

    boolean cancel(Throwable cause);

    ResumeToken tryResume(Function1 handler, Object value);

    void resumeWithValue(Object value);
}
