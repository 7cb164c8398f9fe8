package app.ui;

/**
 * Holds one EventQueue, created along with the holder. The final field is never replaced.
 */
public final class ChannelHolder {
   public final EventQueue channel;

   public ChannelHolder() {
      this.channel = new EventQueue(2);
   }
}
