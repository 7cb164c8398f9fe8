/*
 * Continuation frame for SeriesScreenKt.awaitFloat: each resumption stores the result, sets the
 * top bit of label and calls awaitFloat with null, 0.0f, null and itself.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends CoroutineFrame {
    public Object result;
    public int label;
    public SuspendOwner owner;
    public SuspendContinuation(Continuation continuation) { super(continuation); }
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SeriesScreenKt.awaitFloat(null, 0.0f, null, this);
    }
}
