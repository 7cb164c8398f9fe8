package com.torbevio.cbplayer.feature.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.ContentDetailsState
import app.ui.Movie
import app.ui.MovieItem
import app.ui.Series
import app.ui.XtreamContentRepository
import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import com.torbevio.cbplayer.core.favorites.FavoritesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The details of a movie or a series: what the server says of it (get_vod_info for a movie, the
 * catalogue's series otherwise), the favourite flag and its toggle, and the movie to hand to the player.
 */
@HiltViewModel
class ContentDetailsViewModel @Inject constructor(
    private val repository: XtreamContentRepository,
    private val favoritesRepository: FavoritesRepository,
    private val accountsStore: AccountsStore
) : ViewModel() {
    private val _uiState = MutableStateFlow(ContentDetailsState())
    val uiState: StateFlow<ContentDetailsState> = _uiState.asStateFlow()

    private var loadedKey: String? = null
    private var pendingMovie: MovieItem? = null
    private var toggleJob: Job? = null
    private var loadJob: Job? = null

    private suspend fun userKey(): String =
        accountsStore.getActiveAccount()?.let { FavoritesHelper.generateUserKey(it) } ?: FavoritesHelper.getTemporaryUserKey()

    private fun favoriteType(item: MovieItem) = if (item.mediaType == "tv") FavoriteType.SERIES else FavoriteType.MOVIE

    /** Loads the details of [item]; a new version of the same item (its TMDB data) only replaces the item. */
    fun load(item: MovieItem) {
        val key = "${item.mediaType}:${item.id}"
        if (key == loadedKey) {
            _uiState.update { it.copy(selectedItem = item.copy(isFavorite = it.isFavorite)) }
            return
        }
        loadedKey = key
        pendingMovie = null
        _uiState.value = ContentDetailsState(selectedItem = item)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val favorite = try {
                favoritesRepository.isFavorite(item.id, favoriteType(item), userKey())
            } catch (e: Exception) {
                false
            }
            val info = if (item.mediaType == "movie") {
                try {
                    repository.getVodInfo(item.id)?.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            val series = item.source as? Series
            fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString?.ifBlank { null }
            ensureActive()
            _uiState.update { state ->
                state.copy(
                    isLoading = false,
                    loaded = true,
                    isFavorite = favorite,
                    selectedItem = (state.selectedItem ?: item).copy(isFavorite = favorite),
                    titleOverride = info?.text("name"),
                    plot = info?.text("plot") ?: series?.plot,
                    genre = info?.text("genre") ?: series?.genre,
                    duration = info?.text("duration"),
                    releaseDate = info?.text("releasedate") ?: series?.releaseDate,
                    rating = info?.text("rating")?.toDoubleOrNull() ?: series?.rating?.times(2) ?: 0.0,
                    backdropUrl = info?.get("backdrop_path")?.takeIf { it.isJsonArray }?.asJsonArray?.firstOrNull()?.asString
                        ?: series?.backdropPath?.firstOrNull(),
                    trailer = info?.text("youtube_trailer")
                )
            }
        }
    }

    /** Readies [item] to play: a movie opened without its catalogue entry is looked up on the server first. */
    fun requestPlay(item: MovieItem) {
        viewModelScope.launch {
            if (item.mediaType == "movie" && item.source !is Movie) {
                pendingMovie = try {
                    repository.getMovieById(item.id)?.let { item.copy(source = it) }
                } catch (e: Exception) {
                    null
                }
            }
            _uiState.update { it.copy(ready = true) }
        }
    }

    fun getPendingMovie(): MovieItem? = pendingMovie

    fun clearPending() {
        pendingMovie = null
        _uiState.update { it.copy(ready = false) }
    }

    /** Adds [item] to the favourites of the active account, or removes it. */
    fun toggleFavorite(item: MovieItem) {
        toggleJob = viewModelScope.launch {
            try {
                val type = favoriteType(item)
                val key = userKey()
                if (favoritesRepository.isFavorite(item.id, type, key)) {
                    favoritesRepository.removeFavorite(item.id, type, key)
                } else {
                    favoritesRepository.addFavorite(FavoriteItem(type, item.id, item.title, item.posterPath), key)
                }
            } catch (e: Exception) {
                // A failed toggle leaves the favourites as they were.
            }
        }
    }

    /** Reads the favourite flag again, once a running toggle has ended. */
    fun refresh() {
        viewModelScope.launch {
            toggleJob?.join()
            val item = _uiState.value.selectedItem ?: return@launch
            val favorite = try {
                favoritesRepository.isFavorite(item.id, favoriteType(item), userKey())
            } catch (e: Exception) {
                false
            }
            _uiState.update { it.copy(isFavorite = favorite, selectedItem = it.selectedItem?.copy(isFavorite = favorite)) }
        }
    }

    fun clearDetails() {
        loadedKey = null
        pendingMovie = null
        _uiState.value = ContentDetailsState()
    }
}
