package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ExoPlayers kept between screens: a released live player is stopped and handed out again (channel
 * zapping); a VOD player is released, so that each movie or episode loads on a fresh player.
 */
@Singleton
class ExoPlayerPool @Inject constructor(@ApplicationContext private val context: Context) {
    private val idle = ArrayDeque<ExoPlayer>()
    private val live = mutableSetOf<ExoPlayer>()

    /** An idle live player, or a new one. [live] is the kind of content it will play. */
    suspend fun acquire(live: Boolean): ExoPlayer = withContext(Dispatchers.Main.immediate) {
        val player = (if (live) idle.removeFirstOrNull() else null) ?: ExoPlayer.Builder(context).build()
        if (live) this@ExoPlayerPool.live += player
        player
    }

    /** Takes [player] back: a live one stopped and emptied (beyond two idle ones, released). */
    fun release(player: ExoPlayer) {
        if (player in idle) return
        if (live.remove(player) && idle.size < 2) {
            player.stop()
            player.clearMediaItems()
            player.playWhenReady = false
            idle.addLast(player)
        } else {
            player.release()
        }
    }
}
