/*
 * Modifier node that is listed in host.focusRequesterNodes while attached; host must be set before
 * onAttach runs.
 */
package app.ui;

public final class HostSubscriber extends ModifierNode implements FocusRequesterNode {
    public FocusRequester host;

    @Override
    public final void onAttach() {
        super.onAttach();
        this.host.focusRequesterNodes.add(this);
    }

    @Override
    public final void onDetach() {
        this.host.focusRequesterNodes.remove(this);
        super.onDetach();
    }
}
