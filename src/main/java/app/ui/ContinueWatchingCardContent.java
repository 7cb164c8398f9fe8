/*
 * Draws one continue-watching card inside a box: the entry's poster filling it, a bottom gradient,
 * a media-type badge, a circular play button whose background follows focus, and a column with
 * title, optional subtitle, a progress bar and a percentage. focused and showProgress are read as
 * Boolean states inside invoke, so changes to them recompose this lambda. Each nested layout
 * repeats one sequence: open groups, create or reuse a layout node, set its measure policy, locals
 * and key hash, run its content, then close everything in reverse order. When showProgress is
 * true, a tinted layer is drawn last, over the rest.
 */
package app.ui;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;

import com.torbevio.cbplayer.core.cache.PlaybackEntry;

public final class ContinueWatchingCardContent extends ArityLambda implements ComposableFunction3 {

    /**
     * Supplies the poster URL, title and media type drawn on the card.
     */
    public final PlaybackEntry entry;

    /**
     * Handed unchanged to the play button as its click handler.
     */
    public final ClickHandler onClick;

    /**
     * Boolean state read to choose the play button's background; the remembered focus callback
     * also holds it.
     */
    public final MutableState focused;

    /**
     * When null or blank, neither the subtitle line nor the spacer above it is drawn.
     */
    public final String subtitle;

    /**
     * Fraction passed unchanged to the linear indicator; nothing here clamps it.
     */
    public final float progress;

    /**
     * Drawn as text beside the bar; nothing here keeps it in step with progress.
     */
    public final int percent;

    /**
     * Boolean state; when true, a primary-tinted layer covers the whole card.
     */
    public final MutableState showProgress;

    public ContinueWatchingCardContent(

            final PlaybackEntry entry,

            final ClickHandler onClick,

            final MutableState focused,

            final String subtitle,

            final float progress,

            final int percent,

            final MutableState showProgress

    ) {

        // Arity 3 matches invoke's arguments: box scope, composer and change flags.
        super(3);

        this.entry = entry;

        this.onClick = onClick;

        this.focused = focused;

        this.subtitle = subtitle;

        this.progress = progress;

        this.percent = percent;

        this.showProgress = showProgress;

    }

    /**
     * Casts its untyped arguments to a scope, a composer and an int of change flags; other types
     * fail with ClassCastException.
     */
    @Override
    public final Object invoke(final Object innerBoxWrapper, final Object composer, final Object $changed) {

        final UpdateScreenScope $this$Box = (UpdateScreenScope) innerBoxWrapper;

        final Composer $composer = (Composer) composer;

        final int $changed1 = ((Number) $changed).intValue();

        final Integer zero = 0;

        // The body runs unless the change mask matches the skip pattern and the composer allows
        // skipping; in that case the else branch keeps the previous output.
        if (($changed1 & 81) != 16 || !$composer.getSkipping()) {

            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventStart(334995768, $changed1, -1, "com.torbevio.cbplayer.feature.continuewatching.ContinueWatchingCard.<anonymous> (ContinueWatchingScreen.kt:361)");

            }

            // The same fill element sizes the outer box, the poster and the optional overlay, so
            // all three cover the card.
            final FillElement fillMaxSize = androidx.compose.foundation.layout.b.l;

            final long bg = CardColors.background;

            final ShapeSpec shape = PackingUtils.defaultShape;

            // Outer box modifier: the fill element with the card background color in the default
            // shape.
            final UiModifier imageBgModifier = androidx.compose.foundation.o.O(fillMaxSize, bg, shape);

            // Outer box holding the poster and all overlays
            $composer.startReplaceableGroup(733328855);

            final BoxAlignment topStart = Alignments.topStart;

            final LayoutPolicy boxPolicy = BoxLayouts.rememberPolicy(topStart, false, $composer, 0);

            $composer.startReplaceableGroup(-1323940314);

            final int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);

            final CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();

            UiNode.companion.getClass();

            final NodeConstructor nodeConstructor = UiNodeCompanion.nodeConstructor;

            final ComposableLambda boxContent = TimeUtils.materializerOf(imageBgModifier);

            // Without an applier there is no real composition to add nodes to, and invalidApplier
            // fails before any node is touched.
            if ($composer.getApplier() == null) {

                ComposablesKt.invalidApplier();

            }

            $composer.startReusableNode();

            // On first composition a layout node is built from nodeConstructor; on later passes
            // the node already in the slot table is reused.
            if ($composer.getInserting()) {

                $composer.createNode(nodeConstructor);

            } else {

                $composer.useNode();

            }

            final Composer boxComposer = Updater.constructor_impl($composer);

            final NodeSetter setMeasurePolicy = UiNodeCompanion.setMeasurePolicy;

            // Measure policy and composition locals are written to the node through the shared
            // setters on every pass.
            Updater.set_impl_2(boxComposer, boxPolicy, setMeasurePolicy);

            final NodeSetter setLocals = UiNodeCompanion.setLocals;

            Updater.set_impl_2(boxComposer, currentCompositionLocalMap, setLocals);

            final NodeSetter setKeyHash = UiNodeCompanion.setCompositeKeyHash;

            // The key hash is written only for a new node or when the stored hash differs, such as
            // after the card moves to another position in the composition.
            if (boxComposer.getInserting() || !ObjectsUtil.areEqual(boxComposer.rememberedValue(), currentCompositeKeyHash)) {

                ComposeHelpers.updateKeyHash(currentCompositeKeyHash, boxComposer, currentCompositeKeyHash, setKeyHash);

            }

            // Opens the box's content; everything drawn until the matching end calls is a child of
            // the outer box.
            ComposeHelpers.startContent($composer, boxContent, $composer, zero, 2058660585);

            final PlaybackEntry entry = this.entry;

            // The poster comes first, so the gradient, badge, button and text that follow paint
            // over it; it is cropped to fill the card.
            SpUtils.posterImage(entry.getPosterUrl(), entry.getTitle(), fillMaxSize, ContentScales.crop, 0.0F, $composer, 1573248, 4024);

            final ModifierCompanion modifier$iv = ModifierCompanion.instance;

            final UiModifier gradientArea = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.b(modifier$iv, 1.0F), 80);

            final BoxAlignment bottomStart = Alignments.bottomStart;

            final androidx.compose.foundation.layout.l boxScope = androidx.compose.foundation.layout.l.o;

            final UiModifier titleAreaModifier = boxScope.o(gradientArea, bottomStart);

            final long transparent = Color2.transparent;

            // The gradient runs from transparent at the top to black at 90% alpha at the bottom,
            // darkening the poster under the white title column.
            final Color2 startColor = new Color2(transparent);

            final long black = Color2.black;

            final long endColor = Color2.withAlpha(black, 0.9F);

            BoxLayouts.emptyBox(androidx.compose.foundation.o.o(titleAreaModifier, Gradients.vertical(ListUtils.listOf(new Color2[] { startColor, new Color2(endColor) })), null, 6), $composer, 0);

            final float padding$iv = 8;

            final UiModifier paddedModifier = PaddingKt.padding_3ABfNKs(modifier$iv, padding$iv);

            final long badgeColor = Color2.withAlpha(black, 0.6F);

            final float smallPadding = 4;

            // Badge modifier: 8 padding, then the 60% black badge color in a shape rounded by 4,
            // then 8 horizontal and 4 vertical padding around the label, combined with topStart.
            final UiModifier metadataRowModifier = boxScope.o(PaddingKt.padding_VpY3zN4(androidx.compose.foundation.o.O(paddedModifier, badgeColor, DpUtils.rounded(smallPadding)), padding$iv, smallPadding), topStart);

            // Media type badge
            $composer.startReplaceableGroup(733328855);

            final LayoutPolicy badgePolicy = BoxLayouts.rememberPolicy(topStart, false, $composer, 0);

            $composer.startReplaceableGroup(-1323940314);

            final int currentCompositeKeyHash1 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);

            final CompositionLocalMap currentCompositionLocalMap1 = $composer.getCurrentCompositionLocalMap();

            final ComposableLambda badgeContent = TimeUtils.materializerOf(metadataRowModifier);

            if ($composer.getApplier() == null) {

                ComposablesKt.invalidApplier();

            }

            $composer.startReusableNode();

            if ($composer.getInserting()) {

                $composer.createNode(nodeConstructor);

            } else {

                $composer.useNode();

            }

            final Composer badgeComposer = ComposeHelpers.setupNode($composer, badgePolicy, setMeasurePolicy, currentCompositionLocalMap1, setLocals);

            if (badgeComposer.getInserting() || !ObjectsUtil.areEqual(badgeComposer.rememberedValue(), currentCompositeKeyHash1)) {

                ComposeHelpers.updateKeyHash(currentCompositeKeyHash1, badgeComposer, currentCompositeKeyHash1, setKeyHash);

            }

            ComposeHelpers.startContent($composer, badgeContent, $composer, zero, 2058660585);

            // Only a media type equal to "movie" gives "Filme"; every other value, such as "tv",
            // gives "Série".
            final String mediaLabel = ObjectsUtil.areEqual(entry.getMediaType(), "movie") ? "Filme" : "S\u00e9rie";

            final TextStyleCopy labelStyle = ResultUtils.typography($composer, 0).labelText;

            final long white = Color2.white;

            TextComposable.text(mediaLabel, null, white, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, $composer, 384, 0, 65530);

            // The end calls close the badge in reverse order of its starts; they must stay
            // balanced with those starts, or every later group is mismatched.
            $composer.endReplaceableGroup();

            $composer.endNode();

            $composer.endReplaceableGroup();

            $composer.endReplaceableGroup();

            final UiModifier titleTextModifier = boxScope.o(androidx.compose.foundation.layout.b.i(PaddingKt.padding_3ABfNKs(modifier$iv, padding$iv), 32), Alignments.topEnd);

            // The focus callback lives in its own group, so one object is kept across
            // recompositions.
            $composer.startReplaceableGroup(850349809);

            Object it = $composer.rememberedValue();

            final Object empty = Composer.Companion_2.getEmpty();

            final MutableState focused = this.focused;

            // The callback is built only while the slot holds the empty sentinel, that is, on
            // first composition; if a different focused state is passed later, the kept callback
            // still holds the first one.
            if (it == empty) {

                it = new IndexedCallback(23, focused);

                $composer.updateRememberedValue(it);

            }

            final UnaryFunction onFocusChanged = (UnaryFunction) it;

            $composer.endReplaceableGroup();

            // A focused button uses the highlight color at 90% alpha and an unfocused one black at
            // 60%, both in a circle; reading focused here recomposes this lambda when focus
            // changes.
            final UiModifier buttonModifier = androidx.compose.foundation.o.O(androidx.compose.ui.focus.o.l(titleTextModifier, onFocusChanged),
                    ((Boolean) focused.getValue()).booleanValue() ? Color2.withAlpha(Color2.highlight, 0.9F) : Color2.withAlpha(black, 0.6F), DpUtils.circle());

            final ComposableLambda buttonContent = ContinueWatchingLambdas.playButtonContent;

            DashboardUtils.iconButton(this.onClick, buttonModifier, false, null, null, buttonContent, $composer, 196608, 28);

            // Title column modifier, combined with bottomStart and padded by 8.
            final UiModifier titleDetailContainer = PaddingKt.padding_3ABfNKs(boxScope.o(androidx.compose.foundation.layout.b.b(modifier$iv, 1.0F), bottomStart), padding$iv);

            // Title, subtitle and progress column
            $composer.startReplaceableGroup(-483455358);

            final LayoutPolicy columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, $composer, 0);

            $composer.startReplaceableGroup(-1323940314);

            final int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);

            final CompositionLocalMap currentCompositionLocalMap2 = $composer.getCurrentCompositionLocalMap();

            final ComposableLambda columnContent = TimeUtils.materializerOf(titleDetailContainer);

            if ($composer.getApplier() == null) {

                ComposablesKt.invalidApplier();

            }

            $composer.startReusableNode();

            if ($composer.getInserting()) {

                $composer.createNode(nodeConstructor);

            } else {

                $composer.useNode();

            }

            final Composer columnComposer = ComposeHelpers.setupNode($composer, columnPolicy, setMeasurePolicy, currentCompositionLocalMap2, setLocals);

            if (columnComposer.getInserting() || !ObjectsUtil.areEqual(columnComposer.rememberedValue(), currentCompositeKeyHash2)) {

                ComposeHelpers.updateKeyHash(currentCompositeKeyHash2, columnComposer, currentCompositeKeyHash2, setKeyHash);

            }

            ComposeHelpers.startContent($composer, columnContent, $composer, zero, 2058660585);

            TextComposable.text(entry.getTitle(), null, 0L, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                    TextStyleCopy.copy(ResultUtils.typography($composer, 0).titleText, white, 0L, FontWeights.semiBold, null, 0L, 0L, null, 16777210), $composer, 0, 3120,
                    55294);

            // The subtitle gets its own group because it comes and goes with its text, which keeps
            // the slots after it aligned.
            $composer.startReplaceableGroup(-788995953);

            final String subtitle = this.subtitle;

            // Blank covers empty and whitespace-only text, so "  " draws nothing; a shown subtitle
            // gets a 4 spacer above it and is drawn in white at 75% alpha.
            if (subtitle != null && !StringUtils.isBlank(subtitle)) {

                TimeUtils.spacer(androidx.compose.foundation.layout.b.d(modifier$iv, smallPadding), $composer, 6);

                final TextStyleCopy subtitleStyle = ResultUtils.typography($composer, 0).labelText;

                TextComposable.text(subtitle, null, Color2.withAlpha(white, 0.75F), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, $composer, 384, 0, 65530);

            }

            $composer.endReplaceableGroup();

            // A fixed 6 gap before the progress row, drawn whether or not a subtitle was.
            TimeUtils.spacer(androidx.compose.foundation.layout.b.d(modifier$iv, 6), $composer, 6);

            final UiModifier progressContainerModifier = androidx.compose.foundation.layout.b.b(modifier$iv, 1.0F);

            final VerticalAlignment progressContainer = Alignments.centerVertically;

            // Progress bar row
            $composer.startReplaceableGroup(693286680);

            final LayoutPolicy rowPolicy = RowLayouts.measurePolicy(Arrangements.start, progressContainer, $composer, 48);

            $composer.startReplaceableGroup(-1323940314);

            final int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);

            final CompositionLocalMap currentCompositionLocalMap3 = $composer.getCurrentCompositionLocalMap();

            final ComposableLambda rowContent = TimeUtils.materializerOf(progressContainerModifier);

            if ($composer.getApplier() == null) {

                ComposablesKt.invalidApplier();

            }

            $composer.startReusableNode();

            if ($composer.getInserting()) {

                $composer.createNode(nodeConstructor);

            } else {

                $composer.useNode();

            }

            final Composer rowComposer = ComposeHelpers.setupNode($composer, rowPolicy, setMeasurePolicy, currentCompositionLocalMap3, setLocals);

            if (rowComposer.getInserting() || !ObjectsUtil.areEqual(rowComposer.rememberedValue(), currentCompositeKeyHash3)) {

                ComposeHelpers.updateKeyHash(currentCompositeKeyHash3, rowComposer, currentCompositeKeyHash3, setKeyHash);

            }

            ComposeHelpers.startContent($composer, rowContent, $composer, zero, 2058660585);

            final long primary = ResultUtils.colors($composer).primary;

            final long trackColor = Color2.withAlpha(white, 0.25F);

            // Weight 1 lets the bar take the width the spacer and percentage leave; it is clipped
            // to a shape rounded by 4.
            final UiModifier progressBarModifier = BorderModifiers.clip(androidx.compose.foundation.layout.b.d(ToStringHelper.weight(modifier$iv, 1.0F), smallPadding), DpUtils.rounded(smallPadding));

            // The filled part uses the theme primary color and the track white at 25% alpha.
            ProgressIndicators.linear(this.progress, progressBarModifier, primary, trackColor, $composer, 3072, 16);

            TimeUtils.spacer(androidx.compose.foundation.layout.b.m(modifier$iv, padding$iv), $composer, 6);

            // A percent of 42 gives "42%"; no rounding or clamping happens here.
            final String percentText = this.percent + "%";

            final TextStyleCopy percentStyle = ResultUtils.typography($composer, 0).labelText;

            TextComposable.text(percentText, null, Color2.withAlpha(white, 0.9F), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, percentStyle, $composer, 384, 0, 65530);

            // From here the end calls unwind the row, then the column, each in reverse order of
            // its starts.
            $composer.endReplaceableGroup();

            $composer.endNode();

            $composer.endReplaceableGroup();

            $composer.endReplaceableGroup();

            $composer.endReplaceableGroup();

            $composer.endNode();

            $composer.endReplaceableGroup();

            $composer.endReplaceableGroup();

            // The overlay has its own group because it appears and disappears with showProgress.
            $composer.startReplaceableGroup(850429431);

            if (((Boolean) this.showProgress.getValue()).booleanValue()) {

                // The overlay fills the card, is clipped to a shape rounded by 8 and is tinted
                // primary at 30% alpha; as the last child it paints over the poster, badge and
                // text.
                final UiModifier progressBarProgressLayer = androidx.compose.foundation.o.O(BorderModifiers.clip(fillMaxSize, DpUtils.rounded(padding$iv)), Color2.withAlpha(ResultUtils.colors($composer).primary, 0.3F), shape);

                BoxLayouts.emptyBox(progressBarProgressLayer, $composer, 0);

            }

            $composer.endReplaceableGroup();

            // These calls close the outer box; tracing ends only after them.
            $composer.endReplaceableGroup();

            $composer.endNode();

            $composer.endReplaceableGroup();

            $composer.endReplaceableGroup();

            if (TraceUtils.isTracing($composer)) {

                ComposerKt.traceEventEnd();

            }

        } else {

            // Skipped pass: the output from the last composition stays unchanged.
            $composer.skipToGroupEnd();

        }

        return UnitValue.instance;

    }
}
