package com.torbevio.cbplayer.feature.player.osd

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.Category
import app.ui.Channel
import app.ui.LiveCatalogStore
import app.ui.LiveFavoritesRepository
import app.ui.toLiveStreamEntry
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import com.torbevio.cbplayer.feature.player.PlayerSpeeds
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** State of the player's on-screen display: the speed dialog; on a live channel, its category and channel lists. */
data class OsdUiState(
    val isVisible: Boolean = false,
    val isChannelListOpen: Boolean = false,
    val showSpeedDialog: Boolean = false,
    val speedOptions: List<Float> = PlayerSpeeds,
    val selectedSpeed: Float = 1f,
    val categories: List<Category> = emptyList(),
    val selectedCategoryId: String? = null,
    val channels: List<Channel> = emptyList(),
    val currentChannelId: Int? = null,
    val showFavoritesOnly: Boolean = false,
    /** Every channel, by name, to look one up. */
    val isSearchOpen: Boolean = false
)

/** The player's on-screen display: its speed dialog, and the live player's category and channel lists. */
@HiltViewModel
class OsdViewModel @Inject constructor(
    private val liveCatalogStore: LiveCatalogStore,
    private val liveFavoritesRepository: LiveFavoritesRepository,
    private val accountsStore: AccountsStore
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(OsdUiState())
    val uiState: StateFlow<OsdUiState> = mutableUiState.asStateFlow()

    fun openSpeedDialog() {
        mutableUiState.value = mutableUiState.value.copy(showSpeedDialog = true)
    }

    fun onSpeedSelected(speed: Float) {
        mutableUiState.value = mutableUiState.value.copy(selectedSpeed = speed, showSpeedDialog = false)
    }

    fun dismissSpeedDialog() {
        mutableUiState.value = mutableUiState.value.copy(showSpeedDialog = false)
    }

    /** Channel steps asked for with the remote while the OSD is closed (+1 next, -1 previous). */
    private val channelSteps = MutableSharedFlow<Int>(extraBufferCapacity = 8)

    /** Keeps the lists on the playing channel's category while the OSD is closed. */
    suspend fun handle(channel: Channel) {
        liveCatalogStore.load()
        val state = mutableUiState.value
        val categoryId = if (state.isVisible) state.selectedCategoryId else channel.categoryId
        refresh(state.copy(categories = liveCatalogStore.categories.value, selectedCategoryId = categoryId ?: state.selectedCategoryId))
    }

    /** A new channel plays: it is the current one and the OSD closes. */
    fun reset(channel: Channel) {
        mutableUiState.value = mutableUiState.value.copy(
            currentChannelId = channel.streamId,
            isVisible = false,
            isChannelListOpen = false,
            isSearchOpen = false
        )
    }

    /** Passes the remote's channel steps to the live player, for as long as the player screen shows. */
    suspend fun observeLivePlayer(viewModel: LivePlayerViewModel) {
        channelSteps.collect { step -> viewModel.stepChannel(step) }
    }

    fun requestChannelStep(step: Int) {
        channelSteps.tryEmit(step)
    }

    /** The menu (or guide) key opens and closes the OSD; without a channel (a movie or an episode), menu opens the speed dialog. */
    fun onKeyEvent(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) return false
        if (event.key == Key.Menu && mutableUiState.value.currentChannelId == null) {
            openSpeedDialog()
            return true
        }
        if (event.key == Key.Menu || event.key == Key.Guide) {
            if (mutableUiState.value.isVisible) hideOsd() else openOsdMenu()
            return true
        }
        return false
    }

    fun openOsdMenu() {
        mutableUiState.value = mutableUiState.value.copy(isVisible = true, isChannelListOpen = true)
    }

    fun hideOsd() {
        mutableUiState.value = mutableUiState.value.copy(isVisible = false, isChannelListOpen = false, isSearchOpen = false)
    }

    fun selectCategory(categoryId: String) {
        viewModelScope.launch {
            refresh(mutableUiState.value.copy(selectedCategoryId = categoryId, showFavoritesOnly = false, isSearchOpen = false))
        }
    }

    fun nextCategory() = stepCategory(1)

    fun previousCategory() = stepCategory(-1)

    private fun stepCategory(step: Int) {
        val state = mutableUiState.value
        if (state.categories.isEmpty()) return
        val index = state.categories.indexOfFirst { it.id == state.selectedCategoryId }
        selectCategory(state.categories[Math.floorMod(index + step, state.categories.size)].id)
    }

    /** Shows only the favourite channels, or the category again. */
    fun toggleFavorites() {
        viewModelScope.launch {
            refresh(mutableUiState.value.copy(showFavoritesOnly = !mutableUiState.value.showFavoritesOnly, isSearchOpen = false))
        }
    }

    /** Lists every channel by name, to look one up. */
    fun openSearch() {
        viewModelScope.launch { refresh(mutableUiState.value.copy(isSearchOpen = true, showFavoritesOnly = false)) }
    }

    private var refreshGeneration = 0

    /** Fills the channel list for the state's category, favourites or search. */
    private suspend fun refresh(state: OsdUiState) {
        val generation = ++refreshGeneration
        val all = liveCatalogStore.channels.value
        val names = state.categories.associate { it.id to it.name }
        val chosen = when {
            state.isSearchOpen -> all.sortedBy { it.name.lowercase() }
            state.showFavoritesOnly -> {
                val userKey = accountsStore.getActiveAccount()?.let { FavoritesHelper.generateUserKey(it) }
                    ?: FavoritesHelper.getTemporaryUserKey()
                val favorites = liveFavoritesRepository.dataStore.data.first().getFavoritesByUserMap()[userKey]?.itemsList.orEmpty()
                all.filter { item -> favorites.any { it.streamId == item.streamId } }
            }
            else -> all.filter { it.categoryId == state.selectedCategoryId }
        }
        if (generation != refreshGeneration) return
        mutableUiState.value = mutableUiState.value.copy(
            categories = state.categories,
            selectedCategoryId = state.selectedCategoryId,
            showFavoritesOnly = state.showFavoritesOnly,
            isSearchOpen = state.isSearchOpen,
            channels = chosen.map { Channel.fromLiveStream(it.toLiveStreamEntry(), names[it.categoryId]) }
        )
    }
}
