package app.ui;

public final class NavOptionsBuilder {
    public final AnimationOptions builder;
    public String popUpToRoute;
    public boolean popUpToInclusive;
    public int popUpToId;
    public boolean launchSingleTop;
    public boolean saveState;

    public NavOptionsBuilder() {
        AnimationOptions builder = new AnimationOptions();
        // -1 marks an animation or popUpToId as unset.
        builder.enterAnim = -1;
        builder.exitAnim = -1;
        builder.popEnterAnim = -1;
        this.builder = builder;
        this.popUpToId = -1;
    }

    public final void popUpToRoute(String route) {
        // Empty routes are rejected. Both popUpTo setters reset inclusive to false.
        if (StringUtils.isEmpty(route)) {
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
