package app.ui;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the routes that NavGraphRoutes registers with an index: 0 live, 1 security_blocked,
 * 2 live_player_classic, 3 settings, 4 sports, 5 kids_dashboard, 6 webview, 7 splash, 8 login,
 * 9 post_login_loading, 10 dashboard, 11 update. Each index draws its route composable of NavGraphContent.kt.
 */
public final class NavGraphContent extends Lambda<Unit> implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;
    public final int index;
    /** The shared states the route's content uses (dashboard, kids dashboard: the detail item and its version). */
    public final MutableState[] states;

    public NavGraphContent(NavHostController navController, int index, MutableState... states) {
        super(4);
        this.navController = navController;
        this.index = index;
        this.states = states;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        switch (index) {
            case 0:
                NavGraphContentKt.LiveRoute(navController, composer, 0);
                break;
            case 2:
                NavGraphContentKt.LivePlayerRoute(navController, entry, composer, 0);
                break;
            case 1:
                NavGraphContentKt.SecurityBlockedRoute(navController, composer, 0);
                break;
            case 3:
                NavGraphContentKt.SettingsRoute(navController, composer, 0);
                break;
            case 4:
                NavGraphContentKt.SportsRoute(navController, composer, 0);
                break;
            case 5:
                NavGraphContentKt.KidsDashboardRoute(navController, states[0], states[1], composer, 0);
                break;
            case 6:
                NavGraphContentKt.WebViewRoute(navController, entry, composer, 0);
                break;
            case 7:
                NavGraphContentKt.SplashRoute(navController, composer, 0);
                break;
            case 8:
                NavGraphContentKt.LoginRoute(navController, entry, composer, 0);
                break;
            case 9:
                NavGraphContentKt.PostLoginLoadingRoute(navController, composer, 0);
                break;
            case 10:
                NavGraphContentKt.DashboardRoute(navController, states[0], states[1], composer, 0);
                break;
            case 11:
                NavGraphContentKt.UpdateRoute(navController, composer, 0);
                break;
            default:
                throw new IllegalStateException("route content " + index + " is not built yet");
        }
        return Unit.INSTANCE;
    }
}
