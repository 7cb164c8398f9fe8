package app.ui;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Navigation callback; actionId selects the route to open or a back navigation
public final class NavigationAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Ids 0 to 28 have their own branch; any other value opens kids_dashboard.
     */
    public final int actionId;
    public final NavHostController navigator;

    /** Opens a list above the dashboard, which stays on the back stack below it. */
    private static final Function1<NavOptionsBuilder, Unit> ABOVE_DASHBOARD = options -> {
        options.popUpTo("dashboard", popUpTo -> Unit.INSTANCE);
        return Unit.INSTANCE;
    };

    public NavigationAction(final NavHostController navigator, int navId) {
        super(0);
        this.actionId = navId;
        this.navigator = navigator;
    }

    @Override public final Unit invoke() {
        switch (actionId) {
            case 0: { NavigationCommand cmd = NavigationCommand.HomeTab; this.navigator.navigate("splash", cmd); return Unit.INSTANCE; }
            // Ids 1, 3, 4, 8, 12, 14, 16, 19 and 25 all go back.
            case 1: this.navigator.popBackStack(); return Unit.INSTANCE;
            // security_blocked is opened from ids 2, 7, 11, 13, 15, 17, 18 and 20, each with its
            // own options object, so the target route alone does not identify the id.
            case 2: { NavigationCommand cmd = NavigationCommand.BackTab; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 3: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 4: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 5: { Function1<NavOptionsBuilder, Unit> cmd = ABOVE_DASHBOARD; this.navigator.navigate("favorites/movies", cmd); return Unit.INSTANCE; }
            // The filter query value tells the two continue-watching lists apart: movie here, tv
            // at id 10.
            case 6: { Function1<NavOptionsBuilder, Unit> cmd = ABOVE_DASHBOARD; this.navigator.navigate("continue_watching?filter=movie", cmd); return Unit.INSTANCE; }
            case 7: { NavigationCommand cmd = NavigationCommand.KidsRoute; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 8: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 9: { Function1<NavOptionsBuilder, Unit> cmd = ABOVE_DASHBOARD; this.navigator.navigate("favorites/series", cmd); return Unit.INSTANCE; }
            case 10: { Function1<NavOptionsBuilder, Unit> cmd = ABOVE_DASHBOARD; this.navigator.navigate("continue_watching?filter=tv", cmd); return Unit.INSTANCE; }
            case 11: { NavigationCommand cmd = NavigationCommand.Step0; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 12: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 13: { NavigationCommand cmd = NavigationCommand.Step1; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 14: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 15: { NavigationCommand cmd = NavigationCommand.Step2; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 16: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 17: { NavigationCommand cmd = NavigationCommand.Step3; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 18: { NavigationCommand cmd = NavigationCommand.Step4; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            case 19: this.navigator.popBackStack(); return Unit.INSTANCE;
            case 20: { NavigationCommand cmd = NavigationCommand.Step5; this.navigator.navigate("security_blocked", cmd); return Unit.INSTANCE; }
            // Ids 21 to 24 leave the splash flow for login, dashboard, post-login loading or
            // update.
            case 21: { NavigationCommand cmd = NavigationCommand.SplashRoute; this.navigator.navigate("login", cmd); return Unit.INSTANCE; }
            case 22: { NavigationCommand cmd = NavigationCommand.SplashRetry; this.navigator.navigate("dashboard", cmd); return Unit.INSTANCE; }
            // forceRefresh=false here, while id 27 opens the same route with forceRefresh=true.
            case 23: { NavigationCommand cmd = NavigationCommand.SplashFallback; this.navigator.navigate("post_login_loading?forceRefresh=false", cmd); return Unit.INSTANCE; }
            case 24: { NavigationCommand cmd = NavigationCommand.SplashAlt; this.navigator.navigate("update", cmd); return Unit.INSTANCE; }
            case 25: this.navigator.popBackStack(); return Unit.INSTANCE;
            // Ids 26 and 28 navigate with no options.
            case 26: this.navigator.navigate("sports"); return Unit.INSTANCE;
            case 27: { NavigationCommand cmd = NavigationCommand.SettingsRoute; this.navigator.navigate("post_login_loading?forceRefresh=true", cmd); return Unit.INSTANCE; }
            case 28: this.navigator.navigate("update"); return Unit.INSTANCE;
            default: { NavigationCommand cmd = NavigationCommand.SettingsAlt; this.navigator.navigate("kids_dashboard", cmd); return Unit.INSTANCE; }
        }
    }
}
