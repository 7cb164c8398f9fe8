/*
 * A no-argument callback that calls retry on the splash view model and returns Unit. Every kind
 * value takes the same call, including values other than 0 and 1.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torbevio.cbplayer.feature.splash.SplashViewModel;

public final class SplashRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;

    public final SplashViewModel viewModel;

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                viewModel.retry();
                return Unit.INSTANCE;
            case 1:
                viewModel.retry();
                return Unit.INSTANCE;
            default:
                viewModel.retry();
                return Unit.INSTANCE;
        }
    }

    /**
     * kind is stored but does not change what invoke does.
     */
    public SplashRetryAction(SplashViewModel viewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
