/*
 * Calls the service's fetchTrending with the query and turns each result into a movie MediaItem
 * with full image URLs. A failed response yields null; a successful one without body or results
 * yields an empty list.
 */
package app.ui

internal class TrendingMoviesRequest(
    private val repository: TmdbRepository,
    private val query: String
) {
    internal suspend fun invoke(): List<MediaItem>? {
        val response = repository.getService().fetchTrending(query)

        if (response.isSuccessful) {
            val json = response.body()
            val dtos = json?.results()

            return dtos?.mapNotNull { dto ->
                val poster = dto.post()?.takeIf { it.isNotBlank() && it != "null" }?.let {
                    val path = if (it.startsWith("/")) it else "/$it"
                    "${repository.imageBaseUrl}w500$path"
                }
                // The poster is only used as backdrop when no backdrop path is set at all
                val backdrop = if (!dto.backdropPath().isNullOrBlank()) {
                    dto.backdropPath()?.takeIf { it.isNotBlank() && it != "null" }?.let {
                        val path = if (it.startsWith("/")) it else "/$it"
                        "${repository.imageBaseUrl}original$path"
                    }
                } else {
                    dto.post()?.takeIf { it.isNotBlank() && it != "null" }?.let {
                        val path = if (it.startsWith("/")) it else "/$it"
                        "${repository.imageBaseUrl}original$path"
                    }
                }

                // The title falls back to the original title, then to empty; the year is the first
                // four characters of releaseDate as an int, or null if they are not digits.
                MediaItem(
                    id = dto.id(),
                    title = dto.title() ?: dto.originalTitle().orEmpty(),
                    originalTitle = dto.originalTitle(),
                    overview = dto.overview(),
                    posterUrl = poster,
                    backdropUrl = backdrop,
                    releaseYear = dto.releaseDate()?.take(4)?.toIntOrNull(),
                    rating = dto.voteAverage(),
                    type = "movie"
                )
            } ?: emptyList()
        }

        return null
    }
}
