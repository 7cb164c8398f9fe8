/*
 * Builds the cached trending series list: it gets a trending key, uses cached series or fetches
 * them, matches the first nine through SeriesMatchMapper and stores the result with cacheSeries,
 * matching even items that already carry one.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

internal class TrendingSeriesMatchJob(
    private val repository: TmdbRepository
) {
    internal suspend fun run(context: CoroutineScope): List<MediaItem> {
        val queryKey = repository.fetchTrendingKey()
        if (queryKey.isNullOrEmpty()) {
            repository.cacheSeries(emptyList())
            return emptyList()
        }

        val fetched = repository.seriesCached() ?: repository.fetchSeries(queryKey).orEmpty()
        val top = fetched.take(9)

        top.map { it.title }.toString()

        // On timeout the null becomes an empty list, which is cached and returned.
        val matched = withTimeoutOrNull(180_000L) {
            SeriesMatchMapper(top, repository).invoke(this)
        }

        val results = (matched ?: emptyList()).take(10)
        repository.cacheSeries(results)
        return results
    }
}
