/*
 * Single-method predicate that decides whether a touch event matches; each implementation defines
 * the test.
 */
package app.ui;

public interface TouchEventFilter {
   boolean matches(TouchEvent event);
}
