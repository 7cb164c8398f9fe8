/*
 * Lifecycle observer that pauses live playback when its owner stops and resumes it when the owner
 * starts, each action run in a new coroutine launched on the given scope. The two constructors
 * differ only in argument order, and that order picks the variant: the (viewModel, scope) form
 * sets variant 0, which skips all work when the view model is null, while the (scope, viewModel)
 * form sets variant 1 and acts without that check. Every other lifecycle event is ignored.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerStateObserver implements LifecycleEventObserver {
    // Chooses which set of player actions a lifecycle event triggers
    public final int variant;
    public final CoroutineScope scope;
    public final LivePlayerViewModel viewModel;

    public PlayerStateObserver(CoroutineScope scope, LivePlayerViewModel viewModel) {
        variant = 1;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (variant) {
            case 0:
                if (viewModel != null) {
                    // Ordinals follow Lifecycle.Event declaration order: 4 is ON_STOP and 1 is
                    // ON_START.
                    switch (event.ordinal()) {
                        case 4:
                            // Launching runs the pause under the scope's dispatcher and job; with
                            // default start, a scope already cancelled never runs the body.
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { viewModel.pausePlayback(); return Unit.INSTANCE; });
                            break;
                        case 1:
                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { viewModel.resumePlayback(); return Unit.INSTANCE; });
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
                // This variant requires a non-null view model, since nothing here guards the
                // calls.
                switch (event.ordinal()) {
                    case 4:
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { viewModel.pausePlayback(); return Unit.INSTANCE; });
                        break;
                    case 1:
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> { viewModel.resumePlayback(); return Unit.INSTANCE; });
                        break;
                    default:
                        break;
                }
                return;
        }
    }

    public PlayerStateObserver(LivePlayerViewModel viewModel, CoroutineScope scope) {
        variant = 0;
        this.viewModel = viewModel;
        this.scope = scope;
    }
}
