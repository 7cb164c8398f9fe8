package app.ui;

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;

/**
 * One instance per click handler; kind picks the action. Kinds 0, 4, 7 and 11 migrate, 3 and 10 do
 * their own work, and every other kind dismisses the dialog.
 */
public final class DashboardMigrationAction extends ArityLambda implements ClickAction {
    public final int kind;
    public final DashboardViewModel viewModel;

    public DashboardMigrationAction(DashboardViewModel dashboardViewModel, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.kind = i;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.migrateFromOldAccount();
                return UnitValue.INSTANCE;
            case 1:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 2:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 3: {
                // Runs the task synchronously; any failure yields null.
                ProxyBranding branding = null;
                try {
                    DashboardTaskContinuation task = new DashboardTaskContinuation(this.viewModel, null, 5);
                    branding = (ProxyBranding) DashboardUtils.runBlockingEventLoop(EmptyContext.INSTANCE, task);
                } catch (Exception e) {
                    // A failed cast of the result also lands here, so the caller gets null rather
                    // than an exception.
                    e.getMessage();
                }
                return branding;
            }
            case 4:
                this.viewModel.migrateFromOldAccount();
                return UnitValue.INSTANCE;
            case 5:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 6:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 7:
                this.viewModel.migrateFromOldAccount();
                return UnitValue.INSTANCE;
            case 8:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 9:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            case 10: {
                DashboardViewModel dashboardViewModel = this.viewModel;
                try {
                    // Even an Error thrown by activation is caught, so the caller always receives
                    // UnitValue.
                    dashboardViewModel.activateKidsModeWithRefresh();
                } catch (Throwable e) {
                    // Failures are ignored.
                }
                return UnitValue.INSTANCE;
            }
            case 11:
                this.viewModel.migrateFromOldAccount();
                return UnitValue.INSTANCE;
            case 12:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
            // Kinds above 12 or below 0 also dismiss.
            default:
                this.viewModel.dismissMigrationDialog();
                return UnitValue.INSTANCE;
        }
    }
}
