package app.ui

/**
 * An item of TMDB's trending lists (movie or "tv"), with its image URLs; [match] is the id of the
 * catalogue title it was matched to, null until it is matched.
 */
data class MediaItem(
    val id: Int,
    val title: String,
    val originalTitle: String? = null,
    val overview: String? = null,
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val releaseYear: Int? = null,
    val rating: Double = 0.0,
    val type: String = "movie",
    val match: Int? = null
)
