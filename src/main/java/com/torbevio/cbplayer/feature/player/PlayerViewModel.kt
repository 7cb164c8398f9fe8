package com.torbevio.cbplayer.feature.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import app.ui.AccountsStore
import app.ui.EpisodeContent
import app.ui.ExoPlayerPool
import app.ui.Movie
import app.ui.MovieItem
import app.ui.PlaybackHistoryStore
import app.ui.PlayerSettingsStore
import app.ui.PlayerUiState
import app.ui.ReleaseAndSaveEntry
import app.ui.ResumePlaybackAction
import app.ui.Series
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamCredentials
import app.ui.XtreamRepository
import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The VOD player: plays a movie or an episode of the active account on a pooled ExoPlayer, offers
 * to resume where the account stopped, saves the progress, and offers the next episode.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    val playerPool: ExoPlayerPool,
    val playbackHistory: PlaybackHistoryStore,
    private val playerSettingsStore: PlayerSettingsStore,
    private val accountsStore: AccountsStore,
    private val xtreamRepository: XtreamRepository,
    catalogSyncManager: XtreamCatalogSyncManager
) : ViewModel() {
    val _uiState = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = _uiState.asStateFlow()

    /** True while the panel reports a security issue for this device. */
    val securityBlocked: StateFlow<Boolean> = catalogSyncManager.panelSecurityIssuePrimaryFlow
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private var player: ExoPlayer? = null
    private var accountId = ""
    private var startPositionMs = 0L
    private var autoplay = true
    private var currentItem: MovieItem? = null
    private var mediaKey = ""
    private var resumeItem: MovieItem? = null
    private var resumeMediaKey: String? = null
    private var resumeSkipped = false
    private var noticeSeen = false
    private var settings: PlayerSettingsState = PlayerSettingsState.getDefaultInstance()
    private var previousEpisode: MovieItem? = null
    private var nextEpisode: MovieItem? = null
    private var nextEpisodeOffered = false
    private var busy = false
    private var pollerJob: Job? = null
    private var flowJob: Job? = null

    // Saves that must outlive the screen (leaving it clears this view model).
    private val saveScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            _uiState.value = _uiState.value.copy(isBuffering = playbackState == Player.STATE_BUFFERING)
        }

        override fun onPlayerError(error: PlaybackException) {
            showError(error)
        }
    }

    init {
        // The settings reach the player whenever they change (audio/subtitle languages, subtitles).
        viewModelScope.launch {
            playerSettingsStore.settings.collect { state ->
                settings = state
                player?.let { applySettingsToPlayer(it, state) }
            }
        }
    }

    /** A player from the pool for the screen (live or VOD). */
    suspend fun preparePlayer(isLive: Boolean): ExoPlayer? = playerPool.acquire(isLive)

    /** Starts [item] on [player]: notice, account id, resume prompt, then playback. */
    fun startPlayback(player: ExoPlayer?, item: MovieItem, startPositionMs: Long, autoPlay: Boolean) {
        // The screen calls this once before its player is ready: nothing starts without one.
        if (player == null) return
        this.player = player
        flowJob?.cancel()
        flowJob = viewModelScope.launch { ResumePlaybackAction(this@PlayerViewModel, item, startPositionMs, autoPlay).run() }
    }

    /** Plays [item] from [positionMs] on the screen's player. */
    suspend fun startPlayback(item: MovieItem, positionMs: Long) {
        ResumePlaybackAction(player, this, item, positionMs, autoplay).run()
    }

    /** Attaches the view model to [player]. */
    fun preparePlayer(player: ExoPlayer) {
        player.removeListener(listener)
        player.addListener(listener)
        applySettingsToPlayer(player, settings)
        _uiState.value = _uiState.value.copy(player = player)
    }

    /** Loads [item] at [positionMs] once its category is allowed; [autoplay] starts it. */
    suspend fun loadItem(item: MovieItem, positionMs: Long, autoplay: Boolean) {
        busy = true
        currentItem = item
        nextEpisodeOffered = false
        _uiState.value = _uiState.value.copy(
            currentItem = item, isCompleted = false, errorMessage = null, errorCode = null, errorDetails = null,
            playbackError = null, nextEpisode = null, isLocked = false, isBlocked = false
        )
        val credentials = credentials()
        val seriesInfo = (item.source as? EpisodeContent)?.let { seriesInfo(credentials, it.seriesId) }
        if (item.source is EpisodeContent && credentials != null && seriesInfo == null && settings.parentalControlsEnabled) {
            _uiState.value = _uiState.value.copy(errorMessage = "Falha de conexão com o servidor.")
            busy = false
            return
        }
        val categoryId = (item.source as? Movie)?.categoryId
            ?: seriesInfo?.getAsJsonObject("info")?.get("category_id")?.asString
        val series = item.source is EpisodeContent
        val blockedIds = if (series) settings.blockedSeriesCategoryIdsList else settings.blockedVodCategoryIdsList
        val kidsIds = if (series) settings.allowedKidsSeriesCategoryIdsList else settings.allowedKidsVodCategoryIdsList
        if (settings.parentalControlsEnabled && categoryId != null && categoryId in blockedIds) {
            _uiState.value = _uiState.value.copy(isLocked = true)
        } else if (settings.kidsModeEnabled && categoryId !in kidsIds) {
            _uiState.value = _uiState.value.copy(isBlocked = true)
        } else {
            findNeighbours(item, seriesInfo)
            val url = credentials?.let { streamUrl(it, item) }
            if (url == null) {
                _uiState.value = _uiState.value.copy(errorMessage = "Conteúdo indisponível para reprodução.")
            } else {
                play(url, positionMs, autoplay)
            }
        }
        busy = false
    }

    /** Plays [url] as [item] from the start. */
    fun playItem(url: String, item: MovieItem) {
        currentItem = item
        _uiState.value = _uiState.value.copy(currentItem = item, errorMessage = null)
        play(url, 0L, true)
    }

    private fun play(url: String, positionMs: Long, autoplay: Boolean) {
        val player = player ?: return
        // With the external player on, the stream goes to another app (the screen hands it over).
        if (settings.externalPlayer) {
            _uiState.value = _uiState.value.copy(externalUrl = url)
            return
        }
        player.setMediaItem(MediaItem.fromUri(url), positionMs)
        player.prepare()
        player.playWhenReady = autoplay
        pollerJob?.cancel()
        pollerJob = viewModelScope.launch { pollPlayer() }
    }

    /** Every 5 s: a save every minute, and the next episode offered in an episode's last minute. */
    private suspend fun pollPlayer() {
        var i = 0
        while (true) {
            delay(5000L)
            i += 1
            if (i >= 12) {
                tick("tick")
                i = 0
            }
            val p = player
            if (p != null && !busy) {
                val pos = p.currentPosition
                val dur = p.duration
                if (dur > 0 && pos > 0 && dur != C.TIME_UNSET && dur - pos <= 60_000L) {
                    if (currentItem?.source is EpisodeContent && !nextEpisodeOffered) {
                        nextEpisodeOffered = true
                        onTick()
                    }
                }
            }
        }
    }

    private fun tick(reason: String) {
        if (reason == "tick") saveProgress()
    }

    /** Offers the next episode, if there is one. */
    private fun onTick() {
        val next = nextEpisode ?: return
        _uiState.value = _uiState.value.copy(nextEpisode = next)
    }

    fun isNoticeEnabled(): Boolean = !noticeSeen

    /** The notice to show before [item] plays: the catalogue has none to give, so null. */
    fun loadNotice(item: MovieItem): String? = null

    /** Leaves the notice and goes on with playback. */
    fun dismissNotice() {
        noticeSeen = true
        val item = currentItem ?: _uiState.value.currentItem ?: return
        _uiState.value = _uiState.value.copy(notice = null)
        startPlayback(player, item, startPositionMs, autoplay)
    }

    /** The playback-history key of the account: its id. */
    suspend fun fetchAccountId(): String = accountsStore.getActiveAccount()?.id.orEmpty()

    fun setAccountId(id: String) { accountId = id }
    fun setStartPositionMs(positionMs: Long) { startPositionMs = positionMs }
    fun setAutoplay(value: Boolean) { autoplay = value }
    fun setCurrentItem(item: MovieItem) {
        currentItem = item
        _uiState.value = _uiState.value.copy(currentItem = item)
    }
    fun setMediaKey(key: String) { mediaKey = key }
    fun setResumeItem(item: MovieItem) { resumeItem = item }
    fun setResumeMediaKey(key: String) { resumeMediaKey = key }
    fun startPositionMs(): Long = startPositionMs
    fun isResumeSkipped(): Boolean = resumeSkipped
    fun clearResume() {
        resumeItem = null
        resumeMediaKey = null
    }

    /** "movie:201" for a movie, "tv:301|S01E05" for an episode. */
    fun mediaKeyFor(item: MovieItem, episode: EpisodeContent?): String {
        val content = episode ?: item.source as? EpisodeContent
        return if (content != null) {
            "tv:" + content.seriesId + "|S" + content.season.toString().padStart(2, '0') + "E" +
                content.episode.toString().padStart(2, '0')
        } else {
            item.mediaType + ":" + ((item.source as? Movie)?.id ?: item.id)
        }
    }

    /** Within the last 5% of the duration. */
    fun isNearlyComplete(positionMs: Long, durationMs: Long): Boolean = durationMs > 0 && positionMs >= durationMs * 95 / 100

    /** The title to keep in the history. */
    fun displayTitle(item: MovieItem): String = item.title

    /** The resume prompt's answer: from where the account stopped. */
    fun resumeFromPrompt() = answerPrompt(true)

    /** The resume prompt's answer: from the start. */
    fun restartFromPrompt() = answerPrompt(false)

    private fun answerPrompt(resume: Boolean) {
        val prompt = _uiState.value.resumePrompt ?: return
        val item = resumeItem ?: currentItem ?: return
        clearResume()
        _uiState.value = _uiState.value.copy(resumePrompt = null)
        viewModelScope.launch { startPlayback(item, if (resume) prompt.positionMs else 0L) }
    }

    /** Saves where the account is in the current item (entry removed when nearly complete). */
    fun saveProgress() {
        val item = currentItem ?: return
        val p = player ?: return
        val task = ReleaseAndSaveEntry(null, p.duration, p.currentPosition, this, accountId, mediaKey, item)
        saveScope.launch { task.run() }
    }

    /** The screen is gone: saves the progress and gives the player back to the pool. */
    fun release() {
        pollerJob?.cancel()
        flowJob?.cancel()
        val p = player ?: return
        p.removeListener(listener)
        val item = currentItem
        val task = if (item != null) {
            ReleaseAndSaveEntry(p, p.duration, p.currentPosition, this, accountId, mediaKey, item)
        } else {
            null
        }
        player = null
        currentItem = null
        clearResume()
        _uiState.value = PlayerUiState()
        if (task != null) saveScope.launch { task.run() } else playerPool.release(p)
    }

    /** Pauses (unless background play is on) and saves when the app goes to the background. */
    suspend fun onLifecycleEvent(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            if (!settings.backgroundPlay) player?.pause()
            saveProgress()
        }
    }

    /** Runs the locked/blocked checks again. */
    fun retry() {
        val item = currentItem ?: return
        viewModelScope.launch { loadItem(item, startPositionMs, autoplay) }
    }

    /** Plays [item] again after an error, from where it stopped. */
    fun reload(item: MovieItem, startPositionMs: Long, autoPlay: Boolean) {
        val position = player?.currentPosition?.takeIf { it > 0 } ?: startPositionMs
        _uiState.value = _uiState.value.copy(errorMessage = null, errorCode = null, errorDetails = null, playbackError = null)
        viewModelScope.launch { startPlayback(item, position) }
    }

    /** The item ended: the next episode is offered, else the completed screen shows. */
    fun onPlaybackEnded() {
        val state = _uiState.value
        if (state.isCompleted || state.nextEpisode != null) return
        saveProgress()
        val next = nextEpisode
        if (next != null && !nextEpisodeOffered) {
            nextEpisodeOffered = true
            _uiState.value = state.copy(nextEpisode = next)
        } else {
            _uiState.value = state.copy(isCompleted = true)
        }
    }

    /** Watch the item again from the start. */
    fun replay() {
        _uiState.value = _uiState.value.copy(isCompleted = false)
        player?.seekTo(0L)
        player?.play()
    }

    fun playNext() = playEpisode(nextEpisode)

    /** Whether the next-episode card's countdown plays the next episode by itself. */
    fun isAutoPlayNextEnabled(): Boolean = !settings.autoplayNextDisabled

    fun playPrevious() = playEpisode(previousEpisode)

    /** The next-episode card is dismissed: the episode plays on to its end. */
    fun cancelNextEpisode() {
        _uiState.value = _uiState.value.copy(nextEpisode = null)
    }

    private fun playEpisode(item: MovieItem?) {
        if (item == null) return
        saveProgress()
        _uiState.value = _uiState.value.copy(nextEpisode = null, isCompleted = false)
        startPlayback(player, item, 0L, true)
    }

    fun onPlayingChanged(playing: Boolean) {
        if (!playing) saveProgress()
    }

    private fun applySettingsToPlayer(player: ExoPlayer, state: PlayerSettingsState) {
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setPreferredAudioLanguage(state.preferredAudioLanguage.ifEmpty { null })
            .setPreferredTextLanguage(state.preferredTextLanguage.ifEmpty { null })
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !state.subtitlesEnabledByDefault)
            .build()
    }

    private fun showError(error: PlaybackException) {
        val cause = error.cause
        val status = (cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        if (status == 401 || status == 403) {
            _uiState.value = _uiState.value.copy(playbackError = error)
            return
        }
        val decoder = error.errorCode in PlaybackException.ERROR_CODE_DECODER_INIT_FAILED..PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED
        val message = when {
            status != null -> "O servidor não entregou o conteúdo (HTTP $status)."
            error.errorCode in 2000..2999 -> "Falha de conexão com o servidor."
            error.errorCode in 3000..3999 -> "Formato de vídeo não suportado."
            decoder -> "O aparelho não decodifica este vídeo."
            else -> "Erro inesperado (" + error.errorCodeName + ")."
        }
        _uiState.value = _uiState.value.copy(
            errorMessage = message,
            // For a codec the device lacks, the card offers an external player with the stream.
            errorCode = if (decoder) player?.currentMediaItem?.localConfiguration?.uri?.toString() else null,
            errorDetails = if (decoder) cause?.message ?: error.errorCodeName else null
        )
    }

    private suspend fun credentials(): XtreamCredentials? =
        accountsStore.getActiveAccount()?.let { XtreamCredentials(it.serverUrl, it.username, it.password) }

    /** movie/{user}/{password}/{id}.{ext} or series/{user}/{password}/{episode id}.{ext}. */
    private fun streamUrl(credentials: XtreamCredentials, item: MovieItem): String? {
        val prefix = credentials.baseUrl
        val path = credentials.username + "/" + credentials.password + "/"
        return when (val source = item.source) {
            is Movie -> prefix + "movie/" + path + source.id + "." + (source.containerExtension ?: "mp4")
            is EpisodeContent -> prefix + "series/" + path + source.episodeId + "." + source.containerExtension
            is Series -> null
            else -> if (item.mediaType == "movie") prefix + "movie/" + path + item.id + ".mp4" else null
        }
    }

    private suspend fun seriesInfo(credentials: XtreamCredentials?, seriesId: Int): JsonObject? = try {
        credentials?.let { xtreamRepository.call(it, "get_series_info", "series_id" to seriesId.toString()).asJsonObject }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** The episodes before and after [item] in the series, in season order. */
    private fun findNeighbours(item: MovieItem, info: JsonObject?) {
        previousEpisode = null
        nextEpisode = null
        val current = item.source as? EpisodeContent ?: return
        val seasons = info?.getAsJsonObject("episodes") ?: return
        val all = seasons.entrySet().sortedBy { it.key.toIntOrNull() ?: 0 }.flatMap { (season, list) ->
            list.asJsonArray.map { e ->
                val o = e.asJsonObject
                val content = EpisodeContent(
                    current.seriesId, season.toIntOrNull() ?: 0, o.get("episode_num").asInt, o.get("id").asInt,
                    o.get("container_extension")?.asString ?: "mp4"
                )
                item.copy(title = o.get("title")?.asString ?: item.title, source = content)
            }
        }
        val index = all.indexOfFirst { (it.source as EpisodeContent).episodeId == current.episodeId }
        if (index < 0) return
        previousEpisode = all.getOrNull(index - 1)
        nextEpisode = all.getOrNull(index + 1)
    }

    override fun onCleared() {
        release()
    }
}
