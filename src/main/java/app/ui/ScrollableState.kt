/*
 * ScrollGestureLogic turns raw drag deltas and fling velocities into movement of one
 * ScrollableState along one axis and shares them with nested-scroll parents. dispatchScroll runs
 * inside a ScrollScope. settleScroll wraps flingTo and keeps isAnimating true while it runs. Both
 * pass through the overscroll effect only when the state can move in some direction. Every
 * property is a var so the owner can swap them in place.
 */
package app.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Routes scroll deltas and flings of a [ScrollableState] through nested scrolling and an
 * optional overscroll effect.
 */
@OptIn(ExperimentalFoundationApi::class)
class ScrollGestureLogic(
	var scrollableState: ScrollableState,
	var orientation: Orientation,
	var overscrollEffect: OverscrollEffect?,
	var reverseDirection: Boolean,
	var flingBehavior: FlingBehavior,
	var nestedScrollDispatcher: NestedScrollDispatcher,
) {
	// True while a fling is being settled
	var isAnimating by mutableStateOf(false)

	fun dispatchScroll(scope: ScrollScope, scrollDelta: Offset, source: NestedScrollSource): Offset {
		// Example, vertical: available (0,100), parent takes (0,30), left (0,70), scrollBy(70)
		// returns 50, consumed (0,50), post-scroll gets (0,20), and the parent's share is added
		// in. With reverseDirection, the delta is negated before scrollBy and the result is
		// negated back.
		val performScroll: (Offset) -> Offset = { available ->
			val preConsumedByParent = nestedScrollDispatcher.dispatchPreScroll(available, source)
			val left = available - preConsumedByParent
			val axisDelta = if (orientation == Orientation.Horizontal) left.x else left.y
			val axisConsumed = scope.scrollBy(if (reverseDirection) -axisDelta else axisDelta)
			val consumed = (if (reverseDirection) -axisConsumed else axisConsumed).toOffset()
			val postConsumed = nestedScrollDispatcher.dispatchPostScroll(consumed, left - consumed, source)
			preConsumedByParent + consumed + postConsumed
		}
		val overscroll = overscrollEffect
		// Wheel scrolling bypasses the overscroll effect
		if (source == NestedScrollSource.Wheel) {
			return performScroll(scrollDelta)
		}
		// If the state cannot move either way, the overscroll effect is skipped and the delta goes
		// straight through.
		if (overscroll != null && (scrollableState.canScrollForward || scrollableState.canScrollBackward)) {
			return overscroll.applyToScroll(scrollDelta, source, performScroll)
		}
		return performScroll(scrollDelta)
	}

	/**
	 * Zero maps to Offset.Zero; any other value is placed on the active axis only.
	 */
	fun Float.toOffset(): Offset = if (this == 0f) {
		Offset.Zero
	} else {
		if (orientation == Orientation.Horizontal) {
			Offset(this, 0f)
		} else {
			Offset(0f, this)
		}
	}

	/**
	 * The fling runs under the state's scroll mutation at Default priority; the returned velocity
	 * keeps only the unused part on the active axis.
	 */
	suspend fun flingTo(velocity: Velocity): Velocity {
		var result = velocity
		scrollableState.scroll(MutatePriority.Default) {
			val axisVelocity = if (orientation == Orientation.Horizontal) result.x else result.y
			val left = with(flingBehavior) { performFling(if (reverseDirection) -axisVelocity else axisVelocity) }
			val axisLeft = if (reverseDirection) -left else left
			result = if (orientation == Orientation.Horizontal) Velocity(axisLeft, 0f) else Velocity(0f, axisLeft)
		}
		return result
	}

	suspend fun settleScroll(velocity: Velocity) {
		isAnimating = true
		// The cross-axis component is zeroed so neither parents nor the overscroll effect see it.
		val available = if (orientation == Orientation.Horizontal) {
			velocity.copy(y = 0f)
		} else {
			velocity.copy(x = 0f)
		}
		// Example: initial 1000, pre-fling 200, remaining 800, left 300, post-fling 100, so it
		// returns 1000 - (300 - 100) = 800 consumed.
		val performFling: suspend (Velocity) -> Velocity = { initial ->
			val preConsumed = nestedScrollDispatcher.dispatchPreFling(initial)
			val remaining = initial - preConsumed
			val left = flingTo(remaining)
			val postConsumed = nestedScrollDispatcher.dispatchPostFling(remaining - left, left)
			initial - (left - postConsumed)
		}
		val overscroll = overscrollEffect
		if (overscroll != null && (scrollableState.canScrollForward || scrollableState.canScrollBackward)) {
			overscroll.applyToFling(available, performFling)
		} else {
			performFling(available)
		}
		isAnimating = false
	}
}
