/*
 * Returns the player to the model's pool, then saves or drops the watch progress for one media
 * item in the playback history. Progress is handled only when duration and position are both
 * positive and the duration is known. Near the end, the entry is removed from the history.
 * Otherwise, a PlaybackEntry is built and saved under the account id.
 */
package app.ui

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.feature.player.PlayerViewModel

class ReleaseAndSaveEntry(
    private val player: ExoPlayer?,
    private val durationMs: Long,
    private val positionMs: Long,
    private val model: PlayerViewModel,
    private val accountId: String,
    private val mediaKey: String,
    private val item: MovieItem
) {
    suspend fun run() {
        // A null player skips the pool release, but progress is still handled.
        if (player != null) {
            val kind = model.playerPool
            kind.release(player)
            Log.d("PlayerViewModel", "\u267b\ufe0f Player devolvido ao pool")

        }
        // Com duração e posição válidas, persiste o progresso
        if (durationMs > 0 && positionMs > 0 && durationMs != androidx.media3.common.C.TIME_UNSET) {
            // 1. Se está quase no final, remove do cache de retomada
            if (model.isNearlyComplete(positionMs, durationMs)) {
                // A blank mediaKey skips the removal, yet the method still returns without saving
                // anything.
                if (!mediaKey.isBlank()) {
                    @Suppress("UNCHECKED_CAST")
                    model.playbackHistory.dataStore.updateData(
                        UserDataUpdater(1, accountId, mediaKey, null) as suspend (PlaybackHistoryState) -> PlaybackHistoryState
                    )
                }
                return
            }
            // 2. Persiste progresso
            val seriesKey = when (val content = item.source) {
                is Movie -> content.id
                is Series -> content.id
                is EpisodeContent -> content.seriesId
                else -> item.id
            }
            val episodeContent = item.source
            val seasonEpisodeKey =
                if (episodeContent is EpisodeContent) {
                    // Both numbers are zero-padded to two digits: season 3, episode 7 of series s1
                    // gives s1|S03E07. Items that are not episodes get an empty key.
                    val season = episodeContent.season.toString().padStart(2, '0')
                    val episode = episodeContent.episode.toString().padStart(2, '0')
                    "${episodeContent.seriesId}|S${season}E${episode}"
                } else ""

            // Completed is always false here because finished items were removed above rather than
            // saved.
            val e = PlaybackEntry.newBuilder()
                .setMediaKey(mediaKey)
                .setTitle(model.displayTitle(item)) // título para exibição
                .setImageUrl(item.posterPath.orEmpty())
                .setType(item.mediaType) // tipo de conteúdo
                .setPositionMs(positionMs)
                .setDurationMs(durationMs)
                .setUpdatedAt(System.currentTimeMillis())
                .setCompleted(false)
                .setSeriesKey(seriesKey)
                .setEpisodeKey(seasonEpisodeKey)
                .build()
            model.playbackHistory.saveEntry(accountId, e)
        }
    }
}
