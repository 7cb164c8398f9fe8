package com.torbevio.cbplayer.feature.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.CatalogStore
import app.ui.CategoryNameFilter
import app.ui.LiveCatalogStore
import app.ui.MovieItem
import app.ui.PlayerSettingsStore
import app.ui.SeriesCatalogStore
import app.ui.SettingsState
import app.ui.VodCatalogStore
import app.ui.XtreamContentRepository
import com.torbevio.cbplayer.feature.dashboard.toItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * What the kids dashboard shows: only the channels, movies and series of the kids-mode categories, as
 * the dashboard opens them (a channel typed "live" with its catalogue channel as source).
 */
data class KidsDashboardState(
    val channels: List<MovieItem> = emptyList(),
    val movies: List<MovieItem> = emptyList(),
    val series: List<MovieItem> = emptyList(),
    val exitPinRequired: Boolean = true,
    val pinError: Boolean = false,
    val exited: Boolean = false
)

@HiltViewModel
class KidsDashboardViewModel @Inject constructor(
    private val playerSettingsStore: PlayerSettingsStore,
    private val liveCatalogStore: LiveCatalogStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val xtreamContentRepository: XtreamContentRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(KidsDashboardState())
    val uiState: StateFlow<KidsDashboardState> = _uiState

    init {
        refresh()
    }

    /** Reads the kids-mode categories and the catalogue again. */
    fun refresh() {
        viewModelScope.launch {
            val settings = playerSettingsStore.load()
            liveCatalogStore.load()
            vodCatalogStore.load()
            seriesCatalogStore.load()
            val live = settings.allowedKidsLiveCategoryIdsList.toSet()
            // Adult categories never stay allowed in kids mode.
            val vod = settings.allowedKidsVodCategoryIdsList.toSet() - adultIds(vodCatalogStore)
            val series = settings.allowedKidsSeriesCategoryIdsList.toSet() - adultIds(seriesCatalogStore)
            _uiState.value = _uiState.value.copy(
                channels = liveCatalogStore.channels.value.filter { it.categoryId in live }.map { it.toItem() },
                movies = vodCatalogStore.movies.value.filter { it.categoryId in vod }.map(xtreamContentRepository::movieItem),
                series = seriesCatalogStore.series.value.filter { it.categoryId in series }.map(xtreamContentRepository::seriesItem),
                exitPinRequired = !settings.kidsExitPinDisabled
            )
        }
    }

    private fun adultIds(store: CatalogStore<*>) = store.categories.value.filter { CategoryNameFilter.matches(it.name) }.map { it.id }.toSet()

    /** Leaves kids mode when no PIN is asked for or [pin] is the kids PIN; else says the PIN was wrong. */
    fun exitKidsMode(pin: String?) {
        viewModelScope.launch {
            val settings = playerSettingsStore.load()
            val kidsPin = settings.kidsPin.ifBlank { SettingsState.DEFAULT_PIN }
            if (!settings.kidsExitPinDisabled && pin != kidsPin) {
                _uiState.value = _uiState.value.copy(pinError = true)
                return@launch
            }
            playerSettingsStore.setKidsModeEnabled(false)
            _uiState.value = _uiState.value.copy(pinError = false, exited = true)
        }
    }

    fun clearPinError() {
        _uiState.value = _uiState.value.copy(pinError = false)
    }
}
