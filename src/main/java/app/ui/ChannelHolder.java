package app.ui;

import androidx.navigation.NavArgument;

/**
 * Holds one NavArgument.Builder, created along with the holder. The final field is never replaced.
 */
public final class ChannelHolder {
   public final NavArgument.Builder channel;

   public ChannelHolder() {
      this.channel = new NavArgument.Builder();
   }
}
