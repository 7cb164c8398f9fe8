package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Opens [url] in another app that plays videos; [failed] turns true when no app takes it. */
fun openExternally(context: Context, url: String, failed: MutableState<Boolean>) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        failed.value = true
    }
}

/** The label of the playback error card's action button. */
@Composable
fun ActionButtonLabel() {
    Text("Abrir com player externo")
}

/** The label of the playback error card's retry button. */
@Composable
fun RetryButtonLabel() {
    Text("Tentar Novamente")
}
