package app.ui

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer

/**
 * What a MovieItem's source is when it plays one episode of a series (a movie's is the catalogue's
 * Movie): [seriesId] is the series (the item's id), [episodeId] the episode's stream id.
 */
data class EpisodeContent(
    val seriesId: Int,
    val season: Int,
    val episode: Int,
    val episodeId: Int,
    val containerExtension: String = "mp4"
)

/** State of the VOD player screen (PlayerViewModel). */
data class PlayerUiState(
    val currentItem: MovieItem? = null,
    val player: ExoPlayer? = null,
    val isLive: Boolean = false,
    val isBuffering: Boolean = false,
    val isLocked: Boolean = false,
    val isBlocked: Boolean = false,
    val isCompleted: Boolean = false,
    val errorMessage: String? = null,
    val errorCode: String? = null,
    val errorDetails: String? = null,
    val playbackError: PlaybackException? = null,
    val notice: PlaybackNotice? = null,
    val resumePrompt: ResumePrompt? = null,
    val nextEpisode: MovieItem? = null,
    /** The stream handed to an external player (the external-player setting is on). */
    val externalUrl: String? = null
)

/** A notice shown over the player before the item plays. */
data class PlaybackNotice(val message: String, val title: String)

/** Offer to resume [mediaKey] at [positionMs] of [durationMs]. */
data class ResumePrompt(val mediaKey: String, val positionMs: Long, val durationMs: Long)

/** A dialog over the player: title, message and its one button. */
data class PlayerError(val title: String, val message: String, val button: String = "OK")

/** How the video fills the screen; [key] is what cb_player_prefs stores. */
enum class ResizeMode(val key: String, val label: String, val mode: Int) {
    FIT("fit", "Ajustar", androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL("fill", "Preencher", androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL),
    ZOOM("zoom", "Zoom", androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
}

/** Pages of the player settings dialog. */
enum class SettingsPage { MAIN, AUDIO, SUBTITLE, SPEED }

/** Whether the PlayerView's controller is showing (PlayerKeyListener reads it). */
class ControllerState {
    @JvmField var visible: Boolean = false
}
