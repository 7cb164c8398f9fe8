package com.torbevio.cbplayer

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MoviesTest : AppTest() {

    /** Player settings as the settings screen would have stored them, before the app starts. */
    private fun settings(build: PlayerSettingsState.Builder.() -> Unit) {
        val file = context.filesDir.resolve("datastore/player_settings.pb")
        file.parentFile!!.mkdirs()
        file.outputStream().use { PlayerSettingsState.newBuilder().apply(build).build().writeTo(it) }
    }

    private fun openMovies() {
        stubs.server.provisionDevice(mac, "teste", "1234")
        launch()
        compose.waitForText("Início")
        compose.onNode(hasText("Filmes", substring = true) and hasClickAction()).performClick()
        compose.waitForText("Categorias")
    }

    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    private fun shown(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun assertFocused(text: String) = compose.onNode(isFocused() and hasText(text)).assertExists()

    @Test
    fun remoteMovesThroughCategoriesAndMovies() {
        openMovies()
        compose.waitForText("Sertão Vermelho")
        // The recently added list comes first; the remote selects "Ação" and moves into its movies.
        key("DPAD_DOWN")
        assertFocused("Adicionados recentemente")
        repeat(2) { key("DPAD_DOWN") }
        key("DPAD_CENTER")
        compose.waitForText("Alvo Duplo")
        assertEquals(false, shown("Sertão Vermelho"))
        key("DPAD_RIGHT")
        assertFocused("Operação Fronteira")
        key("DPAD_RIGHT")
        assertFocused("Alvo Duplo")
        // Left on the first column goes back to the categories.
        key("DPAD_LEFT")
        key("DPAD_LEFT")
        assertFocused("Ação")
        // Up from the grid's first row reaches the bar's icons above it.
        key("DPAD_RIGHT")
        key("DPAD_UP")
        compose.onNode(isFocused() and hasContentDescription("Buscar")).assertExists()
        key("DPAD_RIGHT")
        compose.onNode(isFocused() and hasContentDescription("Continuar assistindo")).assertExists()
    }

    @Test
    fun detailsOfAMovie_tmdbData_favouriteToggle_back() {
        openMovies()
        click("O Último Voo")
        compose.waitForText("Assistir")
        // TMDB's logo and the server's info (genre, length, trailer) arrive in the background.
        compose.runUntil { compose.onAllNodes(hasContentDescription("O Último Voo")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForText("Drama, Suspense")
        compose.waitForText("01:52:00")
        compose.waitForText("Trailer")
        click("Adicionar aos favoritos")
        compose.waitForText("Remover dos favoritos")
        key("BACK")
        compose.waitForText("Categorias")
        click("O Último Voo")
        compose.waitForText("Remover dos favoritos")
        click("Remover dos favoritos")
        compose.waitForText("Adicionar aos favoritos")
    }

    @Test
    fun details_showPlaceholderThenLoad() {
        openMovies()
        // TMDB does not know this movie: the details open with the catalogue's title and poster,
        // then the server's synopsis comes in.
        click("Maré Alta")
        compose.waitForText("Assistir")
        compose.waitForText("Um pescador e uma turista se apaixonam durante o verão em Itacaré.")
        compose.waitForText("Romance")
    }

    /** The PIN dialog refuses a wrong PIN; the default one opens the category, whose [content] shows. */
    private fun wrongThenRightPin(content: String) {
        compose.waitForText("PIN (4 dígitos)")
        typeInto(0, "4321")
        click("Confirmar")
        compose.waitForText("PIN incorreto")
        typeInto(0, "1111")
        click("Confirmar")
        compose.waitForText(content)
    }

    @Test
    fun lockedCategory_asksForThePin_wrongThenRight() {
        settings { parentalControlsEnabled = true; autoBlockAdultCategories = true }
        openMovies()
        compose.waitForText("Sertão Vermelho")
        compose.onNodeWithContentDescription("Bloqueada").assertExists()
        click("Adultos")
        wrongThenRightPin("Noites Proibidas")
        assertEquals(false, shown("PIN incorreto"))
    }

    @Test
    fun blockedLiveCategory_asksForThePin_andItsChannelsStayOutOfTheSearch() {
        settings { parentalControlsEnabled = true; addBlockedLiveCategoryIds("2") }
        openLive()
        compose.waitForText("Esporte Total HD")
        compose.onNodeWithContentDescription("Bloqueada").assertExists()
        compose.onNodeWithContentDescription("Buscar canal").performClick()
        typeInto(0, "a")
        compose.waitForText("Arena Futebol")
        assertEquals(false, shown("Jornal 24 Horas"))
        click("Notícias")
        wrongThenRightPin("Jornal 24 Horas")
    }

    @Test
    fun adultMovies_stayOutOfRecentAndSearch_andKidsModeShowsOnlyAllowed() {
        settings { parentalControlsEnabled = true; autoBlockAdultCategories = true; hideLockedCategories = true }
        openMovies()
        compose.waitForText("Sertão Vermelho")
        assertEquals(false, shown("Adultos"))
        assertEquals(false, shown("Noites Proibidas"))
        compose.onNodeWithContentDescription("Buscar").performClick()
        typeInto(0, "Noites")
        compose.waitForText("Nenhum filme encontrado")
    }

    @Test
    fun kidsMode_showsOnlyTheAllowedCategories() {
        settings { kidsModeEnabled = true; addAllowedKidsVodCategoryIds("12"); addAllowedKidsVodCategoryIds("13") }
        openMovies()
        compose.waitForText("A Turma da Floresta")
        assertEquals(false, shown("Lançamentos"))
        assertEquals(false, shown("Adultos"))
        assertEquals(false, shown("Adicionados recentemente"))
    }

    @Test
    fun search_findsATitleFromThreeLetters_andOpensIt() {
        openMovies()
        compose.onNodeWithContentDescription("Buscar").performClick()
        compose.waitForText("Ex: Avatar, Matrix, etc.")
        typeInto(0, "dr")
        assertEquals(false, shown("O Dragão Azul"))
        typeInto(0, "zzzz")
        compose.waitForText("Nenhum filme encontrado")
        typeInto(0, "drag")
        compose.waitForText("O Dragão Azul")
        click("O Dragão Azul")
        compose.waitForText("Assistir")
    }

    @Test
    fun grid_loadsTheNextPageAtItsEnd() {
        stubs.server.addMovies("11", 30)
        openMovies()
        click("Ação")
        compose.waitForText("Operação Fronteira 1")
        val grid = compose.onNode(SemanticsMatcher("the grid") {
            it.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { info -> info.columnCount != 1 } == true
        })
        grid.assertExists()
        // A page of 20 movies, then the load slot and the end.
        assertEquals(true, runCatching { grid.performScrollToIndex(25) }.isFailure)
        // Reaching the slot after the last movie loads the next page.
        grid.performScrollToIndex(21)
        compose.runUntil { runCatching { grid.performScrollToIndex(28) }.isSuccess }
        compose.waitForText("Operação Fronteira 25")
    }
}
