package app.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cbplayer.matrix.R
import com.torbevio.cbplayer.feature.settings.SettingsViewModel

@Composable
fun ParentalCategoriesDialog(
    title: String,
    categories: List<String>,
    blocked: Set<String>,
    onSave: (Set<String>) -> Unit,
    onDismiss: () -> Unit
) {
    // Edits stay local until Save, and Cancel discards them. Keying on blocked resets the draft
    // whenever the caller passes a different set. Each toggle assigns a new set, so the state sees
    // a change.
    var selected by remember(blocked) { mutableStateOf(blocked) }
    SettingsDialog(
        title = title,
        message = null,
        content = {
            Column {
                categories.forEach { category ->
                    val checked = category in selected
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selected = if (checked) selected - category else selected + category },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With a null callback the checkbox does not handle clicks itself. The
                        // whole row is the only toggle, so one tap never flips the value twice.
                        Checkbox(checked = checked, onCheckedChange = null)
                        Text(category, color = Color.White)
                    }
                }
            }
        },
        confirmText = "Salvar",
        confirmEnabled = true,
        onConfirm = { onSave(selected) },
        dismissText = "Cancelar",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun ExpandableSection(
    title: String,
    icon: ImageVector,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Turns the chevron 180 degrees while the section is expanded.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f, label = "rotation")
    // This tracks the header row's focus, not expansion. It drives the border width and the
    // container alpha. Whether the content shows comes only from expanded.
    val expandedState = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                if (expandedState.value) 2.dp else 0.dp,
                if (expandedState.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else Color.Transparent,
                RoundedCornerShape(16.dp)
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White.copy(alpha = if (expandedState.value) 0.12f else 0.08f)
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { expandedState.value = it.isFocused }
                    .clickable(onClick = onToggle)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = AccentColor)
                Spacer(modifier = Modifier.width(16.dp))
                Text(title, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
                Icon(ExpandMoreIcon, contentDescription = null, modifier = Modifier.rotate(rotation), tint = Color.Gray)
            }
            // The content is composed only while expanded, so any remembered state inside it is
            // dropped when the section collapses.
            if (expanded) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    content()
                }
            }
        }
    }
}

@Composable
fun PreferredLanguageDialog(
    title: String,
    current: LanguageOption,
    onSelect: (LanguageOption) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // onSelect only updates the caller's draft. Nothing is saved until onConfirm.
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(16.dp))
                AppLanguageChoiceRadioGroup(current, onSelect)
                Spacer(modifier = Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text("Cancelar") }
                    TextButton(onClick = onConfirm) { Text("Salvar") }
                }
            }
        }
    }
}

@Composable
fun SettingsLinkCard(
    title: String,
    icon: ImageVector,
    subtitle: String? = null,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Holds focus, not press state. Focus outranks enabled for the background: 0.12 when focused,
    // else 0.08 when enabled, else 0.04. A disabled card can still take focus.
    val pressed = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                if (pressed.value) 2.dp else 0.dp,
                if (pressed.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.5f) else Color.Transparent,
                RoundedCornerShape(16.dp)
            )
            .onFocusChanged { pressed.value = it.isFocused }
            .focusable()
            .clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White.copy(
                alpha = if (pressed.value) 0.12f else if (enabled) 0.08f else 0.04f
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (enabled) AccentColor else Color.Gray
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = if (enabled) Color.White else Color.Gray, fontSize = 16.sp)
                if (subtitle != null) Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
            Icon(ChevronRightIcon, contentDescription = null, tint = Color.Gray)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenSportsSchedule: () -> Unit,
    onReloadContent: () -> Unit,
    onAccountSwitched: () -> Unit,
    onKidsModeActivated: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val kidsModeFlow by viewModel.getKidsModeFlow().collectAsState()

    // The effect runs on every change of the flag but acts only when it becomes true. It reloads
    // the settings before notifying the caller.
    LaunchedEffect(kidsModeFlow) {
        if (kidsModeFlow) {
            viewModel.loadSettingsData()
            onKidsModeActivated()
        }
    }

    val context = LocalContext.current
    val panelImageLoader = viewModel.panelImageLoader
    // The result code and data are ignored. Accounts are refreshed whenever the launched activity
    // returns.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshAccounts()
    }

    // Keyed on the flag, so the activity is launched when the flag turns true, not on every
    // recomposition while it stays true.
    LaunchedEffect(uiState.pendingActivityLaunch) {
        if (uiState.pendingActivityLaunch) {
            launcher.launch(viewModel.createPendingActivityIntent(context))
        }
    }
    // The flag is consumed before onAccountSwitched runs. The keyed effect reruns only when the
    // value changes, so the flag must return to false before a later switch can fire it again.
    LaunchedEffect(uiState.accountSwitched) {
        if (uiState.accountSwitched) {
            viewModel.consumeAccountSwitched()
            onAccountSwitched()
        }
    }

    var showAudioLanguageDialog by remember { mutableStateOf(false) }
    var showSubtitleLanguageDialog by remember { mutableStateOf(false) }
    // Drafts for the language dialogs. They are seeded from uiState each time a dialog opens and
    // are saved only on confirm.
    var audioLanguage by remember { mutableStateOf(LanguageOption.Automatic) }
    var subtitleLanguage by remember { mutableStateOf(LanguageOption.Automatic) }
    var showChangeParentalPinDialog by remember { mutableStateOf(false) }
    var showDisableParentalDialog by remember { mutableStateOf(false) }
    var showVerifyParentalPinDialog by remember { mutableStateOf(false) }
    var newParentalPin by remember { mutableStateOf("") }
    var parentalPinInput by remember { mutableStateOf("") }
    // Null means no dialog. "live", "vod" and "series" choose the lists. Any other value gives an
    // empty list and a generic title.
    var blockedCategoriesType by remember { mutableStateOf<String?>(null) }
    // Holds the key of the single open section, so opening one collapses any other. Null means all
    // are closed.
    var expandedSection by remember { mutableStateOf<String?>(null) }
    var allowedContentType by remember { mutableStateOf<String?>(null) }
    var showChangeKidsPinDialog by remember { mutableStateOf(false) }
    var showVerifyKidsPinDialog by remember { mutableStateOf(false) }
    var showDisableExitPinDialog by remember { mutableStateOf(false) }
    var kidsPinInput by remember { mutableStateOf("") }

    // The dialog receives the target state, not the current one, and confirming sends that toggled
    // value.
    if (uiState.showLiteModeDialog) {
        LiteModeConfirmDialog(
            !uiState.isLiteMode,
            uiState.isLiteModeProcessing,
            { viewModel.setLiteMode(!uiState.isLiteMode) },
            { viewModel.dismissLiteModeDialog() }
        )
    }

    if (blockedCategoriesType != null) {
        // The state is read once, so the lookups and the save callback all use the same type.
        val type = blockedCategoriesType
        val categories = when (type) {
            "live" -> uiState.liveCategories
            "vod" -> uiState.vodCategories
            "series" -> uiState.seriesCategories
            else -> emptyList()
        }
        val blocked = when (type) {
            "live" -> uiState.blockedLiveCategories
            "vod" -> uiState.blockedVodCategories
            "series" -> uiState.blockedSeriesCategories
            else -> emptySet()
        }
        val title = when (type) {
            "live" -> "Categorias bloqueadas (TV)"
            "vod" -> "Categorias bloqueadas (Filmes)"
            "series" -> "Categorias bloqueadas (S\u00e9ries)"
            else -> "Categorias bloqueadas"
        }
        ParentalCategoriesDialog(
            title,
            categories,
            blocked,
            {
                viewModel.setBlockedCategories(type, it)
                blockedCategoriesType = null
            },
            { blockedCategoriesType = null }
        )
    }

    // Compared with true, so both null and false do nothing.
    LaunchedEffect(uiState.logoutCompleted) {
        if (uiState.logoutCompleted == true) onLogout()
    }
    LaunchedEffect(uiState.closeRequested) {
        if (uiState.closeRequested == true) onBack()
    }
    LaunchedEffect(uiState.restartRequired) {
        if (uiState.restartRequired) viewModel.restartApp(context)
    }

    if (uiState.showSwitchAccountDialog) {
        SwitchAccountDialog(
            uiState.accounts,
            uiState.currentAccountId,
            uiState.isSwitchingAccount,
            { viewModel.dismissSwitchAccountDialog() },
            { viewModel.switchAccount(it) },
            { viewModel.removeAccount(it) }
        )
    }

    if (showAudioLanguageDialog) {
        PreferredLanguageDialog(
            "Idioma padr\u00e3o do \u00e1udio",
            audioLanguage,
            { audioLanguage = it },
            {
                viewModel.setPreferredAudioLanguage(audioLanguage)
                showAudioLanguageDialog = false
            },
            { showAudioLanguageDialog = false }
        )
    }

    if (showSubtitleLanguageDialog) {
        PreferredLanguageDialog(
            "Idioma padr\u00e3o da legenda",
            subtitleLanguage,
            { subtitleLanguage = it },
            {
                viewModel.setPreferredSubtitleLanguage(subtitleLanguage)
                showSubtitleLanguageDialog = false
            },
            { showSubtitleLanguageDialog = false }
        )
    }

    if (allowedContentType != null) {
        val type = allowedContentType
        val items = when (type) {
            "live" -> uiState.liveChannels
            "vod" -> uiState.vodItems
            "series" -> uiState.seriesItems
            else -> emptyList()
        }
        val allowed = when (type) {
            "live" -> uiState.allowedLiveChannels
            "vod" -> uiState.allowedVodItems
            "series" -> uiState.allowedSeriesItems
            else -> emptySet()
        }
        val title = when (type) {
            "live" -> "Canais permitidos (TV ao Vivo)"
            "vod" -> "Filmes permitidos"
            "series" -> "S\u00e9ries permitidas"
            else -> "Categorias permitidas"
        }
        ParentalCategoriesDialog(
            title,
            items,
            allowed,
            {
                viewModel.setAllowedContent(type, it)
                allowedContentType = null
            },
            { allowedContentType = null }
        )
    }

    if (showVerifyKidsPinDialog) {
        VerifyPinDialog(
            "Alterar PIN do Modo Kids",
            "Digite o PIN atual para continuar",
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                // This check repeats the dialog's own match test. The state changes only for the
                // right PIN. The input is cleared before the change dialog opens, so the new PIN
                // starts empty while sharing kidsPinInput.
                if (kidsPinInput == uiState.kidsPin) {
                    showVerifyKidsPinDialog = false
                    kidsPinInput = ""
                    showChangeKidsPinDialog = true
                }
            },
            {
                showVerifyKidsPinDialog = false
                kidsPinInput = ""
            }
        )
    }

    if (showDisableExitPinDialog) {
        VerifyPinDialog(
            "Desativar PIN de sa\u00edda",
            "Digite o PIN do Modo Kids para desativar a exig\u00eancia de PIN ao sair",
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                if (kidsPinInput == uiState.kidsPin) {
                    viewModel.setKidsExitPinRequired(false)
                    showDisableExitPinDialog = false
                    kidsPinInput = ""
                }
            },
            {
                showDisableExitPinDialog = false
                kidsPinInput = ""
            }
        )
    }

    // The PIN-change dialog is reused for the kids PIN and shares kidsPinInput with the verify
    // dialogs.
    if (showChangeKidsPinDialog) {
        ChangeParentalPinDialog(
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                // The typed value is passed before the input is cleared.
                viewModel.changeKidsPin(kidsPinInput)
                kidsPinInput = ""
                showChangeKidsPinDialog = false
            },
            {
                showChangeKidsPinDialog = false
                kidsPinInput = ""
            }
        )
    }

    // Whether the PIN is accepted is decided by disableKidsMode. kidsPinError only switches the
    // message. The input is cleared after every attempt, and the dialog stays open while
    // showDisableKidsModeDialog is true.
    if (uiState.showDisableKidsModeDialog) {
        val message = if (uiState.kidsPinError) "PIN incorreto. Tente novamente." else "Digite o PIN do Modo Kids para desativar"
        VerifyPinDialog(
            "Desativar Modo Kids",
            message,
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                viewModel.disableKidsMode(kidsPinInput)
                kidsPinInput = ""
            },
            {
                viewModel.dismissDisableKidsModeDialog()
                kidsPinInput = ""
            }
        )
    }

    if (showChangeParentalPinDialog) {
        ChangeParentalPinDialog(
            uiState.parentalPin,
            newParentalPin,
            { newParentalPin = it },
            {
                // The input is not reset on save. The verify step clears it before this dialog
                // opens again.
                viewModel.changeParentalPin(newParentalPin)
                showChangeParentalPinDialog = false
            },
            {
                showChangeParentalPinDialog = false
                newParentalPin = ""
            }
        )
    }

    if (showDisableParentalDialog) {
        VerifyPinDialog(
            "Desativar controle parental",
            "Digite o PIN para desativar",
            uiState.parentalPin,
            parentalPinInput,
            { parentalPinInput = it },
            {
                // The switch turns off only after the current parental PIN matches. A wrong PIN
                // leaves the dialog open with its input.
                if (parentalPinInput == uiState.parentalPin) {
                    viewModel.setParentalControlEnabled(false)
                    showDisableParentalDialog = false
                    parentalPinInput = ""
                }
            },
            {
                showDisableParentalDialog = false
                parentalPinInput = ""
            }
        )
    }

    if (showVerifyParentalPinDialog) {
        VerifyPinDialog(
            "Alterar PIN",
            "Digite o PIN atual para continuar",
            uiState.parentalPin,
            parentalPinInput,
            { parentalPinInput = it },
            {
                // Both inputs are cleared before switching dialogs, so neither the old PIN nor a
                // previous new PIN carries over.
                if (parentalPinInput == uiState.parentalPin) {
                    showVerifyParentalPinDialog = false
                    parentalPinInput = ""
                    newParentalPin = ""
                    showChangeParentalPinDialog = true
                }
            },
            {
                showVerifyParentalPinDialog = false
                parentalPinInput = ""
            }
        )
    }

    if (uiState.showUpdateDialog) {
        UpdateDialog(
            uiState.updateInfo,
            { viewModel.startUpdate(it) },
            { viewModel.dismissUpdateDialog() }
        )
    }

    if (uiState.showSpeedTestDialog) {
        SpeedTestDialog(
            uiState.speedTestRunning,
            uiState.downloadSpeed,
            uiState.speedTestProgress,
            uiState.speedTestError,
            { viewModel.startSpeedTest(it) },
            { viewModel.cancelSpeedTest() },
            { viewModel.dismissSpeedTestDialog() }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // A null or empty URL falls back to the bundled drawable. A remote image gets a 30% scrim
        // of the background colour on top.
        if (!uiState.backgroundUrl.isNullOrEmpty()) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(uiState.backgroundUrl).build(),
                contentDescription = "Background",
                imageLoader = panelImageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundColor.copy(alpha = 0.3f))
            )
        } else {
            Image(
                painter = painterResource(R.drawable.bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // Only tints the back icon while it has focus.
            var backFocused by remember { mutableStateOf(false) }
            TopAppBar(
                title = { Text("Configura\u00e7\u00f5es", color = Color.White) },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.onFocusChanged { backFocused = it.isFocused }
                    ) {
                        Icon(
                            BackIcon,
                            contentDescription = null,
                            tint = if (backFocused) AccentColor else Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = TopBarColor)
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                if (uiState.sportsScheduleEnabled) {
                    SettingsLinkCard("Agenda de esportes", SportsIcon, enabled = true, onClick = onOpenSportsSchedule)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                if (uiState.kidsModeAvailable) {
                    ExpandableSection(
                        "Modo Kids",
                        KidsIcon,
                        expandedSection == "kids",
                        {
                            // The check runs after the assignment, so kids settings load only when
                            // the section opens, not when it closes.
                            expandedSection = if (expandedSection == "kids") null else "kids"
                            if (expandedSection == "kids") viewModel.loadKidsSettings()
                        }
                    ) {
                        // The switch shows the inverse of kidsExitPinRequired. Turning it on,
                        // which drops the exit PIN, first asks for the kids PIN. Turning it off
                        // restores the requirement at once with no PIN.
                        SettingsSwitchItem(
                            KidsIcon,
                            "Desativar PIN de sa\u00edda",
                            null,
                            !uiState.kidsExitPinRequired,
                            onCheckedChange = {
                                if (it) {
                                    kidsPinInput = ""
                                    showDisableExitPinDialog = true
                                } else {
                                    viewModel.setKidsExitPinRequired(true)
                                }
                            }
                        )
                        SettingsClickableItem(KidsIcon, "Canais permitidos (TV ao Vivo)", onClick = { allowedContentType = "live" })
                        SettingsClickableItem(KidsIcon, "Filmes permitidos", onClick = { allowedContentType = "vod" })
                        SettingsClickableItem(KidsIcon, "S\u00e9ries permitidas", onClick = { allowedContentType = "series" })
                        SettingsClickableItem(
                            KidsIcon,
                            "Alterar PIN do Modo Kids",
                            onClick = {
                                kidsPinInput = ""
                                showVerifyKidsPinDialog = true
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                if (uiState.referralEnabled) {
                    // With no referral URL the card is disabled and shows a hint instead of
                    // opening an empty link.
                    SettingsLinkCard(
                        "Indica\u00e7\u00e3o de conte\u00fado",
                        ReferralIcon,
                        if (uiState.referralUrl.isEmpty()) "Configure no painel" else null,
                        uiState.referralUrl.isNotEmpty(),
                        { onOpenUrl(uiState.referralUrl) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                ExpandableSection(
                    "Atualizar conte\u00fado",
                    RefreshIcon,
                    expandedSection == "catalogo",
                    { expandedSection = if (expandedSection == "catalogo") null else "catalogo" }
                ) {
                    SettingsClickableItem(RefreshIcon, "Atualizar conte\u00fado", onClick = onReloadContent)
                    // The new value is ignored here. A confirmation dialog is requested, and the
                    // mode changes only after it is confirmed.
                    SettingsSwitchItem(
                        RefreshIcon,
                        "Modo LITE",
                        null,
                        uiState.isLiteMode,
                        onCheckedChange = { viewModel.requestLiteModeChange() }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Conta",
                    AccountIcon,
                    expandedSection == "conta",
                    { expandedSection = if (expandedSection == "conta") null else "conta" }
                ) {
                    SettingsInfoItem(AccountIcon, "Conta", uiState.currentAccountId)
                    SettingsClickableItem(AccountIcon, "Trocar conta", onClick = { viewModel.showSwitchAccountDialog() })
                    SettingsClickableItem(AccountIcon, "Sair", onClick = onLogout)
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Controle parental",
                    ParentalIcon,
                    expandedSection == "parental",
                    { expandedSection = if (expandedSection == "parental") null else "parental" }
                ) {
                    // Enabling takes effect immediately. Disabling goes through PIN verification
                    // first.
                    SettingsSwitchItem(
                        ParentalIcon,
                        "Controle parental",
                        null,
                        uiState.parentalControlEnabled,
                        onCheckedChange = {
                            if (it) {
                                viewModel.setParentalControlEnabled(true)
                            } else {
                                parentalPinInput = ""
                                showDisableParentalDialog = true
                            }
                        }
                    )
                    // The category and PIN options are offered only while parental control is on.
                    if (uiState.parentalControlEnabled) {
                        SettingsClickableItem(ParentalIcon, "Categorias bloqueadas (TV)", onClick = { blockedCategoriesType = "live" })
                        SettingsClickableItem(ParentalIcon, "Categorias bloqueadas (Filmes)", onClick = { blockedCategoriesType = "vod" })
                        SettingsClickableItem(ParentalIcon, "Categorias bloqueadas (S\u00e9ries)", onClick = { blockedCategoriesType = "series" })
                        SettingsClickableItem(
                            ParentalIcon,
                            "Alterar PIN",
                            onClick = {
                                parentalPinInput = ""
                                showVerifyParentalPinDialog = true
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Player",
                    PlayerIcon,
                    expandedSection == "player",
                    { expandedSection = if (expandedSection == "player") null else "player" }
                ) {
                    // Re-seeding from uiState means that after a cancel, reopening shows the saved
                    // value rather than the abandoned choice.
                    SettingsClickableItem(
                        PlayerIcon,
                        "Idioma padr\u00e3o do \u00e1udio",
                        uiState.preferredAudioLanguage.label,
                        onClick = {
                            audioLanguage = uiState.preferredAudioLanguage
                            showAudioLanguageDialog = true
                        }
                    )
                    SettingsClickableItem(
                        PlayerIcon,
                        "Idioma padr\u00e3o da legenda",
                        uiState.preferredSubtitleLanguage.label,
                        onClick = {
                            subtitleLanguage = uiState.preferredSubtitleLanguage
                            showSubtitleLanguageDialog = true
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Conex\u00e3o",
                    ConnectionIcon,
                    expandedSection == "conexao",
                    { expandedSection = if (expandedSection == "conexao") null else "conexao" }
                ) {
                    SettingsClickableItem(ConnectionIcon, "Conex\u00e3o", onClick = { viewModel.showSpeedTestDialog() })
                    // uiState is read again through its delegate, so the null check does not
                    // smart-cast. The 0.0 fallback only satisfies the type.
                    if (uiState.downloadSpeed != null) {
                        SpeedIndicator(uiState.downloadSpeed ?: 0.0)
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Sobre",
                    AboutIcon,
                    expandedSection == "sobre",
                    { expandedSection = if (expandedSection == "sobre") null else "sobre" }
                ) {
                    SettingsInfoItem(AboutIcon, "Sobre", uiState.appVersion)
                    SettingsClickableItem(AboutIcon, "Atualizar", onClick = { viewModel.checkForUpdates() })
                    if (uiState.referralUrl.isNotEmpty()) {
                        SettingsClickableItem(AboutIcon, "Indica\u00e7\u00e3o de conte\u00fado", onClick = { onOpenUrl(uiState.referralUrl) })
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))

                // The logo is capped at 122dp high and 459dp wide. Fit keeps its aspect ratio
                // inside that box.
                if (uiState.logoUrl != null) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        AsyncImage(
                            model = ImageRequest.Builder(context).data(uiState.logoUrl).build(),
                            contentDescription = "Logo",
                            imageLoader = panelImageLoader,
                            modifier = Modifier
                                .height(122.dp)
                                .widthIn(max = 459.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

@Composable
fun LiteModeConfirmDialog(
    enabled: Boolean,
    processing: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = if (enabled) "Ativar Modo LITE" else "Desativar Modo LITE"
    val body = if (enabled) {
        "Ao ativar o Modo LITE:\n\n\u2022 O layout ser\u00e1 simplificado\n\u2022 Ignorar\u00e1 configura\u00e7\u00f5es de layout do painel\n\u2022 Todo o cache ser\u00e1 limpo\n\u2022 O aplicativo ser\u00e1 reiniciado\n\nDeseja continuar?"
    } else {
        "Ao desativar o Modo LITE, o aplicativo voltar\u00e1 a usar o layout configurado no painel.\n\nDeseja continuar?"
    }

    // Confirm is disabled while processing, so this button cannot send setLiteMode twice.
    SettingsDialog(
        title = title,
        message = body,
        content = {},
        confirmText = if (processing) "Processando..." else "Confirmar",
        confirmEnabled = !processing,
        onConfirm = onConfirm,
        dismissText = "Cancelar",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun ChangeParentalPinDialog(
    currentPin: String,
    pin: String,
    onPinChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Keeps only the first four digits of the typed PIN
    val digits = pin.filter { it.isDigit() }.take(4)
    // The field always shows the cleaned value, but the caller's state can still hold the raw
    // text. This effect writes the cleaned value back once per distinct result. For example,
    // typing "12a345" shows "1234", and onPinChange receives "1234".
    if (digits != pin) {
        LaunchedEffect(digits) { onPinChange(digits) }
    }

    val valid = digits.length == 4
    SettingsDialog(
        title = "Alterar PIN",
        message = null,
        content = {
            OutlinedTextField(
                value = digits,
                onValueChange = onPinChange,
                singleLine = true,
                isError = digits.isNotEmpty() && !valid,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                visualTransformation = PasswordVisualTransformation()
            )
        },
        confirmText = "Salvar",
        confirmEnabled = valid,
        onConfirm = onConfirm,
        dismissText = "Cancelar",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun SwitchAccountDialog(
    accounts: List<AccountSwitch>,
    currentAccount: String,
    switching: Boolean,
    onDismiss: () -> Unit,
    onSelect: (AccountSwitch) -> Unit,
    onRemove: (AccountSwitch) -> Unit
) {
    // While a switch is in progress, outside dismissal is ignored and every button is disabled.
    // The current account is highlighted and cannot be removed.
    Dialog(onDismissRequest = { if (!switching) onDismiss() }) {
        Card(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                accounts.forEach { account ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !switching) { onSelect(account) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            account.name,
                            color = if (account.id == currentAccount) AccentColor else Color.White,
                            modifier = Modifier.weight(1f)
                        )
                        if (account.id != currentAccount) {
                            TextButton(onClick = { onRemove(account) }, enabled = !switching) { Text("Remover") }
                        }
                    }
                }
                TextButton(onClick = onDismiss, enabled = !switching) { Text("Cancelar") }
            }
        }
    }
}

@Composable
fun VerifyPinDialog(
    title: String,
    message: String,
    expectedPin: String?,
    pin: String,
    onPinChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val digits = pin.filter { it.isDigit() }.take(4)
    if (digits != pin) {
        LaunchedEffect(digits) { onPinChange(digits) }
    }

    // Confirm is enabled only when there are exactly four digits and they equal expectedPin. A
    // null expectedPin never matches. The error outline appears only once four digits are typed,
    // so a partial PIN is not shown as wrong.
    val complete = digits.length == 4
    val matches = digits == expectedPin

    SettingsDialog(
        title = title,
        message = message,
        content = {
            OutlinedTextField(
                value = digits,
                onValueChange = onPinChange,
                singleLine = true,
                isError = complete && !matches,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                visualTransformation = PasswordVisualTransformation()
            )
        },
        confirmText = "Confirmar",
        confirmEnabled = complete && matches,
        onConfirm = onConfirm,
        dismissText = "Cancelar",
        onDismiss = onDismiss,
        onDismissRequest = onDismiss
    )
}

@Composable
fun AppLanguageChoiceRadioGroup(
    selected: LanguageOption,
    onSelect: (LanguageOption) -> Unit
) {
    Column {
        // Options appear in enum declaration order.
        LanguageOption.entries.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(option) }
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the radio itself and tapping the row both select the same option.
                RadioButton(
                    selected = selected == option,
                    onClick = { onSelect(option) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color.White,
                        unselectedColor = Color.White.copy(alpha = 0.75f)
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(option.label, color = Color.White)
            }
        }
    }
}

@Composable
fun SettingsClickableItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    tint: Color = AccentColor,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val pressed = remember { mutableStateOf(false) }
    // The focus highlight comes from onFocusChanged placed before focusable. When disabled, the
    // row grays its icon and title, ignores clicks and can still be focused.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (pressed.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent)
            .onFocusChanged { pressed.value = it.isFocused }
            .focusable()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (enabled) tint else Color.Gray
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = if (enabled) Color.White else Color.Gray, fontSize = 14.sp)
            if (subtitle != null) {
                Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
        }
        Icon(
            ChevronRightIcon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color.Gray
        )
    }
}

@Composable
fun SettingsInfoItem(
    icon: ImageVector,
    title: String,
    value: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = AccentColor)
        Spacer(modifier = Modifier.width(16.dp))
        Text(title, modifier = Modifier.weight(1f), color = Color.White, fontSize = 16.sp)
        Text(value, color = Color.Gray, fontSize = 14.sp)
    }
}

@Composable
fun SettingsSwitchItem(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    val pressed = remember { mutableStateOf(false) }
    // The row passes !checked, and the Switch passes its own new value. Either way the caller
    // decides whether checked changes.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (pressed.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent)
            .onFocusChanged { pressed.value = it.isFocused }
            .focusable()
            .clickable { onCheckedChange(!checked) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = AccentColor)
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = Color.White, fontSize = 14.sp)
            if (subtitle != null) {
                Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AccentColor,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.DarkGray
            )
        )
    }
}

@Composable
fun SpeedIndicator(speed: Double) {
    // Lower bounds are inclusive and checked from the top down. For example, 45.0 gives "Boa" and
    // "HD Streaming", and the bar fills 45/150 = 0.3 of its width.
    val (quality, color) = when {
        speed >= 75.0 -> "Excelente" to SuccessGreen
        speed >= 30.0 -> "Boa" to Color(0xFF84CC16)
        speed >= 15.0 -> "Regular" to Color(0xFFEAB308)
        else -> "Lenta" to ErrorRed
    }

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text("Qualidade: $quality", color = color, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            Text(
                when {
                    speed >= 75.0 -> "4K Streaming \u2713"
                    speed >= 30.0 -> "HD Streaming \u2713"
                    speed >= 15.0 -> "SD Streaming \u2713"
                    else -> "Streaming limitado"
                },
                color = Color.Gray,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Speeds above 150 fill the whole track, and negative speeds leave it empty, because of
        // the clamp to 0..1.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White.copy(alpha = 0.1f))
        ) {
            // Bar fills proportionally up to 150 Mbps
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth((speed.toFloat() / 150f).coerceIn(0f, 1f))
                    .clip(RoundedCornerShape(4.dp))
                    .background(Brush.horizontalGradient(listOf(color, color.copy(alpha = 0.7f))))
            )
        }
    }
}
