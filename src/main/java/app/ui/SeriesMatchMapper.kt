/*
 * Asks the repository for a match for each item in input order and keeps only items that get one,
 * copied with that match set, so nine items with six matches give six.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

internal class SeriesMatchMapper(
    private val items: List<MediaItem>,
    private val repository: TmdbRepository
) {
    internal suspend fun invoke(context: CoroutineScope): List<MediaItem> {
        val matched = mutableListOf<MediaItem>()

        for (item in items) {
            val n = repository.findMatch(item)
            if (n != null) {
                matched.add(item.copy(match = n))
                item.title
            } else {
                item.title
            }
        }

        return matched.toList()
    }
}
