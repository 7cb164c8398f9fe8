/*
 * Plays live TV channels for one screen on an ExoPlayer taken from a shared pool, and publishes
 * everything the screen shows through a single StateFlow of LivePlayerUiState. A channel start
 * runs through selectChannel or zapToChannel, then loadChannel, switchPlayer (which builds the
 * media item and prepares the player) and startLoadWatchdog, while the player listener reacts to
 * ready, buffering, ended and error states. Listener errors and the startup, buffer and stall
 * watchdogs all report through recordFailure and then scheduleRetry, which repeats switchPlayer
 * after a growing wait within a retry budget. When the device and settings allow it, the next
 * channel of the category is prepared on a second pooled player, so zapping to it can swap players
 * instead of reloading. The three watchdogs share the loadJob slot, so starting one cancels the
 * other, and onCleared hands both players back to the pool.
 */
package com.torbevio.cbplayer.feature.player.live

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ui.AccountsStore
import app.ui.CacheStore
import app.ui.Channel
import app.ui.ChannelSwitcher
import app.ui.DeviceCapabilityDetector
import app.ui.AppConfig
import app.ui.ExoPlayerPool
import app.ui.LiveCatalogStore
import app.ui.LiveFavoritesRepository
import app.ui.LivePlayerUiState
import app.ui.LiveStreamEntry
import app.ui.PlaybackHistoryStore
import app.ui.PlaybackReportManager
import app.ui.PlayerSettingsStore
import app.ui.PreferredFormat
import app.ui.ResolvedStreamUrl
import app.ui.StreamType
import app.ui.UnresolvedStreamUrl
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamContentRepository
import app.ui.copy
import app.ui.toLiveStreamEntry
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import app.ui.LivePlayerStartCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt provides the collaborators. All mutable state lives in this instance and is changed from
 * coroutines in viewModelScope and from player callbacks.
 */
@HiltViewModel
class LivePlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val xtreamRepository: XtreamContentRepository,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val playerSettingsStore: PlayerSettingsStore,
    private val exoPlayerPool: ExoPlayerPool,
    private val liveCatalogStore: LiveCatalogStore,
    private val liveFavoritesRepository: LiveFavoritesRepository,
    private val accountsStore: AccountsStore,
    private val deviceCapabilityDetector: DeviceCapabilityDetector,
    private val playbackReportManager: PlaybackReportManager,
    private val playbackHistoryStore: PlaybackHistoryStore
) : ViewModel() {

    /**
     * The player the screen renders. A preloaded player replaces it on a seamless zap.
     * playerListener always belongs to whichever player is here, so callbacks come only from the
     * current player.
     */
    private var livePlayer: ExoPlayer? = null
    private var playerListener: Player.Listener? = null
    /**
     * Holds the next channel, prepared but not playing. Its listener changes preload state only
     * while this field still points at that player.
     */
    private var preloadPlayer: ExoPlayer? = null
    private var preloadListener: Player.Listener? = null

    /**
     * Plain-field copies of flags that also live in uiState. The buffer watchdog reads isBuffering
     * after its delay to decide whether buffering is still going on.
     */
    private var isLoading = false
    private var isBuffering = false
    private var isRetrying = false
    private var isZapping = false
    private var playerSettings: PlayerSettingsState? = null
    private var currentTracks: Tracks? = null
    /**
     * Set once the saved subtitle track has been applied to the current stream. switchPlayer
     * clears it, so each new stream gets the saved track exactly once.
     */
    private var trackOverrideApplied = false

    private var streamJob: Job? = null
    private var loadJob: Job? = null
    private var retryJob: Job? = null
    private var channelChangeJob: Job? = null
    private var bufferingJob: Job? = null
    /**
     * Zero means no session has started yet. onReady sets it to the time of the first READY state,
     * and onCleared reports the end of that session.
     */
    private var playbackSessionId: Long = 0L
    private var timeoutJob: Job? = null
    private var epgJob: Job? = null
    /**
     * Stream id last written to playback history. recordHistory skips a channel that matches it,
     * and loadEpg clears it so each new start is recorded.
     */
    private var recordedStreamId: Int? = null

    /**
     * lastFailureTimeMs and firstFailureTimeMs bound the current run of failures. scheduleRetry
     * uses them for its bonus attempts and hasPlaybackStarted uses them as a start signal.
     * resetRetries and a seamless swap clear both.
     */
    @Volatile
    private var lastFailureTimeMs: Long? = null

    @Volatile
    private var firstFailureTimeMs: Long? = null

    @Volatile
    private var retryBonusNoticeMs = 0L

    @Volatile
    private var playbackStartMs = 0L

    /**
     * Mirrors uiState.retryCount. scheduleRetry reads the uiState copy to count attempts.
     */
    @Volatile
    private var retryCount = 0

    /**
     * Allows one retry without the MIME hint per channel start. selectChannel and beginZap clear
     * it.
     */
    private var autoFormatTried = false
    /**
     * resumePlayback restarts the player only if this class paused it while it was playing.
     */
    private var wasPlayingBeforePause = false
    private var pausedByApp = false

    /**
     * Each update replaces the whole value with a copy, so collectors always receive a complete
     * state.
     */
    private val mutableUiState = MutableStateFlow(LivePlayerUiState())
    val uiState: StateFlow<LivePlayerUiState> = mutableUiState.asStateFlow()

    /**
     * Stays true until the first READY state on this screen.
     */
    private val mutableIsFirstLoad = MutableStateFlow(true)
    val isFirstLoad: StateFlow<Boolean> = mutableIsFirstLoad.asStateFlow()

    /**
     * cacheStore resolves stream URLs for buildMediaItem. The shared CacheStore.resolvedUrls is
     * cleared in runMaintenance and in onCleared.
     */
    private val cacheStore = CacheStore()
    private val channelSwitcher = ChannelSwitcher()

    /**
     * A placeholder until userKeyJob finishes. Favourite lookups join that job before they read
     * the key.
     */
    private var userKey: String = "temp_user_key"
    private val userKeyJob: Job

    /**
     * Properties and init blocks run in declaration order, so this block runs after cacheStore,
     * channelSwitcher and userKey are set.
     */
    init {
        userKeyJob = viewModelScope.launch {
            // Live favourites are kept under the active account's user key.
            userKey = accountsStore.getActiveAccount()?.let { FavoritesHelper.generateUserKey(it) } ?: userKey
        }
    }

    // getSwitchDelay() below takes the JVM name of this property's getter.
    @get:JvmName("switchDelayValue")
    private val switchDelay: Int by lazy { 0 }
    /**
     * Both values come from the same capability check, computed lazily and at most once per view
     * model; constrainedDevice is simply the negation.
     */
    private val constrainedDevice: Boolean by lazy { !deviceCapabilityDetector.isCapable() }
    private val preloadSupported: Boolean by lazy { deviceCapabilityDetector.isCapable() }

    init {
        // The call's only effect here is to run the lazy capability check during construction, so
        // it does not wait for the first zap.
        isPreloadSupported()
        // The cached catalogue is read once; channel lookups and zapping use it.
        viewModelScope.launch { liveCatalogStore.load() }
        // Collects settings for the life of viewModelScope. Until the first emission
        // playerSettings is null, and switchPlayer applies no settings to the player.
        loadPlayerSettings()
    }

    /**
     * Becomes true once attachPlayerListener has published a player into uiState. It is shared
     * eagerly, so its value is current even with no collector.
     */
    private val playerReady: StateFlow<Boolean> =
        uiState.map { it.player != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * isRecoverableError treats these HTTP codes as recoverable only once playback counts as
     * started, for example 503. A 403 is never in the set.
     */
    private val retryableHttpCodes = setOf(404, 408, 500, 502, 503, 504)

    /**
     * Returns null when there are no credentials, when the cache store cannot resolve the stream,
     * or on any exception other than cancellation. An override URL is used as given, and its type
     * is inferred when none is passed.
     */
    private suspend fun buildMediaItem(
        channel: Channel,
        isRetry: Boolean,
        overrideStreamUrl: String? = null,
        overrideStreamType: StreamType? = null,
        preferredFormat: PreferredFormat = PreferredFormat.AUTO,
        forceMimeType: Boolean = true
    ): MediaItem? {
        try {
            val credentials = xtreamRepository.getCredentials() ?: return null
            val (format, baseUrl) = chooseStreamSource(channel, isRetry, preferredFormat)
            // A blank override URL counts as no override.
            val resolved: Pair<String, StreamType> = if (overrideStreamUrl == null || overrideStreamUrl.isBlank()) {
                when (val result = cacheStore.buildStreamUrl(credentials, channel.streamId, baseUrl, format)) {
                    is ResolvedStreamUrl -> Pair(result.url, result.streamType)
                    is UnresolvedStreamUrl -> return null
                }
            } else {
                // Sem tipo explícito, deduz pelo final da URL e depois pelo conteúdo
                val type = overrideStreamType ?: when {
                    // Suffix checks come before the substring checks. A URL ending in
                    // index.m3u8?token=x matches none of the suffixes, then contains "m3u8", so it
                    // is treated as HLS.
                    overrideStreamUrl.endsWith(".m3u8", ignoreCase = true) -> StreamType.HLS
                    overrideStreamUrl.endsWith(".ts", ignoreCase = true) -> StreamType.TS
                    overrideStreamUrl.endsWith(".mpd", ignoreCase = true) -> StreamType.DASH
                    overrideStreamUrl.endsWith(".mkv", ignoreCase = true) -> StreamType.MKV
                    overrideStreamUrl.endsWith(".webm", ignoreCase = true) -> StreamType.WEBM
                    overrideStreamUrl.contains("m3u8", ignoreCase = true) -> StreamType.HLS
                    overrideStreamUrl.contains(".ts?", ignoreCase = true) -> StreamType.TS
                    overrideStreamUrl.contains(".mpd?", ignoreCase = true) -> StreamType.DASH
                    else -> StreamType.UNKNOWN
                }
                Pair(overrideStreamUrl, type)
            }
            val (streamUrl, streamType) = resolved
            val builder = MediaItem.Builder().setUri(streamUrl)
            // Without forceMimeType, ExoPlayer infers the format from the URI. MKV, WEBM and
            // UNKNOWN never get a MIME hint either way.
            if (forceMimeType) {
                when (streamType) {
                    StreamType.HLS -> builder.setMimeType("application/x-mpegURL")
                    StreamType.TS -> builder.setMimeType("video/mp2t")
                    StreamType.DASH -> builder.setMimeType("application/dash+xml")
                    else -> Unit
                }
            }
            return builder.build()
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled job stops, instead of being treated as
            // a failed build.
            if (e is CancellationException) throw e
            return null
        }
    }

    /**
     * Builds the media item, publishes the channel and URL, gets a player if needed, resets
     * per-stream track state, applies settings, stops the player unless this is a seamless zap,
     * then prepares and plays. A null media item or any later exception becomes a fatal error.
     */
    internal suspend fun switchPlayer(
        channel: Channel,
        isRetry: Boolean,
        overrideStreamUrl: String? = null,
        overrideStreamType: StreamType? = null,
        preferredFormat: PreferredFormat = PreferredFormat.AUTO,
        forceMimeType: Boolean = true
    ) {
        try {
            val mediaItem = buildMediaItem(
                channel,
                isRetry,
                overrideStreamUrl,
                overrideStreamType,
                preferredFormat,
                forceMimeType
            )
            if (mediaItem == null) {
                reportError("Não foi possível construir URL do stream", isFatal = true)
                return
            }
            // The type stored on the channel is derived again from the final URL with slightly
            // different rules than buildMediaItem: ".m3u8" or ".mpd" anywhere in the URL decides
            // HLS or DASH.
            val streamUrl = mediaItem.localConfiguration?.uri?.toString() ?: ""
            val streamType = when {
                streamUrl.contains(".m3u8", ignoreCase = true) -> StreamType.HLS
                streamUrl.contains(".ts?", ignoreCase = true) || streamUrl.endsWith(".ts", ignoreCase = true) -> StreamType.TS
                streamUrl.contains(".mpd", ignoreCase = true) -> StreamType.DASH
                streamUrl.endsWith(".mkv", ignoreCase = true) -> StreamType.MKV
                streamUrl.endsWith(".webm", ignoreCase = true) -> StreamType.WEBM
                else -> StreamType.UNKNOWN
            }
            val updatedChannel = channel.copy(streamUrl = streamUrl, streamType = streamType)
            mutableUiState.value = mutableUiState.value.copy(
                currentChannel = updatedChannel,
                streamUrl = streamUrl,
                programTitle = updatedChannel.programTitle,
                programSchedule = updatedChannel.programSchedule
            )
            // The first start takes a pooled player and attaches the listener. Later calls reuse
            // the same player.
            if (livePlayer == null) {
                acquirePlayer()
            }
            // Cleared so that applySavedTextTrack runs again on the new stream's tracks, and so
            // onTrackSelectionChanged ignores changes until the new tracks arrive.
            trackOverrideApplied = false
            currentTracks = null
            val player = livePlayer
            if (player != null) {
                val settings = playerSettings
                if (settings != null) {
                    applyPlayerSettings(player, settings)
                }
            }
            // Durante zapping com playback já iniciado, a troca é feita sem parar o player
            if (!mutableUiState.value.hasStartedPlayback || !mutableUiState.value.isZapping || isRetry) {
                // The player is stopped and cleared before the first playback, on any load that is
                // not a zap, and on every retry. Only a zap after playback has started swaps the
                // item on a running player.
                livePlayer?.stop()
                livePlayer?.clearMediaItems()
            }
            livePlayer?.setMediaItem(mediaItem)
            livePlayer?.prepare()
            logBufferStatus("📊 BUFFER (após prepare)")
            livePlayer?.playWhenReady = true
            startStatsPolling()
            // Preloading the next channel starts only when the channel carries no programme title,
            // description or schedule; any one of them ends the call here.
            if (!channel.programTitle.isNullOrBlank()) return
            if (!channel.programDescription.isNullOrBlank()) return
            if (!channel.programSchedule.isNullOrBlank()) return
            preloadChannel(channel)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            reportError("Erro ao configurar player: ${e.message}", isFatal = true)
        }
    }

    /**
     * Gives 2^(n-1) seconds: attempt 1 waits 1000 ms, 2 waits 2000 ms, 3 waits 4000 ms, 4 waits
     * 8000 ms. The caller passes attempts + 1, capped at MAX_ERROR_RETRIES, so n is always between
     * 1 and 4.
     */
    private fun retryBackoffMs(attemptNumber: Int): Long {
        return (1 shl (attemptNumber - 1)) * 1000L
    }

    /**
     * Takes the old listener off the current player before adding a new one, so only one listener
     * is ever attached. Publishing the player into uiState is what turns playerReady true.
     */
    private fun attachPlayerListener() {
        playerListener?.let { listener -> livePlayer?.removeListener(listener) }
        playerListener = null
        val listener = createPlayerListener()
        livePlayer?.addListener(listener)
        playerListener = listener
        mutableUiState.value = mutableUiState.value.copy(player = livePlayer)
    }

    private fun cancelJobs() {
        streamJob?.cancel()
        loadJob?.cancel()
        retryJob?.cancel()
        bufferingJob?.cancel()
        timeoutJob?.cancel()
    }

    private suspend fun readLiveOption(): Boolean {
        return try {
            playerSettingsStore.isLivePreloadEnabled()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The listener comes off first, so the pooled player's later state changes can no longer write
     * preload state into uiState.
     */
    private suspend fun releasePreloadPlayer() {
        preloadListener?.let { listener -> preloadPlayer?.removeListener(listener) }
        preloadListener = null
        val player = preloadPlayer
        if (player != null) {
            exoPlayerPool.release(player)
        }
        preloadPlayer = null
        mutableUiState.value = mutableUiState.value.copy(isPreloadReady = false)
    }

    /**
     * At most one polling loop runs; a call made while it is active returns without starting
     * another.
     */
    private fun startStatsPolling() {
        if (bufferingJob?.isActive == true) {
            return
        }
        bufferingJob?.cancel()
        bufferingJob = viewModelScope.launch {
            while (isActive) {
                delay(STATS_INTERVAL_MS)
                logBufferStatus("📊 BUFFER")
            }
        }
    }

    private fun cancelLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Five seconds after a start, a player that is not READY counts as a startup failure and is
     * retried. This replaces any pending buffer or stall watchdog, since they share loadJob.
     */
    private fun startLoadWatchdog(channel: Channel) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(STARTUP_TIMEOUT_MS)
            // Not ready after the startup timeout: the load is retried.
            if (livePlayer?.playbackState != Player.STATE_READY) {
                recordFailure("startup_timeout")
                scheduleRetry(channel, "startup_timeout")
            }
        }
    }

    /**
     * Started on each BUFFERING state once playback has begun. Each new BUFFERING restarts the 20
     * s wait, and a retry follows only if buffering is still on when it runs out.
     */
    private fun startBufferWatchdog() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(BUFFER_TIMEOUT_MS)
            val channel = mutableUiState.value.currentChannel
            if (isBuffering && channel != null) {
                recordFailure("buffer_timeout")
                scheduleRetry(channel, "buffer_timeout")
            }
        }
    }

    /**
     * Launches loadChannel without keeping the job, so nothing here cancels it later.
     */
    private fun startChannelLoad(newChannel: Channel) {
        viewModelScope.launch { loadChannel(newChannel) }
    }

    /**
     * recordFailure starts it once a retry has already happened. After 60 s, a player that is
     * playing gets a fresh retry budget. Otherwise nothing changes until the next failure starts
     * another timer.
     */
    private fun startRetryResetTimer() {
        if (timeoutJob?.isActive == true) {
            return
        }
        timeoutJob = viewModelScope.launch {
            delay(RETRY_RESET_MS)
            // Still playing a minute after the failures began: the retry budget starts afresh.
            if (livePlayer?.isPlaying == true) {
                retryCount = 0
                lastFailureTimeMs = null
                firstFailureTimeMs = null
                mutableUiState.value = mutableUiState.value.copy(retryCount = 0, isRetrying = false, retryReason = null)
            }
        }
    }

    /**
     * Swaps only when the preloaded player holds the same stream id, the preload is flagged ready
     * and the player itself reports READY. Any mismatch falls back to a full loadChannel on the
     * current player.
     */
    private fun startChannelJob(newChannel: Channel) {
        viewModelScope.launch {
            val preloaded = preloadPlayer
            val preloadedChannel = mutableUiState.value.preloadingChannel
            // The preloaded player is used only when it holds this channel and is ready.
            if (preloaded != null && preloadedChannel?.streamId == newChannel.streamId && mutableUiState.value.isPreloadReady &&
                preloaded.playbackState == Player.STATE_READY
            ) {
                beginZap()
                swapToPreloadedPlayer(preloadedChannel, preloaded)
                // The old player is back in the pool (stopped): the preloaded one plays now.
                preloaded.playWhenReady = true
                refreshFavorite(preloadedChannel)
            } else {
                loadChannel(newChannel)
            }
        }
    }

    /**
     * Samples the position every 20 s. If it was 120000 ms at one check and is still 120000 ms at
     * the next while READY with playWhenReady set, the stream counts as stalled. A paused player
     * never counts, and the loop ends once a retry is scheduled or the player or channel is gone.
     */
    private fun startStallWatchdog() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            var lastPosition = livePlayer?.currentPosition ?: 0L
            while (isActive) {
                delay(BUFFER_TIMEOUT_MS)
                val player = livePlayer ?: return@launch
                val position = player.currentPosition
                // Playing but not moving for the whole interval: the stream stalled.
                if (player.playWhenReady && player.playbackState == Player.STATE_READY && position == lastPosition) {
                    val channel = mutableUiState.value.currentChannel ?: return@launch
                    recordFailure("stall")
                    scheduleRetry(channel, "stall")
                    return@launch
                }
                lastPosition = position
            }
        }
    }

    /**
     * Returns the HTTP code only when the direct cause is an InvalidResponseCodeException whose
     * code is in retryableHttpCodes; otherwise it returns null.
     */
    private fun getRetryableResponseCode(error: PlaybackException): Int? {
        val cause = error.cause as? HttpDataSource.InvalidResponseCodeException ?: return null
        return cause.responseCode.takeIf { it in retryableHttpCodes }
    }

    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.length > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the language of the first selected track of the given type. Blank and "und"
     * (undetermined) languages are skipped, and null means no usable language.
     */
    private fun getPreferredLanguage(tracks: Tracks, trackType: Int): String? {
        for (group in tracks.groups) {
            if (group.type == trackType) {
                for (index in 0 until group.length) {
                    if (group.isTrackSelected(index)) {
                        val language = group.getTrackFormat(index).language
                        if (language != null && !language.isBlank() && language != "und") {
                            return language
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Matches names after normalisation, and an untagged name counts as SD. From "Sport 1 FHD"
     * with target "HD", the base is "Sport 1" and an entry "Sport 1 HD" splits to ("Sport 1",
     * "HD") and matches. The first match in catalogue order wins.
     */
    private suspend fun findChannelByQuality(baseName: String, targetQuality: String): Channel? {
        val catalog = liveCatalogStore.channels.first()
        val entries = catalog.map { it.toLiveStreamEntry() }
        val normalizedBase = normalizeChannelName(baseName)
        val matches = ArrayList<LiveStreamEntry>()
        for (entry in entries) {
            val (name, quality) = splitNameAndQuality(entry.name)
            val sameName = name.equals(normalizedBase, ignoreCase = true)
            // Sem qualidade no nome, o canal conta como SD
            if (sameName && (quality ?: "SD") == targetQuality) {
                matches.add(entry)
            }
        }
        if (matches.isNotEmpty()) {
            return Channel.fromLiveStream(matches.first())
        }
        return null
    }

    /**
     * The group number counts text groups only, the same way findTextGroup reads it back, so audio
     * and video groups do not shift it.
     */
    private fun findSelectedTextTrack(tracks: Tracks): Pair<Int, Int>? {
        var groupOrdinal = -1
        for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT) {
                groupOrdinal++
                for (index in 0 until group.length) {
                    if (group.isTrackSelected(index)) {
                        return Pair(groupOrdinal, index)
                    }
                }
            }
        }
        return null
    }

    /**
     * The inverse of findSelectedTextTrack's ordinal. A negative ordinal, or one past the last
     * text group, gives null.
     */
    private fun findTextGroup(tracks: Tracks, targetOrdinal: Int): Tracks.Group? {
        if (targetOrdinal < 0) {
            return null
        }
        var groupOrdinal = -1
        for (group in tracks.groups) {
            if (group.type == C.TRACK_TYPE_TEXT && ++groupOrdinal == targetOrdinal) {
                return group
            }
        }
        return null
    }

    private fun getSwitchDelay(): Int = switchDelay

    private fun isPreloadSupported(): Boolean = preloadSupported

    /**
     * Always cancels the pending watchdog so it cannot schedule a retry over the error. A fatal
     * error also stops the player and clears its media items.
     */
    private fun reportError(message: String, errorCode: Int? = null, isFatal: Boolean) {
        cancelLoadJob()
        if (isFatal) {
            livePlayer?.stop()
            livePlayer?.clearMediaItems()
        }
        mutableUiState.value = mutableUiState.value.copy(
            isLoading = false,
            isBuffering = false,
            isPlaying = false,
            isZapping = false,
            isRetrying = false,
            errorMessage = message,
            isFatal = isFatal,
            lastErrorCode = errorCode
        )
    }

    /**
     * Any one of four signals is enough: a READY seen earlier, any recorded failure, buffered
     * media, or a first failure at least 3 s old. So a 404 on a first load, with nothing buffered
     * and no earlier failure, is not recoverable, while the same code after a recorded failure is
     * retried.
     */
    private fun hasPlaybackStarted(): Boolean {
        if (mutableUiState.value.hasStartedPlayback) {
            return true
        }
        if (lastFailureTimeMs != null) {
            return true
        }
        if ((livePlayer?.bufferedPosition ?: 0L) > 0L) {
            return true
        }
        val first = firstFailureTimeMs
        return first != null && System.currentTimeMillis() - first >= MIN_STALL_MS
    }

    private fun hasTrackType(tracks: Tracks, type: Int): Boolean {
        return tracks.groups.any { it.type == type }
    }

    /**
     * If the pool yields null, livePlayer stays null and switchPlayer's later null-safe calls on
     * the player do nothing.
     */
    private suspend fun acquirePlayer() {
        livePlayer = exoPlayerPool.acquire(true)
        val player = livePlayer
        if (player != null) {
            Log.d(TAG, "🎬 ExoPlayer Live adquirido id=" + System.identityHashCode(player))
        }
        attachPlayerListener()
        startStatsPolling()
    }

    private fun isConstrainedDevice(): Boolean = constrainedDevice

    /**
     * Classifica se um PlaybackException é uma falha recuperável que justifica retry.
     * Cobre timeouts de leitura/conexão, erros de rede (host não resolve, socket reset,
     * conexão recusada) e respostas HTTP retryáveis quando o playback já havia iniciado.
     */
    private fun isRecoverableError(error: PlaybackException): Boolean {
        // Erros explícitos de timeout/conexão no ExoPlayer
        val code = error.errorCode
        if (code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED ||
            code == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ||
            code == PlaybackException.ERROR_CODE_IO_UNSPECIFIED ||
            code == PlaybackException.ERROR_CODE_TIMEOUT
        ) return true

        // Causas conhecidas via cadeia de exceptions
        val cause = error.cause
        if (cause is SocketTimeoutException) return true
        if (cause is UnknownHostException) return true
        if (cause is SocketException) return true

        // Resposta HTTP retryável com playback já iniciado
        if (getRetryableResponseCode(error) != null) {
            // A retryable code before playback has started does not return here. It counts only if
            // one of the later checks matches.
            if (hasPlaybackStarted()) return true
        }

        // Network errors wrapped one level deeper inside an HTTP data source exception are also
        // recoverable.
        if (cause is HttpDataSource.HttpDataSourceException) {
            val inner = cause.cause
            if (inner is SocketTimeoutException) return true
            if (inner is UnknownHostException) return true
            if (inner is SocketException) return true
        }

        // Causa genérica via mensagem
        val msg = cause?.message
        // Only the direct cause's message is checked, case-insensitively.
        if (msg != null) {
            if (msg.contains("failed to connect", ignoreCase = true)) return true
            if (msg.contains("connection reset", ignoreCase = true)) return true
            if (msg.contains("connection refused", ignoreCase = true)) return true
            if (msg.contains("broken pipe", ignoreCase = true)) return true
        }

        return false
    }

    /**
     * Only one preload runs at a time; a new call cancels the previous one.
     */
    private fun preloadChannel(channel: Channel) {
        streamJob?.cancel()
        streamJob = viewModelScope.launch { preloadNextChannel(channel) }
    }

    private fun onAudioTracksChanged(tracks: Tracks) {
        val audioGroups = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        if (audioGroups.isEmpty()) {
            return
        }
        audioGroups.forEachIndexed { _, group ->
            group.isAdaptiveSupported
            for (index in 0 until group.length) {
                group.getTrackFormat(index)
                group.isTrackSelected(index)
            }
        }
        audioGroups.any { group -> (0 until group.length).any { group.isTrackSelected(it) } }
    }

    private fun logBufferStatus(tag: String) {
        val player = livePlayer ?: return
        val remaining = player.bufferedPosition - player.currentPosition
        val seconds = (if (remaining < 0L) 0L else remaining) / 1_000L
    }

    private fun logSubtitleTracks(player: ExoPlayer, tracks: Tracks) {
        val hasText = hasTrackType(tracks, C.TRACK_TYPE_TEXT)
        player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
        getPreferredLanguage(tracks, C.TRACK_TYPE_TEXT)
        buildSet {
            for (group in tracks.groups) {
                if (group.type == C.TRACK_TYPE_TEXT) {
                    for (index in 0 until group.length) {
                        val language = group.getTrackFormat(index).language
                        if (language != null && !language.isBlank() && language != "und") {
                            add(language)
                        }
                    }
                }
            }
        }
        if (hasText) {
            tracks.groups.forEachIndexed { _, group ->
                if (group.type == C.TRACK_TYPE_TEXT) {
                    group.isAdaptiveSupported
                    for (index in 0 until group.length) {
                        group.getTrackFormat(index)
                        group.isTrackSelected(index)
                    }
                }
            }
        }
    }

    /**
     * "Sport¹ HD H.265" loses "HD", then "H.265", then "¹", and the spaces are collapsed to give
     * "Sport". \p{Punct} covers only ASCII punctuation.
     */
    private fun normalizeChannelName(channelName: String): String {
        val withoutQuality = channelName.replace(Regex("(?i)\\b(FULL\\s*HD|FULLHD|FHD|HD|SD)\\b"), " ")
        val withoutCodec = withoutQuality.replace(Regex("(?i)\\b(H\\.?\\s*26[45]|X\\s*26[45]|HEVC|AVC)\\b"), " ")
        val withoutSuperscripts = withoutCodec.replace(
            Regex("[\u00b2\u00b3\u00b9\u2070\u2074\u2075\u2076\u2077\u2078\u2079]"),
            " "
        )
        val withoutPunctuation = withoutSuperscripts.replace(Regex("[\\p{Punct}]"), " ")
        return withoutPunctuation.replace(Regex("\\s+"), " ").trim()
    }

    /**
     * Each emission replaces the cached settings and reapplies them to the live player. The
     * preload player gets settings only when it is prepared.
     */
    private fun loadPlayerSettings() {
        viewModelScope.launch {
            playerSettingsStore.settings.collect { settings ->
                playerSettings = settings
                livePlayer?.let { applyPlayerSettings(it, settings) }
            }
        }
    }

    /**
     * FHD is tried before HD because "FULL HD" would also satisfy the HD pattern. "Film FULL HD"
     * gives ("Film", "FHD"); the returned name has quality and codec tags removed.
     */
    private fun splitNameAndQuality(channelName: String): Pair<String, String?> {
        val quality = when {
            Regex("(?i)\\b(FHD|FULL\\s*HD|FULLHD)(?:[^A-Z]|$)").containsMatchIn(channelName) -> "FHD"
            Regex("(?i)\\bHD(?:[^A-Z]|$)").containsMatchIn(channelName) -> "HD"
            Regex("(?i)\\bSD(?:[^A-Z]|$)").containsMatchIn(channelName) -> "SD"
            else -> null
        }
        return Pair(normalizeChannelName(channelName), quality)
    }

    /**
     * The preload listener comes off first so it stops writing preload state. The old player goes
     * back to the pool, and the new one takes its place with the main listener. The state is then
     * marked as playing, since the new player is already READY, and the retry state is cleared.
     */
    private suspend fun swapToPreloadedPlayer(newChannel: Channel, newPlayer: ExoPlayer) {
        preloadListener?.let { listener -> newPlayer.removeListener(listener) }
        preloadListener = null
        val oldPlayer = livePlayer
        val oldListener = playerListener
        if (oldListener != null && oldPlayer != null) {
            oldPlayer.removeListener(oldListener)
        }
        playerListener = null
        if (oldPlayer != null) {
            exoPlayerPool.release(oldPlayer)
        }
        livePlayer = newPlayer
        preloadPlayer = null
        attachPlayerListener()
        channelSwitcher.recordEvent("channel_change_seamless")
        channelSwitcher.recordChannel(newChannel)
        loadEpg(newChannel)
        recordHistory(newChannel)
        // Measured from the zappingStartTime set by beginZap. It stays null if no zap time was
        // recorded.
        val switchDuration = mutableUiState.value.zappingStartTime?.let { System.currentTimeMillis() - it }
        mutableUiState.value = mutableUiState.value.copy(
            currentChannel = newChannel,
            streamUrl = newChannel.streamUrl,
            player = newPlayer,
            isLoading = false,
            isBuffering = false,
            isPlaying = true,
            hasStartedPlayback = true,
            isZapping = false,
            retryReason = null,
            isPreloadReady = false,
            statusMessage = null,
            errorMessage = null,
            retryCount = 0,
            isFatal = false,
            lastSwitchDurationMs = switchDuration
        )
        lastFailureTimeMs = null
        firstFailureTimeMs = null
        retryBonusNoticeMs = 0L
        playbackStartMs = 0L
        retryCount = 0
        timeoutJob?.cancel()
        timeoutJob = null
        isLoading = false
        isBuffering = false
        isRetrying = false
        isZapping = false
        // The swapped-in player is ready, so its stall watchdog takes the old channel's place.
        startStallWatchdog()
        if (bufferingJob?.isActive == true) {
            bufferingJob?.cancel()
        }
        startStatsPolling()
        // Preloading starts again from the new channel, so the channel after it is prepared next.
        preloadChannel(newChannel)
    }

    /**
     * Runs when the user toggles subtitles. The enabled state is saved only when text tracks exist
     * and it differs from the stored default. Before tracks are known the call returns.
     */
    private fun onTrackSelectionChanged(parameters: TrackSelectionParameters) {
        val tracks = currentTracks ?: return
        val settings = playerSettings
        if (hasTrackType(tracks, C.TRACK_TYPE_TEXT)) {
            val enabled = !parameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
            if (settings == null || enabled != settings.subtitlesEnabledByDefault) {
                saveSubtitlesEnabled(enabled)
            }
        }
    }

    /**
     * Each preference that differs from the stored settings is written in its own DataStore
     * update. The settings flow then reapplies the stored languages through loadPlayerSettings.
     */
    private fun persistTrackSelection(player: ExoPlayer, tracks: Tracks) {
        val settings = playerSettings
        val audioLanguage = getPreferredLanguage(tracks, C.TRACK_TYPE_AUDIO)
        val textLanguage = getPreferredLanguage(tracks, C.TRACK_TYPE_TEXT)
        val hasText = hasTrackType(tracks, C.TRACK_TYPE_TEXT)
        val textDisabled = player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)
        val subtitlesOn = hasText && !textDisabled
        if (audioLanguage != null && audioLanguage != settings?.preferredAudioLanguage) {
            viewModelScope.launch {
                playerSettingsStore.dataStore.updateData { it.toBuilder().setPreferredAudioLanguage(audioLanguage).build() }
            }
        }
        if (textLanguage != null && textLanguage != settings?.preferredTextLanguage) {
            viewModelScope.launch {
                playerSettingsStore.dataStore.updateData { it.toBuilder().setPreferredTextLanguage(textLanguage).build() }
            }
        }
        if (hasText && (settings == null || subtitlesOn != settings.subtitlesEnabledByDefault)) {
            saveSubtitlesEnabled(subtitlesOn)
        }
        val selected = findSelectedTextTrack(tracks)
        if (selected != null) {
            val groupOrdinal = selected.first
            val trackIndex = selected.second
            if (settings == null || !settings.hasSelectedTextTrack ||
                settings.selectedTextGroupOrdinal != groupOrdinal ||
                settings.selectedTextTrackIndex != trackIndex
            ) {
                viewModelScope.launch {
                    playerSettingsStore.dataStore.updateData {
                        it.toBuilder().setHasSelectedTextTrack(true).setSelectedTextGroupOrdinal(groupOrdinal)
                            .setSelectedTextTrackIndex(trackIndex).build()
                    }
                }
            }
        }
    }

    /**
     * The first failure time is kept for the whole run until reset. The reset timer starts only
     * once a retry has already been counted.
     */
    private fun recordFailure(reason: String) {
        val now = System.currentTimeMillis()
        lastFailureTimeMs = now
        if (firstFailureTimeMs == null) {
            firstFailureTimeMs = now
        }
        if (mutableUiState.value.retryCount > 0) {
            startRetryResetTimer()
        }
    }

    /**
     * Replaces the channel with the catalogue entry that has the same stream id, keeping its
     * category and programme fields. With no match, or on any exception, the original is returned.
     */
    private suspend fun refreshChannelFromCatalog(original: Channel): Channel {
        try {
            val catalog = liveCatalogStore.channels.first()
            val match = catalog.firstOrNull { it.streamId == original.streamId }
            if (match != null) {
                val refreshed = Channel.fromLiveStream(match.toLiveStreamEntry(), original.categoryName).copy(
                    programTitle = original.programTitle,
                    programDescription = original.programDescription,
                    programSchedule = original.programSchedule
                )
                val oldUrl = original.streamUrl
                val newUrl = refreshed.streamUrl
                if (oldUrl != newUrl) {
                    sanitizeUrl(oldUrl)
                    sanitizeUrl(newUrl)
                }
                return refreshed
            }
            return original
        } catch (e: Exception) {
            return original
        }
    }

    /**
     * Runs once per stream. If subtitles are disabled the flag stays false, so a later track
     * change tries again. Text overrides are cleared first, and the saved group and track are
     * restored only when they exist and their language agrees with the preferred one.
     */
    private fun applySavedTextTrack(player: ExoPlayer, tracks: Tracks) {
        if (trackOverrideApplied) return
        val settings = playerSettings ?: return
        if (player.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) return
        val builder = player.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_TEXT)
        if (!settings.hasSelectedTextTrack) {
            player.trackSelectionParameters = builder.build()
            trackOverrideApplied = true
            return
        }
        val group = findTextGroup(tracks, settings.selectedTextGroupOrdinal)
        val trackIndex = settings.selectedTextTrackIndex
        if (group != null && trackIndex >= 0 && trackIndex < group.length) {
            val preferredLanguage = settings.preferredTextLanguage.ifBlank { null }
            val trackLanguage = group.getTrackFormat(trackIndex).language
            // "pt-BR" and "pt_PT" both normalise to "pt" and keep the saved track. "en" against
            // "pt" falls back to automatic selection. If either language is missing, the saved
            // track is kept.
            val normalizedPreferred = normalizeLanguage(preferredLanguage)
            val normalizedTrack = normalizeLanguage(trackLanguage)
            // A faixa salva não corresponde mais ao idioma preferido: volta à seleção automática
            if (normalizedPreferred != null && normalizedTrack != null && normalizedPreferred != normalizedTrack) {
                player.trackSelectionParameters = builder.build()
                trackOverrideApplied = true
                return
            }
            try {
                player.trackSelectionParameters = builder
                    .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, trackIndex))
                    .build()
                trackOverrideApplied = true
            } catch (e: Exception) {
                player.trackSelectionParameters = builder.build()
                trackOverrideApplied = true
            }
            return
        }
        player.trackSelectionParameters = builder.build()
        trackOverrideApplied = true
    }

    private suspend fun fetchStreamInfo(channel: Channel): String? {
        return try {
            xtreamRepository.getStreamInfo(channel.streamId)
        } catch (e: Exception) {
            null
        }
    }

    /** Mascara parâmetros sensíveis da query antes de usar a URL. */
    private fun sanitizeUrl(raw: String?): String {
        if (raw == null || raw.isBlank()) {
            return "<null>"
        }
        var sanitized = "<unparseable>"
        try {
            val uri = Uri.parse(raw)
            val names: Set<String> = runCatching { uri.queryParameterNames }.getOrNull() ?: emptySet()
            if (names.isEmpty()) {
                return raw
            }
            // Keys are compared in lower case. "token=abcdef12" becomes "ab***12", and values of
            // four characters or fewer become "***". Other parameters keep their values, and
            // repeated parameters keep every value.
            val sensitiveKeys = setOf("token", "hmac", "sig", "signature", "exp", "password", "pass", "user-agent")
            val builder = uri.buildUpon().clearQuery()
            for (name in names) {
                val values: List<String> = runCatching { uri.getQueryParameters(name) }.getOrNull() ?: emptyList()
                for (value in values) {
                    val masked = if (sensitiveKeys.contains(name.lowercase(Locale.ROOT))) {
                        if (value.length <= 4) {
                            "***"
                        } else {
                            value.take(2) + "***" + value.takeLast(2)
                        }
                    } else {
                        value
                    }
                    builder.appendQueryParameter(name, masked)
                }
            }
            sanitized = builder.build().toString()
        } catch (_: Exception) {
        }
        return sanitized
    }

    /**
     * A blank language means no preference, so it is passed as null. Text is disabled as a track
     * type whenever subtitles are not enabled by default, and this is reapplied on every settings
     * emission.
     */
    private fun applyPlayerSettings(player: ExoPlayer, settings: PlayerSettingsState) {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setPreferredAudioLanguage(settings.preferredAudioLanguage.ifBlank { null })
            .setPreferredTextLanguage(settings.preferredTextLanguage.ifBlank { null })
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !settings.subtitlesEnabledByDefault)
            .build()
    }

    /**
     * The budget is 10 attempts after playback has started and 3 before, plus 5 when the last
     * failure is within 180 s and the first one is at least 3 s old. Callers usually record the
     * failure just before this, so the bonus depends mainly on the first failure's age. For
     * example, 10 attempts after 40 s of failures gives a limit of 15, so an 8 s wait follows; 3
     * attempts before any playback, with no bonus, is fatal.
     */
    private fun scheduleRetry(channel: Channel, reason: String, immediateRetry: Boolean = false) {
        val attempts = mutableUiState.value.retryCount
        val started = mutableUiState.value.hasStartedPlayback
        val maxRetries = if (started) 10 else 3
        val now = System.currentTimeMillis()
        val lastFailure = lastFailureTimeMs
        val firstFailure = firstFailureTimeMs
        val sinceLast = if (lastFailure != null) now - lastFailure else Long.MAX_VALUE
        val sinceFirst = if (firstFailure != null) now - firstFailure else 0L
        val recentlyPlaying = lastFailure != null && sinceLast <= ZAP_WINDOW_MS && sinceFirst >= MIN_STALL_MS
        val retryLimit = if (recentlyPlaying) maxRetries + MAX_RETRY_BONUS else maxRetries
        if (attempts >= retryLimit) {
            mutableUiState.value = mutableUiState.value.copy(
                isRetrying = false,
                errorMessage = "Canal não disponível após " + retryLimit + " tentativas",
                isFatal = true
            )
            return
        }
        if (attempts >= maxRetries && recentlyPlaying && now - retryBonusNoticeMs > 5_000L) {
            retryBonusNoticeMs = now
        }
        // Only one retry waits at a time; a new failure replaces the waiting one. The attempt
        // count in uiState is raised when the coroutine starts, so the next failure counts from
        // it.
        retryJob?.cancel()
        retryJob = viewModelScope.launch {
            // The card shows the attempt during the wait; the wait doubles up to 8 s.
            mutableUiState.value = mutableUiState.value.copy(retryCount = attempts + 1, isRetrying = true, retryReason = reason)
            isRetrying = true
            if (!immediateRetry) {
                delay(retryBackoffMs(minOf(attempts + 1, MAX_ERROR_RETRIES)))
            }
            retryCount = attempts + 1
            switchPlayer(channel, isRetry = true)
            // Each retry gets its own startup watchdog, so a retry that never reaches READY counts
            // as another failure.
            startLoadWatchdog(channel)
        }
    }

    /**
     * Retries and explicit formats keep the channel's URL. So does AUTO unless forceTsStreams is
     * set. With the flag set, a URL such as 1.m3u8 becomes 1.ts with the TS format. Every ".m3u8"
     * in the URL is replaced.
     */
    private fun chooseStreamSource(
        channel: Channel,
        isRetry: Boolean,
        preferredFormat: PreferredFormat
    ): Pair<PreferredFormat, String?> {
        if (isRetry) {
            return Pair(preferredFormat, channel.streamUrl)
        }
        if (preferredFormat != PreferredFormat.AUTO) {
            return Pair(preferredFormat, channel.streamUrl)
        }
        if (!forceTsStreams) {
            return Pair(preferredFormat, channel.streamUrl)
        }
        val url = channel.streamUrl
        val tsUrl = if (url != null && !url.isBlank() && url.contains(".m3u8", ignoreCase = true)) {
            url.replace(".m3u8", ".ts", ignoreCase = true)
        } else {
            url
        }
        return Pair(PreferredFormat.TS, tsUrl)
    }

    /**
     * When preloading is disabled in settings or unsupported on the device, the channel loads on
     * the current player. Otherwise startChannelJob decides between swapping to the preloaded
     * player and loading.
     */
    fun zapToChannel(newChannel: Channel) {
        val settings = playerSettings
        if (settings != null && settings.livePreloadingDisabled) {
            startChannelLoad(newChannel)
            return
        }
        if (!isPreloadSupported()) {
            getSwitchDelay()
            startChannelLoad(newChannel)
            return
        }
        getSwitchDelay()
        startChannelJob(newChannel)
    }

    fun refreshCatalog() {
        viewModelScope.launch { xtreamCatalogSyncManager.syncActiveAccount(false) }
    }

    /**
     * Clears the shared resolved-URL cache and returns the preload player. The next switchPlayer
     * or swap starts a new preload.
     */
    fun runMaintenance() {
        viewModelScope.launch {
            CacheStore.resolvedUrls.clear()
            releasePreloadPlayer()
        }
    }

    /**
     * No match gives a status message. When the match is the current stream, nothing changes.
     * Otherwise the matching channel loads directly, without the zap path, and keeps the current
     * category name.
     */
    fun switchQuality(targetQuality: String) {
        viewModelScope.launch {
            val current = mutableUiState.value.currentChannel ?: return@launch
            val target = findChannelByQuality(current.name, targetQuality)
            if (target == null) {
                mutableUiState.value = mutableUiState.value.copy(statusMessage = "Qualidade $targetQuality indisponível")
                return@launch
            }
            if (target.streamId != current.streamId) {
                loadChannel(target.copy(categoryName = current.categoryName))
            }
        }
    }

    fun reloadCatalog() {
        viewModelScope.launch { xtreamCatalogSyncManager.syncActiveAccount(true) }
    }

    fun republishUiState() {
        mutableUiState.value = mutableUiState.value.copy()
    }

    suspend fun getSwitchSummary(): String {
        return channelSwitcher.currentSummary()
    }

    fun getLivePlayer(): ExoPlayer? = livePlayer

    suspend fun areSubtitlesOnByDefault(): Boolean {
        return playerSettingsStore.areSubtitlesOnByDefault()
    }

    /**
     * wasPlayingBeforePause is saved on every call, so resumePlayback restarts only a player this
     * call actually paused.
     */
    fun pausePlayback() {
        val player = livePlayer ?: return
        wasPlayingBeforePause = player.isPlaying
        if (wasPlayingBeforePause) {
            pausedByApp = true
            player.pause()
        }
    }

    fun resumePlayback() {
        val player = livePlayer ?: return
        if (wasPlayingBeforePause && pausedByApp) {
            player.play()
        }
        pausedByApp = false
    }

    fun onPauseHook() {
    }

    override fun onCleared() {
        super.onCleared()

        try {
            // Failures are swallowed so the rest of the cleanup still runs.
            playbackReportManager.reportSessionEnd(playbackSessionId)
        } catch (_: Exception) {
        }

        try {
            xtreamCatalogSyncManager.stop()
        } catch (_: Exception) {
        }

        channelSwitcher.recordEvent("session_end")
        cancelJobs()

        // viewModelScope is already cancelled here, so the players go back to the pool directly.
        playerListener?.let { listener -> livePlayer?.removeListener(listener) }
        val player = livePlayer
        if (player != null) {
            exoPlayerPool.release(player)
        }
        livePlayer = null

        preloadListener?.let { listener -> preloadPlayer?.removeListener(listener) }
        val preloaded = preloadPlayer
        if (preloaded != null) {
            exoPlayerPool.release(preloaded)
        }
        preloadPlayer = null

        CacheStore.resolvedUrls.clear()
    }

    /**
     * Starts a new retry budget but keeps the last reason. With the count reset to 0,
     * scheduleRetry waits 1 s before the attempt.
     */
    fun retry() {
        val channel = mutableUiState.value.currentChannel ?: return
        val reason = mutableUiState.value.retryReason
        resetRetries()
        scheduleRetry(channel, reason ?: "manual_retry")
    }

    /**
     * A full start, not a zap. With isZapping false, switchPlayer always stops the player before
     * the new item.
     */
    fun selectChannel(channel: Channel) {
        viewModelScope.launch {
            autoFormatTried = false
            retryJob?.cancel()
            resetRetries()
            mutableUiState.value = mutableUiState.value.copy(
                currentChannel = channel,
                isLoading = true,
                isZapping = false,
                errorMessage = null,
                isFatal = false
            )
            val refreshed = refreshChannelFromCatalog(channel)
            loadEpg(refreshed)
            switchPlayer(refreshed, false)
            startLoadWatchdog(refreshed)
            refreshFavorite(refreshed)
        }
    }

    /**
     * isRetry keeps the channel's current URL and stops the player first. The retry budget is left
     * as it is.
     */
    fun reloadChannel() {
        viewModelScope.launch {
            val channel = mutableUiState.value.currentChannel ?: return@launch
            switchPlayer(channel, isRetry = true)
            startLoadWatchdog(channel)
        }
    }

    /** The player of the screen exists (a channel was started). */
    fun isPlayerReady(): StateFlow<Boolean> = playerReady

    /** Zaps [step] channels from the current one within its category (wrapping round). */
    fun stepChannel(step: Int) {
        // Five channels in the category and a step of -1 from the first one give floorMod(-1, 5) =
        // 4, which is the last channel.
        viewModelScope.launch {
            val current = mutableUiState.value.currentChannel ?: return@launch
            val target = neighbourChannel(current, step) ?: return@launch
            zapToChannel(target)
        }
    }

    /** A channel picked in the OSD. */
    fun playChannel(channel: Channel) {
        zapToChannel(channel)
    }

    fun onPlayingChanged(isPlaying: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(isPlaying = isPlaying)
    }

    /** A live stream that ends has lost its connection: it is reconnected like a failed one. */
    fun onPlaybackEnded() {
        // Ignored while a retry is waiting or once the error is fatal.
        val channel = mutableUiState.value.currentChannel ?: return
        if (retryJob?.isActive == true || mutableUiState.value.isFatal) return
        recordFailure("stream_ended")
        scheduleRetry(channel, "stream_ended")
    }

    /**
     * Waits for the account's user key. Kids mode keeps its own favourites. The UI flag flips
     * after the repository call returns.
     */
    fun toggleFavorite() {
        viewModelScope.launch {
            val channel = mutableUiState.value.currentChannel ?: return@launch
            userKeyJob.join()
            val isKids = playerSettings?.kidsModeEnabled ?: false
            val favorite = liveFavoritesRepository.isFavorite(userKey, channel.streamId, isKids)
            if (favorite) {
                liveFavoritesRepository.remove(userKey, channel.streamId, isKids)
            } else {
                liveFavoritesRepository.add(userKey, channel, isKids)
            }
            mutableUiState.value = mutableUiState.value.copy(isFavorite = !favorite)
        }
    }

    /**
     * Every callback reads livePlayer and uiState at call time, not values captured when the
     * listener was created.
     */
    private fun createPlayerListener(): Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            val channel = mutableUiState.value.currentChannel ?: return
            val streamUrl = mutableUiState.value.streamUrl
            // A container the MIME hint got wrong is tried once more without the hint.
            if (!autoFormatTried && streamUrl != null && (error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED ||
                    error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED)
            ) {
                // Set before launching, so a second container error on the same channel goes
                // through the normal path below.
                autoFormatTried = true
                viewModelScope.launch(block = LivePlayerStartCoroutine(this@LivePlayerViewModel, channel, streamUrl, null) as suspend CoroutineScope.() -> Unit)
                return
            }
            // The reason is "http_503" for a retryable HTTP code, and the error code name
            // otherwise. The pending watchdog is cancelled so it cannot schedule a second retry.
            if (isRecoverableError(error)) {
                val reason = getRetryableResponseCode(error)?.let { "http_$it" } ?: error.errorCodeName
                cancelLoadJob()
                recordFailure(reason)
                scheduleRetry(channel, reason)
            } else {
                reportError("Erro ao reproduzir o canal: " + error.errorCodeName, error.errorCode, isFatal = true)
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Stored first, because onTrackSelectionChanged returns early while it is null.
            currentTracks = tracks
            val player = livePlayer ?: return
            applySavedTextTrack(player, tracks)
            persistTrackSelection(player, tracks)
            onAudioTracksChanged(tracks)
            logSubtitleTracks(player, tracks)
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
            onTrackSelectionChanged(parameters)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onPlayingChanged(isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    isBuffering = true
                    mutableUiState.value = mutableUiState.value.copy(isBuffering = true)
                    // Buffering before the first playback is left to the startup watchdog.
                    if (mutableUiState.value.hasStartedPlayback) startBufferWatchdog()
                }
                Player.STATE_READY -> onReady()
                Player.STATE_ENDED -> onPlaybackEnded()
                else -> Unit
            }
        }
    }

    /**
     * Marks the start or zap as complete. If a zap began at time t and READY arrives at t + 850,
     * the switch took 850 ms. With no zap time, the previous duration is kept. The stall watchdog
     * replaces the startup watchdog.
     */
    private fun onReady() {
        val now = System.currentTimeMillis()
        // The session starts with the first playback of this screen.
        if (playbackSessionId == 0L) playbackSessionId = now
        if (playbackStartMs == 0L) playbackStartMs = now
        val state = mutableUiState.value
        val channel = state.currentChannel
        if (state.isZapping && channel != null) {
            channelSwitcher.recordEvent("channel_change")
            channelSwitcher.recordChannel(channel)
        }
        isLoading = false
        isBuffering = false
        isRetrying = false
        isZapping = false
        mutableUiState.value = state.copy(
            isLoading = false,
            isBuffering = false,
            hasStartedPlayback = true,
            isZapping = false,
            isRetrying = false,
            retryReason = null,
            errorMessage = null,
            isFatal = false,
            lastSwitchDurationMs = state.zappingStartTime?.let { now - it } ?: state.lastSwitchDurationMs,
            zappingStartTime = null
        )
        mutableIsFirstLoad.value = false
        startStallWatchdog()
        if (channel != null) recordHistory(channel)
    }

    /** The playing channel goes into the account's playback history (the dashboard's recent channels), once per start. */
    private fun recordHistory(channel: Channel) {
        // Written once per start, under the key "live:" plus the stream id. A missing account or a
        // failed save is ignored.
        if (recordedStreamId == channel.streamId) return
        recordedStreamId = channel.streamId
        viewModelScope.launch {
            val accountId = accountsStore.getActiveAccount()?.id ?: return@launch
            val entry = PlaybackEntry.newBuilder()
                .setMediaKey("live:" + channel.streamId)
                .setTitle(channel.name)
                .setImageUrl(channel.iconUrl.orEmpty())
                .setType("live")
                .setUpdatedAt(System.currentTimeMillis())
                .setSeriesKey(channel.streamId)
                .build()
            try {
                playbackHistoryStore.saveEntry(accountId, entry)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A channel starts: it is recorded again once it plays, and its current and next programme come
     * from the server's short EPG.
     */
    private fun loadEpg(channel: Channel) {
        // Cleared so that this start is written to history. A new request cancels any earlier EPG
        // request.
        recordedStreamId = null
        epgJob?.cancel()
        mutableUiState.value = mutableUiState.value.copy(currentProgram = null, nextProgram = null, isLoadingEpg = true)
        epgJob = viewModelScope.launch {
            val listings = try {
                xtreamRepository.getShortEpg(channel.streamId)
            } catch (e: Exception) {
                emptyList()
            }
            // With three listings and now-playing at index 1, current is 1 and next is 2. With no
            // now-playing entry, indexOfFirst gives -1, which becomes 0. With an empty list, both
            // titles are null.
            val current = listings.indexOfFirst { it.getNowPlaying() == 1 }.coerceAtLeast(0)
            mutableUiState.value = mutableUiState.value.copy(
                currentProgram = listings.getOrNull(current)?.getDecodedTitle(),
                nextProgram = listings.getOrNull(current + 1)?.getDecodedTitle(),
                isLoadingEpg = false
            )
        }
    }

    /** The status message has been shown. */
    fun clearStatusMessage() {
        mutableUiState.value = mutableUiState.value.copy(statusMessage = null)
    }

    /**
     * resetRetries does not cancel retryJob. Callers that must stop a waiting retry cancel it
     * themselves.
     */
    private fun resetRetries() {
        retryCount = 0
        lastFailureTimeMs = null
        firstFailureTimeMs = null
        retryBonusNoticeMs = 0L
        timeoutJob?.cancel()
        mutableUiState.value = mutableUiState.value.copy(retryCount = 0, isRetrying = false, retryReason = null)
    }

    /** A zap starts: a new retry budget, no error, the time the switch began. */
    private fun beginZap() {
        autoFormatTried = false
        retryJob?.cancel()
        resetRetries()
        isZapping = true
        mutableUiState.value = mutableUiState.value.copy(
            isZapping = true,
            zappingStartTime = System.currentTimeMillis(),
            isLoading = true,
            errorMessage = null,
            isFatal = false,
            statusMessage = null
        )
    }

    /** Plays [newChannel] on the current player, with the catalogue's data. */
    private suspend fun loadChannel(newChannel: Channel) {
        // beginZap runs before the catalogue lookup so the screen shows loading at once. The EPG
        // is requested before the stream starts.
        beginZap()
        val channel = refreshChannelFromCatalog(newChannel)
        loadEpg(channel)
        switchPlayer(channel, false)
        startLoadWatchdog(channel)
        refreshFavorite(channel)
    }

    /**
     * A lookup failure shows the channel as not favourite.
     */
    private suspend fun refreshFavorite(channel: Channel) {
        userKeyJob.join()
        val isKids = playerSettings?.kidsModeEnabled ?: false
        val favorite = try {
            liveFavoritesRepository.isFavorite(userKey, channel.streamId, isKids)
        } catch (e: Exception) {
            false
        }
        mutableUiState.value = mutableUiState.value.copy(isFavorite = favorite)
    }

    private fun saveSubtitlesEnabled(enabled: Boolean) {
        viewModelScope.launch {
            playerSettingsStore.dataStore.updateData { it.toBuilder().setSubtitlesEnabledByDefault(enabled).build() }
        }
    }

    /** The channel [step] places from [channel] in its category, in catalogue order. */
    private suspend fun neighbourChannel(channel: Channel, step: Int): Channel? {
        // A null category means the whole catalogue. A channel not found counts as index 0. When
        // the step lands on the channel itself, as in a one-channel list, the result is null.
        val catalog = liveCatalogStore.channels.first()
        val list = catalog.filter { channel.categoryId == null || it.categoryId == channel.categoryId }
        if (list.isEmpty()) return null
        val index = list.indexOfFirst { it.streamId == channel.streamId }
        val target = list[Math.floorMod((if (index < 0) 0 else index) + step, list.size)]
        if (target.streamId == channel.streamId) return null
        return Channel.fromLiveStream(target.toLiveStreamEntry(), channel.categoryName)
    }

    /**
     * Prepares the channel after [channel] on a second player, muted and paused, so that zapping to it
     * swaps players at once.
     */
    private suspend fun preloadNextChannel(channel: Channel) {
        if (!isPreloadSupported() || playerSettings?.livePreloadingDisabled == true) return
        val next = neighbourChannel(channel, 1) ?: return
        // The call returns early when the preload player already holds the next channel.
        if (preloadPlayer != null && mutableUiState.value.preloadingChannel?.streamId == next.streamId) return
        releasePreloadPlayer()
        val mediaItem = buildMediaItem(next, false) ?: return
        // The earlier preload player is already released here, so if the pool yields null, no
        // preload player remains.
        val player = exoPlayerPool.acquire(true) ?: return
        preloadPlayer = player
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Ready only while it can start at once.
                if (preloadPlayer === player) {
                    val ready = playbackState == Player.STATE_READY
                    mutableUiState.value = mutableUiState.value.copy(isPreloadReady = ready, isPreloadingNewChannel = !ready)
                }
            }
        }
        preloadListener = listener
        player.addListener(listener)
        mutableUiState.value = mutableUiState.value.copy(
            preloadingChannel = next.copy(streamUrl = mediaItem.localConfiguration?.uri?.toString()),
            isPreloadingNewChannel = true,
            isPreloadReady = false
        )
        playerSettings?.let { applyPlayerSettings(player, it) }
        // With playWhenReady false, the player buffers after prepare but stays paused until a swap
        // sets it to play.
        player.playWhenReady = false
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    companion object {
        private const val TAG = "LivePlayerViewModel"

        /**
         * Shared by every instance through the companion. chooseStreamSource reads it.
         */
        @Volatile
        private var forceTsStreams = false

        /**
         * Startup timeout for each load or retry.
         */
        private const val STARTUP_TIMEOUT_MS = 5_000L
        /**
         * Caps the backoff exponent, so the longest wait is 8 s.
         */
        private const val MAX_ERROR_RETRIES = 4
        private const val MAX_SWITCH_RETRIES = 3
        /**
         * Used both as the buffering limit and as the stall sampling interval.
         */
        private const val BUFFER_TIMEOUT_MS = 20_000L
        /**
         * How recent the last failure must be for the bonus attempts to apply.
         */
        private const val ZAP_WINDOW_MS = 180_000L
        private const val STATS_INTERVAL_MS = 30_000L
        /**
         * The minimum age of the first failure for the bonus, and for hasPlaybackStarted.
         */
        private const val MIN_STALL_MS = 3_000L

        // Tentativas extras quando o canal estava tocando há pouco
        private const val MAX_RETRY_BONUS = 5

        /**
         * How long playback must continue after failures before the retry count is reset.
         */
        private const val RETRY_RESET_MS = 60_000L
        private const val MAX_PRELOAD_RETRIES = 3

        /**
         * "pt-BR" gives "pt", "en_US" gives "en", and null, blank or "und" give null.
         */
        private fun normalizeLanguage(language: String?): String? {
            if (language != null && !language.isBlank() && language != "und") {
                return language.lowercase(Locale.ROOT).substringBefore('-').substringBefore('_')
            }
            return null
        }
    }
}
