package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.torbevio.cbplayer.CBPlayerApplication
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The job its callers launch for a selected item: its TMDB metadata, then its logo, each written to
 * [itemState] only while [versionState] still holds [version]. Variants 7 (movie) and 8 (series)
 * load the same way.
 */
class TrendingLogoEffect(
    private val context: Context,
    private val item: MovieItem,
    private val version: Int,
    private val versionState: MutableState<*>,
    private val itemState: MutableState<*>,
    completion: Continuation<*>?,
    variant: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Casts the star-projected states to their concrete types and runs the load with
     * restoreOnFailure false, so a failed load leaves both states as they were.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = loadTrendingLogo(
        context, item, version, itemState as MutableState<MovieItem?>, versionState as MutableState<Int?>, restoreOnFailure = false
    )
}

/**
 * Loads metadata, then the logo for that metadata, and hands each result to a main-dispatcher
 * write, so the metadata can show before the logo arrives.
 */
private suspend fun loadTrendingLogo(
    context: Context,
    item: MovieItem,
    pendingSelectedIndex: Int,
    selectedTrendingItemLogo: MutableState<MovieItem?>,
    selectedTrendingIndex: MutableState<Int?>,
    restoreOnFailure: Boolean
) {
    // One catch covers both loads: if the logo load fails, the metadata already written stays.
    try {
        // A ClassCastException here, when the application context is not CBPlayerApplication, is
        // caught below like any other failure.
        val repository = (context.applicationContext as CBPlayerApplication).tmdbRepository
        val metadataItem = repository.loadMovie(item)
        // Per selectionWrite, this lands only while the index still equals pendingSelectedIndex,
        // so results for an abandoned selection are dropped.
        withContext(Dispatchers.Main, selectionWrite(pendingSelectedIndex, metadataItem, selectedTrendingIndex, selectedTrendingItemLogo, 0))
        val logoItem = repository.loadLogo(metadataItem)
        withContext(Dispatchers.Main, selectionWrite(pendingSelectedIndex, logoItem, selectedTrendingIndex, selectedTrendingItemLogo, 1))
    } catch (e: Exception) {
        // Some callers fall back to the original item, others just ignore the failure.
        if (restoreOnFailure) {
            withContext(Dispatchers.Main, selectionWrite(pendingSelectedIndex, item, selectedTrendingIndex, selectedTrendingItemLogo, 2))
        }
    }
}

/** The write-back on the main thread: [item] into [selection] while [index] still holds [expected]. */
@Suppress("UNCHECKED_CAST")
private fun selectionWrite(expected: Int, item: MovieItem, index: MutableState<Int?>, selection: MutableState<MovieItem?>, mode: Int) =
    SuspendSelectionLambda(expected, item, index, selection, null, mode) as suspend CoroutineScope.() -> Any?

@Composable
internal fun ObserveTrendingSelection(
    selectedIndex: State<Int?>,
    topTrending: List<MovieItem>,
    trendingItems: List<MovieItem>,
    trendingSettledIndex: MutableIntState,
    trendingScrollTick: MutableIntState,
    viewModel: DashboardViewModel
) {
    // A change to any key cancels the running block, its delay included, so only a selection held
    // for 800 ms settles.
    LaunchedEffect(selectedIndex.value, topTrending, viewModel) {
        val selected = selectedIndex.value ?: return@LaunchedEffect
        if (selected !in topTrending.indices) return@LaunchedEffect
        // The logo request starts at once, before the wait.
        viewModel.ensureTrendingItemLogoLoaded(topTrending[selected])
        delay(800)
        if (selectedIndex.value == selected) {
            // Clamps to trendingItems, which may be shorter than topTrending: selected 5 with
            // three items gives 2; when empty, coerceAtLeast turns lastIndex -1 into 0, so
            // coerceIn gets a valid range.
            val clampedIndex = selected.coerceIn(0, (trendingItems.lastIndex).coerceAtLeast(0))
            // Skips empty lists and an unchanged settled index, so the tick below rises only on a
            // real change.
            if (trendingItems.isNotEmpty() && trendingSettledIndex.intValue != clampedIndex) {
                trendingSettledIndex.intValue = clampedIndex
                trendingScrollTick.intValue += 1
            }
        }
    }
}
