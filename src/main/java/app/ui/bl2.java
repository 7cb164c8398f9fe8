/*
 * One method builds an Outline from a long size, a layout direction and a density.
 */
package app.ui;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface bl2 {
    Outline h(long size, LayoutDirection layoutDirection, Density density);
}
