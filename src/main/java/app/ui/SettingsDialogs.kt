package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.width
import java.util.Locale

/**
 * The settings screen's dialog: a title, an optional message, its content and two buttons. Its width is
 * fixed: a platform-width (wrap-content) dialog window with a text field measures itself endlessly
 * under Robolectric on screens wider than 320dp (robolectric#8460).
 */
@Composable
fun SettingsDialog(
    title: String,
    message: String?,
    content: @Composable ColumnScope.() -> Unit,
    confirmText: String,
    confirmEnabled: Boolean,
    onConfirm: () -> Unit,
    dismissText: String,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Card(modifier = Modifier.width(480.dp), shape = RoundedCornerShape(16.dp), colors = CardDefaults.cardColors(containerColor = TopBarColor)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (message != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(message, color = Color.LightGray, fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(12.dp))
                content()
                Spacer(modifier = Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text(dismissText) }
                    TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmText) }
                }
            }
        }
    }
}

/** The newer version the panel offers, and its download: progress, then the package check's answer. */
@Composable
fun UpdateDialog(
    updateInfo: AppVersionInfo?,
    downloading: Boolean,
    progress: Int,
    message: String?,
    onStart: () -> Unit,
    onDismiss: () -> Unit
) {
    SettingsDialog(
        title = "Atualização disponível",
        message = "Versão ${updateInfo?.versionName ?: updateInfo?.versionCode ?: ""}",
        content = {
            if (downloading) {
                LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                Text("Baixando... $progress%", color = Color.White, fontSize = 12.sp)
            }
            if (message != null) Text(message, color = ErrorRed, fontSize = 12.sp)
        },
        confirmText = "Baixar e Instalar",
        confirmEnabled = !downloading,
        onConfirm = onStart,
        dismissText = "Agora não",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

/** The download speed test: its progress, the speed in Mbps with its quality, or its error. */
@Composable
fun SpeedTestDialog(
    running: Boolean,
    speed: Double?,
    progress: Float,
    error: String?,
    onStart: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    SettingsDialog(
        title = "Teste de velocidade",
        message = null,
        content = {
            when {
                running -> {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    Text("Medindo...", color = Color.White, fontSize = 12.sp)
                }
                error != null -> Text(error, color = ErrorRed, fontSize = 14.sp)
                speed != null -> {
                    Text(String.format(Locale.ROOT, "%.1f Mbps", speed), color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    SpeedIndicator(speed)
                }
            }
        },
        confirmText = if (running) "Cancelar" else "Iniciar",
        confirmEnabled = true,
        onConfirm = if (running) onCancel else onStart,
        dismissText = "Fechar",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}
