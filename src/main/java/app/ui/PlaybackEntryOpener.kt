package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the details of a continue-watching entry (PlaybackEntryLambda's entry case): the movie or
 * series the entry is of (type "movie" or a series), with its cached
 * details when there are, else a placeholder (from the catalogue item, or from the entry itself) and a
 * background load of its details. Each opening raises the version, so that a load of an earlier one
 * writes nothing. Playing from the details resumes where the entry stopped.
 */
fun openPlaybackEntry(
    entry: PlaybackEntry,
    moviesViewModel: MoviesViewModel,
    navController: NavHostController,
    seriesViewModel: SeriesViewModel,
    movieState: MutableState<Any?>,
    detailItemState: MutableState<Any?>,
    detailVersionState: MutableState<Int>,
    context: Context,
    seriesState: MutableState<Any?>
) {
    // An episode's key starts with its series id ("301|S01E05"); a movie's content id is its stream id.
    val contentId = entry.episodeKey.substringBefore('|', "").toIntOrNull() ?: entry.seriesKey
    fun open(item: MovieItem, variant: Int?) {
        detailItemState.value = item
        detailVersionState.value += 1
        val version = detailVersionState.value
        navController.navigate("content_details")
        if (variant != null) {
            CoroutineScope(Dispatchers.IO).launch(
                block = ContentDetailsLoader(context, item, null, version, detailVersionState, detailItemState, variant)
            )
        }
    }
    if (entry.type == "movie") {
        val movie = moviesViewModel.findMovieById(contentId)
        if (movie != null) {
            movieState.value = movie
            val cached = moviesViewModel.getCachedMovieDetails(movie)
            if (cached != null) open(cached, null)
            else open(MovieItem(movie.id, movie.title, movie.title, null, movie.posterPath, null, null, null, 0.0, "movie", movie, false), 2)
        } else {
            open(MovieItem(contentId, entry.title, entry.title, null, entry.imageUrl, null, null, null, 0.0, "movie", null, false), 3)
        }
    } else {
        val series = seriesViewModel.findSeriesByIdBlocking(contentId)
        if (series != null) {
            seriesState.value = series
            val cached = seriesViewModel.buildCachedDetails(series)
            if (cached != null) open(cached, null)
            else open(MovieItem(series.id, series.name, series.name, null, series.cover, null, null, null, 0.0, "tv", series, false), 4)
        } else {
            // Strips an episode suffix such as " - S01E02" from the title.
            val title = EPISODE_SUFFIX.replace(entry.title, "").trim()
            open(MovieItem(contentId, title, title, null, entry.imageUrl, null, null, null, 0.0, "tv", null, false), 5)
        }
    }
}

private val EPISODE_SUFFIX = Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}.*$", RegexOption.IGNORE_CASE)
