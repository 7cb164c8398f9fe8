package app.ui

import com.torbevio.cbplayer.feature.player.live.LivePlayerViewModel
import kotlin.coroutines.Continuation

/**
 * Builds the media item for the stream, then requests playback. mode picks the stream type: 0 HLS,
 * 1 none, 2 to 4 TS. Mode 1 also passes false where the others pass true.
 */
class LivePlayerStartCoroutine : SuspendLambdaBase, BinaryFunction {
    var label = 0
    val mode: Int
    val source: Channel
    val streamUrl: String
    val viewModel: LivePlayerViewModel

    /**
     * This constructor always sets mode 1; the other takes mode explicitly.
     */
    constructor(
        viewModel: LivePlayerViewModel,
        source: Channel,
        streamUrl: String,
        completion: Continuation<*>?,
    ) : super(2, completion) {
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
    ) : super(2, completion) {
        this.mode = mode
        this.streamUrl = streamUrl
        this.viewModel = viewModel
        this.source = source
    }

    /**
     * value is ignored; each run gets a fresh instance with the same inputs and label 0.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>?,
    ): Continuation<*> =
        when (mode) {
            0 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 0)
            1 -> LivePlayerStartCoroutine(viewModel, source, streamUrl, completion)
            2 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 2)
            3 -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 3)
            else -> LivePlayerStartCoroutine(streamUrl, viewModel, source, completion, 4)
        }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1, p2 as Continuation<*>?) as LivePlayerStartCoroutine).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val viewModel = this.viewModel
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                // Set before building so a resume goes to case 1 and then requests playback.
                label = 1
                val started =
                    when (mode) {
                        0 -> LivePlayerViewModel.buildMediaItem(viewModel, source, true, streamUrl, HlsType.HLS, null, true, this, 16, null)
                        1 -> LivePlayerViewModel.buildMediaItem(viewModel, source, true, streamUrl, null, null, false, this, 24, null)
                        else -> LivePlayerViewModel.buildMediaItem(viewModel, source, true, streamUrl, HlsType.TS, null, true, this, 16, null)
                    }
                if (started === suspended) {
                    return suspended
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only after buildMediaItem completes. A failure rethrown by throwOnFailure skips
        // the request.
        LivePlayerViewModel.onPlaybackRequested(viewModel)
        return UnitValue.INSTANCE
    }
}
