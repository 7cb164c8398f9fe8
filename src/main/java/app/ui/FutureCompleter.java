/*
 * Completes this future from another one. A finished source has its value copied in with a
 * compare-and-set. An unfinished source gets a ForwardingListener, which is installed as this
 * future's value and registered on the source.
 */
package app.ui;

public final class FutureCompleter extends FutureBase {
    public final boolean completeFrom(ListenableResult future) {
        // getClass() throws NullPointerException on a null source before any state changes.
        future.getClass();
        Object current = this.value;
        if (current == null) {
            if (future.isDone()) {
                Object result = FutureState.futureValueOf(future);
                // Losing this race means another completion got in first, so the result is false.
                if (FutureState.atomicHelper.casValue(this, null, result)) {
                    FutureState.complete(this, false);
                    return true;
                }
                return false;
            }
            ForwardingListener listener = new ForwardingListener(this, future);
            if (FutureState.atomicHelper.casValue(this, null, listener)) {
                try {
                    future.addListener(listener, SameThreadExecutor.INSTANCE);
                    return true;
                } catch (Throwable e) {
                    FailureValue failure;
                    try {
                        failure = new FailureValue(e);
                    } catch (Exception | Error e1) {
                        failure = FailureValue.FALLBACK;
                    }
                    FutureState.atomicHelper.casValue(this, listener, failure);
                    return true;
                }
            }
            // The compare-and-set was lost; reread so the cancellation check below sees the
            // winning value.
            current = this.value;
        }
        // Already cancelled: pass the cancellation on to the source future
        if (current instanceof CancellationValue) {
            future.cancel(((CancellationValue) current).interrupted);
        }
        return false;
    }
}
