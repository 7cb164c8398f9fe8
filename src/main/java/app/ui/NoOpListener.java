package app.ui;

/**
 * Reports neither running nor skippable and ignores every event.
 */
public final class NoOpListener extends BaseListener implements SessionListener {
    @Override
    public final boolean isRunning() {
        return false;
    }

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void onEvent(ViewContext context) {
    }
}
