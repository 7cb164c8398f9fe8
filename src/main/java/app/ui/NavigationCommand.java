/*
 * Holds thirty one-argument callbacks for the Navigation component, picked by kind. Most configure
 * a NavOptionsBuilder to pop the back stack up to and including a target, named either by numeric
 * id or by route string. Kinds 6, 7, 12, 13, 26 and the default branch instead type a
 * NavArgumentBuilder, some with a default value. Each public constant fixes one kind in the static
 * block, and invoke casts its argument to the builder that kind expects. Every pop shares the
 * inclusive helper, so targets are always removed and their state is never saved.
 */
package app.ui;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavType;
import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Extends the Kotlin Lambda base and implements Function1, so each constant can be passed where a
 * one-argument Kotlin builder block is expected; invoke always returns Unit.INSTANCE.
 */
public final class NavigationCommand extends Lambda<Unit> implements Function1<Object, Unit> {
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
    /**
     * Selects the branch in invoke; the constants use 0 to 29, and any value outside 0 to 28 falls
     * through to the default branch.
     */
    public final int kind;

    /**
     * arity goes to the Lambda base as the declared argument count; the static block passes 1 for
     * every constant.
     */
    public NavigationCommand(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object obj) {
        // Callers must pass the builder type the kind expects: pop kinds cast to
        // NavOptionsBuilder, and argument kinds cast to NavArgumentBuilder.
        switch (this.kind) {
            // Kinds 0 to 5 are identical: an inclusive pop to the destination with id 0.
            case 0:
                NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
                navOptionsBuilder.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 1:
                NavOptionsBuilder navOptionsBuilder2 = (NavOptionsBuilder) obj;
                navOptionsBuilder2.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 2:
                NavOptionsBuilder navOptionsBuilder3 = (NavOptionsBuilder) obj;
                navOptionsBuilder3.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 3:
                NavOptionsBuilder navOptionsBuilder4 = (NavOptionsBuilder) obj;
                navOptionsBuilder4.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 4:
                NavOptionsBuilder navOptionsBuilder5 = (NavOptionsBuilder) obj;
                navOptionsBuilder5.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 5:
                NavOptionsBuilder navOptionsBuilder6 = (NavOptionsBuilder) obj;
                navOptionsBuilder6.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kind 6 declares an integer argument and sets no default value here.
            case 6:
                ((NavArgumentBuilder) obj).setType(NavType.IntType);
                return Unit.INSTANCE;
            // Kind 7, like 12 and 13, declares a string argument without setting a default.
            case 7:
                ((NavArgumentBuilder) obj).setType(NavType.StringType);
                return Unit.INSTANCE;
            case 8:
                NavOptionsBuilder navOptionsBuilder7 = (NavOptionsBuilder) obj;
                // In a route pop, the target is named by route. Passing a NavOptionsBuilder
                // constant to an argument builder, or the reverse, throws ClassCastException.
                navOptionsBuilder7.popUpTo("splash", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kinds 9 to 11 repeat kind 8: an inclusive pop to the "splash" route.
            case 9:
                NavOptionsBuilder navOptionsBuilder8 = (NavOptionsBuilder) obj;
                navOptionsBuilder8.popUpTo("splash", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 10:
                NavOptionsBuilder navOptionsBuilder9 = (NavOptionsBuilder) obj;
                navOptionsBuilder9.popUpTo("splash", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 11:
                NavOptionsBuilder navOptionsBuilder10 = (NavOptionsBuilder) obj;
                navOptionsBuilder10.popUpTo("splash", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kinds 12 and 13 match kind 7: string type, no default.
            case 12:
                ((NavArgumentBuilder) obj).setType(NavType.StringType);
                return Unit.INSTANCE;
            case 13:
                ((NavArgumentBuilder) obj).setType(NavType.StringType);
                return Unit.INSTANCE;
            // Kinds 14 and 15 pop to id 0, like kinds 0 to 5.
            case 14:
                NavOptionsBuilder navOptionsBuilder11 = (NavOptionsBuilder) obj;
                navOptionsBuilder11.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 15:
                NavOptionsBuilder navOptionsBuilder12 = (NavOptionsBuilder) obj;
                navOptionsBuilder12.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // The pop target is looked up by this string, so "dashboard" must equal the route the
            // destination was registered with.
            case 16:
                NavOptionsBuilder navOptionsBuilder13 = (NavOptionsBuilder) obj;
                navOptionsBuilder13.popUpTo("dashboard", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kinds 17 and 18 both pop to "settings".
            case 17:
                NavOptionsBuilder navOptionsBuilder14 = (NavOptionsBuilder) obj;
                navOptionsBuilder14.popUpTo("settings", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 18:
                NavOptionsBuilder navOptionsBuilder15 = (NavOptionsBuilder) obj;
                navOptionsBuilder15.popUpTo("settings", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kinds 19 to 21 all pop to "update".
            case 19:
                NavOptionsBuilder navOptionsBuilder16 = (NavOptionsBuilder) obj;
                navOptionsBuilder16.popUpTo("update", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 20:
                NavOptionsBuilder navOptionsBuilder17 = (NavOptionsBuilder) obj;
                navOptionsBuilder17.popUpTo("update", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 21:
                NavOptionsBuilder navOptionsBuilder18 = (NavOptionsBuilder) obj;
                navOptionsBuilder18.popUpTo("update", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kinds 22, 24 and 28 also pop to id 0.
            case 22:
                NavOptionsBuilder navOptionsBuilder19 = (NavOptionsBuilder) obj;
                navOptionsBuilder19.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 23:
                NavOptionsBuilder navOptionsBuilder20 = (NavOptionsBuilder) obj;
                navOptionsBuilder20.popUpTo("kids_dashboard", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 24:
                NavOptionsBuilder navOptionsBuilder21 = (NavOptionsBuilder) obj;
                navOptionsBuilder21.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // The target is the route pattern with its {newAccount} placeholder left unfilled,
            // naming the destination by the same pattern string it was registered with rather than
            // by a filled-in value.
            case 25:
                NavOptionsBuilder navOptionsBuilder22 = (NavOptionsBuilder) obj;
                navOptionsBuilder22.popUpTo("login?newAccount={newAccount}", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // Kind 26 types a boolean argument and gives it false as its default, so a navigation
            // that omits the argument receives false.
            case 26:
                NavArgumentBuilder argument = (NavArgumentBuilder) obj;
                argument.setType(NavType.BoolType);
                argument.setDefaultValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // As with kind 25, the target is the unfilled pattern that includes the {forceRefresh}
            // placeholder.
            case 27:
                NavOptionsBuilder navOptionsBuilder23 = (NavOptionsBuilder) obj;
                navOptionsBuilder23.popUpTo("post_login_loading?forceRefresh={forceRefresh}", NavigationCommand::inclusive);
                return Unit.INSTANCE;
            case 28:
                NavOptionsBuilder navOptionsBuilder24 = (NavOptionsBuilder) obj;
                navOptionsBuilder24.popUpTo(0, NavigationCommand::inclusive);
                return Unit.INSTANCE;
            // The default covers kind 29 and any kind above 28 or below 0: a string argument
            // defaulting to "all".
            default:
                NavArgumentBuilder argument2 = (NavArgumentBuilder) obj;
                argument2.setType(NavType.StringType);
                argument2.setDefaultValue("all");
                return Unit.INSTANCE;
        }
    }

    /** popUpTo's options here: the target itself goes too, and the popped entries keep no state. */
    private static Unit inclusive(PopUpToBuilder popUpTo) {
        popUpTo.setInclusive(true);
        popUpTo.setSaveState(false);
        return Unit.INSTANCE;
    }

    static {
        // Every constant is built with arity 1, matching the single builder argument that invoke
        // takes.
        int i = 1;
        // Constant names do not reveal the builder type: Step6, Step7, SplashHold (12),
        // SplashDefault (13), LoginRoute (26) and FavoritesTab (29) configure arguments, and the
        // rest configure pops.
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
