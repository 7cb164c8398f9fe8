package com.torbevio.cbplayer.feature.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.LiveCatalogStore
import app.ui.SectionLayout
import app.ui.SeriesCatalogStore
import app.ui.VodCatalogStore
import app.ui.XtreamCatalogSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the home screen shows: the sections of the layout and how many items each has. */
data class DashboardUiState(
    val sections: SectionLayout = SectionLayout(),
    val liveCount: Int = 0,
    val moviesCount: Int = 0,
    val seriesCount: Int = 0
)

/** The home screen: the catalogue sections per the section flags. */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val liveCatalogStore: LiveCatalogStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore
) : ViewModel() {
    private val _uiState = MutableStateFlow(DashboardUiState())
    val uiState: StateFlow<DashboardUiState> = _uiState.asStateFlow()

    init {
        start()
    }

    fun start() {
        viewModelScope.launch {
            xtreamCatalogSyncManager.preWarmAllCaches()
            _uiState.value = DashboardUiState(
                xtreamCatalogSyncManager.sectionLayout(),
                liveCatalogStore.channels.value.size,
                vodCatalogStore.movies.value.size,
                seriesCatalogStore.series.value.size
            )
        }
    }

    internal val _securityBlocked = MutableStateFlow(false)

    /** The security check failed or the panel reported an issue: the app must leave for security_blocked. */
    val securityBlocked: StateFlow<Boolean> = _securityBlocked
}
