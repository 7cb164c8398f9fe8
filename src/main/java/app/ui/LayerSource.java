/*
 * Exposes a set of layers through one accessor. The element type is not fixed because the Set is
 * raw.
 */
package app.ui;

import java.util.Set;

public interface LayerSource {
   Set getLayers();
}
