package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * The LaunchedEffect of the movies (variant 0) and series (1) routes, keyed on the open category:
 * the screen's background image goes to the background state the routes share.
 */
class SearchSyncEffect(
    private val uiState: State<*>,
    private val backgroundState: MutableState<Any?>,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val background = when (variant) {
            0 -> (uiState.value as MoviesState).background
            else -> (uiState.value as SeriesState).background
        }
        if (!background.isNullOrEmpty()) {
            backgroundState.value = background
        }
    }
}
