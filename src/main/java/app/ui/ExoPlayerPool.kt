package app.ui

import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ExoPlayers for the players of the app, used on the main thread: a released player is stopped and kept
 * for the next [acquire] (at most [MAX_IDLE] are kept; the others are released).
 */
@Singleton
class ExoPlayerPool @Inject constructor(@ApplicationContext private val context: Context) {
    private val idle = ArrayDeque<ExoPlayer>()

    /** A player; [live] gives one with the short buffers of live streams. */
    fun acquire(live: Boolean): ExoPlayer? {
        idle.removeFirstOrNull()?.let { return it }
        val builder = ExoPlayer.Builder(context)
        if (live) {
            builder.setLoadControl(
                DefaultLoadControl.Builder().setBufferDurationsMs(2_000, 15_000, 1_000, 1_000).build()
            )
        }
        return builder.build()
    }

    fun release(player: ExoPlayer) {
        player.stop()
        player.clearMediaItems()
        if (idle.size < MAX_IDLE && player !in idle) idle.addLast(player) else if (player !in idle) player.release()
    }

    private companion object {
        const val MAX_IDLE = 2
    }
}
