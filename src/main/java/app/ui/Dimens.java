package app.ui;

/**
 * Spacing scale in density-independent pixels, from 4 to 28.
 */
public abstract class Dimens {
    public static final Dp LargeSpacing = DpUtils.dp((float) 28.0d);
    public static final Dp TinySpacing = DpUtils.dp((float) 4.0d);
    public static final Dp MediumSpacing = DpUtils.dp((float) 16.0d);
    public static final Dp SmallMediumSpacing = DpUtils.dp((float) 12.0d);
    public static final Dp SmallSpacing = DpUtils.dp((float) 8.0d);
}
