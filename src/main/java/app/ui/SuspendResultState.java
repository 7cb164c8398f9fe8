/*
 * Resumption state for ChannelBuffer.receiveCatchingSuspend. When resumed, it re-enters that call
 * with itself as the continuation.
 */
package app.ui;

public final class SuspendResultState extends ContinuationImpl {
   public int label;
   public Object result;
   public final ChannelBuffer owner;

   public SuspendResultState(ChannelBuffer owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.owner.receiveCatchingSuspend(null, 0, 0L, this);
      // The suspension marker passes through unwrapped, so the caller suspends again. Any other
      // value is wrapped in ChannelResultValue.
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new ChannelResultValue(value);
   }
}
