/*
 * Collects navigation options: a NavOptions.Builder preset with animation values, plus the pop-up
 * target, inclusive, single-top and save-state settings that callers set.
 */
package app.ui;

import androidx.navigation.NavOptions;

import kotlin.text.StringsKt;

public final class NavOptionsBuilder {
    public final NavOptions.Builder builder;
    public String popUpToRoute;
    public boolean popUpToInclusive;
    public int popUpToId;
    public boolean launchSingleTop;
    public boolean saveState;

    public NavOptionsBuilder() {
        NavOptions.Builder builder = new NavOptions.Builder();
        // -1 is the value NavOptions.Builder uses for no animation. The pop-exit animation is left
        // at the builder's default.
        builder.setEnterAnim(-1);
        builder.setExitAnim(-1);
        builder.setPopEnterAnim(-1);
        this.builder = builder;
        // -1 means there is no destination id to pop up to.
        this.popUpToId = -1;
    }

    public final void popUpToRoute(String route) {
        // Empty and whitespace-only routes are rejected with IllegalArgumentException. Each pop-up
        // call resets inclusive to false and leaves the other target field as it was.
        if (StringsKt.isBlank(route)) {
            throw new IllegalArgumentException("Cannot pop up to an empty route");
        }
        this.popUpToRoute = route;
        this.popUpToInclusive = false;
    }

    public final void popUpToId(int destinationId) {
        this.popUpToId = destinationId;
        this.popUpToInclusive = false;
    }
}
