// SuspendLambda, the base of compiled suspend lambdas, is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui

import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Builds the media item for the stream and plays it. mode picks the stream type: 0 HLS,
 * 1 none, 2 to 4 TS. Mode 1 also passes false where the others pass true.
 */
class LivePlayerStartCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 until the switch starts, then 1; any other value makes invokeSuspend throw.
     */
    var label = 0
    val mode: Int
    val source: Channel
    val streamUrl: String
    val viewModel: LivePlayerViewModel

    /**
     * Fixes mode to 1; create uses it only for mode 1.
     */
    constructor(
        viewModel: LivePlayerViewModel,
        source: Channel,
        streamUrl: String,
        completion: Continuation<*>?,
    ) : super(2, completion as Continuation<Any?>?) {
        this.mode = 1
        this.viewModel = viewModel
        this.source = source
        this.streamUrl = streamUrl
    }

    constructor(
        streamUrl: String,
        viewModel: LivePlayerViewModel,
        source: Channel,
        completion: Continuation<*>?,
        mode: Int,
    ) : super(2, completion as Continuation<Any?>?) {
        // Used by create for modes 0, 2, 3 and 4, with mode taken as given.
        this.mode = mode
        this.streamUrl = streamUrl
        this.viewModel = viewModel
        this.source = source
    }

    /**
     * Builds a fresh copy with the same captures, ignoring value; any mode above 3 becomes 4,
     * which runs the same TS branch as 2 and 3.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> =
        when (mode) {
            0 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 0)
            1 -> LivePlayerStartCoroutine(viewModel, source, streamUrl, completion)
            2 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 2)
            3 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 3)
            else -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 4)
        }

    /**
     * A fresh instance per call starts at label 0 with a successful Unit result.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1, p2 as Continuation<*>) as LivePlayerStartCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = this.viewModel
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                // A failure passed to the first run is rethrown before any player switch.
                result.getOrThrow()
                // Set before playing so a resume goes to case 1 and ends.
                label = 1
                // switchPlayer builds the media item and plays it.
                val started =
                    when (mode) {
                        // Each branch wraps switchPlayer in a suspend lambda started with this as
                        // completion, so if switchPlayer suspends, its outcome resumes this
                        // instance at case 1.
                        0 -> suspend { viewModel.switchPlayer(source, true, streamUrl, StreamType.HLS, forceMimeType = true) }.startCoroutineUninterceptedOrReturn(this)
                        1 -> suspend { viewModel.switchPlayer(source, true, streamUrl, null, forceMimeType = false) }.startCoroutineUninterceptedOrReturn(this)
                        else -> suspend { viewModel.switchPlayer(source, true, streamUrl, StreamType.TS, forceMimeType = true) }.startCoroutineUninterceptedOrReturn(this)
                    }
                if (started === suspended) {
                    return suspended
                }
            }
            // A resumed result only has its failure rethrown; the return value of switchPlayer is
            // dropped and Unit returned.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
