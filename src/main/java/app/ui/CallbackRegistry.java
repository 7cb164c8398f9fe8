package app.ui;

/**
 * Only some callbacks have setters. onStop, onRelease, onFinish's neighbours firstAction and
 * secondAction are set through the public fields.
 */
public final class CallbackRegistry implements CallbackSource {
    public Callback onStart;
    public Callback onPause;
    public Callback onSkip;
    public Callback onResume;
    public Callback onNext;
    public Callback onStop;
    public Callback onRelease;
    public CallbackAction firstAction;
    public CallbackAction secondAction;
    public Callback onFinish;
    public boolean active;

    @Override
    public final void setOnStart(Callback callback) {
        onStart = callback;
    }

    @Override
    public final void setOnResume(Callback callback) {
        onResume = callback;
    }

    @Override
    public final void setOnPause(Callback callback) {
        onPause = callback;
    }

    @Override
    public final void setActive(boolean active) {
        // A plain flag. Setting it triggers no callback.
        this.active = active;
    }

    @Override
    public final void setOnFinish(Callback callback) {
        onFinish = callback;
    }

    @Override
    public final void setOnSkip(Callback callback) {
        onSkip = callback;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final void setOnNext(Callback callback) {
        onNext = callback;
    }
}
