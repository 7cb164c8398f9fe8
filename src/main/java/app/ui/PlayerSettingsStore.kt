package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The user's player and parental settings (proto DataStore). */
@Singleton
class PlayerSettingsStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<PlayerSettingsState> = protoDataStore(
        context, "player_settings.pb", PlayerSettingsState.getDefaultInstance(), PlayerSettingsState::parseFrom
    )

    val settings: Flow<PlayerSettingsState> = dataStore.data

    /** Whether kids mode is on (the dashboard then shows no trending row). */
    suspend fun isKidsModeEnabled(): Boolean = settings.first().kidsModeEnabled
    /** The kids-mode part of the settings (enabled, exit PIN, allowed categories) is read from the same state. */
    val kidsSettings: Flow<PlayerSettingsState> = dataStore.data

    /** The parental PIN the user set; empty while none was set (the default "1111" applies). */
    val savedPin: Flow<String> = dataStore.data.map { it.parentalPin }

    suspend fun load(): PlayerSettingsState = dataStore.data.first()

    private suspend fun edit(change: PlayerSettingsState.Builder.() -> Unit) {
        dataStore.updateData { it.toBuilder().apply(change).build() }
    }

    private fun Set<String>.toggled(id: String) = if (id in this) this - id else this + id

    suspend fun setHiddenMovieCategories(ids: Set<String>) = edit { clearHiddenVodCategoryIds().addAllHiddenVodCategoryIds(ids) }
    suspend fun setHiddenSeriesCategories(ids: Set<String>) = edit { clearHiddenSeriesCategoryIds().addAllHiddenSeriesCategoryIds(ids) }
    suspend fun setHiddenChannelCategories(ids: Set<String>) = edit { clearHiddenLiveCategoryIds().addAllHiddenLiveCategoryIds(ids) }
    suspend fun setKidsMovieCategories(ids: Set<String>) = edit { clearAllowedKidsVodCategoryIds().addAllAllowedKidsVodCategoryIds(ids) }
    suspend fun setKidsSeriesCategories(ids: Set<String>) = edit { clearAllowedKidsSeriesCategoryIds().addAllAllowedKidsSeriesCategoryIds(ids) }
    suspend fun setKidsChannelCategories(ids: Set<String>) = edit { clearAllowedKidsLiveCategoryIds().addAllAllowedKidsLiveCategoryIds(ids) }
    suspend fun setBlockedMovieCategories(ids: Set<String>) = edit { clearBlockedVodCategoryIds().addAllBlockedVodCategoryIds(ids) }
    suspend fun setBlockedSeriesCategories(ids: Set<String>) = edit { clearBlockedSeriesCategoryIds().addAllBlockedSeriesCategoryIds(ids) }
    suspend fun setBlockedChannelCategories(ids: Set<String>) = edit { clearBlockedLiveCategoryIds().addAllBlockedLiveCategoryIds(ids) }

    /** Adds a category to the kids-mode categories of its type, or takes it out. */
    suspend fun toggleMovieCategory(id: String) = edit { val ids = allowedKidsVodCategoryIdsList.toSet().toggled(id); clearAllowedKidsVodCategoryIds().addAllAllowedKidsVodCategoryIds(ids) }
    suspend fun toggleSeriesCategory(id: String) = edit { val ids = allowedKidsSeriesCategoryIdsList.toSet().toggled(id); clearAllowedKidsSeriesCategoryIds().addAllAllowedKidsSeriesCategoryIds(ids) }
    suspend fun toggleChannelCategory(id: String) = edit { val ids = allowedKidsLiveCategoryIdsList.toSet().toggled(id); clearAllowedKidsLiveCategoryIds().addAllAllowedKidsLiveCategoryIds(ids) }

    suspend fun setAutoUpdate(enabled: Boolean) = edit { autoUpdateDisabled = !enabled }
    suspend fun setBackgroundPlay(enabled: Boolean) = edit { backgroundPlay = enabled }
    suspend fun setDarkMode(enabled: Boolean) = edit { darkModeDisabled = !enabled }
    suspend fun setNotifications(enabled: Boolean) = edit { notificationsDisabled = !enabled }
    suspend fun setDebugMode(enabled: Boolean) = edit { debugMode = enabled }
    suspend fun setSubtitlesEnabled(enabled: Boolean) = edit { subtitlesEnabledByDefault = enabled }
    suspend fun setAutoPlayNext(enabled: Boolean) = edit { autoplayNextDisabled = !enabled }
    suspend fun setAdultFilter(enabled: Boolean) = edit { autoBlockAdultCategories = enabled }
    suspend fun setSafeSearch(enabled: Boolean) = edit { safeSearch = enabled }
    suspend fun setHdcpEnabled(enabled: Boolean) = edit { hdcpEnabled = enabled }
    suspend fun setPreloadLiveTv(enabled: Boolean) = edit { livePreloadingDisabled = !enabled }
    suspend fun setMiniPlayer(enabled: Boolean) = edit { miniPlayer = enabled }
    suspend fun setExternalPlayer(enabled: Boolean) = edit { externalPlayer = enabled }
    suspend fun setHideBlocked(enabled: Boolean) = edit { hideLockedCategories = enabled }
    suspend fun setLiteMode(enabled: Boolean) = edit { liteMode = enabled }
    suspend fun setParentalPin(pin: String) = edit { parentalPin = pin }
    suspend fun setParentalControlsEnabled(enabled: Boolean) = edit { parentalControlsEnabled = enabled }
    suspend fun setKidsExitPin(pin: String) = edit { kidsPin = pin }
    suspend fun setKidsExitPinRequired(required: Boolean) = edit { kidsExitPinDisabled = !required }
    suspend fun setKidsModeEnabled(enabled: Boolean) = edit { kidsModeEnabled = enabled }
    suspend fun setAudioLanguage(language: String) = edit { preferredAudioLanguage = language }
    suspend fun setSubtitleLanguage(language: String) = edit { preferredTextLanguage = language }
    suspend fun setProvider(provider: ProviderOption) = edit { this.provider = provider.name }

    /** The downloaded update waiting to be installed: its APK path and version code. */
    suspend fun getPendingUpdate(): Pair<String, Long> = load().let { it.pendingUpdateApkPath to it.pendingUpdateVersionCode }

    suspend fun setPendingUpdate(apkPath: String, versionCode: Long) =
        edit { pendingUpdateApkPath = apkPath; pendingUpdateVersionCode = versionCode }

    suspend fun clearPending() = edit { clearPendingUpdateApkPath().clearPendingUpdateVersionCode() }

    /** Back to the defaults: every setting, PIN and category list. */
    suspend fun clearAll() {
        dataStore.updateData { PlayerSettingsState.getDefaultInstance() }
    }

    /** Live channels are preloaded for a seamless switch ("Pré-loading no TV ao Vivo"). */
    suspend fun isLivePreloadEnabled(): Boolean = !settings.first().livePreloadingDisabled

    /** Subtitles are shown by default. */
    suspend fun areSubtitlesOnByDefault(): Boolean = settings.first().subtitlesEnabledByDefault
}
