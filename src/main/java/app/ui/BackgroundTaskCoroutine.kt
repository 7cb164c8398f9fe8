/*
 * Runs one of six background tasks as a hand-built suspend lambda, chosen by mode. Mode 0 removes
 * one live favourite from a per-user favourites state and returns the rebuilt state. Mode 1 runs
 * an action after 100 ms, mode 2 hands off to StateRefresher.refresh, mode 3 acquires a preload
 * ExoPlayer into a produceState scope, mode 4 hides two Boolean states after 3000 ms, and any
 * other mode runs the post-login content load. invoke calls create to get a fresh copy bound to
 * the receiver and completion, then starts invokeSuspend on it. firstInput and secondInput hold
 * each mode's captured objects. label marks where a resumed run continues, except in mode 0, where
 * it carries the stream id.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.media3.exoplayer.ExoPlayer
import com.torbevio.cbplayer.core.cache.LiveFavoritesState
import com.torbevio.cbplayer.core.cache.UserLiveFavorites
import com.torbevio.cbplayer.feature.player.PlayerViewModel
import com.torbevio.cbplayer.feature.postloginloading.PostLoginLoadingViewModel
import kotlin.coroutines.Continuation

class BackgroundTaskCoroutine : SuspendLambdaBase, BinaryFunction {
    /**
     * Per-mode flag: the kids flag in mode 0, the argument passed on to refresh or acquire in
     * modes 2 and 3, and a branch choice in modes 1, 4 and 5.
     */
    val enabled: Boolean
    val mode: Int
    /**
     * In modes 0 and 3 this is the value given to invoke, set by create after construction; mode 3
     * also writes it back before suspending and reads it again after resuming.
     */
    var firstInput: Any? = null
    val secondInput: Any?
    var label = 0

    constructor(
        mode: Int,
        firstInput: Any?,
        secondInput: Any?,
        completion: Continuation<*>?,
        enabled: Boolean,
    ) : super(2, completion) {
        this.mode = mode
        this.enabled = enabled
        this.firstInput = firstInput
        this.secondInput = secondInput
    }

    constructor(
        refresher: StateRefresher,
        targetHolder: ValueHolder<*>,
        includeMediaModifiedData: Boolean,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        mode = 2
        firstInput = refresher
        secondInput = targetHolder
        enabled = includeMediaModifiedData
    }

    constructor(
        playerViewModel: PlayerViewModel,
        includeMediaModifiedData: Boolean,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        // firstInput stays null here; create fills it with the produceState scope passed to
        // invoke.
        mode = 3
        secondInput = playerViewModel
        enabled = includeMediaModifiedData
    }

    constructor(
        userKey: String,
        streamId: Int,
        isKids: Boolean,
        continuation: Continuation<*>?,
    ) : super(2, continuation) {
        // Mode 0 has no resume points, so label is reused to hold the stream id that invokeSuspend
        // filters on.
        mode = 0
        secondInput = userKey
        this.label = streamId
        enabled = isKids
    }

    /**
     * Returns a new instance with this one's mode and captures; modes 0 and 3 keep the invoke
     * argument as firstInput, and the other modes ignore it.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>?,
    ): Continuation<*> =
        when (mode) {
            0 -> {
                val task = BackgroundTaskCoroutine(secondInput as String, label, enabled, completion)
                task.firstInput = value
                task
            }
            1 -> BackgroundTaskCoroutine(1, firstInput as List<*>, secondInput as Action, completion, enabled)
            2 -> BackgroundTaskCoroutine(firstInput as StateRefresher, secondInput as ValueHolder<*>, enabled, completion)
            3 -> {
                val task = BackgroundTaskCoroutine(secondInput as PlayerViewModel, enabled, completion)
                task.firstInput = value
                task
            }
            4 -> BackgroundTaskCoroutine(4, firstInput as MutableState<*>, secondInput as MutableState<*>, completion, enabled)
            else -> BackgroundTaskCoroutine(5, firstInput as PostLoginLoadingViewModel, secondInput as FlagHolder, completion, enabled)
        }

    /**
     * Each call runs a fresh instance from create, so the label and firstInput of this instance
     * are not advanced by the call.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1, p2 as Continuation<*>?) as BackgroundTaskCoroutine).invokeSuspend(UnitValue.INSTANCE)

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(value: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        // In every suspending branch, label is set before the call and COROUTINE_SUSPENDED is
        // passed up as is. On resume, the case for the saved label rethrows a failure and
        // continues after that call, and an unknown label throws.
        when (mode) {
            0 -> {
                ResultUtils.throwOnFailure(value)
                val state = firstInput as LiveFavoritesState
                val userKey = secondInput as String
                val favorites =
                    state.getFavoritesByUserOrDefault(
                        userKey,
                        UserLiveFavorites.getDefaultInstance(),
                    )
                val streamId = label
                // Drop the entry matching this stream and kids flag
                val filteredList =
                    favorites.itemsList.filter {
                        // An entry is kept if either field differs: with streamId 7 and enabled
                        // true, an entry (7, false) stays while every (7, true) entry, duplicates
                        // included, is removed.
                        it.streamId != streamId || it.isKids != enabled
                    }
                val builder = favorites.toBuilder()
                // Clearing first makes addAllItems replace the old item list rather than append to
                // it.
                builder.clear()
                builder.addAllItems(filteredList)
                val stateBuilder = state.toBuilder()
                // put replaces only this user's entry; entries of other users come across from
                // toBuilder.
                stateBuilder.put(userKey, builder.build() as UserLiveFavorites)
                return stateBuilder.build()
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        // Either a false flag or an empty list finishes at once without waiting or
                        // running the action.
                        if (!enabled || (firstInput as List<*>).isEmpty()) {
                            return UnitValue.INSTANCE
                        }
                        label = 1
                        if (DelayUtil.delay(100L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // An Exception thrown by the action is caught and dropped, so the run still ends
                // with Unit.
                try {
                    (secondInput as Action).invoke()
                } catch (_: Exception) {
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        val refresher = firstInput as StateRefresher
                        // The target is read from the holder when the run starts, not when the
                        // instance was created.
                        val target = (secondInput as ValueHolder<*>).value as RefreshTarget
                        label = 1
                        if (StateRefresher.refresh(refresher, target, enabled, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.throwOnFailure(value)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val scope: ProduceStateScope<ExoPlayer>
                val acquired: Any?
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        scope = firstInput as ProduceStateScope<ExoPlayer>
                        val pool = (secondInput as PlayerViewModel).getPreloadPlayer()
                        // The scope is stored back so case 1 can recover it after acquire resumes;
                        // the player then arrives as value.
                        firstInput = scope
                        label = 1
                        acquired = pool.acquire(enabled, this)
                        if (acquired === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = firstInput as ProduceStateScope<ExoPlayer>
                        ResultUtils.throwOnFailure(value)
                        acquired = value
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val player = acquired as ExoPlayer
                System.identityHashCode(player)
                // Publishes the acquired player as the produceState value.
                scope.value = player
                return UnitValue.INSTANCE
            }
            4 -> {
                val visible = firstInput as MutableState<Boolean>
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        // With enabled true and the first state true, both states become false
                        // after 3000 ms; otherwise neither changes.
                        if (enabled && visible.value) {
                            label = 1
                            if (DelayUtil.delay(3000L, this) === suspended) {
                                return suspended
                            }
                            // Only reached when delay returns without suspending; a suspended
                            // delay does the same two writes in case 1.
                            visible.value = false
                            BooleanStateSetter.set(secondInput as MutableState<Boolean>, false)
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(value)
                        visible.value = false
                        BooleanStateSetter.set(secondInput as MutableState<Boolean>, false)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val loaded = secondInput as FlagHolder
                val viewModel = firstInput as PostLoginLoadingViewModel
                var needsFeatured = false
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(value)
                        // enabled picks refresh, whose Boolean goes straight into loaded, or load,
                        // which is then followed by prepareFeatured.
                        if (enabled) {
                            val loader = PostLoginLoadingViewModel.getContentLoader(viewModel)
                            label = 1
                            val refreshed = loader.refresh(this)
                            if (refreshed === suspended) {
                                return suspended
                            }
                            loaded.value = refreshed as Boolean
                        } else {
                            val loader = PostLoginLoadingViewModel.getContentLoader(viewModel)
                            label = 2
                            if (loader.load(this) === suspended) {
                                return suspended
                            }
                            needsFeatured = true
                        }
                    }
                    1 -> {
                        ResultUtils.throwOnFailure(value)
                        loaded.value = value as Boolean
                    }
                    2 -> {
                        ResultUtils.throwOnFailure(value)
                        needsFeatured = true
                    }
                    3 -> {
                        ResultUtils.throwOnFailure(value)
                        loaded.value = value as Boolean
                    }
                    4 -> {
                        ResultUtils.throwOnFailure(value)
                        return UnitValue.INSTANCE
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only the load path gets here; the Boolean from prepareFeatured replaces loaded,
                // and label 3 stores the resumed result the same way.
                if (needsFeatured) {
                    val loader = PostLoginLoadingViewModel.getContentLoader(viewModel)
                    label = 3
                    val prepared = loader.prepareFeatured(this)
                    if (prepared === suspended) {
                        return suspended
                    }
                    loaded.value = prepared as Boolean
                }
                // A false result from refresh or prepareFeatured replaces the UI state with a copy
                // of the current one that carries a fixed error message, then signals the events
                // object. When that signal resumes, label 4 just ends the run.
                if (!loaded.value) {
                    val uiState = PostLoginLoadingViewModel.getUiState(viewModel)
                    val failedState =
                        LoadingUiState.copyWith(
                            (PostLoginLoadingViewModel.getUiState(viewModel) as StateSourceImpl).value as LoadingUiState,
                            null,
                            null,
                            null,
                            false,
                            "N\u00e3o foi poss\u00edvel preparar o conte\u00fado em destaque. Tente novamente.",
                            null,
                            487,
                        )
                    (uiState as StateSourceImpl).updateState(null, failedState)
                    val events = PostLoginLoadingViewModel.getEvents(viewModel)
                    label = 4
                    if (events.signal(this) === suspended) {
                        return suspended
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
