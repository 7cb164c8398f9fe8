package app.ui;

public final class SemanticsSetterLambda extends ArityLambda implements Function1 {
   public final boolean enabled;

   public SemanticsSetterLambda(boolean enabled) {
      this.enabled = enabled;
      super(1);
   }

   /**
    * Writes enabled into the given context through the shared enabled setter and returns Unit.
    */
   @Override
   public final Object invoke(Object value) {
      ViewContext context = (ViewContext)value;
      ConfigEntry[] entries = ViewHelper.PROPERTIES;
      ConfigSetter setter = ConfigHolder.ENABLED_SETTER;
      ConfigEntry entry = ViewHelper.PROPERTIES[17];
      setter.set(context, this.enabled);
      return UnitValue.INSTANCE;
   }
}
