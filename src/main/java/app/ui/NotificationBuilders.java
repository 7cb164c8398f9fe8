/*
 * Creates a Notification.Builder bound to a context and a notification channel id.
 */
package app.ui;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilders {
    public static Notification.Builder create(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
