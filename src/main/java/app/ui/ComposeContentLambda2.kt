/*
 * Runs one of six Compose bodies chosen by i, all sharing the four captured fields, whose meaning
 * and cast type change per case. Case 0 attaches a disposable effect and a remembered scope to an
 * animated-content child. Case 1 writes a series, a position and a flag into three mutable states
 * and then calls yn1.i with "player". Case 2 emits a series header row and case 3 a favorite card
 * box. Case 4 builds a lazy layout, and the else case returns a cursor modifier. Callers must pass
 * objects of the types each case casts to, or invoke throws ClassCastException.
 */
package app.ui

import app.ui.a3
import app.ui.a50
import app.ui.ar
import app.ui.b9
import app.ui.bj1
import app.ui.c9
import app.ui.dq0
import app.ui.dw2
import app.ui.e9
import app.ui.eq0
import app.ui.f4
import app.ui.fy
import app.ui.go0
import app.ui.hr
import app.ui.im
import app.ui.iq0
import app.ui.jq0
import app.ui.k11
import app.ui.k13
import app.ui.kn1
import app.ui.kq0
import app.ui.l8
import app.ui.lr
import app.ui.lz
import app.ui.mr
import app.ui.mv2
import app.ui.mw2
import app.ui.n7
import app.ui.nu2
import app.ui.o01
import app.ui.op0
import app.ui.p11
import app.ui.p8
import app.ui.ph1
import app.ui.pz2
import app.ui.q21
import app.ui.qn2
import app.ui.r51
import app.ui.s11
import app.ui.sa2
import app.ui.sg
import app.ui.sr2
import app.ui.sv2
import app.ui.sw2
import app.ui.t11
import app.ui.u3
import app.ui.ur
import app.ui.v5
import app.ui.vr
import app.ui.vu
import app.ui.xa
import app.ui.xq1
import app.ui.xz2
import app.ui.ya2
import app.ui.yg
import app.ui.yn1
import app.ui.yz2
import app.ui.z7
import app.ui.za2
import app.ui.zu
import app.ui.ej1
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.torbevio.cbplayer.core.favorites.FavoriteItem
import com.torbevio.cbplayer.core.favorites.FavoriteType

// Several three-argument lambda bodies in one class; i selects which body runs.
class ComposeContentLambda2(
    val instance: Any?,
    val transition: Any?,
    val smallCurrentFrameTimeAndPlayTime: Any?,
    val state: Any?,
    val i: Int,
) : q21(3), jq0 {

    /**
     * Branches 0 to 4 emit composition or write state and return k13.o; only the else branch
     * returns a value built from p1, so the result's type depends on i.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (i) {
            0 -> {
                val visibilityScope = p1 as b9
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                val rootScope = instance as p8
                // When the low three bits of changed say nothing about p1, the composer is asked
                // and 4 (changed) or 2 (unchanged) is written into them, so the skip test below
                // has an answer.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (!composer.changed(visibilityScope)) 2 else 4)
                }
                // Skipping needs the bits under mask 0x5b to equal exactly 18 and the composer to
                // allow it; e.g. changed = 2 or 16 = 18 gives 18 and 0x5b = 18, so an unchanged
                // scope is skipped, while changed = 20 gives 20 and 0x5b = 16 and the body runs.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start is paired with the traceEventEnd after the body, and both
                    // are guarded by the same isTraceInProgress check so they stay balanced.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-616195562, changed, -1,
                                "androidx.compose.animation.AnimatedContent.<anonymous>.<anonymous>.<anonymous> (AnimatedContent.kt:745)")
                    }
                    // Keyed on visibilityScope, the effect is disposed and re-created whenever a
                    // different scope object arrives; the n7 object captures the snapshot list,
                    // transition and rootScope.
                    EffectsKt.DisposableEffect(visibilityScope,
                            n7(smallCurrentFrameTimeAndPlayTime as SnapshotStateList<Any?>, 1, transition, rootScope),
                            composer, changed and 0xe)
                    // visibilityScope is cast to c9 here as well as b9 above, so the object passed
                    // as p1 must be both; the map entry is overwritten on every composition of
                    // this body.
                    rootScope.I.put(transition, (visibilityScope as c9).o)
                    // The remember pattern creates the l8 instance only on the first composition;
                    // later compositions read the same slot and receive the stored object back.
                    composer.startReplaceableGroup(-492369756)
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === Composer.Empty) {
                        rememberedScope = l8()
                        composer.updateRememberedValue(rememberedScope)
                    }
                    composer.endReplaceableGroup()
                    (state as kq0).invoke(rememberedScope as l8, transition, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return k13.o
            }
            1 -> {
                // p2 arrives as any Number and is narrowed to Long, e.g. an Int 42 becomes 42L; p3
                // must be a Boolean.
                val series = p1 as SeriesInfo
                val position = (p2 as Number).toLong()
                val flag = p3 as Boolean
                (transition as MutableState<Any?>).value = series
                (smallCurrentFrameTimeAndPlayTime as MutableState<Any?>).value = position
                (state as MutableState<Any?>).value = flag
                // The three states are assigned before yn1.i runs, so their new values are already
                // in place when that call starts.
                yn1.i(instance as yn1, "player", null, 6)
                return k13.o
            }
            2 -> {
                // p1 is cast only to check its type; nothing else in this branch reads it.
                p1 as vr
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Zero is passed as the changed mask to the content emitters below, so they
                // compare their own inputs instead of trusting the caller.
                val noChanges = 0
                // With mask 0x51, skipping needs bit 16 set and bits 1 and 64 clear, e.g. changed
                // = 16 gives 16 and the body is skipped when the composer allows it, while changed
                // = 17 gives 17 and it runs.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-160125960, changed, -1,
                                "com.torbevio.cbplayer.feature.episodes.SeriesHeader.<anonymous> (EpisodeSelectionScreen.kt:176)")
                    }
                    // The focus flag starts at false and survives recomposition because it lives
                    // in the remembered slot; the focus handler below writes into it.
                    composer.startReplaceableGroup(-442241074)
                    var rememberedFocus = composer.rememberedValue()
                    if (rememberedFocus === Composer.Empty) {
                        rememberedFocus = mutableStateOf(false)
                        composer.updateRememberedValue(rememberedFocus)
                    }
                    val isFocused = rememberedFocus as MutableState<Boolean>
                    composer.endReplaceableGroup()
                    // The row takes a fill factor of 1.0f and 16f of padding on all sides.
                    val rowModifier = PaddingKt.padding_3ABfNKs(androidx.compose.foundation.layout.b.b(bj1.o, 1.0f), 16f)
                    val verticalAlignment = u3.n
                    val onClick = instance as SeriesClickHandler
                    val focusRequester = transition as go0
                    val keyFocusRequester = smallCurrentFrameTimeAndPlayTime as go0
                    val series = state as SeriesInfo
                    composer.startReplaceableGroup(693286680)
                    // The row's measure policy combines the horizontal arrangement xa.o with the
                    // vertical alignment; 48 is the changed mask for those arguments.
                    val rowPolicy = ya2.o(xa.o, verticalAlignment, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    // The composite key hash identifies this node's position and is stored on the
                    // node below only when it differs.
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory = vu.O
                    val rowContent = o01.v(rowModifier)
                    // A composer without an applier cannot build layout nodes, so invalidApplier
                    // stops composition here.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first insertion a new layout node is created from the factory; on
                    // recomposition the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = vu.a_3
                    // The measure policy and composition-local map are set on every pass, while
                    // the key hash write below is conditional.
                    Updater.set_impl_2(rowUpdater, rowPolicy, setMeasurePolicy)
                    val setLocalMap = vu.I
                    Updater.set_impl_2(rowUpdater, rowLocalMap, setLocalMap)
                    val setKeyHash = vu.b
                    // The hash is written only when inserting or when the stored value differs,
                    // e.g. a reused node whose hash is unchanged skips the write.
                    if (rowUpdater.inserting || !k11.d(rowUpdater.rememberedValue(), rowKeyHash)) {
                        e9.m(rowKeyHash, rowUpdater, rowKeyHash, setKeyHash)
                    }
                    // e9.r applies the row's modifier content and opens the group that the
                    // matching endReplaceableGroup calls at the bottom close.
                    e9.r(composer, rowContent, composer, noChanges, 2058660585)
                    composer.startReplaceableGroup(-10302197)
                    var focusHandler = composer.rememberedValue()
                    if (focusHandler === Composer.Empty) {
                        // The handler is remembered without a key because it only captures
                        // isFocused, which is itself remembered and never replaced.
                        focusHandler = FocusChangeLambda(10, isFocused)
                        composer.updateRememberedValue(focusHandler)
                    }
                    val onFocusChanged = focusHandler as eq0
                    composer.endReplaceableGroup()
                    val focusModifier = androidx.compose.ui.focus.o.O(
                            androidx.compose.ui.focus.o.l(bj1.o, onFocusChanged), focusRequester)
                    composer.startReplaceableGroup(-10297906)
                    // changed is queried before rememberedValue on every pass, because both
                    // advance through this group's slots in a fixed order; the handler is rebuilt
                    // when a different requester arrives.
                    val requesterChanged = composer.changed(keyFocusRequester)
                    var keyHandler = composer.rememberedValue()
                    if (requesterChanged || keyHandler === Composer.Empty) {
                        keyHandler = KeyEventLambda(keyFocusRequester, 6)
                        composer.updateRememberedValue(keyHandler)
                    }
                    val onKeyEvent = keyHandler as eq0
                    composer.endReplaceableGroup()
                    // The key handler is applied after the focus modifier, and the result is
                    // wrapped with the arguments true and null.
                    val buttonModifier = androidx.compose.foundation.I.o(
                            androidx.compose.ui.input.key.o.o(focusModifier, onKeyEvent), true, null)
                    // This group wraps the branch below, which reads the color scheme only when
                    // focused, so the slot layout stays consistent whichever branch runs.
                    composer.startReplaceableGroup(-10280919)
                    val highlight: Long
                    // When focused, the highlight is the scheme's o color at 0.5 alpha; otherwise
                    // it is hr.e.
                    if (isFocused.value) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-561618718, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
                        }
                        val colorScheme = composer.consume(mr.o) as lr
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        highlight = hr.l(colorScheme.o, 0.5f)
                    } else {
                        highlight = hr.e
                    }
                    // The highlight color and button modifier are combined by zu.s before being
                    // passed to ph1.i, along with the click handler and the shared button content.
                    ph1.i(onClick, zu.s(composer, buttonModifier, highlight), false, null, null,
                            SeriesHeaderSingletons.buttonContent, composer, 196608, 28)
                    // The same 8f value sizes the element emitted by o01.b and the corner shape
                    // passed to a50.n for the 60f poster, so changing gap changes both.
                    val gap = 8f
                    o01.b(androidx.compose.foundation.layout.b.m(bj1.o, gap), composer, 6)
                    s11.O(series.posterUrl(), null,
                            a50.n(androidx.compose.foundation.layout.b.i(bj1.o, 60f), sa2.O(gap)), fy.o,
                            0.0f, composer, 1572912, 4024)
                    // A second o01.b element uses 12f, separating the poster from the text column.
                    o01.b(androidx.compose.foundation.layout.b.m(bj1.o, 12f), composer, 6)
                    val columnModifier = za2.f(bj1.o, 1.0f)
                    composer.startReplaceableGroup(-483455358)
                    // The column uses arrangement xa.l and alignment u3.q and takes the za2.f
                    // modifier with factor 1.0f.
                    val columnPolicy = ur.o(xa.l, u3.q, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnContent = o01.v(columnModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // e9.e builds the updater and sets the measure policy and local map in one
                    // call, matching the three separate steps used for the row.
                    val columnUpdater = e9.e(composer, columnPolicy, setMeasurePolicy, columnLocalMap, setLocalMap)
                    if (columnUpdater.inserting || !k11.d(columnUpdater.rememberedValue(), columnKeyHash)) {
                        e9.m(columnKeyHash, columnUpdater, columnKeyHash, setKeyHash)
                    }
                    e9.r(composer, columnContent, composer, noChanges, 2058660585)
                    val title = series.title()
                    val textColor = hr.a_3
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1,
                                "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    val typographyLocal = yz2.o
                    // Typography is read from its composition local; the same local is read again
                    // inside the number branch below.
                    val typography = composer.consume(typographyLocal) as xz2
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    val titleStyle = typography.d
                    // The title is drawn in textColor with weight op0.h and typography style d.
                    dw2.O(title, null, textColor, 0L, op0.h, 0L, null, 0L, 2, false, 2, 0, null, titleStyle, composer,
                            196992, 3120, 55258)
                    val number = series.number()
                    composer.startReplaceableGroup(-1843958612)
                    // The number line appears only when series.number() is non-null, and this
                    // group keeps that optional text from shifting later slots. A fractional value
                    // loses its fraction through toInt, e.g. 2.7 shows as "2".
                    if (number != null) {
                        val numberText = number.toInt().toString()
                        // The number uses textColor at 0.7 alpha, dimmer than the title.
                        val numberColor = hr.l(textColor, 0.7f)
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-942794935, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                        }
                        val numberTypography = composer.consume(typographyLocal) as xz2
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd()
                        }
                        dw2.O(numberText, null, numberColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                numberTypography.h, composer, 384, 0, 65530)
                    }
                    // The groups and nodes close in reverse order of opening: the column's node
                    // ends before the row's node.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return k13.o
            }
            3 -> {
                p1 as vr
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val noChanges = 0
                // Same skip test as the header: bit 16 set and bits 1 and 64 clear under mask
                // 0x51.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1035219286, changed, -1,
                                "com.torbevio.cbplayer.feature.favorites.FavoriteCard.<anonymous> (FavoritesScreen.kt:372)")
                    }
                    val fillSize = androidx.compose.foundation.layout.b.l
                    val cardColor = AppColors.cardBackground
                    val cardShape = sg.i
                    // The card box fills its bounds and draws cardColor in cardShape behind
                    // everything else.
                    val cardModifier = androidx.compose.foundation.o.O(fillSize, cardColor, cardShape)
                    val item = instance as FavoriteItem
                    val onButtonClick = transition as dq0
                    // The focus and selection states belong to the caller; reading their values
                    // here makes this body recompose when they change, and isSelected is only
                    // read, never written.
                    val isFocused = smallCurrentFrameTimeAndPlayTime as MutableState<Boolean>
                    val isSelected: State<Boolean> = state as MutableState<Boolean>
                    composer.startReplaceableGroup(733328855)
                    val baseAlignment = u3.c
                    // Every box in this card uses the same alignment u3.c and the false flag for
                    // its measure policy.
                    val cardPolicy = yg.l(baseAlignment, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val cardKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val cardLocalMap = composer.currentCompositionLocalMap
                    val nodeFactory = vu.O
                    val cardContent = o01.v(cardModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val cardUpdater = Updater.constructor_impl(composer)
                    val setMeasurePolicy = vu.a_3
                    Updater.set_impl_2(cardUpdater, cardPolicy, setMeasurePolicy)
                    val setLocalMap = vu.I
                    Updater.set_impl_2(cardUpdater, cardLocalMap, setLocalMap)
                    val setKeyHash = vu.b
                    if (cardUpdater.inserting || !k11.d(cardUpdater.rememberedValue(), cardKeyHash)) {
                        e9.m(cardKeyHash, cardUpdater, cardKeyHash, setKeyHash)
                    }
                    e9.r(composer, cardContent, composer, noChanges, 2058660585)
                    // The poster fills the whole card and receives item.title as its second
                    // argument, where the header passes null.
                    s11.O(item.posterUrl, item.title, fillSize, fy.o, 0.0f, composer, 1573248, 4024)
                    // The bottom strip is 80f tall, full width, aligned by bottomAlignment.
                    val bottomModifier = androidx.compose.foundation.layout.b.d(
                            androidx.compose.foundation.layout.b.b(bj1.o, 1.0f), 80f)
                    val bottomAlignment = u3.j
                    val boxScope = androidx.compose.foundation.layout.l.o
                    val alignedBottom = boxScope.o(bottomModifier, bottomAlignment)
                    val gradientStart = hr.e
                    val startColor = hr(gradientStart)
                    val shadeColor = hr.O
                    val gradientEnd = hr.l(shadeColor, 0.9f)
                    // The gradient runs from hr.e to the shade color at 0.9 alpha, darkening the
                    // bottom of the poster.
                    yg.o(androidx.compose.foundation.o.o(alignedBottom, v5.C(ar.M(arrayOf(startColor, hr(gradientEnd)))),
                            null, 6), composer, 0)
                    val padding = 8f
                    val badgePadding = PaddingKt.padding_3ABfNKs(bj1.o, padding)
                    val type = item.type
                    val movieType = FavoriteType.MOVIE
                    val badgeColor: Long
                    // Only MOVIE gets the movie badge color; every other type falls through to the
                    // series color, both at 0.9 alpha.
                    if (type == movieType) {
                        badgeColor = hr.l(AppColors.movieBadge(), 0.9f)
                    } else {
                        badgeColor = hr.l(AppColors.seriesBadge, 0.9f)
                    }
                    val smallPadding = 4f
                    // The chain is outer 8f padding, then the colored background with 4f rounded
                    // corners, then inner padding of 8f horizontally and 4f vertically.
                    val badgeModifier = boxScope.o(PaddingKt.padding_VpY3zN4(
                            androidx.compose.foundation.o.O(badgePadding, badgeColor, sa2.O(smallPadding)),
                            padding, smallPadding), baseAlignment)
                    composer.startReplaceableGroup(733328855)
                    val badgePolicy = yg.l(baseAlignment, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val badgeLocalMap = composer.currentCompositionLocalMap
                    val badgeContent = o01.v(badgeModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val badgeUpdater = e9.e(composer, badgePolicy, setMeasurePolicy, badgeLocalMap, setLocalMap)
                    if (badgeUpdater.inserting || !k11.d(badgeUpdater.rememberedValue(), badgeKeyHash)) {
                        e9.m(badgeKeyHash, badgeUpdater, badgeKeyHash, setKeyHash)
                    }
                    e9.r(composer, badgeContent, composer, noChanges, 2058660585)
                    // The badge text follows the same MOVIE test as its color, so the label and
                    // color always agree.
                    val badgeText = if (item.type == movieType) "Filme" else "S\u00e9rie"
                    val badgeStyle = t11.ł(composer, 0).k
                    val textColor = hr.a_3
                    dw2.O(badgeText, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, badgeStyle, composer,
                            384, 0, 65530)
                    // Closing the badge box here places the button and title as siblings inside
                    // the card box, not inside the badge.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // The button is 32f, padded 8f and aligned with u3.e.
                    val buttonModifier = boxScope.o(androidx.compose.foundation.layout.b.i(
                            PaddingKt.padding_3ABfNKs(bj1.o, padding), 32f), u3.e)
                    composer.startReplaceableGroup(707341106)
                    var focusHandler = composer.rememberedValue()
                    if (focusHandler === Composer.Empty) {
                        // Remembered without a key, like the header's handler, because it only
                        // captures the caller's isFocused state.
                        focusHandler = FocusChangeLambda(16, isFocused)
                        composer.updateRememberedValue(focusHandler)
                    }
                    val onFocusChanged = focusHandler as eq0
                    composer.endReplaceableGroup()
                    // The button background is hr.b at 0.9 alpha when focused and the shade color
                    // at 0.6 alpha otherwise, in the sa2.o() shape.
                    ph1.i(onButtonClick,
                            androidx.compose.foundation.o.O(androidx.compose.ui.focus.o.l(buttonModifier, onFocusChanged),
                                    if (isFocused.value) hr.l(hr.b, 0.9f) else hr.l(shadeColor, 0.6f),
                                    sa2.o()), false, null, null, FavoriteCardSingletons.buttonContent, composer, 196608, 28)
                    // The title box spans the full width at the bottom, over the gradient strip,
                    // with 8f padding.
                    val titleModifier = PaddingKt.padding_3ABfNKs(
                            boxScope.o(androidx.compose.foundation.layout.b.b(bj1.o, 1.0f), bottomAlignment), padding)
                    composer.startReplaceableGroup(733328855)
                    val titlePolicy = yg.l(baseAlignment, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val titleLocalMap = composer.currentCompositionLocalMap
                    val titleContent = o01.v(titleModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val titleUpdater = e9.e(composer, titlePolicy, setMeasurePolicy, titleLocalMap, setLocalMap)
                    if (titleUpdater.inserting || !k11.d(titleUpdater.rememberedValue(), titleKeyHash)) {
                        e9.m(titleKeyHash, titleUpdater, titleKeyHash, setKeyHash)
                    }
                    e9.r(composer, titleContent, composer, noChanges, 2058660585)
                    // The title's style is typography h copied through sw2.o with textColor and
                    // weight op0.h.
                    dw2.O(item.title, null, 0L, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                            sw2.o(t11.ł(composer, 0).h, textColor, 0L, op0.h, null, 0L, 0L, null, 16777210), composer,
                            0, 3120, 55294)
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // This group wraps the optional overlay so that selecting or deselecting does
                    // not shift later slots.
                    composer.startReplaceableGroup(707384534)
                    if (isSelected.value) {
                        // When selected, a full-size layer with 8f corners is tinted by the
                        // theme's o color at 0.3 alpha.
                        yg.o(androidx.compose.foundation.o.O(a50.n(fillSize, sa2.O(padding)),
                                hr.l(t11.X(composer).o, 0.3f), cardShape), composer, 0)
                    }
                    // zu.G decides whether the trace event opened at the top of this branch is
                    // ended.
                    if (zu.G(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return k13.o
            }
            4 -> {
                val holder = p1 as SaveableStateHolder
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // A null prefetch state is allowed and simply skips the prefetch setup below.
                val prefetchState = instance as a3?
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1488997347, changed, -1,
                            "androidx.compose.foundation.lazy.layout.LazyLayout.<anonymous> (LazyLayout.kt:81)")
                }
                val itemProvider = state as State<*>
                composer.startReplaceableGroup(-492369756)
                var rememberedFactory = composer.rememberedValue()
                // The factory is remembered without keys, so the holder and item provider from the
                // first composition stay in it on later passes.
                if (rememberedFactory === Composer.Empty) {
                    rememberedFactory = r51(holder, lz(itemProvider, 2))
                    composer.updateRememberedValue(rememberedFactory)
                }
                composer.endReplaceableGroup()
                val contentFactory = rememberedFactory as r51
                composer.startReplaceableGroup(-492369756)
                var rememberedLayoutState = composer.rememberedValue()
                if (rememberedLayoutState === Composer.Empty) {
                    // The layout state wraps the remembered factory and is created once, so it
                    // keeps referring to that same factory.
                    rememberedLayoutState = sr2(im(contentFactory))
                    composer.updateRememberedValue(rememberedLayoutState)
                }
                composer.endReplaceableGroup()
                val layoutState = rememberedLayoutState as sr2
                composer.startReplaceableGroup(-1523807258)
                // Prefetching is set up only when a prefetch state exists; the group keeps both
                // outcomes slot-compatible.
                if (prefetchState != null) {
                    p11.O(prefetchState, contentFactory, layoutState, composer, 576)
                }
                composer.endReplaceableGroup()
                val modifier = transition as ej1
                val measurePolicy = smallCurrentFrameTimeAndPlayTime as iq0
                composer.startReplaceableGroup(511388516)
                // The non-short-circuit or makes both changed calls run on every pass, keeping
                // slot order fixed; either a new factory or a new policy rebuilds the measure
                // lambda.
                val inputsChanged = composer.changed(contentFactory) or composer.changed(measurePolicy)
                var rememberedMeasure = composer.rememberedValue()
                if (inputsChanged || rememberedMeasure === Composer.Empty) {
                    rememberedMeasure = f4(9, contentFactory, measurePolicy)
                    composer.updateRememberedValue(rememberedMeasure)
                }
                composer.endReplaceableGroup()
                // The remembered state, the caller's modifier and the measure lambda drive the
                // layout call.
                pz2.g(layoutState, modifier, rememberedMeasure as iq0, composer, 8)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                return k13.o
            }
            else -> {
                val fieldState = transition as mv2
                val cursorBrush = instance as qn2
                val baseModifier = p1 as ej1
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val value = smallCurrentFrameTimeAndPlayTime as sv2
                // The selection read from the field value decides, through mw2.O, whether the
                // cursor can show.
                val selection = value.O
                // This group spans the whole cursor body and closes just before the return.
                composer.startReplaceableGroup(1634330012)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1634330012, changed, -1,
                            "androidx.compose.foundation.text.cursor.<anonymous> (TextFieldCursor.kt:45)")
                }
                composer.startReplaceableGroup(-492369756)
                var rememberedAlpha = composer.rememberedValue()
                if (rememberedAlpha === Composer.Empty) {
                    // The blink alpha starts fully opaque at 1.0 and is remembered, so its
                    // animation survives recomposition.
                    rememberedAlpha = ar.o(1.0f)
                    composer.updateRememberedValue(rememberedAlpha)
                }
                composer.endReplaceableGroup()
                val alpha = rememberedAlpha as z7
                // A brush whose color equals hr.f counts as having no color, which turns the
                // cursor off.
                val hasColor = if (cursorBrush.o != hr.f) 1 else 0
                // When any condition below fails, bj1.o is returned rather than anything built
                // from baseModifier.
                var result: ej1 = bj1.o
                // All three conditions must hold: fieldState.O(), mw2.O on the selection, and a
                // brush color other than hr.f.
                if (fieldState.O() && mw2.O(selection) && hasColor != 0) {
                    // The effect restarts whenever value.o or the selection changes; the nu2 block
                    // captures the alpha.
                    EffectsKt.LaunchedEffect(value.o, mw2(selection), nu2(alpha, null, 1), composer, 512)
                    // Drawing is attached to baseModifier through kn1, which captures alpha, the
                    // state cast to xq1, value, fieldState and the brush.
                    result = androidx.compose.ui.draw.o.l(baseModifier,
                            kn1(alpha, state as xq1, value, fieldState, cursorBrush, 3))
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                composer.endReplaceableGroup()
                return result
            }
        }
    }
}
