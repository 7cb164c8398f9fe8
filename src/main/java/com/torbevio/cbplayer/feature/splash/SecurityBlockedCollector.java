package com.torbevio.cbplayer.feature.splash;

import app.ui.MutableStateHolder;
import app.ui.MutableUiState;
import app.ui.PanelSecurityIssue;
import app.ui.UnitValue;
import app.ValueCollector;

import kotlin.coroutines.Continuation;

/* Switches the splash screen to the blocked state when a panel security issue is emitted. */
public final class SecurityBlockedCollector implements ValueCollector {
    public final SplashViewModel viewModel;

    public SecurityBlockedCollector(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any non-PanelSecurityIssue value makes this cast throw.
        PanelSecurityIssue panelSecurityIssue = (PanelSecurityIssue) value;
        // A null emission leaves the current UI state untouched, so clearing an issue never leaves
        // the blocked state.
        if (panelSecurityIssue != null) {
            SplashUiState.PanelSecurityBlocked panelSecurityBlocked = new SplashUiState.PanelSecurityBlocked(panelSecurityIssue.message);
            MutableStateHolder mutableStateHolder = this.viewModel._uiState;
            ((MutableUiState) mutableStateHolder).updateState(null, panelSecurityBlocked);
        }
        // Returning Unit completes the emit without suspending.
        return UnitValue.INSTANCE;
    }
}
