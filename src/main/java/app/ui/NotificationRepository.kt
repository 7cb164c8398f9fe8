package app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A notification of the panel: its text, an optional image, and an optional action link. */
data class NotificationData(
    val id: Long = 0,
    val title: String = "",
    val message: String = "",
    val imageUrl: String? = null,
    @SerializedName("important") val isImportant: Boolean = false,
    val actionLabel: String? = null,
    val actionLink: String? = null,
    val createdAt: Long = 0
)

/** The panel's notifications for this device (GET panel/notifications), and which ones were read. */
@Singleton
class NotificationRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("cb_notifications", Context.MODE_PRIVATE)
    private val _notifications = MutableStateFlow<List<NotificationData>>(emptyList())

    /** The last fetched notifications, newest first. */
    val notifications: StateFlow<List<NotificationData>> = _notifications

    private class Answer(val notifications: List<NotificationData>? = null)

    /** Fetches the notifications newer than [since] for the device [mac] (and [username]); throws when the panel does not answer. */
    suspend fun fetchNotifications(since: Long, mac: String, username: String): List<NotificationData> {
        val json = PanelApiClient.get("notifications?since=$since&mac=${mac.encoded()}&username=${username.encoded()}")
            ?: throw IOException("Painel sem resposta")
        val list = Gson().fromJson(json, Answer::class.java)?.notifications.orEmpty().sortedByDescending { it.createdAt }
        _notifications.value = list
        return list
    }

    fun isRead(notification: NotificationData): Boolean = notification.id.toString() in readIds()

    /** Remembers that [notification] was seen, so that it does not open by itself again. */
    fun markRead(notification: NotificationData) {
        prefs.edit().putStringSet(KEY_READ, readIds() + notification.id.toString()).apply()
    }

    private fun readIds(): Set<String> = prefs.getStringSet(KEY_READ, emptySet()).orEmpty()

    private fun String.encoded(): String = URLEncoder.encode(this, "UTF-8")

    private companion object {
        const val KEY_READ = "read_ids"
    }
}
