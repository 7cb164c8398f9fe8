/*
 * State whose read first pushes the current read scope into the owner, then returns the owner's
 * value state. getValue takes the current scope from the holder's source. applyState maps the
 * scope's target through policy, and also its initial value when the source uses one. It then
 * computes a Change with calculation and hands both to the owner.
 */
package app.ui;

import androidx.compose.runtime.State;

public final class DerivedStateImpl implements State {

    public final SnapshotHolder state;
    public UnaryFunction calculation;
    public ArityLambda policy;
    public final StateOwner owner;

    public DerivedStateImpl(SnapshotHolder state, StateOwner owner, UnaryFunction calculation, UnaryFunction policy) {
        this.state = state;
        this.owner = owner;
        this.calculation = calculation;
        this.policy = (ArityLambda) policy;
    }

    @Override
    public final Object getValue() {
        ReadScope scope = this.state.source.current();
        this.applyState(scope);
        StateOwner mutableState = this.owner;
        return mutableState.valueState.getValue();
    }

    public final void applyState(ReadScope scope) {
        // The constructor casts policy to ArityLambda, and it is called here as a UnaryFunction,
        // so the object passed in must be both.
        Object target = ((UnaryFunction) this.policy).invoke(scope.target());
        SnapshotHolder holder = this.state;
        boolean usesInitial = holder.source.usesInitial();
        StateOwner stateOwner = this.owner;
        if (usesInitial == true) {
            stateOwner.updateInitialAndTarget(((UnaryFunction) this.policy).invoke(scope.initial()), target, (Change) this.calculation.invoke(scope));
        } else {
            stateOwner.updateTarget(target, (Change) this.calculation.invoke(scope));
        }
    }
}
