package com.torbevio.cbplayer.feature.splash

/** What the splash shows, or where it leads once its work is done. */
sealed class SplashUiState {
    object Loading : SplashUiState()
    object NavigateToSecurityCheck : SplashUiState()
    object NavigateToUpdate : SplashUiState()
    object NavigateToLogin : SplashUiState()
    object NavigateToPostLoginLoading : SplashUiState()
    object NavigateToDashboard : SplashUiState()
    data class PanelSecurityBlocked(val message: String) : SplashUiState()
}
