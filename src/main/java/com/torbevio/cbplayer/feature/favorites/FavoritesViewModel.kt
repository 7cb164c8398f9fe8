package com.torbevio.cbplayer.feature.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.AppConfig
import app.ui.FavoritesState
import app.ui.FavoritesTab
import app.ui.PlayerSettingsStore
import app.ui.XtreamContentRepository
import coil.ImageLoader
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import com.torbevio.cbplayer.core.favorites.FavoritesMigrationService
import com.torbevio.cbplayer.core.favorites.FavoritesRepository
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesRepository: FavoritesRepository,
    private val xtreamContentRepository: XtreamContentRepository,
    private val accountsStore: AccountsStore,
    private val playerSettingsStore: PlayerSettingsStore,
    private val migrationService: FavoritesMigrationService,
    val panelImageLoader: ImageLoader
) : ViewModel() {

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

    private var refreshJob: Job? = null

    init {

        // This load runs only when a domain is configured.
        if (hasAllowedDomain()) {
            viewModelScope.launch {
                // Favourites added or removed elsewhere (details, another tab) show at once.
                favoritesRepository.changes.collect { userKey ->
                    if (userKey == _uiState.value.userKey) showFavorites(loadFavorites(userKey))
                }
            }
        }

        // Launched whether or not a domain is configured.
        viewModelScope.launch {
            accountsStore.activeAccount.collect { account ->
                // A null account, or one without a user key, falls back to the temporary key.
                val userKey = account?.let { AccountsStore.getUserKeyFromAccount(it) } ?: FavoritesHelper.getTemporaryUserKey()
                // An unchanged key does nothing, so re-emitting the same account never reloads or
                // migrates favorites.
                if (_uiState.value.userKey != userKey) {
                    val previousKey = _uiState.value.userKey
                    _uiState.value = _uiState.value.copy(userKey = userKey)
                    // A blank or temporary previous key, or a different user, means a fresh load. The
                    // same user under a new key moves the existing favorites over instead.
                    if (previousKey.isBlank() || previousKey == FavoritesHelper.getTemporaryUserKey() ||
                        !FavoritesHelper.isSameUser(previousKey, userKey)) {
                        refreshFavorites(userKey)
                    } else {
                        migrateFavorites(previousKey, userKey)
                    }
                }
            }
        }
    }

    /**
     * Migrate favorites from old account to new account
     */
    private fun migrateFavorites(oldUserKey: String, newUserKey: String) {
        // Runs in viewModelScope, so it is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
            if (migrationService.canAutoMigrateDnsChange(oldUserKey)) {
                migrationService.migrateFavorites(oldUserKey, newUserKey)
            }
            refreshFavorites(newUserKey)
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
            favoritesRepository.mergeFavorites(_uiState.value.userKey, favorites)
        }
    }

    /**
     * Validate/refresh a single movie favorite
     */
    suspend fun validateMovieFavorite(favorite: FavoriteItem) {
        // A null result means the catalogue no longer has the movie: the favorite is removed.
        val movieInfo = xtreamContentRepository.fetchMovieInfo(favorite.streamId)
        if (movieInfo == null) {
            favoritesRepository.removeFavorite(favorite.streamId, favorite.type, _uiState.value.userKey)
        }
    }

    /**
     * Validate/refresh a single series favorite
     */
    private suspend fun validateSeriesFavorite(favorite: FavoriteItem) {
        // A null result means the catalogue no longer has the series: the favorite is removed.
        val seriesInfo = xtreamContentRepository.fetchSeriesInfo(favorite.streamId)
        if (seriesInfo == null) {
            favoritesRepository.removeFavorite(favorite.streamId, favorite.type, _uiState.value.userKey)
        }
    }

    /**
     * Refresh the favorites list for the given user
     */
    fun refreshFavorites(userKey: String) {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                // Favourites left under the user's key of the server's old address follow it.
                migrationService.autoMigrateDnsChange(userKey)
                val favorites = loadFavorites(userKey)
                showFavorites(favorites)
                // Each favourite is checked against the catalogue of the account's server at once;
                // one the server cannot answer for stays. Without an account there is no catalogue.
                if (userKey != FavoritesHelper.getTemporaryUserKey()) coroutineScope {
                    for (favorite in favorites) {
                        launch {
                            try {
                                when (favorite.type) {
                                    FavoriteType.MOVIE -> validateMovieFavorite(favorite)
                                    FavoriteType.SERIES -> validateSeriesFavorite(favorite)
                                    FavoriteType.LIVE -> Unit
                                }
                            } catch (e: IOException) {
                                // Sem resposta do servidor: o favorito fica
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, error = "Erro ao carregar favoritos")
            }
        }
    }

    /** Removes a favorite of the current user. */
    fun removeFavorite(item: FavoriteItem) {
        val userKey = _uiState.value.userKey
        viewModelScope.launch {
            favoritesRepository.removeFavorite(item.streamId, item.type, userKey)
        }
    }

    private suspend fun loadFavorites(userKey: String): List<FavoriteItem> =
        favoritesRepository.getFavorites(userKey, playerSettingsStore.settings.first().kidsModeEnabled)

    private fun showFavorites(favorites: List<FavoriteItem>) {
        _uiState.value = _uiState.value.copy(
            isLoading = false,
            allFavorites = favorites,
            movieFavorites = favorites.filter { it.type == FavoriteType.MOVIE },
            seriesFavorites = favorites.filter { it.type == FavoriteType.SERIES }
        )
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

            // The series view model finds favourite series through the favourites' own cache
            // (findSeriesById), so it needs no refresh; deleting them from its list would hide them
            // from the series screen.
        }
    }

    companion object {
        private const val TAG = "FavoritesViewModel"
    }
}
