package com.torbevio.cbplayer.feature.settings

import android.util.Log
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AccentColor
import app.ui.BackgroundColor
import app.ui.ErrorRed
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The update the panel offers: its version and instructions; "Baixar e Instalar" downloads the APK
 * with its progress, checks its package and signature against the installed app, then asks Android to
 * install it (or to allow unknown sources). "Pular atualização" goes on without it.
 */
@Composable
fun UpdateScreen(viewModel: SettingsViewModel, onBack: () -> Unit, onSkip: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        // The update's data has 10 s to arrive.
        if (withTimeoutOrNull(10_000L) { viewModel.loadUpdateInfo() } == null) {
            Log.w("UpdateScreen", "⏱️ Timeout ao carregar dados de update")
        }
    }
    val logoUrl = state.logoUrl
    Column(
        modifier = Modifier.fillMaxSize().background(BackgroundColor).padding(24.dp).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = Color.White) }
            Text("Atualização Disponível", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        }
        if (logoUrl != null) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(logoUrl).build(),
                contentDescription = "Logo",
                imageLoader = viewModel.panelImageLoader,
                modifier = Modifier.height(80.dp).widthIn(max = 300.dp),
                contentScale = ContentScale.Fit
            )
        }
        val info = state.updateInfo
        Text(
            if (info != null) "Nova versão: ${info.versionName ?: info.versionCode}" else if (state.checkingUpdate) "Verificando..." else "",
            color = Color.White,
            fontSize = 18.sp
        )
        Text("Versão atual: ${viewModel.getAppVersion()}", color = Color.Gray, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(16.dp))
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(20.dp), tint = AccentColor)
                Spacer(modifier = Modifier.width(8.dp))
                Text("Instruções", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            }
            Spacer(modifier = Modifier.height(12.dp))
            InstructionStep("1", "Toque em 'Baixar e Instalar' para iniciar o download")
            InstructionStep("2", "Se solicitado, permita instalação de fontes desconhecidas")
            InstructionStep("3", "Após o download, siga as instruções do instalador do Android")
        }
        if (state.downloadingUpdate) {
            LinearProgressIndicator(progress = { state.downloadProgress / 100f }, modifier = Modifier.fillMaxWidth())
            Text("Baixando... ${state.downloadProgress}%", color = Color.White, fontSize = 14.sp)
        }
        state.installMessage?.let { Text(it, color = ErrorRed, fontSize = 14.sp, modifier = Modifier.padding(8.dp)) }
        Spacer(modifier = Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(onClick = { viewModel.downloadAndInstallApk() }, enabled = info != null && !state.downloadingUpdate) {
                Text("Baixar e Instalar", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            OutlinedButton(onClick = onSkip) { Text("Pular atualização", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
        }
    }
}

/** One numbered step of the instructions. */
@Composable
fun InstructionStep(number: String, text: String) {
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(24.dp).background(AccentColor, CircleShape), contentAlignment = Alignment.Center) {
            Text(number, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Text(text, color = Color.LightGray, fontSize = 14.sp)
    }
}
