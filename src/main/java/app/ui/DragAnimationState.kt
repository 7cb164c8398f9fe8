/*
 * Holds drag offsets, scale and the isAnimating and isDragging flags for a draggable element, and
 * settle runs its release sequence as a hand-written suspend function. settle runs a
 * SettleAnimation built with 0 in a coroutine scope, sets isAnimating and awaits animatable, then
 * runs a SettleAnimation built with 1. SettleContinuation keeps owner and label between
 * suspensions, so each resume picks up at the next step.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class DragAnimationState(
    var source: PackedSize2,
    val threshold: Float,
    val enabled: Boolean,
) {
    val offsetX = FloatStates.mutableFloatStateOf(0.0f)
    val offsetY = FloatStates.mutableFloatStateOf(0.0f)
    val scale = FloatStates.mutableFloatStateOf(0.0f)
    var target: PackedSize2? = null
    var endOffset: Float? = null
    var startOffset: Float? = null
    val animatable: MutableStateHolder = MutableStateHolder(true)

    init {
        animatable.snapTo(null)
    }

    val isAnimating: MutableState<Boolean> = mutableStateOf(false)
    val isDragging: MutableState<Boolean> = mutableStateOf(false)

    fun settle(continuation: ContinuationFrame): Any? {
        val frame =
            if (continuation is SettleContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                SettleContinuation(this, continuation)
            }
        val result = frame.result
        val step = frame.label
        val unit = UnitValue.INSTANCE
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val state: DragAnimationState
        when (step) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                frame.owner = this
                frame.label = 1
                if (CoroutineScopes.runScoped(SettleAnimation(this, null, 0), frame) === suspended) {
                    return suspended
                }
                state = this
            }
            // Labels 1 and 2 recover the instance from owner, because the frame outlives the call
            // that suspended.
            1, 2 -> {
                state = frame.owner!!
                ResultUtils.throwOnFailure(result)
            }
            3 -> {
                ResultUtils.throwOnFailure(result)
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Label 2 means the await already finished, so it is skipped; label 1 sets isAnimating and
        // awaits here.
        if (step != 2) {
            state.isAnimating.value = true
            frame.owner = state
            frame.label = 2
            if (state.animatable.await(frame) === suspended) {
                return suspended
            }
        }
        frame.owner = null
        frame.label = 3
        val finished = CoroutineScopes.runScoped(SettleAnimation(state, null, 1), frame)
        return if (finished === suspended) suspended else unit
    }
}
