/*
 * Re-exposes five spacing values from Dimens under Greek-letter names, from smallest-named to
 * largest-named spacing.
 */
package app.ui;

public abstract class SharedKeys {
    public static final float ALPHA = Dimens.TinySpacing;
    public static final float BETA = Dimens.SmallSpacing;
    public static final float GAMMA = Dimens.SmallMediumSpacing;
    public static final float DELTA = Dimens.MediumSpacing;
    public static final float EPSILON = Dimens.LargeSpacing;
}
