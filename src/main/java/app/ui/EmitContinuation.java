/*
 * A continuation for a suspending emit on a FlowCollector. When resumed, it stores the incoming
 * result, flags its label, and calls emit again with null and itself, so the call is re-entered
 * with this continuation.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    /**
     * Holds the resume state; its sign bit is set on every resume.
     */
    public int label;
    public Object result;
    public final FlowCollector target;
    
    public EmitContinuation(FlowCollector emitTarget, Continuation completion) {
        super(completion);
        this.target = emitTarget;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // Marks the call as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        
        // Returns whatever emit returns, which may be a suspension marker rather than a final
        // value.
        return this.target.emit(null, this);
    }
}
