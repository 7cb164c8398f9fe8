package app.ui;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final EmitTarget target;
    
    public EmitContinuation(EmitTarget emitTarget, Continuation completion) {
        this.target = emitTarget;
        super(completion);
    }

    /**
     * Stores the resumed result and re-enters emit with this continuation, passing null as the
     * value argument.
     */
    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        // Marks the call as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        
        return this.target.emit(null, this);
    }
}
