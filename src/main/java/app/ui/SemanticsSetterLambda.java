/*
 * Semantics block that marks the node as selected or not. The boolean stored as enabled is what
 * sets the selected property.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsSetterLambda extends Lambda implements Function1 {
   public final boolean enabled;

   public SemanticsSetterLambda(boolean enabled) {
      super(1);
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object value) {
      SemanticsPropertyReceiver context = (SemanticsPropertyReceiver)value;
      SemanticsPropertiesKt.setSelected(context, this.enabled);
      return Unit.INSTANCE;
   }
}
