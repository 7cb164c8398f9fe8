package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.torbevio.cbplayer.feature.player.osd.OsdUiState
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import com.torbevio.cbplayer.feature.player.PlayerAccentColor
import kotlinx.coroutines.delay

/** The reconnecting card's text. */
@Composable
fun ReconnectingMessage(retryCount: Int, maxRetries: Int) {
    Column(Modifier.padding(horizontal = 24.dp, vertical = 14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("Reconectando...", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text("Tentativa $retryCount de $maxRetries", color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
    }
}

/** The live overlay hides 3 s after it shows or after the last key. */
suspend fun autoHideLiveOverlay(isLive: Boolean, showLiveOverlay: MutableState<Boolean>, userInteracted: MutableState<Boolean>) {
    if (isLive && showLiveOverlay.value) {
        delay(3_000)
        showLiveOverlay.value = false
        userInteracted.value = false
    }
}

/** The player's own controller (audio and subtitle settings) goes away with the overlay. */
fun syncControllerVisibility(isLive: Boolean, view: View, showLiveOverlay: MutableState<Boolean>, playerView: MutableState<PlayerView?>) {
    if (isLive && !showLiveOverlay.value) playerView.value?.hideController()
}

/** When the overlay hides, the focus goes back to the player surface. */
fun trackOverlayVisibility(
    isLive: Boolean,
    showLiveOverlay: MutableState<Boolean>,
    previousOverlayVisible: MutableState<Boolean>,
    userInteracted: MutableState<Boolean>,
    restoreFocusPending: MutableState<Boolean>
) {
    if (!isLive) return
    if (previousOverlayVisible.value && !showLiveOverlay.value) restoreFocusPending.value = true
    previousOverlayVisible.value = showLiveOverlay.value
}

/** While the overlay shows, its first button has the focus. */
fun requestOverlayFocus(
    isLive: Boolean,
    view: View,
    containerFocus: FocusRequester,
    primaryFocus: FocusRequester,
    showLiveOverlay: MutableState<Boolean>,
    focusRequestPending: MutableState<Boolean>
) {
    if (!isLive || !showLiveOverlay.value) return
    if (!runCatching { primaryFocus.requestFocus() }.isSuccess) runCatching { containerFocus.requestFocus() }
    focusRequestPending.value = false
}

fun restoreOverlayFocus(
    isLive: Boolean,
    view: View,
    containerFocus: FocusRequester,
    qualityBadge: String?,
    qualityFocus: FocusRequester,
    subtitleFocus: FocusRequester,
    audioFocus: FocusRequester,
    showLiveOverlay: MutableState<Boolean>,
    restoreFocusPending: MutableState<Boolean>
) {
    if (!isLive || !restoreFocusPending.value || showLiveOverlay.value) return
    runCatching { containerFocus.requestFocus() }
    restoreFocusPending.value = false
}

/** Keys that reach the player surface: the menu key opens the OSD; any key keeps the overlay up. */
fun handleLiveKeyEvent(
    event: KeyEvent,
    osdViewModel: OsdViewModel,
    interactionTick: MutableState<Int>,
    showLiveOverlay: MutableState<Boolean>
): Boolean {
    if (osdViewModel.onKeyEvent(event)) return true
    if (event.type == KeyEventType.KeyDown && showLiveOverlay.value) interactionTick.value += 1
    return false
}

fun onLiveSurfaceClick(showLiveOverlay: MutableState<Boolean>, showControls: MutableState<Boolean>, userInteracted: MutableState<Boolean>) {
    showLiveOverlay.value = !showLiveOverlay.value
    userInteracted.value = true
}

/**
 * The remote on a live channel, before the focused control: with the overlay hidden, OK shows it, back
 * leaves and up/down (or channel up/down) zap; with the overlay shown, back hides it.
 */
fun handleVideoKeyEvent(
    event: KeyEvent,
    osdViewModel: OsdViewModel,
    onBack: () -> Unit,
    showLiveOverlay: MutableState<Boolean>,
    userInteracted: MutableState<Boolean>,
    showControls: MutableState<Boolean>,
    interactionTick: MutableState<Int>,
    focusRequestPending: MutableState<Boolean>,
    restoreFocusPending: MutableState<Boolean>,
    onPlayingChanged: (Boolean) -> Unit
): Boolean {
    if (osdViewModel.uiState.value.isVisible) return false
    val down = event.type == KeyEventType.KeyDown
    if (showLiveOverlay.value) {
        if (event.key == Key.Back) {
            if (!down) {
                showLiveOverlay.value = false
                restoreFocusPending.value = true
            }
            return true
        }
        if (down) interactionTick.value += 1
        return false
    }
    return when (event.key) {
        // Taken here, the focused container does not use it up as a focus exit: one press leaves.
        Key.Back -> {
            if (!down) onBack()
            true
        }
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter -> {
            // Shown on the key's release, so that the release does not reach the surface's click.
            if (!down) {
                showLiveOverlay.value = true
                userInteracted.value = true
                focusRequestPending.value = true
                interactionTick.value += 1
            }
            true
        }
        Key.DirectionUp, Key.ChannelUp -> {
            if (down) osdViewModel.requestChannelStep(1)
            true
        }
        Key.DirectionDown, Key.ChannelDown -> {
            if (down) osdViewModel.requestChannelStep(-1)
            true
        }
        else -> false
    }
}

@Composable
private fun OverlayButton(
    text: String,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
    selected: Boolean = false,
    focusState: MutableState<Boolean>? = null,
    content: (@Composable () -> Unit)? = null
) {
    val focused = focusState ?: remember { androidx.compose.runtime.mutableStateOf(false) }
    Box(
        Modifier
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { focused.value = it.isFocused }
            .background(
                when {
                    focused.value -> PlayerAccentColor
                    selected -> PlayerAccentColor.copy(alpha = 0.4f)
                    else -> Color.White.copy(alpha = 0.12f)
                },
                RoundedCornerShape(8.dp)
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        if (content != null) content() else Text(text, color = Color.White, fontSize = 14.sp)
    }
}

/**
 * The live overlay: back, the channel and its programme, and a row of controls (previous and next
 * channel, favourite, quality, resize, audio and subtitles, the channel list).
 */
@Composable
fun LiveOverlayContent(
    onInteraction: () -> Unit,
    onBack: () -> Unit,
    primaryFocus: FocusRequester,
    resizeFocus: FocusRequester,
    qualityBadge: String?,
    qualityFocus: FocusRequester,
    subtitleFocus: FocusRequester,
    audioFocus: FocusRequester,
    canGoBack: MutableState<Boolean>,
    onOpenMenu: () -> Unit,
    favoriteFocus: FocusRequester,
    onResizeModeChange: () -> Unit,
    canGoForward: MutableState<Boolean>,
    canClose: MutableState<Boolean>,
    showResizeBadge: Boolean,
    resizeMode: ResizeMode,
    item: MovieItem,
    settingsFocus: FocusRequester,
    onToggleFavorite: () -> Unit,
    onOpenSettings: () -> Unit,
    focusedButton: MutableState<Boolean>,
    onChannelStep: (Int) -> Unit,
    timeBarFocused: MutableState<Boolean>,
    menuFocused: MutableState<Boolean>,
    closeFocused: MutableState<Boolean>,
    isFavorite: Boolean,
    onSwitchQuality: (String) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OverlayButton("Voltar", onBack, focusState = closeFocused) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Voltar", tint = Color.White)
            }
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                Text(item.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                item.overview?.let { Text("Agora: $it", color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
            qualityBadge?.let { Text(it, color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.border(1.dp, Color.White, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)) }
            if (showResizeBadge) {
                Text(resizeMode.label, color = Color.White, modifier = Modifier.padding(start = 12.dp))
            }
        }
        Row(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.85f))))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OverlayButton("Canal anterior", { onChannelStep(-1) }, focusState = canGoBack)
            OverlayButton("Próximo canal", { onChannelStep(1) }, focusState = canGoForward)
            OverlayButton("", onToggleFavorite, primaryFocus, focusState = focusedButton) {
                Icon(
                    if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = if (isFavorite) "Remover dos favoritos" else "Adicionar aos favoritos",
                    tint = Color.White
                )
            }
            listOf("SD", "HD", "FHD").forEachIndexed { index, quality ->
                OverlayButton(quality, { onSwitchQuality(quality) }, if (index == 0) qualityFocus else null, selected = quality == qualityBadge)
            }
            OverlayButton(resizeMode.label, onResizeModeChange, resizeFocus)
            OverlayButton("Áudio e legendas", onOpenSettings, audioFocus, focusState = timeBarFocused)
            OverlayButton("Canais", onOpenMenu, subtitleFocus, focusState = menuFocused)
        }
    }
}

/** The OSD: categories (or favourites, or a search) on the left, their channels beside; a channel plays. */
@Composable
fun LiveTvOsd(
    osdState: OsdUiState,
    onPlayChannel: (Channel) -> Unit,
    onSelectCategory: (String) -> Unit,
    onHide: () -> Unit,
    onNextCategory: () -> Unit,
    onPreviousCategory: () -> Unit,
    onToggleFavorites: () -> Unit,
    onOpenSearch: () -> Unit
) {
    if (!osdState.isVisible) return
    BackHandler { onHide() }
    val firstChannel = remember { FocusRequester() }
    val channelListState = rememberLazyListState()
    Row(Modifier.fillMaxHeight().background(Color.Black.copy(alpha = 0.85f)).padding(16.dp)) {
        Column(Modifier.width(220.dp)) {
            Text("Categorias", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(top = 8.dp)) {
                OverlayButton("<", onPreviousCategory)
                OverlayButton(">", onNextCategory)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(vertical = 8.dp)) {
                OverlayButton("Favoritos", onToggleFavorites, selected = osdState.showFavoritesOnly)
                OverlayButton("Buscar", onOpenSearch, selected = osdState.isSearchOpen)
            }
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                items(osdState.categories, key = { it.id }) { category ->
                    OverlayButton(category.name, { onSelectCategory(category.id) }, selected = category.id == osdState.selectedCategoryId)
                }
            }
        }
        Column(Modifier.width(300.dp).padding(start = 16.dp)) {
            Text("Canais", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            LazyColumn(state = channelListState, verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.padding(top = 8.dp)) {
                items(osdState.channels, key = { it.streamId }) { channel ->
                    val current = osdState.channels.firstOrNull { it.streamId == osdState.currentChannelId } ?: osdState.channels.first()
                    val requester = if (channel == current) firstChannel else null
                    OverlayButton(channel.name, { onPlayChannel(channel) }, requester, selected = channel.streamId == osdState.currentChannelId)
                }
            }
        }
    }
    // The list's channel (the playing one when it is there) takes the focus once the list is laid out.
    LaunchedEffect(osdState.channels) {
        channelListState.scrollToItem(osdState.channels.indexOfFirst { it.streamId == osdState.currentChannelId }.coerceAtLeast(0))
        withFrameNanos { }
        runCatching { firstChannel.requestFocus() }
    }
}
