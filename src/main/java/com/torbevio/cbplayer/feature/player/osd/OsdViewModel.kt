package com.torbevio.cbplayer.feature.player.osd

import androidx.lifecycle.ViewModel
import com.torbevio.cbplayer.feature.player.PlayerSpeeds
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** State of the player's on-screen display. */
data class OsdUiState(
    val isVisible: Boolean = false,
    val isChannelListOpen: Boolean = false,
    val showSpeedDialog: Boolean = false,
    val speedOptions: List<Float> = PlayerSpeeds,
    val selectedSpeed: Float = 1f
)

/** The player's on-screen display: its speed dialog. */
@HiltViewModel
class OsdViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(OsdUiState())
    val uiState: StateFlow<OsdUiState> = _uiState.asStateFlow()

    fun openSpeedDialog() {
        _uiState.value = _uiState.value.copy(showSpeedDialog = true)
    }

    fun onSpeedSelected(speed: Float) {
        _uiState.value = _uiState.value.copy(selectedSpeed = speed, showSpeedDialog = false)
    }

    fun dismissSpeedDialog() {
        _uiState.value = _uiState.value.copy(showSpeedDialog = false)
    }
}
