package com.torbevio.cbplayer.feature.episodes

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.EpisodeContent
import app.ui.EpisodeItem
import app.ui.MovieItem
import app.ui.SeasonsAndEpisodesLayout
import app.ui.SeriesInfo
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The seasons and episodes of the series [item] shows, each episode with how far it was watched.
 * Playing an episode hands [onPlayEpisode] the episode (an EpisodeContent source), where to start
 * (where it stopped) and autoplay.
 */
@Composable
fun EpisodeSelectionScreen(item: MovieItem, onBack: () -> Unit, onPlayEpisode: (MovieItem, Long, Boolean) -> Unit) {
    val viewModel: EpisodeSelectionViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(item.id) { viewModel.selectContent(item) }
    val scope = rememberCoroutineScope()
    val backFocus = remember { FocusRequester() }
    val seasonFocus = remember { FocusRequester() }
    val info = state.seriesInfo
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        AsyncImage(item.backdropPath ?: info?.backdropUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.3f)
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            SeriesHeader(onBack, backFocus, seasonFocus, info, item)
            when {
                state.isLoading -> Placeholders(8)
                state.errorMessage != null -> ErrorContent(state.errorMessage) { viewModel.selectContent(item) }
                info != null -> {
                    val season = state.selectedSeason ?: info.seasons.firstOrNull()
                    @Suppress("UNCHECKED_CAST")
                    val progress = state.episodeProgressMap as Map<String, Any>
                    LaunchedEffect(info.seriesId) { if (info.seasons.isNotEmpty()) seasonFocus.requestFocus() }
                    Row(Modifier.fillMaxSize()) {
                        Column(Modifier.width(240.dp).padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            (item.overview ?: info.plot)?.let {
                                Text(it, color = Color.White.copy(alpha = 0.85f), fontSize = 13.sp, maxLines = 6, overflow = TextOverflow.Ellipsis)
                            }
                            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                items(info.seasons) { number ->
                                    SeasonButton(number, number == season, if (number == season) seasonFocus else null) { viewModel.selectSeason(number) }
                                }
                            }
                        }
                        SeasonsAndEpisodesLayout(
                            season, season?.let { info.episodes[it] }.orEmpty(), item, rememberLazyListState(), progress,
                            onEpisodeClick = { episode -> scope.launch { play(viewModel, info, episode, progress, item, onPlayEpisode) } },
                            onEpisodeFocus = {}, onItemEvent = {}, scope = scope
                        )
                    }
                }
            }
        }
    }
}

/** Starts [episode] where it stopped (from the start when it was finished or never watched). */
private suspend fun play(
    viewModel: EpisodeSelectionViewModel, info: SeriesInfo, episode: EpisodeItem, progress: Map<String, Any>,
    series: MovieItem, onPlayEpisode: (MovieItem, Long, Boolean) -> Unit
) {
    // Nothing plays when the episode has no stream address (no account, or not in the series).
    viewModel.fetchEpisodeUrl(info.seriesId, episode.id) ?: return
    val entry = progress[episode.id.toString()] as? PlaybackEntry
    val start = if (entry != null && !entry.completed) entry.positionMs else 0L
    // The player's item of an episode: the series' id, the episode (with its own container) as source.
    val item = MovieItem(
        id = info.seriesId, title = episode.title, originalTitle = info.title, overview = episode.plot,
        posterPath = series.posterPath ?: info.posterUrl, backdropPath = episode.imageUrl ?: series.backdropPath,
        mediaType = "series",
        source = EpisodeContent(info.seriesId, episode.season, episode.episodeNum, episode.id, episode.containerExtension)
    )
    // The player opens from the main thread, whatever thread the address came back on.
    withContext(Dispatchers.Main) { onPlayEpisode(item, start, true) }
}

/**
 * Plays an episode: the player's item, start position and autoplay go into the shared states, then
 * the player opens; the states are written first, so the player reads the new ones.
 */
fun playEpisodeAction(
    navController: NavHostController, itemState: MutableState<Any?>, positionState: MutableState<Any?>,
    autoPlayState: MutableState<Any?>
): (MovieItem, Long, Boolean) -> Unit = { item, position, autoPlay ->
    itemState.value = item
    positionState.value = position
    autoPlayState.value = autoPlay
    navController.navigate("player")
}

/** Back, the series' poster, its title and year. Down from back goes to the seasons. */
@Composable
fun SeriesHeader(onBack: () -> Unit, focusRequester: FocusRequester, keyFocusRequester: FocusRequester, series: SeriesInfo?, item: MovieItem) {
    var focused by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.onFocusChanged { focused = it.isFocused }.focusRequester(focusRequester)
                .focusProperties { down = keyFocusRequester }
                .background(if (focused) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else Color.Transparent, CircleShape)
        ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White) }
        Spacer(Modifier.width(8.dp))
        AsyncImage(
            series?.posterUrl ?: item.posterPath, null,
            Modifier.size(60.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFF2A2A35)), contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(series?.title?.ifBlank { null } ?: item.title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 22.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            series?.year?.let { Text(it.toString(), color = Color.White.copy(alpha = 0.7f)) }
        }
    }
}

@Composable
private fun SeasonButton(number: Int, selected: Boolean, focusRequester: FocusRequester?, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().let { if (focusRequester != null) it.focusRequester(focusRequester) else it },
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) MaterialTheme.colorScheme.primary else Color.White.copy(alpha = 0.12f),
            contentColor = if (selected) MaterialTheme.colorScheme.onPrimary else Color.White
        )
    ) { Text("Temporada $number") }
}

@Composable
private fun ErrorContent(message: String, retry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Erro ao carregar episódios", color = Color.White, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(message, color = Color.White.copy(alpha = 0.75f))
        Spacer(Modifier.height(16.dp))
        Button(onClick = retry) { Text("Tentar Novamente") }
    }
}

/** Grey rows where the episodes will be, while they load. */
@Composable
private fun Placeholders(count: Int) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) { Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White.copy(alpha = 0.08f), RoundedCornerShape(8.dp))) }
    }
}
