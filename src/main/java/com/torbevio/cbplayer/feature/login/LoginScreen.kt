package com.torbevio.cbplayer.feature.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AccountEntry
import app.ui.AccountsDialogHidden
import app.ui.LoginEvent
import app.ui.LoginUiState
import app.ui.SheetActionCallback

/** The login screen: the form, the VPN and accounts buttons, the panel refresh, and the accounts dialog. */
@Composable
fun LoginScreen(state: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    Row(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.size(160.dp, 90.dp).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp)))
            Spacer(Modifier.height(16.dp))
            Text("Bem-vindo", fontSize = 28.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
            state.deviceInfo?.let { Text("MAC: ${it.mac}", color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)) }
        }
        LoginForm(state, onEvent, Modifier.weight(1f))
    }
    if (state.showAccounts) {
        SwitchAccountDialog(state.deviceInfo?.accounts.orEmpty(), onEvent)
    }
}

@Composable
fun LoginForm(state: LoginUiState, onEvent: (LoginEvent) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Entrar", fontSize = 24.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground, modifier = Modifier.weight(1f))
            IconButton(onClick = { onEvent(LoginEvent.RefreshRequested) }) {
                // Loading comes before updated, and updated before the idle refresh icon.
                when {
                    state.isLoading -> CircularProgressIndicator(Modifier.size(22.dp), MaterialTheme.colorScheme.onBackground, strokeWidth = 2.dp)
                    state.statusMessage != null ->
                        Icon(Icons.Filled.CheckCircle, "Painel atualizado", Modifier.size(26.dp), tint = Color(0xFF4CAF50))
                    else -> Icon(Icons.Filled.Refresh, "Atualizar painel", Modifier.size(26.dp), tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f))
                }
            }
        }
        OutlinedTextField(
            value = state.username,
            onValueChange = { onEvent(LoginEvent.UsernameChanged(it)) },
            placeholder = { Text("Digite seu usuário", color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)) },
            leadingIcon = { Icon(Icons.Filled.Person, null, tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = state.password,
            onValueChange = { onEvent(LoginEvent.PasswordChanged(it)) },
            placeholder = { Text("Digite sua senha", color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.4f)) },
            leadingIcon = { Icon(Icons.Filled.Lock, null, tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Button(onClick = SheetActionCallback(onEvent, 0), modifier = Modifier.fillMaxWidth()) { Text("Entrar") }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = SheetActionCallback(onEvent, 1)) { Text("Conectar VPN") }
            OutlinedButton(onClick = SheetActionCallback(onEvent, 2)) { Text("Contas salvas") }
        }
    }
}

@Composable
fun SwitchAccountDialog(accounts: List<AccountEntry>, onEvent: (LoginEvent) -> Unit) {
    AlertDialog(
        onDismissRequest = SheetActionCallback(onEvent, 3),
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Contas salvas", modifier = Modifier.weight(1f))
                IconButton(onClick = { onEvent(AccountsDialogHidden()) }) { Icon(Icons.Filled.Close, "Fechar") }
            }
        },
        text = {
            if (accounts.isEmpty()) {
                Text("Nenhuma conta salva")
            } else {
                LazyColumn {
                    items(accounts, key = { it.id }) { account ->
                        Row(
                            Modifier.fillMaxWidth().clickable { onEvent(LoginEvent.AccountSelected(account)) }.padding(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Column(Modifier.weight(1f)) {
                                Text(account.name)
                                if (account.username != account.name) Text(account.username)
                                Text(account.serverUrl, fontSize = 12.sp)
                            }
                            Spacer(Modifier.width(8.dp))
                            IconButton(onClick = { onEvent(LoginEvent.AccountRemoved(account.id)) }) {
                                Icon(Icons.Filled.Delete, "Remover", Modifier.size(20.dp))
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {}
    )
}
