package app.ui;

/**
 * The store a SharedStateHolder creates and keeps.
 */
public final class StateStore {
}
