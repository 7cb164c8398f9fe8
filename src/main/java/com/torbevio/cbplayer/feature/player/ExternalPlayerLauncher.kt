package com.torbevio.cbplayer.feature.player

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.PlayerError

/** Hands the stream [url] to another player app; without one, [dialog] tells so (its button: OK). */
fun openExternally(context: Context, url: String, dialog: MutableState<PlayerError?>) {
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        dialog.value = PlayerError("Player externo", "Nenhum player externo encontrado neste aparelho.", "OK")
    }
}

@Composable
fun ActionButtonLabel() {
    Text("Abrir com player externo")
}

@Composable
fun RetryButtonLabel() {
    Text("Tentar Novamente")
}
