package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The user's player and parental settings (proto DataStore). */
@Singleton
class PlayerSettingsStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<PlayerSettingsState> = protoDataStore(
        context, "player_settings.pb", PlayerSettingsState.getDefaultInstance(), PlayerSettingsState::parseFrom
    )

    val settings: Flow<PlayerSettingsState> = dataStore.data

    /** Live channels are preloaded for a seamless switch ("Pré-loading no TV ao Vivo"). */
    suspend fun isLiveOptionEnabled(): Boolean = !settings.first().livePreloadingDisabled

    /** Subtitles are shown by default. */
    suspend fun isPlayerOptionEnabled(): Boolean = settings.first().subtitlesEnabledByDefault
}
