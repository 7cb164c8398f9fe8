package com.torbevio.cbplayer.feature.continuewatching

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.PlayArrow
import com.torbevio.cbplayer.feature.favorites.TabButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.cache.PlaybackEntry

/**
 * The active account's unfinished movies and episodes: tabs Todos / Filmes / Séries (the route's
 * filter "all", "movie" or "tv" picks the first one), a card per entry to resume it or remove it.
 */
@Composable
fun ContinueWatchingScreen(
    filter: String,
    onBack: () -> Unit,
    onOpenEntry: (PlaybackEntry) -> Unit,
    viewModel: ContinueWatchingViewModel
) {
    val state by viewModel.uiState.collectAsState()
    var selected by remember(filter) { mutableStateOf(filter) }
    val entries = state.entries.filter { matchesFilter(it, selected) }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = MaterialTheme.colorScheme.onBackground)
            }
            Text("Continuar assistindo", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
        }
        Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TabButton("Todos", selected == "all") { selected = "all" }
            TabButton("Filmes", selected == "movie") { selected = "movie" }
            TabButton("Séries", selected == "tv") { selected = "tv" }
        }
        if (!state.isLoading && entries.isEmpty()) {
            Text("Nada para continuar assistindo", color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        LazyVerticalGrid(
            GridCells.Adaptive(220.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(entries, key = { it.mediaKey }) { entry ->
                ContinueWatchingCard(entry, viewModel.panelImageLoader, { onOpenEntry(entry) }, { viewModel.removeEntry(entry) })
            }
        }
    }
}

/** Whether [entry] belongs under the tab [filter]: "movie" movies, "tv" series episodes, anything else all. */
fun matchesFilter(entry: PlaybackEntry, filter: String): Boolean = when (filter) {
    "movie" -> entry.type == "movie"
    "tv" -> entry.type != "movie"
    else -> true
}

/** An entry: its poster, type badge, play button, title, episode and a progress bar with its percent. */
@Composable
fun ContinueWatchingCard(entry: PlaybackEntry, imageLoader: ImageLoader, onClick: () -> Unit, onRemove: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val progress = if (entry.durationMs > 0) (entry.positionMs.toFloat() / entry.durationMs).coerceIn(0f, 1f) else 0f
    val percent = (progress * 100).toInt()
    val subtitle = episodeLabel(entry.episodeKey)
    Column(Modifier.width(220.dp)) {
        Box(Modifier.fillMaxWidth().height(170.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFF2A2A2A))) {
            AsyncImage(
                model = entry.imageUrl.ifBlank { null }, contentDescription = entry.title, imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
            )
            Box(
                Modifier.fillMaxWidth().height(80.dp).align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.9f))))
            )
            Text(
                if (entry.type == "movie") "Filme" else "Série",
                Modifier.align(Alignment.TopStart).padding(8.dp)
                    .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 4.dp),
                color = Color.White, style = MaterialTheme.typography.labelSmall
            )
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 36.dp).size(48.dp).onFocusChanged { focused = it.isFocused }
                    .background(if (focused) MaterialTheme.colorScheme.primary.copy(alpha = 0.9f) else Color.Black.copy(alpha = 0.6f), CircleShape)
            ) {
                Icon(Icons.Filled.PlayArrow, "Assistir", tint = Color.White)
            }
            Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(8.dp)) {
                Text(
                    entry.title, maxLines = 2, overflow = TextOverflow.Ellipsis, color = Color.White,
                    style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold
                )
                if (!subtitle.isNullOrBlank()) {
                    Text(subtitle, color = Color.White.copy(alpha = 0.75f), style = MaterialTheme.typography.labelSmall)
                }
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    LinearProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.weight(1f).height(4.dp).clip(RoundedCornerShape(4.dp))
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("$percent%", color = Color.White.copy(alpha = 0.9f), style = MaterialTheme.typography.labelSmall)
                }
            }
            if (focused) {
                Box(Modifier.matchParentSize().background(MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)))
            }
        }
        IconButton(onClick = onRemove) {
            Icon(Icons.Filled.Delete, "Remover", Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onBackground)
        }
    }
}

/** "Temporada 1 · Episódio 5" for an episode key such as "42|S01E05", null for a movie. */
private fun episodeLabel(episodeKey: String): String? {
    val match = Regex("S(\\d+)E(\\d+)$").find(episodeKey) ?: return null
    return "Temporada ${match.groupValues[1].toInt()} · Episódio ${match.groupValues[2].toInt()}"
}
