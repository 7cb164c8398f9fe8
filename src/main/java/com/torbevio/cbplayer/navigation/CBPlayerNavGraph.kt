package com.torbevio.cbplayer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ui.NavGraphRoutes

/**
 * The app's navigation host. The states below are shared by the routes of NavGraphRoutes, so that
 * what one screen selects (a movie, a series, a season, an episode) is what the next one shows.
 */
@Composable
fun CBPlayerNavGraph() {
    val navController = rememberNavController()
    val context = LocalContext.current
    val searchText = remember { mutableStateOf("") }
    val selectedMovie = remember { mutableStateOf<Any?>(null) }
    val detailItem = remember { mutableStateOf<Any?>(null) }
    val detailVersion = remember { mutableStateOf(0) }
    val selectedSeries = remember { mutableStateOf<Any?>(null) }
    val selectedSeason = remember { mutableStateOf<Any?>(null) }
    val selectedEpisode = remember { mutableStateOf<Any?>(null) }
    val playerArgs = remember { mutableStateOf<Any?>(null) }
    @Suppress("UNCHECKED_CAST")
    val routes = remember(navController) {
        NavGraphRoutes(
            navController, searchText, selectedMovie, detailItem, detailVersion, context, selectedSeries,
            selectedSeason, selectedEpisode, playerArgs
        ) as NavGraphBuilder.() -> Unit
    }
    NavHost(navController = navController, startDestination = "splash", builder = routes)
}
