package app.ui

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** ExoPlayers kept between screens: a released player is stopped and handed out again. */
@Singleton
class ExoPlayerPool @Inject constructor(@ApplicationContext private val context: Context) {
    private val idle = ArrayDeque<ExoPlayer>()

    /** An idle player, or a new one. [live] is the kind of content it will play. */
    suspend fun acquire(live: Boolean): ExoPlayer = withContext(Dispatchers.Main.immediate) {
        idle.removeFirstOrNull() ?: ExoPlayer.Builder(context).build()
    }

    /** Takes [player] back: stopped and emptied; beyond two idle players it is released. */
    fun release(player: ExoPlayer) {
        player.stop()
        player.clearMediaItems()
        player.playWhenReady = false
        player.setPlaybackSpeed(1f)
        if (idle.size < 2 && player !in idle) idle.addLast(player) else if (player !in idle) player.release()
    }
}
