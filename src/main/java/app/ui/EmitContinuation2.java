package app.ui;

import kotlin.coroutines.Continuation;

public final class EmitContinuation2 extends ContinuationBase {
   public int label;
   public Object result;
   public final ValueCollector owner;

   public EmitContinuation2(ValueCollector owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks this call as a resumption, so emit continues from its
      // saved label.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
