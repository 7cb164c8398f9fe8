/*
 * A fusible flow operator that applies a transform to an upstream DataStream. copyWith rebuilds it
 * with a new context, capacity and overflow but keeps the same transform and upstream, and
 * collectUpstream runs a TransformCollectTask for the collector inside a scope.
 */
package app.ui;

import kotlin.coroutines.Continuation;

public final class ProducerFlow extends FlowOperatorBase {

    public final SuspendLambdaBase transform;

    public ProducerFlow(ComposableFunction3 composableFunction3, DataStream dataStream, ContextElement context, int capacity, int overflow) {
        super(dataStream, context, capacity, overflow);
        this.transform = (SuspendLambdaBase) composableFunction3;
    }

    @Override
    public final FusibleFlowBase copyWith(ContextElement context, int capacity, int overflow) {
        return new ProducerFlow((ComposableFunction3) this.transform, this.upstream, context, capacity, overflow);
    }

    @Override
    public final Object collectUpstream(FlowCollector flowCollector, Continuation continuation) {
        Object result = PackingUtils.runScoped(new TransformCollectTask(this, flowCollector, null), continuation);
        // The suspension marker passes through so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
