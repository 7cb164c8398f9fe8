/*
 * Owns one StateStore, created with the holder and never replaced.
 */
package app.ui;

public final class SharedStateHolder {
   public final StateStore store;

   public SharedStateHolder() {
      this.store = new StateStore();
   }
}
