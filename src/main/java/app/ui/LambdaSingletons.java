/*
 * Holds thirty shared two-argument function objects, and one switch in invoke picks the body to
 * run from the index each object was built with. Indices 0 to 22 are composable bodies: they take
 * a Composer and a change mask, either skip the group or draw one fixed icon button or text label,
 * and wrap that work in optional trace events. Indices 23 to 26 apply a value to a UI node, such
 * as a layout spec, a modifier, or a composition-local map whose changes are pushed down the
 * node's modifier chain. Indices 27 to 29 combine or fold execution-context elements. The
 * instances are created once in the static initializer and are never changed afterwards.
 */
package app.ui;

import androidx.compose.runtime.collection.MutableVector;

// Shared two-argument lambdas; the index passed to the constructor selects which body invoke runs.
public final class LambdaSingletons extends ArityLambda implements BinaryFunction {
    /**
     * Each public field holds one shared instance. Its behaviour comes entirely from the index
     * given to it in the static initializer, so the field names are labels only, and renaming a
     * field does not change which body runs.
     */
    public static final LambdaSingletons listIconLambda;
    public static final LambdaSingletons pinLabelLambda;
    public static final LambdaSingletons seriesHintLambda;
    public static final LambdaSingletons searchLabelLambda;
    public static final LambdaSingletons seriesBackLambda;
    public static final LambdaSingletons continueWatchingLambda;
    public static final LambdaSingletons favoritesLambda;
    public static final LambdaSingletons seriesSearchHintLambda;
    public static final LambdaSingletons updateAvailableLambda;
    public static final LambdaSingletons settingsTitleLambda;
    public static final LambdaSingletons settingsBackLambda;
    public static final LambdaSingletons newPinLabelLambda;
    public static final LambdaSingletons settingsPinLabelLambda;
    public static final LambdaSingletons settingsTraceLambda;
    public static final LambdaSingletons skeletonBackLambda;
    public static final LambdaSingletons sportsBackLambda;
    public static final LambdaSingletons subcomposeLambda;
    public static final LambdaSingletons uniLayoutLambda;
    public static final LambdaSingletons uniLayoutSecondLambda;
    public static final LambdaSingletons updateTitleLambda;
    public static final LambdaSingletons updateBackLambda;
    public static final LambdaSingletons webViewBackLambda;
    public static final LambdaSingletons webViewReloadLabelLambda;
    public static final LambdaSingletons emptyComposeLambda;
    public static final LambdaSingletons applyLayoutLambda;
    public static final LambdaSingletons applyModifierLambda;
    public static final LambdaSingletons applyCompositionLocalsLambda;
    public static final LambdaSingletons contextMinusKeyLambda;
    public static final LambdaSingletons contextPlusLambda;
    public static final LambdaSingletons booleanConstantLambda;
    /**
     * Selects the switch branch in invoke. It is set once in the constructor and read on every
     * call, so one instance always runs the same body.
     */
    public final int index;

    static {
        // Every instance is built with arity 2 and a distinct index from 0 to 29 in declaration
        // order. Index 29 has no case label of its own and reaches the default branch, so
        // inserting a new index before it shifts which body the later fields run.
        listIconLambda = new LambdaSingletons(2, 0);
        pinLabelLambda = new LambdaSingletons(2, 1);
        seriesHintLambda = new LambdaSingletons(2, 2);
        searchLabelLambda = new LambdaSingletons(2, 3);
        seriesBackLambda = new LambdaSingletons(2, 4);
        continueWatchingLambda = new LambdaSingletons(2, 5);
        favoritesLambda = new LambdaSingletons(2, 6);
        seriesSearchHintLambda = new LambdaSingletons(2, 7);
        updateAvailableLambda = new LambdaSingletons(2, 8);
        settingsTitleLambda = new LambdaSingletons(2, 9);
        settingsBackLambda = new LambdaSingletons(2, 10);
        newPinLabelLambda = new LambdaSingletons(2, 11);
        settingsPinLabelLambda = new LambdaSingletons(2, 12);
        settingsTraceLambda = new LambdaSingletons(2, 13);
        skeletonBackLambda = new LambdaSingletons(2, 14);
        sportsBackLambda = new LambdaSingletons(2, 15);
        subcomposeLambda = new LambdaSingletons(2, 16);
        uniLayoutLambda = new LambdaSingletons(2, 17);
        uniLayoutSecondLambda = new LambdaSingletons(2, 18);
        updateTitleLambda = new LambdaSingletons(2, 19);
        updateBackLambda = new LambdaSingletons(2, 20);
        webViewBackLambda = new LambdaSingletons(2, 21);
        webViewReloadLabelLambda = new LambdaSingletons(2, 22);
        emptyComposeLambda = new LambdaSingletons(2, 23);
        applyLayoutLambda = new LambdaSingletons(2, 24);
        applyModifierLambda = new LambdaSingletons(2, 25);
        applyCompositionLocalsLambda = new LambdaSingletons(2, 26);
        contextMinusKeyLambda = new LambdaSingletons(2, 27);
        contextPlusLambda = new LambdaSingletons(2, 28);
        booleanConstantLambda = new LambdaSingletons(2, 29);
    }

    /**
     * The first argument goes to ArityLambda as the declared argument count, and the second is
     * stored as the branch selector used by invoke.
     */
    public LambdaSingletons(final int i, final int i2) {
        super(i);
        this.index = i2;
    }

    /**
     * Dispatches on the stored index. The composable branches and the node branches return the
     * shared unit instance, while the context branches and the default branch return a computed
     * value. A wrong argument type throws ClassCastException at the first cast in the chosen
     * branch.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        int i = this.index;
        // Read once here so that every branch that yields no real result returns the same
        // singleton.
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                // In the composable branches the first argument must be the active Composer and
                // the second a boxed Number. Unboxing a null second argument throws
                // NullPointerException before any drawing happens.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the masked change bits equal 2 and the composer
                // reports that skipping is allowed. For example, a mask of 2 gives 2 & 11 = 2, so
                // with skipping on the group is skipped. A mask of 3 gives 3 & 11 = 3, so the icon
                // is drawn. Every composable branch below uses this same test.
                if ((intValue & 11) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while a trace is running. The start and end
                    // calls are guarded the same way, so they stay paired.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1001731083, intValue, -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$PlayerScreenKt.lambda-9.<anonymous> (PlayerScreen.kt:1447)");
                    }
                    // The list icon is built on first use and kept in a static field on TimeUtils,
                    // so later recompositions reuse it. Resetting that field to null makes the
                    // next call build a new icon.
                    VectorImage imageVector = TimeUtils.cachedListIcon;
                    if (imageVector == null) {
                        // Both the icon size and the viewport are 24 by 24, so the path
                        // coordinates below are in the same units as the drawn icon.
                        VectorImageBuilder imageVectorBuilder = new VectorImageBuilder("Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i2 = VectorDefaults.fillType;
                        // The fill colour is fixed when the icon is first built. A later change to
                        // ThemeColors.iconFill does not reach an icon that is already cached.
                        SolidBrush solidColor = new SolidBrush(ThemeColors.iconFill);
                        PathDataBuilder pathBuilder = new PathDataBuilder(1, (byte) 0);
                        // The first three closed subpaths are 2 by 2 squares with x from 3 to 5.
                        // The one starting at (3,13) covers y 11 to 13, the one at (3,17) covers y
                        // 15 to 17, and the one at (3,9) covers y 7 to 9. The relative moves are
                        // counted from the current point, so (3,13) then 2 right then 2 up reaches
                        // (5,11).
                        pathBuilder.moveTo(3.0f, 13.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(3.0f, 11.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(3.0f, 17.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(3.0f, 15.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(3.0f, 9.0f);
                        pathBuilder.horizontalLineToRelative(2.0f);
                        pathBuilder.lineTo(5.0f, 7.0f);
                        pathBuilder.lineTo(3.0f, 7.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        // Three bars, each 14 wide, run from x 7 to 21 on the same three rows as
                        // the squares, giving a dot and a line per row. The last bar starts at
                        // (7,7), goes down to (7,9), right to (21,9), then back up.
                        pathBuilder.moveTo(7.0f, 13.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(7.0f, 11.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(7.0f, 17.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.verticalLineToRelative(-2.0f);
                        pathBuilder.lineTo(7.0f, 15.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(7.0f, 7.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.lineTo(21.0f, 7.0f);
                        pathBuilder.lineTo(7.0f, 7.0f);
                        pathBuilder.close();
                        // All six subpaths are added as one path with one solid brush, so the icon
                        // is drawn in a single colour.
                        VectorImageBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColor);
                        VectorImage listIcon = imageVectorBuilder.build();
                        // The cache is written only after build returns. A failure while building
                        // leaves the field null, and the next call tries again.
                        TimeUtils.cachedListIcon = listIcon;
                        imageVector = listIcon;
                    }
                    // Draws the icon with the label "Lista de canais" in the foreground colour.
                    // The composer is passed through so the button becomes part of the current
                    // group.
                    IconButton.render(imageVector, "Lista de canais", null, ThemeColors.foreground, composer, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reached when nothing changed and skipping is allowed. The composer moves
                    // past the group's recorded content, and the content stays as it was.
                    composer.skipToGroupEnd();
                }
                // All composable branches return the unit singleton because they produce UI, not a
                // value.
                return unitValue;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 11) != 2 || !composer2.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-745286483, intValue2, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-1.<anonymous> (SeriesScreen.kt:161)");
                    }
                    // Draws the fixed label "PIN (4 dígitos)" with the default style values. Index
                    // 12 draws the same text for a different screen, so changing one label does
                    // not change the other.
                    TextComposable.render("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 11) != 2 || !composer3.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1820244448, intValue3, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-10.<anonymous> (SeriesScreen.kt:1000)");
                    }
                    // The hint text is drawn in the foreground colour at half alpha, which makes
                    // it lighter than the 0.7 alpha used by the search hint at index 7.
                    TextComposable.render("Ex: Breaking Bad, Game of Thrones, etc.", null, ThemeColors.withAlpha(ThemeColors.foreground, 0.5f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 390, 0, 131066);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 11) != 2 || !composer4.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(870718975, intValue4, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-11.<anonymous> (SeriesScreen.kt:1006)");
                    }
                    // The search icon comes from IconSet on every call and is drawn at 0.7 alpha
                    // of the foreground colour, not at full foreground like the other buttons.
                    IconButton.render(IconSet.searchIcon(), "Buscar", null, ThemeColors.withAlpha(ThemeColors.foreground, 0.7f), composer4, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 11) != 2 || !composer5.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(66287928, intValue5, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-3.<anonymous> (SeriesScreen.kt:418)");
                    }
                    // The back button labelled "Voltar" recurs unchanged at indices 10, 14, 15, 20
                    // and 21. Each index keeps its own trace key, so changing the icon means
                    // editing every one of these branches.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer5, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 11) != 2 || !composer6.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-796814828, intValue6, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-4.<anonymous> (SeriesScreen.kt:477)");
                    }
                    // Draws the "Continuar assistindo" button with the icon returned by
                    // ResultUtils.continueIcon.
                    IconButton.render(ResultUtils.continueIcon(), "Continuar assistindo", null, ThemeColors.foreground, composer6, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unitValue;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 11) != 2 || !composer7.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(447950653, intValue7, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-5.<anonymous> (SeriesScreen.kt:497)");
                    }
                    // Draws the "Favoritos" button with the star icon from ComposeUtilsKt.
                    IconButton.render(ComposeUtilsKt.getStarIcon(), "Favoritos", null, ThemeColors.foreground, composer7, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return unitValue;
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 11) != 2 || !composer8.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-216240575, intValue8, -1, "com.torbevio.cbplayer.feature.series.ComposableSingletons$SeriesScreenKt.lambda-9.<anonymous> (SeriesScreen.kt:994)");
                    }
                    // Draws the series search placeholder text at 0.7 alpha of the foreground
                    // colour.
                    TextComposable.render("Digite o nome da série...", null, ThemeColors.withAlpha(ThemeColors.foreground, 0.7f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 390, 0, 131066);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return unitValue;
            case 8:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 11) != 2 || !composer9.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1021249131, intValue9, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-2.<anonymous> (SettingsScreen.kt:128)");
                    }
                    // Draws "Atualização disponível" in the default style. Index 19 draws a
                    // capitalised variant in title style.
                    TextComposable.render("Atualização disponível", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return unitValue;
            case 9:
                androidx.compose.runtime.Composer composer10 = (androidx.compose.runtime.Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 11) != 2 || !composer10.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1401621442, intValue10, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:553)");
                    }
                    // Unlike the plain labels, this title passes the foreground colour and
                    // Colors.titleWeight, together with different flag arguments to match.
                    TextComposable.render("Configurações", null, ThemeColors.foreground, 0L, Colors.titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer10, 196998, 0, 131034);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return unitValue;
            case 10:
                androidx.compose.runtime.Composer composer11 = (androidx.compose.runtime.Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 11) != 2 || !composer11.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-896558657, intValue11, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:572)");
                    }
                    // Back button, identical to the one in the index 4 branch.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer11, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return unitValue;
            case 11:
                androidx.compose.runtime.Composer composer12 = (androidx.compose.runtime.Composer) obj;
                int intValue12 = ((Number) obj2).intValue();
                if ((intValue12 & 11) != 2 || !composer12.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1208786233, intValue12, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-7.<anonymous> (SettingsScreen.kt:1544)");
                    }
                    // Draws the "Novo PIN (4 dígitos)" label.
                    TextComposable.render("Novo PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 6, 0, 131070);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return unitValue;
            case 12:
                androidx.compose.runtime.Composer composer13 = (androidx.compose.runtime.Composer) obj;
                int intValue13 = ((Number) obj2).intValue();
                if ((intValue13 & 11) != 2 || !composer13.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(206579949, intValue13, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-8.<anonymous> (SettingsScreen.kt:1604)");
                    }
                    // Draws the same PIN label text as index 1.
                    TextComposable.render("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer13, 6, 0, 131070);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return unitValue;
            case 13:
                androidx.compose.runtime.Composer composer14 = (androidx.compose.runtime.Composer) obj;
                int intValue14 = ((Number) obj2).intValue();
                if ((intValue14 & 11) != 2 || !composer14.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(725126623, intValue14, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$SettingsScreenKt.lambda-9.<anonymous> (SettingsScreen.kt:2053)");
                    }
                    // This branch draws nothing. The only work done while not skipping is the
                    // trace start and end pair, so calling it adds an empty group.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return unitValue;
            case 14:
                androidx.compose.runtime.Composer composer15 = (androidx.compose.runtime.Composer) obj;
                int intValue15 = ((Number) obj2).intValue();
                if ((intValue15 & 11) != 2 || !composer15.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(706884234, intValue15, -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$SkeletonLoadingScreenKt.lambda-1.<anonymous> (SkeletonLoadingScreen.kt:96)");
                    }
                    // Back button, identical to the one in the index 4 branch.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer15, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return unitValue;
            case 15:
                androidx.compose.runtime.Composer composer16 = (androidx.compose.runtime.Composer) obj;
                int intValue16 = ((Number) obj2).intValue();
                if ((intValue16 & 11) != 2 || !composer16.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1427170027, intValue16, -1, "com.torbevio.cbplayer.feature.sports.ComposableSingletons$SportsScreenKt.lambda-1.<anonymous> (SportsScreen.kt:189)");
                    }
                    // Back button, identical to the one in the index 4 branch.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer16, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return unitValue;
            case 16:
                androidx.compose.runtime.Composer composer17 = (androidx.compose.runtime.Composer) obj;
                int intValue17 = ((Number) obj2).intValue();
                if ((intValue17 & 11) != 2 || !composer17.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1741544742, intValue17, -1, "androidx.compose.ui.layout.ComposableSingletons$SubcomposeLayoutKt.lambda-1.<anonymous> (SubcomposeLayout.kt:457)");
                    }
                    // This branch has no content between its trace calls and emits nothing.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return unitValue;
            case 17:
                androidx.compose.runtime.Composer composer18 = (androidx.compose.runtime.Composer) obj;
                int intValue18 = ((Number) obj2).intValue();
                if ((intValue18 & 11) != 2 || !composer18.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-970532284, intValue18, -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$UniLayoutKt.lambda-1.<anonymous> (UniLayout.kt:565)");
                    }
                    // This branch has no content between its trace calls and emits nothing.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return unitValue;
            case 18:
                androidx.compose.runtime.Composer composer19 = (androidx.compose.runtime.Composer) obj;
                int intValue19 = ((Number) obj2).intValue();
                if ((intValue19 & 11) != 2 || !composer19.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1903801371, intValue19, -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$UniLayoutKt.lambda-2.<anonymous> (UniLayout.kt:585)");
                    }
                    // This branch has no content between its trace calls and emits nothing, the
                    // same as index 17.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return unitValue;
            case 19:
                androidx.compose.runtime.Composer composer20 = (androidx.compose.runtime.Composer) obj;
                int intValue20 = ((Number) obj2).intValue();
                if ((intValue20 & 11) != 2 || !composer20.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-1296094243, intValue20, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$UpdateScreenKt.lambda-1.<anonymous> (UpdateScreen.kt:102)");
                    }
                    // Title-style heading, built with the same arguments as the settings title at
                    // index 9.
                    TextComposable.render("Atualização Disponível", null, ThemeColors.foreground, 0L, Colors.titleWeight, 0L, null, 0L, 0, false, 0, 0, null, null, composer20, 196998, 0, 131034);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return unitValue;
            case 20:
                androidx.compose.runtime.Composer composer21 = (androidx.compose.runtime.Composer) obj;
                int intValue21 = ((Number) obj2).intValue();
                if ((intValue21 & 11) != 2 || !composer21.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(656983971, intValue21, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$UpdateScreenKt.lambda-2.<anonymous> (UpdateScreen.kt:122)");
                    }
                    // Back button, identical to the one in the index 4 branch.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer21, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return unitValue;
            case 21:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                int intValue22 = ((Number) obj2).intValue();
                if ((intValue22 & 11) != 2 || !composer22.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-376051615, intValue22, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$WebViewScreenKt.lambda-1.<anonymous> (WebViewScreen.kt:75)");
                    }
                    // Back button, identical to the one in the index 4 branch.
                    IconButton.render(ArrayUtilsKt.backIcon(), "Voltar", null, ThemeColors.foreground, composer22, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return unitValue;
            case 22:
                androidx.compose.runtime.Composer composer23 = (androidx.compose.runtime.Composer) obj;
                int intValue23 = ((Number) obj2).intValue();
                if ((intValue23 & 11) != 2 || !composer23.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-2026523662, intValue23, -1, "com.torbevio.cbplayer.feature.settings.ComposableSingletons$WebViewScreenKt.lambda-2.<anonymous> (WebViewScreen.kt:95)");
                    }
                    // Draws the "Recarregar" button with the icon returned by Strings.reloadIcon.
                    IconButton.render(Strings.reloadIcon(), "Recarregar", null, ThemeColors.foreground, composer23, 3120, 4);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return unitValue;
            case 23:
                // The node branches take a NodeBase as the first argument. Here the second
                // argument only has to unbox as a Number, and its value is ignored.
                NodeBase nodeBaseVar = (NodeBase) obj;
                ((Number) obj2).intValue();
                // The only effect of getClass here is a NullPointerException when the node is
                // null. A non-null node is left unchanged.
                nodeBaseVar.getClass();
                return unitValue;
            case 24:
                NodeBase nodeBaseVar2 = (NodeBase) obj;
                // Casts the node to the concrete node class and passes the layout spec to its Q
                // method. A NodeBase of any other class fails the cast.
                LayoutSpec layoutSpec = (LayoutSpec) obj2;
                ((androidx.compose.ui.node.o) nodeBaseVar2).Q(layoutSpec);
                return unitValue;
            case 25:
                NodeBase nodeBaseVar3 = (NodeBase) obj;
                // Passes the modifier to the node's R method after the same cast as the
                // layout-spec branch.
                UiModifier modifier = (UiModifier) obj2;
                ((androidx.compose.ui.node.o) nodeBaseVar3).R(modifier);
                return unitValue;
            case 26:
                NodeBase nodeBaseVar4 = (NodeBase) obj;
                // Applies a composition-local map to the node. The map is stored first, then
                // density, layout direction and view configuration are read from it and pushed
                // into the node, and finally the chain nodes of the 0x8000 kind are invalidated.
                androidx.compose.runtime.CompositionLocalMap compositionLocalMap = (androidx.compose.runtime.CompositionLocalMap) obj2;
                androidx.compose.ui.node.o oVar = (androidx.compose.ui.node.o) nodeBaseVar4;
                oVar.x = compositionLocalMap;
                // The density is passed on every call, with no comparison against the previous
                // value.
                oVar.N(compositionLocalMap.get(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity()));
                UiLayoutDirection layoutDirection = compositionLocalMap.get(androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection());
                // The four calls below run only when the layout direction really changes, so
                // reapplying a map with the same direction does no extra work.
                if (oVar.v != layoutDirection) {
                    oVar.v = layoutDirection;
                    oVar.s();
                    // The result of i() may be null, and the q call is skipped in that case.
                    androidx.compose.ui.node.o oVar2 = oVar.i();
                    if (oVar2 != null) {
                        oVar2.q();
                    }
                    oVar.r();
                }
                androidx.compose.ui.platform.ViewConfiguration viewConfiguration = compositionLocalMap.get(androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration());
                // Uses a null-tolerant equality check, so an equal but different configuration
                // object does not trigger the notification walk.
                if (!EqualityUtils.areEqual(oVar.w, viewConfiguration)) {
                    oVar.w = viewConfiguration;
                    // Walks the node's modifier chain from its head through child links.
                    ModifierNodeList nodeChain = oVar.z;
                    // Notify every node of kind 0x10 that the view configuration changed.
                    if ((nodeChain.head.getAggregateChildKindSet$ui_release() & 16) != 0) {
                        // The head's aggregate child set is tested first, so a chain with no node
                        // of this kind is not walked at all.
                        for (BaseListener current = nodeChain.head; current != null; current = current.getChild$ui_release()) {
                            if ((current.getKindSet$ui_release() & 16) != 0) {
                                BaseListener baseListener = current;
                                // Holds the extra nodes still to be handled when one aggregate
                                // node has several matching delegates. It is allocated only when a
                                // second match appears, with 16 starting slots.
                                MutableVector mutableVector = null;
                                while (baseListener != null) {
                                    // Observer nodes are notified directly. Other nodes are looked
                                    // into only when they are aggregates whose own kind set has
                                    // the bit.
                                    if (baseListener instanceof ObserverNode) {
                                        ((ObserverNode) baseListener).onViewConfigurationChange();
                                    } else if ((baseListener.getKindSet$ui_release() & 16) != 0 && (baseListener instanceof AggregateNode)) {
                                        // Goes through the aggregate's delegate list and counts
                                        // the delegates that have the kind bit.
                                        BaseListener delegate = ((AggregateNode) baseListener).delegate;
                                        int i3 = 0;
                                        while (delegate != null) {
                                            if ((delegate.getKindSet$ui_release() & 16) != 0) {
                                                i3++;
                                                // The first match becomes the next node to handle
                                                // without using the stack. Once a second match turns
                                                // up, the node held so far and every later match go
                                                // onto the stack. For example, with matches A, B and
                                                // C, A is held, then A and B are pushed and the held
                                                // node is cleared, then C is pushed.
                                                if (i3 == 1) {
                                                    baseListener = delegate;
                                                } else {
                                                    if (mutableVector == null) {
                                                        mutableVector = new MutableVector(new BaseListener[16], 0);
                                                    }
                                                    if (baseListener != null) {
                                                        mutableVector.add(baseListener);
                                                        baseListener = null;
                                                    }
                                                    mutableVector.add(delegate);
                                                }
                                            }
                                            delegate = delegate.getChild$ui_release();
                                        }
                                        // With exactly one match the held delegate is handled
                                        // directly on the next pass. With zero matches or with two
                                        // or more, control falls through to pop.
                                        if (i3 == 1) {
                                            continue;
                                        }
                                    }
                                    // Takes the next pending node from the stack. The inner loop
                                    // ends when this yields null.
                                    baseListener = NodeVectorUtils.pop(mutableVector);
                                }
                            }
                            // Stops the outer walk once the current node's aggregate set no longer
                            // has the bit. That set is treated as covering this node and all nodes
                            // after it, so the rest of the chain cannot match.
                            if ((current.getAggregateChildKindSet$ui_release() & 16) == 0) {
                                break;
                            }
                        }
                    }
                }
                // Runs on every call, whether or not anything changed, so each node of this kind
                // sees the new map.
                ModifierNodeList nodeChain2 = oVar.z;
                // Invalidate every node of kind 0x8000, or mark it for invalidation once attached.
                if ((nodeChain2.head.getAggregateChildKindSet$ui_release() & 32768) != 0) {
                    for (BaseListener current2 = nodeChain2.head; current2 != null; current2 = current2.getChild$ui_release()) {
                        if ((current2.getKindSet$ui_release() & 32768) != 0) {
                            BaseListener baseListener2 = current2;
                            MutableVector mutableVector2 = null;
                            while (baseListener2 != null) {
                                // Provider nodes are resolved to their underlying node. An
                                // attached node is invalidated at once, and a detached one is
                                // flagged so it is invalidated when it attaches.
                                if (baseListener2 instanceof NodeProvider) {
                                    BaseListener node = ((BaseListener) (NodeProvider) baseListener2).getNode();
                                    if (node.isAttached()) {
                                        ComposeUtilsKt.autoInvalidateUpdatedNode(node);
                                    } else {
                                        node.setUpdatedNodeAwaitingAttachForInvalidation$ui_release(true);
                                    }
                                } else if ((baseListener2.getKindSet$ui_release() & 32768) != 0 && (baseListener2 instanceof AggregateNode)) {
                                    BaseListener delegate2 = ((AggregateNode) baseListener2).delegate;
                                    int i4 = 0;
                                    while (delegate2 != null) {
                                        if ((delegate2.getKindSet$ui_release() & 32768) != 0) {
                                            i4++;
                                            if (i4 == 1) {
                                                baseListener2 = delegate2;
                                            } else {
                                                if (mutableVector2 == null) {
                                                    mutableVector2 = new MutableVector(new BaseListener[16], 0);
                                                }
                                                if (baseListener2 != null) {
                                                    mutableVector2.add(baseListener2);
                                                    baseListener2 = null;
                                                }
                                                mutableVector2.add(delegate2);
                                            }
                                        }
                                        delegate2 = delegate2.getChild$ui_release();
                                    }
                                    if (i4 == 1) {
                                        continue;
                                    }
                                }
                                // Takes the next pending node from the stack. The walk ends when
                                // this yields null.
                                baseListener2 = NodeVectorUtils.pop(mutableVector2);
                            }
                        }
                        if ((current2.getAggregateChildKindSet$ui_release() & 32768) == 0) {
                            break;
                        }
                    }
                }
                // Returns unit after both walks, like the other node branches.
                return unitValue;
            case 27:
                // Adds the element to the context, keeping the interceptor element last.
                ExecutionContext executionContext = (ExecutionContext) obj;
                // Any existing entry with the same key is removed first, so the element replaces
                // an old one instead of being added twice.
                ContextElement element = (ContextElement) obj2;
                ExecutionContext result = element;
                ExecutionContext remaining = executionContext.minusKey(element.getKey());
                EmptyExecutionContext emptyContext = EmptyExecutionContext.INSTANCE;
                // If nothing else is left, the element alone is the result. For example, replacing
                // the only entry yields just the new element.
                if (remaining != emptyContext) {
                    ContextKey interceptorKey = ContextKey.INTERCEPTOR;
                    // Without an interceptor the element is appended after the remaining context.
                    ContextInterceptor interceptor = (ContextInterceptor) remaining.get(interceptorKey);
                    if (interceptor == null) {
                        result = new CombinedExecutionContext(remaining, element);
                    } else {
                        ExecutionContext withoutInterceptor = remaining.minusKey(interceptorKey);
                        // When the interceptor was the only other entry, the result is the element
                        // followed by the interceptor.
                        if (withoutInterceptor == emptyContext) {
                            result = new CombinedExecutionContext(result, interceptor);
                        } else {
                            // For example, a context holding Name and Interceptor, given a new
                            // element Job, becomes ((Name, Job), Interceptor).
                            result = new CombinedExecutionContext(new CombinedExecutionContext(withoutInterceptor, element), interceptor);
                        }
                    }
                }
                return result;
            case 28:
                // Delegates to the context's own plus method and returns whatever it builds.
                return ((ExecutionContext) obj).plus((ContextElement) obj2);
            default:
                ((Boolean) obj).booleanValue();
                ContextElement element2 = (ContextElement) obj2;
                // Returns the incoming Boolean unchanged, so folding this function over any set of
                // elements leaves the starting value as it was.
                return (Boolean) obj;
        }
    }
}
