package app.ui;

import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel;

/**
 * Reacts to lifecycle events with one of two action sets, chosen only by which constructor built
 * the instance.
 */
public final class PlayerStateObserver implements StateListener {
    // Chooses which set of player actions a lifecycle event triggers
    public final int variant;
    public final CoroutineScopeHolder scope;
    public final LivePlayerViewModel viewModel;

    /**
     * Argument order matters: (scope, viewModel) sets variant 1, and the reversed order further
     * down sets variant 0.
     */
    public PlayerStateObserver(CoroutineScopeHolder scope, LivePlayerViewModel viewModel) {
        variant = 1;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChanged(StateOwner owner, LifecycleEvent event) {
        switch (variant) {
            case 0:
                // Only variant 0 does nothing when the view model is null; the other branch passes
                // it to the action as is.
                if (viewModel != null) {
                    // Matches on enum ordinals 4 and 1, so reordering the event constants changes
                    // which events start actions. Every other event is ignored.
                    switch (event.ordinal()) {
                        case 4:
                            DashboardUtils.startCoroutine(scope, null, new PlayerAction(viewModel, null, 9), 3);
                            break;
                        case 1:
                            DashboardUtils.startCoroutine(scope, null, new PlayerAction(viewModel, null, 10), 3);
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
                switch (event.ordinal()) {
                    case 4:
                        DashboardUtils.startCoroutine(scope, null, new PlayerAction(viewModel, null, 11), 3);
                        break;
                    case 1:
                        DashboardUtils.startCoroutine(scope, null, new PlayerAction(viewModel, null, 12), 3);
                        break;
                    default:
                        break;
                }
                return;
        }
    }

    public PlayerStateObserver(LivePlayerViewModel viewModel, CoroutineScopeHolder scope) {
        variant = 0;
        this.viewModel = viewModel;
        this.scope = scope;
    }
}
