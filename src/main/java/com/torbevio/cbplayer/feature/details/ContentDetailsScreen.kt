package com.torbevio.cbplayer.feature.details

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.MovieItem
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The details of a movie or a series: its backdrop and logo (or title), the year, rating, length and
 * genre, the synopsis, and the buttons to play it (a movie), choose its episodes (a series), toggle it
 * as a favourite, watch its trailer, and go back. [background] is the shared background image, shown
 * when the item has no backdrop; [fromContinueWatching] labels the play button for a resume.
 */
@Composable
fun ContentDetailsScreen(
    item: MovieItem,
    background: String?,
    fromContinueWatching: Boolean,
    onBack: () -> Unit,
    onPlay: (MovieItem, Long, Boolean) -> Unit,
    onEpisodes: () -> Unit,
    viewModel: ContentDetailsViewModel
) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isSeries = item.mediaType == "tv"
    val mainFocus = remember { FocusRequester() }

    LaunchedEffect(item) { viewModel.load(item) }
    val inputMode = LocalInputModeManager.current.inputMode
    LaunchedEffect(inputMode) {
        if (inputMode != InputMode.Keyboard) return@LaunchedEffect
        repeat(20) {
            if (runCatching { mainFocus.requestFocus() }.isSuccess) return@LaunchedEffect
            delay(50)
        }
    }
    // Once the view model has the movie ready, it goes to the player from the start.
    LaunchedEffect(state.ready) {
        if (state.ready) {
            val launch = viewModel.getPendingMovie() ?: if (item.mediaType == "movie") {
                item.copy(title = state.titleOverride ?: item.title)
            } else {
                item
            }
            onPlay(launch, 0L, true)
            viewModel.clearPending()
        }
    }

    Box(Modifier.fillMaxSize().background(Color(0xFF0E1116))) {
        val backdrop = item.backdropPath ?: state.backdropUrl ?: background
        if (!backdrop.isNullOrEmpty()) {
            AsyncImage(backdrop, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Box(
            Modifier.fillMaxSize().background(
                Brush.horizontalGradient(listOf(Color.Black.copy(alpha = 0.95f), Color.Black.copy(alpha = 0.6f), Color.Transparent))
            )
        )
        Column(Modifier.fillMaxHeight().width(660.dp).padding(24.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White)
            }
            val logo = item.logoPath
            if (!logo.isNullOrEmpty()) {
                AsyncImage(logo, item.title, Modifier.height(80.dp), contentScale = ContentScale.Fit)
            }
            Text(item.title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, maxLines = 2)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                val year = (item.releaseDate ?: state.releaseDate)?.take(4)
                if (!year.isNullOrBlank()) Text(year, color = Color.White.copy(alpha = 0.8f))
                val rating = if (item.voteAverage > 0) item.voteAverage else state.rating
                if (rating > 0) {
                    Icon(Icons.Filled.Star, null, Modifier.size(16.dp), tint = Color(0xFFFFC107))
                    Text(String.format("%.1f", rating), color = Color.White.copy(alpha = 0.8f))
                }
                state.duration?.let { Text(it, color = Color.White.copy(alpha = 0.8f)) }
                state.genre?.let { Text(it, color = Color.White.copy(alpha = 0.8f), maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
            // A placeholder opened without its catalogue entry gives way to the server's synopsis.
            val overview = item.overview?.takeUnless { item.source == null && state.plot != null } ?: state.plot
            if (overview != null) {
                Text(overview, color = Color.White.copy(alpha = 0.9f), maxLines = 6, overflow = TextOverflow.Ellipsis)
            } else if (state.isLoading) {
                CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colorScheme.primary)
            }
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (isSeries) {
                    Button(onClick = onEpisodes, modifier = Modifier.focusRequester(mainFocus)) {
                        Icon(Icons.AutoMirrored.Filled.List, null)
                        Spacer(Modifier.width(6.dp))
                        Text("Selecionar Temporada")
                    }
                } else {
                    Button(onClick = { viewModel.requestPlay(item) }, modifier = Modifier.focusRequester(mainFocus)) {
                        Icon(Icons.Filled.PlayArrow, null)
                        Spacer(Modifier.width(6.dp))
                        Text(if (fromContinueWatching) "Continuar" else "Assistir")
                    }
                }
                OutlinedButton(onClick = {
                    // Only once the favourite flag is known; the flag is read again after the toggle.
                    scope.launch {
                        if (state.loaded) {
                            viewModel.toggleFavorite(state.selectedItem ?: item)
                            viewModel.refresh()
                        }
                    }
                }) {
                    Icon(if (state.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null, tint = Color.White)
                    Spacer(Modifier.width(6.dp))
                    Text(if (state.isFavorite) "Remover dos favoritos" else "Adicionar aos favoritos", color = Color.White)
                }
                val trailer = state.trailer
                OutlinedButton(
                    onClick = {
                        runCatching {
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$trailer"))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    },
                    enabled = trailer != null
                ) {
                    Text(if (trailer != null) "Trailer" else "Não Disponível", color = Color.White)
                }
            }
        }
    }
}
