package app.ui

import com.torbevio.cbplayer.core.cache.PlaybackEntry

/** A live channel the account watched lately, with its history entry. */
data class RecentChannel(val channel: LiveStreamItem, val entry: PlaybackEntry)

/**
 * What the dashboard shows: the panel's background ([imageUrl], preloaded whenever [key] changes), the
 * sections the flags allow with their items, the trending row, continue watching, recent channels,
 * the notification open and the favourites migration offered, and the state of the content load.
 * [kidsModeMessage] tells why the kids tile did not turn kids mode on.
 */
data class ScreenUiState(
    val key: Int = 0,
    val imageUrl: String? = null,
    val appName: String = "",
    val sections: SectionLayout = SectionLayout(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val errorMessage: String? = null,
    val retryCount: Int = 0,
    val liveItems: List<LiveStreamItem> = emptyList(),
    val moviesItems: List<MovieItem> = emptyList(),
    val seriesItems: List<MovieItem> = emptyList(),
    val trendingItems: List<MovieItem> = emptyList(),
    val continueWatching: List<PlaybackEntry> = emptyList(),
    val recentChannels: List<RecentChannel> = emptyList(),
    val notification: NotificationData? = null,
    val unreadNotifications: Int = 0,
    val migrationFavoritesCount: Int = 0,
    val kidsModeEnabled: Boolean = false,
    val kidsModeMessage: String? = null
)
