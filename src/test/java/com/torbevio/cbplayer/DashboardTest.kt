package com.torbevio.cbplayer

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.google.protobuf.MessageLite
import com.torbevio.cbplayer.core.cache.FavoritesState
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DashboardTest : AppTest() {
    /** The key under which the app keeps the favourites of [user]'s account on the stand-in server. */
    private fun userKey(user: String) = user + "@" + stubs.server.baseUrl()

    /** Puts [message] in the app's proto DataStore file [name] (before the app starts). */
    private fun store(name: String, message: MessageLite) =
        File(context.filesDir, "datastore/$name").run { parentFile?.mkdirs(); writeBytes(message.toByteArray()) }

    private fun entry(title: String, type: String, streamId: Int) = PlaybackEntry.newBuilder().setMediaKey("$type:$streamId")
        .setTitle(title).setType(type).setPositionMs(40_000).setDurationMs(100_000).setSeriesKey(streamId).build()

    private fun openDashboard() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
        compose.waitForText("15 filmes")
    }

    /** Moves the app's clock on by [step] at a time until [text] shows (its periodic checks then run). */
    private fun passTimeUntil(step: Duration, text: String) =
        compose.runUntil { shadowOf(Looper.getMainLooper()).idleFor(step); shown(text) }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun home_showsSectionsTrendingContinueWatchingRecentChannelsAndNotifications() {
        store("playback_history.pb", PlaybackHistoryState.newBuilder().putHistoryByUser("teste" + stubs.server.baseUrl() + "/", UserPlaybackHistory.newBuilder()
            .putEntries("movie:204", entry("Maré Alta", "movie", 204)).putEntries("live:102", entry("Arena Futebol", "live", 102)).build()).build())
        openDashboard()
        compose.waitForText("12 canais")
        compose.waitForText("6 séries")
        // The panel's notification for this device, with its badge and action; the other is for another device.
        compose.waitForText("Novos filmes em Lançamentos")
        compose.waitForText("IMPORTANTE")
        compose.waitForText("Ver novidades")
        assertFalse(shown("Manutenção do servidor"))
        compose.onNodeWithText("Fechar").performClick()
        // TMDB's trending titles that the catalogue has; the ones it lacks are left out.
        compose.waitForText("O Último Voo")
        compose.waitForText("Herança Maldita")
        assertFalse(shown("Estrelas do Norte") || shown("Mar de Histórias"))
        compose.waitForText("Maré Alta")
        compose.waitForText("Arena Futebol")
        // A notification published later comes with the notifications button.
        stubs.server.publishNotification("Jogo da rodada hoje", "Não perca às 21h.")
        compose.onNodeWithContentDescription("Notificações").performClick()
        compose.waitForText("Jogo da rodada hoje")
    }

    @Test
    fun trendingSelection_settlesTheHighlightedTitleAfterAMoment() {
        openDashboard()
        compose.waitForText("Fechar")
        compose.onNodeWithText("Fechar").performClick()
        compose.waitForText("Um casal aluga", substring = true)
        key("DPAD_DOWN")
        key("DPAD_RIGHT")
        compose.mainClock.advanceTimeBy(700)
        assertTrue(shown("Um casal aluga"))
        compose.mainClock.advanceTimeBy(200)
        compose.waitForText("Uma fazenda herdada", substring = true)
    }

    @Test
    fun sectionFlags_hideTheSectionsTheServerTurnsOff() {
        stubs.server.setServerSections(true, true, false)
        openDashboard()
        assertFalse(shown("Séries"))
    }

    @Test
    fun contentLoadFails_showsTheConnectionError_andRetryLoads() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
        stubs.server.setXtreamAvailable(false)
        // The content is checked on the server a moment after the dashboard opens.
        passTimeUntil(Duration.ofMillis(100), "Erro de conexão")
        stubs.server.setXtreamAvailable(true)
        compose.onNodeWithText("Tentar novamente").performClick()
        compose.runUntil { !shown("Erro de conexão") }
    }

    @Test
    fun macRecheck_panelRevokedTheDevice_removesTheAccountAndReturnsToLogin() {
        openDashboard()
        stubs.server.revokeDevice(mac)
        passTime(300)
        compose.waitForText("15 filmes")
        // The next check, ten minutes later.
        passTimeUntil(Duration.ofMinutes(10), "Digite seu usuário")
    }

    @Test
    fun securityCheck_everyHalfMinute_leavesForSecurityBlockedOnceThePanelReportsAnIssue() {
        openDashboard()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        passTime(500)
        assertFalse(shown("Acesso bloqueado"))
        stubs.server.reportSecurityIssue(mac, "Uso indevido detectado")
        passTimeUntil(Duration.ofSeconds(10), "Acesso bloqueado")
    }

    @Test
    fun tilesAndTrending_openTheirScreens_andKidsModeTurnsOn() {
        openDashboard()
        fun openAndBack(open: () -> Unit, shows: String) {
            open()
            compose.waitForText(shows)
            key("BACK")
            compose.waitForText("15 filmes")
        }
        openAndBack({ compose.onNodeWithText("Filmes").performClick() }, "Categorias")
        openAndBack({ compose.onNodeWithContentDescription("Configurações").performClick() }, "Agenda de esportes")
        openAndBack({ compose.onNodeWithText("Esportes").performClick() }, "Agenda de Esportes")
        openAndBack({ compose.onAllNodesWithText("O Último Voo")[0].performClick() }, "Assistir")
        // Without a kids category the tile refuses, as Settings does.
        compose.onNodeWithText("Infantil").performScrollTo().performClick()
        compose.waitForText("Configure pelo menos uma categoria em 'Configurar Modo Kids' antes de ativar.")
        compose.onNodeWithContentDescription("Configurações").performClick()
        for (row in listOf("Modo Kids", "Filmes permitidos", "Salvar")) {
            compose.waitForText(row)
            // Rows below the fold are scrolled into view first (the dialog's button needs none).
            runCatching { compose.onNodeWithText(row).performScrollTo() }
            compose.onNodeWithText(row).performClick()
        }
        compose.waitForText("1 categoria(s) permitida(s)")
        key("BACK")
        compose.onNodeWithText("Infantil").performScrollTo().performClick()
        val settings = File(context.filesDir, "datastore/player_settings.pb")
        // DataStore replaces its file as it writes: it is read only when it can be opened.
        compose.runUntil { runCatching { PlayerSettingsState.parseFrom(settings.readBytes()).kidsModeEnabled }.getOrDefault(false) }
        // A movie of the kids screen opens its details, kids mode staying on.
        compose.waitForText("A Turma da Floresta")
        compose.onNodeWithText("A Turma da Floresta").performClick()
        compose.waitForText("Assistir")
        compose.runUntil { runCatching { PlayerSettingsState.parseFrom(settings.readBytes()).kidsModeEnabled }.getOrDefault(false) }
    }

    // The panel keeps backups of this user under old accounts: the dialog offers the fullest, migrate
    // brings its favourites (the panel's backup follows), and a refused one is not offered again.
    @Test
    fun favoritesOfAnOldAccountOnThePanel_migrateOrRefuse() {
        fun backup(vararg items: FavoriteItem) = Gson().toJsonTree(items.toList()).asJsonArray
        stubs.server.putFavoritesBackup("AA:00:00:00:00:09", "teste@http://antigo.exemplo", backup(FavoriteItem(FavoriteType.MOVIE, 201, "O Último Voo")))
        openDashboard()
        compose.waitForText("A conta anterior tem 1 favorito(s). Deseja trazê-los para esta conta?")
        compose.onNodeWithText("Migrar favoritos").performClick()
        val file = File(context.filesDir, "datastore/favorites.pb")
        // DataStore replaces its file as it writes: it is read only when it can be opened.
        fun stored() = runCatching { FavoritesState.parseFrom(file.readBytes()) }.getOrNull()
        compose.runUntil { stored()?.containsFavoritesByUser(userKey("teste")) == true }
        assertEquals(setOf("MOVIE:201"), stored()!!.getFavoritesByUserOrThrow(userKey("teste")).itemsMap.keys)
        compose.runUntil { stubs.server.favoritesBackup("AA:00:00:00:00:09", userKey("teste"))?.size() == 1 }
        // Another old account: refused, it is not offered again.
        stubs.server.putFavoritesBackup("AA:00:00:00:00:09", "teste@http://outro.exemplo", backup(FavoriteItem(FavoriteType.SERIES, 301, "Cidade Partida")))
        relaunch()
        compose.waitForText("Migrar favoritos")
        compose.onNodeWithText("Agora não").performClick()
        compose.runUntil { stored()?.refusedMigrationsCount == 1 }
        relaunch()
        compose.waitForText("15 filmes")
        assertFalse(shown("Migrar favoritos"))
    }
}
