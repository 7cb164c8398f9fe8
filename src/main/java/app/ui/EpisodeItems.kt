package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The rows of a season's episodes; [episodeMap] holds, by episode id, where each episode stopped (a
 * PlaybackEntry), shown as a progress bar. A focused row keeps the one above it in view.
 */
fun LazyListScope.episodeItems(
    episodes: List<EpisodeItem>,
    episodeMap: Map<String, Any>,
    onEpisodeClick: (EpisodeItem) -> Unit,
    onEpisodeFocus: (EpisodeItem) -> Unit,
    model: MovieItem,
    onItemEvent: (Int) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
) {
    itemsIndexed(episodes, key = { _, episode -> episode.id }) { index, episode ->
        EpisodeRow(episode, episodeMap[episode.id.toString()] as? PlaybackEntry, model, { onEpisodeClick(episode) }) {
            onEpisodeFocus(episode)
            onItemEvent(index)
            scope.launch { listState.animateScrollToItem(maxOf(0, index - 1)) }
        }
    }
}

@Composable
private fun EpisodeRow(episode: EpisodeItem, entry: PlaybackEntry?, model: MovieItem, onClick: () -> Unit, onFocus: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth()
            .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocus() }
            .border(2.dp, if (focused) Color.White else Color.Transparent, RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.06f), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AsyncImage(
            episode.imageUrl ?: model.backdropPath, null,
            Modifier.width(160.dp).aspectRatio(16f / 9f).background(Color(0xFF2A2A35), RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("${episode.episodeNum}. ${episode.title}", color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            episode.plot?.let { Text(it, color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis) }
            if (episode.durationSecs > 0) Text("${episode.durationSecs / 60} min", color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
            if (entry != null && entry.durationMs > 0) {
                LinearProgressIndicator(
                    progress = { if (entry.completed) 1f else (entry.positionMs.toFloat() / entry.durationMs).coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
