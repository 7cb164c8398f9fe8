package com.torbevio.cbplayer.feature.player

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ui.ControllerState
import app.ui.MovieItem
import app.ui.PlaybackNotice
import app.ui.PlayerError
import app.ui.PlayerKeyListener
import app.ui.ResizeMode
import app.ui.ResumePrompt
import app.ui.applyPlayerTheme
import app.ui.formatTime
import coil.compose.AsyncImage
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import kotlinx.coroutines.delay

val PlayerSurfaceColor = Color(0xFF1C1C1E)
val PlayerAccentColor = Color(0xFFE53935)

/** An image from the network (coil), or nothing while [url] is empty. */
@Composable
fun NetworkImage(url: String?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, alpha: Float) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale, alpha = alpha)
}

/** The dialog for an error the player can't recover from: the server refused the stream. */
fun resolvePlayerError(context: Context, viewModel: Any, onBack: () -> Unit, error: PlaybackException?): PlayerError? {
    val status = (error?.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode ?: return null
    return PlayerError("Acesso negado", "O servidor recusou este conteúdo (HTTP $status). Verifique sua assinatura.")
}

@Composable
fun PlayerViewModelDialog(error: PlayerError, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(error.button) } },
        title = { Text(error.title) },
        text = { Text(error.message) }
    )
}

fun hideSystemBars(context: Context) {
    val window = (context as? Activity)?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
}

fun keepScreenOn(context: Context) {
    (context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

fun releaseScreenOn(context: Context) {
    (context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** A full screen message with its buttons (locked and blocked content). */
@Composable
private fun PlayerMessageScreen(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, message: String, buttons: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.widthIn(max = 560.dp).padding(24.dp)) {
            Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(48.dp))
            Spacer(Modifier.height(12.dp))
            Text(title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text(message, color = Color.White.copy(alpha = 0.75f))
            Spacer(Modifier.height(20.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) { buttons() }
        }
    }
}

@Composable
fun ContentLockedScreen(item: MovieItem, onRetry: () -> Unit, onBack: () -> Unit) {
    val focus = remember { FocusRequester() }
    PlayerMessageScreen(Icons.Filled.Lock, "Conteúdo bloqueado", "\"" + item.title + "\" está bloqueado pelo controle parental.") {
        Button(onClick = onRetry, modifier = Modifier.focusRequester(focus)) { Text("Tentar Novamente") }
        OutlinedButton(onClick = onBack) { Text("Voltar") }
    }
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}

@Composable
fun ContentBlockedScreen(item: MovieItem, onBack: () -> Unit) {
    val focus = remember { FocusRequester() }
    PlayerMessageScreen(Icons.Filled.Block, "Conteúdo indisponível", "\"" + item.title + "\" não está liberado no modo infantil.") {
        Button(onClick = onBack, modifier = Modifier.focusRequester(focus)) { Text("Voltar") }
    }
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}

/** The OSD's speed choice. */
@Composable
fun SpeedChangeCallback(options: List<Float>, onSelected: (Float) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Fechar") } },
        title = { Text("Velocidade") },
        text = {
            Column {
                options.forEach { speed ->
                    TextButton(onClick = { onSelected(speed); onDismiss() }) { Text(speedLabel(speed)) }
                }
            }
        }
    )
}

fun speedLabel(speed: Float): String = if (speed == 1f) "Normal" else (if (speed % 1f == 0f) speed.toInt().toString() else speed.toString()) + "x"

/** Offers to resume where the account stopped, or to start over. */
@Composable
fun ResumePromptDialog(prompt: ResumePrompt, item: MovieItem, viewModel: PlayerViewModel) {
    val focus = remember { FocusRequester() }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Surface(shape = RoundedCornerShape(16.dp), color = PlayerSurfaceColor, modifier = Modifier.widthIn(max = 520.dp)) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(item.title, color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Text(
                    "Você parou em " + formatTime(prompt.positionMs) + " de " + formatTime(prompt.durationMs) + ".",
                    color = Color.White.copy(alpha = 0.8f)
                )
                Spacer(Modifier.height(20.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = viewModel::resumeFromPrompt, modifier = Modifier.focusRequester(focus)) { Text("Continuar assistindo") }
                    OutlinedButton(onClick = viewModel::restartFromPrompt) { Text("Reiniciar") }
                }
            }
        }
    }
    LaunchedEffect(prompt) { runCatching { focus.requestFocus() } }
}

/** The notice over the player; OK goes on with playback. */
@Composable
fun PlayerNoticeBanner(notice: PlaybackNotice, viewModel: PlayerViewModel) {
    Surface(color = PlayerSurfaceColor, shape = RoundedCornerShape(12.dp), modifier = Modifier.padding(16.dp).widthIn(max = 640.dp)) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(notice.title, color = Color.White, fontWeight = FontWeight.Bold)
                Text(notice.message, color = Color.White.copy(alpha = 0.8f))
            }
            Button(onClick = viewModel::dismissNotice) { Text("OK") }
        }
    }
}

/** Counts down from 10 to 1, one step per second, then sets the state to 0. */
suspend fun runCountdown(state: MutableState<Int>) {
    var remaining = 10
    while (remaining > 0) {
        state.value = remaining
        delay(1000L)
        remaining -= 1
    }
    state.value = 0
}

suspend fun hideResizeBadgeLater(showResizeBadge: MutableState<Boolean>) {
    if (showResizeBadge.value) {
        delay(2000L)
        showResizeBadge.value = false
    }
}

/** The next resize mode, kept in cb_player_prefs under [resizeKey] and shown on the badge. */
fun cycleResizeMode(
    context: Context,
    resizeKey: String,
    interactionTick: MutableState<Int>,
    resizeMode: MutableState<ResizeMode>,
    showResizeBadge: MutableState<Boolean>
) {
    val next = ResizeMode.entries[(resizeMode.value.ordinal + 1) % ResizeMode.entries.size]
    context.getSharedPreferences("cb_player_prefs", Context.MODE_PRIVATE).edit().putString(resizeKey, next.key).apply()
    resizeMode.value = next
    showResizeBadge.value = true
    interactionTick.value += 1
}

/** The media3 PlayerView of the screen: its controller, keys and player callbacks. */
fun createPlayerView(
    context: Context,
    player: ExoPlayer,
    isLive: Boolean,
    resizeMode: MutableState<ResizeMode>,
    playerView: MutableState<PlayerView?>,
    showLiveOverlay: MutableState<Boolean>,
    showControls: MutableState<Boolean>,
    userInteracted: MutableState<Boolean>,
    osdViewModel: OsdViewModel,
    composeView: View,
    onBack: () -> Unit,
    interactionTick: MutableState<Int>,
    focusRequestPending: MutableState<Boolean>,
    restoreFocusPending: MutableState<Boolean>,
    onPlayingChanged: (Boolean) -> Unit,
    onPlaybackEnded: () -> Unit,
    item: MovieItem,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    showTrackDialog: MutableState<Boolean>,
    isPlaying: MutableState<Boolean>
): PlayerView {
    val view = PlayerView(context)
    val controllerState = ControllerState()
    view.player = player
    view.useController = !isLive
    view.resizeMode = resizeMode.value.mode
    view.keepScreenOn = true
    view.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
        controllerState.visible = visibility == View.VISIBLE
        showControls.value = controllerState.visible
    })
    // Centre/Enter shows the controller.
    view.setOnKeyListener(PlayerKeyListener(controllerState, view) {
        userInteracted.value = true
        showControls.value = true
    })
    val listener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
            onPlayingChanged(playing)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) onPlaybackEnded()
        }
    }
    player.addListener(listener)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            player.removeListener(listener)
        }
    })
    view.findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.setOnClickListener { showTrackDialog.value = true }
    view.findViewById<View>(androidx.media3.ui.R.id.exo_next)?.setOnClickListener { onNext() }
    view.findViewById<View>(androidx.media3.ui.R.id.exo_prev)?.setOnClickListener { onPrevious() }
    applyPlayerTheme(view)
    playerView.value = view
    return view
}

fun updatePlayerView(view: PlayerView, player: ExoPlayer, resizeMode: ResizeMode) {
    if (view.player !== player) view.player = player
    view.resizeMode = resizeMode.mode
}

/** When playback pauses, the controls show and the seek bar takes the focus. */
suspend fun focusControlsOnPause(
    seekFocus: FocusRequester,
    controlsFocus: FocusRequester,
    isPlaying: MutableState<Boolean>,
    showControls: MutableState<Boolean>
) {
    if (isPlaying.value) return
    showControls.value = true
    delay(250L)
    if (runCatching { seekFocus.requestFocus() }.isFailure) runCatching { controlsFocus.requestFocus() }
}

/** The VOD controls over the PlayerView's controller: back, title and code, quality, resize, settings. */
@Composable
fun VodControlsOverlay(
    controlsFocus: FocusRequester,
    onBack: () -> Unit,
    backButtonFocused: MutableState<Boolean>,
    seekFocus: FocusRequester,
    playerView: MutableState<PlayerView?>,
    cleanTitle: String,
    seasonEpisodeCode: String?,
    settingsButtonFocused: MutableState<Boolean>,
    context: Context,
    resizeKey: String,
    resizeMode: MutableState<ResizeMode>,
    showResizeBadge: MutableState<Boolean>,
    qualityBadge: String?
) {
    val interactionTick = remember { mutableStateOf(0) }
    val resizeFocused = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .focusRequester(controlsFocus)
                    .onFocusChanged { backButtonFocused.value = it.isFocused }
                    .background(if (backButtonFocused.value) PlayerAccentColor.copy(alpha = 0.5f) else Color.Black.copy(alpha = 0.35f), CircleShape)
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = Color.White)
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(cleanTitle, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp, maxLines = 1)
                if (seasonEpisodeCode != null) {
                    Text(seasonEpisodeCode, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
                }
            }
            if (qualityBadge != null) {
                Text(
                    qualityBadge,
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.background(PlayerAccentColor, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)
                )
                Spacer(Modifier.width(8.dp))
            }
            if (showResizeBadge.value) {
                Text(resizeMode.value.label, color = Color.White, fontSize = 12.sp,
                    modifier = Modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp))
            }
            IconButton(
                onClick = { cycleResizeMode(context, resizeKey, interactionTick, resizeMode, showResizeBadge) },
                modifier = Modifier
                    .onFocusChanged { resizeFocused.value = it.isFocused }
                    .background(if (resizeFocused.value) PlayerAccentColor.copy(alpha = 0.5f) else Color.Transparent, CircleShape)
            ) {
                Icon(Icons.Filled.AspectRatio, contentDescription = "Redimensionar", tint = Color.White)
            }
            IconButton(
                onClick = { playerView.value?.findViewById<View>(androidx.media3.ui.R.id.exo_settings)?.performClick() },
                modifier = Modifier
                    .onFocusChanged { settingsButtonFocused.value = it.isFocused }
                    .background(if (settingsButtonFocused.value) PlayerAccentColor.copy(alpha = 0.5f) else Color.Transparent, CircleShape)
            ) {
                Icon(Icons.Filled.Settings, contentDescription = "Configurações", tint = Color.White)
            }
        }
        // Focus that lands here goes on to the controller's seek bar.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(1.dp)
                .focusRequester(seekFocus)
                .onFocusChanged { if (it.isFocused) playerView.value?.findViewById<View>(androidx.media3.ui.R.id.exo_progress)?.requestFocus() }
                .focusable()
        )
    }
}

/** The track and speed choices of the player (PlayerSettingsDialog). */
@Composable
fun TrackSelectionDialog(player: ExoPlayer, onDismiss: () -> Unit) {
    PlayerSettingsDialog(player, onDismiss)
}
