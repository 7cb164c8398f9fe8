package app.ui;

// Navigation callback; actionId selects the route to open or a back navigation
public final class NavigationAction extends ArityLambda implements ClickHandler {
    /**
     * Ids 0 to 28 have their own branch; any other value opens kids_dashboard.
     */
    public final int actionId;
    public final AppNavigator navigator;

    public NavigationAction(final AppNavigator navigator, int navId) {
        super(0);
        this.actionId = navId;
        this.navigator = navigator;
    }

    @Override public final Object invoke() {
        switch (actionId) {
            case 0: { RouteOptions cmd = RouteOptions.Splash; this.navigator.navigate("splash", cmd); return UnitValue.INSTANCE; }
            // Ids 1, 3, 4, 8, 12, 14, 16, 19 and 25 all go back through ResultUtils.navigateBack.
            case 1: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            // security_blocked is opened from ids 2, 7, 11, 13, 15, 17, 18 and 20, each with its
            // own options object, so the target route alone does not identify the id.
            case 2: { RouteOptions cmd = RouteOptions.SecurityBlocked; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 3: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 4: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 5: { RouteOptions cmd = RouteOptions.FavoriteMovies; this.navigator.navigate("favorites/movies", cmd); return UnitValue.INSTANCE; }
            // The filter query value tells the two continue-watching lists apart: movie here, tv
            // at id 10.
            case 6: { RouteOptions cmd = RouteOptions.ContinueMovies; this.navigator.navigate("continue_watching?filter=movie", cmd); return UnitValue.INSTANCE; }
            case 7: { RouteOptions cmd = RouteOptions.SecurityBlockedAlt; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 8: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 9: { RouteOptions cmd = RouteOptions.FavoriteSeries; this.navigator.navigate("favorites/series", cmd); return UnitValue.INSTANCE; }
            case 10: { RouteOptions cmd = RouteOptions.ContinueSeries; this.navigator.navigate("continue_watching?filter=tv", cmd); return UnitValue.INSTANCE; }
            case 11: { NavigationCommand cmd = NavigationCommand.Step0; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 12: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 13: { NavigationCommand cmd = NavigationCommand.Step1; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 14: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 15: { NavigationCommand cmd = NavigationCommand.Step2; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 16: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 17: { NavigationCommand cmd = NavigationCommand.Step3; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 18: { NavigationCommand cmd = NavigationCommand.Step4; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            case 19: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            case 20: { NavigationCommand cmd = NavigationCommand.Step5; this.navigator.navigate("security_blocked", cmd); return UnitValue.INSTANCE; }
            // Ids 21 to 24 leave the splash flow for login, dashboard, post-login loading or
            // update.
            case 21: { NavigationCommand cmd = NavigationCommand.SplashRoute; this.navigator.navigate("login", cmd); return UnitValue.INSTANCE; }
            case 22: { NavigationCommand cmd = NavigationCommand.SplashRetry; this.navigator.navigate("dashboard", cmd); return UnitValue.INSTANCE; }
            // forceRefresh=false here, while id 27 opens the same route with forceRefresh=true.
            case 23: { NavigationCommand cmd = NavigationCommand.SplashFallback; this.navigator.navigate("post_login_loading?forceRefresh=false", cmd); return UnitValue.INSTANCE; }
            case 24: { NavigationCommand cmd = NavigationCommand.SplashAlt; this.navigator.navigate("update", cmd); return UnitValue.INSTANCE; }
            case 25: ResultUtils.navigateBack(this.navigator); return UnitValue.INSTANCE;
            // Ids 26 and 28 use navigateWithDefaults with null options instead of a command
            // object.
            case 26: AppNavigator.navigateWithDefaults(this.navigator, "sports", null, 6); return UnitValue.INSTANCE;
            case 27: { NavigationCommand cmd = NavigationCommand.SettingsRoute; this.navigator.navigate("post_login_loading?forceRefresh=true", cmd); return UnitValue.INSTANCE; }
            case 28: AppNavigator.navigateWithDefaults(this.navigator, "update", null, 6); return UnitValue.INSTANCE;
            default: { NavigationCommand cmd = NavigationCommand.SettingsAlt; this.navigator.navigate("kids_dashboard", cmd); return UnitValue.INSTANCE; }
        }
    }
}
