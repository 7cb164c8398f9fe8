package app.ui

/** A series with its seasons and episodes (get_series_info). */
data class SeriesInfo(
    val seriesId: Int,
    val title: String,
    val posterUrl: String?,
    val backdropUrl: String?,
    val plot: String?,
    val genre: String?,
    val year: Int?,
    val rating: Double,
    val tmdbId: Int?,
    /** The season numbers, in order. */
    val seasons: List<Int>,
    /** The episodes of each season. */
    val episodes: Map<Int, List<EpisodeItem>>
)

/** An episode of a series; [containerExtension] is the file type its stream is served as. */
data class EpisodeItem(
    val id: Int,
    val seriesId: Int,
    val season: Int,
    val episodeNum: Int,
    val title: String,
    val containerExtension: String,
    val plot: String?,
    val durationSecs: Int,
    val imageUrl: String?
)

/** A load that reports its progress: [Loading], then [Success] or [Error]. */
sealed class LoadResult<out T> {
    class Loading<T> : LoadResult<T>()
    data class Success<T>(val data: T) : LoadResult<T>()
    data class Error<T>(val message: String, val cause: Throwable?) : LoadResult<T>()
}
