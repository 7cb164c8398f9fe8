package com.torbevio.cbplayer.feature.splash

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.PanelSecurityIssue
import app.ui.XtreamCatalogSyncManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The panel's security issue of this device, as the blocked screen shows it: asked of the panel again
 * when the screen opens (the block may come from a check that keeps no message) and before a retry (a
 * lifted issue is cleared, so the app goes on).
 */
@HiltViewModel
class SecurityBlockedViewModel @Inject constructor(private val syncManager: XtreamCatalogSyncManager) : ViewModel() {
    val issue: Flow<PanelSecurityIssue?> = syncManager.panelSecurityIssuePrimaryFlow

    init {
        viewModelScope.launch { syncManager.checkPanelSecurity() }
    }

    fun retry(onRetry: () -> Unit) {
        viewModelScope.launch {
            syncManager.checkPanelSecurity()
            onRetry()
        }
    }
}

/** The device is blocked for security: the panel's message, and a retry that starts the app over. */
@Composable
fun SecurityBlockedScreen(onRetry: () -> Unit) {
    val viewModel: SecurityBlockedViewModel = hiltViewModel()
    val issue by viewModel.issue.collectAsState(null)
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Column(
            Modifier.widthIn(max = 520.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(Icons.Filled.Lock, null, Modifier.size(64.dp), tint = MaterialTheme.colorScheme.error)
            Text("Acesso bloqueado", fontSize = 26.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
            Text(
                issue?.message?.takeIf { it.isNotBlank() } ?: "Um problema de segurança foi detectado neste dispositivo.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Button(onClick = { viewModel.retry(onRetry) }) { Text("Tentar novamente") }
        }
    }
}
