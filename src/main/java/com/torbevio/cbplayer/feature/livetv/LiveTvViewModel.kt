package com.torbevio.cbplayer.feature.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.Category
import app.ui.CategoryNameFilter
import app.ui.Channel
import app.ui.LiveCatalogStore
import app.ui.PlayerSettingsStore
import app.ui.SettingsState
import app.ui.XtreamContentRepository
import app.ui.XtreamEpgProgram
import app.ui.toLiveStreamEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The live TV list: categories, the channels of the chosen one (or of a search) and their programmes. */
data class LiveTvUiState(
    val isLoading: Boolean = true,
    val categories: List<Category> = emptyList(),
    val selectedCategoryId: String? = null,
    val channels: List<Channel> = emptyList(),
    /** The current programme of each channel, once the server's EPG answered (null: none). */
    val programmes: Map<Int, XtreamEpgProgram?> = emptyMap(),
    val focusedChannelId: Int? = null,
    val isSearchOpen: Boolean = false,
    val searchQuery: String = "",
    /** The categories that ask for the parental PIN (shown with a padlock). */
    val lockedCategoryIds: Set<String> = emptySet(),
    /** The category whose parental PIN is asked for (its channels show once it is unlocked), and a wrong PIN's error. */
    val pinDialogTarget: String? = null,
    val pinError: String? = null
)

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val liveCatalogStore: LiveCatalogStore,
    private val contentRepository: XtreamContentRepository,
    private val playerSettingsStore: PlayerSettingsStore
) : ViewModel() {

    private val selection = MutableStateFlow(LiveTvUiState())
    private val mutableUiState = MutableStateFlow(LiveTvUiState())
    val uiState: StateFlow<LiveTvUiState> = mutableUiState.asStateFlow()
    private val requested = HashSet<Int>()
    private var lockedIds = emptySet<String>()
    private var pinCode = SettingsState.DEFAULT_PIN
    private val categoryUnlockUntil = mutableMapOf<String, Long>()

    init {
        viewModelScope.launch {
            liveCatalogStore.load()
            combine(liveCatalogStore.categories, liveCatalogStore.channels, selection, playerSettingsStore.settings) { all, items, chosen, settings ->
                // As in the movies and series lists: blocked (and, when asked, adult) categories ask for the PIN
                // while parental control is on; hidden ones are left out, locked ones too when they are to be hidden.
                lockedIds = all.filter { settings.parentalControlsEnabled && (it.id in settings.blockedLiveCategoryIdsList ||
                    (settings.autoBlockAdultCategories && CategoryNameFilter.matches(it.name))) }.map { it.id }.toSet()
                pinCode = settings.parentalPin.ifBlank { SettingsState.DEFAULT_PIN }
                val categories = all.filter { it.id !in settings.hiddenLiveCategoryIdsList && !(settings.hideLockedCategories && it.id in lockedIds) }
                val shut = all.filter { it !in categories || (it.id in lockedIds && !isCategoryUnlocked(it.id)) }.map { it.id }.toSet()
                val categoryId = chosen.selectedCategoryId ?: categories.firstOrNull { it.id !in shut }?.id
                val names = categories.associate { it.id to it.name }
                val query = chosen.searchQuery.trim()
                // A search looks through every category; otherwise the chosen category is shown.
                val matching = when {
                    chosen.isSearchOpen -> if (query.isEmpty()) emptyList() else items.filter { it.categoryId !in shut && it.name.contains(query, ignoreCase = true) }
                    else -> items.filter { it.categoryId == categoryId && categoryId !in shut }
                }
                chosen.copy(
                    isLoading = false,
                    categories = categories,
                    selectedCategoryId = categoryId,
                    lockedCategoryIds = lockedIds,
                    channels = matching.map { Channel.fromLiveStream(it.toLiveStreamEntry(), names[it.categoryId]) },
                    programmes = mutableUiState.value.programmes
                )
            }.collect { state ->
                mutableUiState.value = state
                state.channels.forEach { loadProgramme(it) }
            }
        }
    }

    private fun isCategoryUnlocked(categoryId: String): Boolean = (categoryUnlockUntil[categoryId] ?: 0L) > System.currentTimeMillis()

    /** Opens a category, or asks for the PIN when it is locked and not unlocked yet. */
    fun selectCategory(categoryId: String) {
        if (categoryId in lockedIds && !isCategoryUnlocked(categoryId)) {
            selection.value = selection.value.copy(pinDialogTarget = categoryId, pinError = null)
            return
        }
        selection.value = selection.value.copy(selectedCategoryId = categoryId, focusedChannelId = null)
    }

    /** The right PIN unlocks the category for 15 minutes and opens it. */
    fun submitPin(pin: String) {
        val target = selection.value.pinDialogTarget ?: return
        if (pin != pinCode) {
            selection.value = selection.value.copy(pinError = "PIN incorreto")
            return
        }
        categoryUnlockUntil[target] = System.currentTimeMillis() + 15 * 60 * 1000L
        selection.value = selection.value.copy(pinDialogTarget = null, pinError = null, selectedCategoryId = target, focusedChannelId = null)
    }

    fun dismissPinDialog() {
        selection.value = selection.value.copy(pinDialogTarget = null, pinError = null)
    }

    fun openSearch(open: Boolean) {
        selection.value = selection.value.copy(isSearchOpen = open, searchQuery = "", focusedChannelId = null)
    }

    fun search(query: String) {
        selection.value = selection.value.copy(searchQuery = query)
    }

    fun focusChannel(channel: Channel) {
        selection.value = selection.value.copy(focusedChannelId = channel.streamId)
        mutableUiState.value = mutableUiState.value.copy(focusedChannelId = channel.streamId)
    }

    /** Asks the server once for the channel's current programme. */
    private fun loadProgramme(channel: Channel) {
        if (!requested.add(channel.streamId)) return
        viewModelScope.launch {
            val programme = try {
                val listings = contentRepository.getShortEpg(channel.streamId)
                listings.firstOrNull { it.getNowPlaying() == 1 } ?: listings.firstOrNull()
            } catch (e: Exception) {
                null
            }
            val programmes = mutableUiState.value.programmes + (channel.streamId to programme)
            mutableUiState.value = mutableUiState.value.copy(programmes = programmes)
        }
    }
}
