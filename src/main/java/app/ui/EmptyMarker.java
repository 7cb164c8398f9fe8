/*
 * Memberless class, usable only as a type or marker instance.
 */
package app.ui;

public final class EmptyMarker {}
