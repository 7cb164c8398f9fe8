/*
 * Turns a plain delta callback into a Compose ScrollableState. Raw deltas and scrollBy calls made
 * inside scroll blocks both end in onDelta, whose return value is reported as the consumed amount.
 * scroll() runs blocks one at a time through a MutatorMutex and reports isScrollInProgress while a
 * block runs.
 */
package app.ui

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/**
 * ScrollableState que repassa cada delta para onDelta.
 */
private class ScrollStateAdapter(
    private val onDelta: (Float) -> Float
) : ScrollableState {
    private val scrollScope: ScrollScope = DragScopeImpl(this)
    private val scrollMutex = MutatorMutex()
    private val isScrollingState = mutableStateOf(false)

        override fun dispatchRawDelta(delta: Float): Float = onDelta(delta)
    /**
     * Both directions always report as scrollable, so limits are enforced only by what onDelta
     * chooses to consume.
     */
    override val canScrollForward: Boolean get() = true
    override val canScrollBackward: Boolean get() = true
    override val isScrollInProgress: Boolean get() = isScrollingState.value
    override suspend fun scroll(
        scrollPriority: androidx.compose.foundation.MutatePriority,
        block: suspend androidx.compose.foundation.gestures.ScrollScope.() -> Unit
    ) {
        coroutineScope {
            // A new block of equal or higher priority cancels the one running under the mutex. The
            // finally clears the flag even when a block is cancelled this way.
            scrollMutex.mutateWith(scrollScope, scrollPriority) {
                isScrollingState.value = true
                try {
                    block()
                } finally {
                    isScrollingState.value = false
                }
            }
        }
    }

}
private class DragScopeImpl(
    private val parent: ScrollableState
) : ScrollScope {
        /**
         * Pixels passed to scrollBy inside a scroll block reach onDelta through the parent's
         * dispatchRawDelta.
         */
        override fun scrollBy(pixels: Float): Float {
        return parent.dispatchRawDelta(pixels)
    }

}
