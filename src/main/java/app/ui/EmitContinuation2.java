/*
 * The suspension record for a FlowCollector's emit. On resume it stores the result, sets the sign
 * bit of label and calls emit again with itself, so that emit picks up its saved state.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends ContinuationImpl {
   public int label;
   public Object result;
   public final FlowCollector owner;

   public EmitContinuation2(FlowCollector owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the re-entered emit that this is a resumed call, not a new one.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
