/*
 * Shared spacing constants in dp, from 4 to 28, converted once when the class loads.
 */
package app.ui;

import static androidx.compose.ui.unit.DpKt.getDp;

public abstract class Dimens {
    public static final float LargeSpacing = getDp((float) 28.0d);
    public static final float TinySpacing = getDp((float) 4.0d);
    public static final float MediumSpacing = getDp((float) 16.0d);
    public static final float SmallMediumSpacing = getDp((float) 12.0d);
    public static final float SmallSpacing = getDp((float) 8.0d);
}
