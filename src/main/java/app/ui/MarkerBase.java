package app.ui;

/** The marker ComposeMarker extends; nothing public stands for it. */
public interface MarkerBase {
}
