package com.torbevio.cbplayer.feature.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.BrandingInfo
import app.ui.BrandingRepository
import app.ui.ContentLoadCoroutine
import app.ui.DashboardTaskContinuation
import app.ui.DeviceCapabilityDetector
import app.ui.LiveCatalogStore
import app.ui.MacAddressUtil
import app.ui.MediaItem
import app.ui.MovieItem
import app.ui.NotificationData
import app.ui.NotificationRepository
import app.ui.PanelApiClient
import app.ui.PanelSnapshotStore
import app.ui.PlaybackHistoryStore
import app.ui.PlayerSettingsStore
import app.ui.ProvisionResponse
import app.ui.RecentChannel
import app.ui.ScreenUiState
import app.ui.SectionLayout
import app.ui.SeriesCatalogStore
import app.ui.TmdbRepository
import app.ui.VodCatalogStore
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamContentRepository
import coil.ImageLoader
import com.google.gson.Gson
import com.torbevio.cbplayer.core.favorites.FavoritesMigrationService
import com.torbevio.cbplayer.core.favorites.OldAccountInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home screen: the sections the flags allow, the trending row matched from TMDB to the catalogue,
 * continue watching and recent channels of the active account, and the panel's notifications. While
 * it lives it checks the device's security (every 30 s) and its MAC provisioning (every 10 min).
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    val playerSettingsStore: PlayerSettingsStore,
    val tmdbRepository: TmdbRepository,
    val xtreamContentRepository: XtreamContentRepository,
    val panelSnapshotStore: PanelSnapshotStore,
    val macAddressUtil: MacAddressUtil,
    val notificationRepository: NotificationRepository,
    val accountsStore: AccountsStore,
    val brandingRepository: BrandingRepository,
    val deviceCapabilityDetector: DeviceCapabilityDetector,
    val panelImageLoader: ImageLoader,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val playbackHistoryStore: PlaybackHistoryStore,
    private val favoritesMigrationService: FavoritesMigrationService,
    private val liveCatalogStore: LiveCatalogStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore
) : ViewModel() {
    internal val _uiState = MutableStateFlow(ScreenUiState())
    val uiState: StateFlow<ScreenUiState> = _uiState.asStateFlow()

    internal val _securityBlocked = MutableStateFlow(false)

    /** The security check failed or the panel reported an issue: the app must leave for security_blocked. */
    val securityBlocked: StateFlow<Boolean> = _securityBlocked

    internal val _isRefreshingNotifications = MutableStateFlow(false)
    val isRefreshingNotifications: StateFlow<Boolean> = _isRefreshingNotifications

    private val _provisionRevoked = MutableStateFlow(false)

    /** The panel no longer provisions this device's account: it was removed and the app starts over. */
    val provisionRevoked: StateFlow<Boolean> = _provisionRevoked

    private val _kidsModeActivated = MutableStateFlow(false)

    /** Kids mode was turned on here and stored: the kids dashboard takes the dashboard's place. */
    val kidsModeActivated: StateFlow<Boolean> = _kidsModeActivated

    private var backgroundStarted = false
    private var imageJob: Job? = null
    private var rebuildJob: Job? = null
    private var migrationInfo: OldAccountInfo? = null

    /** Loads the rows (again, on each return to the dashboard); the first call also starts the background work. */
    fun start() {
        // A refusal of the kids tile is not shown again on the way back (from Settings, say).
        _uiState.value = _uiState.value.copy(kidsModeMessage = null)
        viewModelScope.launch { loadDashboard() }
        if (backgroundStarted) return
        backgroundStarted = true
        viewModelScope.launch { DashboardTaskContinuation(this@DashboardViewModel, 0).run() }
        viewModelScope.launch { DashboardTaskContinuation(this@DashboardViewModel, 1).run() }
        viewModelScope.launch { DashboardTaskContinuation(this@DashboardViewModel, 11).run() }
        viewModelScope.launch { refreshNotifications(openUnread = true) }
        viewModelScope.launch {
            xtreamCatalogSyncManager.panelSecurityIssuePrimaryFlow.collect { if (it != null) _securityBlocked.value = true }
        }
        viewModelScope.launch { observeHistory() }
        viewModelScope.launch { offerFavoritesMigration() }
    }

    /**
     * The dashboard's load: the sections per the flags (from the cached catalogue), trending unless
     * kids mode or the panel's tier skips it, then the content checked on the server. It is ResumableTask's variant 1, which stays out of the build with
     * that file's player cases; its BrandingInfo.enabledFlag() check is left out (no branding has it).
     */
    private suspend fun loadDashboard() {
        var skipTrending = false
        try { skipTrending = playerSettingsStore.isKidsModeEnabled() } catch (_: Exception) {}
        val branding: BrandingInfo? = try { brandingRepository.load() } catch (_: Exception) { null }
        branding?.let { showBranding(it) }
        if (branding != null) {
            val newSections = resolveSectionFlags(branding)
            if (_uiState.value.sections != newSections) _uiState.value = _uiState.value.copy(sections = newSections)
        }
        loadSections()
        val tier = branding?.tier.orEmpty()
        if (tier.equals("lite", ignoreCase = true)) skipTrending = true
        val isEssence = tier.equals("essence", ignoreCase = true)
        val isUni = tier.equals("uni", ignoreCase = true)
        if (!skipTrending && !isEssence && !isUni) {
            loadTrendingFromCache()
            try {
                val hasProto = withContext(Dispatchers.IO) { DashboardTaskContinuation(this@DashboardViewModel, 2).run() } as Boolean
                if (hasProto) loadTrendingFromCache()
            } catch (_: Exception) {}
            loadTrendingFromProtoIfNeeded()
        }
        delay(600L)
        loadContent()
    }

    private suspend fun showBranding(branding: BrandingInfo) {
        panelSnapshotStore.save(branding)
        val state = _uiState.value
        _uiState.value = state.copy(
            appName = branding.appName,
            imageUrl = branding.backgroundUrl,
            key = if (state.imageUrl != branding.backgroundUrl) state.key + 1 else state.key
        )
    }

    /** The sections of the active account's server when it turns one off, else the branding's. */
    suspend fun resolveSectionFlags(branding: BrandingInfo): SectionLayout {
        val serverUrl = accountsStore.getActiveAccount()?.serverUrl?.trimEnd('/')
        val server = branding.xtreamServers.firstOrNull { it.url.trimEnd('/') == serverUrl }
        val layout = if (server != null && !(server.isSectionLive && server.isSectionMovies && server.isSectionSeries)) {
            SectionLayout(server.isSectionLive, server.isSectionMovies, server.isSectionSeries)
        } else {
            SectionLayout(branding.isSectionLive, branding.isSectionMovies, branding.isSectionSeries)
        }
        xtreamCatalogSyncManager.updateSectionVisibility(layout)
        return layout
    }

    /** Checks the account on its server (ContentLoadCoroutine), then reads each section again. */
    suspend fun loadContent() {
        ContentLoadCoroutine(this).run()
        loadSections()
    }

    /** Each section the flags allow, from the cached catalogue (tasks 6, 7 and 8). */
    private suspend fun loadSections() {
        val sections = _uiState.value.sections
        if (sections.isSectionLive) DashboardTaskContinuation(this, 6).run()
        if (sections.isSectionMovies) DashboardTaskContinuation(this, 7).run()
        if (sections.isSectionSeries) DashboardTaskContinuation(this, 8).run()
    }

    /** "Tentar novamente" after a failed load. */
    fun retry() {
        _uiState.value = _uiState.value.copy(retryCount = _uiState.value.retryCount + 1)
        viewModelScope.launch { loadContent() }
    }

    fun loadTrendingFromCache() {
        val items = tmdbRepository.cachedTrending().mapNotNull { it.toMovieItem() }
        if (items.isNotEmpty()) _uiState.value = _uiState.value.copy(trendingItems = items)
    }

    /** Without trending shown, the stored lists (when valid) or a new sync. */
    suspend fun loadTrendingFromProtoIfNeeded() {
        if (_uiState.value.trendingItems.isEmpty()) DashboardTaskContinuation(this, 10).run()
    }

    /** Fetches TMDB's trending lists again and matches them (task 12), once at a time. */
    fun rebuildTrendingIfNeeded(reason: String) {
        if (rebuildJob?.isActive == true) return
        rebuildJob = viewModelScope.launch {
            val matched = withContext(Dispatchers.IO) { DashboardTaskContinuation(this@DashboardViewModel, 12).run() } as Boolean
            if (matched) loadTrendingFromCache()
        }
    }

    /** Loads the logos of the trending titles shown, one after the other. */
    fun enrichTrendingImagesInBackground() {
        imageJob?.cancel()
        imageJob = viewModelScope.launch {
            for (item in _uiState.value.trendingItems) if (item.logoPath == null) replaceTrending(tmdbRepository.loadLogo(item))
        }
    }

    /** The selected trending title gets its logo, if it has none yet. */
    fun ensureTrendingItemLogoLoaded(item: MovieItem) {
        if (item.logoPath != null) return
        viewModelScope.launch { replaceTrending(tmdbRepository.loadLogo(item)) }
    }

    private fun replaceTrending(item: MovieItem) {
        val items = _uiState.value.trendingItems
        _uiState.value = _uiState.value.copy(trendingItems = items.map { if (it.id == item.id && it.mediaType == item.mediaType) item else it })
    }

    /** Leaving the dashboard stops the artwork it was loading; start() loads it again on the way back. */
    fun pauseDashboardWebView() {
        imageJob?.cancel()
    }

    private fun MediaItem.toMovieItem(): MovieItem? {
        val catalogId = match ?: return null
        val source: Any? = if (type == "tv") seriesCatalogStore.series.value.firstOrNull { it.id == catalogId }
        else vodCatalogStore.movies.value.firstOrNull { it.id == catalogId }
        return MovieItem(
            catalogId, title, originalTitle, overview, posterUrl, backdropUrl, releaseYear?.toString(), null, rating,
            if (type == "tv") "tv" else "movie", source
        )
    }

    /**
     * Asks the panel whether it still provisions this device's account; when the panel answers that it
     * does not, the account is removed and the app starts over. No answer changes nothing.
     */
    suspend fun verifyMacProvisionOrRevoke() {
        val account = accountsStore.getActiveAccount() ?: return
        if (!account.provisioned) return
        val json = PanelApiClient.fetchDeviceProvision(macAddressUtil.getMacAddress()) ?: return
        val answer = try { Gson().fromJson(json, ProvisionResponse::class.java) } catch (e: Exception) { null } ?: return
        if (!answer.success) return
        val provisioned = answer.found && answer.accounts.any { AccountsStore.buildAccountId(it.username, it.serverUrl) == account.id }
        if (!provisioned) {
            accountsStore.removeAccount(account.id)
            _provisionRevoked.value = true
        }
    }

    /** Fetches the panel's notifications (task 13); [openUnread] opens the newest one not read yet, while notifications are on. */
    private suspend fun refreshNotifications(openUnread: Boolean) {
        DashboardTaskContinuation(this, 13).run()
        val list = notificationRepository.notifications.value
        val unread = list.filterNot(notificationRepository::isRead)
        val open = if (openUnread) unread.firstOrNull()?.takeUnless { playerSettingsStore.load().notificationsDisabled } else list.firstOrNull()
        _uiState.value = _uiState.value.copy(notification = open ?: _uiState.value.notification, unreadNotifications = unread.size)
    }

    /** The notifications button: fetches them again and opens the newest. */
    fun openNotifications() {
        viewModelScope.launch { refreshNotifications(openUnread = false) }
    }

    fun dismissNotification(notification: NotificationData) {
        notificationRepository.markRead(notification)
        val unread = notificationRepository.notifications.value.filterNot(notificationRepository::isRead)
        _uiState.value = _uiState.value.copy(notification = null, unreadNotifications = unread.size)
    }

    /**
     * Continue watching (movies and episodes left halfway) and recent channels of the active account,
     * whose history the player keeps under the account's id.
     */
    private suspend fun observeHistory() {
        val account = accountsStore.getActiveAccount() ?: return
        liveCatalogStore.load()
        playbackHistoryStore.entries(account.id).collect { entries ->
            val channels = liveCatalogStore.channels.value.associateBy { it.streamId }
            _uiState.value = _uiState.value.copy(
                continueWatching = entries.filter { it.type != "live" && !it.completed && it.positionMs > 0 },
                recentChannels = entries.filter { it.type == "live" }.mapNotNull { e -> channels[e.seriesKey]?.let { RecentChannel(it, e) } }
            )
        }
    }

    /**
     * The panel's backup of the same user under another account (FavoritesMigrationService), unless
     * the user refused it: the dialog offers to bring its favourites.
     */
    private suspend fun offerFavoritesMigration() {
        val info = favoritesMigrationService.checkMigration() ?: return
        migrationInfo = info
        _uiState.value = _uiState.value.copy(migrationFavoritesCount = info.favoritesCount)
    }

    /** Brings the old account's favourites to the active one. */
    fun migrateFromOldAccount() {
        val info = migrationInfo ?: return
        closeMigrationDialog()
        viewModelScope.launch { favoritesMigrationService.migrateFromOldAccount(info) }
    }

    /** Refuses the migration; it is not offered again for these two accounts. */
    fun dismissMigrationDialog() {
        val info = migrationInfo ?: return
        closeMigrationDialog()
        viewModelScope.launch { favoritesMigrationService.refuseMigration(info) }
    }

    private fun closeMigrationDialog() {
        migrationInfo = null
        _uiState.value = _uiState.value.copy(migrationFavoritesCount = 0)
    }

    /**
     * Turns kids mode on and reloads the dashboard under it (no trending row in kids mode); refused,
     * as in Settings, while no kids category is chosen.
     */
    fun activateKidsModeWithRefresh() {
        viewModelScope.launch {
            val settings = playerSettingsStore.load()
            if (settings.allowedKidsVodCategoryIdsCount == 0 && settings.allowedKidsSeriesCategoryIdsCount == 0 && settings.allowedKidsLiveCategoryIdsCount == 0) {
                _uiState.value = _uiState.value.copy(kidsModeMessage = "Configure pelo menos uma categoria em 'Configurar Modo Kids' antes de ativar.")
                return@launch
            }
            playerSettingsStore.setKidsModeEnabled(true)
            _kidsModeActivated.value = true
            _uiState.value = _uiState.value.copy(trendingItems = emptyList(), kidsModeMessage = null)
            loadDashboard()
        }
    }
}
