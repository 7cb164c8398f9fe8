package app.ui;

public final class CallbackHolder extends UiNode implements SessionListener {
   public final ArityLambda content;
   /**
    * Forwards every context to the wrapped function; isHandled and isEnabled always report false.
    */
   @Override public final void dispatch(final ViewContext context) { ((UnaryFunction) this.content).invoke(context); }
   @Override public final boolean isHandled() { return false; } @Override public final boolean isEnabled() { return false; }
   public CallbackHolder(UnaryFunction function) {
      super();
      this.content = (ArityLambda)function;
   }
}
