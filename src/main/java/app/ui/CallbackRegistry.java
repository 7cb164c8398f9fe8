/*
 * Mutable holder for lifecycle and playback callbacks plus an active flag, filled through the
 * CallbackSource setters. Fields start null or false, and each setter replaces the previous value
 * as given, null included. Everything is public, so other code can read or invoke the callbacks
 * directly.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class CallbackRegistry implements CallbackSource {
    public Function0 onStart;
    public Function0 onPause;
    public Function0 onSkip;
    public Function0 onResume;
    public Function0 onNext;
    /**
     * onStop, onRelease, firstAction and secondAction have no setter in this class and can be
     * assigned only through their public fields.
     */
    public Function0 onStop;
    public Function0 onRelease;
    public CallbackAction firstAction;
    public CallbackAction secondAction;
    public Function0 onFinish;
    public boolean active;

    @Override
    public final void setOnStart(Function0 callback) {
        onStart = callback;
    }

    @Override
    public final void setOnResume(Function0 callback) {
        onResume = callback;
    }

    @Override
    public final void setOnPause(Function0 callback) {
        onPause = callback;
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final void setOnFinish(Function0 callback) {
        onFinish = callback;
    }

    @Override
    public final void setOnSkip(Function0 callback) {
        onSkip = callback;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final void setOnNext(Function0 callback) {
        onNext = callback;
    }
}
