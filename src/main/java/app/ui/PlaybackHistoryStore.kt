package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Where each account stopped its movies and episodes (proto DataStore), by user key and media key. */
@Singleton
class PlaybackHistoryStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<PlaybackHistoryState> = protoDataStore(
        context, "playback_history.pb", PlaybackHistoryState.getDefaultInstance(), PlaybackHistoryState::parseFrom
    )

    /** The entries of [accountId], the most recent first. */
    fun entries(accountId: String): Flow<List<PlaybackEntry>> = dataStore.data.map { state ->
        state.getHistoryByUserOrDefault(accountId, UserPlaybackHistory.getDefaultInstance())
            .entriesMap.values.sortedByDescending { it.updatedAt }
    }

    suspend fun getEntry(accountId: String, mediaKey: String): PlaybackEntry? =
        dataStore.data.first().getHistoryByUserOrDefault(accountId, UserPlaybackHistory.getDefaultInstance())
            .entriesMap[mediaKey]

    suspend fun saveEntry(accountId: String, entry: PlaybackEntry) {
        dataStore.updateData { state ->
            val user = state.getHistoryByUserOrDefault(accountId, UserPlaybackHistory.getDefaultInstance()).toBuilder()
                .putEntries(entry.mediaKey, entry).build()
            state.toBuilder().putHistoryByUser(accountId, user).build()
        }
    }
}
