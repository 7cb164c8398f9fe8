package com.torbevio.cbplayer.feature.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The home screen: a button per section of the layout, with its item count, and the app's other places. */
@Composable
fun DashboardScreen(viewModel: DashboardViewModel, onNavigate: (String) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Início", fontSize = 28.sp, fontWeight = FontWeight.Bold, color = Color.White)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            if (state.sections.isSectionLive) Button(onClick = { onNavigate("live") }) { Text("TV ao vivo (${state.liveCount})") }
            if (state.sections.isSectionMovies) Button(onClick = { onNavigate("movies") }) { Text("Filmes (${state.moviesCount})") }
            if (state.sections.isSectionSeries) Button(onClick = { onNavigate("series") }) { Text("Séries (${state.seriesCount})") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = { onNavigate("favorites") }) { Text("Favoritos") }
            Button(onClick = { onNavigate("continue_watching?filter=all") }) { Text("Continuar assistindo") }
            Button(onClick = { onNavigate("settings") }) { Text("Configurações") }
        }
    }
}
