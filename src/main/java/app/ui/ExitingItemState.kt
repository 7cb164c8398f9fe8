/*
 * Holds the state of content that is leaving: the shown value and visibility live in Compose
 * mutable state, while the timing fields are plain vars. hideChild sets isVisible to false and
 * then runs onDone.
 */
package app.ui

import app.ui.bz0
import app.ui.dq0
import app.ui.n9
import app.ui.oz2
import app.ui.q21
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ExitingItemState(
    initialAnimatedVal: Any?,
    spec: oz2,
    stateForInitialValue: n9,
    explicitLookaheadRootChild: Long,
    key: Any?,
    lookaheadScopeImpl: Long,
    onDone: dq0,
) {
    val spec = spec
    val key = key
    val lookaheadScopeImpl = lookaheadScopeImpl
    /**
     * The callback must also be a q21, or construction throws ClassCastException.
     */
    val onDone: q21 = onDone as q21
    val displayedContent: MutableState<Any?> = mutableStateOf(initialAnimatedVal)
    var currentState = bz0.n(stateForInitialValue)
    var explicitLookaheadRootChild = explicitLookaheadRootChild
    // Long.MIN_VALUE marks a time that has not been set yet
    var markTime = Long.MIN_VALUE
    val isVisible: MutableState<Boolean> = mutableStateOf(true)

    fun hideChild() {
        isVisible.value = false
        (onDone as dq0).invoke()
    }
}
