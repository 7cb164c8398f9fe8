/*
 * An interface with no members of its own that only narrows MarkerBase into a separate type.
 */
package app.ui;

public interface ComposeMarker extends MarkerBase {
}
