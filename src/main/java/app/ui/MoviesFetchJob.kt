/*
 * Passes the stored query to the repository's fetchItem and returns its nullable list as is.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

internal class MoviesFetchJob(
    private val repository: TmdbRepository,
    private val query: String
) {
    internal suspend fun run(context: CoroutineScope): List<MediaItem>? {
        return repository.fetchItem(query)
    }
}
