package com.torbevio.cbplayer.feature.continuewatching

import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import androidx.lifecycle.ViewModel
import app.ui.AppConfig
import app.ui.ContinueWatchingState
import app.ui.PlaybackHistoryStore
import app.ui.PlayerSettingsStore
import app.ui.UserDataUpdater
import coil.ImageLoader
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContinueWatchingViewModel @Inject constructor(
    private val accountsStore: AccountsStore,
    private val playbackHistoryStore: PlaybackHistoryStore,
    private val playerSettingsStore: PlayerSettingsStore,
    val panelImageLoader: ImageLoader
) : ViewModel() {

    companion object {
        private const val TAG = "ContinueWatchingVM"
    }

    /**
     * Any exception while reading the configured domain counts as no domain, so init skips its
     * load instead of failing.
     */
    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Starts with no entries; until an accountId (the active account's id, under which the player
     * keeps its history) is set, savePlaybackEntry returns early.
     */
    private val _uiState = MutableStateFlow(ContinueWatchingState("", emptyList(), false))
    val uiState: StateFlow<ContinueWatchingState> = _uiState.asStateFlow()

    private var refreshJob: Job? = null

    init {
        if (hasAllowedDomain()) {
            viewModelScope.launch {
                accountsStore.activeAccount.collect { account ->
                    val accountId = account?.id.orEmpty()
                    if (accountId != _uiState.value.accountId || refreshJob == null) restartLoading(accountId)
                }
            }
        }
    }

    /**
     * Cancels the running load and starts a new one for the given user.
     */
    private fun restartLoading(userKey: String) {
        // Cancelling first means a load started for a previous user does not keep running
        // alongside the new one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _uiState.value = ContinueWatchingState(userKey, emptyList(), true)
            // Entries without a media key can be neither resumed nor removed.
            playbackHistoryStore.entries(userKey).collect { entries ->
                _uiState.value = ContinueWatchingState(userKey, entries.filter { it.mediaKey.isNotBlank() }, false)
            }
        }
    }

    /**
     * Saves a playback entry for the current user; does nothing when no user is set.
     */
    fun savePlaybackEntry(entry: PlaybackEntry) {
        val accountId = _uiState.value.accountId
        // isBlank also rejects ids made only of whitespace.
        if (accountId.isBlank()) return

        // Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
        viewModelScope.launch {
            playbackHistoryStore.saveEntry(accountId, entry)
        }
    }

    /** Removes an entry of the current user's list. */
    @Suppress("UNCHECKED_CAST")
    fun removeEntry(entry: PlaybackEntry) {
        val accountId = _uiState.value.accountId
        if (accountId.isBlank()) return
        viewModelScope.launch {
            playbackHistoryStore.dataStore.updateData(
                UserDataUpdater(1, accountId, entry.mediaKey, null) as suspend (PlaybackHistoryState) -> PlaybackHistoryState
            )
        }
    }

}
