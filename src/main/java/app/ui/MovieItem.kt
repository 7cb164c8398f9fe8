package app.ui

/**
 * A movie, series or channel as the screens show it (rows, details, favourites, player): its TMDB or
 * catalogue metadata and the catalogue object it came from ([source]: a Movie, a Series, a channel).
 */
data class MovieItem(
    val id: Int,
    val title: String,
    val originalTitle: String? = null,
    val overview: String? = null,
    val posterPath: String? = null,
    val backdropPath: String? = null,
    val releaseDate: String? = null,
    val logoPath: String? = null,
    val voteAverage: Double = 0.0,
    val mediaType: String = "movie",
    val source: Any? = null,
    val isFavorite: Boolean = false
) {
    /** The title to show: the original title when it differs, else the title. */
    fun getLabel(): String? = originalTitle?.takeIf { it.isNotBlank() } ?: title.takeIf { it.isNotBlank() }
}
