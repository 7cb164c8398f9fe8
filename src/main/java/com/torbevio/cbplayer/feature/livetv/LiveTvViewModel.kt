package com.torbevio.cbplayer.feature.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.Category
import app.ui.Channel
import app.ui.LiveCatalogStore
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
    val searchQuery: String = ""
)

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val liveCatalogStore: LiveCatalogStore,
    private val contentRepository: XtreamContentRepository
) : ViewModel() {

    private val selection = MutableStateFlow(LiveTvUiState())
    private val mutableUiState = MutableStateFlow(LiveTvUiState())
    val uiState: StateFlow<LiveTvUiState> = mutableUiState.asStateFlow()
    private val requested = HashSet<Int>()

    init {
        viewModelScope.launch {
            liveCatalogStore.load()
            combine(liveCatalogStore.categories, liveCatalogStore.channels, selection) { categories, items, chosen ->
                val categoryId = chosen.selectedCategoryId ?: categories.firstOrNull()?.id
                val names = categories.associate { it.id to it.name }
                val query = chosen.searchQuery.trim()
                // A search looks through every category; otherwise the chosen category is shown.
                val matching = when {
                    chosen.isSearchOpen -> if (query.isEmpty()) emptyList() else items.filter { it.name.contains(query, ignoreCase = true) }
                    else -> items.filter { it.categoryId == categoryId }
                }
                chosen.copy(
                    isLoading = false,
                    categories = categories,
                    selectedCategoryId = categoryId,
                    channels = matching.map { Channel.fromLiveStream(it.toLiveStreamEntry(), names[it.categoryId]) },
                    programmes = mutableUiState.value.programmes
                )
            }.collect { state ->
                mutableUiState.value = state
                state.channels.forEach { loadProgramme(it) }
            }
        }
    }

    fun selectCategory(categoryId: String) {
        selection.value = selection.value.copy(selectedCategoryId = categoryId, focusedChannelId = null)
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
