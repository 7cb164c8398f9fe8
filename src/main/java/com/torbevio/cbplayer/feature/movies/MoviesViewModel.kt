package com.torbevio.cbplayer.feature.movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.Category
import app.ui.CategoryNameFilter
import app.ui.Movie
import app.ui.MovieItem
import app.ui.MoviesState
import app.ui.MoviesViewModelJob
import app.ui.PlayerSettingsStore
import app.ui.TmdbRepository
import app.ui.XtreamContentRepository
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.core.favorites.FavoritesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The movies screen: the categories of the cached catalogue (the recently added one first), pages of
 * the open category, categories locked by the parental PIN, the kids-mode filter, the search, and the
 * TMDB details of the movies shown.
 */
@HiltViewModel
class MoviesViewModel @Inject constructor(
    val repository: XtreamContentRepository,
    val playerSettingsStore: PlayerSettingsStore,
    private val tmdbRepository: TmdbRepository,
    private val favoritesRepository: FavoritesRepository
) : ViewModel() {
    val uiStateFlow = MutableStateFlow(MoviesState())
    val uiState: StateFlow<MoviesState> = uiStateFlow.asStateFlow()

    /** Set when the integrity check fails; the screen then leaves for security_blocked. */
    val securityCheckFailed = MutableStateFlow(false)

    private var pinCode = DEFAULT_PIN
    private val categoryUnlockUntil = mutableMapOf<String, Long>()

    private class CachedDetails(val item: MovieItem, val timestamp: Long)

    private val detailsCache = ConcurrentHashMap<Int, CachedDetails>()

    /** Movies fetched from the server by id (favourites that the cached catalogue lacks). */
    private val fetchedMovies = ConcurrentHashMap<Int, Movie>()
    private var enrichJob: Job? = null

    init {
        // 0 reads the cache, 1 runs the integrity check, 2 and 3 follow the catalogue, 4 the settings.
        for (kind in 0..4) {
            viewModelScope.launch(block = MoviesViewModelJob(this, kind))
        }
    }

    /** Follows the cached categories; the recently added category comes first. */
    suspend fun loadCategories() {
        try {
            repository.refresh()
            repository.observeVodCategories().collect { list ->
                val categories = listOf(Category(RECENTLY_ADDED_CATEGORY_ID, RECENTLY_ADDED_NAME)) + list
                val state = uiStateFlow.value
                uiStateFlow.value = state.copy(
                    categories = categories,
                    lockedCategoryIds = blockedCategoriesFor(
                        categories, state.parentalControlsEnabled, state.autoBlockAdultCategories, state.blockedCategoryIds
                    )
                )
                showSelectedCategory()
            }
        } catch (e: Exception) {
            uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, error = "Erro ao carregar categorias: ${e.message}")
        }
    }

    /** Follows the cached movies. */
    suspend fun loadMovies() {
        try {
            repository.refresh()
            repository.observeMovies().collect { movies ->
                uiStateFlow.value = uiStateFlow.value.copy(allMovies = movies, isLoading = false, error = null)
                showSelectedCategory()
            }
        } catch (e: Exception) {
            uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, error = "Erro ao carregar filmes: ${e.message}")
        }
    }

    /** Loads the catalogue again after an error. */
    fun retry() {
        uiStateFlow.value = uiStateFlow.value.copy(isLoading = true, error = null)
        viewModelScope.launch(block = MoviesViewModelJob(this, 2))
        viewModelScope.launch(block = MoviesViewModelJob(this, 3))
    }

    /** Re-opens the open category with the current data, or opens the first one shown. */
    private fun showSelectedCategory() {
        val state = uiStateFlow.value
        val selected = state.selectedCategory
        if (selected != null && visibleCategories(state).any { it.id == selected.id }) {
            openCategoryFor(selected.id)
        } else {
            visibleCategories(state).firstOrNull()?.let { openCategoryFor(it.id) }
        }
    }

    fun setPinCode(pin: String) {
        pinCode = pin.ifBlank { DEFAULT_PIN }
    }

    fun checkAdultCategory(name: String): Boolean = CategoryNameFilter.matches(name)

    /** The ids of the categories that ask for the PIN: blocked ones, and adult ones when they are blocked automatically. */
    fun blockedCategoriesFor(
        categories: List<Category>,
        parentalControlsEnabled: Boolean,
        autoBlockAdultCategories: Boolean,
        blockedIds: Set<String>
    ): Set<String> {
        if (!parentalControlsEnabled) return emptySet()
        return categories.filter { blockedIds.contains(it.id) || (autoBlockAdultCategories && checkAdultCategory(it.name)) }
            .map { it.id }
            .toSet()
    }

    /**
     * The categories the list shows: in kids mode no adult one and, when some are allowed, only
     * those; hidden ones are left out, and locked ones when they are to be hidden.
     */
    fun visibleCategories(state: MoviesState = uiStateFlow.value): List<Category> = state.categories.filter { category ->
        val kidsAllowed = !state.kidsModeEnabled || (!checkAdultCategory(category.name) &&
            (state.kidsAllowedCategoryIds.isEmpty() || category.id in state.kidsAllowedCategoryIds))
        kidsAllowed && category.id !in state.hiddenCategoryIds && !(state.hideLockedCategories && category.id in state.lockedCategoryIds)
    }

    private fun isCategoryUnlocked(categoryId: String): Boolean =
        (categoryUnlockUntil[categoryId] ?: 0L) > System.currentTimeMillis()

    /** A movie of a category the list shows and that is not locked (or was unlocked with the PIN). */
    private fun isMovieShown(movie: Movie, shownIds: Set<String>, state: MoviesState): Boolean {
        val categoryId = movie.categoryId ?: return !state.kidsModeEnabled
        return categoryId in shownIds && (categoryId !in state.lockedCategoryIds || isCategoryUnlocked(categoryId))
    }

    private fun moviesOf(categoryId: String, state: MoviesState): List<Movie> {
        if (categoryId != RECENTLY_ADDED_CATEGORY_ID) return state.allMovies.filter { it.categoryId == categoryId }
        val shownIds = visibleCategories(state).map { it.id }.toSet()
        return state.allMovies.filter { isMovieShown(it, shownIds, state) }
            .sortedByDescending { it.added?.toLongOrNull() ?: 0L }
    }

    /** Opens a category: its first page, without asking for the PIN. */
    fun openCategoryFor(categoryId: String) {
        val state = uiStateFlow.value
        val movies = moviesOf(categoryId, state)
        val page = movies.take(PAGE_SIZE)
        uiStateFlow.value = state.copy(
            selectedCategory = state.categories.find { it.id == categoryId },
            categoryOpen = true,
            categorizedMovies = page,
            currentPage = 0,
            hasMore = movies.size > PAGE_SIZE,
            totalCount = movies.size,
            isLoadingMore = false
        )
        enrichInBackground(page)
    }

    /** Opens a category, or asks for the PIN when it is locked and not unlocked yet. */
    fun selectCategory(categoryId: String) {
        val state = uiStateFlow.value
        if (state.lockedCategoryIds.contains(categoryId) && !isCategoryUnlocked(categoryId)) {
            uiStateFlow.value = state.copy(showPinDialog = true, pinDialogTarget = categoryId, pinError = null)
            return
        }
        openCategoryFor(categoryId)
    }

    fun submitPin(pin: String) {
        val target = uiStateFlow.value.pinDialogTarget ?: return
        if (pin == pinCode) {
            // The right PIN unlocks this category for 15 minutes and opens it.
            categoryUnlockUntil[target] = System.currentTimeMillis() + 15 * 60 * 1000L
            uiStateFlow.value = uiStateFlow.value.copy(showPinDialog = false, pinDialogTarget = null, pinError = null)
            openCategoryFor(target)
        } else {
            uiStateFlow.value = uiStateFlow.value.copy(pinError = "PIN incorreto")
        }
    }

    fun dismissPinDialog() {
        uiStateFlow.value = uiStateFlow.value.copy(showPinDialog = false, pinDialogTarget = null, pinError = null)
    }

    /** The next page of the open category: the list grows by a page. */
    fun loadNextPage() {
        val current = uiStateFlow.value
        if (current.isLoadingMore || !current.hasMore) return
        val categoryId = current.selectedCategory?.id ?: return
        uiStateFlow.value = current.copy(isLoadingMore = true)
        viewModelScope.launch {
            val state = uiStateFlow.value
            val movies = moviesOf(categoryId, state)
            val nextPage = state.currentPage + 1
            val loaded = movies.take((nextPage + 1) * PAGE_SIZE)
            uiStateFlow.value = state.copy(
                categorizedMovies = loaded,
                currentPage = nextPage,
                hasMore = loaded.size < movies.size,
                isLoadingMore = false
            )
            enrichInBackground(loaded.drop(nextPage * PAGE_SIZE))
        }
    }

    fun setSelectedMovie(movieId: Int) {
        uiStateFlow.value = uiStateFlow.value.copy(selectedMovieId = movieId)
    }

    fun openSearch() {
        uiStateFlow.value = uiStateFlow.value.copy(showSearch = true, searchQuery = "", searchResults = emptyList(), searchError = null)
    }

    fun closeSearch() {
        uiStateFlow.value = uiStateFlow.value.copy(
            showSearch = false, searchQuery = "", searchResults = emptyList(), isSearching = false, searchError = null
        )
    }

    fun clearSearchState() {
        uiStateFlow.value = uiStateFlow.value.copy(searchQuery = "", searchResults = emptyList(), isSearching = false, searchError = null)
    }

    /** The search starts at 3 characters; an empty query clears the results. */
    fun onSearchQueryChanged(query: String) {
        uiStateFlow.value = uiStateFlow.value.copy(searchQuery = query)
        if (query.length >= 3) {
            searchMovies(query)
        } else if (query.isEmpty()) {
            clearSearchState()
        }
    }

    /** Movies of the categories shown whose title holds [query], at most [MAX_SEARCH_RESULTS]. */
    private fun searchMovies(query: String) {
        uiStateFlow.value = uiStateFlow.value.copy(isSearching = true)
        viewModelScope.launch {
            val state = uiStateFlow.value
            val shownIds = visibleCategories(state).map { it.id }.toSet()
            val matches = state.allMovies.asSequence()
                .filter { it.title.contains(query, ignoreCase = true) && isMovieShown(it, shownIds, state) }
                .take(MAX_SEARCH_RESULTS)
                .toList()
            uiStateFlow.value = uiStateFlow.value.copy(
                searchResults = matches,
                isSearching = false,
                searchError = if (matches.isEmpty()) "Nenhum filme encontrado" else null
            )
        }
    }

    /**
     * The player and parental settings: the PIN, the locked categories and the kids-mode filter. Entering
     * kids mode opens the first allowed category; a category that got locked while open is left for
     * the first one that is not.
     */
    fun applySettings(settings: PlayerSettingsState) {
        setPinCode(settings.parentalPin)
        val state = uiStateFlow.value
        val blockedIds = settings.blockedVodCategoryIdsList.toSet()
        val locked = blockedCategoriesFor(
            state.categories, settings.parentalControlsEnabled, settings.autoBlockAdultCategories, blockedIds
        )
        // Adult categories never stay allowed in kids mode.
        val kidsAllowed = if (settings.kidsModeEnabled) {
            settings.allowedKidsVodCategoryIdsList.toSet() -
                state.categories.filter { checkAdultCategory(it.name) }.map { it.id }.toSet()
        } else {
            emptySet()
        }
        val wasKidsMode = state.kidsModeEnabled
        uiStateFlow.value = state.copy(
            parentalControlsEnabled = settings.parentalControlsEnabled,
            autoBlockAdultCategories = settings.autoBlockAdultCategories,
            hideLockedCategories = settings.hideLockedCategories,
            blockedCategoryIds = blockedIds,
            lockedCategoryIds = locked,
            kidsModeEnabled = settings.kidsModeEnabled,
            kidsAllowedCategoryIds = kidsAllowed,
            hiddenCategoryIds = settings.hiddenVodCategoryIdsList.toSet()
        )
        val categories = uiStateFlow.value.categories
        if (settings.kidsModeEnabled && !wasKidsMode) {
            val category = categories.firstOrNull { it.id in kidsAllowed && it.id != RECENTLY_ADDED_CATEGORY_ID }
                ?: categories.firstOrNull { it.id != RECENTLY_ADDED_CATEGORY_ID && visibleCategories().contains(it) }
            category?.let { selectCategory(it.id) }
        } else {
            val selected = uiStateFlow.value.selectedCategory
            if (selected != null && locked.contains(selected.id) && uiStateFlow.value.categoryOpen && !isCategoryUnlocked(selected.id)) {
                categories.firstOrNull { it.id !in locked }?.let { openCategoryFor(it.id) }
            } else {
                showSelectedCategory()
            }
        }
    }

    private fun Movie.toItem(): MovieItem =
        MovieItem(id, title, title, null, posterPath, null, null, null, 0.0, "movie", this, false)

    /** Fetches the TMDB details of [movies] one at a time, those not cached yet. */
    private fun enrichInBackground(movies: List<Movie>) {
        enrichJob?.cancel()
        enrichJob = viewModelScope.launch {
            for (movie in movies) {
                if (getCachedMovieDetails(movie) != null) continue
                try {
                    val base = movie.toItem()
                    val item = tmdbRepository.loadLogo(tmdbRepository.loadMovie(base))
                    if (item != base) detailsCache[movie.id] = CachedDetails(item, System.currentTimeMillis())
                } catch (e: Exception) {
                    // Movies TMDB does not know keep their catalogue data.
                }
            }
        }
    }

    /** The TMDB details of [movie] fetched within the last hour, or null. */
    fun getCachedMovieDetails(movie: Movie): MovieItem? {
        val cached = detailsCache[movie.id] ?: return null
        if (System.currentTimeMillis() - cached.timestamp > CACHE_TTL_MS) {
            detailsCache.remove(movie.id)
            return null
        }
        return cached.item
    }

    /** One movie of the server by its stream id. */
    suspend fun getMovieById(movieId: Int): Movie? = repository.getMovieById(movieId)

    /**
     * A movie by its stream id: the catalogue, then the movies fetched before, or null. It reads no
     * server, as its callers run on the main thread: the details screen looks up a movie that it
     * lacks when play is pressed.
     */
    fun findMovieById(movieId: Int): Movie? {
        uiStateFlow.value.allMovies.find { it.id == movieId }?.let { return it }
        return fetchedMovies[movieId]
    }

    /** Fetches the movies of [movieIds] that the catalogue lacks, so that they can be opened. */
    suspend fun syncMovieStreamsFor(movieIds: List<Int>) {
        val known = uiStateFlow.value.allMovies.map { it.id }.toSet()
        for (id in movieIds) {
            if (id in known || fetchedMovies.containsKey(id)) continue
            try {
                getMovieById(id)?.let { fetchedMovies[id] = it }
            } catch (e: Exception) {
                // A movie the server no longer has stays unknown.
            }
        }
    }

    fun refreshStreams(movieIds: List<Int>) {
        viewModelScope.launch { syncMovieStreamsFor(movieIds) }
    }

    suspend fun loadFavoriteMovies(userKey: String): List<FavoriteItem> = try {
        favoritesRepository.getFavorites(userKey).filter { it.type == FavoriteType.MOVIE }
    } catch (e: Exception) {
        emptyList()
    }

    companion object {
        const val RECENTLY_ADDED_CATEGORY_ID = "__recently_added__"
        private const val RECENTLY_ADDED_NAME = "Adicionados recentemente"
        private const val PAGE_SIZE = 20
        private const val MAX_SEARCH_RESULTS = 50
        private const val DEFAULT_PIN = "1111"
        private const val CACHE_TTL_MS = 60 * 60 * 1000L
    }
}
