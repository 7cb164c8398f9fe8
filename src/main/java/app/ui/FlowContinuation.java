package app.ui;

import kotlin.coroutines.Continuation;

/**
 * Resumption point for FlowEmitter.emit. first and owner are not set here.
 */
public final class FlowContinuation extends ContinuationBase {
   public Object first;
   public Object result;
   public int label;
   public FlowEmitter owner;
   public final FlowEmitter collector;

   public FlowContinuation(FlowEmitter collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this call to emit as a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
