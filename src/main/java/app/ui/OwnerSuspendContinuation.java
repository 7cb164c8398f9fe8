/*
 * Resumes a suspended StateMachineOwner.execute call. invokeSuspend records the result, sets
 * label's top bit, then re-enters execute with a null first argument and this continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object pending;
    public OwnerEntry entry;
    public Object result;
    public final StateMachineOwner owner;

    public OwnerSuspendContinuation(StateMachineOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the call as resumed so the owner continues from its saved label.
        label |= 0x80000000;
        // Whatever execute returns is handed back unchanged to the caller that resumed this
        // continuation.
        return owner.execute(null, this);
    }
}
