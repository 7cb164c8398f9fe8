package com.torbevio.cbplayer.feature.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.MovieItem

/** The next episode, its countdown to playing by itself, play and cancel. */
@Composable
fun NextEpisodeCard(
    cleanTitle: String,
    seasonEpisodeCode: String?,
    nextEpisode: MovieItem,
    countdown: MutableState<Int>,
    secondaryFocus: FocusRequester,
    primaryFocus: FocusRequester,
    viewModel: PlayerViewModel
) {
    // At 0 the next episode plays, when autoplay is on.
    LaunchedEffect(countdown.value) {
        if (countdown.value == 0 && viewModel.isAutoPlayNextEnabled()) viewModel.playNext()
    }
    Column(modifier = Modifier.padding(20.dp)) {
        Text("Próximo episódio", color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp)
        Text(cleanTitle, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp, maxLines = 2)
        if (seasonEpisodeCode != null) {
            Text(seasonEpisodeCode, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
        }
        Spacer(Modifier.size(8.dp))
        Text("Começa em " + countdown.value + "s", color = Color.White, fontSize = 14.sp)
        Spacer(Modifier.size(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = viewModel::playNext, modifier = Modifier.focusRequester(primaryFocus)) {
                Icon(Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(14.dp))
                Spacer(Modifier.width(6.dp))
                Text("Reproduzir", fontSize = 12.sp)
            }
            OutlinedButton(onClick = viewModel::cancelNextEpisode, modifier = Modifier.focusRequester(secondaryFocus)) {
                Icon(Icons.Filled.Cancel, contentDescription = "Cancelar", modifier = Modifier.size(14.dp), tint = Color.White.copy(alpha = 0.7f))
                Spacer(Modifier.width(6.dp))
                Text("Cancelar", color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
            }
        }
    }
}
