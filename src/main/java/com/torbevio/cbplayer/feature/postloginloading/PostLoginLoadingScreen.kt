package com.torbevio.cbplayer.feature.postloginloading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.PostLoginLoadingState
import app.ui.StepItem

/**
 * The catalogue load after a login: the step list with each section's count and the progress; a
 * retry button when it failed, and a way back to the login when it takes too long.
 */
@Composable
fun PostLoginLoadingScreen(state: PostLoginLoadingState, onRetry: () -> Unit, onBackToLogin: () -> Unit) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Column(Modifier.widthIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Preparando seu conteúdo", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
            val done = state.steps.count { it.isDone }
            LinearProgressIndicator(
                progress = { if (state.steps.isEmpty()) 0f else done.toFloat() / state.steps.size },
                modifier = Modifier.width(420.dp)
            )
            state.steps.forEach { StepRow(it) }
            state.message?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
            if (state.hasError) {
                Button(onClick = onRetry) { Text("Tentar novamente") }
            }
            if (state.timedOut) {
                TextButton(onClick = onBackToLogin) {
                    Text("Está demorando mais que o esperado? Clique aqui e volte ao login!", fontSize = 14.sp)
                }
            }
        }
    }
}

@Composable
private fun StepRow(item: StepItem) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(24.dp), contentAlignment = Alignment.Center) {
            when {
                item.isDone -> Icon(Icons.Filled.CheckCircle, null, tint = Color(0xFF4CAF50))
                item.isActive -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column {
            Text(item.title, color = if (item.isActive || item.isDone) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
            if (item.subtitle.isNotEmpty()) Text(item.subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
        }
    }
    Spacer(Modifier.height(4.dp))
}
