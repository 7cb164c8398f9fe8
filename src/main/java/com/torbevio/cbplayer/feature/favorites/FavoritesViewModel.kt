package com.torbevio.cbplayer.feature.favorites

import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.AppConfig
import app.ui.BaseViewModel
import app.ui.FavoritesState
import app.ui.FavoritesTab
import app.ui.PanelImageLoader
import app.ui.PlayerSettingsStore
import app.ui.XtreamContentRepository
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoritesMigrationService
import com.torbevio.cbplayer.core.favorites.FavoritesRepository
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val xtreamContentRepository: XtreamContentRepository,
    private val accountsStore: AccountsStore,
    private val playerSettingsStore: PlayerSettingsStore,
    private val migrationService: FavoritesMigrationService,
    val panelImageLoader: PanelImageLoader
) : BaseViewModel() {

    /**
     * Any exception while reading the configured domain counts as no domain.
     */
    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    private val _uiState = MutableStateFlow(
        FavoritesState(false, "", emptyList(), emptyList(), emptyList(), FavoritesTab.ALL, null)
    )
    val uiState: StateFlow<FavoritesState> = _uiState.asStateFlow()

    /**
     * Kept apart from uiState and starts false.
     */
    private val _securityBlocked = MutableStateFlow(false)
    val securityBlocked: StateFlow<Boolean> = _securityBlocked


    init {

        // This load runs only when a domain is configured.
        if (hasAllowedDomain()) {
            viewModelScope.launch {
            }
        }

        // Launched whether or not a domain is configured.
        viewModelScope.launch {
        }
    }

    /**
     * Migrate favorites from old account to new account
     */
    private fun migrateFavorites(oldUserKey: String, newUserKey: String) {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
        }
    }

    /**
     * Imports the given favorites; does nothing for an empty list.
     */
    private fun importFavorites(favorites: List<FavoriteItem>) {
        // Returns before launching a coroutine when there is nothing to import.
        if (favorites.isEmpty()) {
            return
        }

        viewModelScope.launch {
        }
    }

    /**
     * Validate/refresh a single movie favorite
     */
    suspend fun validateMovieFavorite(favorite: FavoriteItem) {
        // A null result leaves the favorite in place; nothing here removes it.
        val movieInfo = xtreamContentRepository.fetchMovieInfo(favorite.streamId)
        if (movieInfo == null) {
            favorite.title
            favorite.streamId
        }
    }

    /**
     * Validate/refresh a single series favorite
     */
    private suspend fun validateSeriesFavorite(favorite: FavoriteItem) {
        // A null result leaves the favorite in place; nothing here removes it.
        val seriesInfo = xtreamContentRepository.fetchSeriesInfo(favorite.streamId)
        if (seriesInfo == null) {
            favorite.title
            favorite.streamId
        }
    }

    /**
     * Refresh the favorites list for the given user
     */
    fun refreshFavorites(userKey: String) {
        viewModelScope.launch {
        }
    }

    /**
     * Add a favorite for the given user
     */
    fun addFavorite(item: FavoriteItem, userKey: String) {
        viewModelScope.launch {
            // The empty check runs inside the coroutine, so an empty userKey launches but adds
            // nothing.
            if (userKey.isNotEmpty()) {
                favoritesRepository.addFavorite(item.type, item.streamId, userKey)
            }
        }
    }

    /**
     * Select a tab
     */
    fun selectTab(tab: FavoritesTab) {
        // Only the tab changes; the favorites lists are kept.
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }

    /**
     * Hands favorite ids to the given view models; each list is skipped when it is empty or its
     * view model is null.
     */
    fun syncFavoriteIds(
        movieStreamIds: List<Int>,
        seriesIds: List<Int>,
        moviesViewModel: MoviesViewModel?,
        seriesViewModel: SeriesViewModel?
    ) {
        if (movieStreamIds.isNotEmpty() && moviesViewModel != null) {
            movieStreamIds.size

            // Movies are passed by stream id to refreshStreams.
            moviesViewModel.refreshStreams(movieStreamIds)
        }

        if (seriesIds.isNotEmpty() && seriesViewModel != null) {
            seriesIds.size

            // Series ids go to deleteSeriesByIds rather than to a refresh as for movies.
            seriesViewModel.deleteSeriesByIds(seriesIds)
        }
    }

    companion object {
        private const val TAG = "FavoritesViewModel"
    }
}
