/*
 * Gives implementers and callers the shared DefaultsCompanion instance as the constant DEFAULT.
 */
package app.ui;

public interface Defaults2 {
  DefaultsCompanion DEFAULT = DefaultsCompanion.INSTANCE;
}
