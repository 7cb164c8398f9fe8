/*
 * Builds the inner body of a text field during composition. It assembles one modifier chain
 * covering minimum and line-based height, clipping, scrolling, the caller's cursor, focus and
 * decoration modifiers and the bring-into-view requester, then lays out an inner lambda that draws
 * the text and handles edits through onValueChange. The offset to keep visible comes from
 * comparing the new selection with the one stored in scrollState, which each pass overwrites, so
 * consecutive invocations depend on each other.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.InspectableValueKt;

public final class CoreTextFieldContent extends ArityLambda implements BinaryFunction {

    public final TextFieldStateHolder state;

    public final TextStyleCopy textStyle;

    public final int minLines;

    public final int maxLines;

    public final TextScrollState scrollState;

    public final DefaultOperand selection;

    public final VisualTransform textLayout;

    /**
     * The leading and cursor modifiers go after scrolling and before the text-style layer; the
     * trailing and focus modifiers go after it.
     */
    public final UiModifier leadingModifier;

    public final UiModifier cursorModifier;

    public final UiModifier trailingModifier;

    public final UiModifier focusModifier;

    public final ViewRequester bringIntoViewRequester;

    public final CursorSpec cursorBrush;

    public final boolean singleLine;

    public final boolean enabled;

    public final UnaryFunction onValueChange;

    public final OffsetMapper seekMapper;

    public final DensityHolder density;

    public CoreTextFieldContent(

            final TextFieldStateHolder state,

            final TextStyleCopy textStyle,

            final int minLines,

            final int maxLines,

            final TextScrollState scrollState,

            final DefaultOperand selection,

            final VisualTransform textLayout,

            final UiModifier leadingModifier,

            final UiModifier cursorModifier,

            final UiModifier trailingModifier,

            final UiModifier focusModifier,

            final ViewRequester bringIntoViewRequester,

            final CursorSpec cursorBrush,

            final boolean singleLine,

            final boolean enabled,

            final UnaryFunction onValueChange,

            final OffsetMapper seekMapper,

            final DensityHolder density

    ) {

        // Arity 2 matches invoke's composer and change flags.
        super(2);

        this.state = state;

        this.textStyle = textStyle;

        this.minLines = minLines;

        this.maxLines = maxLines;

        this.scrollState = scrollState;

        this.selection = selection;

        this.textLayout = textLayout;

        this.leadingModifier = leadingModifier;

        this.cursorModifier = cursorModifier;

        this.trailingModifier = trailingModifier;

        this.focusModifier = focusModifier;

        this.bringIntoViewRequester = bringIntoViewRequester;

        this.cursorBrush = cursorBrush;

        this.singleLine = singleLine;

        this.enabled = enabled;

        this.onValueChange = onValueChange;

        this.seekMapper = seekMapper;

        this.density = density;

    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {

        final Composer $composer = (Composer)composer;

        final int $changed1 = ((Number)$changed).intValue();

        if (($changed1 & 11) != 2 || !$composer.getSkipping()) {

            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventStart(2032502107, $changed1, -1, "androidx.compose.foundation.text.CoreTextField.<anonymous>.<anonymous> (CoreTextField.kt:645)");

            }

            final TextFieldStateHolder state = this.state;

            // The minimum height is read from state as a Dp value; reading it during composition
            // recomposes the field when it changes.
            final float minHeight = ((DpValue)state.minHeightForSingleLine.getValue()).value;

            final UiModifier minHeightModifier = androidx.compose.foundation.layout.b.f(ModifierCompanion.instance, minHeight, 0.0F, 2);

            final boolean debugInspectorInfoEnabled = InspectableValueKt.isDebugInspectorInfoEnabled();

            final TextStyleCopy textStyle = this.textStyle;

            final int minLines = this.minLines;

            final int maxLines = this.maxLines;

            // Line-based height limits come from HeightInLinesFactory. The inspector object is
            // created only when debug inspector info is on; otherwise the shared no-op one is
            // used.
            final UiModifier heightInLinesModifier = DashboardUtils.composed(minHeightModifier,
                    debugInspectorInfoEnabled ? new HeightInLinesInspector(minLines, maxLines, textStyle) : InspectableValueKt.getNoInspectorInfo(),
                    new HeightInLinesFactory(minLines, maxLines, textStyle));

            final DefaultOperand selection = this.selection;

            final long selectionRange = selection.selectionRange;

            final IndexedProvider layoutResultProvider = new IndexedProvider(state, 15);

            final TextScrollState scrollState = this.scrollState;

            // Orientation is read from scrollState and picks the scroll modifier below.
            final ScrollOrientation orientation = (ScrollOrientation)scrollState.orientation.getValue();

            final int initialRange = SeekConstants.initial;

            // Offset to keep in view: the changed start, else the changed end, else the selection minimum
            int cursorOffset = (int)(selectionRange >> 32);

            // The high 32 bits hold the start and the low 32 bits the end. With previous (3,3) and
            // new (3,7), the starts match and the ends differ, so the offset is 7; with previous
            // (3,7) and new (5,5), the starts differ, so it is 5.
            final long previousSelection = scrollState.previousSelection;

            if (cursorOffset == (int)(previousSelection >> 32)) {

                cursorOffset = (int)(selectionRange & 0xffffffffL);

                // Reached only when neither end moved since the last pass.
                if (cursorOffset == (int)(0xffffffffL & previousSelection)) {

                    cursorOffset = SeekConstants.min(selectionRange);

                }

            }

            // Stored after the comparison so the next pass measures against this selection; done
            // earlier, both tests would always find equal values.
            scrollState.previousSelection = selectionRange;

            final StyledText text = selection.text;

            // The text is mapped through the visual transform before it reaches the scroll
            // modifier.
            final MappedText mappedText = Transformations.filter(this.textLayout, text);

            final int ordinal = orientation.ordinal();

            final UiModifier scrollModifier;

            // Ordinal 0 selects vertical scrolling and 1 horizontal; any other value throws
            // NoBranchException, so a new orientation needs a branch here.
            if (ordinal != 0) {

                if (ordinal != 1) {

                    throw new NoBranchException(0);

                }

                scrollModifier = new HorizontalScrollModifier(scrollState, cursorOffset, mappedText, layoutResultProvider);

            } else {

                scrollModifier = new VerticalScrollModifier(scrollState, cursorOffset, mappedText, layoutResultProvider);

            }

            // Order matters: bounds are clipped before the scroll modifier, so content scrolled
            // out of the field is cut off. The text-style layer wraps everything up to the cursor
            // modifier, and the whole chain goes with bringIntoViewRequester into the last call.
            final UiModifier coreModifier = androidx.compose.foundation.relocation.o.o(DashboardUtils.composedWith(BorderModifiers.clipToBounds(heightInLinesModifier).then(scrollModifier).then(this.leadingModifier).then(this.cursorModifier),
                    new IndexedStyleLambda(textStyle, 13)).then(this.trailingModifier).then(this.focusModifier), this.bringIntoViewRequester);

            // The inner content is wrapped under a fixed key so its slot survives recomposition;
            // it receives maxLines, while minLines is used only by the height modifier.
            LayoutBoxes.simpleLayout(coreModifier,
                    ComposableLambdaKt.composableLambda($composer, -363167407, true,
                    new CoreTextFieldInnerContent(this.cursorBrush, state, this.singleLine, this.enabled, this.onValueChange, selection, this.seekMapper, this.density, maxLines)), $composer, 48);

            if (ComposerKt.isTraceInProgress()) {

                ComposerKt.traceEventEnd();

            }

        } else {

            // Skipped pass: the previous output stays, and scrollState.previousSelection is left
            // untouched.
            $composer.skipToGroupEnd();

        }

        return UnitValue.instance;

    }

}
