/*
 * Wraps one of several dashboard view model actions as a no-argument function, with kind choosing
 * which action runs when invoked. Most kinds either start the old-account migration or dismiss the
 * migration dialog. One kind runs a dashboard task to completion on the calling thread and returns
 * its branding result, and another turns on kids mode with a refresh. Every action returns Unit
 * except the task, which returns the branding value or null.
 */
package app.ui;

import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DashboardMigrationAction extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final DashboardViewModel viewModel;

    public DashboardMigrationAction(DashboardViewModel dashboardViewModel, int i) {
        super(0);
        this.kind = i;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 4, 7 and 11 start the migration; kinds 1, 2, 5, 6, 8, 9 and 12, and any value
        // outside 0 to 12, dismiss the dialog.
        switch (this.kind) {
            case 0:
                this.viewModel.migrateFromOldAccount();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 3: {
                // Runs the task synchronously; any failure yields null.
                BrandingInfo branding = null;
                try {
                    DashboardTaskContinuation task = new DashboardTaskContinuation(this.viewModel, 5);
                    Function2<CoroutineScope, Continuation<? super Object>, Object> block = (scope, continuation) -> task.run((Continuation) continuation);
                    // runBlocking blocks the calling thread until the task finishes, so this must
                    // not be called from a thread the task itself needs; a result that is not a
                    // BrandingInfo fails the cast inside the try and also yields null.
                    branding = (BrandingInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
                } catch (Exception e) {
                }
                return branding;
            }
            case 4:
                this.viewModel.migrateFromOldAccount();
                return Unit.INSTANCE;
            case 5:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 6:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 7:
                this.viewModel.migrateFromOldAccount();
                return Unit.INSTANCE;
            case 8:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 9:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            case 10: {
                DashboardViewModel dashboardViewModel = this.viewModel;
                try {
                    dashboardViewModel.activateKidsModeWithRefresh();
                } catch (Throwable e) {
                    // Failures are ignored.
                }
                // Unit is returned whether or not the kids-mode activation threw.
                return Unit.INSTANCE;
            }
            case 11:
                this.viewModel.migrateFromOldAccount();
                return Unit.INSTANCE;
            case 12:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
            default:
                this.viewModel.dismissMigrationDialog();
                return Unit.INSTANCE;
        }
    }
}
