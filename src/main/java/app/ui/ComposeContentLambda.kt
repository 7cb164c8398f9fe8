/*
 * Two composables build the episode list and the playback error card from values their caller
 * owns. SeasonsAndEpisodesLayout draws a season header, then either an empty-list message or a
 * lazy list whose rows episodeItems emits, using the callbacks, map, scope and list state passed
 * in. ErrorDetailsCard stacks centred text lines and shows extra codec lines only when a codec
 * name is given. It ends with one button: openExternally gets the hint and actionState, while
 * retry runs when there is no hint. Focus flags live in caller-owned MutableState, so the focus
 * borders follow values the caller can also read.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torbevio.cbplayer.feature.player.ActionButtonLabel
import com.torbevio.cbplayer.feature.player.RetryButtonLabel
import com.torbevio.cbplayer.feature.player.openExternally
import kotlinx.coroutines.CoroutineScope

/**
 * Lists the episodes of a season, or shows a message when there are none.
 */
@Composable
fun SeasonsAndEpisodesLayout(
    seasonNumber: Int?,
    episodes: List<EpisodeItem>,
    model: MovieItem,
    listState: LazyListState,
    episodeMap: Map<String, Any>,
    onEpisodeClick: (EpisodeItem) -> Unit,
    onEpisodeFocus: (EpisodeItem) -> Unit,
    onItemEvent: (Int) -> Unit,
    scope: CoroutineScope,
) {
    // The header stays visible in both branches below, so an empty season still shows its title.
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // A null seasonNumber gives the plain heading; seasonNumber 2 gives "Episódios (Temporada
        // 2)".
        Text(
            text = if (seasonNumber != null) "Episódios (Temporada $seasonNumber)" else "Episódios",
            modifier = Modifier.padding(bottom = 12.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        // With no episodes the LazyColumn is not composed at all, so listState is attached to no
        // list in this case.
        if (episodes.isEmpty()) {
            // The box fills the rest of the column so the dimmed message sits in the middle of the
            // free space.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = "Nenhum episódio encontrado",
                    color = Color.White.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            // The caller hoists listState, so the scroll position lives outside this function and
            // survives recomposition here.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The argument order differs from this function's parameters: episodeMap comes
                // before the callbacks and model after them, so edit both lists together.
                episodeItems(
                    episodes,
                    episodeMap,
                    onEpisodeClick,
                    onEpisodeFocus,
                    model,
                    onItemEvent,
                    scope,
                    listState,
                )
            }
        }
    }
}

/**
 * Shows a playback error with optional codec details and a single action button.
 */
@Composable
fun ErrorDetailsCard(
    model: MovieItem,
    codec: String?,
    message: String,
    hint: String?,
    retry: () -> Unit,
    context: Context,
    actionState: MutableState<PlayerError?>,
    actionFocused: MutableState<Boolean>,
    retryFocused: MutableState<Boolean>,
) {
    // The card only fills the width; its height follows its content, with 24dp padding around it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Erro ao reproduzir",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Long titles are cut to two lines with an ellipsis so the button stays on screen.
        Text(
            text = model.title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.85f),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // A null or blank codec hides this line; the same test at the tip below makes both lines
        // appear together or not at all.
        if (!codec.isNullOrBlank()) {
            Text(
                text = "Codec não suportado: $codec",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.9f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The message is always shown, whatever the codec and hint are.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.75f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        if (!codec.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(10.dp))
            // This tip suggests avoiding 4K/HDR content and follows the message only when a codec
            // name was given.
            Text(
                text = "Dica: tente conteúdos sem selo 4K/HDR.",
                modifier = Modifier.fillMaxWidth(),
                color = Color.White.copy(alpha = 0.7f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // With a hint the button runs the hinted action, otherwise it retries playback
        if (!hint.isNullOrBlank()) {
            // remember with no keys keeps one lambda for the life of this composition, so it keeps
            // writing to the actionFocused it captured first, even if another state is passed
            // later.
            val onActionFocusChanged = remember {
                { focus: FocusState -> actionFocused.value = focus.isFocused }
            }
            // The border is 2dp and 80% white while focused, and 0dp transparent otherwise; the
            // circle shape follows the button outline.
            Button(
                onClick = { openExternally(context, hint, actionState) },
                modifier = Modifier
                    .onFocusChanged(onActionFocusChanged)
                    .border(
                        width = if (actionFocused.value) 2.dp else 0.dp,
                        color = if (actionFocused.value) Color.White.copy(alpha = 0.8f) else Color.Transparent,
                        shape = CircleShape,
                    ),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) {
                ActionButtonLabel()
            }
        } else {
            // This works like the action branch, but the callback writes retryFocused instead.
            val onRetryFocusChanged = remember {
                { focus: FocusState -> retryFocused.value = focus.isFocused }
            }
            // retry is passed directly as onClick, so each press calls it once with no extra
            // state.
            Button(
                onClick = retry,
                modifier = Modifier
                    .onFocusChanged(onRetryFocusChanged)
                    .border(
                        width = if (retryFocused.value) 2.dp else 0.dp,
                        color = if (retryFocused.value) Color.White.copy(alpha = 0.8f) else Color.Transparent,
                        shape = CircleShape,
                    ),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) {
                RetryButtonLabel()
            }
        }
    }
}
