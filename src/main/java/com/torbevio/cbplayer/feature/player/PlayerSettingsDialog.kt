package com.torbevio.cbplayer.feature.player

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import app.ui.ScreenStateAction
import app.ui.SettingsPage

val PlayerSpeeds = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

/** The player's settings: audio track, subtitles and speed, one page each. */
@Composable
fun PlayerSettingsDialog(player: ExoPlayer, onDismiss: () -> Unit) {
    val page: MutableState<SettingsPage> = remember { mutableStateOf(SettingsPage.MAIN) }
    val groups = player.currentTracks.groups
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (page.value == SettingsPage.MAIN) {
                TextButton(onClick = onDismiss) { Text("Fechar") }
            } else {
                TextButton(onClick = { ScreenStateAction(14, page).invoke() }) { Text("Voltar") }
            }
        },
        title = {
            Text(
                when (page.value) {
                    SettingsPage.MAIN -> "Configurações"
                    SettingsPage.AUDIO -> "Áudio"
                    SettingsPage.SUBTITLE -> "Legendas"
                    SettingsPage.SPEED -> "Velocidade"
                }
            )
        },
        text = {
            Column {
                when (page.value) {
                    SettingsPage.MAIN -> {
                        TextButton(onClick = { ScreenStateAction(11, page).invoke() }) { Text("Áudio") }
                        TextButton(onClick = { ScreenStateAction(12, page).invoke() }) { Text("Legendas") }
                        TextButton(onClick = { ScreenStateAction(13, page).invoke() }) {
                            Text("Velocidade: " + speedLabel(player.playbackParameters.speed))
                        }
                    }
                    SettingsPage.AUDIO, SettingsPage.SUBTITLE -> {
                        val type = if (page.value == SettingsPage.AUDIO) C.TRACK_TYPE_AUDIO else C.TRACK_TYPE_TEXT
                        if (type == C.TRACK_TYPE_TEXT) {
                            TextButton(onClick = {
                                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build()
                                ScreenStateAction(15, page).invoke()
                            }) { Text("Desativadas") }
                        }
                        val tracks = groups.filter { it.type == type }
                        if (tracks.isEmpty() && type == C.TRACK_TYPE_AUDIO) Text("Nenhuma faixa disponível")
                        tracks.forEach { group ->
                            for (i in 0 until group.length) {
                                val format = group.getTrackFormat(i)
                                val label = format.label ?: format.language ?: ("Faixa " + (i + 1))
                                TextButton(onClick = {
                                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                                        .setTrackTypeDisabled(type, false)
                                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, i))
                                        .build()
                                    ScreenStateAction(if (type == C.TRACK_TYPE_AUDIO) 14 else 15, page).invoke()
                                }) { Text(if (group.isTrackSelected(i)) "✓ $label" else label) }
                            }
                        }
                    }
                    SettingsPage.SPEED -> PlayerSpeeds.forEach { speed ->
                        TextButton(onClick = {
                            player.setPlaybackSpeed(speed)
                            ScreenStateAction(16, page).invoke()
                        }) { Text(speedLabel(speed)) }
                    }
                }
            }
        }
    )
}
