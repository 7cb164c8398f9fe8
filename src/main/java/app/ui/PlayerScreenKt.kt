/*
 * Builds the full-screen playback UI for on-demand items and live channels with Jetpack Compose,
 * wrapping a Media3 PlayerView inside an AndroidView. PlayerScreen and LivePlayerScreen each
 * collect their view models' state flows, start playback through the view model, send key events
 * to the OSD view model, and pick which error screen, dialog or overlay to draw over the video.
 * Both hand the ExoPlayer from their state to VideoPlayerContent. VideoPlayerContent owns a set of
 * MutableState flags for controls, live overlay, pending focus and an interaction tick, which its
 * effects and the PlayerView callbacks read and write. The helpers at the end theme the PlayerView
 * controls, format playback times and read or write integer counter states.
 */
@file:JvmName("PlayerScreenKt")

package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color as AndroidColor
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import com.torbevio.cbplayer.feature.player.*
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen for an on-demand item. It asks PlayerViewModel for an ExoPlayer, starts playback with the
 * given start position and autoplay flag, and draws what uiState selects, in this order: locked
 * screen, blocked screen, error screen, or the video. The speed dialog, resume prompt, completed
 * screen, notice banner and next-episode card are drawn on top of that. Every exit through
 * handleBack saves progress before onBack runs.
 */
@Composable
fun PlayerScreen(
    item: MovieItem,
    startPositionMs: Long,
    autoPlay: Boolean,
    onBack: () -> Unit,
    onSecurityBlocked: () -> Unit
) {
    // hiltViewModel returns the instance tied to the current ViewModelStoreOwner, so both view
    // models keep their state across recompositions of this screen.
    val playerViewModel = hiltViewModel<PlayerViewModel>()
    val osdViewModel = hiltViewModel<OsdViewModel>()
    // Each emission of these flows recomposes the screen. The `by` delegates always read the
    // latest collected value.
    val playerState by playerViewModel.uiState.collectAsState()
    val osdState by osdViewModel.uiState.collectAsState()
    val isSecurityBlocked by playerViewModel.securityBlocked.collectAsState()
    val context = LocalContext.current
    // Until the view model reports its own current item, the item passed in is used. After
    // playNext or playPrevious the view model's item drives titles and retries.
    val currentItem = playerState.currentItem ?: item
    // Every exit path goes through here, including dialogs, error screens and the completed
    // screen. Calling onBack directly would leave without saving the playback position.
    val handleBack: () -> Unit = {
        playerViewModel.saveProgress()
        onBack()
    }
    // This is keyed on the flag, so it runs again on every change. Only a change to true calls
    // onSecurityBlocked, and a change back to false does nothing.
    LaunchedEffect(isSecurityBlocked) {
        if (isSecurityBlocked) {
            onSecurityBlocked()
        }
    }
    // The state object itself, and not only its delegate, is kept so openExternally can be given
    // the same holder that the dialog below reads.
    val playerErrorState = remember { mutableStateOf<PlayerError?>(null) }
    var playerError by playerErrorState
    // This runs again whenever playbackError changes. The result of resolvePlayerError replaces
    // the previous dialog state, and that result may be null.
    LaunchedEffect(playerState.playbackError) {
        playerError = resolvePlayerError(context, playerViewModel, handleBack, playerState.playbackError)
    }
    // The external player gets the stream and the screen leaves; without one its dialog shows first.
    LaunchedEffect(playerState.externalUrl) {
        // openExternally runs first, so that the playerError check on the next line sees any value
        // it stored in the shared holder during this same effect.
        playerState.externalUrl?.let { url -> openExternally(context, url, playerErrorState) }
        if (playerState.externalUrl != null && playerError == null) handleBack()
    }
    // Dismissing clears the dialog state and then leaves through handleBack, so progress is saved
    // as well.
    playerError?.let { error ->
        PlayerViewModelDialog(error, onDismiss = {
            playerError = null
            handleBack()
        })
    }
    /* NOT BUILT: PlayerViewModel plays no live item (no loadChannels, setCurrentChannel, playChannel);
    live channels play in LivePlayerScreen below.
    // Channels load only while the content is live. The effect re-runs if the item or the live
    // flag changes.
    LaunchedEffect(item, playerState.isLive) {
        if (playerState.isLive) osdViewModel.loadChannels(item)
    }
    // This is keyed on the current item's id, so zapping within the session keeps the OSD's
    // current channel in step.
    LaunchedEffect(currentItem.id, playerState.isLive) {
        if (playerState.isLive) osdViewModel.setCurrentChannel(currentItem)
    }
    */
    LaunchedEffect(Unit) {
        // The key is Unit, so this runs once each time the screen enters composition and not on
        // recomposition.
        hideSystemBars(context)
    }
    // Screen-on is set when the screen enters composition and undone in onDispose, so the two
    // calls always stay paired.
    DisposableEffect(Unit) {
        keepScreenOn(context)
        onDispose { releaseScreenOn(context) }
    }
    // Only the literal "live" counts as live here. Any other mediaType prepares a non-live player.
    val isLiveItem = item.mediaType == "live"
    // exoPlayer is null until the produceState coroutine assigns the result of preparePlayer. A
    // change of isLiveItem restarts it.
    val exoPlayer = produceState<ExoPlayer?>(initialValue = null, isLiveItem) {
        value = playerViewModel.preparePlayer(isLiveItem)
    }.value
    // exoPlayer is one of the keys, so startPlayback first runs with null and then again once
    // produceState supplies a player. A change of item id, mediaType, start position or autoPlay
    // also restarts playback.
    LaunchedEffect(exoPlayer, item.id, item.mediaType, startPositionMs, autoPlay) {
        playerViewModel.startPlayback(exoPlayer, item, startPositionMs, autoPlay)
    }
    // The view model releases its player when this screen leaves composition, not on pause or
    // stop.
    DisposableEffect(Unit) {
        onDispose {
            playerViewModel.release()
        }
    }
    // The forwarding coroutines run in the composition scope and are cancelled when the screen
    // leaves.
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(lifecycleOwner) {
        // Each lifecycle event is launched as its own coroutine, so onLifecycleEvent runs after
        // the lifecycle dispatch returns, not inside it.
        val observer = LifecycleEventObserver { _, event ->
            coroutineScope.launch { playerViewModel.onLifecycleEvent(event) }
        }
        // A new lifecycleOwner disposes this effect and registers a fresh observer. Only one
        // observer is attached at a time.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Every key goes to the OSD: on a movie or an episode, the menu key opens the speed dialog.
    val keyModifier = Modifier.onKeyEvent { osdViewModel.onKeyEvent(it) }
    // onKeyEvent gets events only while focus is inside this Box, and only after focused children
    // have declined to consume them.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black).then(keyModifier)) {
        // The order of this chain sets precedence. For example, a locked item that also has an
        // errorMessage shows only the locked screen.
        if (playerState.isLocked) {
            ContentLockedScreen(currentItem, playerViewModel::retry, handleBack)
        } else if (playerState.isBlocked) {
            ContentBlockedScreen(currentItem, handleBack)
        } else if (playerState.errorMessage != null) {
            // A live error shows the plain unavailable screen. Other errors show ErrorContent with
            // retry and details.
            if (playerState.isLive) {
                LiveContentUnavailable(handleBack)
            } else run {
                // playerState is a delegated property and cannot be smart-cast, so the message is
                // copied into a local and checked again.
                val errorMessage = playerState.errorMessage
                if (errorMessage != null) {
                    // Retry reloads currentItem from the original startPositionMs and autoPlay
                    // passed to this screen.
                    ErrorContent(
                        item = currentItem,
                        message = errorMessage,
                        onBack = handleBack,
                        onRetry = { playerViewModel.reload(currentItem, startPositionMs, autoPlay) },
                        errorCode = playerState.errorCode,
                        errorDetails = playerState.errorDetails
                    )
                }
            }
        } else if (playerState.player != null) {
            // This uses the same local copy as the error branch, because the delegated
            // playerState.player cannot be smart-cast.
            val player = playerState.player
            if (player != null) {
                VideoPlayerContent(
                    player = player,
                    item = currentItem,
                    onBack = handleBack,
                    isLive = playerState.isLive,
                    isLoading = playerState.isBuffering,
                    onPlaybackEnded = playerViewModel::onPlaybackEnded,
                    onNext = playerViewModel::playNext,
                    onPrevious = playerViewModel::playPrevious,
                    onPlayingChanged = playerViewModel::onPlayingChanged,
                    osdViewModel = osdViewModel
                )
            }
        }
        /* NOT BUILT: PlayerViewModel plays no live item (see above)
        if (playerState.isLive && playerState.player != null) {
            LiveTvOsd(
                osdState,
                playerViewModel::playChannel,
                osdViewModel::selectCategory,
                osdViewModel::hideOsd,
                osdViewModel::nextCategory,
                osdViewModel::previousCategory,
                osdViewModel::toggleFavorites,
                osdViewModel::openSearch
            )
        }
        */
        if (osdState.showSpeedDialog) {
            // The chosen speed is reported to the OSD view model and also set directly on the
            // player. With no player, only the view model hears of it.
            SpeedChangeCallback(osdState.speedOptions, { speed ->
                osdViewModel.onSpeedSelected(speed)
                playerState.player?.setPlaybackSpeed(speed)
            }, osdViewModel::dismissSpeedDialog)
        }
        // The resume prompt, and the screen shown when the item has ended, sit over the player.
        playerState.resumePrompt?.let { ResumePromptDialog(it, currentItem, playerViewModel) }
        // Later children of a Box draw on top, so the completed screen covers the resume prompt
        // and the video.
        if (playerState.isCompleted) {
            CompletedContentScreen(currentItem, playerViewModel::replay, handleBack)
        }
        // The banner drops in from above its own height and fades, and it disappears when notice
        // becomes null.
        val notice = playerState.notice
        if (notice != null) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                AnimatedVisibility(
                    visible = true,
                    enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                ) {
                    PlayerNoticeBanner(notice, playerViewModel)
                }
            }
        }
        // The next-episode card and its dimmed backdrop are drawn only while the view model offers
        // a next episode.
        val nextEpisode = playerState.nextEpisode
        if (nextEpisode != null) {
            // The countdown state and its effect are keyed on this id, so a different next episode
            // starts a new countdown from 10.
            val countdownKey = nextEpisode.id
            val details = nextEpisode.source as? EpisodeContent
            // Strip the trailing SxxEyy suffix from episode titles.
            val cleanTitle = remember(nextEpisode.title, details) {
                // Example: "Show - S01E02: Pilot" loses " - S01E02: Pilot" to the first pattern,
                // and "Show - S1E2" loses " - S1E2" to the second. Both give "Show". Titles that
                // are not episodes are left unchanged.
                if (details != null) {
                    nextEpisode.title
                        .replace(Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}:.*$", RegexOption.IGNORE_CASE), "")
                        .replace(Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}\\s*$", RegexOption.IGNORE_CASE), "")
                        .trim()
                } else {
                    nextEpisode.title
                }
            }
            // Season and episode are padded only to two digits. For example, season 1 episode 5
            // gives "S01E05", while episode 123 gives "E123".
            val seasonEpisodeCode = remember(details) {
                if (details != null) {
                    "S" + details.season.toString().padStart(2, '0') + "E" +
                        details.episode.toString().padStart(2, '0')
                } else {
                    null
                }
            }
            // primaryFocus takes focus once when the card first appears. secondaryFocus is handed
            // to the card for its other control.
            val primaryFocus = remember { FocusRequester() }
            val secondaryFocus = remember { FocusRequester() }
            LaunchedEffect(Unit) { primaryFocus.requestFocus() }
            // The holder itself goes to runCountdown and the card, so both share the same ticking
            // value.
            val countdown = remember(countdownKey) { mutableStateOf(10) }
            LaunchedEffect(countdownKey) { runCountdown(countdown) }
            // A click handler with no indication on a full-screen scrim takes every tap, so
            // touches never reach the player underneath while the card is up.
            val blockerInteraction = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.65f))
                    .clickable(interactionSource = blockerInteraction, indication = null) {}
            )
            // The card is centred with a 24 dp side margin and fills the remaining width.
            Box(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = PlayerSurfaceColor
                ) {
                    NextEpisodeCard(
                        cleanTitle,
                        seasonEpisodeCode,
                        nextEpisode,
                        countdown,
                        secondaryFocus,
                        primaryFocus,
                        playerViewModel
                    )
                }
            }
        }
    }
}

/**
 * Screen for a live channel, driven by LivePlayerViewModel. It selects the channel, keeps the OSD
 * view model in step with the current channel, and shows the video with the live overlay. Above
 * the video it draws the reconnecting indicator, the unavailable screen, a short status message
 * and LiveTvOsd.
 */
@Composable
fun LivePlayerScreen(
    channel: Channel,
    onBack: () -> Unit,
    viewModel: LivePlayerViewModel = hiltViewModel(),
    osdViewModel: OsdViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    val osdState by osdViewModel.uiState.collectAsState()
    val currentContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // After zapping, the view model's channel replaces the one passed in, and every later key and
    // label follows it.
    val currentChannel = uiState.currentChannel ?: channel
    val channelIndex = currentChannel.index
    // Remembered per onBack, so the same lambda instance is reused across recompositions.
    val handleBack: () -> Unit = remember(onBack) { { onBack() } }
    // This adapts the channel into a MovieItem of type "live" so the shared player composables
    // can show it. It is rebuilt when the channel or programme info changes.
    val streamInfo = remember(currentChannel, uiState.currentProgram, uiState.programTitle) {
        // The arguments are positional, so their order must match LiveChannelInfo's constructor.
        val channelInfo = LiveChannelInfo(
            currentChannel.name,
            currentChannel.index,
            currentChannel.group,
            currentChannel.epgChannelId,
            currentChannel.categoryId,
            currentChannel.number,
            currentChannel.streamUrl,
            currentChannel.archiveDays
        )
        // The channel index serves as the id and the name fills both name slots. The description
        // takes currentProgram, then programTitle, then the channel's own programTitle, whichever
        // is first non-null.
        MovieItem(
            currentChannel.index,
            currentChannel.name,
            currentChannel.name,
            uiState.currentProgram ?: uiState.programTitle ?: currentChannel.programTitle,
            backdropPath = null,
            voteAverage = 0.0,
            mediaType = "live",
            source = channelInfo
        )
    }
    // This is keyed on the argument's index, not on currentChannel. Zapping inside the screen does
    // not re-select the original channel; only a new channel argument does.
    LaunchedEffect(channel.index) {
        viewModel.selectChannel(channel)
    }
    // The live player has no playback-error dialog: its errors show LiveContentUnavailable below.
    // Re-run on channel, category, channel-list and OSD visibility changes.
    LaunchedEffect(channelIndex, currentChannel.categoryId, osdState.isChannelListOpen, osdState.isVisible) {
        // The keys include OSD visibility and the channel-list state, so opening or closing either
        // calls handle again with the current channel.
        osdViewModel.handle(currentChannel)
    }
    LaunchedEffect(channelIndex) {
        // Runs on every zap, because channelIndex follows the view model's current channel.
        osdViewModel.reset(currentChannel)
    }
    LaunchedEffect(Unit) {
        // Started once per entry into composition. Its coroutine is cancelled when the screen
        // leaves.
        osdViewModel.observeLivePlayer(viewModel)
    }
    // Always enabled here. VideoPlayerContent disables its own BackHandler for live content, so
    // this one handles back for channels.
    BackHandler { handleBack() }
    LaunchedEffect(Unit) { hideSystemBars(currentContext) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // ON_STOP pauses the channel and ON_START resumes it.
        val observer = PlayerStateObserver(coroutineScope, viewModel)
        // The observer is removed when the screen leaves or the owner changes, so it never stays
        // attached to a stale lifecycle.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Keys that focused children do not consume go to the OSD view model.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onKeyEvent { osdViewModel.onKeyEvent(it) }
    ) {
        if (uiState.player != null) {
            // Copied into a local so the nullable state value can be smart-cast.
            val player = uiState.player
            if (player != null) {
                // The channel step callback is wired only here. The on-demand screen relies on the
                // default no-op.
                VideoPlayerContent(
                    player = player,
                    item = streamInfo,
                    onBack = handleBack,
                    isLive = true,
                    isLoading = uiState.isBuffering,
                    onPlaybackEnded = viewModel::onPlaybackEnded,
                    onPlayingChanged = viewModel::onPlayingChanged,
                    onChannelStep = viewModel::stepChannel,
                    osdViewModel = osdViewModel,
                    liveViewModel = viewModel
                )
            }
        }
        if (uiState.isRetrying) {
            // Up to 10 attempts are shown once the channel played (extended mode), otherwise 3.
            ReconnectingIndicator(uiState.retryCount, if (uiState.hasStartedPlayback) 10 else 3)
        }
        // The unavailable screen needs both a fatal error (such as exhausted retries) and a message.
        if (uiState.isFatal && uiState.errorMessage != null) {
            // Drawn after the video and the indicator, so it covers both.
            LiveContentUnavailable(handleBack)
        }
        val statusMessage = uiState.statusMessage
        if (statusMessage != null) {
            // A quality the channel lacks: the message shows for 3 s.
            LaunchedEffect(statusMessage) {
                delay(3_000)
                viewModel.clearStatusMessage()
            }
            // The message sits 80 dp below the top edge on a rounded, 80% opaque black background.
            Text(
                statusMessage,
                color = Color.White,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 80.dp)
                    .background(Color.Black.copy(alpha = 0.8f), RoundedCornerShape(8.dp)).padding(horizontal = 16.dp, vertical = 10.dp)
            )
        }
        // Drawn last, so LiveTvOsd lies above every other layer, and only while a player exists.
        if (uiState.player != null) {
            LiveTvOsd(
                osdState,
                viewModel::playChannel,
                osdViewModel::selectCategory,
                osdViewModel::hideOsd,
                osdViewModel::nextCategory,
                osdViewModel::previousCategory,
                osdViewModel::toggleFavorites,
                osdViewModel::openSearch
            )
        }
        // The speed dialog is the VOD player's; a live channel has no playback speed.
    }
}

/**
 * A full-screen layer whose empty tap detector takes the taps, so touches do not reach the video
 * while reconnecting. The card sits 80 dp above the bottom edge and holds ReconnectingMessage with
 * the attempt count and limit.
 */
@Composable
fun ReconnectingIndicator(retryCount: Int, maxRetries: Int) {
    Box(modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures { } }) {
        Card(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp)
                .wrapContentSize(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.8f)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            ReconnectingMessage(retryCount, maxRetries)
        }
    }
}

/**
 * Full-screen unavailable image at half width, with a back button in the top-left corner.
 * tvFocused switches the button background to the theme's primary colour while it holds focus, at
 * 50% alpha in either case.
 */
@Composable
fun LiveContentUnavailable(onBack: () -> Unit) {
    val tvFocused = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(com.cbplayer.matrix.R.drawable.conteudo_indisponivel),
            contentDescription = "Conteúdo indisponível",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .align(Alignment.Center)
                .padding(32.dp),
            contentScale = ContentScale.Fit
        )
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .onFocusChanged { tvFocused.value = it.isFocused }
                .background(
                    (if (tvFocused.value) MaterialTheme.colorScheme.primary else Color.Black).copy(alpha = 0.5f),
                    CircleShape
                )
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
    }
}


/**
 * Error screen for on-demand items: a dimmed backdrop when one exists, a back button, and a card
 * built by ErrorDetailsCard with the message, code, details and retry. The focus flags and the
 * diagnostics holder are passed to the card. Closing the diagnostics dialog only clears it and
 * stays on this screen.
 */
@Composable
fun ErrorContent(
    item: MovieItem,
    message: String,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    errorCode: String?,
    errorDetails: String?
) {
    val dismissFocused = remember { mutableStateOf(false) }
    val retryFocused = remember { mutableStateOf(false) }
    val detailsFocused = remember { mutableStateOf(false) }
    // ErrorDetailsCard gets this holder. Any non-null value shows the diagnostics dialog at the
    // end of this function.
    val diagnostics = remember { mutableStateOf<PlayerError?>(null) }
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val backdropUrl = item.backdropPath
        // With no backdrop URL, the plain black background stays and the gradient is skipped too.
        if (!backdropUrl.isNullOrEmpty()) {
            NetworkImage(item.backdropPath, null, Modifier.fillMaxSize(), ContentScale.Crop, 0.6f)
            // The gradient darkens toward the bottom: transparent at the top, then 30%, 60% and
            // 85% black at 0.3, 0.7 and the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.3f to Color.Black.copy(alpha = 0.3f),
                            0.7f to Color.Black.copy(alpha = 0.6f),
                            1f to Color.Black.copy(alpha = 0.85f)
                        )
                    )
            )
        }
        // The back button turns 50% primary when focused and 35% black otherwise, so focus is
        // visible on a remote.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp)
                .onFocusChanged { dismissFocused.value = it.isFocused }
                .background(
                    if (dismissFocused.value) {
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
                    } else {
                        Color.Black.copy(alpha = 0.35f)
                    },
                    CircleShape
                )
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().widthIn(max = 720.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.65f))
            ) {
                ErrorDetailsCard(
                    item,
                    errorDetails,
                    message,
                    errorCode,
                    onRetry,
                    context,
                    diagnostics,
                    detailsFocused,
                    retryFocused
                )
            }
        }
    }
    // The dialog is placed after the Box, so it opens above the whole error screen.
    diagnostics.value?.let { error ->
        PlayerViewModelDialog(error, onDismiss = { diagnostics.value = null })
    }
}

/**
 * Shared video surface for both screens. It hosts the PlayerView through AndroidView and keeps the
 * UI flags in MutableState objects that the effects below and the PlayerView callbacks share. For
 * live content it adds key handling, the live overlay and the zapping indicator. For other items
 * it adds the fading VOD controls. The resize mode is read from and written to SharedPreferences
 * under a key chosen by media type.
 */
@Composable
fun VideoPlayerContent(
    player: ExoPlayer,
    item: MovieItem,
    onBack: () -> Unit,
    isLive: Boolean,
    isLoading: Boolean,
    onPlaybackEnded: () -> Unit,
    onNext: () -> Unit = {},
    onPrevious: () -> Unit = {},
    onPlayingChanged: (Boolean) -> Unit,
    onChannelStep: (Int) -> Unit = {},
    osdViewModel: OsdViewModel,
    liveViewModel: LivePlayerViewModel? = null
) {
    val context = LocalContext.current
    val view = LocalView.current
    val showControls = remember { mutableStateOf(true) }
    val showLiveOverlay = remember { mutableStateOf(isLive) }
    val showResizeBadge = remember { mutableStateOf(false) }
    val showTrackDialog = remember { mutableStateOf(false) }
    // Example: mediaType "live" reads resize_mode_live, "movie" reads resize_mode_movie, and any
    // other value, including episodes, reads resize_mode_series.
    val resizeKey = when (item.mediaType) {
        "live" -> "resize_mode_live"
        "movie" -> "resize_mode_movie"
        else -> "resize_mode_series"
    }
    // The stored string is matched against each ResizeMode key. A missing or unknown value falls
    // back to FILL.
    val savedResizeMode = remember(resizeKey) {
        val prefs = context.getSharedPreferences("cb_player_prefs", Context.MODE_PRIVATE)
        val savedMode = prefs.getString(resizeKey, "fill") ?: "fill"
        ResizeMode.entries.firstOrNull { it.key == savedMode } ?: ResizeMode.FILL
    }
    // Initialised once from the saved mode. Later changes of resizeKey do not reset it, because
    // this remember has no key.
    val resizeMode = remember { mutableStateOf(savedResizeMode) }
    val playerView = remember { mutableStateOf<PlayerView?>(null) }
    // Bumped on user interaction; keys the live overlay auto-hide effect.
    val interactionTick = remember { mutableStateOf(0) }
    val isPlaying = remember { mutableStateOf(false) }
    val focusRequestPending = remember { mutableStateOf(false) }
    val restoreFocusPending = remember { mutableStateOf(false) }
    val previousOverlayVisible = remember { mutableStateOf(showLiveOverlay.value) }
    val userInteracted = remember { mutableStateOf(false) }
    // Disabled for live content. For VOD, the first press closes the track dialog if it is open,
    // the next hides the controls, and only a press with neither showing leaves the screen.
    BackHandler(enabled = !isLive) {
        when {
            showTrackDialog.value -> showTrackDialog.value = false
            showControls.value -> {
                showControls.value = false
                playerView.value?.hideController()
            }
            else -> onBack()
        }
    }
    // These requesters are shared with the overlay and the focus helpers, which move focus between
    // the matching buttons.
    val primaryFocus = remember { FocusRequester() }
    val resizeFocus = remember { FocusRequester() }
    val favoriteFocus = remember { FocusRequester() }
    val audioFocus = remember { FocusRequester() }
    val subtitleFocus = remember { FocusRequester() }
    val qualityFocus = remember { FocusRequester() }
    val containerFocus = remember { FocusRequester() }
    val settingsFocus = remember { FocusRequester() }
    // Quality badge derived from the title.
    val qualityBadge = remember(item.title) {
        val title = item.title.uppercase()
        if (Regex("\\bFHD(?:[^A-Z]|$)", RegexOption.IGNORE_CASE).containsMatchIn(title) ||
            Regex("\\bFULL\\s*HD(?:[^A-Z]|$)", RegexOption.IGNORE_CASE).containsMatchIn(title) ||
            Regex("\\bFULLHD(?:[^A-Z]|$)", RegexOption.IGNORE_CASE).containsMatchIn(title)
        ) {
            "FHD"
        } else if (Regex("\\bHD(?:[^A-Z]|$)", RegexOption.IGNORE_CASE).containsMatchIn(title)) {
            "HD"
        } else if (Regex("\\bSD(?:[^A-Z]|$)", RegexOption.IGNORE_CASE).containsMatchIn(title)) {
            "SD"
        } else {
            null
        }
    }
    // This applies while the player content is composed and is cleared when it leaves.
    DisposableEffect(view) {
        // Set on the hosting View, so it lasts only while this content is composed.
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }
    LaunchedEffect(showResizeBadge.value) {
        // The badge flag is passed as its holder, so the helper can turn it off after its delay.
        hideResizeBadgeLater(showResizeBadge)
    }
    LaunchedEffect(showLiveOverlay.value, isLive, interactionTick.value) {
        // interactionTick is a key, so every interaction restarts the auto-hide of the live
        // overlay from zero.
        autoHideLiveOverlay(isLive, showLiveOverlay, userInteracted)
    }
    LaunchedEffect(showLiveOverlay.value, isLive, playerView.value) {
        // This runs again when the PlayerView instance first appears, because the helper needs the
        // view that the factory stored.
        syncControllerVisibility(isLive, view, showLiveOverlay, playerView)
    }
    LaunchedEffect(showLiveOverlay.value, isLive) {
        // previousOverlayVisible lets the helper compare the old and new visibility before it
        // flags a focus restore.
        trackOverlayVisibility(isLive, showLiveOverlay, previousOverlayVisible, userInteracted, restoreFocusPending)
    }
    LaunchedEffect(focusRequestPending.value, showLiveOverlay.value, isLive) {
        // Runs when a focus request is flagged or the overlay changes. The helper receives the
        // pending flag so it can clear it.
        requestOverlayFocus(isLive, view, containerFocus, primaryFocus, showLiveOverlay, focusRequestPending)
    }
    LaunchedEffect(restoreFocusPending.value, showLiveOverlay.value, isLive, qualityBadge) {
        // qualityBadge is a key because it decides whether the quality button exists to receive
        // restored focus.
        restoreOverlayFocus(
            isLive,
            view,
            containerFocus,
            qualityBadge,
            qualityFocus,
            subtitleFocus,
            audioFocus,
            showLiveOverlay,
            restoreFocusPending
        )
    }
    val surfaceInteraction = remember { MutableInteractionSource() }
    // Only live content gets these handlers. The preview handler sees each key on its way down,
    // before onKeyEvent on the way back up, so keys it consumes never reach handleLiveKeyEvent.
    val keyModifier = if (isLive) {
        Modifier
            .onKeyEvent { handleLiveKeyEvent(it, osdViewModel, interactionTick, showLiveOverlay) }
            .clickable(interactionSource = surfaceInteraction, indication = null) {
                // A tap on the live surface goes to the helper without a ripple, because the
                // indication is null.
                onLiveSurfaceClick(showLiveOverlay, showControls, userInteracted)
            }
            .onPreviewKeyEvent {
                handleVideoKeyEvent(
                    it,
                    osdViewModel,
                    onBack,
                    showLiveOverlay,
                    userInteracted,
                    showControls,
                    interactionTick,
                    focusRequestPending,
                    restoreFocusPending,
                    onPlayingChanged
                )
            }
    } else {
        Modifier
    }
    Box(modifier = Modifier.fillMaxSize().then(keyModifier)) {
        // The factory runs once per AndroidView instance, so the values it captures stay as they
        // were at creation, such as isLive, item and the callbacks. Recomposition calls only
        // update, which applies the current player and resize mode.
        AndroidView(
            factory = {
                createPlayerView(
                    it,
                    player,
                    isLive,
                    resizeMode,
                    playerView,
                    showLiveOverlay,
                    showControls,
                    userInteracted,
                    osdViewModel,
                    view,
                    onBack,
                    interactionTick,
                    focusRequestPending,
                    restoreFocusPending,
                    onPlayingChanged,
                    onPlaybackEnded,
                    item,
                    onNext,
                    onPrevious,
                    showTrackDialog,
                    isPlaying
                )
            },
            modifier = Modifier.fillMaxSize(),
            update = { updatePlayerView(it, player, resizeMode.value) }
        )
        // A 30% black scrim with a spinner while the player buffers.
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(56.dp),
                    color = Color.White,
                    strokeWidth = 4.dp
                )
            }
        }
        // Only the live screen passes a view model. For VOD this stays null and the zapping layer
        // is skipped.
        val liveUiState = liveViewModel?.uiState?.collectAsState()?.value
        if (liveUiState != null && liveUiState.isZapping) {
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                        color = Color.White,
                        strokeWidth = 3.dp
                    )
                    // Shows the name of the channel being switched to while zapping.
                    val pendingChannel = liveUiState.currentChannel
                    if (pendingChannel != null) {
                        Text(
                            text = "Carregando " + pendingChannel.name + "...",
                            color = Color.White,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }
        if (isLive) {
            // The container is focusable and owns containerFocus, so the focus helpers always have
            // a target even while the overlay is hidden.
            Box(modifier = Modifier.fillMaxSize().focusRequester(containerFocus).focusable(true)) {
                // Each overlay callback adds one to interactionTick, so using the overlay keeps it
                // from hiding.
                LiveContentOverlay(
                    item = item,
                    visible = showLiveOverlay.value,
                    resizeMode = resizeMode.value,
                    showResizeBadge = showResizeBadge.value,
                    qualityBadge = qualityBadge,
                    isFavorite = liveUiState?.isFavorite ?: false,
                    onBack = onBack,
                    onResizeModeChange = {
                        cycleResizeMode(context, resizeKey, interactionTick, resizeMode, showResizeBadge)
                    },
                    onChannelStep = { step ->
                        interactionTick.value += 1
                        onChannelStep(step)
                    },
                    onToggleFavorite = {
                        liveViewModel?.toggleFavorite()
                        interactionTick.value += 1
                    },
                    onInteraction = { interactionTick.value += 1 },
                    onOpenMenu = osdViewModel::openOsdMenu,
                    onSwitchQuality = { quality ->
                        interactionTick.value += 1
                        liveViewModel?.switchQuality(quality)
                    },
                    onOpenSettings = {
                        interactionTick.value += 1
                        // The live PlayerView has no controller: the track dialog chooses audio and subtitles.
                        showTrackDialog.value = true
                    },
                    primaryFocus = primaryFocus,
                    resizeFocus = resizeFocus,
                    favoriteFocus = favoriteFocus,
                    settingsFocus = settingsFocus,
                    audioFocus = audioFocus,
                    subtitleFocus = subtitleFocus,
                    qualityFocus = qualityFocus
                )
            }
            // Drawn after the overlay, so it sits above it.
            if (showTrackDialog.value) {
                TrackSelectionDialog(player, onDismiss = { showTrackDialog.value = false })
            }
        } else run {
            // For non-live items: run turns the else branch into a block that can hold locals.
            val details = item.source as? EpisodeContent
            // Strip the trailing SxxEyy suffix from episode titles.
            val cleanTitle = remember(item.title, details) {
                if (details != null) {
                    item.title
                        .replace(Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}:.*$", RegexOption.IGNORE_CASE), "")
                        .replace(Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}\\s*$", RegexOption.IGNORE_CASE), "")
                        .trim()
                } else {
                    item.title
                }
            }
            // This code uses a T prefix. For example, season 2 episode 7 gives "T02E07".
            val seasonEpisodeCode = remember(details) {
                if (details != null) {
                    "T" + details.season.toString().padStart(2, '0') + "E" +
                        details.episode.toString().padStart(2, '0')
                } else {
                    null
                }
            }
            val controlsFocus = remember { FocusRequester() }
            val seekFocus = remember { FocusRequester() }
            val backButtonFocused = remember { mutableStateOf(false) }
            val settingsButtonFocused = remember { mutableStateOf(false) }
            // Runs on each play or pause change. The helper gets the requesters and flags to move
            // focus to the controls.
            LaunchedEffect(isPlaying.value) {
                focusControlsOnPause(seekFocus, controlsFocus, isPlaying, showControls)
            }
            // The controls fade in and out over 200 ms when showControls changes.
            AnimatedVisibility(
                visible = showControls.value,
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(200))
            ) {
                VodControlsOverlay(
                    controlsFocus,
                    onBack,
                    backButtonFocused,
                    seekFocus,
                    playerView,
                    cleanTitle,
                    seasonEpisodeCode,
                    settingsButtonFocused,
                    context,
                    resizeKey,
                    resizeMode,
                    showResizeBadge,
                    qualityBadge
                )
            }
            if (showTrackDialog.value) {
                TrackSelectionDialog(player, onDismiss = { showTrackDialog.value = false })
            }
        }
    }
}

/**
 * Tints the default Media3 control views with the accent colour. Any view missing from the layout
 * is skipped. The seek bar gets an accent played part and scrubber, with white at alpha 77 for
 * buffered and 51 for unplayed. The buttons get a tint list that is accent at alpha 128 when
 * focused, 153 when pressed, and transparent otherwise.
 */
fun applyPlayerTheme(view: PlayerView) {
    val accentColor = PlayerAccentColor.toArgb()
    val r = AndroidColor.red(accentColor)
    val g = AndroidColor.green(accentColor)
    val b = AndroidColor.blue(accentColor)
    val seekBar = view.findViewById<DefaultTimeBar>(R.id.exo_progress)
    if (seekBar != null) {
        seekBar.setPlayedColor(accentColor)
        seekBar.setScrubberColor(accentColor)
        seekBar.setBufferedColor(AndroidColor.argb(77, 255, 255, 255))
        seekBar.setUnplayedColor(AndroidColor.argb(51, 255, 255, 255))
    }
    val rippleColors = intArrayOf(
        AndroidColor.argb(128, r, g, b),
        AndroidColor.argb(153, r, g, b),
        0
    )
    // An empty state set matches every state. It must come last, because the first matching row
    // wins.
    val inactiveColors = IntArray(0)
    val states = arrayOf(
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_pressed),
        inactiveColors
    )
    val cbViewLaunch = ColorStateList(states, rippleColors)
    listOf(
        R.id.exo_play_pause,
        R.id.exo_ffwd,
        R.id.exo_rew,
        R.id.exo_settings,
        R.id.exo_next,
        R.id.exo_prev
    ).forEach { buttonId ->
        val button = view.findViewById<View>(buttonId) ?: return@forEach
        button.backgroundTintList = cbViewLaunch
    }
}

/**
 * Milliseconds are truncated to whole seconds, and hours appear only when non-zero. Example:
 * 65_000 gives "01:05", 3_725_000 gives "1:02:05", and 0 or any negative value gives "00:00".
 */
fun formatTime(timeMs: Long): String {
    if (timeMs <= 0L) {
        return "00:00"
    }
    val totalSeconds = timeMs / 1000L
    val secondsPart = (totalSeconds % 60).toInt()
    val minutesTotal = totalSeconds / 60L
    val minutesPart = (minutesTotal % 60).toInt()
    val hoursPart = (minutesTotal / 60).toInt()
    return if (hoursPart > 0) {
        String.format("%d:%02d:%02d", hoursPart, minutesPart, secondsPart)
    } else {
        String.format("%02d:%02d", minutesPart, secondsPart)
    }
}

/**
 * Fades the live overlay in and out. The focus flags are remembered here, outside
 * AnimatedVisibility, so they keep their values while the overlay is hidden. All inputs are passed
 * on to LiveOverlayContent.
 */
@Composable
fun LiveContentOverlay(
    item: MovieItem,
    visible: Boolean,
    resizeMode: ResizeMode,
    showResizeBadge: Boolean,
    qualityBadge: String?,
    isFavorite: Boolean,
    onBack: () -> Unit,
    onResizeModeChange: () -> Unit,
    onChannelStep: (Int) -> Unit,
    onToggleFavorite: () -> Unit,
    onInteraction: () -> Unit,
    onOpenMenu: () -> Unit,
    onOpenSettings: () -> Unit,
    onSwitchQuality: (String) -> Unit,
    primaryFocus: FocusRequester,
    resizeFocus: FocusRequester,
    favoriteFocus: FocusRequester,
    settingsFocus: FocusRequester,
    audioFocus: FocusRequester,
    subtitleFocus: FocusRequester,
    qualityFocus: FocusRequester
) {
    val canGoBack = remember { mutableStateOf(false) }
    val canGoForward = remember { mutableStateOf(false) }
    val canClose = remember { mutableStateOf(false) }
    val closeFocused = remember { mutableStateOf(false) }
    val focusedButton = remember { mutableStateOf(false) }
    val timeBarFocused = remember { mutableStateOf(false) }
    val menuFocused = remember { mutableStateOf(false) }
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        LiveOverlayContent(
            onInteraction,
            onBack,
            primaryFocus,
            resizeFocus,
            qualityBadge,
            qualityFocus,
            subtitleFocus,
            audioFocus,
            canGoBack,
            onOpenMenu,
            favoriteFocus,
            onResizeModeChange,
            canGoForward,
            canClose,
            showResizeBadge,
            resizeMode,
            item,
            settingsFocus,
            onToggleFavorite,
            onOpenSettings,
            focusedButton,
            onChannelStep,
            timeBarFocused,
            menuFocused,
            closeFocused,
            isFavorite,
            onSwitchQuality
        )
    }
}

/** Reads a counter state of the player screens (ScreenStateAction bumps it). */
fun readIntState(state: androidx.compose.runtime.MutableState<Int>): Int = state.value

/**
 * Writes the value into the given counter state. The value comes first and the state second.
 */
fun setIntState(value: Int, state: androidx.compose.runtime.MutableState<Int>) {
    state.value = value
}
