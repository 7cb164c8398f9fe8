/*
 * Modifier node that contributes semantics by handing each SemanticsPropertyReceiver to a stored
 * one-argument function, so that function alone decides which properties are set, and the node
 * leaves descendant semantics as they are.
 */
package app.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackHolder extends Modifier.Node implements SemanticsModifierNode {
   public final Lambda content;
   /**
    * Forwards every receiver to the wrapped function; neither clears nor merges descendant semantics.
    */
   @Override public final void applySemantics(final SemanticsPropertyReceiver context) { ((Function1) this.content).invoke(context); }
   @Override public final boolean getShouldClearDescendantSemantics() { return false; } @Override public final boolean getShouldMergeDescendantSemantics() { return false; }
   public CallbackHolder(Function1 function) {
      super();
      // The cast requires the function to be a Kotlin Lambda subclass; any other Function1 fails
      // here with ClassCastException.
      this.content = (Lambda)function;
   }
}
