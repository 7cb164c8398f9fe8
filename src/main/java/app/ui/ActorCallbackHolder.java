/*
 * A Compose modifier node that passes each NodeEvent it receives straight to the function held by
 * its handler wrapper.
 */
package app.ui;

import androidx.compose.ui.Modifier;

public final class ActorCallbackHolder extends Modifier.Node implements EventReceiver {
   public FunctionKeyWrapper handler;

   @Override
   public final void onEvent(NodeEvent event) {
      this.handler.function.invoke(event);
   }
}
