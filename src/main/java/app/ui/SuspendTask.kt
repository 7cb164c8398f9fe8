/*
 * Runs many unrelated suspend blocks through one hand-written continuation class, from splash and
 * player screens to VPN keep-alive and account switching. invoke builds a fresh task through
 * create and then calls invokeSuspend on it. create decides, per caseId, whether the new task's
 * firstArg starts as the call's first argument, as this task's captured firstArg or as nothing.
 * invokeSuspend branches on caseId and then on stateIndex: before each call that may suspend, a
 * block stores the locals it still needs in firstArg, sets stateIndex to the resume point and
 * passes itself as the continuation, so the resume re-enters the same branch. Most blocks publish
 * results by copying a view model's UI state and writing it back through updateState.
 */
package app.ui

import android.net.VpnService
import android.os.Build
import android.util.Log
import androidx.compose.runtime.withFrameNanos
import androidx.media3.exoplayer.ExoPlayer
import com.torbevio.cbplayer.core.cache.Account
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.player.PlayerViewModel
import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel
import com.torbevio.cbplayer.feature.postloginloading.PostLoginLoadingViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import com.torbevio.cbplayer.feature.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import retrofit2.Response
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Several suspend blocks merged into one class: [caseId] picks the block that runs and
 * [stateIndex] records where a suspended block resumes.
 */
class SuspendTask(
    var firstArg: Any?,
    val secondArg: Any?,
    continuation: Continuation<*>?,
    val caseId: Int
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume label shared by every block. 0 means not yet started, and each block sets it to the
     * step that should run next just before a call that may return COROUTINE_SUSPENDED. A value
     * the current block does not handle throws IllegalStateException. Many blocks also overwrite
     * firstArg with the local they need after resuming, so a branch must set both fields before it
     * suspends.
     */
    var stateIndex = 0

    /**
     * Used by create for blocks that either receive firstArg afterwards from the invoke argument
     * or always store into firstArg before reading it.
     */
    constructor(secondArg: Any?, continuation: Continuation<*>?, caseId: Int) :
        this(null, secondArg, continuation, caseId)

    /**
     * Sends firstArg to the collector held in secondArg; on resume at step 1 it only rethrows a
     * failure from the emission and finishes with Unit.
     */
    private fun emitToFlow(result: Any?): Any? {
        when (stateIndex) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val value = firstArg
                val collector = secondArg as ValueCollector
                stateIndex = 1
                // The task itself is the continuation, so a suspended emit resumes invokeSuspend
                // with caseId 20 and lands in step 1.
                val emitted = collector.emit(value, this)
                if (emitted === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Runs UpdateLoadLambda for the SettingsViewModel in secondArg under a 10,000 ms limit and
     * logs a warning when the limit is hit. Exceptions thrown while starting, while resuming or
     * while logging are all swallowed and the task ends with Unit, so callers never see a failure
     * from this block.
     */
    private fun awaitUpdateTimeout(result: Any?): Any? {
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        if (stateIndex == 0) {
            ResultUtils.throwOnFailure(result)
            val scope = firstArg as CoroutineScopeHolder
            try {
                val block = UpdateLoadLambda(secondArg as SettingsViewModel, null, 1)
                firstArg = scope
                stateIndex = 1
                // withTimeoutOrNull yields null when the 10 s pass first; if it suspends, the
                // later resume arrives at step 1 carrying that value as result.
                outcome = TimeoutHelper.withTimeoutOrNull(10000L, block, this)
            } catch (e: Exception) {
                e.message
                return Unit
            }
            if (outcome === suspended) {
                return suspended
            }
        } else if (stateIndex == 1) {
            try {
                ResultUtils.throwOnFailure(result)
            } catch (e: Exception) {
                e.message
                return Unit
            }
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // A null result means the update data did not load within the timeout
            if (outcome == null) {
                UnitValue.logUpdateTimeoutWarning(Log.w("UpdateScreen", "⏱️ Timeout ao carregar dados de update"))
            }
        } catch (e: Exception) {
            e.message
        }
        return Unit
    }

    /**
     * Keeps a VPN session alive by repeating a per-device request on the interval given by the
     * WireGuardManager in secondArg. The first request is only sent after one full interval, and
     * the block ends with Unit once the scope in firstArg is no longer active.
     */
    private fun runVpnKeepAlive(result: Any?): Any? {
        val manager = secondArg as WireGuardManager
        val suspended = COROUTINE_SUSPENDED
        val scope: CoroutineScopeHolder
        when (stateIndex) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                scope = firstArg as CoroutineScopeHolder
                if (!ScopeHelper.isActive(scope)) {
                    return Unit
                }
                // The interval is read again before every wait, so a changed keepAliveIntervalMs
                // applies from the next wait on; for example 30000 gives one request about every
                // 30 s.
                val interval = manager.keepAliveIntervalMs
                firstArg = scope
                stateIndex = 1
                if (DelayHelper.delay(interval, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                scope = firstArg as CoroutineScopeHolder
                ResultUtils.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both after the first delay and on every resume at step 1; failures from the
        // device id lookup or the request are dropped so one failed request does not end the loop.
        while (true) {
            try {
                val deviceId = manager.deviceIdProvider.getDeviceId()
                SecurityChecker.performVpnRequestByDevice(deviceId)
            } catch (e: Exception) {
                e.message
            }
            // The active check follows the request, so each pass sends once before deciding
            // whether to wait again.
            if (!ScopeHelper.isActive(scope)) {
                return Unit
            }
            val interval = manager.keepAliveIntervalMs
            firstArg = scope
            stateIndex = 1
            if (DelayHelper.delay(interval, this) === suspended) {
                return suspended
            }
        }
    }

    /**
     * Waits for display frames without end, handing each one to a FrameTickCallback built for the
     * FrameClockProvider in secondArg. Steps 0 and 1 differ only in whether a failure is rethrown
     * before or after the scope is read; both fall into the same loop, and the only value this
     * method returns is COROUTINE_SUSPENDED.
     */
    private fun runFrameLoop(result: Any?): Any? {
        val scope: CoroutineScopeHolder
        when (stateIndex) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                scope = firstArg as CoroutineScopeHolder
            }
            1 -> {
                scope = firstArg as CoroutineScopeHolder
                ResultUtils.throwOnFailure(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val suspended = COROUTINE_SUSPENDED
        while (true) {
            // The frame scale is read from the scope's coroutine context on every pass, so each
            // frame gets a new callback built with the current value.
            val frameScale = ResultUtils.getFrameScale(scope.getCoroutineContext())
            val callback = FrameTickCallback(secondArg as FrameClockProvider, frameScale)
            firstArg = scope
            stateIndex = 1
            // Waits for the next frame with this task as the continuation
            val frameResult = suspend { withFrameNanos(callback) }.startCoroutineUninterceptedOrReturn(this)
            if (frameResult === suspended) {
                return suspended
            }
        }
    }

    /**
     * Builds the task that actually runs, so one SuspendTask can be invoked repeatedly while each
     * run keeps its own stateIndex and firstArg. The caseId groups differ only in what the new
     * task's firstArg starts as: the invoke argument (a receiver scope or value), nothing, or this
     * task's own captured firstArg. Any caseId outside the listed groups is rebuilt as 23, which
     * invokeSuspend handles in its final else branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0, 4, 9, 10, 18, 19, 20, 21, 22 -> {
                val task = SuspendTask(secondArg, completion, caseId)
                task.firstArg = value
                task
            }
            1, 2, 8, 11, 13, 15 -> SuspendTask(secondArg, completion, caseId)
            // Here firstArg carries a captured value such as a view model, a channel, a status or
            // a server, so it is copied from this task rather than taken from the call.
            3, 5, 6, 7, 12, 14, 16, 17 -> SuspendTask(firstArg, secondArg, completion, caseId)
            else -> SuspendTask(firstArg, secondArg, completion, 23)
        }
    }

    /**
     * p2 is the caller's continuation; the new task completes into it, and the value returned here
     * is either the block's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        // These blocks never complete normally
        if (caseId == 5 || caseId == 19) {
            // The block's own return value is dropped, so the caller always waits on its
            // continuation for these two.
            task.invokeSuspend(Unit)
            return COROUTINE_SUSPENDED
        }
        return task.invokeSuspend(Unit)
    }

    /**
     * Dispatches on caseId to one block per behavior. Most inline blocks share one shape: at step
     * 0 they check the incoming result, start work and possibly suspend; at later steps they
     * rethrow any failure carried by result and continue with result as the awaited value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = firstArg as InputScope
                        // Runs a SplashRetryAction for the ServiceAction in secondArg inside the
                        // event scope of the InputScope receiver; the block ends when that call
                        // ends.
                        val action = SplashRetryAction(secondArg as ServiceAction, null, 1)
                        stateIndex = 1
                        if (scope.awaitEventScope(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                // Loads the home configuration and then the player settings for MoviesViewModel,
                // and sets the screen title and background from them. Any failure during the two
                // loads or the state update is swallowed, leaving the UI state as it was.
                val viewModel = secondArg as MoviesViewModel
                val suspended = COROUTINE_SUSPENDED
                if (stateIndex == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (stateIndex != 1 && stateIndex != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val config: HomeConfig
                    val settings: Any?
                    if (stateIndex == 2) {
                        // On resume at step 2, config comes back from firstArg, where it was
                        // stored before getSettings suspended, and result holds the settings.
                        config = firstArg as HomeConfig
                        ResultUtils.throwOnFailure(result)
                        settings = result
                    } else {
                        val loaded: Any?
                        if (stateIndex == 1) {
                            ResultUtils.throwOnFailure(result)
                            loaded = result
                        } else {
                            val repository = MoviesViewModel.getConfigRepository(viewModel)
                            stateIndex = 1
                            loaded = repository.loadConfig(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        config = loaded as HomeConfig
                        val store = MoviesViewModel.getPlayerSettingsStore(viewModel)
                        // config is stored in firstArg because getSettings may suspend, and the
                        // branch resumes at step 2 without its locals.
                        firstArg = config
                        stateIndex = 2
                        settings = store.getSettings(this)
                        if (settings === suspended) {
                            return suspended
                        }
                    }
                    // In kids mode the kids background wins and the normal one is only a fallback;
                    // for example a config whose kids background is null still shows its normal
                    // background.
                    val background = if ((settings as PlayerSettingsState).kidsModeEnabled) {
                        config.getKidsBackground() ?: config.getBackground()
                    } else {
                        config.getBackground()
                    }
                    val stateFlow = MoviesViewModel.getUiStateFlow(viewModel)
                    // The copy starts from the flow's current value and sets the title and
                    // background with the loading flag off.
                    val updated = MoviesUiState.copy(
                        (MoviesViewModel.getUiStateFlow(viewModel) as StateCell).value as MoviesUiState,
                        config.getTitle(), background, false, null,
                        null, null, null, false, false, 0, 0, null, false, false, false, null, null,
                        false, null, null, false, null, null, false, null, null, null, false, false,
                        null, 1073741820
                    )
                    (stateFlow as StateCell).updateState(null, updated)
                } catch (e: Exception) {
                    e.message
                }
                return Unit
            }
            2 -> {
                // Loads episodes for the series shown in the OSD, but only when the episode list
                // is visible and the state names a series with a non-blank id; otherwise it
                // returns Unit without touching the state.
                val viewModel = secondArg as OsdViewModel
                val suspended = COROUTINE_SUSPENDED
                val state: OsdUiState
                val loaded: Any?
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        state = (OsdViewModel.getUiStateFlow(viewModel) as StateCell).value as OsdUiState
                        if (!state.showEpisodes) {
                            return Unit
                        }
                        val series = state.series
                        val seriesId = state.seriesId
                        if (series == null || seriesId.isNullOrBlank()) {
                            return Unit
                        }
                        // The load runs through withContext on the IO dispatcher using
                        // ScopedTaskLambda, whose result is read below as a triple of an episode
                        // list, an extras map and a pair of counts.
                        val dispatcher = DispatcherProvider.ioDispatcher
                        val block = ScopedTaskLambda(viewModel, seriesId, series, null, 8)
                        // The snapshot is kept in firstArg across the suspension; the final copy
                        // is built from this snapshot, not from the flow's value at resume time.
                        firstArg = state
                        stateIndex = 1
                        loaded = CoroutineOps.withContext(dispatcher, block, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        state = firstArg as OsdUiState
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val triple = loaded as ResultTriple
                val counts = triple.third as ResultPair
                val episodes = triple.first as List<*>
                val extras = triple.second as Map<*, *>
                // Both counts arrive as Number and are narrowed with toInt, so a Long outside Int
                // range would wrap.
                val firstCount = (counts.first as Number).toInt()
                val secondCount = (counts.second as Number).toInt()
                val stateFlow = OsdViewModel.getUiStateFlow(viewModel)
                val updated = OsdUiState.copy(
                    state, false, 0, episodes, extras, null, null, firstCount, secondCount, null, null, false, false,
                    false, false, false, false, null, null, false, null, null, 8388403
                )
                (stateFlow as StateCell).updateState(null, updated)
                return Unit
            }
            3 -> {
                // Reports the VPN status captured in firstArg through the ConnectionMonitor's API.
                // Every exception, including one from a failed call, is swallowed and the block
                // returns Unit.
                val status = firstArg as VpnConnected
                val suspended = COROUTINE_SUSPENDED
                if (stateIndex == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (stateIndex != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val response: Any?
                    if (stateIndex == 1) {
                        ResultUtils.throwOnFailure(result)
                        response = result
                    } else {
                        // The status is initialized once, if needed, before it is sent.
                        if (!status.isInitialized()) {
                            status.initialize()
                        }
                        status.getDeviceId()
                        status.isInitialized()
                        status.getStatus()
                        status.getTimestamp()
                        val api = (secondArg as ConnectionMonitor).api
                        stateIndex = 1
                        response = api.sendVpnStatus(status, this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    // A non-successful response is not turned into an exception; both paths end
                    // the block with Unit.
                    val httpResponse = response as Response<*>
                    if (httpResponse.isSuccessful) {
                        httpResponse.code()
                    } else {
                        httpResponse.code()
                    }
                } catch (e: Exception) {
                    e.message
                }
                return Unit
            }
            4 -> {
                // Resends the monitor's pending status every 45,000 ms while the scope in firstArg
                // is active. The loop also ends as soon as no status is pending, so a status set
                // later is not sent by this run.
                val monitor = secondArg as ConnectionMonitor
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScopeHolder
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        scope = firstArg as CoroutineScopeHolder
                    }
                    1 -> {
                        scope = firstArg as CoroutineScopeHolder
                        ResultUtils.throwOnFailure(result)
                        // Resuming from the delay: with nothing pending the block ends here;
                        // otherwise it sends and falls into the loop for the next wait.
                        val status = monitor.pendingStatus ?: return Unit
                        monitor.sendStatus(status)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (ScopeHelper.isActive(scope)) {
                    firstArg = scope
                    stateIndex = 1
                    if (DelayHelper.delay(45000L, this) === suspended) {
                        return suspended
                    }
                    // Same rule inside the loop: an empty pending slot breaks out and ends the
                    // block.
                    val status = monitor.pendingStatus ?: break
                    monitor.sendStatus(status)
                }
                return Unit
            }
            5 -> {
                // Collects the OSD view model's state updates with an OsdStateCollector that also
                // holds the LivePlayerViewModel from secondArg.
                val viewModel = firstArg as OsdViewModel
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val updates = viewModel.getStateUpdates()
                        val collector = OsdStateCollector(2, secondArg as LivePlayerViewModel, viewModel)
                        stateIndex = 1
                        if (updates.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // collect returning means the update stream ended, and this block treats that as
                // an error by throwing CollectionEndedException.
                throw CollectionEndedException(0)
            }
            6 -> {
                // Switches playback to the channel in firstArg: it resets the player, asks the
                // channel repository for the stream URL and then either starts playback or shows
                // an unavailable message.
                val channel = firstArg as LiveChannel
                val viewModel = secondArg as PlayerViewModel
                val suspended = COROUTINE_SUSPENDED
                val loaded: Any?
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // The reset happens before the URL lookup, so it applies even when the
                        // lookup later returns nothing.
                        viewModel.resetPlayback()
                        val repository = PlayerViewModel.getChannelRepository(viewModel)
                        val streamId = channel.getStreamId()
                        stateIndex = 1
                        // The URL may be null; a suspended lookup resumes at step 1 and delivers
                        // it as result.
                        loaded = repository.getStreamUrl(streamId, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val streamUrl = loaded as String?
                val streamId = channel.getStreamId()
                val name = channel.getName()
                val iconUrl = channel.getIconUrl()
                // MediaInfo is built before the check so the same object goes into the UI state
                // and into startPlayback, with a placeholder description and the type "live".
                val info = MediaInfo(
                    streamId, name, null, "Carregando programação...", iconUrl, streamUrl, null, null, 0.0, "live",
                    channel, false, 2112, null
                )
                // Null, empty and blank URLs all count as unavailable and lead to the error state
                // below.
                if (!streamUrl.isNullOrBlank()) {
                    val stateFlow = PlayerViewModel.getUiStateFlow(viewModel)
                    val updated = PlayerUiState.copy(
                        (PlayerViewModel.getUiStateFlow(viewModel) as StateCell).value as PlayerUiState, info, false,
                        true, false, null, null, null, null, null, true, true, null, null, false, 59368
                    )
                    (stateFlow as StateCell).updateState(null, updated)
                    PlayerViewModel.startPlayback(viewModel, streamUrl, info)
                    // The previous EPG job is cancelled before a new one is launched in
                    // viewModelScope on the work dispatcher, so at most one EPG load started here
                    // is tracked per view model.
                    val epgJob = PlayerViewModel.getEpgJob(viewModel)
                    epgJob?.cancel(null)
                    PlayerViewModel.setEpgJob(
                        viewModel,
                        CoroutineOps.launch(
                            ScopeProvider.viewModelScope(viewModel),
                            DispatcherProvider.workDispatcher,
                            EpgLoadLambda(viewModel, channel, null),
                            2
                        )
                    )
                } else {
                    val stateFlow = PlayerViewModel.getUiStateFlow(viewModel)
                    val updated = PlayerUiState.copy(
                        (PlayerViewModel.getUiStateFlow(viewModel) as StateCell).value as PlayerUiState, null, false,
                        false, false, "Canal não disponível para reprodução", null, null, null, null,
                        false, false, null, null, false, 65513
                    )
                    (stateFlow as StateCell).updateState(null, updated)
                }
                return Unit
            }
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // A null player skips attaching and the block ends at once with Unit.
                        val player = firstArg as ExoPlayer?
                        if (player != null) {
                            val controller = (secondArg as PlayerViewModel).getPlaybackController()
                            stateIndex = 1
                            // attachPlayer may suspend; its resume at step 1 only rethrows a
                            // failure and ends the block.
                            if (controller.attachPlayer(player, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                // Tries to switch to another stored account and returns true when the switch was
                // written, false otherwise. Any exception in the loads, the store update or the
                // success copy falls through to the generic error state and false.
                val viewModel = secondArg as PostLoginLoadingViewModel
                val suspended = COROUTINE_SUSPENDED
                if (stateIndex == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (stateIndex != 1 && stateIndex != 2 && stateIndex != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (stateIndex == 3) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        val accounts: List<*>
                        val active: Any?
                        if (stateIndex == 2) {
                            accounts = firstArg as List<*>
                            ResultUtils.throwOnFailure(result)
                            active = result
                        } else {
                            val loaded: Any?
                            if (stateIndex == 1) {
                                ResultUtils.throwOnFailure(result)
                                loaded = result
                            } else {
                                // Step 0 takes the first emission of the accounts flow as a
                                // snapshot list.
                                val accountsFlow = PostLoginLoadingViewModel.getAccountRepository(viewModel).accountsFlow
                                stateIndex = 1
                                loaded = CoroutineOps.first(accountsFlow, this)
                                if (loaded === suspended) {
                                    return suspended
                                }
                            }
                            accounts = loaded as List<*>
                            val repository = PostLoginLoadingViewModel.getAccountRepository(viewModel)
                            // The list is kept in firstArg while getActiveAccount suspends, and
                            // comes back from there at step 2.
                            firstArg = accounts
                            stateIndex = 2
                            active = repository.getActiveAccount(this)
                            if (active === suspended) {
                                return suspended
                            }
                        }
                        val account = active as Account?
                        accounts.size
                        account?.username
                        // With no accounts at all, the state is copied with no message and false
                        // is returned.
                        if (accounts.isEmpty()) {
                            val stateFlow = PostLoginLoadingViewModel.getUiStateFlow(viewModel)
                            val updated = PostLoginUiState.copy(
                                (PostLoginLoadingViewModel.getUiStateFlow(viewModel) as StateCell).value as PostLoginUiState,
                                null, null, null, false, null, null, 455
                            )
                            (stateFlow as StateCell).updateState(null, updated)
                            return false
                        }
                        // A single account leaves nothing to switch to, so a connection error is
                        // shown instead.
                        if (accounts.size == 1) {
                            val stateFlow = PostLoginLoadingViewModel.getUiStateFlow(viewModel)
                            val updated = PostLoginUiState.copy(
                                (PostLoginLoadingViewModel.getUiStateFlow(viewModel) as StateCell).value as PostLoginUiState,
                                null, null, null, false,
                                "Não foi possível conectar aos servidores. Verifique sua conexão.",
                                null, 455
                            )
                            (stateFlow as StateCell).updateState(null, updated)
                            return false
                        }
                        // First account that is not the active one
                        val fallback = accounts.firstOrNull { (it as Account).id != account?.id } as Account?
                        if (fallback == null) {
                            // Reached only when every account shares the active id; for accounts
                            // A, B and C with B active the fallback is A. With no active account
                            // the comparison is against null, so the first account whose id is not
                            // null is picked.
                            val stateFlow = PostLoginLoadingViewModel.getUiStateFlow(viewModel)
                            val updated = PostLoginUiState.copy(
                                (PostLoginLoadingViewModel.getUiStateFlow(viewModel) as StateCell).value as PostLoginUiState,
                                null, null, null, false, "Todas as contas falharam ao conectar.", null, 455
                            )
                            (stateFlow as StateCell).updateState(null, updated)
                            return false
                        }
                        fallback.username
                        fallback.serverUrl
                        val repository = PostLoginLoadingViewModel.getAccountRepository(viewModel)
                        val fallbackId = fallback.id
                        // firstArg is cleared since nothing from before is needed after the store
                        // update; step 3 only publishes the progress state.
                        firstArg = null
                        stateIndex = 3
                        // ActiveAccountUpdate writes the fallback id as the active account through
                        // the DataStore; the progress message is only shown after that write
                        // returns.
                        if (repository.dataStore.updateData(ActiveAccountUpdate(1, fallbackId, null), this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached straight after the write or on resume at step 3; it sets a message
                    // about trying another account with the loading flag on and returns true.
                    val stateFlow = PostLoginLoadingViewModel.getUiStateFlow(viewModel)
                    val updated = PostLoginUiState.copy(
                        (PostLoginLoadingViewModel.getUiStateFlow(viewModel) as StateCell).value as PostLoginUiState,
                        null, null, "Tentando conta alternativa...", true, null, null, 483
                    )
                    (stateFlow as StateCell).updateState(null, updated)
                    return true
                } catch (e: Exception) {
                    e.message
                }
                val stateFlow = PostLoginLoadingViewModel.getUiStateFlow(viewModel)
                val updated = PostLoginUiState.copy(
                    (PostLoginLoadingViewModel.getUiStateFlow(viewModel) as StateCell).value as PostLoginUiState,
                    null, null, null, false, "Erro ao alternar contas.", null, 455
                )
                (stateFlow as StateCell).updateState(null, updated)
                return false
            }
            9 -> {
                // Calls PeriodicRefresher.refresh at once and then again after each 60,000 ms wait
                // while the scope stays active. Step 1 means a refresh just finished, so the wait
                // runs next; step 2 means a wait just finished, so the loop checks the scope and
                // refreshes again.
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScopeHolder
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        scope = firstArg as CoroutineScopeHolder
                    }
                    1 -> {
                        scope = firstArg as CoroutineScopeHolder
                        ResultUtils.throwOnFailure(result)
                        firstArg = scope
                        stateIndex = 2
                        if (DelayHelper.delay(60000L, this) === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        scope = firstArg as CoroutineScopeHolder
                        ResultUtils.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (ScopeHelper.isActive(scope)) {
                    val refresher = secondArg as PeriodicRefresher
                    firstArg = scope
                    stateIndex = 1
                    // stateIndex 1 is set before refresh so its resume goes straight into the 60 s
                    // wait above.
                    if (PeriodicRefresher.refresh(refresher, this) === suspended) {
                        return suspended
                    }
                    firstArg = scope
                    stateIndex = 2
                    if (DelayHelper.delay(60000L, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // Same shape as caseId 0, but with an InputTarget and a different last
                        // argument for SplashRetryAction.
                        val scope = firstArg as InputScope
                        val action = SplashRetryAction(secondArg as InputTarget, null, 2)
                        stateIndex = 1
                        if (scope.awaitEventScope(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            11 -> {
                // Same flow as caseId 1 for SeriesViewModel: load the config, load the settings,
                // then set the title and background, swallowing any failure.
                val viewModel = secondArg as SeriesViewModel
                val suspended = COROUTINE_SUSPENDED
                if (stateIndex == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (stateIndex != 1 && stateIndex != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val config: HomeConfig
                    val settings: Any?
                    if (stateIndex == 2) {
                        config = firstArg as HomeConfig
                        ResultUtils.throwOnFailure(result)
                        settings = result
                    } else {
                        val loaded: Any?
                        if (stateIndex == 1) {
                            ResultUtils.throwOnFailure(result)
                            loaded = result
                        } else {
                            val repository = SeriesViewModel.getConfigRepository(viewModel)
                            stateIndex = 1
                            loaded = repository.loadConfig(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        config = loaded as HomeConfig
                        val store = SeriesViewModel.getPlayerSettingsStore(viewModel)
                        firstArg = config
                        stateIndex = 2
                        settings = store.getSettings(this)
                        if (settings === suspended) {
                            return suspended
                        }
                    }
                    // Kids mode picks the kids background and falls back to the normal one only
                    // when the kids background is null.
                    val background = if ((settings as PlayerSettingsState).kidsModeEnabled) {
                        config.getKidsBackground() ?: config.getBackground()
                    } else {
                        config.getBackground()
                    }
                    val stateFlow = SeriesViewModel.getUiStateFlow(viewModel)
                    val updated = SeriesUiState.copy(
                        (SeriesViewModel.getUiStateFlow(viewModel) as StateCell).value as SeriesUiState,
                        config.getTitle(), background, false, null,
                        null, null, null, false, false, 0, 0, null, false, false, false, null, null,
                        false, null, null, false, null, null, false, null, null, null, false, false,
                        null, 1073741820
                    )
                    (stateFlow as StateCell).updateState(null, updated)
                } catch (e: Exception) {
                    e.message
                }
                return Unit
            }
            12 -> {
                // Connects to the server in firstArg or, when it is null, disconnects. Afterwards
                // the settings state is copied back to its flow in every outcome that does not
                // throw.
                val server = firstArg as VpnServer?
                val viewModel = secondArg as SettingsViewModel
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        if (server != null) {
                            val manager = viewModel.getWireGuardManager()
                            // stateIndex is set before the checks, so when the connect is skipped
                            // or only a permission request is posted, the code below still runs
                            // just as it would after a resume at step 1.
                            stateIndex = 1
                            val connectionState = manager.connectionState
                            // API level 24 is Android 7.0; older devices get an error state
                            // instead of a connection attempt.
                            if (Build.VERSION.SDK_INT >= 24) {
                                // A connection already in progress is left alone, with no second
                                // connect.
                                if (connectionState.value !is ConnectingState) {
                                    // VpnService.prepare returns a non-null Intent while user
                                    // consent is still needed; the posted state records which
                                    // server was requested.
                                    if (VpnService.prepare(manager.context) != null) {
                                        // VPN permission has not been granted yet
                                        connectionState.updateState(null, PermissionRequiredState(server, false))
                                    } else if (manager.connect(server, this) === suspended) {
                                        return suspended
                                    }
                                }
                            } else {
                                val error = VpnErrorState("VPN requer Android 7.0 ou superior")
                                connectionState.updateState(null, error)
                            }
                        } else {
                            val manager = viewModel.getWireGuardManager()
                            stateIndex = 2
                            // Both connect and disconnect may suspend, and their resumes at steps
                            // 1 and 2 only rethrow failures before publishing the settings state.
                            if (manager.disconnect(false, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs after a connect, a disconnect, a permission request or the old-Android
                // error alike, copying the current settings state back to the flow.
                val stateFlow = SettingsViewModel.getSettingsStateFlow(viewModel)
                val updated = SettingsState.copy(
                    (SettingsViewModel.getSettingsStateFlow(viewModel) as StateCell).value as SettingsState, null, null,
                    null, null, null, null,
                    null, false, null, false, null, null, false, false, null, null, false, null, false, false,
                    null, null, null, null, null, null, false, null, null, null, null, false, null, false,
                    false, false, false, false, null, false, null, 0, 0, 0, 0, 0, 0, false, false, false, 0L,
                    null, false, null, null, 0, 0L, 0L, null, null, null, null, null, false, null, false, false,
                    false, null, null, false, false, false, false, false, false, false, false, false, false,
                    false, false, false, null, false, null, null, null, null, null, null, false, false, -1, -1,
                    2147483391
                )
                (stateFlow as StateCell).updateState(null, updated)
                return Unit
            }
            13 -> {
                // Extends the active account's expiry to now plus 7 × 86,400,000 ms, keeping its
                // id, server URL and server name. With no active account nothing is written, and
                // exceptions are swallowed.
                val viewModel = secondArg as SettingsViewModel
                val suspended = COROUTINE_SUSPENDED
                if (stateIndex == 0) {
                    ResultUtils.throwOnFailure(result)
                } else if (stateIndex != 1 && stateIndex != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val account: Account
                    if (stateIndex == 2) {
                        account = firstArg as Account
                        ResultUtils.throwOnFailure(result)
                    } else {
                        val loaded: Any?
                        if (stateIndex == 1) {
                            ResultUtils.throwOnFailure(result)
                            loaded = result
                        } else {
                            val repository = SettingsViewModel.getAccountRepository(viewModel)
                            stateIndex = 1
                            loaded = repository.getActiveAccount(this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        }
                        account = loaded as Account? ?: return Unit
                        // Seven days from now
                        val expiresAt = System.currentTimeMillis() + 604800000L
                        val repository = SettingsViewModel.getAccountRepository(viewModel)
                        val id = account.id
                        val serverUrl = account.serverUrl
                        val serverName = account.serverName
                        // account is kept in firstArg because the update may suspend, and step 2
                        // reads it back from there.
                        firstArg = account
                        stateIndex = 2
                        if (repository.updateExpiration(id, expiresAt, serverUrl, serverName, this) === suspended) {
                            return suspended
                        }
                    }
                    account.username
                    account.serverName
                    return Unit
                } catch (e: Exception) {
                    e.message
                }
                return Unit
            }
            // The language change needs its own try blocks around the write, so it lives in
            // saveSettingsLanguage.
            14 -> return saveSettingsLanguage(result)
            15 -> {
                // Hands received items to the action until the pending counter reaches zero
                val consumer = secondArg as ChannelConsumer
                // pending is the consumer's own AtomicInteger, so every task reading this consumer
                // decrements the same count.
                val pending = consumer.pendingCount as AtomicInteger
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // Starting with a count of zero or less throws IllegalStateException from
                        // check.
                        check(pending.get() > 0)
                    }
                    1 -> {
                        // Resuming from receive: result is the item, and the action saved in
                        // firstArg is called with it.
                        val action = firstArg as Function2<Any?, Any?, Any?>
                        ResultUtils.throwOnFailure(result)
                        firstArg = null
                        stateIndex = 2
                        if (action.invoke(result, this) === suspended) {
                            return suspended
                        }
                        // Only a decrement that lands exactly on zero ends the block; for example
                        // a count of 2 ends after the second item is handled, while a count
                        // already below zero keeps looping.
                        if (pending.decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(result)
                        if (pending.decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    // Cancellation is checked before each receive, so a cancelled scope ends the
                    // loop with an exception instead of waiting on the channel.
                    ContextChecks.ensureActive((consumer.scope as CoroutineScopeHolder).getCoroutineContext())
                    val action = consumer.action as Function2<Any?, Any?, Any?>
                    val channel = consumer.channel as ItemChannel
                    // The action is stored before receive because step 1 needs it after the item
                    // arrives.
                    firstArg = action
                    stateIndex = 1
                    val item = channel.receive(this)
                    if (item === suspended) {
                        return suspended
                    }
                    firstArg = null
                    stateIndex = 2
                    if (action.invoke(item, this) === suspended) {
                        return suspended
                    }
                } while (pending.decrementAndGet() != 0)
                return Unit
            }
            16 -> {
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val service = (firstArg as SplashViewModel).deviceProvisionService
                        val request = secondArg as ProvisionResponse
                        stateIndex = 1
                        // The provisioning call's value, or COROUTINE_SUSPENDED, is returned
                        // directly, and a later resume at step 1 returns whatever result it
                        // delivered.
                        return service.provisionDevice(request, this)
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // Animates the holder's animatable to 0 with the spec in secondArg; the
                        // block ends when the animation call returns.
                        val animatable = (firstArg as AnimationHolder).animatable as AnimatedValue
                        val target = 0.0f
                        val spec = secondArg as TransitionSpec
                        stateIndex = 1
                        if (AnimatedValue.animateTo(animatable, target, spec, null, null, this, 12) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val scope = firstArg as InputScope
                        val handler = secondArg as GestureHandler
                        stateIndex = 1
                        // Runs ScopedTaskLambda for the input scope and gesture handler through
                        // ScopeHelper.coroutineScope; the block finishes when that call returns.
                        if (ScopeHelper.coroutineScope(ScopedTaskLambda(scope, handler, null, 6), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            19 -> return runFrameLoop(result)
            20 -> return emitToFlow(result)
            21 -> return awaitUpdateTimeout(result)
            22 -> return runVpnKeepAlive(result)
            else -> {
                // Handles caseId 23: the same flow as caseId 16, except that the provisioning
                // service comes from a DeviceRegistrar.
                when (stateIndex) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        val service = (firstArg as DeviceRegistrar).provisionService
                        val request = secondArg as ProvisionResponse
                        stateIndex = 1
                        return service.provisionDevice(request, this)
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }

    /**
     * Persists the chosen language in the player settings DataStore, then applies it app-wide and
     * mirrors it into the settings state. If the store write throws, either at once or on resume,
     * the block returns Unit before the language is applied.
     */
    private fun saveSettingsLanguage(result: Any?): Any? {
        val viewModel = firstArg as SettingsViewModel
        val option = secondArg as LanguageOption2
        val languageCode = option.languageCode
        val languageName = option.languageName
        val suspended = COROUTINE_SUSPENDED
        if (stateIndex != 0) {
            if (stateIndex != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                ResultUtils.throwOnFailure(result)
            } catch (e: Exception) {
                e.message
                return Unit
            }
        } else {
            ResultUtils.throwOnFailure(result)
            val saved: Any?
            try {
                val store = SettingsViewModel.getPlayerSettingsStore(viewModel)
                val key = option.name.lowercase(Locale.ROOT)
                stateIndex = 1
                // stateIndex 1 is set before the write, so the resume only checks the outcome and
                // goes on to apply the language.
                saved = store.dataStore.updateData(StoreUpdateLambda(key, languageName, languageCode, null, 10), this)
            } catch (e: Exception) {
                e.message
                return Unit
            }
            if (saved === suspended) {
                return suspended
            }
        }
        try {
            val currentLanguage: AtomicReference<*> = AppLanguage.current
            // The same lowercase key, name and code are applied to AppLanguage and then copied
            // into SettingsState, so the app and the settings screen match what was stored.
            AppLanguage.setLanguage(option.name.lowercase(Locale.ROOT), languageName, languageCode)
            val stateFlow = SettingsViewModel.getSettingsStateFlow(viewModel)
            val updated = SettingsState.copy(
                (SettingsViewModel.getSettingsStateFlow(viewModel) as StateCell).value as SettingsState, null, null,
                null, null, null, null, null,
                false, null, false, null, null, false, false, null, null, false, null, false, false, null, null,
                null, null, null, null, false, null, null, null, null, false, null, false, false, false, false,
                false, null, false, null, 0, 0, 0, 0, 0, 0, false, false, false, 0L, null, false, null, null, 0, 0L,
                0L, null, null, option.name.lowercase(Locale.ROOT), languageName, languageCode, false, null, false,
                false, false, null, null,
                false, false, false, false, false, false, false, false, false, false, false, false, false, null,
                false, null, null, null, null, null, null, false, false, -1, 1073741823, 2147483646
            )
            (stateFlow as StateCell).updateState(null, updated)
            return Unit
        } catch (e: Exception) {
            e.message
        }
        return Unit
    }
}
