/*
 * Implements many small composable bodies and callbacks as one two-argument function, with
 * switchIndex fixed at construction choosing the branch and capturedFirst and capturedSecond
 * holding the values that branch closes over. Composable branches take a Composer and changed
 * flags, skip when the composer allows it, and wrap their work in optional trace events. Several
 * emit layout nodes through a fixed sequence of group, node, updater and content calls, whose
 * starts and ends must stay balanced. Other branches act as measure lambdas taking a
 * SubcomposeScope and packed constraints, as a pointer drag handler, or as scroll callbacks taking
 * two floats. Branch 3 builds a new branch-2 instance as the content it subcomposes, and branch 21
 * runs renderSportsTopBar.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.cbplayer.matrix.R

// Composable content and callback lambdas of several screens, grouped in one class
// and selected by switchIndex.
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
class ScreenLambda(
    val switchIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on switchIndex and casts p1, p2 and the captured values to the types that branch
     * expects; a mismatch throws ClassCastException. Composable and callback branches return Unit,
     * branches 3 and 9 return the measure result, and branch 17 returns true.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any switchIndex outside 0 through 21, including negative values, falls into the else
        // branch at the end.
        when (switchIndex) {
            0 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val zero = 0
                // Skips the whole body when the masked changed bits equal 2 and the composer
                // reports it is skipping; skipToGroupEnd keeps the previous output in place. This
                // branch and branches 4 and 13 mask with 3; the other composable branches mask
                // with 11.
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and end are each guarded by isTraceInProgress, so a trace begun
                    // here is closed before the branch returns, and nothing is recorded when
                    // tracing is off.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -777289724,
                            changedFlags,
                            -1,
                            "androidx.compose.material3.BasicAlertDialog.<anonymous> (AndroidAlertDialog.android.kt:160)",
                        )
                    }
                    // The content description is resolved from the m3c_dialog string resource
                    // during composition, so it follows the current configuration.
                    val contentDesc = Strings.resolve(composer, R.string.m3c_dialog)
                    val modifier = capturedFirst as Modifier
                    val minWidth = DialogSizes.minWidth
                    val sizedModifier = androidx.compose.foundation.layout.b.k(modifier)
                    // The semantics block is remembered in its own replaceable group and rebuilt
                    // only on first composition, when rememberedValue returns Composer.Empty, or
                    // when the description changed. Reusing it keeps the same lambda, and with it
                    // the same modifier input, across recompositions.
                    composer.startReplaceableGroup(-874813489)
                    val descChanged = composer.changed(contentDesc)
                    var semanticsValue = composer.rememberedValue()
                    if (descChanged || semanticsValue == Composer.Empty) {
                        semanticsValue = SemanticsAction(contentDesc, 0)
                        composer.updateRememberedValue(semanticsValue)
                    }
                    val semantics = semanticsValue as SemanticsPropertyReceiver.() -> Unit
                    composer.endReplaceableGroup()
                    // Appends the remembered semantics without merging descendants, after the
                    // modifier derived from the captured one.
                    val dialogModifier = sizedModifier.then(AppendedSemanticsElement(false, semantics))
                    val content = capturedSecond as (Any?, Any?) -> Any?
                    composer.startReplaceableGroup(733328855)
                    // The box measure policy is remembered for top-start alignment and becomes the
                    // measure policy of the node emitted below.
                    val policy = BoxPolicy.rememberPolicy(Alignments.topStart, true, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    // The compound key hash and current composition locals are read before the
                    // node starts, so they describe this position in the tree.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeSetters.factory
                    // Materializing resolves composed modifiers against this composer before they
                    // are handed to the node content setup.
                    val materialized = LayoutHelpers.materializer(dialogModifier)
                    // invalidApplier throws when no applier is attached, because a layout node
                    // cannot be emitted without one.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // A new node is created from the factory only while inserting; on
                    // recomposition useNode steps onto the existing node, so its identity and
                    // attached state survive.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    // Updater.set applies the measure policy and locals to the node only when
                    // inserting or when the value differs from the one stored for this node.
                    Updater<Any?>(composer1).set(policy, UiNodeSetters.setMeasurePolicy)
                    Updater<Any?>(composer1).set(localMap, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written when inserting or when the stored value no longer
                    // equals it, for example after this content moved to another position in the
                    // tree.
                    if (composer1.inserting || !UiUtils.areEqual(composer1.rememberedValue(), keyHash)) {
                        NodeHelpers.applyKeyHash(keyHash, composer1, keyHash, setKeyHash)
                    }
                    // Starts the node content with the materialized modifier; the first
                    // endReplaceableGroup after the content call closes the group opened here.
                    NodeHelpers.startContent(composer, materialized, composer, zero, 2058660585)
                    // The captured content lambda renders the dialog body inside the box, with
                    // zero passed as its changed flags.
                    content.invoke(composer, zero)
                    // The closing calls unwind in reverse: the content group, the node, then the
                    // two replaceable groups opened before the node. Dropping or reordering any of
                    // them leaves the composer's groups unbalanced for every later sibling.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The popup host is cast before the skip check, so both the position callback and
                // the alpha choice below can use it.
                val popup = capturedFirst as PopupHost
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1302892335,
                            changedFlags,
                            -1,
                            "androidx.compose.ui.window.Popup.<anonymous>.<anonymous>.<anonymous> (AndroidPopup.android.kt:247)",
                        )
                    }
                    // Popup semantics come first in the chain, so they apply to the whole popup
                    // layout.
                    val popupSemantics = SemanticsBlocks.popup
                    val semanticsModifier: Modifier = AppendedSemanticsElement(false, popupSemantics)
                    // The position callback is built from the popup host; the element wrapping it
                    // gets inspector info only when debug inspector info is enabled, and the
                    // shared NoInspectorInfo otherwise.
                    val onPositioned = PositionCallback(popup, 1)
                    // Alpha is 0 while the popup host cannot yet calculate its position and 1 once
                    // it can, so the content stays invisible instead of being drawn before its
                    // position is known.
                    val popupModifier = ComposeHelpers.alpha(
                        semanticsModifier.then(
                            PositionedElement(
                                onPositioned,
                                if (isDebugInspectorInfoEnabled) PositionedInspector(onPositioned, 0) else NoInspectorInfo,
                            ),
                        ),
                        if (!popup.canCalculatePosition) 0.0f else 1.0f,
                    )
                    // The content is a composable lambda remembered under its own key and built
                    // around the captured State.
                    val content = composableLambda(composer, 606497925, true, StateContent(capturedSecond as State<*>, 2))
                    composer.startReplaceableGroup(1406149896)
                    // The popup uses a shared measure policy object, so unlike the box and row
                    // branches nothing is remembered for it.
                    val policy = PopupMeasurePolicy.shared
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeSetters.factory
                    val materialized = LayoutHelpers.materializer(popupModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    // Same node setup as the dialog branch: policy and locals through Updater, key
                    // hash only when inserting or changed.
                    Updater<Any?>(composer1).set(policy, UiNodeSetters.setMeasurePolicy)
                    Updater<Any?>(composer1).set(localMap, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer1.inserting || !UiUtils.areEqual(composer1.rememberedValue(), keyHash)) {
                        NodeHelpers.applyKeyHash(keyHash, composer1, keyHash, setKeyHash)
                    }
                    // The skippable content start receives a SkippableUpdater over the composer;
                    // the content that follows gets changed flags 6.
                    NodeHelpers.startSkippableContent(0, materialized, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    content.invoke(composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            2 -> {
                // Runs as the subcomposition body that branch 3 creates; its trace key matches the
                // key branch 3 passes to composableLambdaInstance. capturedFirst is the content
                // lambda and capturedSecond the constraints scope it receives, along with changed
                // flags 0.
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1945019079,
                            changedFlags,
                            -1,
                            "androidx.compose.foundation.layout.BoxWithConstraints.<anonymous>.<anonymous>.<anonymous> (BoxWithConstraints.kt:68)",
                        )
                    }
                    (capturedFirst as (Any?, Any?, Any?) -> Any?).invoke(capturedSecond as ConstraintsScope, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            3 -> {
                // Acts as a measure lambda: p1 is the subcompose scope and p2 carries the packed
                // constraints for this pass.
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as ConstraintsValue).packed
                // The scope handed to the content pairs the subcompose scope with this pass's
                // constraints, so the content can read the constraints it is measured under.
                val boxScope = ConstraintsScope(scope, constraints)
                // Subcomposes under the single slot id Unit, so every measure pass reuses the same
                // slot. The content is a fresh branch-2 instance that captures the content lambda
                // and the new constraints scope.
                val measurables = scope.subcompose(
                    Unit,
                    composableLambdaInstance(
                        -1945019079,
                        true,
                        ScreenLambda(2, capturedSecond as (Any?, Any?, Any?) -> Any?, boxScope),
                    ),
                )
                // The measurables returned by subcomposition are measured by the captured layout
                // policy, and its result becomes this lambda's result.
                return (capturedFirst as LayoutPolicy).measure(scope, measurables, constraints)
            }

            4 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // Button content masks the changed flags with 3, like the dialog branch.
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1327513942,
                            changedFlags,
                            -1,
                            "androidx.compose.material3.Button.<anonymous>.<anonymous> (Button.kt:134)",
                        )
                    }
                    // A layout helper receives the button's minimum width and minimum height, and
                    // the captured PaddingValues are applied to the result.
                    val modifier = androidx.compose.foundation.layout.b
                        .o(Modifier, ButtonSizes.minWidth, ButtonSizes.minHeight)
                        .padding(capturedFirst as PaddingValues)
                    val arrangement = Arrangements.center
                    val alignment = Alignments.centerVertically
                    val content = capturedSecond as (Any?, Any?, Any?) -> Any?
                    composer.startReplaceableGroup(693286680)
                    // The row policy is remembered for centred horizontal arrangement and vertical
                    // centring, so the button's children sit in the middle of the row.
                    val policy = RowPolicy.rememberPolicy(arrangement, alignment, composer, 54)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = UiNodeSetters.factory
                    val materialized = LayoutHelpers.materializer(modifier)
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = composer
                    Updater<Any?>(composer1).set(policy, UiNodeSetters.setMeasurePolicy)
                    Updater<Any?>(composer1).set(localMap, UiNodeSetters.setLocals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (composer1.inserting || !UiUtils.areEqual(composer1.rememberedValue(), keyHash)) {
                        NodeHelpers.applyKeyHash(keyHash, composer1, keyHash, setKeyHash)
                    }
                    NodeHelpers.startSkippableContent(0, materialized, SkippableUpdater<Any?>(composer), composer, 2058660585)
                    // The content receives the shared row scope instance as its receiver, with
                    // changed flags 6.
                    content.invoke(RowContentScope.instance, composer, 6)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            5 -> {
                // Renders a navigation dialog destination: the destination's content lambda
                // receives the captured NavHostHolder and changed flags 8.
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -497631156,
                            changedFlags,
                            -1,
                            "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous>.<anonymous> (DialogHost.kt:66)",
                        )
                    }
                    (capturedFirst as DialogDestination).content.invoke(capturedSecond as NavHostHolder, composer, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            6 -> {
                // Drag handler: p1 is the pointer change and p2 a packed offset.
                val change = p1 as PointerChange
                val offset = (p2 as OffsetValue).packed
                // The change is added to the velocity recorder before it is consumed, so the
                // sample is recorded even though handlers that run afterwards see it as consumed.
                VelocityTracking.addPointer(capturedFirst as VelocityRecorder, change)
                // After consuming, the packed drag offset is stored in the shared LongHolder,
                // replacing the previous value rather than adding to it.
                change.consume()
                (capturedSecond as LongHolder).value = offset
                return Unit
            }

            7 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1750409193,
                            changedFlags,
                            -1,
                            "androidx.compose.ui.layout.LayoutNodeSubcompositionsState.subcompose.<anonymous>.<anonymous>.<anonymous> (SubcomposeLayout.kt:477)",
                        )
                    }
                    // The active flag in the node state decides whether the subcomposed content is
                    // composed or deactivated.
                    val value = (capturedFirst as NodeState).active.value as Boolean
                    val visible = value
                    val content = capturedSecond as (Any?, Any?) -> Any?
                    composer.startReusableGroup(207, value)
                    // The reusable group is keyed by the flag, and changed(visible) tells
                    // deactivateToEndGroup whether the flag differs from the last composition.
                    val changed = composer.changed(visible)
                    // Active content is composed normally; when inactive, the group's content is
                    // deactivated rather than composed, so the group can be used again when the
                    // flag returns to true.
                    if (visible) {
                        content.invoke(composer, 0)
                    } else {
                        composer.deactivateToEndGroup(changed)
                    }
                    composer.endReusableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            8 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The factory and the cached item are cast before the skip check; the cached item
                // carries both the key and the last known index.
                val factory = capturedFirst as ItemContentFactory
                val cached = capturedSecond as CachedItem
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1403994769,
                            changedFlags,
                            -1,
                            "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:91)",
                        )
                    }
                    // The item provider is fetched on every composition, so the index and key
                    // lookups below see the current item list.
                    val provider = factory.itemProvider.invoke() as ItemSource
                    var index = cached.lastIndex
                    val key = cached.key
                    // The cached index is stale when the item moved; look it up again by key.
                    if (index >= provider.count() || !provider.keyAt(index).equals(key)) {
                        // The bounds check comes first so keyAt is never called past the end: with
                        // lastIndex 5 and only 3 items, the index is looked up by key directly. If
                        // two items were inserted ahead and the key now sits at 7, lastIndex
                        // becomes 7; if indexOf returns -1, lastIndex keeps its old value.
                        index = provider.indexOf(key)
                        if (index != -1) {
                            cached.lastIndex = index
                        }
                    }
                    // An item counts as present only when its key still has an index in the
                    // provider.
                    var isPresent = false
                    if (index != -1) {
                        isPresent = true
                    }
                    // The reusable group is keyed by presence, so a removed item's content is
                    // deactivated instead of being composed with index -1.
                    composer.startReusableGroup(207, isPresent)
                    val changed = composer.changed(isPresent)
                    if (isPresent) {
                        // Composes the item at the resolved index with the factory's state holder
                        // and the cached key.
                        ItemComposer.skippableItem(provider, factory.stateHolder, index, cached.key, composer, 0)
                    } else {
                        composer.deactivateToEndGroup(changed)
                    }
                    composer.endReusableGroup()
                    // The disposable effect is keyed on the item key; its effect, built from the
                    // cached item, is disposed when the key changes or this content leaves
                    // composition.
                    DisposableEffect(key, DisposeAction(cached, 28), composer, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            9 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as ConstraintsValue).packed
                // Measure lambda for the lazy layout: the subcompose scope is wrapped together
                // with the item content factory, and that wrapper is the scope the captured
                // measure block runs in.
                val measureScope = LazyItemContent(capturedFirst as ItemContentFactory, scope)
                // The constraints are wrapped again in ConstraintsValue, and the block's result is
                // cast to MeasureOutcome; any other return type throws ClassCastException.
                return (capturedSecond as (Any?, Any?) -> Any?)
                    .invoke(measureScope, ConstraintsValue(constraints)) as MeasureOutcome
            }

            10 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The proxy is cast before the skip check; it is both the target of the holder
                // assignment and the value passed to the content.
                val holderProxy = capturedFirst as SaveableHolderProxy
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1863926504,
                            changedFlags,
                            -1,
                            "androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider.<anonymous> (LazySaveableStateHolder.kt:49)",
                        )
                    }
                    // rememberSaveableStateHolder returns the holder kept for this composition
                    // position, and it is stored in the proxy on every pass before the content
                    // runs.
                    val currentStateHolder = rememberSaveableStateHolder(composer, 0)
                    // Because wrappedHolder is set before the content is invoked, the proxy
                    // already refers to the current holder when the content uses it.
                    holderProxy.wrappedHolder.value = currentStateHolder
                    // The original content receives the proxy itself rather than the raw holder,
                    // with changed flags 8.
                    val originalContent = capturedSecond as (Any?, Any?, Any?) -> Any?
                    originalContent.invoke(holderProxy, composer, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            11 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The search state is cast before the skip check; the clear action below is
                // remembered against it.
                val searchState = capturedSecond as ChannelSearchState
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -172419913,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.livetv.SearchChannelsInterface.<anonymous>.<anonymous> (LiveTVScreen.kt:1466)",
                        )
                    }
                    // The clear button exists only while the captured query text is non-empty;
                    // with an empty query this branch emits nothing.
                    if ((capturedFirst as String).length > 0) {
                        // Focus state starts as false and is remembered once for this position, so
                        // it survives recompositions as long as the button stays in composition.
                        composer.startReplaceableGroup(-206417138)
                        var focusedValue = composer.rememberedValue()
                        if (focusedValue == Composer.Empty) {
                            focusedValue = mutableStateOf(false)
                            composer.updateRememberedValue(focusedValue)
                        }
                        val focused = focusedValue as MutableState<Boolean>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-206413919)
                        // The click action is rebuilt only when searchState changes; otherwise the
                        // same lambda instance is kept.
                        val changed = composer.changed(searchState)
                        var clickValue = composer.rememberedValue()
                        if (changed || clickValue == Composer.Empty) {
                            clickValue = ClearSearchAction(searchState, 3)
                            composer.updateRememberedValue(clickValue)
                        }
                        val onClick = clickValue as () -> Unit
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-206410273)
                        // The focus callback, built around the remembered focus state, is created
                        // once because that state object keeps its identity.
                        var focusValue = composer.rememberedValue()
                        if (focusValue == Composer.Empty) {
                            focusValue = FocusTracker(5, focused)
                            composer.updateRememberedValue(focusValue)
                        }
                        // The focus modifier starts from Modifier and uses the remembered
                        // callback.
                        val focusModifier = FocusModifiers.onFocus(composer, Modifier, focusValue as (Any?) -> Any?, -206404213)
                        val background: Long
                        // Reading focused.value during composition makes this scope recompose when
                        // focus changes, switching between primary at 0.5 alpha and transparent.
                        if (focused.value) {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -561618718,
                                    0,
                                    -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
                                )
                            }
                            // The colour scheme is consumed from its composition local only on the
                            // focused path.
                            val palette = composer.consume(ColorPaletteLocal.local) as ColorPalette
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            background = ThemeColors.withAlpha(palette.primary, 0.5f)
                        } else {
                            background = ThemeColors.transparent
                        }
                        // The icon content is a remembered composable lambda that also receives
                        // the focus state; the button's background carries the focus highlight.
                        ComposeHelpers.iconButton(
                            onClick,
                            FocusModifiers.background(composer, focusModifier, background),
                            false,
                            null,
                            null,
                            composableLambda(composer, -1748320593, true, StateIconContent(0, focused)),
                            composer,
                            196608,
                            28,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            12 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            661635511,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.login.LoginForm.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LoginScreen.kt:676)",
                        )
                    }
                    val formState = capturedFirst as LoginFormState
                    if (formState.isLoading) {
                        composer.startReplaceableGroup(-1395683704)
                        ProgressViews.circular(
                            androidx.compose.foundation.layout.b.i(Modifier, 22.0f),
                            ThemeColors.white,
                            2,
                            0L,
                            0,
                            composer,
                            438,
                            24,
                        )
                        composer.endReplaceableGroup()
                    } else if (formState.isUpdated) {
                        composer.startReplaceableGroup(-316263663)
                        val icon = UiUtils.checkIcon()
                        val tint = AppColors.success
                        IconView.icon(
                            icon,
                            "Painel atualizado",
                            androidx.compose.foundation.layout.b.i(Modifier, 26.0f),
                            tint,
                            composer,
                            3504,
                            0,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-315949509)
                        val icon = RefreshIcons.refresh()
                        val tint = if ((capturedSecond as MutableState<Boolean>).value) {
                            ThemeColors.white
                        } else {
                            ThemeColors.withAlpha(ThemeColors.white, 0.6f)
                        }
                        IconView.icon(
                            icon,
                            "Atualizar painel",
                            androidx.compose.foundation.layout.b.i(Modifier, 26.0f),
                            tint,
                            composer,
                            432,
                            0,
                        )
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            13 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1066563262,
                            changedFlags,
                            -1,
                            "androidx.compose.material3.MaterialTheme.<anonymous> (MaterialTheme.kt:71)",
                        )
                    }
                    val params = capturedFirst as ThemeHolder
                    val content = capturedSecond as (Any?, Any?) -> Any?
                    TextViews.MaterialThemeContent(
                        params.typography,
                        content,
                        composer,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            14 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // Same structure as the channel search clear button, with its own group keys,
                // click action built from MovieSearchState, and its own icon content key.
                val searchState = capturedSecond as MovieSearchState
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            478016637,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.movies.SearchInterface.<anonymous>.<anonymous> (MoviesScreen.kt:1041)",
                        )
                    }
                    // The button is emitted only for a non-empty query, exactly as in the channel
                    // search branch.
                    if ((capturedFirst as String).length > 0) {
                        composer.startReplaceableGroup(-131577677)
                        var focusedValue = composer.rememberedValue()
                        if (focusedValue == Composer.Empty) {
                            focusedValue = mutableStateOf(false)
                            composer.updateRememberedValue(focusedValue)
                        }
                        val focused = focusedValue as MutableState<Boolean>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-131574458)
                        // The clear action is recreated only when the movie search state changes.
                        val changed = composer.changed(searchState)
                        var clickValue = composer.rememberedValue()
                        if (changed || clickValue == Composer.Empty) {
                            clickValue = ClearSearchAction(searchState, 7)
                            composer.updateRememberedValue(clickValue)
                        }
                        val onClick = clickValue as () -> Unit
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(-131570812)
                        var focusValue = composer.rememberedValue()
                        if (focusValue == Composer.Empty) {
                            focusValue = FocusTracker(25, focused)
                            composer.updateRememberedValue(focusValue)
                        }
                        val focusModifier = FocusModifiers.onFocus(composer, Modifier, focusValue as (Any?) -> Any?, -131564752)
                        val background: Long
                        // Focused shows primary at 0.5 alpha behind the button, unfocused shows
                        // transparent.
                        if (focused.value) {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -561618718,
                                    0,
                                    -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
                                )
                            }
                            val palette = composer.consume(ColorPaletteLocal.local) as ColorPalette
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            background = ThemeColors.withAlpha(palette.primary, 0.5f)
                        } else {
                            background = ThemeColors.transparent
                        }
                        ComposeHelpers.iconButton(
                            onClick,
                            FocusModifiers.background(composer, focusModifier, background),
                            false,
                            null,
                            null,
                            composableLambda(composer, -147023483, true, StateIconContent(3, focused)),
                            composer,
                            196608,
                            28,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            15 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1425390790,
                            changedFlags,
                            -1,
                            "androidx.navigation.compose.NavHost.<anonymous>.<anonymous> (NavHost.kt:306)",
                        )
                    }
                    val payload = capturedFirst as NavHostHolder
                    (payload.destination as ComposableDestination).content.invoke(
                        capturedSecond as AnimatedScope,
                        payload,
                        composer,
                        0x48,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            16 -> {
                val target = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val holder = capturedFirst as FloatHolder
                val previous = holder.value
                holder.value = (capturedSecond as ScrollTarget).scrollBy(target - previous) + previous
                return Unit
            }

            17 -> {
                val first = (p1 as Number).toFloat()
                val second = (p2 as Number).toFloat()
                ComposeHelpers.launch(
                    capturedFirst as CoroutineScopeHolder,
                    null,
                    ScrollAnimationBlock(capturedSecond as ScrollController, second, first, null),
                    3,
                )
                return true
            }

            18 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // Series search variant of the clear button; it differs from the other two by its
                // group keys, FocusWatcher as the focus callback and SeriesSearchState as the
                // state.
                val searchState = capturedSecond as SeriesSearchState
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -733284898,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.series.SearchSeriesInterface.<anonymous>.<anonymous> (SeriesScreen.kt:1013)",
                        )
                    }
                    // Nothing is emitted while the captured query text is empty.
                    if ((capturedFirst as String).length > 0) {
                        composer.startReplaceableGroup(1539137264)
                        var focusedValue = composer.rememberedValue()
                        if (focusedValue == Composer.Empty) {
                            focusedValue = mutableStateOf(false)
                            composer.updateRememberedValue(focusedValue)
                        }
                        val focused = focusedValue as MutableState<Boolean>
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(1539140483)
                        // The clear action is tied to the series search state and rebuilt when it
                        // changes.
                        val changed = composer.changed(searchState)
                        var clickValue = composer.rememberedValue()
                        if (changed || clickValue == Composer.Empty) {
                            clickValue = ClearSearchAction(searchState, 22)
                            composer.updateRememberedValue(clickValue)
                        }
                        val onClick = clickValue as () -> Unit
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(1539144129)
                        var focusValue = composer.rememberedValue()
                        if (focusValue == Composer.Empty) {
                            focusValue = FocusWatcher(20, focused)
                            composer.updateRememberedValue(focusValue)
                        }
                        val focusModifier = FocusModifiers.onFocus(composer, Modifier, focusValue as (Any?) -> Any?, 1539150189)
                        val background: Long
                        // Reading the focus state here subscribes this scope, so a focus change
                        // recomposes it with the new background.
                        if (focused.value) {
                            if (isTraceInProgress()) {
                                traceEventStart(
                                    -561618718,
                                    0,
                                    -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
                                )
                            }
                            val palette = composer.consume(ColorPaletteLocal.local) as ColorPalette
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                            background = ThemeColors.withAlpha(palette.primary, 0.5f)
                        } else {
                            background = ThemeColors.transparent
                        }
                        ComposeHelpers.iconButton(
                            onClick,
                            FocusModifiers.background(composer, focusModifier, background),
                            false,
                            null,
                            null,
                            composableLambda(composer, 871085286, true, StateIconContent(4, focused)),
                            composer,
                            196608,
                            28,
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // The items list is cast before the skip check; whether it is empty chooses
                // between a message and a list.
                val items = capturedFirst as List<*>
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1332252163,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.settings.ParentalCategoriesDialog.<anonymous> (SettingsScreen.kt:1650)",
                        )
                    }
                    // An empty list shows only the no-categories text in white, inside its own
                    // replaceable group.
                    if (items.isEmpty()) {
                        composer.startReplaceableGroup(755221587)
                        TextViews.TextComposable(
                            "Nenhuma categoria disponível",
                            null,
                            ThemeColors.white,
                            0L,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            390,
                            0,
                            131066,
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(755361707)
                        // Otherwise a lazy column with 6 spacing between rows is emitted; its item
                        // content is built from the items and the captured MutableState.
                        Widgets.lazyColumn(
                            androidx.compose.foundation.layout.b.b(Modifier, 1.0f),
                            null,
                            null,
                            Arrangements.spacedBy(6),
                            null,
                            null,
                            false,
                            ListContent(6, items, capturedSecond as MutableState<*>),
                            composer,
                            24582,
                            238,
                        )
                        composer.endReplaceableGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                // Unlike the search buttons, the focus state comes from the captured value rather
                // than from remember.
                val focused = capturedSecond as MutableState<Boolean>
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1952425212,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:560)",
                        )
                    }
                    // The captured settings action is passed straight through as the button's
                    // click handler.
                    val onClick = capturedFirst as SettingsAction
                    // The focus callback is remembered once, built around the captured focus
                    // state.
                    composer.startReplaceableGroup(552454620)
                    var focusValue = composer.rememberedValue()
                    if (focusValue == Composer.Empty) {
                        focusValue = FocusListener(12, focused)
                        composer.updateRememberedValue(focusValue)
                    }
                    val focusModifier = FocusModifiers.onFocus(composer, Modifier, focusValue as (Any?) -> Any?, 552460648)
                    val background: Long
                    // Focused gives primary at 0.5 alpha, otherwise transparent; reading
                    // focused.value here makes this scope recompose on focus changes.
                    if (focused.value) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -561618718,
                                0,
                                -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
                            )
                        }
                        val palette = composer.consume(ColorPaletteLocal.local) as ColorPalette
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        background = ThemeColors.withAlpha(palette.primary, 0.5f)
                    } else {
                        background = ThemeColors.transparent
                    }
                    // The icon is the fixed SettingsIconContent.content, so only the background
                    // depends on focus.
                    ComposeHelpers.iconButton(
                        onClick,
                        FocusModifiers.background(composer, focusModifier, background),
                        false,
                        null,
                        null,
                        SettingsIconContent.content,
                        composer,
                        196608,
                        28,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }

            21 -> {
                // Branch 21's body is in renderSportsTopBar, which receives the same two
                // arguments.
                return this.renderSportsTopBar(p1, p2)
            }

            else -> {
                // Covers every switchIndex not matched above and builds the same focus-highlighted
                // icon button as branch 20, with its own group keys and icon content.
                val composer = p1 as Composer
                val changedFlags = (p2 as Number).toInt()
                val focused = capturedSecond as MutableState<Boolean>
                if ((changedFlags and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2131056226,
                            changedFlags,
                            -1,
                            "com.torbevio.cbplayer.feature.settings.WebViewScreen.<anonymous>.<anonymous> (WebViewScreen.kt:63)",
                        )
                    }
                    // The captured dashboard state is passed directly to iconButton as the click
                    // handler.
                    val onClick = capturedFirst as SportsDashboardState
                    composer.startReplaceableGroup(-360094001)
                    var focusValue = composer.rememberedValue()
                    if (focusValue == Composer.Empty) {
                        // The focus callback is created once around the captured focus state.
                        focusValue = FocusListener(27, focused)
                        composer.updateRememberedValue(focusValue)
                    }
                    val focusModifier = FocusModifiers.onFocus(composer, Modifier, focusValue as (Any?) -> Any?, -360088481)
                    val background: Long
                    // The background depends on focus through the captured state, as in branch 20.
                    if (focused.value) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -561618718,
                                0,
                                -1,
                                "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)",
                            )
                        }
                        val palette = composer.consume(ColorPaletteLocal.local) as ColorPalette
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                        background = ThemeColors.withAlpha(palette.primary, 0.5f)
                    } else {
                        background = ThemeColors.transparent
                    }
                    ComposeHelpers.iconButton(
                        onClick,
                        FocusModifiers.background(composer, focusModifier, background),
                        false,
                        null,
                        null,
                        WebViewIconContent.content,
                        composer,
                        196608,
                        28,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Composes a column holding one row: an icon button whose handler is capturedFirst, an 8
     * spacer, a 28 accent-tinted sports icon, a 12 spacer, a bold headline title, a weighted
     * spacer and, when capturedSecond is non-empty, a date label. Each node goes through the same
     * create-or-reuse, setter and key hash steps as the nodes in invoke, and every group and node
     * it starts is closed in reverse order at the end.
     */
    private fun renderSportsTopBar(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changedFlags = (p2 as Number).toInt()
        val zero = 0
        if ((changedFlags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    142584094,
                    changedFlags,
                    -1,
                    "com.torbevio.cbplayer.feature.sports.SportsTopBar.<anonymous>.<anonymous> (SportsScreen.kt:181)",
                )
            }
            val viewModel = capturedFirst as SportsDashboardState
            val selectedDate = capturedSecond as String
            // The column policy is remembered with top arrangement and start alignment.
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicy.rememberPolicy(Arrangements.top, Alignments.start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = UiNodeSetters.factory
            val modifier = Modifier
            val columnContent = LayoutHelpers.materializer(modifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val composer1 = composer
            // The setters are kept in locals because the row node below reuses them.
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            Updater<Any?>(composer1).set(columnPolicy, setMeasurePolicy)
            val setLocals = UiNodeSetters.setLocals
            Updater<Any?>(composer1).set(localMap, setLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (composer1.inserting || !UiUtils.areEqual(composer1.rememberedValue(), keyHash)) {
                NodeHelpers.applyKeyHash(keyHash, composer1, keyHash, setKeyHash)
            }
            // Column content starts here; the row below is the column's only child.
            NodeHelpers.startContent(composer, columnContent, composer, zero, 2058660585)
            // The row's modifier comes from a layout helper called with 1.0 and then gets 16 dp
            // padding on all sides.
            val rowModifier = androidx.compose.foundation.layout.b.b(modifier, 1.0f).padding(16.dp)
            val alignment = Alignments.centerVertically
            composer.startReplaceableGroup(693286680)
            // Row children start at the start edge and are centred vertically.
            val rowPolicy = RowPolicy.rememberPolicy(Arrangements.start, alignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowContent = LayoutHelpers.materializer(rowModifier)
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // updateNode applies the row's measure policy and locals in one call and returns the
            // composer used for the key hash check.
            val composer2 = NodeHelpers.updateNode(composer, rowPolicy, setMeasurePolicy, rowLocalMap, setLocals)
            if (composer2.inserting || !UiUtils.areEqual(composer2.rememberedValue(), rowKeyHash)) {
                NodeHelpers.applyKeyHash(rowKeyHash, composer2, rowKeyHash, setKeyHash)
            }
            NodeHelpers.startContent(composer, rowContent, composer, zero, 2058660585)
            // The dashboard state is the button's click handler; its icon comes from
            // TopBarIconContent.
            ComposeHelpers.iconButton(viewModel, null, false, null, null, TopBarIconContent.content, composer, 196608, 30)
            LayoutHelpers.spacer(androidx.compose.foundation.layout.b.m(modifier, 8.0f), composer, 6)
            val sportsIcon = Widgets.sportsIcon()
            val accent = AppColors.accent()
            IconView.icon(sportsIcon, null, androidx.compose.foundation.layout.b.i(modifier, 28.0f), accent, composer, 432, 0)
            LayoutHelpers.spacer(androidx.compose.foundation.layout.b.m(modifier, 12.0f), composer, 6)
            if (isTraceInProgress()) {
                traceEventStart(
                    -942794935,
                    0,
                    -1,
                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)",
                )
            }
            // Typography is consumed from its composition local, and its headlineSmall style is
            // used for the title.
            val typography = composer.consume(TypographyLocal.local) as ThemeHolder
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            val titleStyle = typography.headlineSmall
            val titleWeight = FontWeights.bold
            TextViews.TextComposable(
                "Agenda de Esportes",
                null,
                ThemeColors.white,
                0L,
                titleWeight,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                196998,
                0,
                65498,
            )
            // A spacer with weight 1 takes the remaining row width and pushes the date label to
            // the end of the row.
            LayoutHelpers.spacer(RowModifiers.weight(modifier, 1.0f), composer, 0)
            // The date label has its own group, so a selected date appearing or disappearing
            // changes only this group's slots.
            composer.startReplaceableGroup(-350104204)
            if (selectedDate.length > 0) {
                // Shows "Hoje", "Amanhã" or the capitalised weekday, followed by dd/MM.
                val dateLabel = try {
                    // Parses with the yyyy-MM-dd pattern in the default locale; SimpleDateFormat
                    // is lenient by default, and a parse failure lands in the catch and yields an
                    // empty label.
                    val formatter = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault(),
                    )
                    val parsed = formatter.parse(selectedDate)
                    if (parsed == null) {
                        ""
                    } else {
                        // calendar holds the current time and calendar2 the parsed date; get(1)
                        // and get(6) read Calendar.YEAR and Calendar.DAY_OF_YEAR, and both must
                        // match for the today prefix.
                        val calendar = Calendar.getInstance()
                        val calendar2 = Calendar.getInstance()
                        calendar2.setTime(parsed)
                        val displayFmt = SimpleDateFormat(
                            "dd/MM",
                            Locale.getDefault(),
                        )
                        // The dd/MM text is formatted once and appended after whichever prefix is
                        // chosen.
                        val dateStr = displayFmt.format(parsed)
                        val nowYear = calendar.get(1)
                        val eventYear = calendar2.get(1)
                        if (nowYear == eventYear &&
                            calendar.get(6) == calendar2.get(6)
                        ) {
                            "Hoje $dateStr"
                        } else {
                            // Tomorrow is a copy of now advanced by one day of year, and
                            // Calendar.add rolls the year, so on the last day of a year an event
                            // on the first day of the next year still counts as tomorrow.
                            val tomorrow = Calendar.getInstance()
                            tomorrow.setTime(calendar.getTime())
                            tomorrow.add(6, 1)
                            val tomYear = tomorrow.get(1)
                            if (tomYear == eventYear &&
                                tomorrow.get(6) == calendar2.get(6)
                            ) {
                                "Amanhã $dateStr"
                            } else {
                                // Other dates use the full weekday name in Brazilian Portuguese,
                                // whatever the default locale is.
                                val dayFmt = SimpleDateFormat(
                                    "EEEE",
                                    Locale("pt", "BR"),
                                )
                                val dayName = dayFmt.format(parsed)
                                // Only the first character is upper-cased with the root locale, so
                                // sábado becomes Sábado; an empty name is left unchanged.
                                val capitalized = if (dayName.length > 0) {
                                    dayName[0].toString()
                                        .uppercase(Locale.ROOT) + dayName.substring(1)
                                } else {
                                    dayName
                                }
                                "$capitalized $dateStr"
                            }
                        }
                    }
                } catch (_: Exception) {
                    ""
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -942794935,
                        0,
                        -1,
                        "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)",
                    )
                }
                // Typography is consumed again, this time for the date's bodyMedium style.
                val dateTypography = composer.consume(TypographyLocal.local) as ThemeHolder
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val dateStyle = dateTypography.bodyMedium
                val dateWeight = FontWeights.bold
                // The date label is drawn in the accent colour at 16 sp and bold; an empty label
                // still emits a text node.
                TextViews.TextComposable(
                    dateLabel,
                    null,
                    AppColors.accent(),
                    Units.sp(16),
                    dateWeight,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    dateStyle,
                    composer,
                    199680,
                    0,
                    65490,
                )
            }
            // The ends unwind in reverse of the starts: the date group, the row's content group,
            // the row node, the row's two groups, then the column's content group, node and two
            // groups. Adding a start without its matching end leaves the composer's groups
            // unbalanced for everything composed after this bar.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
