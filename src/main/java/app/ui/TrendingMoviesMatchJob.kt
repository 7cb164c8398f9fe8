/*
 * Builds the cached trending movie list: it gets a trending key, takes cached items or fetches
 * them with that key, and if they lack a match runs the first nine through MoviesMatchMapper
 * before storing the result with cacheMovies.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class TrendingMoviesMatchJob(
    private val repository: TmdbRepository
) {
    internal suspend fun run(context: CoroutineScope): List<MediaItem> {
        val queryKey = repository.fetchTrendingKey()
        // A null or empty key still writes an empty list to the movie cache.
        if (queryKey.isNullOrEmpty()) {
            repository.cacheMovies(emptyList())
            return emptyList()
        }

        val fetched = repository.itemCached() ?: repository.fetchItem(queryKey).orEmpty()
        val first = fetched.firstOrNull()

        // Items that already carry a match need no further matching
        return if (first?.match != null) {
            fetched.take(10).also { cached ->
                repository.cacheMovies(cached)
            }
        } else {
            val top = fetched.take(9)
            top.map { it.title }.toString()

            // Matching gets 180 seconds; on timeout the null becomes an empty list, which is
            // cached and returned.
            val matched = withTimeoutOrNull(180_000L) {
                MoviesMatchMapper(top, repository).invoke(this)
            }

            val results = (matched ?: emptyList()).take(10)
            repository.cacheMovies(results)
            results
        }
    }
}
