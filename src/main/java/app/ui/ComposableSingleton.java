package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.ArrayList;

/**
 * Several composable lambdas merged into one class. The lambda that runs is chosen by {@link #id}.
 */
public final class ComposableSingleton extends ArityLambda implements ComposableFunction3 {
    /**
     * Each constant is a single shared instance bound to one id. Every constant passes 3 as the
     * first argument, matching the three arguments invoke takes. Reordering or renumbering these
     * ids changes which body each constant runs.
     */
    public static final ComposableSingleton cursorHandleModifier = new ComposableSingleton(3, 0);
    public static final ComposableSingleton insetLayout = new ComposableSingleton(3, 1);
    public static final ComposableSingleton outsetLayout = new ComposableSingleton(3, 2);
    public static final ComposableSingleton checkboxSecondarySpec = new ComposableSingleton(3, 3);
    public static final ComposableSingleton checkboxPrimarySpec = new ComposableSingleton(3, 4);
    public static final ComposableSingleton appBarLambda10 = new ComposableSingleton(3, 5);
    public static final ComposableSingleton appBarLambda2 = new ComposableSingleton(3, 6);
    public static final ComposableSingleton appBarLambda4 = new ComposableSingleton(3, 7);
    public static final ComposableSingleton appBarLambda6 = new ComposableSingleton(3, 8);
    public static final ComposableSingleton appBarLambda8 = new ComposableSingleton(3, 9);
    public static final ComposableSingleton notificationCloseText = new ComposableSingleton(3, 10);
    public static final ComposableSingleton categoriesBackToChannels = new ComposableSingleton(3, 11);
    public static final ComposableSingleton channelsCategoriesButton = new ComposableSingleton(3, 12);
    public static final ComposableSingleton completedBackButton = new ComposableSingleton(3, 13);
    public static final ComposableSingleton completedReplayButton = new ComposableSingleton(3, 14);
    public static final ComposableSingleton completedBackButtonLarge = new ComposableSingleton(3, 15);
    public static final ComposableSingleton completedReplayButtonLarge = new ComposableSingleton(3, 16);
    public static final ComposableSingleton detailsRestartText = new ComposableSingleton(3, 17);
    public static final ComposableSingleton detailsContinueText = new ComposableSingleton(3, 18);
    public static final ComposableSingleton detailsUnavailableText = new ComposableSingleton(3, 19);
    public static final ComposableSingleton detailsTrailerText = new ComposableSingleton(3, 20);
    public static final ComposableSingleton detailsCancelText = new ComposableSingleton(3, 21);
    public static final ComposableSingleton dialogNavigatorLambda = new ComposableSingleton(3, 22);
    public static final ComposableSingleton dnsCancelButton = new ComposableSingleton(3, 23);
    public static final ComposableSingleton episodeRetryButton = new ComposableSingleton(3, 24);
    public static final ComposableSingleton episodeLambda3 = new ComposableSingleton(3, 25);
    public static final ComposableSingleton episodeLambda4 = new ComposableSingleton(3, 26);
    public static final ComposableSingleton externalPlayerOkButton = new ComposableSingleton(3, 27);
    public static final ComposableSingleton kidsBackButtonLambda = new ComposableSingleton(3, 28);
    public static final ComposableSingleton kidsCancelButton = new ComposableSingleton(3, 29);
    public final int id;

    /**
     * This is the body for id 28. It is moved out of the switch but follows the same pattern as
     * the other text cases: skip check, trace start, one Text call, trace end, then it returns
     * Unit.
     */
    private final Object RenderBackButton(Object obj, Object obj2, Object obj3) {
        LambdaScope lambdaScope = (LambdaScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Skip only when the masked flags equal exactly 16 and the composer reports skipping. The
        // mask 81 is 64 + 16 + 1, so bit 4 must be set and bits 0 and 6 clear. Any other flag
        // combination recomposes and emits the text again.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(860444908, intValue, -1, "com.example.mediaplayer.feature.kids.ComposableSingletons$KidsDashboardScreenKt.lambda-1.<anonymous> (KidsDashboardScreen.kt:115)");
            }
            // The label has no style or color arguments, so it takes whatever defaults Text
            // applies.
            TextComposable.Text("Voltar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The three arguments are untyped, and each branch casts them to the types its lambda expects.
     * A mismatched argument for the current id throws ClassCastException. A null third argument
     * throws NullPointerException in every branch that reads it as a Number, which is all branches
     * except 1 and 2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // These three values are shared by every branch. The Off state is compared by reference in
        // cases 3 and 4.
        ToggleState off = ToggleState.Off;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        // The id fixes which lambda body runs, and each constant above passes the id of its own
        // case. Ids 0 to 28 have explicit cases. Id 29 and any other value fall through to the
        // default branch.
        switch (this.id) {
            case 0:
                UiModifier modifier = (UiModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue0 = ((Number) obj3).intValue();
                // Every startReplaceableGroup here must be closed by exactly one
                // endReplaceableGroup before returning: the outer group at 91 and the inner group
                // at 86. An early return between them would leave the composer's group stack
                // unbalanced.
                composer.startReplaceableGroup(-2126899193);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2126899193, intValue0, -1, "androidx.compose.foundation.text.drawCursorHandle.<anonymous> (AndroidCursorHandle.android.kt:62)");
                }
                long value = ((ColorHolder) composer.consume(LocalCursorColor.INSTANCE)).value;
                composer.startReplaceableGroup(-1739374137);
                boolean changed = composer.changed(value);
                Object rememberedValue = composer.rememberedValue();
                // The draw lambda is rebuilt only when the cursor color changed since the last
                // composition or nothing has been remembered yet. Otherwise the remembered
                // instance is reused, so the modifier keeps the same draw block across
                // recompositions.
                if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                    rememberedValue = new CursorColorLambda(value, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                UnaryFunction drawBlock = (UnaryFunction) rememberedValue;
                composer.endReplaceableGroup();
                // The draw modifier is appended after the caller's modifier, so anything the
                // caller already chained runs before it.
                UiModifier then = modifier.then(androidx.compose.ui.draw.o.O(modifierCompanion, drawBlock));
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceableGroup();
                return then;
            case 1:
                DensityScope drawCursorHandle = (DensityScope) obj;
                MeasuredLayout textLayoutResult = ((TextLayoutSource) obj2).getLayout(((LayoutKey) obj3).key);
                // The handle diameter (twice RADIUS) is converted to pixels once and then
                // subtracted from both dimensions.
                int px = drawCursorHandle.toPx(CursorHandle.RADIUS * 2);
                int width = textLayoutResult.getMeasuredWidth() - px;
                // The result is clamped at zero so a layout smaller than the handle never reports
                // a negative size. For example, a width of 100 and px 20 gives 80, while a width
                // of 10 gives 0 instead of -10.
                int clampedWidth = width < 0 ? 0 : width;
                int height = textLayoutResult.getMeasuredHeight() - px;
                int clampedHeight = height < 0 ? 0 : height;
                // The layout result, the handle size in pixels and a 0 are passed to the
                // placement, which is then handed to drawHandle with no alignment lines.
                HandleMeasure placement = new HandleMeasure(textLayoutResult, px, 0);
                return drawCursorHandle.drawHandle(clampedWidth, clampedHeight, NoAlignmentLines.INSTANCE, placement);
            case 2:
                DensityScope drawCursorHandle2 = (DensityScope) obj;
                MeasuredLayout textLayoutResult2 = ((TextLayoutSource) obj2).getLayout(((LayoutKey) obj3).key);
                int px2 = drawCursorHandle2.toPx(CursorHandle.RADIUS * 2);
                // Unlike case 1, this adds the handle size and reads the width and height fields
                // instead of the measured values, and applies no clamp. For example, width 100 and
                // px 20 gives 120.
                int width2 = textLayoutResult2.width + px2;
                int height2 = textLayoutResult2.height + px2;
                // The third argument is 1 here and 0 in case 1, and it is the only difference in
                // how the two placements are built.
                HandleMeasure placement2 = new HandleMeasure(textLayoutResult2, px2, 1);
                return drawCursorHandle2.drawHandle(width2, height2, NoAlignmentLines.INSTANCE, placement2);
            case 3:
                CheckboxState checkboxState = (CheckboxState) obj;
                Composer composer2 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                composer2.startReplaceableGroup(-1324481169);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1324481169, intValue3, -1, "androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:283)");
                }
                // The initial state is tested before the target state, so Off to Off gives a
                // zero-length snap and never reaches the second test. Off to anything else also
                // snaps at 0, anything to Off snaps at 100, and every other transition uses the
                // 100 timed spec.
                Object spec = checkboxState.getInitialState() == off ? new SnapAnimation(0) : checkboxState.getTargetState() == off ? new SnapAnimation(100) : AnimationSpecs.timedSpec(100, 6, null);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.endReplaceableGroup();
                return spec;
            case 4:
                CheckboxState checkboxState2 = (CheckboxState) obj;
                Composer composer3 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                composer3.startReplaceableGroup(1373301606);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1373301606, intValue4, -1, "androidx.compose.material3.CheckboxImpl.<anonymous> (Checkbox.kt:267)");
                }
                // The test order is the same as in case 3, but the outcomes differ. Leaving Off
                // uses the 100 timed spec, going to Off snaps at 100, and all other transitions
                // use the default spec.
                Object spec2 = checkboxState2.getInitialState() == off ? AnimationSpecs.timedSpec(100, 6, null) : checkboxState2.getTargetState() == off ? new SnapAnimation(100) : AnimationSpecs.defaultSpec(7, null);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer3.endReplaceableGroup();
                return spec2;
            case 5:
                LambdaScope lambdaScope = (LambdaScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue5 = ((Number) obj3).intValue();
                // This mask is 17 (16 + 1), not the 81 used by the text cases, so bit 6 of the
                // flags does not affect skipping here. This matches the other app bar cases 6 to
                // 9, and they should be changed together.
                if ((intValue5 & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // This lambda emits no content. Only the trace event is opened and closed, and
                    // cases 6 to 9 share the same empty body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-703422839, intValue5, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-10.<anonymous> (AppBar.kt:342)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 6:
                LambdaScope lambdaScope2 = (LambdaScope) obj;
                Composer composer5 = (Composer) obj2;
                int intValue6 = ((Number) obj3).intValue();
                if ((intValue6 & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1394022792, intValue6, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-2.<anonymous> (AppBar.kt:125)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 7:
                LambdaScope lambdaScope3 = (LambdaScope) obj;
                Composer composer6 = (Composer) obj2;
                int intValue7 = ((Number) obj3).intValue();
                if ((intValue7 & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2098467925, intValue7, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-4.<anonymous> (AppBar.kt:188)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 8:
                LambdaScope lambdaScope4 = (LambdaScope) obj;
                Composer composer7 = (Composer) obj2;
                int intValue8 = ((Number) obj3).intValue();
                if ((intValue8 & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(319435933, intValue8, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-6.<anonymous> (AppBar.kt:229)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 9:
                LambdaScope lambdaScope5 = (LambdaScope) obj;
                Composer composer8 = (Composer) obj2;
                int intValue9 = ((Number) obj3).intValue();
                if ((intValue9 & 17) == 16 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-994959539, intValue9, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-8.<anonymous> (AppBar.kt:284)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 10:
                LambdaScope lambdaScope6 = (LambdaScope) obj;
                Composer composer9 = (Composer) obj2;
                int intValue10 = ((Number) obj3).intValue();
                if ((intValue10 & 81) == 16 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(781958723, intValue10, -1, "com.example.mediaplayer.core.ui.components.ComposableSingletons$CBNotificationDialogKt.lambda-1.<anonymous> (CBNotificationDialog.kt:198)");
                    }
                    // This is the only plain text case that sets a font size (14 sp). Because of
                    // that, its flag and mask arguments differ from the other text cases.
                    TextComposable.Text("Fechar", null, 0L, MathUtils.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 3078, 0, 131062);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 11:
                LambdaScope lambdaScope7 = (LambdaScope) obj;
                Composer composer10 = (Composer) obj2;
                int intValue11 = ((Number) obj3).intValue();
                if ((intValue11 & 81) == 16 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1690301494, intValue11, -1, "com.example.mediaplayer.feature.player.osd.ComposableSingletons$CategoriesListViewKt.lambda-1.<anonymous> (CategoriesListView.kt:94)");
                    }
                    // The icon is built once and then cached.
                    IconResource iconResource = DelayHelper.cachedIcon;
                    // The icon lives in a static field on DelayHelper, so once built it is shared
                    // by every later call. The path below is evaluated only on the first call.
                    if (iconResource == null) {
                        // The vector uses a 24 by 24 viewport, and every coordinate below is in
                        // that space.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.LiveTv", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int parseToken = ImageVectorRoot.parseToken;
                        SolidFill fill3 = new SolidFill(ThemeColors.PRIMARY);
                        VectorPathBuilder pathBuilder = new VectorPathBuilder(1, (byte) 0);
                        // The first subpath traces the outer rounded frame, with an antenna peak
                        // that rises to y = 2 between x = 8 and x = 16.
                        pathBuilder.moveTo(21.0f, 6.0f);
                        pathBuilder.horizontalLineToRelative(-7.59f);
                        pathBuilder.lineToRelative(3.29f, -3.29f);
                        pathBuilder.lineTo(16.0f, 2.0f);
                        pathBuilder.lineToRelative(-4.0f, 4.0f);
                        pathBuilder.lineToRelative(-4.0f, -4.0f);
                        pathBuilder.lineToRelative(-0.71f, 0.71f);
                        pathBuilder.lineTo(10.59f, 6.0f);
                        pathBuilder.lineTo(3.0f, 6.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(18.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(23.0f, 8.0f);
                        pathBuilder.curveToRelative(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        // The second subpath is the inner screen rectangle from (3, 8) to (21,
                        // 20), drawn inside the frame.
                        pathBuilder.moveTo(21.0f, 20.0f);
                        pathBuilder.lineTo(3.0f, 20.0f);
                        pathBuilder.lineTo(3.0f, 8.0f);
                        pathBuilder.horizontalLineToRelative(18.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.close();
                        // The third subpath is a triangle with vertices (9, 10), (9, 18) and (16,
                        // 14).
                        pathBuilder.moveTo(9.0f, 10.0f);
                        pathBuilder.verticalLineToRelative(8.0f);
                        pathBuilder.lineToRelative(7.0f, -4.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, fill3);
                        iconResource = imageVectorBuilder.build();
                        DelayHelper.cachedIcon = iconResource;
                    }
                    // The icon is followed by an 8-unit spacer and then the label, in that order
                    // inside the caller's scope.
                    IconComposable.Icon(iconResource, "Voltar aos canais", null, 0L, composer10, 48, 12);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer10, 6);
                    TextComposable.Text("Canais", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 12:
                LambdaScope lambdaScope8 = (LambdaScope) obj;
                Composer composer11 = (Composer) obj2;
                int intValue12 = ((Number) obj3).intValue();
                if ((intValue12 & 81) == 16 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1266074457, intValue12, -1, "com.example.mediaplayer.feature.player.osd.ComposableSingletons$ChannelsListViewKt.lambda-1.<anonymous> (ChannelsListView.kt:94)");
                    }
                    // The icon is built once and then cached.
                    IconResource iconResource2 = ChannelIconCache.cachedIcon;
                    // The icon is cached in a static field on ChannelIconCache, separate from the
                    // cache in case 11. Each icon is therefore built at most once per cache field,
                    // independently of the other.
                    if (iconResource2 == null) {
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Category", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int parseToken2 = ImageVectorRoot.parseToken;
                        long color;
                        // The color is captured once and reused for all three subpaths, so the
                        // triangle, circle and square always share one fill.
                        SolidFill fill4 = new SolidFill(color = ThemeColors.PRIMARY);
                        // A capacity of 32 is only the initial size, and each path holds far fewer
                        // nodes.
                        ArrayList nodes = new ArrayList<>(32);
                        // This triangle has vertices (12, 2), (6.5, 11) and (17.5, 11). The
                        // relative horizontal line of 11 runs from x = 6.5 to x = 17.5.
                        nodes.add(new MoveToNode(12.0f, 2.0f));
                        nodes.add(new RelativeLineToNode(-5.5f, 9.0f));
                        nodes.add(new RelativeHorizontalLineNode(11.0f));
                        PathNodeClose close = PathNodeClose.INSTANCE;
                        nodes.add(close);
                        ImageVectorBuilder.addPath(imageVectorBuilder2, nodes, fill4);
                        SolidFill fill5 = new SolidFill(color);
                        ArrayList nodes2 = new ArrayList<>(32);
                        // This is a circle of radius 4.5 centered at (17.5, 17.5). It starts at
                        // (13, 17.5) and draws two half arcs of width 9 that go out and back.
                        nodes2.add(new MoveToNode(17.5f, 17.5f));
                        nodes2.add(new RelativeMoveToNode(-4.5f, 0.0f));
                        nodes2.add(new RelativeArcNode(4.5f, 4.5f, 0.0f, true, true, 9.0f, 0.0f));
                        nodes2.add(new RelativeArcNode(4.5f, 4.5f, 0.0f, true, true, -9.0f, 0.0f));
                        ImageVectorBuilder.addPath(imageVectorBuilder2, nodes2, fill5);
                        SolidFill fill6 = new SolidFill(color);
                        ArrayList nodes3 = new ArrayList<>(32);
                        // This is a square of side 8 from (3, 13.5) to (11, 21.5), closed back to
                        // its start point.
                        nodes3.add(new MoveToNode(3.0f, 13.5f));
                        nodes3.add(new RelativeHorizontalLineNode(8.0f));
                        nodes3.add(new RelativeVerticalLineNode(8.0f));
                        nodes3.add(new HorizontalLineNode(3.0f));
                        nodes3.add(close);
                        ImageVectorBuilder.addPath(imageVectorBuilder2, nodes3, fill6);
                        iconResource2 = imageVectorBuilder2.build();
                        ChannelIconCache.cachedIcon = iconResource2;
                    }
                    IconComposable.Icon(iconResource2, "Ver categorias", null, 0L, composer11, 48, 12);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer11, 6);
                    TextComposable.Text("Categorias", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 13:
                LambdaScope lambdaScope9 = (LambdaScope) obj;
                Composer composer12 = (Composer) obj2;
                int intValue13 = ((Number) obj3).intValue();
                if ((intValue13 & 81) == 16 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1691468044, intValue13, -1, "com.example.mediaplayer.feature.player.ComposableSingletons$CompletedContentScreenKt.lambda-1.<anonymous> (CompletedContentScreen.kt:168)");
                    }
                    // The back icon is 18 units with no content description. It is followed by an
                    // 8-unit spacer before the label.
                    IconComposable.Icon(ArrayUtilsKt.getBackIcon(), null, androidx.compose.foundation.layout.b.i(modifierCompanion, 18), 0L, composer12, 432, 8);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer12, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        // The typography lookup opens its own trace event nested inside the outer
                        // one. It is closed at 353, and the outer one at 357, so the start and end
                        // calls must stay paired in this order.
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    TypographySet typography = (TypographySet) composer12.consume(LocalTypographySet.INSTANCE);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Cases 13 and 14 use the compact style with an 18-unit icon. Cases 15 and 16
                    // use the large style with a 20-unit icon. The four cases are otherwise
                    // identical apart from the icon and label.
                    TextStyleSpec style = typography.compactStyle;
                    TextComposable.Text("Voltar", null, 0L, 0L, Colors.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, style, composer12, 196614, 0, 65502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 14:
                LambdaScope lambdaScope10 = (LambdaScope) obj;
                Composer composer13 = (Composer) obj2;
                int intValue14 = ((Number) obj3).intValue();
                if ((intValue14 & 81) == 16 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1994408010, intValue14, -1, "com.example.mediaplayer.feature.player.ComposableSingletons$CompletedContentScreenKt.lambda-2.<anonymous> (CompletedContentScreen.kt:202)");
                    }
                    // The replay icon uses the same size and spacing as the back icon in case 13.
                    IconComposable.Icon(ReplayIcon.getIcon(), null, androidx.compose.foundation.layout.b.i(modifierCompanion, 18), 0L, composer13, 432, 8);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer13, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    TypographySet typography2 = (TypographySet) composer13.consume(LocalTypographySet.INSTANCE);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleSpec style2 = typography2.compactStyle;
                    TextComposable.Text("Assistir Novamente", null, 0L, 0L, Colors.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, style2, composer13, 196614, 0, 65502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 15:
                LambdaScope lambdaScope11 = (LambdaScope) obj;
                Composer composer14 = (Composer) obj2;
                int intValue15 = ((Number) obj3).intValue();
                if ((intValue15 & 81) == 16 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(875289117, intValue15, -1, "com.example.mediaplayer.feature.player.ComposableSingletons$CompletedContentScreenKt.lambda-3.<anonymous> (CompletedContentScreen.kt:244)");
                    }
                    IconComposable.Icon(ArrayUtilsKt.getBackIcon(), null, androidx.compose.foundation.layout.b.i(modifierCompanion, 20), 0L, composer14, 432, 8);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer14, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    TypographySet typography3 = (TypographySet) composer14.consume(LocalTypographySet.INSTANCE);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleSpec style3 = typography3.largeStyle;
                    TextComposable.Text("Voltar", null, 0L, 0L, Colors.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, style3, composer14, 196614, 0, 65502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 16:
                LambdaScope lambdaScope12 = (LambdaScope) obj;
                Composer composer15 = (Composer) obj2;
                int intValue16 = ((Number) obj3).intValue();
                if ((intValue16 & 81) == 16 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(449002719, intValue16, -1, "com.example.mediaplayer.feature.player.ComposableSingletons$CompletedContentScreenKt.lambda-4.<anonymous> (CompletedContentScreen.kt:279)");
                    }
                    IconComposable.Icon(ReplayIcon.getIcon(), null, androidx.compose.foundation.layout.b.i(modifierCompanion, 20), 0L, composer15, 432, 8);
                    TimeUtils.Spacer(androidx.compose.foundation.layout.b.m(modifierCompanion, 8), composer15, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    TypographySet typography4 = (TypographySet) composer15.consume(LocalTypographySet.INSTANCE);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleSpec style4 = typography4.largeStyle;
                    TextComposable.Text("Assistir Novamente", null, 0L, 0L, Colors.DEFAULT, 0L, null, 0L, 0, false, 0, 0, null, style4, composer15, 196614, 0, 65502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 17:
                LambdaScope lambdaScope13 = (LambdaScope) obj;
                Composer composer16 = (Composer) obj2;
                int intValue17 = ((Number) obj3).intValue();
                if ((intValue17 & 81) == 16 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1835944825, intValue17, -1, "com.example.mediaplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-1.<anonymous> (ContentDetailsScreen.kt:314)");
                    }
                    TextComposable.Text("Reiniciar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 18:
                LambdaScope lambdaScope14 = (LambdaScope) obj;
                Composer composer17 = (Composer) obj2;
                int intValue18 = ((Number) obj3).intValue();
                if ((intValue18 & 81) == 16 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1386455962, intValue18, -1, "com.example.mediaplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-2.<anonymous> (ContentDetailsScreen.kt:344)");
                    }
                    TextComposable.Text("Continuar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer17, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 19:
                LambdaScope lambdaScope15 = (LambdaScope) obj;
                Composer composer18 = (Composer) obj2;
                int intValue19 = ((Number) obj3).intValue();
                if ((intValue19 & 81) == 16 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-321972295, intValue19, -1, "com.example.mediaplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-6.<anonymous> (ContentDetailsScreen.kt:1613)");
                    }
                    TextComposable.Text("Não Disponível", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 20:
                LambdaScope lambdaScope16 = (LambdaScope) obj;
                Composer composer19 = (Composer) obj2;
                int intValue20 = ((Number) obj3).intValue();
                if ((intValue20 & 81) == 16 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1962668002, intValue20, -1, "com.example.mediaplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-7.<anonymous> (ContentDetailsScreen.kt:1634)");
                    }
                    TextComposable.Text("Trailer", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer19, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 21:
                LambdaScope lambdaScope17 = (LambdaScope) obj;
                Composer composer20 = (Composer) obj2;
                int intValue21 = ((Number) obj3).intValue();
                if ((intValue21 & 81) == 16 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(263838127, intValue21, -1, "com.example.mediaplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-8.<anonymous> (ContentDetailsScreen.kt:1768)");
                    }
                    TextComposable.Text("Cancelar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 22:
                // This case has no skip check and does not use the dialog entry. Each call only
                // opens and closes a trace event and emits nothing.
                DialogEntry dialogEntry = (DialogEntry) obj;
                Composer composer21 = (Composer) obj2;
                int intValue22 = ((Number) obj3).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1092249270, intValue22, -1, "androidx.navigation.compose.ComposableSingletons$DialogNavigatorKt.lambda-1.<anonymous> (DialogNavigator.kt:64)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 23:
                LambdaScope lambdaScope18 = (LambdaScope) obj;
                Composer composer22 = (Composer) obj2;
                int intValue23 = ((Number) obj3).intValue();
                if ((intValue23 & 81) == 16 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(952698046, intValue23, -1, "com.example.mediaplayer.feature.settings.components.ComposableSingletons$DnsSelectionDialogKt.lambda-1.<anonymous> (DnsSelectionDialog.kt:87)");
                    }
                    // This case colors the label with the secondary theme color, while the other
                    // "Cancelar" cases use the default color.
                    TextComposable.Text("Cancelar", null, ThemeColors.SECONDARY, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer22, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 24:
                LambdaScope lambdaScope19 = (LambdaScope) obj;
                Composer composer23 = (Composer) obj2;
                int intValue24 = ((Number) obj3).intValue();
                if ((intValue24 & 81) == 16 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1892993716, intValue24, -1, "com.example.mediaplayer.feature.episodes.ComposableSingletons$EpisodeSelectionScreenKt.lambda-2.<anonymous> (EpisodeSelectionScreen.kt:329)");
                    }
                    TextComposable.Text("Tentar Novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 25:
                ColumnContext columnContext = (ColumnContext) obj;
                Composer composer24 = (Composer) obj2;
                int intValue25 = ((Number) obj3).intValue();
                if ((intValue25 & 81) == 16 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(201398315, intValue25, -1, "com.example.mediaplayer.feature.episodes.ComposableSingletons$EpisodeSelectionScreenKt.lambda-3.<anonymous> (EpisodeSelectionScreen.kt:474)");
                    }
                    // The trace event is closed only when Placeholder returns true. Its result,
                    // not isTraceInProgress, decides whether traceEventEnd runs.
                    if (EpisodeHelper.Placeholder(modifierCompanion, 12, composer24, 6)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 26:
                ColumnContext columnContext2 = (ColumnContext) obj;
                Composer composer25 = (Composer) obj2;
                int intValue26 = ((Number) obj3).intValue();
                if ((intValue26 & 81) == 16 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1014683920, intValue26, -1, "com.example.mediaplayer.feature.episodes.ComposableSingletons$EpisodeSelectionScreenKt.lambda-4.<anonymous> (EpisodeSelectionScreen.kt:582)");
                    }
                    // This case is the same as case 25 except that it passes 8 to Placeholder
                    // instead of 12.
                    if (EpisodeHelper.Placeholder(modifierCompanion, 8, composer25, 6)) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 27:
                LambdaScope lambdaScope20 = (LambdaScope) obj;
                Composer composer26 = (Composer) obj2;
                int intValue27 = ((Number) obj3).intValue();
                if ((intValue27 & 81) == 16 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(586874520, intValue27, -1, "com.example.mediaplayer.feature.player.ComposableSingletons$ExternalPlayerLauncherKt.lambda-1.<anonymous> (ExternalPlayerLauncher.kt:69)");
                    }
                    TextComposable.Text("OK", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer26, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            case 28:
                // Id 28 delegates to the separate method, so its body must be edited there rather
                // than here.
                return RenderBackButton(obj, obj2, obj3);
            // Id 29 (kidsCancelButton) lands here. Any id outside 0 to 29 also renders this
            // "Cancelar" label instead of failing.
            default:
                LambdaScope lambdaScope21 = (LambdaScope) obj;
                Composer composer27 = (Composer) obj2;
                int intValue29 = ((Number) obj3).intValue();
                if ((intValue29 & 81) == 16 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1285123700, intValue29, -1, "com.example.mediaplayer.feature.kids.ComposableSingletons$KidsDashboardScreenKt.lambda-4.<anonymous> (KidsDashboardScreen.kt:485)");
                    }
                    TextComposable.Text("Cancelar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer27, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
        }
    }

    /**
     * The first argument is passed to the superclass, and the second is stored as the id that
     * selects the branch in invoke. The id is final, so an instance can never switch to another
     * body.
     */
    public ComposableSingleton(int i, int i2) {
        super(i);
        this.id = i2;
    }
}
