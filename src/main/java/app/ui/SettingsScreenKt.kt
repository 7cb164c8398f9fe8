/*
 * Builds the settings screen: a scrolling column of collapsible sections over a background image,
 * together with the dialogs that edit PINs, category lists, preferred languages, the VPN
 * configuration and the saved accounts. SettingsScreen collects the view model's UI state,
 * kids-mode flag and VPN connection state. It shows each dialog while either a view-model flag or
 * a local remembered flag is set, and passes changes back through view-model calls or the
 * navigation callbacks it receives. Drafts such as typed PINs and chosen languages stay in local
 * state until a dialog is confirmed. One-shot flags such as a finished logout or a switched
 * account are watched with LaunchedEffect and, where the view model offers it, consumed. The other
 * composables are stateless rows and dialogs that get their values and callbacks from
 * SettingsScreen.
 */
@file:JvmName("SettingsScreenKt")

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Password
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PhonelinkSetup
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.PlayCircleOutline
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Sports
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.SwitchAccount
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.MutableState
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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Multi-select dialog over a category list. It edits a local copy of the id set and hands the
 * whole set to onSave only on confirm, so cancelling leaves the caller's set untouched. The same
 * dialog serves blocked, hidden and kids-allowed categories.
 */
@Composable
fun ParentalCategoriesDialog(
    title: String,
    categories: List<Category>,
    blocked: Set<String>,
    onSave: (Set<String>) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on `blocked`, so the draft is re-seeded whenever the caller passes a different set.
    // Between such changes, toggles stay local; for example, blocked {"3"} plus a tap on category
    // "5" gives a draft of {"3","5"}.
    var selected by remember(blocked) { mutableStateOf(blocked) }
    // Passes no message and puts the category list in the custom content slot. Confirm is always
    // enabled, so saving an unchanged selection is allowed.
    SettingsDialog(
        title = title,
        message = null,
        content = {
            if (categories.isEmpty()) Text("Nenhuma categoria disponível", color = Color.White)
            LazyColumn(modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Each row reads `checked` from the current draft, so it recomposes with the new
                // mark as soon as `selected` is reassigned.
                items(categories) { category ->
                    val checked = category.id in selected
                    // The whole row is the tap target, not only the checkbox, which gives TV
                    // remotes and touch one large hit area.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selected = if (checked) selected - category.id else selected + category.id },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null onCheckedChange makes the checkbox display-only, so a tap is
                        // handled once by the row's clickable and not twice.
                        Checkbox(checked = checked, onCheckedChange = null)
                        Text(category.name, color = Color.White)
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

/**
 * Card with a tappable header row and a body that exists only while `expanded` is true. The parent
 * owns the expanded flag and decides what onToggle does, which lets SettingsScreen keep at most
 * one section open.
 */
@Composable
fun ExpandableSection(
    title: String,
    icon: ImageVector,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // Animates the chevron between 0 and 180 degrees whenever `expanded` flips, so it points up
    // while the section is open.
    val rotation by animateFloatAsState(if (expanded) 180f else 0f, label = "rotation")
    // Despite its name, this flag follows keyboard or remote focus on the header row, not
    // expansion. It drives the highlighted border and the brighter container alpha (0.12 instead
    // of 0.08).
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
            // onFocusChanged comes before clickable in the chain, so it observes the focus target
            // that clickable creates on this row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { expandedState.value = it.isFocused }
                    .clickable(onClick = onToggle)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with the shared accent color no matter the expanded or focus
                // state.
                Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = AccentColor)
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) makes the title take the remaining width, which pushes the chevron to
                // the far end.
                Text(title, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
                Icon(ExpandMoreIcon, contentDescription = null, modifier = Modifier.rotate(rotation), tint = Color.Gray)
            }
            // When collapsed, the body is not composed at all. Any remembered state inside it,
            // such as focus flags on rows, starts over when the section reopens.
            if (expanded) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    content()
                }
            }
        }
    }
}

/**
 * Radio-list dialog for picking a language. Each pick goes straight to onSelect, and onConfirm
 * carries no value, so the caller must keep its own draft of the pick and read it on confirm. A
 * tap outside the dialog calls onDismiss.
 */
@Composable
fun PreferredLanguageDialog(
    title: String,
    current: LanguageOption,
    onSelect: (LanguageOption) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Dialog opens in its own window, so where this call sits in the caller's composition does not
    // affect the screen layout.
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(16.dp))
                // Every LanguageOption entry is listed, and `current` controls which radio is
                // marked.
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

/**
 * Full-width card row that opens something. When disabled, its icon and title turn gray and its
 * background is dimmer, but it can still take focus.
 */
@Composable
fun SettingsLinkCard(
    title: String,
    icon: ImageVector,
    subtitle: String? = null,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Tracks focus, not touch presses; a focused card gets a primary-colored border and a brighter
    // background.
    val pressed = remember { mutableStateOf(false) }
    // The border width is 0 dp when the card is not focused, so no outline is drawn.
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
                // A null subtitle leaves only the title in the column, so the row shrinks to one
                // text line.
                if (subtitle != null) Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
            Icon(ChevronRightIcon, contentDescription = null, tint = Color.Gray)
        }
    }
}

/**
 * Root composable for the settings route. hiltViewModel() supplies the SettingsViewModel by
 * default. The callbacks hand navigation, URL opening and post-action events back to the caller,
 * which owns the navigation graph.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onOpenUrl: (String, String) -> Unit,
    onOpenSportsSchedule: () -> Unit,
    onAddAccount: () -> Unit,
    onReloadContent: () -> Unit,
    onAccountSwitched: () -> Unit,
    onKidsModeActivated: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // The State holder itself is kept so it can be handed to SettingsToggleHandler, which then
    // receives the holder and not a single snapshot value.
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    // Both flows are collected with collectAsState, so each new emission recomposes the screen.
    val kidsModeFlow by viewModel.kidsModeFlow.collectAsState()
    val vpnState by viewModel.wireGuardManager.connectionState.collectAsState()

    // Keyed on the flag's value, so the body runs each time it changes. Only a change to true
    // acts: it reloads settings and resets the flag. After that it calls onKidsModeActivated. The
    // reset lets a later activation fire again.
    LaunchedEffect(kidsModeFlow) {
        if (kidsModeFlow) {
            viewModel.loadSettingsData()
            viewModel.resetKidsModeFlow()
            onKidsModeActivated()
        }
    }

    val context = LocalContext.current
    val panelImageLoader = viewModel.panelImageLoader
    // Whatever result the launched activity returns is ignored. The saved accounts are refreshed
    // once it finishes, because that activity may have added or changed one.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.refreshAccounts()
    }

    // Fires when pendingActivityLaunch becomes true and builds the intent at that moment from the
    // current context.
    LaunchedEffect(uiState.pendingActivityLaunch) {
        if (uiState.pendingActivityLaunch) {
            launcher.launch(viewModel.createPendingActivityIntent(context))
        }
    }
    // The flag is consumed before onAccountSwitched runs. If the caller navigates away, the flag
    // is already cleared in the view model.
    LaunchedEffect(uiState.accountSwitched) {
        if (uiState.accountSwitched) {
            viewModel.consumeAccountSwitched()
            onAccountSwitched()
        }
    }

    // Local UI state for this screen, held with plain remember. It is lost when SettingsScreen
    // leaves composition or the activity is recreated.
    var showAudioLanguageDialog by remember { mutableStateOf(false) }
    var showSubtitleLanguageDialog by remember { mutableStateOf(false) }
    // Language drafts are edited by the dialogs and are seeded from uiState each time a language
    // item is tapped.
    var audioLanguage by remember { mutableStateOf(LanguageOption.Automatic) }
    var subtitleLanguage by remember { mutableStateOf(LanguageOption.Automatic) }
    var showChangeParentalPinDialog by remember { mutableStateOf(false) }
    // Some flags are kept both as a MutableState object and as a delegated var. The object is
    // passed to helpers such as SettingsToggleHandler and SettingsActionLambda, and the var is
    // used for local reads and writes. Both point at the same state.
    val showDisableParentalDialogState = remember { mutableStateOf(false) }
    var showDisableParentalDialog by showDisableParentalDialogState
    val showVerifyParentalPinDialogState = remember { mutableStateOf(false) }
    var showVerifyParentalPinDialog by showVerifyParentalPinDialogState
    var newParentalPin by remember { mutableStateOf("") }
    val parentalPinInputState = remember { mutableStateOf("") }
    var parentalPinInput by parentalPinInputState
    // Holds "live", "vod" or "series" while a blocked-categories dialog is open, and null
    // otherwise.
    val blockedCategoriesTypeState: MutableState<String?> = remember { mutableStateOf(null) }
    var blockedCategoriesType by blockedCategoriesTypeState
    var hiddenCategoriesType by remember { mutableStateOf<String?>(null) }
    // Key of the single open section, or null when none is open. Because there is only one key,
    // opening a section collapses the one that was open before.
    val expandedSectionState: MutableState<String?> = remember { mutableStateOf(null) }
    var expandedSection by expandedSectionState
    // Content type whose kids-allowed list is being edited, or null when that dialog is closed.
    val allowedContentTypeState: MutableState<String?> = remember { mutableStateOf(null) }
    var allowedContentType by allowedContentTypeState
    var showChangeKidsPinDialog by remember { mutableStateOf(false) }
    val showVerifyKidsPinDialogState = remember { mutableStateOf(false) }
    var showVerifyKidsPinDialog by showVerifyKidsPinDialogState
    val showDisableExitPinDialogState = remember { mutableStateOf(false) }
    var showDisableExitPinDialog by showDisableExitPinDialogState
    // One input buffer serves every kids-PIN dialog: verify, change, disable exit PIN and disable
    // kids mode. Each path clears it when it opens or closes.
    val kidsPinInputState = remember { mutableStateOf("") }
    var kidsPinInput by kidsPinInputState
    var showVpnConfigDialog by remember { mutableStateOf(false) }
    // Editable copy of the VPN config, filled from the configured server when the dialog opens.
    var vpnConfigText by remember { mutableStateOf("") }

    // The first argument is the state the change would produce. For example, isLiteMode false
    // gives an "activate" dialog, and its confirm calls setLiteMode(true).
    if (uiState.showLiteModeDialog) {
        LiteModeConfirmDialog(
            !uiState.isLiteMode,
            uiState.isLiteModeProcessing,
            { viewModel.setLiteMode(!uiState.isLiteMode) },
            { viewModel.dismissLiteModeDialog() }
        )
    }

    // The same content-type key picks the category list, the blocked set and the dialog title. Any
    // other key gets an empty list, an empty set and a generic title.
    if (blockedCategoriesType != null) {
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
        }.toSet()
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
                // The save closes the dialog by clearing the key right after handing the set to
                // the view model.
                viewModel.setBlockedCategories(type, it)
                blockedCategoriesType = null
            },
            { blockedCategoriesType = null }
        )
    }

    // Unlike the blocked branch, every key other than "live" and "vod" falls to the series lists.
    if (hiddenCategoriesType != null) {
        val type = hiddenCategoriesType
        val categories = when (type) {
            "live" -> uiState.liveCategories
            "vod" -> uiState.vodCategories
            else -> uiState.seriesCategories
        }
        val hidden = when (type) {
            "live" -> uiState.hiddenLiveCategories
            "vod" -> uiState.hiddenVodCategories
            else -> uiState.hiddenSeriesCategories
        }
        // All three content types share one title here; only the list and the set differ.
        ParentalCategoriesDialog(
            "Categorias ocultas",
            categories,
            hidden,
            {
                viewModel.setHiddenCategories(type, it)
                hiddenCategoriesType = null
            },
            { hiddenCategoriesType = null }
        )
    }

    // Comparing with true treats null and false alike, so only a confirmed logout navigates away.
    LaunchedEffect(uiState.logoutCompleted) {
        if (uiState.logoutCompleted == true) onLogout()
    }
    LaunchedEffect(uiState.closeRequested) {
        if (uiState.closeRequested == true) onBack()
    }
    // Restarting gets the composition's context, which the view model uses to relaunch the app.
    LaunchedEffect(uiState.restartRequired) {
        if (uiState.restartRequired) viewModel.restartApp(context)
    }

    // While isSwitchingAccount is true, the dialog blocks dismissal, selection and removal; see
    // SwitchAccountDialog.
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

    // Radio picks only change the local draft. The view model receives the language code on Save,
    // and Cancel just closes the dialog, leaving the stored preference as it was.
    if (showAudioLanguageDialog) {
        PreferredLanguageDialog(
            "Idioma padr\u00e3o do \u00e1udio",
            audioLanguage,
            { audioLanguage = it },
            {
                viewModel.setAudioLanguage(audioLanguage.code)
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
                viewModel.setSubtitleLanguage(subtitleLanguage.code)
                showSubtitleLanguageDialog = false
            },
            { showSubtitleLanguageDialog = false }
        )
    }

    // Builds the kids allow-list dialog for one content type. The dialog only proposes the
    // preselection; nothing is stored until Save calls setAllowedContent.
    if (allowedContentType != null) {
        val type = allowedContentType
        val items = when (type) {
            "live" -> uiState.liveCategories
            "vod" -> uiState.vodCategories
            "series" -> uiState.seriesCategories
            else -> emptyList()
        }
        // While none is chosen, the categories whose names suggest children's content come checked.
        val allowed = when (type) {
            "live" -> uiState.kidsModeChannelCategories
            "vod" -> uiState.kidsModeCategories
            "series" -> uiState.kidsModeSeriesCategories
            else -> emptySet()
        }.ifEmpty { items.filter { it in uiState.kidsSuggestions || viewModel.isKidsCategory(it.name) }.map { it.id }.toSet() }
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

    // First step of changing the kids PIN. VerifyPinDialog enables confirm only on a match, and
    // the check is repeated here before the change dialog opens.
    if (showVerifyKidsPinDialog) {
        VerifyPinDialog(
            "Alterar PIN do Modo Kids",
            "Digite o PIN atual para continuar",
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                // Order matters: the buffer is cleared before the change dialog opens, so the new
                // PIN is typed into an empty field rather than over the old one.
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

    // Turning off the exit PIN requirement requires the current kids PIN. A wrong PIN keeps the
    // dialog open with its input.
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

    // Reuses the parental change dialog for the kids PIN. On Save the typed value is sent through
    // setKidsExitPin, then the buffer is cleared.
    if (showChangeKidsPinDialog) {
        ChangeParentalPinDialog(
            uiState.kidsPin,
            kidsPinInput,
            { kidsPinInput = it },
            {
                viewModel.setKidsExitPin(kidsPinInput)
                kidsPinInput = ""
                showChangeKidsPinDialog = false
            },
            {
                showChangeKidsPinDialog = false
                kidsPinInput = ""
            }
        )
    }

    // Here the view model checks the PIN and reports a mismatch through kidsPinError, which
    // changes the message. The input is cleared after each attempt, right or wrong.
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

    // Second step of changing the parental PIN; it is reached only from the verify dialog below,
    // which resets newParentalPin before opening it.
    if (showChangeParentalPinDialog) {
        ChangeParentalPinDialog(
            uiState.parentalPin,
            newParentalPin,
            { newParentalPin = it },
            {
                viewModel.setGlobalPin(newParentalPin)
                showChangeParentalPinDialog = false
            },
            {
                showChangeParentalPinDialog = false
                newParentalPin = ""
            }
        )
    }

    // Disabling parental control needs the current PIN; only the matching branch turns it off and
    // closes the dialog.
    if (showDisableParentalDialog) {
        VerifyPinDialog(
            "Desativar controle parental",
            "Digite o PIN para desativar",
            uiState.parentalPin,
            parentalPinInput,
            { parentalPinInput = it },
            {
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

    // On a match, the verify input and the new-PIN draft are both cleared before the change dialog
    // opens, so neither shows old digits.
    if (showVerifyParentalPinDialog) {
        VerifyPinDialog(
            "Alterar PIN",
            "Digite o PIN atual para continuar",
            uiState.parentalPin,
            parentalPinInput,
            { parentalPinInput = it },
            {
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

    // The update dialog shows download progress and install messages from uiState; its two actions
    // start the download and install, or dismiss.
    if (uiState.showUpdateDialog) {
        UpdateDialog(
            uiState.updateInfo,
            uiState.downloadingUpdate,
            uiState.downloadProgress,
            uiState.installMessage,
            { viewModel.downloadAndInstallApk() },
            { viewModel.dismissAppUpdate() }
        )
    }

    // Shown after requestResetAll. Confirm resets everything and then closes the confirm dialogs
    // through the view model.
    if (uiState.showResetConfirm) {
        SettingsDialog(
            title = "Restaurar configura\u00e7\u00f5es",
            message = "Todas as configura\u00e7\u00f5es, PINs e listas de categorias voltam ao padr\u00e3o.",
            content = {},
            confirmText = "Confirmar",
            confirmEnabled = true,
            onConfirm = {
                viewModel.resetAllSettings()
                viewModel.dismissConfirmDialogs()
            },
            dismissText = "Cancelar",
            onDismiss = { viewModel.dismissConfirmDialogs() },
            onDismissRequest = { viewModel.dismissConfirmDialogs() }
        )
    }

    // The text field takes the whole config as free text. Apply stays disabled while the text is
    // blank or only whitespace.
    if (showVpnConfigDialog) {
        SettingsDialog(
            title = "Configura\u00e7\u00e3o WireGuard",
            message = null,
            content = {
                OutlinedTextField(value = vpnConfigText, onValueChange = { vpnConfigText = it }, minLines = 4, modifier = Modifier.fillMaxWidth())
            },
            confirmText = "Aplicar",
            confirmEnabled = vpnConfigText.isNotBlank(),
            onConfirm = {
                viewModel.applyConfig(VpnServer("VPN", vpnConfigText))
                showVpnConfigDialog = false
            },
            dismissText = "Cancelar",
            onDismiss = { showVpnConfigDialog = false },
            onDismissRequest = { showVpnConfigDialog = false }
        )
    }


    // The speed-test dialog is driven entirely by view-model state; start, cancel and dismiss go
    // back to the view model.
    if (uiState.showSpeedTestDialog) {
        SpeedTestDialog(
            uiState.speedTestRunning,
            uiState.downloadSpeed,
            uiState.speedTestProgress,
            uiState.speedTestError,
            { viewModel.startSpeedTest() },
            { viewModel.cancelSpeedTest() },
            { viewModel.dismissSpeedTestDialog() }
        )
    }

    // Drawn after the dialog calls, but those dialogs open in their own windows and so appear
    // above this layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // isNullOrEmpty sends both null and "" to the bundled drawable. A remote image is loaded
        // with the panel's own image loader and gets a 30% translucent scrim for text contrast.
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
            // Back-button focus is tracked only to switch its icon to the accent color for
            // remote-control users.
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

            // The whole body scrolls as one column, so sections can grow without any limit on
            // height.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                // What the last action said: an error in red, a confirmation in green.
                uiState.errorMessage?.let { Text(it, color = ErrorRed, fontSize = 14.sp, modifier = Modifier.padding(bottom = 12.dp)) }
                // The messages appear only while uiState holds them; this screen never clears them
                // itself.
                uiState.successMessage?.let { Text(it, color = SuccessGreen, fontSize = 14.sp, modifier = Modifier.padding(bottom = 12.dp)) }

                // The sports link card appears only when the feature flag is set, and it is always
                // enabled.
                if (uiState.sportsScheduleEnabled) {
                    SettingsLinkCard("Agenda de esportes", SportsIcon, enabled = true, onClick = onOpenSportsSchedule)
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // The whole kids section is omitted when the feature is not available.
                if (uiState.kidsModeAvailable) {
                    ExpandableSection(
                        "Modo Kids",
                        KidsIcon,
                        expandedSection == "kids",
                        // Opening the section reloads the category lists (SettingsActionLambda 2).
                        SettingsActionLambda(viewModel, expandedSectionState, 2).asClick()
                    ) {
                        // The subtitle switches between a short active note and a longer
                        // explanation of the automatic preselection.
                        SettingsSwitchItem(
                            KidsIcon,
                            "Ativar Modo Kids",
                            if (uiState.kidsModeEnabled) "Modo ativo \u2014 navega\u00e7\u00e3o filtrada para crian\u00e7as"
                            else "Ao ativar, o app exibir\u00e1 somente conte\u00fado permitido! (Pr\u00e9-sele\u00e7\u00e3o autom\u00e1tica de categorias infantis ativada! Para modificar, selecione as categorias no bot\u00e3o abaixo).",
                            uiState.kidsModeEnabled,
                            onCheckedChange = { viewModel.setKidsModeSwitch(it) }
                        )
                        // Leaving the exit PIN off asks for the kids PIN first (SettingsToggleHandler 0).
                        val exitPinToggle = SettingsToggleHandler(0, kidsPinInputState, showDisableExitPinDialogState, uiStateHolder, viewModel)
                        SettingsSwitchItem(
                            LockIcon,
                            "Exigir PIN para sair",
                            if (uiState.kidsExitPinRequired) "PIN ser\u00e1 solicitado ao tentar sair do Modo Kids" else "Sa\u00edda do Modo Kids livre, sem PIN",
                            uiState.kidsExitPinRequired,
                            onCheckedChange = { exitPinToggle.invoke(it) }
                        )
                        // Each allow-list item appears only when its content type is enabled. The
                        // subtitle gives the count of stored ids, or "none configured" while the
                        // set is empty, even if the dialog would preselect suggestions.
                        if (uiState.liveEnabled) {
                            SettingsClickableItem(LiveTvIcon, "Canais permitidos (TV ao Vivo)", allowedCount(uiState.kidsModeChannelCategories), onClick = SettingsActionLambda(viewModel, allowedContentTypeState, 3).asClick())
                        }
                        if (uiState.moviesEnabled) {
                            SettingsClickableItem(MovieIcon, "Filmes permitidos", allowedCount(uiState.kidsModeCategories), onClick = SettingsActionLambda(viewModel, allowedContentTypeState, 4).asClick())
                        }
                        if (uiState.seriesEnabled) {
                            SettingsClickableItem(SeriesIcon, "S\u00e9ries permitidas", allowedCount(uiState.kidsModeSeriesCategories), onClick = SettingsActionLambda(viewModel, allowedContentTypeState, 5).asClick())
                        }
                        // Changing the kids PIN always begins at the verify step, with an empty
                        // buffer.
                        SettingsClickableItem(
                            PasswordIcon,
                            "Alterar PIN do Modo Kids",
                            "PIN independente do controle parental",
                            onClick = {
                                kidsPinInput = ""
                                showVerifyKidsPinDialog = true
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                // With no referral URL, the card stays visible but disabled and says to configure
                // it in the panel.
                if (uiState.referralEnabled) {
                    SettingsLinkCard(
                        "Indica\u00e7\u00e3o de conte\u00fado",
                        ReferralIcon,
                        if (uiState.referralUrl.isEmpty()) "Configure no painel" else null,
                        uiState.referralUrl.isNotEmpty(),
                        { onOpenUrl("Indica\u00e7\u00e3o de conte\u00fado", uiState.referralUrl) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                // Tapping the open section's header clears the key and collapses it; tapping
                // another header replaces the key.
                ExpandableSection(
                    "Atualizar conte\u00fado",
                    RefreshIcon,
                    expandedSection == "catalogo",
                    { expandedSection = if (expandedSection == "catalogo") null else "catalogo" }
                ) {
                    val meta = uiState.catalogMeta
                    // The newer of the full-sync and refresh timestamps counts as the last update.
                    // A result of 0 means neither has happened and shows "-".
                    val lastSync = maxOf(meta.lastFullSyncAtMs, meta.lastRefreshAtMs)
                    SettingsInfoItem(MovieIcon, "Filmes", meta.moviesCount.toString())
                    SettingsInfoItem(SeriesIcon, "S\u00e9ries", meta.seriesCount.toString())
                    SettingsInfoItem(LiveTvIcon, "Canais", meta.liveCount.toString())
                    SettingsInfoItem(
                        UpdateIcon,
                        "\u00daltima atualiza\u00e7\u00e3o",
                        if (lastSync > 0L) SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(lastSync)) else "-"
                    )
                    uiState.catalogError?.let { Text(it, color = ErrorRed, fontSize = 12.sp, modifier = Modifier.padding(16.dp, 12.dp)) }
                    // While a refresh is running, the item shows progress and is disabled, so a
                    // second full reload cannot start.
                    SettingsClickableItem(
                        RefreshIcon,
                        "Atualizar conte\u00fado",
                        if (uiState.catalogRefreshing) "Atualizando..." else "For\u00e7ar atualiza\u00e7\u00e3o completa do cat\u00e1logo",
                        enabled = !uiState.catalogRefreshing,
                        onClick = onReloadContent
                    )
                    // Only this item and the one above are disabled during a refresh; the other
                    // catalog actions stay enabled.
                    SettingsClickableItem(RefreshIcon, "Sincronizar tudo", enabled = !uiState.catalogRefreshing, onClick = { viewModel.syncAllCatalogs() })
                    SettingsClickableItem(RefreshIcon, "Limpar cat\u00e1logo de filmes", onClick = { viewModel.refreshCatalogTask() })
                    SettingsClickableItem(RefreshIcon, "Atualizar TMDB", onClick = { viewModel.refreshTmdb() })
                    SettingsClickableItem(RefreshIcon, "Sincronizar favoritos", onClick = { viewModel.syncFavorites() })
                    // The new switch value is ignored. Any tap only asks the view model to show
                    // the confirm dialog, which applies the change.
                    SettingsSwitchItem(
                        PhonelinkSetupIcon,
                        "Modo LITE",
                        if (uiState.isLiteMode) "Ativo - Layout simplificado (ignora painel)" else "Desativado - Usa layout do painel",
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
                    // Name and server come straight from uiState; AccountHeader supplies defaults
                    // for empty strings.
                    AccountHeader(uiState.username, uiState.serverName)
                    SettingsClickableItem(PersonAddIcon, "Adicionar Nova Conta", "Fazer login com outra conta", onClick = onAddAccount)
                    // The subtitle shows how many accounts are saved, or that none are.
                    SettingsClickableItem(
                        SwitchAccountIcon,
                        "Trocar conta",
                        if (uiState.accounts.isNotEmpty()) "${uiState.accounts.size} conta(s) salva(s)" else "Nenhuma conta salva",
                        onClick = { viewModel.showSwitchAccountDialog() }
                    )
                    // Logging out goes through the view model; the screen leaves through onLogout
                    // only when logoutCompleted turns true.
                    SettingsClickableItem(ExitIcon, "Sair da Conta", tint = ErrorRed, onClick = { viewModel.logout() })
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
                    // Switching it off asks for the PIN first (SettingsToggleHandler 1).
                    val parentalToggle = SettingsToggleHandler(1, parentalPinInputState, showDisableParentalDialogState, uiStateHolder, viewModel)
                    SettingsSwitchItem(
                        LockIcon,
                        "Ativar controle parental",
                        "Exigir PIN para categorias bloqueadas",
                        uiState.parentalControlEnabled,
                        onCheckedChange = { parentalToggle.invoke(it) }
                    )
                    // These two switches write their new value directly, without a PIN check.
                    SettingsSwitchItem(BlockIcon, "Bloquear adulto automaticamente", "Bloqueia categorias adultas detectadas", uiState.blockAdult, onCheckedChange = { viewModel.setAdultFilter(it) })
                    SettingsSwitchItem(
                        VisibilityIcon,
                        "Ocultar categorias bloqueadas",
                        "Quando ativado, as categorias bloqueadas n\u00e3o aparecem. Quando desativado, aparecem com cadeado",
                        uiState.hideBlocked,
                        onCheckedChange = { viewModel.setHideBlocked(it) }
                    )
                    // The subtitle is a fixed mask and never shows the stored PIN.
                    SettingsClickableItem(
                        PasswordIcon,
                        "Alterar PIN",
                        "PIN atual: ****",
                        onClick = {
                            parentalPinInput = ""
                            showVerifyParentalPinDialog = true
                        }
                    )
                    // The blocked lists can be chosen only while parental control is on.
                    if (uiState.liveEnabled) {
                        // The item is shown when the content type is enabled, but it can be tapped
                        // only while parental control is on; the count still shows when it is off.
                        SettingsClickableItem(LiveTvIcon, "Categorias bloqueadas (TV)", selectedCount(uiState.blockedLiveCategories), enabled = uiState.parentalControlEnabled, onClick = SettingsActionLambda(viewModel, blockedCategoriesTypeState, 6).asClick())
                    }
                    if (uiState.moviesEnabled) {
                        SettingsClickableItem(MovieIcon, "Categorias bloqueadas (Filmes)", selectedCount(uiState.blockedVodCategories), enabled = uiState.parentalControlEnabled, onClick = SettingsActionLambda(viewModel, blockedCategoriesTypeState, 7).asClick())
                    }
                    if (uiState.seriesEnabled) {
                        SettingsClickableItem(SeriesIcon, "Categorias bloqueadas (S\u00e9ries)", selectedCount(uiState.blockedSeriesCategories), enabled = uiState.parentalControlEnabled, onClick = SettingsActionLambda(viewModel, blockedCategoriesTypeState, 8).asClick())
                    }
                    // Categories are loaded before the hidden-list dialog opens because that
                    // dialog reads its lists from uiState. These items work even with parental
                    // control off.
                    SettingsClickableItem(VisibilityIcon, "Categorias ocultas (TV)", selectedCount(uiState.hiddenLiveCategories), onClick = { viewModel.loadCategories(); hiddenCategoriesType = "live" })
                    SettingsClickableItem(VisibilityIcon, "Categorias ocultas (Filmes)", selectedCount(uiState.hiddenVodCategories), onClick = { viewModel.loadCategories(); hiddenCategoriesType = "vod" })
                    SettingsClickableItem(VisibilityIcon, "Categorias ocultas (S\u00e9ries)", selectedCount(uiState.hiddenSeriesCategories), onClick = { viewModel.loadCategories(); hiddenCategoriesType = "series" })
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Player",
                    PlayerIcon,
                    expandedSection == "player",
                    { expandedSection = if (expandedSection == "player") null else "player" }
                ) {
                    // Each player switch passes its new value straight to the matching view-model
                    // setter.
                    SettingsSwitchItem(SkipNextIcon, "Reprodu\u00e7\u00e3o Autom\u00e1tica", "Pr\u00f3ximo epis\u00f3dio automaticamente", uiState.autoPlayNext, onCheckedChange = { viewModel.setAutoPlayNext(it) })
                    SettingsSwitchItem(SubtitlesIcon, "Legendas por padr\u00e3o", "Ativar legenda automaticamente (se dispon\u00edvel)", uiState.subtitlesDefault, onCheckedChange = { viewModel.setSubtitlesEnabled(it) })
                    // Opening the dialog re-seeds the draft from the stored preference, so a draft
                    // left from an earlier cancel is discarded.
                    SettingsClickableItem(
                        VolumeUpIcon,
                        "Idioma padr\u00e3o do \u00e1udio",
                        uiState.preferredAudioLanguage.label + " (se dispon\u00edvel)",
                        onClick = {
                            audioLanguage = uiState.preferredAudioLanguage
                            showAudioLanguageDialog = true
                        }
                    )
                    SettingsClickableItem(
                        ClosedCaptionIcon,
                        "Idioma padr\u00e3o da legenda",
                        uiState.preferredSubtitleLanguage.label + " (se dispon\u00edvel)",
                        onClick = {
                            subtitleLanguage = uiState.preferredSubtitleLanguage
                            showSubtitleLanguageDialog = true
                        }
                    )
                    SettingsSwitchItem(
                        SwapIcon,
                        "Pr\u00e9-loading no TV ao Vivo",
                        if (uiState.preloadLiveTv) "Troca suave de canais (requer hardware potente)" else "Desativado - Troca direta de canais",
                        uiState.preloadLiveTv,
                        onCheckedChange = { viewModel.setPreloadLiveTv(it) }
                    )
                    SettingsSwitchItem(
                        PlayCircleIcon,
                        "Reproduzir em segundo plano",
                        if (uiState.backgroundPlay) "Continua reproduzindo ao minimizar o app" else "Pausa automaticamente ao minimizar",
                        uiState.backgroundPlay,
                        onCheckedChange = { viewModel.setBackgroundPlay(it) }
                    )
                    SettingsSwitchItem(
                        LiveTvIcon,
                        "Mini-player",
                        if (uiState.miniPlayer) "Exibe pr\u00e9via do canal na grade de sele\u00e7\u00e3o" else "Abre direto em tela cheia ao selecionar canal",
                        uiState.miniPlayer,
                        onCheckedChange = { viewModel.setMiniPlayer(it) }
                    )
                    // Switching on the external player sends playback outside the app, which the
                    // subtitle notes loses resume and autoplay.
                    SettingsSwitchItem(
                        OpenInNewIcon,
                        "Usar player externo",
                        if (uiState.externalPlayer) "TV, Filmes e S\u00e9ries abrem no VLC, MX Player, etc. (sem resume nem autoplay)" else "Usa o player nativo do MediaApp",
                        uiState.externalPlayer,
                        onCheckedChange = { viewModel.setExternalPlayer(it) }
                    )
                    // These switches have no subtitle, so each row shows only its title.
                    SettingsSwitchItem(PlayerIcon, "HDCP", null, uiState.hdcpEnabled, onCheckedChange = { viewModel.setHdcpEnabled(it) })
                    SettingsSwitchItem(PlayerIcon, "Notifica\u00e7\u00f5es", null, uiState.notificationsEnabled, onCheckedChange = { viewModel.setNotifications(it) })
                    SettingsSwitchItem(PlayerIcon, "Modo escuro", null, uiState.darkMode, onCheckedChange = { viewModel.setDarkMode(it) })
                    SettingsSwitchItem(PlayerIcon, "Busca segura", null, uiState.safeSearch, onCheckedChange = { viewModel.setSafeSearch(it) })
                    SettingsSwitchItem(PlayerIcon, "Atualiza\u00e7\u00e3o autom\u00e1tica", null, uiState.autoUpdate, onCheckedChange = { viewModel.setAutoUpdate(it) })
                    SettingsSwitchItem(PlayerIcon, "Modo de depura\u00e7\u00e3o", null, uiState.debugMode, onCheckedChange = { viewModel.setDebugMode(it) })
                    // Each tap moves to the next provider and wraps around. For example, with
                    // three entries, ordinal 2 gives (2 + 1) % 3 = 0.
                    SettingsClickableItem(
                        PlayerIcon,
                        "Fonte das informa\u00e7\u00f5es",
                        uiState.provider.label,
                        onClick = { viewModel.selectProvider(ProviderOption.entries[(uiState.provider.ordinal + 1) % ProviderOption.entries.size]) }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Conex\u00e3o",
                    ConnectionIcon,
                    expandedSection == "conexao",
                    { expandedSection = if (expandedSection == "conexao") null else "conexao" }
                ) {
                    // The speed test runs in its own dialog, opened through a view-model flag.
                    SettingsClickableItem(ConnectionIcon, "Teste de velocidade", onClick = { viewModel.showSpeedTestDialog() })
                    // The quality bar appears only after a speed has been measured.
                    if (uiState.downloadSpeed != null) {
                        SpeedIndicator(uiState.downloadSpeed ?: 0.0)
                    }
                    SettingsClickableItem(ConnectionIcon, "Testar conex\u00e3o", uiState.connectionTestResult, onClick = { viewModel.runConnectionTest() })
                    // ifEmpty calls getNetworkType() only when uiState has no value yet.
                    SettingsInfoItem(ConnectionIcon, "Tipo de rede", uiState.networkType.ifEmpty { viewModel.getNetworkType() })
                    // The subtitle only says whether a server config exists. Tapping it copies the
                    // stored config, or an empty string, into the draft before opening the editor.
                    SettingsClickableItem(VpnIcon, "Configura\u00e7\u00e3o WireGuard", if (viewModel.wireGuardManager.configuredServer() != null) "Aplicada" else "Nenhuma", onClick = {
                        vpnConfigText = viewModel.wireGuardManager.configuredServer()?.config.orEmpty()
                        showVpnConfigDialog = true
                    })
                    // The label and action depend only on whether the state is ConnectedState.
                    // Every other state, including connecting or error, offers "connect".
                    SettingsClickableItem(
                        VpnIcon,
                        if (vpnState is ConnectedState) "Desconectar VPN" else "Conectar VPN",
                        when (val state = vpnState) {
                            is ConnectedState -> "Conectado"
                            is ConnectingState -> "Conectando..."
                            is VpnErrorState -> state.message
                            is PermissionRequiredState -> "Aguardando permiss\u00e3o"
                            else -> "Desconectado"
                        },
                        onClick = { if (vpnState is ConnectedState) viewModel.disconnectVpn() else viewModel.connectVpn() }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                ExpandableSection(
                    "Sobre",
                    AboutIcon,
                    expandedSection == "sobre",
                    { expandedSection = if (expandedSection == "sobre") null else "sobre" }
                ) {
                    // The version string is read from the view model on every recomposition.
                    SettingsInfoItem(SmartphoneIcon, "Vers\u00e3o do App", viewModel.getAppVersion())
                    // Checking takes precedence over downloading in the subtitle, and either one
                    // disables the item so only one update flow runs at a time.
                    SettingsClickableItem(
                        UpdateIcon,
                        "Atualizar Aplicativo",
                        if (uiState.checkingUpdate) "Verificando..." else if (uiState.downloadingUpdate) "Baixando..." else null,
                        enabled = !uiState.checkingUpdate && !uiState.downloadingUpdate,
                        onClick = { viewModel.checkForUpdate() }
                    )
                    uiState.updateMessage?.let { Text(it, color = SuccessGreen, fontSize = 12.sp, modifier = Modifier.padding(16.dp, 12.dp)) }
                    uiState.updateError?.let { Text(it, color = ErrorRed, fontSize = 12.sp, modifier = Modifier.padding(16.dp, 12.dp)) }
                    // A second entry point to the same referral URL, shown only when the URL is
                    // set.
                    if (uiState.referralUrl.isNotEmpty()) {
                        SettingsClickableItem(AboutIcon, "Indica\u00e7\u00e3o de conte\u00fado", onClick = { onOpenUrl("Indica\u00e7\u00e3o de conte\u00fado", uiState.referralUrl) })
                    }
                    // Terms and privacy items are shown always but disabled while their URL is
                    // empty.
                    SettingsClickableItem(TermsIcon, "Termos de Uso", enabled = uiState.termsUrl.isNotEmpty(), onClick = { onOpenUrl("Termos de Uso", uiState.termsUrl) })
                    SettingsClickableItem(PrivacyIcon, "Pol\u00edtica de Privacidade", enabled = uiState.privacyUrl.isNotEmpty(), onClick = { onOpenUrl("Pol\u00edtica de Privacidade", uiState.privacyUrl) })
                    if (uiState.supportContact.isNotEmpty()) {
                        // An empty value leaves the row with only a title; the contact text goes
                        // on its own indented line under it.
                        SettingsInfoItem(SupportIcon, "Suporte", "")
                        Text(uiState.supportContact, color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(start = 40.dp, top = 4.dp))
                    }
                    // This only sets the confirm flag; the actual reset happens in the dialog
                    // above.
                    SettingsClickableItem(ResetIcon, "Restaurar configura\u00e7\u00f5es", tint = ErrorRed, onClick = { viewModel.requestResetAll() })
                }
                Spacer(modifier = Modifier.height(32.dp))

                // Only null hides the logo. The image is capped at 122 dp high and 459 dp wide,
                // and Fit keeps its aspect ratio.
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
                // Bottom space so the last section is not flush with the screen edge.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * `enabled` is the target state, not the current one: true builds the activation text and false
 * the deactivation text.
 */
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

    // While `processing` is true, confirm is disabled and relabelled, but Cancel and outside taps
    // still dismiss.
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

/**
 * The caller owns the PIN text; this dialog only normalises it and enables Save once it has
 * exactly four digits. currentPin is not read in the body.
 */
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
    // When the typed text had non-digits or was too long, the cleaned value is pushed back to the
    // caller once, from an effect and not during composition. For example, "12a345" becomes
    // "1234".
    if (digits != pin) {
        LaunchedEffect(digits) { onPinChange(digits) }
    }

    // The error state shows only for partial input: an empty field is not an error, and 1 to 3
    // digits are.
    val valid = digits.length == 4
    SettingsDialog(
        title = "Alterar PIN",
        message = null,
        content = {
            OutlinedTextField(
                value = digits,
                onValueChange = onPinChange,
                label = { Text("Novo PIN (4 d\u00edgitos)") },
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

/**
 * Lists the saved accounts with the current one in the accent color and a remove button on every
 * other one. While a switch is running, the dialog cannot be dismissed and rows, remove buttons
 * and cancel are disabled.
 */
@Composable
fun SwitchAccountDialog(
    accounts: List<AccountEntry>,
    currentAccount: String,
    switching: Boolean,
    onDismiss: () -> Unit,
    onSelect: (AccountEntry) -> Unit,
    onRemove: (AccountEntry) -> Unit
) {
    // An outside tap or back press is ignored while switching, so the dialog stays until the
    // switch finishes.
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
                        // The username is added only when it differs from the display name, so it
                        // is never shown twice.
                        if (account.username != account.name) Text(account.username, color = Color.White.copy(alpha = 0.6f))
                        // The current account has no remove button, so it cannot be removed from
                        // here.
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

/**
 * Checks a typed 4-digit PIN against expectedPin. Confirm is enabled only on an exact match; when
 * expectedPin is null, nothing matches and confirm stays disabled.
 */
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
    // The same clean-up as the change dialog: digits only, at most four, and any changed value is
    // sent back to the caller from an effect.
    val digits = pin.filter { it.isDigit() }.take(4)
    if (digits != pin) {
        LaunchedEffect(digits) { onPinChange(digits) }
    }

    val complete = digits.length == 4
    // A partial PIN is never marked as an error. For example, "12" against "1234" is neither an
    // error nor confirmable, and "1235" is an error.
    val matches = digits == expectedPin

    SettingsDialog(
        title = title,
        message = message,
        content = {
            OutlinedTextField(
                value = digits,
                onValueChange = onPinChange,
                label = { Text("PIN (4 d\u00edgitos)") },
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

/**
 * Lists every LanguageOption as a radio row; both the row and the radio call onSelect, and the
 * caller decides what is marked.
 */
@Composable
fun AppLanguageChoiceRadioGroup(
    selected: LanguageOption,
    onSelect: (LanguageOption) -> Unit
) {
    Column {
        LanguageOption.entries.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(option) }
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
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

/**
 * Tappable settings row with an optional subtitle. `tint` colors the icon only while enabled;
 * disabled rows gray both icon and title but stay focusable.
 */
@Composable
fun SettingsClickableItem(
    icon: ImageVector,
    title: String,
    subtitle: String? = null,
    tint: Color = AccentColor,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Tracks focus, not presses; a focused row gets a 20%-alpha primary-colored background.
    val pressed = remember { mutableStateOf(false) }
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

/**
 * Read-only label and value row with no click or focus handling.
 */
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
        // The value is shown as given; an empty value leaves the right side blank.
        Text(value, color = Color.Gray, fontSize = 14.sp)
    }
}

/**
 * Switch row whose checked state belongs to the caller. The row and the Switch both report the
 * wanted value through onCheckedChange, and nothing flips until the caller passes a new `checked`.
 */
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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (pressed.value) MaterialTheme.colorScheme.primary.copy(alpha = 0.2f) else Color.Transparent)
            .onFocusChanged { pressed.value = it.isFocused }
            .focusable()
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon keeps the accent tint even when the row is disabled; only the Switch shows the
        // disabled look.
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
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AccentColor,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.DarkGray
            )
        )
    }
}

/**
 * Maps a measured speed to a quality label, a color and a streaming tier, then draws a bar whose
 * fill grows with the speed.
 */
@Composable
fun SpeedIndicator(speed: Double) {
    // Thresholds are checked from highest to lowest, so the first match wins. For example, 45.0 is
    // below 75 but at least 30, which gives "Boa".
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
            // The tier uses the same thresholds as the label; 45.0 gives the HD line.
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
        // Gray track at 10% white alpha; the colored fill is drawn inside it.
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

/** The account row: an avatar with the user's initial, the user's name and the server's. */
@Composable
fun AccountHeader(userName: String, serverName: String) {
    // Avatar, name and server sit in one padded row; the text column takes the remaining width.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(56.dp).clip(CircleShape).background(AccentColor), contentAlignment = Alignment.Center) {
            // Uses the first character uppercased with Locale.ROOT so the result does not depend
            // on the device locale. An empty name shows "U".
            Text(userName.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: "U", color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(userName.ifEmpty { "Usu\u00e1rio" }, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Empty names and servers fall back to generic labels; the server name is cut to one
            // line.
            Text(serverName.ifEmpty { "Servidor" }, color = Color.Gray, fontSize = 12.sp, maxLines = 1)
        }
    }
}

/**
 * Subtitle for kids allow-lists; an empty set means nothing has been saved yet. For example, three
 * ids give "3 categoria(s) permitida(s)".
 */
private fun allowedCount(ids: Set<String>): String =
    if (ids.isEmpty()) "Nenhuma categoria configurada" else "${ids.size} categoria(s) permitida(s)"

/**
 * Subtitle for blocked and hidden lists: "Nenhuma" when empty, otherwise the count of ids.
 */
private fun selectedCount(ids: Set<String>): String = if (ids.isEmpty()) "Nenhuma" else "${ids.size} selecionada(s)"

/** A compiled click handler (Function0 returning Unit as an object) as a click callback. */
fun Function0<Any?>.asClick(): () -> Unit = { invoke() }

/**
 * Shared palette used by every composable in this file, including the dialogs and rows.
 */
val AccentColor = Color(0xFF3B82F6)
val BackgroundColor = Color(0xFF0F172A)
val TopBarColor = Color(0xFF111827)
val SuccessGreen = Color(0xFF22C55E)
val ErrorRed = Color(0xFFEF4444)

/**
 * Each icon is a getter with no backing field, so it reads the Icons value on each access.
 */
val ExpandMoreIcon: ImageVector get() = Icons.Filled.ExpandMore
val ChevronRightIcon: ImageVector get() = Icons.Filled.ChevronRight
val BackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
val SportsIcon: ImageVector get() = Icons.Filled.Sports
val KidsIcon: ImageVector get() = Icons.Filled.ChildCare
val ReferralIcon: ImageVector get() = Icons.Filled.Share
val RefreshIcon: ImageVector get() = Icons.Filled.Refresh
val AccountIcon: ImageVector get() = Icons.Filled.AccountCircle
val ParentalIcon: ImageVector get() = Icons.Filled.Lock
val PlayerIcon: ImageVector get() = Icons.Filled.PlayCircle
val ConnectionIcon: ImageVector get() = Icons.Filled.Wifi
val AboutIcon: ImageVector get() = Icons.Filled.Info
/**
 * The icons from here on are private and used only in this file; the ones above are public.
 */
private val LockIcon: ImageVector get() = Icons.Filled.Lock
private val LiveTvIcon: ImageVector get() = Icons.Filled.LiveTv
private val MovieIcon: ImageVector get() = Icons.Filled.Movie
private val SeriesIcon: ImageVector get() = Icons.Filled.VideoLibrary
private val PasswordIcon: ImageVector get() = Icons.Filled.Password
private val UpdateIcon: ImageVector get() = Icons.Filled.SystemUpdate
private val PhonelinkSetupIcon: ImageVector get() = Icons.Filled.PhonelinkSetup
private val PersonAddIcon: ImageVector get() = Icons.Filled.PersonAdd
private val SwitchAccountIcon: ImageVector get() = Icons.Filled.SwitchAccount
private val ExitIcon: ImageVector get() = Icons.AutoMirrored.Filled.ExitToApp
private val BlockIcon: ImageVector get() = Icons.Filled.Block
private val VisibilityIcon: ImageVector get() = Icons.Filled.Visibility
private val SkipNextIcon: ImageVector get() = Icons.Filled.SkipNext
private val SubtitlesIcon: ImageVector get() = Icons.Filled.Subtitles
private val VolumeUpIcon: ImageVector get() = Icons.AutoMirrored.Filled.VolumeUp
private val ClosedCaptionIcon: ImageVector get() = Icons.Filled.ClosedCaption
private val SwapIcon: ImageVector get() = Icons.Filled.SwapHoriz
private val PlayCircleIcon: ImageVector get() = Icons.Filled.PlayCircleOutline
private val OpenInNewIcon: ImageVector get() = Icons.AutoMirrored.Filled.OpenInNew
private val VpnIcon: ImageVector get() = Icons.Filled.VpnKey
private val SmartphoneIcon: ImageVector get() = Icons.Filled.Smartphone
private val TermsIcon: ImageVector get() = Icons.Filled.Description
private val PrivacyIcon: ImageVector get() = Icons.Filled.PrivacyTip
private val SupportIcon: ImageVector get() = Icons.Filled.HeadsetMic
private val ResetIcon: ImageVector get() = Icons.Filled.Restore
