/*
 * Extends Continuation with cancellation by a cause, direct resumption with a value, and tryResume
 * and completeResume, which both take a handler; tryResume returns a Symbol.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.Symbol;

public interface CancellableContinuation extends Continuation {
    void completeResume(Function1 handler, Object value);

    boolean cancel(Throwable cause);

    Symbol tryResume(Function1 handler, Object value);

    void resumeWithValue(Object value);
}
