/*
 * Continuation that lets PlayerSettingsStore.load suspend and later resume with its result.
 */
package app.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public int resumeState;
    public Object result;
    public final PlayerSettingsStore owner;

    public SuspendStateMachine(PlayerSettingsStore playerSettingsStore, Continuation<Object> continuation) {
        super(continuation);
        this.owner = playerSettingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, while the lower bits keep the step load continues from.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
