/*
 * Zero-argument callback bound to a NavHostController, where each id from 0 to 28 maps to one
 * fixed navigation. Most routes carry an options value from NavigationCommand, and the favorites
 * and continue-watching lists use ABOVE_DASHBOARD instead. Every branch returns Unit.INSTANCE, so
 * callers get no sign of whether navigation took place.
 */
package app.ui;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Navigation callback; actionId selects the route to open or a back navigation
public final class NavigationAction extends Lambda<Unit> implements Function0<Unit> {
    public final int actionId;
    public final NavHostController navigator;

    /** Opens a list above the dashboard, which stays on the back stack below it. */
    private static final Function1<NavOptionsBuilder, Unit> ABOVE_DASHBOARD = options -> {
        // popUpTo is given an empty builder, so inclusive stays false: entries above dashboard are
        // popped before the list opens, and opening one list after another does not pile them up.
        options.popUpTo("dashboard", popUpTo -> Unit.INSTANCE);
        return Unit.INSTANCE;
    };

    public NavigationAction(final NavHostController navigator, int navId) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.actionId = navId;
        this.navigator = navigator;
    }

    @Override public final Unit invoke() {
        switch (actionId) {
            case 0: this.navigator.navigate("splash", NavigationCommand.HomeTab); return Unit.INSTANCE;
            // Ids 1, 3, 4, 8, 12, 14, 16, 19 and 25 all go back.
            case 1: this.navigator.popBackStack(); return Unit.INSTANCE;
            // Ids 2, 7, 11, 13, 15, 17, 18 and 20 all open security_blocked and differ only in the
            // NavigationCommand options they pass.
            case 2: this.navigator.navigate("security_blocked", NavigationCommand.BackTab); return Unit.INSTANCE;
            // The result of popBackStack is ignored, so going back with nothing to pop does
            // nothing visible.
            case 3: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 4: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 5: this.navigator.navigate("favorites/movies", ABOVE_DASHBOARD); return Unit.INSTANCE;
            // The query string sets the list's filter: movie here, tv for id 10.
            case 6: this.navigator.navigate("continue_watching?filter=movie", ABOVE_DASHBOARD); return Unit.INSTANCE;
            case 7: this.navigator.navigate("security_blocked", NavigationCommand.KidsRoute); return Unit.INSTANCE;
            case 8: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 9: this.navigator.navigate("favorites/series", ABOVE_DASHBOARD); return Unit.INSTANCE;
            case 10: this.navigator.navigate("continue_watching?filter=tv", ABOVE_DASHBOARD); return Unit.INSTANCE;
            case 11: this.navigator.navigate("security_blocked", NavigationCommand.Step0); return Unit.INSTANCE;
            case 12: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 13: this.navigator.navigate("security_blocked", NavigationCommand.Step1); return Unit.INSTANCE;
            case 14: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 15: this.navigator.navigate("security_blocked", NavigationCommand.Step2); return Unit.INSTANCE;
            case 16: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 17: this.navigator.navigate("security_blocked", NavigationCommand.Step3); return Unit.INSTANCE;
            case 18: this.navigator.navigate("security_blocked", NavigationCommand.Step4); return Unit.INSTANCE;
            case 19: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 20: this.navigator.navigate("security_blocked", NavigationCommand.Step5); return Unit.INSTANCE;
            case 21: this.navigator.navigate("login", NavigationCommand.SplashRoute); return Unit.INSTANCE;
            case 22: this.navigator.navigate("dashboard", NavigationCommand.SplashRetry); return Unit.INSTANCE;
            // forceRefresh is false here and true for id 27; both open the same post_login_loading
            // route.
            case 23: this.navigator.navigate("post_login_loading?forceRefresh=false", NavigationCommand.SplashFallback); return Unit.INSTANCE;
            case 24: this.navigator.navigate("update", NavigationCommand.SplashAlt); return Unit.INSTANCE;
            case 25: this.navigator.popBackStack(); return Unit.INSTANCE;
            // Ids 26 and 28 navigate with no options.
            case 26: this.navigator.navigate("sports"); return Unit.INSTANCE;
            case 27: this.navigator.navigate("post_login_loading?forceRefresh=true", NavigationCommand.SettingsRoute); return Unit.INSTANCE;
            case 28: this.navigator.navigate("update"); return Unit.INSTANCE;
            // The default branch takes 29 and any negative or larger id.
            default: this.navigator.navigate("kids_dashboard", NavigationCommand.SettingsAlt); return Unit.INSTANCE;
        }
    }
}
