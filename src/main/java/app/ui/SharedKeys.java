package app.ui;

/**
 * Each constant holds the Dimens value read once at class initialization.
 */
public abstract class SharedKeys {
    public static final ThemeValue ALPHA = Dimens.TinySpacing;
    public static final ThemeValue BETA = Dimens.SmallSpacing;
    public static final ThemeValue GAMMA = Dimens.SmallMediumSpacing;
    public static final ThemeValue DELTA = Dimens.MediumSpacing;
    public static final ThemeValue EPSILON = Dimens.LargeSpacing;
}
