package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.torbevio.cbplayer.CBPlayerApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The background load of a detail item opened without cached details (the code names it
 * ContentDetailsEffect for favourites the catalogue lacks, variants 0 movie / 1 series;
 * ContentDetailsLoader for continue-watching entries, 2-5; TrendingLogoEffect for known favourites
 * and grid items, 7 movie / 8 series). TMDB's metadata of the item, then its logo, each written to
 * [itemState] only while [versionState] still holds [version]: a result that comes back after the user
 * opened another item is dropped. [source] names the screen it was opened from.
 */
class ContentDetailsLoader(
    private val context: Context,
    private val item: MovieItem,
    private val source: String?,
    private val version: Int,
    private val versionState: MutableState<Int>,
    private val itemState: MutableState<Any?>,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = (context.applicationContext as CBPlayerApplication).tmdbRepository
        try {
            val metadataItem = repository.loadMovie(item)
            // Metadata first, so that something shows before the logo request ends.
            publish(metadataItem)
            publish(repository.loadLogo(metadataItem))
        } catch (e: Exception) {
            // Without TMDB data the item opened stays as it is.
        }
    }

    private suspend fun publish(value: MovieItem) = withContext(Dispatchers.Main) {
        if (versionState.value == version) {
            itemState.value = value
        }
    }
}
