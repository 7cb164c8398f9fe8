/*
 * Holds suspend extension-function bodies for SettingsViewModel and SeriesViewModel, plus two
 * private helpers. The settings functions read the active account, remote settings, login results
 * and catalog stores, then publish what they find by replacing _uiState.value with a copy. Each
 * path through loadSettings and switchAccount ends by clearing its busy flag (isLoading or
 * isSwitchingAccount). The series functions build favourites and start TMDB enrichment in a
 * caller-supplied scope.
 */
package app.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The settings bodies are SettingsViewModel's: it calls them with(SettingsViewModelCoroutine).
internal object SettingsViewModelCoroutine {

    /**
     * snapshotFlow emits the current value and then each later value that differs by equality.
     * collect suspends until the caller's coroutine is cancelled, and `this` here is the
     * collecting CoroutineScope.
     */
    private suspend fun CoroutineScope.collectStateChanges(state: State<*>, sink: StateChangeSink) {
        snapshotFlow { state.value }.collect { value -> sink.onChange(value, this) }
    }

    /**
     * Any exception from the stores or the fetch is caught below. In that case only isLoading and
     * errorMessage change, and the earlier UI fields are kept.
     */
    internal suspend fun SettingsViewModel.loadSettings() {
        try {
            val session = accountsStore.getActiveAccount()
            val account = accountsStore.getActiveAccount()
            val settings = remoteSettingsRepository.fetch()

            val serverUrl = account?.serverUrl
            val serverName = account?.name

            val server = settings.servers.firstOrNull { candidate ->
                serverUrl != null && candidate.url.trimEnd('/') == serverUrl.trimEnd('/')
            }

            // Per-server flags only apply when the server disables at least one section.
            val (liveEnabled, moviesEnabled, seriesEnabled) =
                if (server != null && (!server.liveEnabled || !server.moviesEnabled || !server.seriesEnabled)) {
                    Triple(server.liveEnabled, server.moviesEnabled, server.seriesEnabled)
                } else {
                    // Also reached when the matched server enables all three sections. Then the
                    // global flags decide, so a server with all three true still hides movies if
                    // settings.moviesEnabled is false.
                    Triple(settings.liveEnabled, settings.moviesEnabled, settings.seriesEnabled)
                }

            // One copy updates every field at once, so observers never see a half-filled state.
            // supportContact falls back to adminContact and then to the fixed text.
            // referralEnabled is true only for a non-null, non-empty referralUrl.
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                appName = settings.appName,
                username = session?.username ?: "",
                serverUrl = serverUrl ?: "",
                serverName = serverName ?: "",
                appVersion = settings.appVersion,
                supportContact = settings.supportContact
                    ?: settings.adminContact
                    ?: "Entre em contato pelo painel administrativo",
                contactDetails = settings.contactDetails ?: "",
                showContactButton = settings.showContactButton,
                contactButtonText = settings.contactButtonText ?: "",
                showExtraLink = settings.showExtraLink,
                extraLinkUrl = settings.extraLinkUrl ?: "",
                footerText = settings.footerText ?: "",
                featureFlags = settings.featureFlags,
                termsUrl = settings.termsUrl ?: "",
                privacyUrl = settings.privacyUrl ?: "",
                referralUrl = settings.referralUrl ?: "",
                referralEnabled = !settings.referralUrl.isNullOrEmpty(),
                sportsScheduleEnabled = settings.sportsScheduleEnabled,
                liveEnabled = liveEnabled,
                moviesEnabled = moviesEnabled,
                seriesEnabled = seriesEnabled
            )
            settings.showContactButton
            settings.showExtraLink
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                errorMessage = "Erro ao carregar configurações"
            )
        }
    }

    /**
     * The three lists load one after another on the IO dispatcher. If any of them throws, none of
     * the three category fields is updated.
     */
    internal suspend fun SettingsViewModel.loadCategoryOptions() {
        try {
            val liveCategories = withContext(Dispatchers.IO) { loadLiveCategories() }
            val movieCategories = withContext(Dispatchers.IO) { loadMovieCategories() }
            val seriesCategories = withContext(Dispatchers.IO) { loadSeriesCategories() }
            _uiState.value = _uiState.value.copy(
                liveCategories = liveCategories.map { Category(it.id, it.name) },
                vodCategories = movieCategories.map { Category(it.id, it.name) },
                seriesCategories = seriesCategories.map { Category(it.id, it.name) }
            )
        } catch (e: Exception) {
        }
    }

    internal suspend fun SettingsViewModel.switchAccount(
        entry: AccountEntry,
        onDone: () -> Unit
    ) {
        // The account's own server: login's third argument and the server checked after it.
        val name = entry.serverUrl
        // Passed to login as its second argument, next to the server URL.
        val id = entry.id

        try {
            // Set before login so the UI can show progress. Every return below, and the catch,
            // sets it back to false.
            _uiState.value = _uiState.value.copy(isSwitchingAccount = true)

            val credentials = Credentials(entry.username, entry.password)
            val result = authRepository.login(credentials, id, name)
            // A result that is neither LoginSuccess nor LoginFailure only clears the flag and
            // shows no message.
            if (result !is LoginSuccess) {
                if (result is LoginFailure) {
                    // Known failure objects map to fixed texts, OtherFailure carries its own
                    // message, and any other LoginFailure subtype becomes the generic text.
                    val reason = when (result) {
                        InvalidCredentials -> "Credenciais inválidas"
                        ConnectionFailed -> "Erro de conexão"
                        ServerFailure -> "Erro no servidor"
                        AccountBlocked -> "Conta bloqueada"
                        DeviceLimitReached -> "Limite de dispositivos"
                        is OtherFailure -> result.message
                        else -> "Erro desconhecido"
                    }
                    _uiState.value = _uiState.value.copy(
                        isSwitchingAccount = false,
                        errorMessage = "Falha ao trocar conta: $reason"
                    )
                    return
                }
                _uiState.value = _uiState.value.copy(isSwitchingAccount = false)
                return
            }

            // Make sure the account that became active really points at the requested server.
            val account = accountsStore.getActiveAccount()
            // Both sides are normalised with normalizeUrl before comparing, so formatting
            // differences in the URLs do not count as a mismatch.
            val expectedUrl = AccountsStore.normalizeUrl(name)
            val activeUrl = account?.serverUrl?.let { AccountsStore.normalizeUrl(it) }
            if (activeUrl != expectedUrl) {
                _uiState.value = _uiState.value.copy(
                    isSwitchingAccount = false,
                    errorMessage = "Erro ao trocar conta: servidor incorreto foi ativado"
                )
                return
            }

            // The cached catalog is cleared and sync stopped before the fixed 800 ms pause and the
            // metadata read.
            clearCatalogCache()
            stopCatalogSync()
            delay(800L)

            // first() suspends until the metadata store emits a value.
            val meta = xtreamCatalogMetaStore.state.first()
            meta.lastFullSyncAtMs
            meta.lastRefreshAtMs

            // catalogReloadRequired marks that the catalog must be loaded again for the new
            // account. onDone runs only on this success path, after the state is published.
            _uiState.value = _uiState.value.copy(
                username = entry.username,
                serverUrl = entry.serverUrl,
                isSwitchingAccount = false,
                accountSwitched = true,
                catalogReloadRequired = true
            )
            onDone()
        } catch (e: Exception) {
            // A null exception message is rendered as the text "null" by the string template.
            _uiState.value = _uiState.value.copy(
                isSwitchingAccount = false,
                errorMessage = "Erro ao trocar de conta: ${e.message}"
            )
        }
    }

    // [name] is the favourites key the series is added under (SeriesViewModel.toggleFavorite is the
    // fuller form of this).
    internal suspend fun SeriesViewModel.addFavorite(series: Series, name: String) {
        // The series id becomes the favourite's streamId, and its cover becomes the poster.
        val favItem = FavoriteItem(
            streamId = series.id,
            type = FavoriteType.SERIES,
            title = series.name,
            posterUrl = series.cover
        )
        // Any failure is passed on to the caller.
        favoritesRepository.addFavorite(favItem, name)
    }

    /**
     * Waits 300 ms, then launches one IO coroutine per series and returns without waiting for
     * them. Each coroutine runs the basic TMDB enrichment before the details step, while different
     * series run concurrently. An empty list launches nothing.
     */
    internal suspend fun SeriesViewModel.setAllSeriesWithDelay(scope: CoroutineScope, allSeries: List<Series>) {
        delay(300L)

        allSeries.forEach { series ->
            scope.launch(Dispatchers.IO) { enrichSeriesWithTmdb(series); enrichSeriesWithTmdbDetails(series) }
        }
    }

    /**
     * Runs the press handler with pressScope as its receiver, at the position of the pointer
     * change.
     */
    private suspend fun invokePress(
        onPress: suspend PressGestureScope.(Offset) -> Unit,
        pressScope: PressGestureScope,
        change: PointerInputChange
    ) {
        onPress(pressScope, change.position)
    }
}

/** Takes each new value of a watched state, with the scope that collects it. */
fun interface StateChangeSink {
    /**
     * The scope passed in is the one collecting the state, so launches made here end when that
     * collection is cancelled.
     */
    fun onChange(value: Any?, scope: CoroutineScope)
}
