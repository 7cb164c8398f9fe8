package com.torbevio.cbplayer

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.CachedBackdrop
import app.ui.MovieItem
import app.ui.Series
import app.ui.SeriesCacheEntry
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory
import com.torbevio.cbplayer.feature.episodes.EpisodeSelectionViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SeriesTest : AppTest() {

    @Test
    fun lockedCategoryAfterPin_seriesDetails_favouriteToggle() {
        lockDramaCategory()
        openSeriesScreen()
        compose.waitForText("Cidade Partida")
        click("Drama e Suspense")
        compose.waitForText("PIN (4 dígitos)")
        typeInto(0, "0000")
        click("Confirmar")
        compose.waitForText("PIN incorreto")
        typeInto(0, "1111")
        click("Confirmar")
        click("Herança Maldita")
        compose.waitForText("Selecionar Temporada")
        // The details take the toggle once they know whether the series is a favourite.
        for (attempt in 1..3) {
            click("Adicionar aos favoritos")
            if (runCatching { compose.waitForText("Remover dos favoritos", timeoutMs = 2_000) }.isSuccess) break
        }
        key("BACK")
        compose.waitForText("Categorias")
        click("Herança Maldita")
        compose.waitForText("Remover dos favoritos")
    }

    @Test
    fun firstVisit_aCategoryHiddenOnceTheSettingsAreRead_givesWayToTheFirstVisibleOne() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        openSeriesScreen()
        compose.waitForText("Cidade Partida")
        // As on a first visit where the screen opens the first category before the view model reads the settings.
        val settings = viewModel<SettingsViewModel>()
        compose.runOnUiThread { settings.setHiddenSeriesCategories(setOf("20")) }
        compose.waitForText("Herança Maldita")
        compose.runUntil { compose.onAllNodesWithText("Cidade Partida").fetchSemanticsNodes().isEmpty() }
        assertEquals(0, compose.onAllNodesWithText("Séries Nacionais").fetchSemanticsNodes().size)
    }

    @Test
    fun kidsModeTurnedOn_anAllowedCategoryThatIsLockedAsksForThePin() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        store("player_settings.pb").writeBytes(
            PlayerSettingsState.newBuilder().setParentalControlsEnabled(true).addBlockedSeriesCategoryIds("21")
                .addAllowedKidsSeriesCategoryIds("21").build().toByteArray()
        )
        openSeriesScreen()
        compose.waitForText("Cidade Partida")
        val vm = viewModel<SeriesViewModel>()
        val settings = viewModel<SettingsViewModel>()
        compose.runUntil { settings.uiState.value.kidsModeSeriesCategories.isNotEmpty() }
        compose.runOnUiThread { settings.setKidsModeSwitch(true) }
        compose.runUntil { vm.uiState.value.showPinDialog }
        assertNotEquals("21", vm.uiState.value.selectedCategory?.id)
    }

    @Test
    fun seasonsAndEpisodesWithProgress_lastWatchedSeasonFirst() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        watched("301|S02E02", 1_290_000, 2_580_000)
        openSeriesScreen()
        click("Cidade Partida")
        click("Selecionar Temporada")
        compose.waitForText("Episódios (Temporada 2)")
        compose.waitForText("Fronteiras", substring = true)
        assertEquals(1, compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().size)
        click("Temporada 1")
        compose.waitForText("Episódios (Temporada 1)")
        compose.waitForText("O Morro", substring = true)
    }

    @Test
    fun details_fromTmdbWithBackdrop_keptOneHour() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        openSeriesScreen()
        val vm = viewModel<SeriesViewModel>()
        val series = Series(id = 302, name = "Herança Maldita")
        compose.runUntil { vm.buildCachedDetails(series)?.run { backdropPath != null && logoPath != null } == true }
        val details = vm.buildCachedDetails(series)!!
        assertTrue(details.backdropPath!!.endsWith("/backdrop-920002.png"))
        // Its TMDB logo too, as a movie's cached details have.
        assertTrue(details.logoPath!!.endsWith("/logo-920002.png"))
        assertEquals(7.6, details.voteAverage, 0.01)
        // Entries older than an hour are dropped: the details are fetched again.
        val old = System.currentTimeMillis() - 61 * 60_000L
        cache<SeriesCacheEntry>(vm, "seriesCache").compute(302) { _, e -> e!!.copy(timestamp = old) }
        cache<CachedBackdrop>(vm, "seriesDetailsCache").compute(302) { _, e -> CachedBackdrop(e!!.backdropUrl, old) }
        assertNull(vm.buildCachedDetails(series))
    }

    @Test
    fun pin_wrongKeepsLocked_rightUnlocksForFifteenMinutes() {
        lockDramaCategory()
        openSeriesScreen()
        val vm = viewModel<SeriesViewModel>()
        compose.runUntil { "21" in vm.uiState.value.lockedCategoryIds }
        compose.runOnUiThread { vm.selectCategory("21") }
        assertTrue(vm.uiState.value.showPinDialog)
        compose.runOnUiThread { vm.submitPin("1234") }
        assertEquals("PIN incorreto", vm.uiState.value.pinError)
        assertNull(vm.uiState.value.selectedCategory)
        compose.runOnUiThread { vm.submitPin("1111") }
        assertEquals("21", vm.uiState.value.selectedCategory?.id)
        @Suppress("UNCHECKED_CAST")
        val until = SeriesViewModel::class.java.getDeclaredField("categoryUnlockUntil").apply { isAccessible = true }
            .get(vm) as Map<String, Long>
        assertTrue((until.getValue("21") - System.currentTimeMillis()) in 14 * 60_000L..15 * 60_000L)
        compose.runOnUiThread { vm.selectCategory("20"); vm.selectCategory("21") }
        assertFalse(vm.uiState.value.showPinDialog)
    }

    @Test
    fun search_fromThreeLetters_atMostFifty_andPagesOfTwenty() {
        stubs.server.addSeries("21", "Série Extra", 55)
        stubs.server.provisionDevice(mac, "teste", "1234")
        openSeriesScreen()
        val vm = viewModel<SeriesViewModel>()
        compose.runUntil { vm.uiState.value.categories.isNotEmpty() }
        compose.runOnUiThread { vm.onSearchQueryChanged("Ci") }
        assertTrue(vm.uiState.value.searchResults.isEmpty())
        compose.runOnUiThread { vm.onSearchQueryChanged("cid") }
        compose.runUntil { vm.uiState.value.searchResults.map { it.name } == listOf("Cidade Partida") }
        compose.runOnUiThread { vm.onSearchQueryChanged("Extra") }
        compose.runUntil { vm.uiState.value.searchResults.size == 50 }

        compose.runOnUiThread { vm.selectCategory("21") }
        compose.runUntil { vm.uiState.value.categorizedSeriesList.size == 20 && vm.uiState.value.hasMore }
        compose.runOnUiThread { vm.loadNextPage() }
        compose.runUntil { vm.uiState.value.categorizedSeriesList.size == 40 }
        compose.runOnUiThread { vm.loadNextPage() }
        compose.runUntil { vm.uiState.value.categorizedSeriesList.size == 57 && !vm.uiState.value.hasMore }
    }

    @Test
    fun episode_urlUsesItsOwnContainer_andResumeIsTheLastWatched() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        watched("302|S01E03", 600_000, 3_000_000)
        openSeriesScreen()
        val vm = viewModel<EpisodeSelectionViewModel>()
        compose.runOnUiThread { vm.selectContent(MovieItem(302, "Herança Maldita", source = Series(id = 302))) }
        compose.runUntil { vm.uiState.value.seriesInfo != null }
        assertEquals("3113", vm.uiState.value.resumeEpisodeId)
        assertEquals(600_000L, vm.uiState.value.resumePositionMs)
        val url = runBlocking { vm.fetchEpisodeUrl(302, 3111) }!!
        assertTrue(url, url.endsWith("/series/teste/1234/3111.mkv"))
        assertEquals(200, status(url))
        assertEquals(404, status(url.replace(".mkv", ".mp4")))
        assertNull(runBlocking { vm.fetchEpisodeUrl(302, 999) })
    }

    private fun lockDramaCategory() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        store("player_settings.pb").writeBytes(
            PlayerSettingsState.newBuilder().setParentalControlsEnabled(true).addBlockedSeriesCategoryIds("21").build().toByteArray()
        )
    }

    /** The player stopped the episode [episodeKey] at [positionMs] of [durationMs], for the provisioned account. */
    private fun watched(episodeKey: String, positionMs: Long, durationMs: Long) {
        val entry = PlaybackEntry.newBuilder().setMediaKey(episodeKey).setEpisodeKey(episodeKey)
            .setPositionMs(positionMs).setDurationMs(durationMs).setUpdatedAt(System.currentTimeMillis()).build()
        store("playback_history.pb").writeBytes(
            PlaybackHistoryState.newBuilder().putHistoryByUser(
                "teste" + stubs.server.baseUrl() + "/", UserPlaybackHistory.newBuilder().putEntries(episodeKey, entry).build()
            ).build().toByteArray()
        )
    }

    private fun store(name: String) = File(context.filesDir, "datastore/$name").apply { parentFile!!.mkdirs() }

    private fun openSeriesScreen() {
        launch()
        compose.waitForText(" séries", substring = true)
        click("Séries")
        compose.waitForText("Categorias")
    }

    private fun click(text: String, substring: Boolean = false) {
        compose.waitForText(text, substring)
        compose.onAllNodesWithText(text, substring, useUnmergedTree = true)[0].performClick()
    }


    private inline fun <reified T : ViewModel> viewModel(): T {
        var vm: T? = null
        onActivity { vm = ViewModelProvider(it)[T::class.java] }
        return vm!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> cache(vm: SeriesViewModel, name: String) =
        SeriesViewModel::class.java.getDeclaredField(name).apply { isAccessible = true }.get(vm) as MutableMap<Int, T>

    private fun status(url: String): Int = (URL(url).openConnection() as HttpURLConnection).run { responseCode.also { disconnect() } }
}
