/*
 * Keeps the series screen state as one immutable SeriesState in a StateFlow and rebuilds it with
 * copy on every change. At start it collects categories and series from the Xtream repository,
 * groups the series by category id and shows them twenty at a time in categorizedSeriesList. A
 * collector that combines player settings with the category list derives the locked, hidden and
 * kids-mode category sets. Selecting a locked category opens a PIN dialog, and a correct PIN
 * unlocks that category for fifteen minutes. Loaded series are enriched in the background with
 * TMDB info and backdrops, which are held in two one-hour caches that buildCachedDetails reads.
 */
package com.torbevio.cbplayer.feature.series

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ui.AccountsStore
import app.ui.BrandingRepository
import app.ui.CachedBackdrop
import app.ui.CategoryNameFilter
import app.ui.MovieItem
import app.ui.PlayerSettingsStore
import app.ui.ScrollPosition
import app.ui.Series
import app.ui.SeriesCacheEntry
import app.ui.SeriesState
import app.ui.SettingsState
import app.ui.TmdbRepository
import app.ui.XtreamContentRepository
import app.ui.Category

import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import com.torbevio.cbplayer.core.favorites.FavoritesRepository

import coil.ImageLoader
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val xtreamRepository: XtreamContentRepository,
    private val tmdbRepository: TmdbRepository,
    private val brandingRepository: BrandingRepository,
    internal val favoritesRepository: FavoritesRepository,
    private val accountsStore: AccountsStore,
    private val playerSettingsStore: PlayerSettingsStore,
    private val panelImageLoader: ImageLoader
) : ViewModel() {
    /**
     * The SeriesState is built from positional arguments, so each literal must match the parameter
     * order of the SeriesState constructor. Adding or reordering parameters there silently moves
     * these defaults onto other fields.
     */
    private val uiStateHolder = MutableStateFlow(
        SeriesState(
            null, null, false, emptyList(), null, emptyList(), emptyList(), false, true, 0, 0, null, true,
            true, false, emptySet(), emptySet(), false, null, null, false, "", emptyList(), false, null,
            null, null, false, false, emptySet()
        )
    )
    /**
     * The UI reads state only through this view. Every change goes through uiStateHolder.value =
     * copy(...), so each update replaces the whole snapshot.
     */
    val uiState: StateFlow<SeriesState> = uiStateHolder.asStateFlow()
    private val securityBlockedState = MutableStateFlow(false)
    val securityBlocked: StateFlow<Boolean> = securityBlockedState

    private val pendingRequests = mutableMapOf<Int, Any>()

    /**
     * Both caches use this 3,600,000 ms lifetime. isCacheExpired compares with >, so an entry
     * stored at t is still fresh at exactly t + 3,600,000 and is expired one millisecond later.
     */
    private val cacheTtlMillis = 60 * 60 * 1000L // 1 hora
    /**
     * Keyed by series id and written from Dispatchers.IO blocks while the main thread reads it in
     * buildCachedDetails, so it is a concurrent map.
     */
    private val seriesCache = ConcurrentHashMap<Int, SeriesCacheEntry>()
    /**
     * Holds only the TMDB backdrop URL per series id, with its own timestamp, so it can expire
     * apart from seriesCache.
     */
    private val seriesDetailsCache = ConcurrentHashMap<Int, CachedBackdrop>()

    /**
     * Replaced wholesale on each emission of the series flow. A series with a null categoryId is
     * grouped in categorizedSeries under the empty-string key.
     */
    private var allSeries: List<Series> = emptyList()
    private var categorizedSeries: Map<String, List<Series>> = emptyMap()
    /**
     * Maps a category id to the epoch millisecond until which a PIN unlock holds. The map lives
     * only in memory, so unlocks end with this ViewModel.
     */
    private val categoryUnlockUntil = mutableMapOf<String, Long>()

    /**
     * Both the branding collector and the settings collector overwrite this, but only with
     * non-blank values, so whichever emitted a PIN last wins.
     */
    private var parentalPin: String = SettingsState.DEFAULT_PIN
    
    /**
     * Categories, settings, series and branding are each collected in their own coroutine, so
     * there is no fixed order in which their first values arrive. Code that reads state.categories
     * must cope with an empty list.
     */
    init {
        viewModelScope.launch { loadCategoriesSafely() }
        observeSettings() // Monitorar mudanças de configuração
        loadInitialData()
        viewModelScope.launch {
            brandingRepository.branding.collect { info -> info?.parentalPin?.takeIf { it.isNotBlank() }?.let { parentalPin = it } }
        }
        pruneCaches()
        observeSecurityState()
    }


    /**
     * While no series have loaded yet, this only sets isLoading and returns. loadSeriesSafely
     * calls it again for the selected category once series arrive. An id with no group falls back
     * to all series. For example, 45 series show the first 20 with hasMore true.
     */
    private fun loadSeriesForCategory(categoryId: String) {
        if (allSeries.isEmpty()) {
            uiStateHolder.value = uiStateHolder.value.copy(isLoading = true)
            return
        }
        
        viewModelScope.launch {
            // Carrega dados da categoria específica
            val series = categorizedSeries[categoryId] ?: allSeries
            uiStateHolder.value = uiStateHolder.value.copy(
                categorizedSeriesList = series.take(PAGE_SIZE),
                hasMore = series.size > PAGE_SIZE,
                isLoading = false
            )
        }
    }

    private fun isAdultCategoryName(name: String): Boolean {
        return CategoryNameFilter.matches(name)
    }

    /**
     * The caller passes a timestamp in epoch milliseconds, and the age is measured against the
     * current wall clock.
     */
    private fun isCacheExpired(timestamp: Long): Boolean {
        return System.currentTimeMillis() - timestamp > cacheTtlMillis
    }

    /**
     * Returns an empty set whenever parental controls are off, even if ids were blocked. Otherwise
     * a category is locked if it was blocked explicitly or, with auto-block on, if its name
     * matches the adult filter. For example, blocked {7} plus the adult category 9 gives {7, 9}.
     */
    private fun lockedCategoryIdsFor(
        categories: List<Category>,
        parentalControlsEnabled: Boolean,
        autoBlockAdultCategories: Boolean,
        blockedIds: Set<String>
    ): Set<String> {
        if (!parentalControlsEnabled) {
            return emptySet()
        }
        return categories.asSequence()
            .filter { category ->
                blockedIds.contains(category.id) ||
                    (autoBlockAdultCategories && isAdultCategoryName(category.name))
            }
            .map { it.id }
            .toSet()
    }

    /**
     * A category with no entry reads as 0L, which is always in the past, so it counts as locked
     * again until a PIN is entered.
     */
    private fun isCategoryUnlocked(categoryId: String): Boolean {
        val until = categoryUnlockUntil[categoryId] ?: 0L
        return until > System.currentTimeMillis()
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            loadSeriesSafely()
        }
    }

    /**
     * Each emission regroups the list, refreshes the open category's first page and starts a new
     * enrichment pass over every series.
     */
    private suspend fun loadSeriesSafely() {
        xtreamRepository.observeSeries(null).collect { series ->
            allSeries = series
            categorizedSeries = series.groupBy { it.categoryId.orEmpty() }
            uiStateHolder.value.selectedCategory?.let { loadSeriesForCategory(it.id) }
            showSeries(series)
        }
    }

    private fun observeSettings() {
        viewModelScope.launch {
            // The set is recomputed when settings emit and when the categories change, so it
            // always covers the categories in the state.
            combine(playerSettingsStore.settings, uiStateHolder.map { it.categories }.distinctUntilChanged()) { settings, _ -> settings }
                .collect { settings ->
                if (settings.parentalPin.isNotBlank()) parentalPin = settings.parentalPin
                // This snapshot is taken before the copy below, so the later checks compare the
                // new settings with the previous kidsModeEnabled and selection.
                val state = uiStateHolder.value
                val blockedIds = settings.blockedSeriesCategoryIdsList.toSet()
                val lockedIds = lockedCategoryIdsFor(
                    state.categories,
                    settings.parentalControlsEnabled,
                    settings.autoBlockAdultCategories,
                    blockedIds
                )
                // In kids mode only the allowed categories are offered; adult ones never stay allowed.
                val kidsAllowedIds = if (settings.kidsModeEnabled) {
                    // The set difference removes adult-named categories even when the user allowed
                    // them. For example, allowed {a, b} where b's name matches the filter gives
                    // {a}. The set is empty outside kids mode.
                    settings.allowedKidsSeriesCategoryIdsList.toSet() - state.categories.filter { isAdultCategoryName(it.name) }.map { it.id }.toSet()
                } else emptySet()
                val hiddenIds = settings.hiddenSeriesCategoryIdsList.toSet()
                uiStateHolder.value = state.copy(
                    hasParentalControl = settings.parentalControlsEnabled,
                    autoBlockAdultCategories = settings.autoBlockAdultCategories,
                    hideLockedCategories = settings.hideLockedCategories,
                    blockedCategoryIds = blockedIds,
                    lockedCategoryIds = lockedIds,
                    kidsModeEnabled = settings.kidsModeEnabled,
                    kidsAllowedCategoryIds = kidsAllowedIds,
                    hiddenCategoryIds = hiddenIds
                )
                // The recently-added pseudo category is never chosen as the default when entering
                // kids mode.
                val candidates = state.categories.filter { it.id != RECENTLY_ADDED_CATEGORY_ID }
                val selected = state.selectedCategory
                // This acts only on the switch from off to on, because the old flag comes from the
                // snapshot. In the other branch, && binds tighter than ||, so a hidden selection
                // is always replaced, while a locked one is replaced only if it is open and its
                // unlock has lapsed.
                if (settings.kidsModeEnabled && !state.kidsModeEnabled) {
                    // Entering kids mode opens the first allowed category, else the first unlocked, non-adult one.
                    (candidates.firstOrNull { it.id in kidsAllowedIds } ?: candidates.firstOrNull { it.id !in lockedIds && !isAdultCategoryName(it.name) })?.let { selectCategory(it.id) }
                } else if (selected != null && (selected.id in hiddenIds || selected.id in lockedIds && state.categoryOpen && !isCategoryUnlocked(selected.id))) {
                    // An open category that is hidden or now asks for the PIN gives way to the first one that is neither.
                    state.categories.firstOrNull { it.id !in lockedIds && it.id !in hiddenIds }?.let { selectCategoryById(it.id) }
                }
            }
        }
    }
    
    /**
     * Carrega todas as categorias de uma vez de forma segura
     */
    private suspend fun loadCategoriesSafely() {
        // Any exception ends the collection, so the category list stops updating after an error
        // and only the error message is shown.
        try {
            xtreamRepository.observeCategories().collect { list ->
                uiStateHolder.value = uiStateHolder.value.copy(categories = list)
            }
        } catch (e: Exception) {
            uiStateHolder.value = uiStateHolder.value.copy(
                isLoading = false,
                error = "Erro ao carregar categorias: ${e.message}"
            )
        }
    }

    private fun observeSecurityState() {
        // No security check reaches this screen, so securityBlocked stays false; it must not
        // follow the PIN dialog, which would send the PIN prompt to the security screen.
    }

    /**
     * A series whose cache entry is still fresh is skipped. Otherwise the TV info is fetched, its
     * logo is loaded and the result is stored with the current time. An exception stores nothing,
     * so the next pass tries again.
     */
    internal suspend fun enrichSeriesWithTmdb(serie: Series) {
        try {
            val shouldFetch = withContext(Dispatchers.IO) {
                seriesCache[serie.id]?.let { isCacheExpired(it.timestamp) } ?: true
            }
            if (!shouldFetch) {
                return
            }
            // With its TMDB logo, as the movies' cached details have.
            val result = tmdbRepository.loadLogo(tmdbRepository.fetchTvInfo(
                MovieItem(
                    id = serie.id,
                    title = serie.name,
                    originalTitle = serie.name,
                    overview = null,
                    posterPath = serie.cover,
                    backdropPath = null,
                    releaseDate = null,
                    voteAverage = 0.0,
                    mediaType = "tv",
                    source = serie
                )
            ))
            // The timestamp is taken after the fetch, so the one-hour lifetime counts from when
            // the data arrived.
            withContext(Dispatchers.IO) {
                seriesCache[serie.id] = SeriesCacheEntry(result, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // Falhas do TMDB são ignoradas
        }
    }

    /**
     * Follows the same check, fetch and store pattern as enrichSeriesWithTmdb, but keeps only the
     * backdrop path from fetchTvDetails.
     */
    internal suspend fun enrichSeriesWithTmdbDetails(serie: Series) {
        try {
            val shouldFetch = withContext(Dispatchers.IO) {
                seriesDetailsCache[serie.id]?.let { isCacheExpired(it.timestamp) } ?: true
            }
            if (!shouldFetch) {
                return
            }
            val result = tmdbRepository.fetchTvDetails(
                MovieItem(
                    id = serie.id,
                    title = serie.name,
                    originalTitle = serie.name,
                    overview = null,
                    posterPath = serie.cover,
                    backdropPath = null,
                    releaseDate = null,
                    voteAverage = 0.0,
                    mediaType = "tv",
                    source = serie
                )
            )
            withContext(Dispatchers.IO) {
                seriesDetailsCache[serie.id] = CachedBackdrop(result.backdropPath, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // Falhas do TMDB são ignoradas
        }
    }

    /**
     * Expired keys are collected first and removed afterwards, using one time reading for both
     * maps so both apply the same cutoff.
     */
    private fun pruneCaches() {
        val currentTimeMillis = System.currentTimeMillis()
        val expiredSeries = seriesCache.filter { currentTimeMillis - it.value.timestamp > cacheTtlMillis }.keys
        for (id in expiredSeries) {
            seriesCache.remove(id)
        }
        val expiredDetails = seriesDetailsCache.filter { currentTimeMillis - it.value.timestamp > cacheTtlMillis }.keys
        for (id in expiredDetails) {
            seriesDetailsCache.remove(id)
        }
    }

    /**
     * Each series is enriched one after another within a single coroutine. Every call launches a
     * new coroutine, so repeated calls can run several passes at the same time, and fresh cache
     * entries make later passes cheap.
     */
    private fun showSeries(series: List<Series>) {
        viewModelScope.launch {
            series.forEach { serie ->
                enrichSeriesWithTmdb(serie)
                enrichSeriesWithTmdbDetails(serie)
            }
        }
    }

    /**
     * Matching is a case-insensitive substring test on the name, stopped after MAX_SEARCH_RESULTS
     * (50) hits in list order.
     */
    private fun searchSeries(query: String) {
        viewModelScope.launch {
            val matches = allSeries
                .asSequence()
                .filter { serie -> serie.name.contains(query, ignoreCase = true) }
                .take(MAX_SEARCH_RESULTS)
                .toList()
            uiStateHolder.value = uiStateHolder.value.copy(searchResults = matches, isSearching = false)
        }
    }

    /**
     * If the id is not among the categories, selectedCategory becomes null while the list still
     * loads through the id. Paging, scroll and detail state are reset so the new category opens at
     * its top.
     */
    private fun selectCategoryById(categoryId: String) {
        val category = uiStateHolder.value.categories.find { it.id == categoryId }
        
        uiStateHolder.value = uiStateHolder.value.copy(
            selectedCategory = category,
            hasMore = true,
            currentPage = 0,
            scrollPosition = null,
            selectedSeriesId = null,
            showDetails = false,
            categoryOpen = true
        )
        loadSeriesForCategory(categoryId)
    }

    fun openSearch() {
        uiStateHolder.value = uiStateHolder.value.copy(
            showSearch = true,
            searchQuery = "",
            searchResults = emptyList(),
            searchError = null
        )
    }

    /**
     * Does nothing without a pending dialog target. A match unlocks the target for 15 * 60 * 1000
     * = 900,000 ms and opens it directly, without going back through the lock check in
     * selectCategory.
     */
    fun submitPin(pin: String) {
        val target = uiStateHolder.value.pinDialogTarget ?: return
        if (pin == parentalPin) {
            categoryUnlockUntil[target] = System.currentTimeMillis() + 15 * 60 * 1000L
            uiStateHolder.value = uiStateHolder.value.copy(
                showPinDialog = false,
                pinDialogTarget = null,
                pinError = null
            )
            selectCategoryById(target)
        } else {
            uiStateHolder.value = uiStateHolder.value.copy(pinError = "PIN incorreto")
        }
    }

    fun closeDetails() {
        if (uiStateHolder.value.showDetails) {
            uiStateHolder.value = uiStateHolder.value.copy(showDetails = false)
        }
    }

    fun clearDialogState() {
        uiStateHolder.value = uiStateHolder.value.copy(
            showPinDialog = false,
            pinDialogTarget = null,
            pinError = null
        )
    }


    fun clearSearchState() {
        uiStateHolder.value = uiStateHolder.value.copy(
            searchQuery = "",
            searchResults = emptyList(),
            isSearching = false,
            searchError = null
        )
    }

    /**
     * Sources are tried in order: the favorites cache for the current user key, then the loaded
     * list, then the visible page, then one API request. Errors from the favorites lookup fall
     * through, but an exception from the API call reaches the caller.
     */
    suspend fun findSeriesById(seriesId: Int): Series? {
        try {
            val activeAccount = accountsStore.getActiveAccount()
            val userKey = activeAccount?.let { FavoritesHelper.generateUserKey(it) }
                ?: FavoritesHelper.getTemporaryUserKey()
            
            val cached = favoritesRepository.getCachedSeries(userKey, seriesId)
            
            // Se bem-sucedido, retornar
            if (cached != null) {
                return cached
            }
            // Se falhou, continuar tentando fontes alternativas silenciosamente
            
        } catch (e: Exception) {
            // Continuar para fallbacks
        }
        
        // 2. FALLBACK: buscar na lista atual
        val cached = allSeries.find { it.id == seriesId }
        if (cached != null) {
            return cached
        }
        
        uiStateHolder.value.categorizedSeriesList.find { it.id == seriesId }?.let { return it }
        
        // 3. ÚLTIMO RECURSO: buscar na API (um único item)
        return xtreamRepository.getSeriesById(seriesId)
    }

    /**
     * Versão síncrona para uso em contextos sem suspend
     */
    fun findSeriesByIdBlocking(seriesId: Int): Series? {
        // runBlocking holds the calling thread until every lookup has finished, including a
        // possible network request.
        return runBlocking {
            findSeriesById(seriesId)
        }
    }

    /**
     * Returns a result only when the info entry is fresh. The backdrop is added if its own entry
     * is fresh, and is otherwise null. If the info entry is stale or missing, entries for this id
     * in both maps are dropped and null is returned, even when the backdrop was still fresh.
     */
    fun buildCachedDetails(series: Series): MovieItem? {
        val entry = seriesCache[series.id]
        val details = seriesDetailsCache[series.id]
        val entryValid = entry != null && !isCacheExpired(entry.timestamp)
        val detailsValid = details != null && !isCacheExpired(details.timestamp)
        return if (entryValid && entry != null) {
            entry.item.copy(
                backdropPath = if (detailsValid && details != null) details.backdropUrl else null
            )
        } else {
            if (entry != null) {
                seriesCache.remove(series.id)
            }
            if (details != null) {
                seriesDetailsCache.remove(series.id)
            }
            null
        }
    }

    fun loadNextPage() {
        val current = uiStateHolder.value
        // The check on isLoadingMore happens before launch. Two calls made before the coroutine
        // sets the flag can both pass and load the same page.
        if (!current.isLoadingMore && current.hasMore) {
            viewModelScope.launch {
                val state = uiStateHolder.value
                // Without a selected category the coroutine returns before setting isLoadingMore,
                // so no flag is left set.
                val categoryId = state.selectedCategory?.id ?: return@launch
                uiStateHolder.value = state.copy(isLoadingMore = true)
                val series = categorizedSeries[categoryId] ?: allSeries
                val nextPage = state.currentPage + 1
                // The list grows cumulatively rather than adding one page. For example, with 45
                // series, page 1 takes 40 (hasMore true) and page 2 takes all 45 (hasMore false).
                val loaded = series.take((nextPage + 1) * PAGE_SIZE)
                uiStateHolder.value = uiStateHolder.value.copy(
                    categorizedSeriesList = loaded,
                    currentPage = nextPage,
                    hasMore = loaded.size < series.size,
                    isLoadingMore = false
                )
            }
        }
    }

    fun setSelectedSeries(seriesId: Int) {
        uiStateHolder.value = uiStateHolder.value.copy(selectedSeriesId = seriesId, showDetails = true)
    }

    fun onSearchQueryChanged(query: String) {
        uiStateHolder.value = uiStateHolder.value.copy(searchQuery = query)
        // Queries of one or two characters keep the previous results on screen. Only an empty
        // query clears them.
        if (query.length >= 3) {
            searchSeries(query)
        } else if (query.isEmpty()) {
            uiStateHolder.value = uiStateHolder.value.copy(
                searchResults = emptyList(),
                isSearching = false,
                searchError = null
            )
        }
    }

    fun getPanelImageLoader() = panelImageLoader

    /**
     * The PIN is demanded only when parental control is on, the id is in lockedCategoryIds and no
     * unlock is still running. Kids-mode and hidden sets are not checked here.
     */
    fun selectCategory(categoryId: String) {
        val state = uiStateHolder.value

        // Se controle parental estiver ativo, a categoria estiver na lista e ainda não tiver sido liberada pelo PIN
        if (state.hasParentalControl &&
            state.lockedCategoryIds.contains(categoryId) &&
            !isCategoryUnlocked(categoryId)) {

            uiStateHolder.value = uiStateHolder.value.copy(
                showPinDialog = true,
                pinDialogTarget = categoryId,
                pinError = null
            )
            return
        }

        selectCategoryById(categoryId)
    }

    /**
     * A favorite is added or removed depending on the current check. Calls on different coroutines
     * are not ordered, so rapid repeated toggles can run against the same starting state.
     */
    fun toggleFavorite(series: Series, userKey: String) {
        viewModelScope.launch {
            try {
                // isSeriesFavorite returns false on error, so a failed check leads to an add
                // attempt. A failure in the toggle is reported in the error state.
                val isFav = isSeriesFavorite(series.id, userKey)

                if (isFav) {
                    favoritesRepository.removeFavorite(
                        itemId = series.id,
                        type = FavoriteType.SERIES,
                        userKey = userKey
                    )
                } else {
                    favoritesRepository.addSeriesFavorite(series, userKey)
                }

            } catch (e: Exception) {
                uiStateHolder.value = uiStateHolder.value.copy(
                    error = "Erro ao alternar favorito: ${e.message}"
                )
            }
        }
    }

    suspend fun isSeriesFavorite(seriesId: Int, userKey: String): Boolean {
        return try {
            favoritesRepository.isFavorite(
                itemId = seriesId,
                type = FavoriteType.SERIES,
                userKey = userKey
            )
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Any repository exception becomes an empty list, so callers cannot tell a failure from having
     * no series favorites.
     */
    suspend fun loadFavoriteSeries(userKey: String): List<FavoriteItem> {
        return try {
            val favorites = favoritesRepository.getFavorites(userKey)
            
            favorites.filter { it.type == FavoriteType.SERIES }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Only allSeries is filtered. categorizedSeries and the visible page keep the removed items
     * until the series flow emits again, and a new enrichment pass starts over the remaining list.
     */
    fun deleteSeriesByIds(seriesIds: List<Int>) {
        viewModelScope.launch {
            allSeries = allSeries.filterNot { it.id in seriesIds }
            showSeries(allSeries)
        }
    }

    /**
     * Clears the in-memory lists and starts another collection of the series flow. The UI state,
     * including the visible page, is left as it was.
     */
    fun resetSeries() {
        allSeries = emptyList()
        categorizedSeries = emptyMap()
        loadInitialData()
    }

    fun closeSearch() {
        uiStateHolder.value = uiStateHolder.value.copy(
            showSearch = false,
            searchQuery = "",
            searchResults = emptyList(),
            isSearching = false,
            searchError = null
        )
    }

    /**
     * Clears only the saved scroll position. The selected category and series stay.
     */
    fun resetSelection() {
        uiStateHolder.value = uiStateHolder.value.copy(scrollPosition = null)
    }

    fun saveScrollPosition(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) {
        uiStateHolder.value = uiStateHolder.value.copy(
            scrollPosition = ScrollPosition(
                index = firstVisibleItemIndex,
                offset = firstVisibleItemScrollOffset
            )
        )
    }

    /**
     * Missing series and lookup errors are ignored silently. The toggle itself runs in its own
     * coroutine and reports its errors through the error state.
     */
    fun toggleFavoriteById(seriesId: Int, userKey: String) {
        viewModelScope.launch {
            try {
                // Precisamos buscar a série pelo ID primeiro
                val series = findSeriesById(seriesId)
                if (series != null) {
                    toggleFavorite(series, userKey)
                }
            } catch (e: Exception) {
                // Falhas ao alternar favorito são ignoradas
            }
        }
    }

    /** The favourites key of the active account (the temporary key without one). */
    suspend fun currentUserKey(): String =
        accountsStore.getActiveAccount()?.let { FavoritesHelper.generateUserKey(it) } ?: FavoritesHelper.getTemporaryUserKey()

    /**
     * RECENTLY_ADDED_CATEGORY_ID is public, so other code can recognise the pseudo category.
     * PAGE_SIZE sets both the first page and each further page.
     */
    companion object {
        private const val TAG = "SeriesViewModel"
        private const val PAGE_SIZE = 20
        const val RECENTLY_ADDED_CATEGORY_ID = "__recently_added__"
        private const val MAX_SEARCH_RESULTS = 50
    }

}
