/*
 * A flow collector that writes each emitted value straight into a produceState scope, so the state
 * holds the latest value. emit never suspends and returns Unit, and both variants do the same.
 */
package app.ui;

import androidx.compose.runtime.ProduceStateScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateProduceEmitter implements FlowCollector {
    public final int variant;
    public final ProduceStateScope $this_produce;

    public StateProduceEmitter(ProduceStateScope produceStateScope, int i) {
        this.variant = i;
        this.$this_produce = produceStateScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        Unit unitValue = Unit.INSTANCE;
        ProduceStateScope produceStateScope = this.$this_produce;
        switch (i) {
            case 0:
                // Later emissions overwrite earlier ones.
                produceStateScope.setValue(obj);
                return unitValue;
            default:
                produceStateScope.setValue(obj);
                return unitValue;
        }
    }
}
