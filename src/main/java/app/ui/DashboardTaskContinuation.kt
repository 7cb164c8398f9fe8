/*
 * Runs one of the DashboardViewModel's suspended tasks, chosen by taskIndex in run(), and returns
 * its result as Any?, or Unit for tasks that only update state. Tasks write the view model's
 * _uiState, _securityBlocked and _isRefreshingNotifications flows directly. Tasks 10 and 4 each
 * create a fresh instance on Dispatchers.IO to run tasks 9 and 3 and cast the result to Boolean.
 * Those two indices must therefore keep returning Boolean.
 */
package app.ui

import com.torbevio.cbplayer.core.cache.Account
import com.torbevio.cbplayer.core.cache.PanelSnapshot
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Tarefas suspensas do DashboardViewModel; taskIndex escolhe qual delas roda.
 */
internal class DashboardTaskContinuation(private val viewModel: DashboardViewModel, private val taskIndex: Int) {
            /**
             * Each branch either returns its value directly or falls through to the final return
             * Unit, so callers must cast the result to whatever the chosen index produces.
             */
            suspend fun run(): Any? {
        when (taskIndex) {
        11 -> {
                // collect suspends until the settings flow completes; each value gives the state its
                // kids-mode flag (StateCollector kind 0).
                viewModel.playerSettingsStore.settings.collect { settings ->
                    viewModel._uiState.value = viewModel._uiState.value.copy(kidsModeEnabled = settings.kidsModeEnabled)
                }
            }
        12 -> {
                // prepareTrending runs before refreshTrending, and whatever refreshTrending yields
                // is returned.
                viewModel.tmdbRepository.prepareTrending()
                return viewModel.tmdbRepository.refreshTrending()
            }
        10 -> {
                // If task 9 returns something other than a Boolean, the cast throws
                // ClassCastException. That exception is caught here like any other, and the code
                // takes the rebuild path with reason proto_exception.
                try {
                    val protoOk = withContext(Dispatchers.IO) {
                        DashboardTaskContinuation(viewModel, 9).run()
                    } as Boolean
                    // A valid proto loads trending from cache and then starts image enrichment.
                    // Otherwise trending is rebuilt with reason proto_invalid_or_missing.
                    if (protoOk) {
                        viewModel.loadTrendingFromCache()
                        viewModel.enrichTrendingImagesInBackground()
                    } else {
                        viewModel.rebuildTrendingIfNeeded("proto_invalid_or_missing")
                    }
                } catch (e: Exception) {
                    viewModel.rebuildTrendingIfNeeded("proto_exception")
                }
            }
        9 -> return viewModel.tmdbRepository.hasValidTrendingProto()
        8 -> {
                // isLoading is raised and the previous error cleared before collecting. On
                // Success, seriesItems is stored and both flags are cleared. On Error, the items
                // are kept and the message is recorded. Loading emissions change nothing.
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
                try {
                    viewModel.xtreamContentRepository.getSeries()
                        .collect { state -> when (state) {
                            is ContentState.Success -> viewModel._uiState.value = viewModel._uiState.value.copy(seriesItems = state.items, isLoading = false, error = null)
                            is ContentState.Error -> viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = state.message)
                            else -> { }
                        } }
                } catch (e: Exception) {
                    // An exception from getSeries or during collection ends loading and stores a
                    // message with a series-specific prefix.
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = "Erro ao carregar séries: ${e.message}")
                }
            }
        7 -> {
                // Works the same way as task 8, but for movies: moviesItems is set on Success.
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
                try {
                    viewModel.xtreamContentRepository.getMovies()
                        .collect { state -> when (state) {
                            is ContentState.Success -> viewModel._uiState.value = viewModel._uiState.value.copy(moviesItems = state.items, isLoading = false, error = null)
                            is ContentState.Error -> viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = state.message)
                            else -> { }
                        } }
                } catch (e: Exception) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = "Erro ao carregar filmes: ${e.message}")
                }
            }
        6 -> {
                // Works the same way as task 8, but for live channels, through liveItems.
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, error = null)
                try {
                    viewModel.xtreamContentRepository.getLiveChannels()
                        .collect { state -> when (state) {
                            is ContentState.Success -> viewModel._uiState.value = viewModel._uiState.value.copy(liveItems = state.items, isLoading = false, error = null)
                            is ContentState.Error -> viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = state.message)
                            else -> { }
                        } }
                } catch (e: Exception) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = false, error = "Erro ao carregar canais: ${e.message}")
                }
            }
        3 -> return viewModel.tmdbRepository.hasCachedTrending()
        5 -> {
                // Only the first value the DataStore emits is read. That snapshot is converted
                // through fromSnapshot and returned.
                val snapshot: PanelSnapshot = viewModel.panelSnapshotStore.dataStore.data.first()
                return viewModel.panelSnapshotStore.fromSnapshot(snapshot)
            }
        4 -> {
                // Any failure is swallowed, including a non-Boolean result from task 3. When there
                // is no cache, nothing is loaded and the state is left unchanged.
                try {
                    val hasCache = withContext(Dispatchers.IO) {
                        DashboardTaskContinuation(viewModel, 3).run()
                    } as Boolean
                    if (hasCache) {
                        viewModel.loadTrendingFromCache()
                    }
                } catch (e: Exception) {
                    // no-op
                }
            }
        2 -> return viewModel.tmdbRepository.syncTrending()
        1 -> {
                // Verifies once at start, then every 10 * 60 * 1000 = 600000 ms (10 minutes). The
                // loop never exits normally, so it ends only on cancellation or an exception from
                // the check.
                viewModel.verifyMacProvisionOrRevoke()
                while (true) {
                    kotlinx.coroutines.delay(10 * 60 * 1000L)
                    viewModel.verifyMacProvisionOrRevoke()
                }
            }
        0 -> {
                // Runs the check every 30000 ms. A failed check sets _securityBlocked to true, and
                // nothing here sets it back to false.
                while (true) {
                    delay(30000)
                    val isValid = SecurityGuard.performSecurityCheck()
                    if (!isValid) {
                        viewModel._securityBlocked.value = true
                    }
                }
            }
        13 -> {
                // The refreshing flag is raised before the fetch and cleared in finally, so it
                // drops whether the fetch succeeds, throws or is cancelled.
                viewModel._isRefreshingNotifications.value = true
                try {
                    val macAddress = viewModel.macAddressUtil.getMacAddress()
                    // Passes 0L and an empty string along with the MAC address read just before.
                    viewModel.notificationRepository.fetchNotifications(0L, macAddress, "")
                } catch (e: Exception) {
                    // falha ignorada; o indicador é desligado abaixo
                } finally {
                    viewModel._isRefreshingNotifications.value = false
                }
            }
        else -> {
                // Any index not matched above, such as 14 or -1, returns the active account's
                // serverUrl, or null when there is no active account.
                val account: Account? = viewModel.accountsStore.getActiveAccount()
                return account?.serverUrl
            }
        }
        return Unit
    }
}
