package com.torbevio.cbplayer

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.google.protobuf.MessageLite
import com.torbevio.cbplayer.core.cache.FavoriteEntry
import com.torbevio.cbplayer.core.cache.FavoritesState
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import com.torbevio.cbplayer.core.cache.UserFavorites
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FavoritesTest : AppTest() {
    private val movie = FavoriteItem(FavoriteType.MOVIE, 201, "O Último Voo")
    private val series = FavoriteItem(FavoriteType.SERIES, 301, "Cidade Partida")

    /** The favourites key of an account of the stand-in server ([host] in place of its address's). */
    private fun userKey(username: String = "teste", host: String = "127.0.0.1") =
        username + "@" + stubs.server.baseUrl().replace("127.0.0.1", host)

    private fun store(name: String) = context.filesDir.resolve("datastore/$name")

    private fun write(name: String, message: MessageLite) = store(name).apply { parentFile!!.mkdirs() }.writeBytes(message.toByteArray())

    private fun seedFavorites(vararg byKey: Pair<String, List<FavoriteItem>>) = write("favorites.pb", FavoritesState.newBuilder().apply {
        for ((key, items) in byKey) putFavoritesByUser(key, UserFavorites.newBuilder().apply {
            items.forEach { putItems("${it.type}:${it.streamId}", FavoriteEntry.newBuilder().setType(it.type.name).setStreamId(it.streamId).setTitle(it.title).build()) }
        }.build())
    }.build())

    private fun storedFavorites(key: String = userKey()): Set<String> {
        // DataStore replaces its file as it writes: it is read once it can be opened.
        var state: FavoritesState? = null
        compose.runUntil { runCatching { FavoritesState.parseFrom(store("favorites.pb").readBytes()) }.getOrNull().also { state = it } != null }
        return state!!.getFavoritesByUserOrDefault(key, UserFavorites.getDefaultInstance()).itemsMap.keys
    }

    private fun backup(vararg items: FavoriteItem) = Gson().toJsonTree(items.toList()).asJsonArray

    private fun startLoggedIn() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
    }

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    private fun clickDescription(description: String, index: Int = 0) =
        compose.onAllNodes(hasContentDescription(description) and hasClickAction())[index].performClick()

    private fun waitGone(text: String) = compose.runUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Opens [title] from the dashboard's [section] and makes it a favourite from its details. */
    private fun addFromDetails(section: String, title: String) {
        compose.waitForText(section)
        compose.onNode(hasText(section, substring = true) and hasClickAction()).performClick()
        compose.waitForText(title)
        click(title)
        compose.waitForText("Adicionar aos favoritos")
        // The details take the toggle once they know whether the item is a favourite.
        for (attempt in 1..3) {
            click("Adicionar aos favoritos")
            if (runCatching { compose.waitForText("Remover dos favoritos", timeoutMs = 2_000) }.isSuccess) break
        }
        key("BACK")
        key("BACK")
        compose.waitForText("Início")
    }

    // J20: a movie and a series added from their details show under their tabs; remove one with the remote; open the other.
    @Test
    fun favorites_tabsOpenAndRemove() {
        startLoggedIn()
        addFromDetails("15 filmes", "O Último Voo")
        addFromDetails("6 séries", "Cidade Partida")
        click("Favoritos")
        compose.waitForText("O Último Voo")
        compose.waitForText("Cidade Partida")
        click("Séries")
        waitGone("O Último Voo")
        click("Filmes")
        compose.waitForText("O Último Voo")
        waitGone("Cidade Partida")
        click("Todos")
        compose.waitForText("Cidade Partida")
        // Down to the first card, up to its remove button.
        key("DPAD_DOWN")
        key("DPAD_DOWN")
        key("DPAD_UP")
        compose.onNode(hasContentDescription("Remover dos favoritos") and isFocused()).assertExists()
        key("DPAD_CENTER")
        waitGone("Cidade Partida")
        assertEquals(setOf("MOVIE:201"), storedFavorites())
        click("O Último Voo")
        compose.waitForText("Assistir")
    }

    // Each account sees its own favourites, kept under its own user key.
    @Test
    fun favorites_arePerAccount() {
        seedFavorites(userKey() to listOf(movie), userKey("outro") to listOf(series))
        startLoggedIn()
        click("Favoritos")
        compose.waitForText("O Último Voo")
        assertTrue(compose.onAllNodesWithText("Cidade Partida").fetchSemanticsNodes().isEmpty())
    }

    // A favourite the catalogue no longer has is removed when the favourites are shown.
    @Test
    fun favorites_goneFromCatalog_areRemoved() {
        seedFavorites(userKey() to listOf(movie, FavoriteItem(FavoriteType.MOVIE, 999, "Filme Retirado")))
        startLoggedIn()
        click("Favoritos")
        compose.waitForText("O Último Voo")
        waitGone("Filme Retirado")
        assertEquals(setOf("MOVIE:201"), storedFavorites())
    }

    // J21: another device's backup is restored at the start (this one has none); a change is backed up
    // to the panel, and this device's backup, restored after a restart, keeps the removal.
    @Test
    fun backup_restoredAtStart_andChangesBackedUp() {
        stubs.server.putFavoritesBackup("AA:00:00:00:00:01", userKey(), backup(movie, series))
        startLoggedIn()
        click("Favoritos")
        compose.waitForText("Cidade Partida")
        clickDescription("Remover dos favoritos", 0)
        compose.runUntil { stubs.server.favoritesBackup(mac, userKey())?.size() == 1 }
        val kept = storedFavorites()
        relaunch()
        compose.waitForText("Início")
        click("Favoritos")
        compose.waitForText(if (kept == setOf("MOVIE:201")) movie.title else series.title)
        assertEquals(1, compose.onAllNodes(hasContentDescription("Remover dos favoritos")).fetchSemanticsNodes().size)
        assertEquals(kept, storedFavorites())
    }

    // The server's address changed (same catalogue): the favourites follow the account, on the panel too.
    @Test
    fun dnsChange_migratesFavorites() {
        seedFavorites(userKey(host = "localhost") to listOf(movie, series))
        stubs.server.putFavoritesBackup(mac, userKey(host = "localhost"), backup(movie, series))
        startLoggedIn()
        click("Favoritos")
        compose.waitForText("Cidade Partida")
        assertEquals(setOf("MOVIE:201", "SERIES:301"), storedFavorites())
        assertEquals(emptySet<String>(), storedFavorites(userKey(host = "localhost")))
        compose.runUntil { stubs.server.favoritesBackup(mac, userKey())?.size() == 2 }
    }

    private fun seedHistory(vararg entries: PlaybackEntry) = write("playback_history.pb", PlaybackHistoryState.newBuilder()
        .putHistoryByUser("teste" + stubs.server.baseUrl() + "/", UserPlaybackHistory.newBuilder().apply {
            entries.forEach { putEntries(it.mediaKey, it) }
        }.build()).build())

    private fun entry(key: String, title: String, type: String, position: Long, episode: String = "") = PlaybackEntry.newBuilder()
        .setMediaKey(key).setTitle(title).setType(type).setPositionMs(position).setDurationMs(150_000)
        .setUpdatedAt(position).setEpisodeKey(episode).setSeriesKey(key.substringAfter(':').substringBefore('|').toInt()).build()

    // J22: the account's entries with their progress, under each filter; remove one, resume the other.
    @Test
    fun continueWatching_listsFiltersRemovesAndResumes() {
        seedHistory(entry("movie:201", "O Último Voo", "movie", 70_000), entry("tv:301|S01E02", "Cidade Partida - S01E02", "tv", 30_000, "301|S01E02"))
        startLoggedIn()
        click("Continuar assistindo")
        compose.waitForText("46%")
        compose.waitForText("Temporada 1 · Episódio 2")
        click("Filmes")
        waitGone("Cidade Partida - S01E02")
        click("Séries")
        compose.waitForText("20%")
        waitGone("O Último Voo")
        clickDescription("Remover")
        waitGone("Cidade Partida - S01E02")
        click("Todos")
        clickDescription("Assistir")
        click("Continuar")
        compose.waitForText("Reiniciar")
    }

    // The movies screen's continue-watching button opens the list filtered to movies.
    @Test
    fun continueWatching_fromMovies_isFilteredToMovies() {
        seedHistory(entry("movie:201", "O Último Voo", "movie", 70_000), entry("tv:301|S01E02", "Cidade Partida - S01E02", "tv", 30_000, "301|S01E02"))
        startLoggedIn()
        compose.onNode(hasText("Filmes", substring = true) and hasClickAction()).performClick()
        compose.waitForText("Categorias")
        clickDescription("Continuar assistindo")
        compose.waitForText("46%")
        assertTrue(compose.onAllNodesWithText("Cidade Partida - S01E02").fetchSemanticsNodes().isEmpty())
    }
}
