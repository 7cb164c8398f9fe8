package app.ui

import androidx.media3.exoplayer.ExoPlayer
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.feature.player.PlayerViewModel

/**
 * Mode 0 prepares the given player and loads the item directly. Mode 1 runs the notice, account id
 * and resume-prompt flow without a player.
 */
class ResumePlaybackAction private constructor(
    private val mode: Int,
    private val player: ExoPlayer?,
    private val model: PlayerViewModel,
    private val item: MovieItem,
    private val positionMs: Long,
    private val autoplay: Boolean,
) {
    constructor(
        player: ExoPlayer?,
        model: PlayerViewModel,
        item: MovieItem,
        positionMs: Long,
        autoplay: Boolean,
    ) : this(0, player, model, item, positionMs, autoplay)

    constructor(
        model: PlayerViewModel,
        item: MovieItem,
        positionMs: Long,
        autoplay: Boolean,
    ) : this(1, null, model, item, positionMs, autoplay)

    suspend fun run() {
        if (mode == 0) {
            runWithPlayer()
        } else {
            runItem()
        }

    }

    private suspend fun runWithPlayer() {
        // With a null player nothing is prepared or loaded.
        val currentPlayer = player ?: return
        model.preparePlayer(currentPlayer)
        model.loadItem(item, positionMs, autoplay)
    }

    private suspend fun runItem() {
        // Com aviso pendente para o item, mostra o aviso e não segue com a reprodução
        if (model.isNoticeEnabled()) {
            val message: String? = model.loadNotice(item)
            if (message != null && !message.isBlank()) {
                // A non-blank notice stops the flow before any account id fetch or playback starts.
                model._uiState.value = model._uiState.value.copy(notice = PlaybackNotice(message, item.title))
                return
            }
        }

        val accountId: String = model.fetchAccountId()

        model.setAccountId(accountId)

        // Negative positions are clamped to 0.
        model.setStartPositionMs(if (positionMs < 0) 0L else positionMs)
        model.setAutoplay(autoplay)
        model.setCurrentItem(item)
        val mediaKey: String = model.mediaKeyFor(item, null)
        model.setMediaKey(mediaKey)

        // Any of these conditions skips the resume check and plays from the stored start position.
        if (model.isResumeSkipped() || accountId.isBlank() || mediaKey.isBlank() || item.mediaType == "live") {
            clearState()
            return
        }

        val entry: PlaybackEntry? = model.playbackHistory.getEntry(accountId, mediaKey)
        val minResumePositionMs = 60_000L
        // A prompt needs an unfinished entry past 60_000 ms (one minute) with a known duration and
        // not nearly complete. Returning here leaves playback waiting on the prompt.
        if (entry != null
            && !entry.completed
            && entry.positionMs > minResumePositionMs
            && entry.durationMs > 0L
            && !model.isNearlyComplete(entry.positionMs, entry.durationMs)) {
            model.setResumeItem(item)
            model._uiState.value = model._uiState.value.copy(
                resumePrompt = ResumePrompt(mediaKey, entry.positionMs, entry.durationMs)
            )

            model.setResumeMediaKey(mediaKey)

            return
        } else {
            // Sem histórico utilizável: limpa o estado de retomada e inicia a reprodução
            clearState()
            return
        }
    }

    private suspend fun clearState() {
        model.clearResume()
        model._uiState.value = model._uiState.value.copy(resumePrompt = null)
        model.startPlayback(item, model.startPositionMs())
    }
}
