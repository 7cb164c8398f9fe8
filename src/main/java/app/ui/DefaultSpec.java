/*
 * Single shared SpecBase instance with no members of its own; use INSTANCE rather than building
 * new ones.
 */
package app.ui;

public final class DefaultSpec extends SpecBase {
   public static final DefaultSpec INSTANCE = new DefaultSpec();
}
