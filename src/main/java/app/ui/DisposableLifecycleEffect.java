/*
 * A disposable-effect body that adds a lifecycle observer, bound to one MutableState, to the
 * owner's lifecycle and returns a disposable handle built from that owner and observer. The kind
 * value chooses observer variant 0 or 1 and the matching handle selector, and every nonzero kind
 * takes the second path.
 */
package app.ui;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

public final class DisposableLifecycleEffect extends ArityLambda implements Function1 {
    public final int kind;

    public final LifecycleOwner owner;
    public final MutableState state;

    @Override
    public final Object invoke(Object $this$DisposableEffect) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) $this$DisposableEffect;
        switch (this.kind) {
            case 0:
                OwnerEventObserver owner = new OwnerEventObserver(0, this.state);
                this.owner.getLifecycle().addObserver(owner);
                // The handle receives this exact observer instance along with the owner, and the
                // effect keeps the handle until it is disposed.
                return new LifecycleDisposable(5, this.owner, owner);
            default:
                OwnerEventObserver owner2 = new OwnerEventObserver(1, this.state);
                this.owner.getLifecycle().addObserver(owner2);
                return new LifecycleDisposable(9, this.owner, owner2);
        }
    }

    public DisposableLifecycleEffect(LifecycleOwner _owner, MutableState _state, int kind) {
        super(1);
        this.kind = kind;
        this.owner = _owner;
        this.state = _state;
    }
}
