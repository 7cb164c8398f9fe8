package app.ui;

/** Maps enum ordinals to switch branch indexes. */
public abstract class OrdinalSwitchMap {
    public static final int[] mapping;

    static {
        int[] values = new int[EnumValueArrays.valuesOf(5).length];
        try {
            // Only ordinal 4 maps to branch 1; every other ordinal stays 0.
            values[4] = 1;
        } catch (NoSuchFieldError e) {
        }
        mapping = values;
    }
}
