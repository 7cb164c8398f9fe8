package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/** The player route: [item] (a MovieItem) from [position] (ms), playing at once when [autoPlay]. */
@Composable
fun PlayerRoute(navController: NavHostController, item: MutableState<*>, position: MutableState<*>, autoPlay: MutableState<*>) {
    val movie = item.value as? MovieItem ?: return
    PlayerScreen(
        item = movie,
        startPositionMs = (position.value as? Number)?.toLong() ?: 0L,
        autoPlay = autoPlay.value as? Boolean ?: true,
        onBack = { navController.popBackStack() },
        onSecurityBlocked = { NavigationAction(navController, 2).invoke() }
    )
}
