/*
 * Drives the post-login loading screen: on creation it starts device provisioning, a deadline
 * watch and the catalogue sync, all in viewModelScope. Sync progress from XtreamCatalogSyncManager
 * passes through showProgress into step items kept in one MutableStateFlow, which the screen reads
 * via getUiState. Provisioning can change the selected account and then restart the load through
 * resetUiState, which cancels the running load job first. startedAtMs lives in SavedStateHandle,
 * so the 90-second deadline counts from the first start rather than from each recreation.
 */
package com.torbevio.cbplayer.feature.postloginloading

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.AuthRepository
import app.ui.BrandingRepository
import app.ui.CrashDetectionStore
import app.ui.DeviceCapabilityDetector
import app.ui.DeviceProvisionService
import app.ui.LiveCatalogStore
import app.ui.LoadingState
import app.ui.MacAddressUtil
import app.ui.NotificationRepository
import app.ui.SyncProgress
import coil.ImageLoader
import kotlinx.coroutines.flow.first
import app.ui.PlayerSettingsStore
import app.ui.PostLoginLoadingState
import app.ui.PostLoginStep
import app.ui.SectionLayout
import app.ui.SeriesCatalogStore
import app.ui.StepItem
import app.ui.TmdbRepository
import app.ui.VodCatalogStore
import app.ui.XtreamCatalogMetaStore
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamRepository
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
import kotlinx.coroutines.withTimeoutOrNull

@HiltViewModel
class PostLoginLoadingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val tmdbRepository: TmdbRepository,
    private val brandingRepository: BrandingRepository,
    private val xtreamRepository: XtreamRepository,
    private val liveCatalogStore: LiveCatalogStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val xtreamCatalogMetaStore: XtreamCatalogMetaStore,
    private val crashDetectionStore: CrashDetectionStore,
    private val deviceCapabilityDetector: DeviceCapabilityDetector,
    private val playerSettingsStore: PlayerSettingsStore,
    private val accountsStore: AccountsStore,
    private val notificationRepository: NotificationRepository,
    private val macAddressUtil: MacAddressUtil,
    private val deviceProvisionService: DeviceProvisionService,
    private val authRepository: AuthRepository,
    private val panelImageLoader: ImageLoader,
) : ViewModel() {

    /**
     * Single holder of screen state; every writer replaces the whole value with a copy, so the
     * last write from any coroutine wins.
     */
    private val uiStateFlow = MutableStateFlow(PostLoginLoadingState())

    private val uiState: StateFlow<PostLoginLoadingState> = uiStateFlow.asStateFlow()

    private var loadJob: Job? = null

    private var timeoutJob: Job? = null
    /**
     * Read from the navigation arguments and false when absent; it only affects the first sync,
     * because the fallback retry always forces a refresh.
     */
    private val forceRefresh: Boolean = savedStateHandle["forceRefresh"] ?: false
    private val timeoutMs: Long = 90_000L
    /**
     * The first creation stores the current time, and a restored instance reads it back. Example:
     * recreated 30 000 ms after the first start, checkTimeout finds 60 000 ms remaining.
     */
    private val startedAtMs: Long = savedStateHandle[STARTED_AT_KEY] ?: System.currentTimeMillis().also {
        savedStateHandle[STARTED_AT_KEY] = it
    }

    @Volatile
    private var ready: Boolean = false

    /**
     * Positional arguments: three zero counters, then the live, movies and series sync flags, all
     * false.
     */
    @Volatile
    private var loadingState: LoadingState = LoadingState(0, 0, 0, false, false, false)

    /**
     * Provisioning and the dashboard check run as their own coroutines, so neither holds up
     * checkTimeout and startLoading.
     */
    init {
        viewModelScope.launch {
            provisionDevice()
        }

        viewModelScope.launch {
            openDashboard()
        }
        checkTimeout()
        startLoading()
    }

    /**
     * Every failure ends quietly: a blank device id, no reply within 2500 ms, a null body or an
     * unsuccessful body all leave the state as it is, and exceptions are swallowed.
     */
    private suspend fun provisionDevice() {
        try {
            val deviceId = macAddressUtil.getAddress()
            if (deviceId.isBlank()) return

            val response =
                withTimeoutOrNull(2500L) {
                    deviceProvisionService.provision(deviceId)
                } ?: return

            val body = response.body()

            if (body == null || !body.isSuccess) return

            // With no accounts offered, the load restarts with whatever account is already stored.
            if (!body.hasAccounts || body.items.isEmpty()) {
                resetUiState()
                return
            }

            val currentKey = withContext(Dispatchers.IO) {
                accountsStore.currentKey()
            }

            // The stored key is kept if any offered item builds the same key; otherwise the first
            // item's key is chosen. Example: the stored key matches the third item and stays; it
            // matches none and the first item's key is used.
            val firstEntry = body.items.first()
            val found = currentKey != null && body.items.any {
                AccountsStore.buildKey(it.primary(), it.secondary()) == currentKey
            }
            val keyToUse = if (found) {
                currentKey
            } else {
                AccountsStore.buildKey(firstEntry.primary(), firstEntry.secondary())
            }

            // The device id, the whole response and the chosen key are persisted together on an IO
            // thread.
            withContext(Dispatchers.IO) {
                accountsStore.select(deviceId, body, keyToUse)
            }

            // The stored account is no longer offered by the provisioning response.
            if (currentKey != null && !found) {
                resetUiState()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Only the notification is cleared; steps, flags and message stay.
     */
    fun dismissNotification() {
        uiStateFlow.value = uiStateFlow.value.copy(notification = null)
    }

    fun getPanelImageLoader(): ImageLoader = panelImageLoader

    fun getUiState(): StateFlow<PostLoginLoadingState> = uiState

    companion object {
        private const val STARTED_AT_KEY = "post_login_loading_started_at_ms"
    }

    /**
     * Restarts the whole load and cancels the previous job. The deadline is not rearmed, because
     * startLoading does not call checkTimeout.
     */
    fun retry() {
        startLoading()
    }

    /**
     * Sections appear in a fixed order (live, movies, series), each only when its layout flag is
     * on, and the finishing item is always last. Example: live on, movies off, series on, 120
     * channels gives three items, with live done and showing "120 canais".
     */
    private fun buildSteps(
        active: PostLoginStep,
        liveChannels: Int,
        movies: Int,
        series: Int,
        preparingUse: Int,
        preparingUseDone: Boolean,
        flags: SectionLayout = xtreamCatalogSyncManager.sectionLayout()
    ): List<StepItem> {
        val steps = mutableListOf<StepItem>()

        if (flags.isSectionLive) {
            steps += StepItem(
                step = PostLoginStep.LIVE_TV,
                title = "TV ao vivo",
                subtitle = "$liveChannels canais",
                isDone = liveChannels > 0,
                isActive = active == PostLoginStep.LIVE_TV
            )
        }

        if (flags.isSectionMovies) {
            steps += StepItem(
                step = PostLoginStep.MOVIES,
                title = "Filmes",
                subtitle = "$movies itens",
                isDone = movies > 0,
                isActive = active == PostLoginStep.MOVIES
            )
        }

        if (flags.isSectionSeries) {
            steps += StepItem(
                step = PostLoginStep.SERIES,
                title = "Séries",
                subtitle = "$series itens",
                isDone = series > 0,
                isActive = active == PostLoginStep.SERIES
            )
        }

        steps += StepItem(
            step = PostLoginStep.PREPARING_USE,
            title = "Finalizando",
            subtitle = "",
            isDone = preparingUseDone,
            isActive = active == PostLoginStep.PREPARING_USE
        )

        return steps
    }


    /**
     * Returns the first enabled section whose count is still zero, else the finishing step.
     * Example: live 500 and movies 0 with movies enabled gives MOVIES; with movies disabled and
     * series 0 it gives SERIES.
     */
    private fun resolveActiveStep(
        liveChannels: Int,
        movies: Int,
        series: Int,
        preparingUseDone: Boolean,
        flags: SectionLayout = xtreamCatalogSyncManager.sectionLayout()
    ): PostLoginStep {
        if (flags.isSectionLive && liveChannels <= 0) return PostLoginStep.LIVE_TV
        if (flags.isSectionMovies && movies <= 0) return PostLoginStep.MOVIES
        if (flags.isSectionSeries && series <= 0) return PostLoginStep.SERIES

        return PostLoginStep.PREPARING_USE
    }

    /**
     * Cancels the running load before restarting; an exception from the ready read is ignored so
     * the restart still happens.
     */
    private suspend fun resetUiState() {
        loadJob?.cancel()
        try {
            withContext(Dispatchers.IO) {
                awaitRepositoryReady()
            }
        } catch (e: Exception) {
        }
        // The notification is cleared and the load starts again, for the account now active.
        uiStateFlow.value = uiStateFlow.value.copy(notification = null)
        startLoading()
    }

    /**
     * Null for null, blank, non-numeric or non-positive text. Example: " 42 " trims to 42, which
     * is below 10^12 and becomes 42 000; 2 000 000 000 000 is returned unchanged.
     */
    private fun parseStartedAt(raw: String?): Long? {
        if (raw.isNullOrBlank()) return null
        val normalized = raw.trim()
        val numeric = normalized.toLongOrNull() ?: return null
        if (numeric <= 0L) return null
        // Values below 10^12 are taken as seconds and converted to milliseconds.
        return if (numeric < 1_000_000_000_000L) numeric * 1000L else numeric
    }

    /**
     * If the deadline has passed, the flag is set at once; otherwise one coroutine waits out the
     * remainder. Example: 100 000 ms elapsed gives -10 000, so timedOut is set now. A completed or
     * failed load is never marked as timed out.
     */
    private fun checkTimeout() {
        timeoutJob?.cancel()
        val elapsed = System.currentTimeMillis() - startedAtMs
        val remaining = timeoutMs - elapsed
        if (remaining <= 0L) {
            if (!uiStateFlow.value.isCompleted && !uiStateFlow.value.hasError) {
                uiStateFlow.value = uiStateFlow.value.copy(timedOut = true)
            }
            return
        }

        timeoutJob = viewModelScope.launch {
            delay(remaining)
            if (!uiStateFlow.value.isCompleted && !uiStateFlow.value.hasError) {
                uiStateFlow.value = uiStateFlow.value.copy(timedOut = true)
            }
        }
    }

    /**
     * Returns the current snapshot of ready; it does not suspend until the value changes.
     */
    private suspend fun awaitRepositoryReady(): Boolean {
        return withContext(Dispatchers.IO) {
            this@PostLoginLoadingViewModel.ready
        }
    }


    /**
     * Counters go back to zero while the three sync flags from the last progress are carried over.
     */
    private fun startLoading() {
        loadJob?.cancel()
        ready = false

        loadingState = LoadingState(
            categoriesLoaded = 0,
            liveChannelsLoaded = 0,
            moviesLoaded = 0,
            liveSynced = loadingState.liveSynced,
            moviesSynced = loadingState.moviesSynced,
            seriesSynced = loadingState.seriesSynced
        )

        val initialSteps = buildSteps(
            active = PostLoginStep.LIVE_TV,
            liveChannels = 0,
            movies = 0,
            series = 0,
            preparingUse = 0,
            preparingUseDone = false
        )

        // Only username, password, steps and isLoading are carried; every other field returns to
        // the PostLoginLoadingState defaults.
        uiStateFlow.value = PostLoginLoadingState(
            username = uiStateFlow.value.username,
            password = uiStateFlow.value.password,
            steps = initialSteps,
            isLoading = uiStateFlow.value.isLoading
        )

        // If this job is cancelled, the assignment never runs and ready stays false.
        loadJob = viewModelScope.launch {
            ready = loadCatalogs()
        }

        viewModelScope.launch {
            awaitRepositoryReady()
        }
    }

    /**
     * Same snapshot read of ready as awaitRepositoryReady.
     */
    private suspend fun awaitCatalogsReady(): Boolean {
        return withContext(Dispatchers.IO) {
            this@PostLoginLoadingViewModel.ready
        }
    }
    /**
     * Syncs the active account's catalogue (in full with forceRefresh), showing each section's count
     * in the step list; when it fails, once more with another stored account. Completed or failed
     * ends the load.
     */
    private suspend fun loadCatalogs(): Boolean {
        // The collector updates the steps while the sync runs.
        val progressJob = viewModelScope.launch {
            xtreamCatalogSyncManager.progress.collect { showProgress(it, preparingUseDone = false) }
        }
        try {
            var synced = xtreamCatalogSyncManager.syncActiveAccount(forceRefresh)
            // A fallback account is tried only after the first sync fails, and the second sync
            // always forces a full refresh.
            if (!synced && tryFallbackAccount()) {
                synced = xtreamCatalogSyncManager.syncActiveAccount(true)
            }
            // Stopped before the final showProgress, so a late progress emission cannot overwrite
            // the finished step list.
            progressJob.cancel()
            if (synced) {
                showProgress(xtreamCatalogSyncManager.progress.value, preparingUseDone = true)
                uiStateFlow.value = uiStateFlow.value.copy(isLoading = false, isCompleted = true, message = null)
            } else {
                // A message already set, for example by tryFallbackAccount, takes precedence over
                // the generic error text.
                uiStateFlow.value = uiStateFlow.value.copy(
                    isLoading = false, hasError = true,
                    message = uiStateFlow.value.message ?: "Não foi possível carregar o conteúdo. Tente novamente."
                )
            }
            return synced
        } finally {
            // Also stops the collector when the sync throws or the load job is cancelled.
            progressJob.cancel()
        }
    }

    /**
     * The series count goes only into the step list, not into loadingState. isLoading stays true
     * until preparingUseDone is passed as true.
     */
    private fun showProgress(progress: SyncProgress, preparingUseDone: Boolean) {
        loadingState = loadingState.copy(
            liveChannelsLoaded = progress.liveChannels,
            moviesLoaded = progress.movies,
            liveSynced = progress.liveSynced,
            moviesSynced = progress.moviesSynced,
            seriesSynced = progress.seriesSynced
        )
        val active = resolveActiveStep(progress.liveChannels, progress.movies, progress.series, preparingUseDone)
        uiStateFlow.value = uiStateFlow.value.copy(
            steps = buildSteps(active, progress.liveChannels, progress.movies, progress.series, 0, preparingUseDone),
            isLoading = !preparingUseDone
        )
    }

    /** Makes the first stored account other than the active one active; false when there is none. */
    private suspend fun tryFallbackAccount(): Boolean {
        try {
            val accounts = accountsStore.accounts.first()
            val account = accountsStore.getActiveAccount()
            if (accounts.isEmpty()) return false
            // With a single stored account there is no alternative, so the connection message is
            // shown instead.
            if (accounts.size == 1) {
                uiStateFlow.value = uiStateFlow.value.copy(message = "Não foi possível conectar aos servidores. Verifique sua conexão.")
                return false
            }
            // When no account is active, the first stored account is chosen.
            val fallback = accounts.firstOrNull { it.id != account?.id }
            if (fallback == null) {
                uiStateFlow.value = uiStateFlow.value.copy(message = "Todas as contas falharam ao conectar.")
                return false
            }
            // The new active id is written to the DataStore, so the next syncActiveAccount call
            // picks it up.
            accountsStore.dataStore.updateData { it.toBuilder().setActiveAccountId(fallback.id).build() }
            uiStateFlow.value = uiStateFlow.value.copy(message = "Tentando conta alternativa...", isLoading = true)
            return true
        } catch (e: Exception) {
            uiStateFlow.value = uiStateFlow.value.copy(message = "Erro ao alternar contas.")
            return false
        }
    }

    /**
     * Reads the ready snapshot once while it is false; the returned value is not used and
     * exceptions are ignored.
     */
    private suspend fun openDashboard() {
        try {
            if (!ready) {
                awaitCatalogsReady()
            }
        } catch (e: Exception) {
        }
    }

}
