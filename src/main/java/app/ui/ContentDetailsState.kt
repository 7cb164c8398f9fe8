package app.ui

/**
 * What the details screen adds to its item: the server's info of it, whether it is a favourite, and
 * the movie to play once it is [ready].
 */
data class ContentDetailsState(
    val isLoading: Boolean = true,
    val loaded: Boolean = false,
    val ready: Boolean = false,
    val selectedItem: MovieItem? = null,
    val titleOverride: String? = null,
    val isFavorite: Boolean = false,
    val plot: String? = null,
    val genre: String? = null,
    val duration: String? = null,
    val releaseDate: String? = null,
    val rating: Double = 0.0,
    val backdropUrl: String? = null,
    val trailer: String? = null
)
