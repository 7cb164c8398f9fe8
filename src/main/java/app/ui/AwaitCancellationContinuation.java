/*
 * Continuation whose cancellation cause comes from the job it watches, falling back to the
 * cancellation exception of the job passed in.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public final class AwaitCancellationContinuation extends ContinuationBase {

    public final CoroutineJob job;

    public AwaitCancellationContinuation(CoroutineJob job, Continuation continuation) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public final Throwable resolveCancellationCause(CoroutineJob context) {
        // A cancelled state with a non-null cause wins. A cancelled state with a null cause falls
        // through to the exceptional check and then to context.getCancellationException().
        Throwable cause;
        CoroutineJob coroutineJob = this.job;
        Object state = coroutineJob.getState();
        if (state instanceof CancelledState) {
            cause = ((CancelledState) state).getCause();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof CompletedExceptional) {
            return ((CompletedExceptional) state).cause;
        }
        return context.getCancellationException();
    }

    @Override
    public final String getDebugName() {
        return "AwaitContinuation";
    }
}
