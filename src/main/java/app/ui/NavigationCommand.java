package app.ui;

/**
 * Navigation callbacks chosen by kind, and the field names do not always match what a kind does.
 * Kinds 0–5, 14, 15, 22, 24 and 28 pop up to id 0. Kinds 8–11, 16, 17–21, 23, 25 and 27 pop up to
 * a named route. The other kinds configure an argument type.
 */
public final class NavigationCommand extends ArityLambda implements UnaryFunction {
    public static final NavigationCommand BackTab;
    public static final NavigationCommand DashboardRoute;
    public static final NavigationCommand FavoritesTab;
    public static final NavigationCommand HomeTab;
    public static final NavigationCommand KidsDashboardAlt;
    public static final NavigationCommand KidsDashboardRoute;
    public static final NavigationCommand KidsRoute;
    public static final NavigationCommand LoginAlt;
    public static final NavigationCommand LoginRoute;
    public static final NavigationCommand PostLoginAlt;
    public static final NavigationCommand PostLoginLoadingRoute;
    public static final NavigationCommand SettingsAlt;
    public static final NavigationCommand SettingsRoute;
    public static final NavigationCommand SplashAlt;
    public static final NavigationCommand SplashDefault;
    public static final NavigationCommand SplashFallback;
    public static final NavigationCommand SplashHold;
    public static final NavigationCommand SplashRetry;
    public static final NavigationCommand SplashRoute;
    public static final NavigationCommand Step0;
    public static final NavigationCommand Step1;
    public static final NavigationCommand Step2;
    public static final NavigationCommand Step3;
    public static final NavigationCommand Step4;
    public static final NavigationCommand Step5;
    public static final NavigationCommand Step6;
    public static final NavigationCommand Step7;
    public static final NavigationCommand UpdateAlt;
    public static final NavigationCommand UpdateNext;
    public static final NavigationCommand UpdateRoute;
    public final int kind;

    /**
     * The first argument is the arity passed to ArityLambda, and every constant below passes 1.
     */
    public NavigationCommand(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                NavPopUpOptions navOptionsBuilder = (NavPopUpOptions) obj;
                // Pops back to id 0, that entry included, and does not save the state of the
                // popped entries.
                navOptionsBuilder.popUpToId(0);
                navOptionsBuilder.popUpToInclusive = true;
                navOptionsBuilder.saveState = false;
                return UnitValue.UNIT;
            case 1:
                NavPopUpOptions navOptionsBuilder2 = (NavPopUpOptions) obj;
                navOptionsBuilder2.popUpToId(0);
                navOptionsBuilder2.popUpToInclusive = true;
                navOptionsBuilder2.saveState = false;
                return UnitValue.UNIT;
            case 2:
                NavPopUpOptions navOptionsBuilder3 = (NavPopUpOptions) obj;
                navOptionsBuilder3.popUpToId(0);
                navOptionsBuilder3.popUpToInclusive = true;
                navOptionsBuilder3.saveState = false;
                return UnitValue.UNIT;
            case 3:
                NavPopUpOptions navOptionsBuilder4 = (NavPopUpOptions) obj;
                navOptionsBuilder4.popUpToId(0);
                navOptionsBuilder4.popUpToInclusive = true;
                navOptionsBuilder4.saveState = false;
                return UnitValue.UNIT;
            case 4:
                NavPopUpOptions navOptionsBuilder5 = (NavPopUpOptions) obj;
                navOptionsBuilder5.popUpToId(0);
                navOptionsBuilder5.popUpToInclusive = true;
                navOptionsBuilder5.saveState = false;
                return UnitValue.UNIT;
            case 5:
                NavPopUpOptions navOptionsBuilder6 = (NavPopUpOptions) obj;
                navOptionsBuilder6.popUpToId(0);
                navOptionsBuilder6.popUpToInclusive = true;
                navOptionsBuilder6.saveState = false;
                return UnitValue.UNIT;
            case 6:
                ((ChannelHolder) obj).channel.type = ArgumentTypes.INT_TYPE;
                return UnitValue.UNIT;
            case 7:
                ((ChannelHolder) obj).channel.type = ArgumentTypes.STRING_TYPE;
                return UnitValue.UNIT;
            case 8:
                NavPopUpOptions navOptionsBuilder7 = (NavPopUpOptions) obj;
                // In a route pop, the target is named by route, and the id is set to -1 after the
                // route. Every route branch uses this same order. Passing a NavPopUpOptions
                // constant to an argument builder, or the reverse, throws ClassCastException.
                navOptionsBuilder7.popUpToRoute("splash");
                navOptionsBuilder7.popUpToId(-1);
                navOptionsBuilder7.popUpToInclusive = true;
                navOptionsBuilder7.saveState = false;
                return UnitValue.UNIT;
            case 9:
                NavPopUpOptions navOptionsBuilder8 = (NavPopUpOptions) obj;
                navOptionsBuilder8.popUpToRoute("splash");
                navOptionsBuilder8.popUpToId(-1);
                navOptionsBuilder8.popUpToInclusive = true;
                navOptionsBuilder8.saveState = false;
                return UnitValue.UNIT;
            case 10:
                NavPopUpOptions navOptionsBuilder9 = (NavPopUpOptions) obj;
                navOptionsBuilder9.popUpToRoute("splash");
                navOptionsBuilder9.popUpToId(-1);
                navOptionsBuilder9.popUpToInclusive = true;
                navOptionsBuilder9.saveState = false;
                return UnitValue.UNIT;
            case 11:
                NavPopUpOptions navOptionsBuilder10 = (NavPopUpOptions) obj;
                navOptionsBuilder10.popUpToRoute("splash");
                navOptionsBuilder10.popUpToId(-1);
                navOptionsBuilder10.popUpToInclusive = true;
                navOptionsBuilder10.saveState = false;
                return UnitValue.UNIT;
            case 12:
                ((ChannelHolder) obj).channel.type = ArgumentTypes.STRING_TYPE;
                return UnitValue.UNIT;
            case 13:
                ((ChannelHolder) obj).channel.type = ArgumentTypes.STRING_TYPE;
                return UnitValue.UNIT;
            case 14:
                NavPopUpOptions navOptionsBuilder11 = (NavPopUpOptions) obj;
                navOptionsBuilder11.popUpToId(0);
                navOptionsBuilder11.popUpToInclusive = true;
                navOptionsBuilder11.saveState = false;
                return UnitValue.UNIT;
            case 15:
                NavPopUpOptions navOptionsBuilder12 = (NavPopUpOptions) obj;
                navOptionsBuilder12.popUpToId(0);
                navOptionsBuilder12.popUpToInclusive = true;
                navOptionsBuilder12.saveState = false;
                return UnitValue.UNIT;
            case 16:
                NavPopUpOptions navOptionsBuilder13 = (NavPopUpOptions) obj;
                // Kinds 16 to 21 and 23 differ only in the route string they pop to. Kinds 8 to 11
                // all use "splash" and kinds 19 to 21 all use "update".
                navOptionsBuilder13.popUpToRoute("dashboard");
                navOptionsBuilder13.popUpToId(-1);
                navOptionsBuilder13.popUpToInclusive = true;
                navOptionsBuilder13.saveState = false;
                return UnitValue.UNIT;
            case 17:
                NavPopUpOptions navOptionsBuilder14 = (NavPopUpOptions) obj;
                navOptionsBuilder14.popUpToRoute("settings");
                navOptionsBuilder14.popUpToId(-1);
                navOptionsBuilder14.popUpToInclusive = true;
                navOptionsBuilder14.saveState = false;
                return UnitValue.UNIT;
            case 18:
                NavPopUpOptions navOptionsBuilder15 = (NavPopUpOptions) obj;
                navOptionsBuilder15.popUpToRoute("settings");
                navOptionsBuilder15.popUpToId(-1);
                navOptionsBuilder15.popUpToInclusive = true;
                navOptionsBuilder15.saveState = false;
                return UnitValue.UNIT;
            case 19:
                NavPopUpOptions navOptionsBuilder16 = (NavPopUpOptions) obj;
                navOptionsBuilder16.popUpToRoute("update");
                navOptionsBuilder16.popUpToId(-1);
                navOptionsBuilder16.popUpToInclusive = true;
                navOptionsBuilder16.saveState = false;
                return UnitValue.UNIT;
            case 20:
                NavPopUpOptions navOptionsBuilder17 = (NavPopUpOptions) obj;
                navOptionsBuilder17.popUpToRoute("update");
                navOptionsBuilder17.popUpToId(-1);
                navOptionsBuilder17.popUpToInclusive = true;
                navOptionsBuilder17.saveState = false;
                return UnitValue.UNIT;
            case 21:
                NavPopUpOptions navOptionsBuilder18 = (NavPopUpOptions) obj;
                navOptionsBuilder18.popUpToRoute("update");
                navOptionsBuilder18.popUpToId(-1);
                navOptionsBuilder18.popUpToInclusive = true;
                navOptionsBuilder18.saveState = false;
                return UnitValue.UNIT;
            case 22:
                NavPopUpOptions navOptionsBuilder19 = (NavPopUpOptions) obj;
                navOptionsBuilder19.popUpToId(0);
                navOptionsBuilder19.popUpToInclusive = true;
                navOptionsBuilder19.saveState = false;
                return UnitValue.UNIT;
            case 23:
                NavPopUpOptions navOptionsBuilder20 = (NavPopUpOptions) obj;
                navOptionsBuilder20.popUpToRoute("kids_dashboard");
                navOptionsBuilder20.popUpToId(-1);
                navOptionsBuilder20.popUpToInclusive = true;
                navOptionsBuilder20.saveState = false;
                return UnitValue.UNIT;
            case 24:
                NavPopUpOptions navOptionsBuilder21 = (NavPopUpOptions) obj;
                navOptionsBuilder21.popUpToId(0);
                navOptionsBuilder21.popUpToInclusive = true;
                navOptionsBuilder21.saveState = false;
                return UnitValue.UNIT;
            case 25:
                NavPopUpOptions navOptionsBuilder22 = (NavPopUpOptions) obj;
                // The route is given as its pattern with the placeholder, for example
                // "login?newAccount={newAccount}", not as a filled-in value.
                navOptionsBuilder22.popUpToRoute("login?newAccount={newAccount}");
                navOptionsBuilder22.popUpToId(-1);
                navOptionsBuilder22.popUpToInclusive = true;
                navOptionsBuilder22.saveState = false;
                return UnitValue.UNIT;
            case 26:
                LoginState loginState = ((ChannelHolder) obj).channel;
                // A boolean argument that defaults to false. The hasDefaultValue flag is set
                // alongside defaultValue so that the default is applied.
                loginState.type = ArgumentTypes.BOOL_TYPE;
                loginState.defaultValue = Boolean.FALSE;
                loginState.hasDefaultValue = true;
                return UnitValue.UNIT;
            case 27:
                NavPopUpOptions navOptionsBuilder23 = (NavPopUpOptions) obj;
                navOptionsBuilder23.popUpToRoute("post_login_loading?forceRefresh={forceRefresh}");
                navOptionsBuilder23.popUpToId(-1);
                navOptionsBuilder23.popUpToInclusive = true;
                navOptionsBuilder23.saveState = false;
                return UnitValue.UNIT;
            case 28:
                NavPopUpOptions navOptionsBuilder24 = (NavPopUpOptions) obj;
                navOptionsBuilder24.popUpToId(0);
                navOptionsBuilder24.popUpToInclusive = true;
                navOptionsBuilder24.saveState = false;
                return UnitValue.UNIT;
            // Every kind from 29 upward lands here. The argument is a string defaulting to "all",
            // and hasDefaultValue is set so that value is used.
            default:
                LoginState loginState2 = ((ChannelHolder) obj).channel;
                loginState2.type = ArgumentTypes.STRING_TYPE;
                loginState2.defaultValue = "all";
                loginState2.hasDefaultValue = true;
                return UnitValue.UNIT;
        }
    }

    static {
        // Kinds 0 to 29 are each used exactly once. A new constant with kind 30 or above would
        // silently get the default branch's argument setup.
        int i = 1;
        Step0 = new NavigationCommand(i, 0);
        Step1 = new NavigationCommand(i, 1);
        Step2 = new NavigationCommand(i, 2);
        Step3 = new NavigationCommand(i, 3);
        Step4 = new NavigationCommand(i, 4);
        Step5 = new NavigationCommand(i, 5);
        Step6 = new NavigationCommand(i, 6);
        Step7 = new NavigationCommand(i, 7);
        SplashRoute = new NavigationCommand(i, 8);
        SplashRetry = new NavigationCommand(i, 9);
        SplashFallback = new NavigationCommand(i, 10);
        SplashAlt = new NavigationCommand(i, 11);
        SplashHold = new NavigationCommand(i, 12);
        SplashDefault = new NavigationCommand(i, 13);
        HomeTab = new NavigationCommand(i, 14);
        BackTab = new NavigationCommand(i, 15);
        DashboardRoute = new NavigationCommand(i, 16);
        SettingsRoute = new NavigationCommand(i, 17);
        SettingsAlt = new NavigationCommand(i, 18);
        UpdateRoute = new NavigationCommand(i, 19);
        UpdateAlt = new NavigationCommand(i, 20);
        UpdateNext = new NavigationCommand(i, 21);
        KidsRoute = new NavigationCommand(i, 22);
        KidsDashboardAlt = new NavigationCommand(i, 23);
        KidsDashboardRoute = new NavigationCommand(i, 24);
        LoginAlt = new NavigationCommand(i, 25);
        LoginRoute = new NavigationCommand(i, 26);
        PostLoginAlt = new NavigationCommand(i, 27);
        PostLoginLoadingRoute = new NavigationCommand(i, 28);
        FavoritesTab = new NavigationCommand(i, 29);
    }
}
