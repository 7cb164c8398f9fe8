/*
 * Compose modifier node that joins the semantics pass of its layout without altering what that
 * pass produces.
 */
package app.ui;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

/**
 * Reports neither merging nor clearing descendant semantics and adds no semantics.
 */
public final class NoOpListener extends Modifier.Node implements SemanticsModifierNode {
    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        // False lets each child keep its own semantics node rather than folding into this one.
        return false;
    }

    @Override
    public final boolean getShouldClearDescendantSemantics() {
        // False keeps descendants' semantics visible to accessibility services.
        return false;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver context) {
    }
}
