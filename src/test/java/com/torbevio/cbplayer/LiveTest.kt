package com.torbevio.cbplayer

import android.app.ActivityManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.XtreamEpgProgram
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class LiveTest : AppTest() {

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    private fun shown(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** The player on screen (media3's PlayerView), if any. */
    private fun player(): Player? {
        fun find(v: View): PlayerView? =
            v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var player: Player? = null
        onActivity { player = find(it.window.decorView)?.player }
        return player
    }

    /**
     * Lets up to [ms] of the app's clock pass (ExoPlayer and the app's timers run on it) until [done],
     * [wallMs] of real time a step (the stream loads in real time).
     */
    private fun advanceUntil(ms: Long, step: Long = 50, wallMs: Long = step / 10, done: () -> Boolean): Boolean {
        var passed = 0L
        while (passed < ms) {
            compose.waitForIdle()
            if (done()) return true
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(step)
            // The app's timestamps are wall-clock time, which runs at a tenth of this clock by default.
            Thread.sleep(wallMs)
            passed += step
        }
        compose.waitForIdle()
        return done()
    }

    /** Waits until the player on screen plays the live stream [streamId]. */
    private fun playing(streamId: Int) {
        fun Player.playsIt() = playbackState == Player.STATE_READY &&
            currentMediaItem?.localConfiguration?.uri.toString().endsWith("/$streamId.ts")
        // Under Robolectric the audio output takes what is loaded at once, so the player can be ready
        // only between two steps: a listener sees it.
        val listened = HashSet<Player>()
        var played = false
        // In step with real time, so that the stream loads before the app's 5 s start-up timeout.
        advanceUntil(60_000, wallMs = 50) {
            player()?.let { player ->
                if (listened.add(player)) player.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (player.playsIt()) played = true
                    }
                })
                if (player.playsIt()) played = true
            }
            played
        }
        val player = player()
        assertTrue("$streamId plays: " + player?.playbackState + " " + player?.currentMediaItem?.localConfiguration?.uri, played)
    }

    /** Shows the live overlay afresh (OK on the remote, once it hid): the favourite button has the focus. */
    private fun overlay() {
        assertTrue(advanceUntil(5_000) { !shown("Próximo canal") })
        key("DPAD_CENTER")
        compose.waitForText("Próximo canal")
        compose.waitForIdle()
    }

    private fun unavailable() = compose.onAllNodesWithContentDescription("Conteúdo indisponível").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun channelsByCategory_withCurrentProgramme_search_andEmptyState() {
        openLive()
        compose.waitForText("Esporte Total HD")
        // The current programme comes from get_short_epg, whose titles are base64.
        val programmes = listOf("Futebol ao Vivo", "Resenha Esportiva", "Vôlei de Praia", "Gols da Semana")
        compose.runUntil { programmes.any { shown(it) } }
        click("Notícias")
        compose.waitForText("Jornal 24 Horas")
        assertFalse(shown("Esporte Total HD"))

        compose.onNodeWithContentDescription("Buscar canal").performClick()
        compose.waitForText("Digite o nome do canal...")
        typeInto(0, "arena")
        compose.waitForText("Arena Futebol")
        assertFalse(shown("Jornal 24 Horas"))
        compose.onNodeWithContentDescription("Limpar").performClick()
        compose.runUntil { !shown("Arena Futebol") && shown("Digite o nome do canal...") }
        assertTrue(compose.onAllNodesWithContentDescription("Limpar").fetchSemanticsNodes().isEmpty())

        click("Documentários")
        compose.waitForText("Nenhum canal nesta categoria")
    }

    @Test
    fun playChannel_zapWithPreloadedPlayer_quality_lifecycle_andFavourite() {
        // A device with the memory for a second, preloaded player.
        shadowOf(context.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 2L shl 30 })
        openLive()
        click("Esporte Total HD")
        playing(101)

        // The next channel of the category is prepared on a second player before any zap; channel up
        // (once the overlay hid) plays it, channel down goes back.
        assertTrue(advanceUntil(5_000) { stubs.server.liveRequests(102) > 0 })
        assertTrue(advanceUntil(5_000) { !shown("Próximo canal") })
        key("CHANNEL_UP")
        playing(102)
        key("CHANNEL_DOWN")
        playing(101)

        // Quality, with the remote: the overlay opens on the favourite button, SD is next to it, FHD
        // two further. The same channel without suffix (SD) plays, then the FHD one.
        overlay()
        key("DPAD_RIGHT")
        key("DPAD_CENTER")
        playing(111)
        overlay()
        repeat(3) { key("DPAD_RIGHT") }
        key("DPAD_CENTER")
        playing(112)

        // The app going to the background pauses the playing channel (not a buffering one); coming
        // back resumes it. In step with real time, so that the stream keeps up with the clock.
        assertTrue(advanceUntil(5_000, wallMs = 50) { player()?.isPlaying == true })
        moveTo(Lifecycle.State.CREATED)
        assertTrue(advanceUntil(1_000, wallMs = 50) { player()?.playWhenReady == false })
        moveTo(Lifecycle.State.RESUMED)
        assertTrue(advanceUntil(1_000, wallMs = 50) { player()?.playWhenReady == true })

        // Favourite: kept, so the channel opened again shows it.
        overlay()
        key("DPAD_CENTER")
        compose.runUntil { favourite() }
        onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Esporte Total FHD")
        playing(112)
        overlay()
        compose.runUntil { favourite() }
    }

    private fun favourite() = compose.onAllNodes(hasContentDescription("Remover dos favoritos")).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun savedAudioAndSubtitleChoices_areApplied() {
        File(context.filesDir, "datastore").mkdirs()
        File(context.filesDir, "datastore/player_settings.pb").writeBytes(
            PlayerSettingsState.newBuilder().setPreferredAudioLanguage("pt").setPreferredTextLanguage("en")
                .setSubtitlesEnabledByDefault(true).build().toByteArray()
        )
        openLive()
        click("Arena Futebol")
        playing(102)
        val parameters = player()!!.trackSelectionParameters
        assertEquals(listOf("pt"), parameters.preferredAudioLanguages)
        assertEquals(listOf("en"), parameters.preferredTextLanguages)
        assertFalse(parameters.disabledTrackTypes.contains(androidx.media3.common.C.TRACK_TYPE_TEXT))
    }

    @Test
    fun overlayProgramme_missingQuality_oneBackLeaves_andTheChannelIsRecent() {
        openLive()
        click("Arena Futebol")
        playing(102)
        // The overlay tells the programme on now, from the channel's short EPG.
        overlay()
        val programmes = listOf("Clássico Regional", "Bola na Rede", "Futebol Feminino")
        compose.runUntil { programmes.any { shown("Agora: $it") } }
        // The channel has no HD version (HD is two to the right of the favourite button): the screen says so.
        repeat(2) { key("DPAD_RIGHT") }
        key("DPAD_CENTER")
        compose.waitForText("Qualidade HD indisponível")
        // With the overlay shown, Back only hides it.
        key("BACK")
        assertTrue(advanceUntil(1_000) { !shown("Próximo canal") })
        assertFalse(advanceUntil(1_500) { shown("TV ao Vivo") })
        // With the overlay hidden, one Back leaves the player.
        assertTrue(advanceUntil(5_000) { !shown("Próximo canal") })
        key("BACK")
        assertTrue(advanceUntil(1_000) { shown("TV ao Vivo") })
        // The dashboard's recent channels have it; opening it there plays it.
        key("BACK")
        compose.waitForText("Canais recentes")
        // (Its card is below the screen's edge: clicked through its click action.)
        compose.onNode(hasText("Arena Futebol") and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        playing(102)
    }

    @Test
    fun channelWithAPercentSignInItsName_plays() {
        openLive()
        click("Notícias")
        click("Canal Economia 100%")
        playing(106)
    }

    @Test
    fun failingChannel_isRetriedWithBackoff_thenUnavailable() {
        openLive()
        click("Esporte Total HD")
        playing(101)
        // Channel up to a channel whose stream is gone (404): once something played, that is worth
        // retrying; the card counts the attempts, out of 10 in that (extended) mode.
        stubs.server.setOffAir(102, true)
        assertTrue(advanceUntil(5_000) { !shown("Próximo canal") })
        key("CHANNEL_UP")
        val seenAt = HashMap<Int, Long>()
        assertTrue("attempts seen: $seenAt", advanceUntil(300_000, step = 100) {
            compose.onAllNodes(hasText("Tentativa ", substring = true), true).fetchSemanticsNodes().forEach { node ->
                val text = node.config[SemanticsProperties.Text].joinToString()
                seenAt.putIfAbsent(text.removePrefix("Tentativa ").substringBefore(" de 10").toInt(), SystemClock.uptimeMillis())
            }
            unavailable()
        })
        // Failures that go on for more than 3 s (within 3 minutes) earn 5 more attempts: 15 in all.
        assertEquals((1..15).toSet(), seenAt.keys)
        // Between attempts: the app's wait, doubling from 1 s up to 8 s, and ExoPlayer's own three
        // tries of the failing request (about 3 s).
        for ((attempt, wait) in listOf(2 to 1_000L, 3 to 2_000L, 4 to 4_000L, 5 to 8_000L, 6 to 8_000L)) {
            val gap = seenAt.getValue(attempt) - seenAt.getValue(attempt - 1)
            assertTrue("wait before attempt $attempt: $gap ms", gap - wait in 2_500L..5_500L)
        }
    }

    @Test
    fun channelThatNeverPlayed_isUnavailableAtOnce() {
        stubs.server.setOffAir(104, true)
        openLive()
        click("Notícias")
        click("Jornal 24 Horas")
        assertTrue(advanceUntil(5_000) { unavailable() })
        assertFalse(shown("Reconectando..."))
    }

    @Test
    fun epgTitles_areDecodedOnlyWhenTheyLookLikeBase64() {
        assertEquals("Futebol ao Vivo", XtreamEpgProgram.decodeIfBase64("RnV0ZWJvbCBhbyBWaXZv"))
        // Plain text with spaces or punctuation, and short words, stay as they are.
        assertEquals("Jornal da Manhã", XtreamEpgProgram.decodeIfBase64("Jornal da Manhã"))
        assertEquals("News", XtreamEpgProgram.decodeIfBase64("News"))
        assertEquals("Bola-na-Rede", XtreamEpgProgram.decodeIfBase64("Bola-na-Rede"))
    }
}
