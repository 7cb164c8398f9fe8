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
 * Content of the player route: plays the item of playerViewState from the position of webState,
 * starting at once when playerState is true (the states the screens set before navigating here).
 */
public final class PlayerContent extends Lambda<Unit> implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final MutableState playerViewState;
    public final MutableState webState;
    public final MutableState playerState;
    public final NavHostController navController;
    public final int index;

    public PlayerContent(MutableState playerViewState, MutableState webState, MutableState playerState, NavHostController navController, int index) {
        super(4);
        this.playerViewState = playerViewState;
        this.webState = webState;
        this.playerState = playerState;
        this.navController = navController;
        this.index = index;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        PlayerRouteKt.PlayerRoute(navController, playerViewState, webState, playerState, composer, 0);
        return Unit.INSTANCE;
    }
}
