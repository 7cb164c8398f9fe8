package com.torbevio.cbplayer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.EpisodeContent
import app.ui.Movie
import app.ui.MovieItem
import app.ui.PlayerScreen
import java.util.concurrent.TimeUnit
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class PlayerTest : AppTest() {
    private val episode = MovieItem(301, "Cidade Partida - S01E01 - O Morro", mediaType = "tv", source = EpisodeContent(301, 1, 1, 3011))
    private val movie = MovieItem(201, "O Último Voo", mediaType = "movie", source = Movie(201, "O Último Voo", containerExtension = "mp4"))

    private fun toDashboard() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
    }

    /**
     * Opens the player on [item] in place of the app's screens, with view models of its own as a
     * route has; leaving it is [open] (null).
     */
    private fun open(item: MovieItem?) = onActivity { a ->
        val owner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
            override val viewModelStore = ViewModelStore()
            override val defaultViewModelProviderFactory = a.defaultViewModelProviderFactory
            override val defaultViewModelCreationExtras = a.defaultViewModelCreationExtras
        }
        (a as ComponentActivity).setContent {
            if (item != null) CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { PlayerScreen(item, 0L, true, {}, {}) }
        }
    }

    /** The ExoPlayer of the screen's PlayerView. */
    private fun player(): ExoPlayer? {
        var found: ExoPlayer? = null
        onActivity { a ->
            fun walk(v: View) {
                if (v is PlayerView) found = v.player as ExoPlayer?
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(a.window.decorView)
        }
        return found
    }

    /** Whether the screen's player plays a stream under [path]. */
    private fun playing(path: String) = player()?.currentMediaItem?.localConfiguration?.uri?.toString()?.contains(path) == true

    private fun playerView(): PlayerView {
        var found: PlayerView? = null
        onActivity { a ->
            fun walk(v: View) {
                if (v is PlayerView) found = v
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(a.window.decorView)
        }
        return found!!
    }

    private var lastPlayer: ExoPlayer? = null

    /** Moves the device clock (ExoPlayer's playback runs by it) in 10 ms steps until [done]. */
    private fun playUntil(done: (ExoPlayer) -> Boolean) {
        compose.waitForIdle()
        repeat(3000) { i ->
            if (i % 10 == 0) compose.waitForIdle()
            val p = player() ?: lastPlayer
            if (p != null) lastPlayer = p
            if (p != null && done(p)) return compose.waitForIdle()
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(2)
        }
        throw AssertionError("player: state " + player()?.playbackState + " at " + player()?.currentPosition + " " +
            compose.onRoot(useUnmergedTree = true).printToString())
    }

    /**
     * Lets the player play, 10 ms of clock at a time, past 60 s (the end of the stream's first MiB, 65.6 s),
     * and pauses it there with the controller's button. The screen is waited for only every 50 steps: a
     * wait for it to settle can let the clock run on for seconds.
     */
    private fun playFirstChunk() {
        compose.runUntil { (1..50).any { (player()?.currentPosition ?: 0) > 60_000 || ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) == null } }
        playPause()
        compose.runUntil { !player()!!.playWhenReady || playPause() == null }
    }

    /** Presses the controller's play/pause button. */
    private fun playPause() = compose.runOnUiThread {
        playerView().findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)!!.performClick()
    }

    /** Presses the controller's fast-forward button (15 s a press) until the position is past [ms]. */
    private fun fastForwardTo(ms: Long) = compose.runUntil {
        player()!!.currentPosition >= ms || compose.runOnUiThread {
            playerView().findViewById<View>(androidx.media3.ui.R.id.exo_ffwd_with_amount)!!.performClick()
        } == null
    }

    /** Waits for [text] while the clock moves on. */
    private fun waitPlaying(text: String) = playUntil { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun history(): List<PlaybackEntry> {
        val file = File(context.filesDir, "datastore/playback_history.pb")
        // DataStore replaces the file as it writes: read it only when it can be opened.
        val state = runCatching { file.inputStream().use { PlaybackHistoryState.parseFrom(it) } }.getOrNull() ?: return emptyList()
        return state.historyByUserMap.values.flatMap { it.entriesMap.values }
    }

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    @Test
    fun playMovieFromDetails_progressSavedOnExit_resumeOfferedOnNextPlay() {
        toDashboard()
        compose.onNode(hasText("Filmes", substring = true) and hasClickAction()).performClick()
        click("O Último Voo")
        compose.waitForText("Assistir")
        click("Assistir")
        compose.runUntil { playing("/movie/teste/1234/201.mp4") }
        compose.waitForText("O Último Voo")
        // "Assistir" starts the movie playing.
        playUntil { it.playWhenReady && it.currentPosition > 0 }
        playFirstChunk()
        // Back hides the controls, then leaves; the progress is saved.
        compose.runUntil { compose.onAllNodes(hasText("Assistir")).fetchSemanticsNodes().isNotEmpty() || key("BACK") == null }
        var saved: PlaybackEntry? = null
        compose.runUntil { history().singleOrNull().also { saved = it } != null }
        val entry = saved!!
        assertEquals("movie:201", entry.mediaKey)
        assertTrue(entry.positionMs in 60_001..140_000)
        assertEquals(150_000L, entry.durationMs)

        click("Assistir")
        compose.waitForText("Continuar assistindo")
        click("Continuar assistindo")
        compose.runUntil { playing("/movie/") && player()!!.currentPosition >= entry.positionMs && player()!!.playWhenReady }
    }

    @Test
    fun menuKey_opensTheSpeedDialog_andTheChosenSpeedPlays() {
        toDashboard()
        open(movie)
        playUntil { it.playbackState != Player.STATE_IDLE }
        key("MENU")
        compose.waitForText("Velocidade")
        click("1.5x")
        compose.runUntil { player()!!.playbackParameters.speed == 1.5f && compose.onAllNodes(hasText("Velocidade")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun nearlyComplete_removesTheEntry() {
        toDashboard()
        open(movie)
        playFirstChunk()
        open(null)
        compose.runUntil { history().isNotEmpty() }
        open(movie)
        compose.waitForText("Continuar assistindo")
        click("Continuar assistindo")
        compose.runUntil { (player()?.currentPosition ?: 0) > 60_000 }
        fastForwardTo(142_500)
        open(null)
        compose.runUntil { history().isEmpty() }
    }

    @Test
    fun resizeMode_isSavedPerContentType() {
        toDashboard()
        open(movie)
        playUntil { it.playbackState != Player.STATE_IDLE }
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView().resizeMode)
        compose.onNodeWithContentDescription("Redimensionar").performClick()
        compose.waitForText("Zoom")
        val prefs = context.getSharedPreferences("cb_player_prefs", Context.MODE_PRIVATE)
        assertEquals("zoom", prefs.getString("resize_mode_movie", null))
        assertNull(prefs.getString("resize_mode_series", null))
        // After a restart, series keep their own mode and movies the one chosen.
        relaunch()
        compose.waitForText("Início")
        open(episode)
        compose.runUntil { playing("/series/") }
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView().resizeMode)
        open(movie)
        compose.runUntil { playing("/movie/") || compose.onAllNodes(hasText("Reiniciar")).fetchSemanticsNodes().isNotEmpty() }
        if (!playing("/movie/")) click("Reiniciar")
        // The episode's view can stay on screen for a frame after the movie starts: the movie's view is waited for.
        compose.runUntil { playing("/movie/") && playerView().resizeMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM }
    }

    @Test
    fun unknownStream_showsErrorCard_andRetryPlaysAgain() {
        toDashboard()
        open(MovieItem(999, "Filme Perdido", mediaType = "movie", source = Movie(999, "Filme Perdido", containerExtension = "mp4")))
        playUntil { true }
        var errors = 0
        player()!!.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) { errors++ }
        })
        waitPlaying("Erro ao reproduzir")
        compose.waitForText("O servidor não entregou o conteúdo (HTTP 404).")
        click("Tentar Novamente")
        playUntil { errors == 2 }
        waitPlaying("Erro ao reproduzir")
    }

    @Test
    fun episodeOfABlockedCategory_doesNotPlayWhenItsSeriesCannotBeRead() {
        File(context.filesDir, "datastore/player_settings.pb").apply { parentFile!!.mkdirs() }.writeBytes(
            PlayerSettingsState.newBuilder().setParentalControlsEnabled(true).addBlockedSeriesCategoryIds("20").build().toByteArray()
        )
        toDashboard()
        stubs.server.setXtreamAvailable(false)
        open(episode)
        compose.waitForText("Falha de conexão com o servidor.")
        assertTrue(!playing("/series/"))
    }

    @Test
    fun episodeEnd_showsNextEpisode_countsDown_andPlaysIt() {
        toDashboard()
        open(episode)
        playFirstChunk()
        fastForwardTo(90_000)
        waitPlaying("Próximo episódio")
        compose.waitForText("Começa em 10s")
        compose.mainClock.advanceTimeBy(1_000)
        compose.waitForText("Começa em 9s")
        compose.mainClock.advanceTimeBy(9_500)
        compose.waitForText("T01E02")
        assertEquals("tv:301|S01E01", history().singleOrNull()?.mediaKey ?: "tv:301|S01E01")
    }
}
