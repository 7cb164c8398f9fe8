/*
 * A continuation record for the collector's emit. On resume it saves the result, sets label's sign
 * bit and re-enters emit with itself. first and owner are extra fields that are not touched here.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowContinuation extends ContinuationImpl {
   public Object first;
   public Object result;
   public int label;
   public FlowCollector owner;
   public final FlowCollector collector;

   public FlowContinuation(FlowCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is set. The low bits of label keep whatever step emit stored.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
