package app.ui;

import com.torbevio.cbplayer.feature.splash.SplashViewModel;

public final class SplashRetryAction extends ArityLambda implements ClickAction {
    public final int kind;

    public final SplashViewModel viewModel;

    @Override
    public final Object invoke() {
        // Every kind calls retry, so kind only tells instances apart.
        switch (kind) {
            case 0:
                viewModel.retry();
                return UnitValue.INSTANCE;
            case 1:
                viewModel.retry();
                return UnitValue.INSTANCE;
            default:
                viewModel.retry();
                return UnitValue.INSTANCE;
        }
    }

    public SplashRetryAction(SplashViewModel viewModel, int kind) {
        super(0);
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
