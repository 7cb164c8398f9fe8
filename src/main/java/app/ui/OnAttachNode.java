/*
 * A modifier node holding a ScrollableState that, on construction, delegates to a PointerInputNode
 * running a SuspendTask bound to this node; onAttach adds nothing.
 */
package app.ui;

public final class OnAttachNode extends DelegatingModifierNode implements LocalConsumerNode {

    public final ScrollableState state;

    public OnAttachNode(ScrollableState scrollableState) {
        this.state = scrollableState;
        SuspendTask task = new SuspendTask(this, null, 0);
        InputKey key = PointerInputDefaults.EMPTY_KEY;
        delegateTo(new PointerInputNode(task));
    }

    @Override
    public final void onAttach() {
    }
}
