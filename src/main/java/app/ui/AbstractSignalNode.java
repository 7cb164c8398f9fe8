/*
 * Base node that forwards signal events and input cancellation to a CoroutineSourceScope built in
 * the constructor, and can run a suspending block through a SuspendingSignal when a parent is set.
 * The constructor creates the handler, wraps a SuspendActionRunner bound to this node in the
 * source scope, attaches it as a delegate and stores it in flow. That one delegate then receives
 * both onSignalEvent and cancelInput. Environment and settings changes both cancel pending input,
 * and subclasses supply createSignalNode.
 */
package app.ui;

public abstract class AbstractSignalNode extends NodeBase implements SignalProvider, SignalListener, SignalSink {

    public final CoroutineSourceScope flow;
    public final SignalScope scope;
    public boolean isActive;
    public SignalParent parent;
    public ClickAction onInvalid;
    public final SignalHandler handler;

    public AbstractSignalNode(boolean isActive, SignalParent parent, ClickAction onInvalid, SignalScope scope) {
        this.isActive = isActive;
        this.parent = parent;
        this.onInvalid = onInvalid;
        this.scope = scope;
        this.handler = new SignalHandler(this, 1);

        SuspendActionRunner actionRunner = new SuspendActionRunner(this, null, 0);
        SignalInput emptyInput = SignalDefaults.EMPTY_INPUT;
        CoroutineSourceScope source = new CoroutineSourceScope(actionRunner);
        // Attaching the source as a delegate links it to this node, and flow keeps the same
        // instance so later calls reach it directly.
        this.attachDelegate(source);
        this.flow = source;
    }

    @Override
    public final void onSignalEvent(SignalInput input, SignalOutput output, long measurements) {
        this.flow.onSignalEvent(input, output, measurements);
    }

    @Override
    public final boolean interceptsAll() {
        return false;
    }

    @Override
    public final void onEnvironmentChanged() {
        this.cancelInput();
    }

    /**
     * Without a parent this returns Unit at once and runs nothing. Otherwise it builds a
     * SuspendingSignal from the spec, measurements, parent, scope and handler and runs the
     * continuation in it. Any result other than COROUTINE_SUSPENDED becomes Unit, so callers see
     * only the suspend marker or Unit.
     */
    public final Object runSuspending(SignalSpec spec, long measurements, SuspendLambdaBase continuation) {
        if (this.parent != null) {
            SuspendingSignal suspendingSignal = new SuspendingSignal(spec, measurements, this.parent, this.scope, this.handler, null);
            Object result = PackingUtils.runInScope(suspendingSignal, continuation);
            if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                result = UnitValue.INSTANCE;
            }
            if (result != SuspendMarker.COROUTINE_SUSPENDED) {
                return UnitValue.INSTANCE;
            }
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object readLocal(LocalKey key) {
        return LocalReader.read(this, key);
    }

    @Override
    public final void cancelInput() {
        this.flow.cancelInput();
    }

    @Override
    public final void onReset() {}

    @Override
    public final LocalMap localValues() {
        return DefaultLocals.VALUE;
    }

    @Override
    public final void onSettingsChanged() {
        this.cancelInput();
    }

    public abstract Object createSignalNode(CoroutineSourceScope source, SuspendActionRunner actionRunner);
}
