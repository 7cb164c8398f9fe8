package app.ui

import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.favorites.FavoriteItem

/** The tabs of the favourites screen. */
enum class FavoritesTab { ALL, MOVIES, SERIES }

/** The favourites screen: the active account's key and its favourites, all and by type. */
data class FavoritesState(
    val isLoading: Boolean,
    val userKey: String,
    val allFavorites: List<FavoriteItem>,
    val movieFavorites: List<FavoriteItem>,
    val seriesFavorites: List<FavoriteItem>,
    val selectedTab: FavoritesTab,
    val error: String?
)

/** The continue-watching screen: the active account's id and the entries of its playback history. */
data class ContinueWatchingState(
    val accountId: String,
    val entries: List<PlaybackEntry>,
    val isLoading: Boolean
)
