/*
 * Collects a flow of nullable panel security issues and, for each non-null one, pushes a blocked
 * state carrying the issue's message into the splash view model's UI state flow.
 */
package com.torbevio.cbplayer.feature.splash;

import app.ui.PanelSecurityIssue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/* Switches the splash screen to the blocked state when a panel security issue is emitted. */
public final class SecurityBlockedCollector implements FlowCollector<Object> {
    /**
     * The view model whose _uiState is written directly on each non-null emission.
     */
    public final SplashViewModel viewModel;

    public SecurityBlockedCollector(SplashViewModel splashViewModel) {
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        PanelSecurityIssue panelSecurityIssue = (PanelSecurityIssue) value;
        // A null emission leaves the current UI state unchanged.
        if (panelSecurityIssue != null) {
            SplashUiState.PanelSecurityBlocked panelSecurityBlocked = new SplashUiState.PanelSecurityBlocked(panelSecurityIssue.message);
            MutableStateFlow<SplashUiState> mutableStateHolder = this.viewModel._uiState;
            mutableStateHolder.setValue(panelSecurityBlocked);
        }
        // Returns Unit without suspending, so the upstream flow continues immediately.
        return Unit.INSTANCE;
    }
}
