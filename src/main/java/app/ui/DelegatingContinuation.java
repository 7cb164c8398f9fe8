/*
 * Continuation frame for PlayerDriver.await: on each resumption it stores the result, sets the top
 * bit of label and calls await again with itself, as Kotlin coroutines mark a resumed call.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
   public final PlayerDriver target;
   public Object result;
   public int label;
   public PlayerDriver owner;
   public DelegatingContinuation(final PlayerDriver target, final ContinuationImpl completion) {
      super(completion);
      this.target = target;
   }
   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.target.await(this);
   }
}
