package app.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.torbevio.cbplayer.feature.splash.SecurityBlockedScreen
import com.torbevio.cbplayer.feature.splash.SplashScreen
import com.torbevio.cbplayer.feature.splash.SplashUiState
import com.torbevio.cbplayer.feature.splash.SplashViewModel
import android.app.Activity
import android.net.VpnService
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.torbevio.cbplayer.feature.login.LoginScreen
import com.torbevio.cbplayer.feature.login.LoginViewModel
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import com.torbevio.cbplayer.feature.dashboard.DashboardScreen
import com.torbevio.cbplayer.feature.postloginloading.PostLoginLoadingScreen
import com.torbevio.cbplayer.feature.postloginloading.PostLoginLoadingViewModel
import android.net.Uri
import com.torbevio.cbplayer.feature.livetv.LiveTvScreen
import com.torbevio.cbplayer.feature.livetv.LiveTvViewModel
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import coil.request.ImageRequest
import androidx.compose.runtime.rememberCoroutineScope
import com.torbevio.cbplayer.feature.kids.KidsDashboardScreen
import com.torbevio.cbplayer.feature.kids.KidsDashboardViewModel
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import com.torbevio.cbplayer.feature.settings.UpdateScreen
import com.torbevio.cbplayer.feature.settings.WebViewScreen
import com.torbevio.cbplayer.feature.sports.SportsScreen
import kotlinx.coroutines.launch
import com.torbevio.cbplayer.feature.details.ContentDetailsScreen
import androidx.compose.runtime.remember
import com.torbevio.cbplayer.feature.continuewatching.ContinueWatchingScreen
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
/* NOT BUILT YET
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import com.torbevio.cbplayer.feature.login.LoginViewModel
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import com.torbevio.cbplayer.feature.splash.SecurityBlockedScreen
import com.torbevio.cbplayer.feature.splash.SplashScreen
*/

// The content of the routes that NavGraphContent(navController, index) draws, one composable each.

@Composable
fun SplashRoute(navController: NavHostController) {
    val viewModel: SplashViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // Each navigation state leaves the splash once, through the splash's own navigation actions.
    LaunchedEffect(uiState) {
        when (uiState) {
            SplashUiState.NavigateToLogin -> NavigationAction(navController, 21).invoke()
            SplashUiState.NavigateToDashboard -> NavigationAction(navController, 22).invoke()
            SplashUiState.NavigateToPostLoginLoading -> NavigationAction(navController, 23).invoke()
            SplashUiState.NavigateToUpdate -> NavigationAction(navController, 24).invoke()
            SplashUiState.NavigateToSecurityCheck -> NavigationAction(navController, 2).invoke()
            is SplashUiState.PanelSecurityBlocked -> NavigationAction(navController, 2).invoke()
            else -> Unit
        }
    }
    SplashScreen(uiState = uiState, onRetry = SplashRetryAction(viewModel, 0), viewModel = viewModel)
}
@Composable
fun LoginRoute(navController: NavHostController, it: NavBackStackEntry) {
        val viewModel: LoginViewModel = hiltViewModel()
        val uiState by viewModel.loginUiState().collectAsState()
        // Only "true", in any letter case, yields true. A missing or other value yields false.
        val isNewAccount = it.arguments?.getString("newAccount")?.toBoolean() ?: false
        val isLoggedIn by viewModel.loginState().flow.collectAsState()

        // The event is sent again only when the argument value changes, not on every
        // recomposition.
        LaunchedEffect(isNewAccount) {
            viewModel.onEvent(LoginEvent.SetNewAccount(isNewAccount))
        }

        // The screen leaves once a login on it succeeded.
        LaunchedEffect(isLoggedIn) {
            if (isLoggedIn) {
                // The catalogue of the account that logged in loads next; an added account reloads it all.
                navController.navigate("post_login_loading?forceRefresh=$isNewAccount", NavigationCommand.LoginAlt)
            }
        }

        LoginScreen(
            state = uiState,
            onEvent = { viewModel.onEvent(it) }
        )

        // The system's VPN consent, when a press of "Conectar VPN" asks for it; its answer goes back to the screen.
        val context = LocalContext.current
        val vpnConsent = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.onEvent(LoginEvent.VpnPermissionResult(result.resultCode == Activity.RESULT_OK))
        }
        LaunchedEffect(uiState.askVpnConsent) {
            if (uiState.askVpnConsent) VpnService.prepare(context)?.let { vpnConsent.launch(it) }
        }

        LaunchedEffect(uiState.loginSuccess) {
            if (uiState.loginSuccess) {
                navController.popBackStack()
            }
        }
    }

@Composable
fun PostLoginLoadingRoute(navController: NavHostController) {
    val viewModel: PostLoginLoadingViewModel = hiltViewModel()
    val state by viewModel.getUiState().collectAsState()
    // A completed load opens the dashboard; the loading screen leaves the back stack.
    LaunchedEffect(state.isCompleted) {
        if (state.isCompleted) navController.navigate("dashboard", NavigationCommand.PostLoginAlt)
    }
    PostLoginLoadingScreen(
        state = state,
        onRetry = viewModel::retry,
        onBackToLogin = { navController.navigate("login", NavigationCommand.PostLoginAlt) }
    )
}

/**
 * The dashboard route (DashboardRouteLambda's first branch): the panel's background preloaded whenever
 * the state's key changes (TaskSuspendLambda case 0), the screen's navigations, and the leave for
 * security_blocked or, when the panel revoked this device's account, back to the splash.
 */
@Composable
fun DashboardRoute(navController: NavHostController, detailItem: MutableState<Any?>, detailVersion: MutableState<Int>) {
    val viewModel: DashboardViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val background = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { viewModel.start() }
    DisposableEffect(viewModel) { DashboardPauseEffect(viewModel, 0) }
    LaunchedEffect(uiState.key) {
        val url = uiState.imageUrl
        // A null or empty image URL leaves the state untouched and loads nothing.
        if (!url.isNullOrEmpty()) {
            background.value = url
            try {
                viewModel.panelImageLoader.execute(ImageRequest.Builder(context).data(url).build())
            } catch (e: Exception) {
            }
        }
    }
    val securityBlocked by viewModel.securityBlocked.collectAsState()
    // Once, from the dashboard on screen: the leaving entry is composed again while it goes.
    LaunchedEffect(securityBlocked) { if (securityBlocked && navController.currentDestination?.route == "dashboard") NavigationAction(navController, 11).invoke() }
    val revoked by viewModel.provisionRevoked.collectAsState()
    LaunchedEffect(revoked) { if (revoked) NavigationAction(navController, 0).invoke() }
    val kidsModeActivated by viewModel.kidsModeActivated.collectAsState()
    LaunchedEffect(kidsModeActivated) {
        if (kidsModeActivated) navController.navigate("kids_dashboard", NavigationCommand.DashboardRoute)
    }
    DashboardScreen(
        onNavigateToLive = { navController.navigate("live") },
        onOpenItem = { item -> openDashboardItem(navController, detailItem, detailVersion, item) },
        onOpenContinueWatching = { entry -> NavigationAction(navController, if (entry.type == "movie") 6 else 10).invoke() },
        onNavigateToMovies = { navController.navigate("movies") },
        onNavigateToSeries = { navController.navigate("series") },
        onNavigateToFavorites = { navController.navigate("favorites") },
        onNavigateToContinueWatching = { navController.navigate("continue_watching?filter=all") },
        onNavigateToSettings = { navController.navigate("settings") },
        onNavigateToSports = NavigationAction(navController, 26),
        onNavigateToKids = { DashboardMigrationAction(viewModel, 10).invoke() },
        viewModel = viewModel
    )
}

/** A dashboard item: a channel ("live") plays, a movie or series opens its details through the shared detail states. */
fun openDashboardItem(navController: NavHostController, detailItem: MutableState<Any?>, detailVersion: MutableState<Int>, item: MovieItem) {
    if (item.mediaType == "live") {
        val channel = item.source as? LiveStreamItem
        val direct = channel?.directSource?.takeIf { it.isNotBlank() } ?: "NONE"
        navController.navigate("live_player_classic/${item.id}/${Uri.encode(direct)}/${Uri.encode(item.title)}/${Uri.encode(channel?.categoryId.orEmpty())}")
    } else {
        detailItem.value = item
        detailVersion.value = detailVersion.value + 1
        navController.navigate("content_details")
    }
}

@Composable
fun LiveRoute(navController: NavHostController) {
    val viewModel: LiveTvViewModel = hiltViewModel()
    // A channel opens the live player; "NONE" marks a channel without a direct source.
    LiveTvScreen(viewModel, onBack = NavigationAction(navController, 1), onOpenChannel = { channel ->
        navController.navigate(
            "live_player_classic/" + channel.streamId + "/" + Uri.encode(channel.directSource ?: "NONE") + "/" +
                Uri.encode(channel.name) + "/" + Uri.encode(channel.categoryId ?: "NONE")
        )
    })
}

// A missing streamId gives 0, because getInt returns 0 when the key is absent.
@Composable
fun LivePlayerRoute(navController: NavHostController, it: NavBackStackEntry) {
        val channelId = it.arguments?.getInt("streamId") ?: 0
        // The navigation decodes the arguments, which are used as they arrive. A missing value
        // becomes an empty string.
        val directSource = it.arguments?.getString("directSource") ?: ""
        val channelName = it.arguments?.getString("channelName") ?: ""
        val categoryId = it.arguments?.getString("categoryId") ?: ""

        // "NONE" marks a channel without a direct source.
        val channel = Channel(
            id = channelId,
            name = channelName,
            categoryId = categoryId,
            directSource = directSource.takeIf { s -> s.isNotEmpty() && s != "NONE" }
        )
        val livePlayerViewModel: LivePlayerViewModel = hiltViewModel()
        val osdViewModel: OsdViewModel = hiltViewModel()

        // The channel is built from fixed arguments, so it does not change while the entry is shown;
        // LivePlayerScreen starts it.
        LivePlayerScreen(
            channel = channel,
            onBack = NavigationAction(navController, 1),
            viewModel = livePlayerViewModel,
            osdViewModel = osdViewModel
        )
}

@Composable
fun SecurityBlockedRoute(navController: NavHostController) {
        // Retry starts the app over from the splash, with a cleared back stack.
        SecurityBlockedScreen(
            onRetry = { NavigationAction(navController, 0).invoke() }
        )
}

/**
 * Route content_details (DashboardRouteLambda's content_details branch): the detail item the opening
 * screen put in [itemState], over the shared [backgroundState]. Play hands the player its item, start
 * position and autoplay flag through the three player states, then opens player.
 */
@Composable
fun ContentDetailsRoute(
    navController: NavHostController,
    itemState: MutableState<Any?>,
    backgroundState: MutableState<Any?>,
    playerItemState: MutableState<Any?>,
    playerPositionState: MutableState<Any?>,
    playerAutoPlayState: MutableState<Any?>
) {
    val item = itemState.value as? MovieItem ?: return
    // The entry below the details tells whether they were opened from the continue-watching list.
    val fromContinueWatching = navController.previousBackStackEntry?.destination?.route?.startsWith("continue_watching") == true
    ContentDetailsScreen(
        item,
        backgroundState.value as String?,
        fromContinueWatching,
        onBack = NavigationAction(navController, 19),
        onPlay = { playItem, position, autoPlay ->
            playerItemState.value = playItem
            playerPositionState.value = position
            playerAutoPlayState.value = autoPlay
            navController.navigate("player")
        },
        onEpisodes = { navController.navigate("episode_selection") },
        viewModel = hiltViewModel()
    )
}

/**
 * Route continue_watching?filter= (its content class ContinueWatchingContent is not in the tree): the
 * account's unfinished entries under the tab of the filter ("all", "movie", "tv"); an entry opens its
 * details through the shared selection states. The movies and series models are the dashboard's.
 */
@Composable
fun ContinueWatchingRoute(
    navController: NavHostController,
    entry: NavBackStackEntry,
    movieState: MutableState<Any?>,
    detailItemState: MutableState<Any?>,
    detailVersionState: MutableState<Int>,
    seriesState: MutableState<Any?>
) {
    val context = LocalContext.current
    val parentEntry = remember(navController) { navController.getBackStackEntry("dashboard") }
    val moviesViewModel: MoviesViewModel = hiltViewModel(parentEntry)
    val seriesViewModel: SeriesViewModel = hiltViewModel(parentEntry)
    ContinueWatchingScreen(
        filter = entry.arguments?.getString("filter") ?: "all",
        onBack = NavigationAction(navController, 1),
        onOpenEntry = { playbackEntry ->
            openPlaybackEntry(
                playbackEntry, moviesViewModel, navController, seriesViewModel, movieState, detailItemState,
                detailVersionState, context, seriesState
            )
        },
        viewModel = hiltViewModel()
    )
}

@Composable
fun KidsDashboardRoute(navController: NavHostController, detailItem: MutableState<Any?>, detailVersion: MutableState<Int>) {
        val viewModel: KidsDashboardViewModel = hiltViewModel()
        // Leaving kids mode (with its PIN) opens the dashboard; kids_dashboard leaves the back stack.
        // Its items open as the dashboard's do, kids mode staying on.
        KidsDashboardScreen(
            viewModel,
            onExit = { navController.navigate("dashboard", NavigationCommand.KidsDashboardAlt) },
            onOpenItem = { item -> openDashboardItem(navController, detailItem, detailVersion, item) }
        )
    }

@Composable
fun SettingsRoute(navController: NavHostController) {
        val viewModel: SettingsViewModel = hiltViewModel()
        val securityBlocked by viewModel.securityBlocked.collectAsState()

        // A security block sends the user Home (the dashboard handles it).
        LaunchedEffect(securityBlocked) {
            if (securityBlocked) navController.navigate("dashboard", NavigationCommand.SettingsRoute)
        }

        // A logout (uiState.logoutCompleted) leaves for the login with nothing left on the back stack.
        SettingsScreen(
            onBack                 = NavigationAction(navController, 25),
            onLogout               = { navController.navigate("login") { popUpTo(0) { inclusive = true } } },
            onOpenUrl              = { title, url -> navController.navigate("webview/" + Uri.encode(title) + "/" + Uri.encode(url)) },
            onOpenSportsSchedule   = NavigationAction(navController, 26),
            onAddAccount           = { navController.navigate("login?newAccount=true") },
            onReloadContent        = NavigationAction(navController, 27),
            onAccountSwitched      = NavigationAction(navController, 27),
            onKidsModeActivated    = NavigationAction(navController, 29),
            viewModel              = viewModel
        )
    }

@Composable
fun WebViewRoute(navController: NavHostController, it: NavBackStackEntry) {
        // An absent title or url becomes an empty string. The navigation decodes the path
        // arguments, which are used as they arrive.
        val title = it.arguments?.getString("title") ?: ""
        val url = it.arguments?.getString("url") ?: ""
        WebViewScreen(
            title          = title,
            url            = url,
            onNavigateBack = { navController.popBackStack() }
        )
    }

@Composable
fun SportsRoute(navController: NavHostController) {
    SportsScreen(onBack = NavigationAction(navController, 25))
}

/** The update the panel offers; skipping it goes on the way the splash would have gone. */
@Composable
fun UpdateRoute(navController: NavHostController) {
    val viewModel: SettingsViewModel = hiltViewModel()
    val authRepository = viewModel.authRepository
    val scope = rememberCoroutineScope()
    val leave: () -> Unit = {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        } else {
            scope.launch {
                if (authRepository.isLoggedIn()) navController.navigate("post_login_loading?forceRefresh=false", NavigationCommand.UpdateNext)
                else navController.navigate("login", NavigationCommand.UpdateRoute)
            }
        }
    }
    UpdateScreen(viewModel, onBack = leave, onSkip = leave)
}

/* NOT BUILT YET (each route joins as its screen is built)


    composable<Screen.Home> {
        DashboardScreen(
            onNavigateBack       = { navController.navigate(NavigationAction.Back) },
            onNavigateLogin      = { navController.navigate(NavigationAction.Home) },
            null,
            null,
            null
        )
    }

    composable<Screen.Series> {
        SeriesDashboardScreen(
            onNavigateBack       = { navController.navigate(NavigationAction.Back) },
            onNavigateHome     = { navController.navigate(NavigationAction.Home) },
            onLogout             = { navController.navigate(NavigationAction.Settings) },
            null
        )
    }

    composable<Screen.Dashboard> {
        // The dashboard view model is shared with the entry below this one on the back stack.
        val parentEntry = remember(navController) { navController.previousBackStackEntry!! }
        // previousBackStackEntry is null when Dashboard is the first entry on the back stack, so
        // opening it as a start destination throws here.
        val viewModel: DashboardViewModel = hiltViewModel(parentEntry)
        // Keyed on Unit, this runs each time the destination enters composition, so returning to
        // Dashboard calls start() again on the same shared view model.
        LaunchedEffect(Unit) { viewModel.start() }
        val livePlayerViewModel: LivePlayerViewModel = hiltViewModel()
        val osdViewModel: com.torbevio.cbplayer.feature.player.osd.OsdViewModel = hiltViewModel()
        val isReady  by livePlayerViewModel.isPlayerReady().collectAsState()
        var showLive by remember { mutableStateOf(false) }
        val uiState  by livePlayerViewModel.uiState.collectAsState()

        // Until the player reports ready, ResultUtils gets no player view model and a no-op
        // opener, so the live overlay cannot open. Only this branch passes a settings callback.
        if (isReady) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The remembered lambdas keep the same instance across recompositions, so a
                // recomposition never hands ResultUtils or LivePlayerScreen a new callback.
                ResultUtils(
                    onNavigateBack      = { navController.navigate(NavigationAction.Back) },
                    onOpenLivePlayer    = remember { { showLive = true } },
                    onNavigateHome      = { navController.navigate(NavigationAction.Home) },
                    livePlayerViewModel = livePlayerViewModel,
                    showLivePlayer      = showLive
                )
                // The player overlays the results only when the flag is set and a channel is
                // known. With the flag set and no channel, nothing is drawn on top.
                if (showLive) {
                    val channel = uiState.channel
                    if (channel != null) {
                        LivePlayerScreen(
                            channel = channel,
                            onNavigateBack = remember { { showLive = false } },
                            viewModel = livePlayerViewModel,
                            osdViewModel = osdViewModel
                        )
                    }
                }
            }
        } else {
            ResultUtils(
                onNavigateBack      = { navController.navigate(NavigationAction.Back) },
                onOpenLivePlayer    = {},
                onNavigateHome      = { navController.navigate(NavigationAction.Home) },
                livePlayerViewModel = null,
                showLivePlayer      = false,
                onNavigateSettings  = { navController.navigate(NavigationAction.Settings) }
            )
        }
    }

*/
