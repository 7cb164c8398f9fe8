package com.torbevio.cbplayer.feature.kids

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.layout.width
import app.ui.AccentColor
import app.ui.BackgroundColor
import app.ui.ErrorRed
import app.ui.MovieItem

/**
 * The dashboard of kids mode: only the content of the kids-mode categories, each opened by
 * [onOpenItem] as the dashboard opens it. Leaving ("Voltar", or the back key) asks for the kids PIN
 * when the exit PIN is on.
 */
@Composable
fun KidsDashboardScreen(viewModel: KidsDashboardViewModel, onExit: () -> Unit, onOpenItem: (MovieItem) -> Unit) {
    val state by viewModel.uiState.collectAsState()
    var showPin by remember { mutableStateOf(false) }
    var pin by remember { mutableStateOf("") }
    val leave = { if (state.exitPinRequired) showPin = true else viewModel.exitKidsMode(null) }

    LaunchedEffect(state.exited) { if (state.exited) onExit() }
    BackHandler(onBack = leave)

    Column(modifier = Modifier.fillMaxSize().background(BackgroundColor).padding(24.dp).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Modo Kids", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            Button(onClick = leave) { Text("Voltar") }
        }
        KidsRow("TV ao vivo", state.channels, onOpenItem)
        KidsRow("Filmes", state.movies, onOpenItem)
        KidsRow("Séries", state.series, onOpenItem)
    }

    if (showPin) {
        // Fixed width, like the settings dialogs (a wrap-content dialog with a text field loops under Robolectric).
        AlertDialog(
            onDismissRequest = { showPin = false },
            modifier = Modifier.width(420.dp),
            properties = DialogProperties(usePlatformDefaultWidth = false),
            title = { Text("Sair do Modo Kids") },
            text = {
                Column {
                    OutlinedTextField(
                        value = pin,
                        onValueChange = { pin = it.filter(Char::isDigit).take(4); viewModel.clearPinError() },
                        label = { Text("PIN") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation()
                    )
                    if (state.pinError) Text("PIN incorreto", color = ErrorRed)
                }
            },
            confirmButton = {
                TextButton(onClick = { viewModel.exitKidsMode(pin); pin = "" }) { Text("Confirmar", fontWeight = FontWeight.Bold) }
            },
            dismissButton = {
                TextButton(onClick = { showPin = false; pin = "" }) { Text("Cancelar") }
            }
        )
    }
}

@Composable
private fun KidsRow(title: String, items: List<MovieItem>, onOpenItem: (MovieItem) -> Unit) {
    if (items.isEmpty()) return
    Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 20.dp, bottom = 8.dp))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(items) { item ->
            Box(
                modifier = Modifier.size(160.dp, 90.dp).background(AccentColor.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
                    .clickable { onOpenItem(item) }.padding(8.dp),
                contentAlignment = Alignment.Center
            ) { Text(item.title, color = Color.White, fontSize = 14.sp) }
        }
    }
}
