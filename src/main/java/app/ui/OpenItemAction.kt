package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the details of an item of the movies grid (variant 1) or the series grid (2): its cached
 * details when there are, else a placeholder built from the catalogue item and a background load of
 * its details. Each opening raises the version, so that a load of an earlier one writes nothing.
 */
class OpenItemAction(
    private val viewModel: Any,
    private val navController: NavHostController,
    private val detailItemState: MutableState<Any?>,
    private val detailVersionState: MutableState<Int>,
    private val selectionState: MutableState<Any?>,
    private val context: Context,
    private val variant: Int
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (variant) {
            1 -> openMovie(viewModel as MoviesViewModel, item as Movie)
            else -> openSeries(viewModel as SeriesViewModel, item as Series)
        }
    }

    private fun openMovie(moviesViewModel: MoviesViewModel, movie: Movie) {
        selectionState.value = movie
        val placeholder = MovieItem(movie.id, movie.title, movie.title, null, movie.posterPath, null, null, null, 0.0, "movie", movie, false)
        openDetails(moviesViewModel.getCachedMovieDetails(movie), placeholder, 7)
    }

    private fun openSeries(seriesViewModel: SeriesViewModel, series: Series) {
        selectionState.value = series
        // The series placeholder is typed "tv" and keyed by the series id.
        val placeholder = MovieItem(series.id, series.name, series.name, null, series.cover, null, null, null, 0.0, "tv", series, false)
        openDetails(seriesViewModel.buildCachedDetails(series), placeholder, 8)
    }

    /** Opens the details on [cached], or on [placeholder] while ContentDetailsLoader's [mode] loads them. */
    private fun openDetails(cached: MovieItem?, placeholder: MovieItem, mode: Int) {
        detailItemState.value = cached ?: placeholder
        detailVersionState.value += 1
        val version = detailVersionState.value
        navController.navigate("content_details")
        if (cached == null) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ContentDetailsLoader(context, placeholder, null, version, detailVersionState, detailItemState, mode)
            )
        }
    }
}
