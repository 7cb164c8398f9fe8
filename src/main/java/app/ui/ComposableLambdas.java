/*
 * Provides a fixed set of shared two-argument composable lambdas. Each one is a singleton instance
 * of this class, and its index field picks the branch that invoke runs. A caller passes the
 * current Composer and a change-flags number. The chosen branch first decides whether it may skip.
 * Otherwise it opens a trace section when tracing is active, emits one icon, one text or nothing,
 * and closes that section. The instances hold no mutable state beyond their final index, and every
 * branch returns the same unit value because the work is done through the Composer.
 */
package app.ui;

import androidx.compose.foundation.layout.b;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Shared composable lambdas of several screens; the instance's index selects which content is emitted.
 */
public final class ComposableLambdas extends ArityLambda implements BinaryFunction {
    /**
     * Every constant passes 2 as the first constructor argument, matching the two parameters
     * invoke takes, and a distinct index from 0 to 29. The index alone decides what is drawn, so
     * renumbering a constant or reordering the switch cases silently changes which content that
     * constant shows.
     */
    public static final ComposableLambdas EPISODE_SELECTION_BACK_ICON = new ComposableLambdas(2, 0);
    public static final ComposableLambdas ESSENCE_LAYOUT_EMPTY = new ComposableLambdas(2, 1);
    public static final ComposableLambdas FAVORITES_BACK_ICON = new ComposableLambdas(2, 2);
    public static final ComposableLambdas FAVORITES_REMOVE_ICON = new ComposableLambdas(2, 3);
    /**
     * This is the only branch that reads a value from the composition (the theme colors) instead
     * of using fixed colors, so its text color follows whatever theme is provided above the call
     * site.
     */
    public static final ComposableLambdas KIDS_PIN_ERROR_TEXT = new ComposableLambdas(2, 4);
    public static final ComposableLambdas KIDS_PIN_LABEL = new ComposableLambdas(2, 5);
    public static final ComposableLambdas LITE_LAYOUT_EMPTY = new ComposableLambdas(2, 6);
    public static final ComposableLambdas LIVE_TV_PIN_LABEL = new ComposableLambdas(2, 7);
    public static final ComposableLambdas LIVE_TV_EMPTY = new ComposableLambdas(2, 8);
    public static final ComposableLambdas LIVE_TV_BACK_ICON = new ComposableLambdas(2, 9);
    public static final ComposableLambdas LIVE_TV_SEARCH_PLACEHOLDER = new ComposableLambdas(2, 10);
    public static final ComposableLambdas LIVE_TV_SEARCH_EXAMPLE = new ComposableLambdas(2, 11);
    public static final ComposableLambdas LIVE_TV_SEARCH_ICON = new ComposableLambdas(2, 12);
    public static final ComposableLambdas LOGIN_USERNAME_PLACEHOLDER = new ComposableLambdas(2, 13);
    public static final ComposableLambdas LOGIN_USERNAME_ICON = new ComposableLambdas(2, 14);
    public static final ComposableLambdas LOGIN_PASSWORD_PLACEHOLDER = new ComposableLambdas(2, 15);
    public static final ComposableLambdas LOGIN_PASSWORD_ICON = new ComposableLambdas(2, 16);
    /**
     * PLAYER_BACK_ICON_8 has index 29, which has no case of its own in invoke; it is drawn by the
     * default branch.
     */
    public static final ComposableLambdas MOVIES_PIN_LABEL = new ComposableLambdas(2, 17);
    public static final ComposableLambdas MOVIES_SEARCH_EXAMPLE = new ComposableLambdas(2, 18);
    public static final ComposableLambdas MOVIES_SEARCH_ICON = new ComposableLambdas(2, 19);
    public static final ComposableLambdas MOVIES_BACK_ICON = new ComposableLambdas(2, 20);
    public static final ComposableLambdas MOVIES_CONTINUE_WATCHING_ICON = new ComposableLambdas(2, 21);
    public static final ComposableLambdas MOVIES_FAVORITES_ICON = new ComposableLambdas(2, 22);
    public static final ComposableLambdas MOVIES_SEARCH_PLACEHOLDER = new ComposableLambdas(2, 23);
    public static final ComposableLambdas NEXT_EPISODE_CANCEL_ICON = new ComposableLambdas(2, 24);
    public static final ComposableLambdas OSD_PIN_LABEL = new ComposableLambdas(2, 25);
    public static final ComposableLambdas PLAYER_BACK_ICON_3 = new ComposableLambdas(2, 26);
    public static final ComposableLambdas PLAYER_BACK_ICON_4 = new ComposableLambdas(2, 27);
    public static final ComposableLambdas PLAYER_BACK_ICON_5 = new ComposableLambdas(2, 28);
    public static final ComposableLambdas PLAYER_BACK_ICON_8 = new ComposableLambdas(2, 29);
    /**
     * Read on every call to invoke to select the branch; because it is final, a given instance
     * always draws the same content.
     */
    public final int index;

    /**
     * The first argument goes to the superclass constructor unchanged and the second becomes the
     * index. No range check is made, so an index outside 0 to 28 (for example 29, 100 or -1) falls
     * through to the default branch and draws a back icon.
     */
    public ComposableLambdas(int i2, int i3) {
        super(i2);
        this.index = i3;
    }

    /**
     * obj must be a Composer and obj2 a Number holding the change flags. Other types make the
     * casts throw ClassCastException, and a null obj2 throws NullPointerException at intValue. The
     * returned value is always UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 28 map one to one onto the constants with those indexes; default serves index
        // 29 and any other value.
        switch (this.index) {
            case 0:
                // Each branch casts the first argument itself, so an instance can be invoked
                // through the generic two-argument interface without the caller knowing the
                // Composer type.
                Composer composer = (Composer) obj;
                // The flags are masked with 11 (binary 1011), which ignores bit 2, and the branch
                // skips only when the result is exactly 2 and the composer reports it is skipping.
                // For example, flags 2 give 2 & 11 = 2 and flags 6 give 0110 & 1011 = 0010 = 2, so
                // both may skip. Flags 3 give 3 and flags 4 give 0, so both always run the body.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    // Skipping jumps past the rest of this group, so the content emitted on the
                    // previous pass is kept and nothing is emitted again for it.
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is tested separately before the start and before the end. Each
                    // traceEventStart is therefore paired with exactly one traceEventEnd, and
                    // nothing is recorded when no trace is running. The first argument is an
                    // identifier constant specific to this branch, and the second is the same
                    // change-flags value.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1805404935, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.episodes.ComposableSingletons$EpisodeSelectionScreenKt.lambda-1.<anonymous> (EpisodeSelectionScreen.kt:205)");
                    }
                    // Draws the back icon in the foreground color with the description "Voltar"
                    // and no modifier. Cases 2, 9, 20, 26, 27, 28 and default make the identical
                    // call, each in its own branch so that its trace key and trace label stay
                    // distinct.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // The unit value is returned on both the skip path and the draw path.
                return UnitValue.INSTANCE;
            // Cases 1, 6 and 8 open and close a trace section but emit nothing, so the lambda
            // contributes no visible content wherever it is used.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-69491431, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$EssenceLayoutKt.lambda-1.<anonymous> (EssenceLayout.kt:273)");
                    }
                    // With nothing between them, this end directly closes the start opened just
                    // above when tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(802586003, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.favorites.ComposableSingletons$FavoritesScreenKt.lambda-1.<anonymous> (FavoritesScreen.kt:197)");
                    }
                    // Identical back-icon call to case 0, in its own branch with its own trace
                    // key.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer3, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-182256429, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.favorites.ComposableSingletons$FavoritesScreenKt.lambda-2.<anonymous> (FavoritesScreen.kt:440)");
                    }
                    // Unlike the back-icon branches, this call passes a modifier built from the
                    // Modifier companion and 20 instead of null, and its two trailing int
                    // arguments are 3504 and 0 rather than 3120 and 4. Case 24 follows the same
                    // pattern with 14.
                    IconComposable.render(ObjectsUtil.removeFavoriteIcon(), "Remover dos favoritos", b.i(ModifierCompanion.INSTANCE, 20), Color2.FOREGROUND, composer4, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // This branch opens two trace sections, one nested inside the other.
                        ComposerKt.traceEventStart(-1797162466, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.kids.ComposableSingletons$KidsDashboardScreenKt.lambda-2.<anonymous> (KidsDashboardScreen.kt:452)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        // The inner section wraps only the theme lookup. The traceEventEnd just
                        // after the lookup closes it, and the final traceEventEnd closes the outer
                        // one, so the ends must stay in this order for the pairs to match.
                        ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)");
                    }
                    // Reads the theme colors currently provided to the composition. The error
                    // color therefore comes from the nearest provider of LocalThemeColors.KEY
                    // above this call and not from a fixed constant.
                    ThemeColors themeColors = (ThemeColors) composer5.consume(LocalThemeColors.KEY);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Shows the wrong-PIN message in the theme's error color. The other text
                    // arguments are left at zero or null defaults, as in the other text branches.
                    TextComposable.render("PIN incorreto", null, themeColors.errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1437186577, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.kids.ComposableSingletons$KidsDashboardScreenKt.lambda-3.<anonymous> (KidsDashboardScreen.kt:447)");
                    }
                    // Draws the short "PIN" label in the fixed label color rather than a
                    // theme-derived one.
                    TextComposable.render("PIN", null, Color2.LABEL, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer6, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Empty like case 1: only the trace markers are emitted.
                        ComposerKt.traceEventStart(-351385742, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$LiteLayoutKt.lambda-1.<anonymous> (LiteLayout.kt:259)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1451467650, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-1.<anonymous> (LiveTVScreen.kt:236)");
                    }
                    // Passes 0L as the color and 131070 as the last argument, while the branches
                    // that pass an explicit color use 131066. Case 17 makes this same call, and
                    // case 25 shows the same label with the foreground color passed explicitly.
                    TextComposable.render("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2050078075, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-2.<anonymous> (LiveTVScreen.kt:272)");
                    }
                    // Empty like cases 1 and 6: the end directly follows the start.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1319782546, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-3.<anonymous> (LiveTVScreen.kt:621)");
                    }
                    // Same back-icon call as case 0, kept separate for its own trace key.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer10, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer11.getSkipping()) {
                    composer11.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-680174668, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-5.<anonymous> (LiveTVScreen.kt:1411)");
                    }
                    // Channel-search placeholder in the foreground color at alpha 0.7. The example
                    // line in case 11 uses 0.5, so the hint appears fainter than the placeholder.
                    TextComposable.render("Digite o nome do canal...", null, Color2.withAlpha(Color2.FOREGROUND, 0.7f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer11, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer12.getSkipping()) {
                    composer12.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-510923083, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-6.<anonymous> (LiveTVScreen.kt:1417)");
                    }
                    // Example channel names drawn at alpha 0.5, one step fainter than the
                    // placeholder in case 10.
                    TextComposable.render("Ex: Globo, SBT, ESPN, etc.", null, Color2.withAlpha(Color2.FOREGROUND, 0.5f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer12, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer13.getSkipping()) {
                    composer13.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-341671498, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.livetv.ComposableSingletons$LiveTVScreenKt.lambda-7.<anonymous> (LiveTVScreen.kt:1459)");
                    }
                    // Search icon tinted at alpha 0.7, matching the placeholder text of case 10;
                    // case 19 makes the same call for the movie search.
                    IconComposable.render(FieldIcons.searchIcon(), "Buscar", null, Color2.withAlpha(Color2.FOREGROUND, 0.7f), composer13, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer14.getSkipping()) {
                    composer14.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1248388357, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.login.ComposableSingletons$LoginScreenKt.lambda-1.<anonymous> (LoginScreen.kt:408)");
                    }
                    // Username placeholder at alpha 0.4, fainter than the search placeholders at
                    // 0.7; the password placeholder in case 15 uses the same alpha.
                    TextComposable.render("Digite seu usuário", null, Color2.withAlpha(Color2.FOREGROUND, 0.4f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer14, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer15.getSkipping()) {
                    composer15.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(872554886, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.login.ComposableSingletons$LoginScreenKt.lambda-2.<anonymous> (LoginScreen.kt:410)");
                    }
                    // Passes null as the content description, as case 16 does, whereas every other
                    // icon branch passes a text. The tint is the foreground color at alpha 0.6.
                    IconComposable.render(FieldIcons.userIcon(), null, null, Color2.withAlpha(Color2.FOREGROUND, 0.6f), composer15, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer16.getSkipping()) {
                    composer16.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-195189761, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.login.ComposableSingletons$LoginScreenKt.lambda-3.<anonymous> (LoginScreen.kt:505)");
                    }
                    // Password placeholder, styled the same way as the username placeholder in
                    // case 13.
                    TextComposable.render("Digite sua senha", null, Color2.withAlpha(Color2.FOREGROUND, 0.4f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer16, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer17.getSkipping()) {
                    composer17.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-843372864, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.login.ComposableSingletons$LoginScreenKt.lambda-4.<anonymous> (LoginScreen.kt:507)");
                    }
                    // Password field icon with no content description and alpha 0.6, mirroring the
                    // username icon of case 14.
                    IconComposable.render(ComposeUtilsKt.passwordIcon(), null, null, Color2.withAlpha(Color2.FOREGROUND, 0.6f), composer17, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer18.getSkipping()) {
                    composer18.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(590652589, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-1.<anonymous> (MoviesScreen.kt:190)");
                    }
                    // Same PIN label call as case 7, differing only in its trace key and label.
                    TextComposable.render("PIN (4 dígitos)", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer18, 6, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer19.getSkipping()) {
                    composer19.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-708960705, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-10.<anonymous> (MoviesScreen.kt:1028)");
                    }
                    // Example movie titles at alpha 0.5, paired with the movie placeholder of case
                    // 23 at 0.7.
                    TextComposable.render("Ex: Avatar, Matrix, etc.", null, Color2.withAlpha(Color2.FOREGROUND, 0.5f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer19, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer20.getSkipping()) {
                    composer20.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-115472034, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-11.<anonymous> (MoviesScreen.kt:1034)");
                    }
                    // Same search-icon call as case 12.
                    IconComposable.render(FieldIcons.searchIcon(), "Buscar", null, Color2.withAlpha(Color2.FOREGROUND, 0.7f), composer20, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer21.getSkipping()) {
                    composer21.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1024124564, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-3.<anonymous> (MoviesScreen.kt:447)");
                    }
                    // Back icon identical to case 0.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer21, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer22.getSkipping()) {
                    composer22.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1887227320, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-4.<anonymous> (MoviesScreen.kt:506)");
                    }
                    // Continue-watching icon in the plain foreground color, passing no modifier
                    // like the back icons.
                    IconComposable.render(HistoryIcons.continueWatchingIcon(), "Continuar assistindo", null, Color2.FOREGROUND, composer22, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer23.getSkipping()) {
                    composer23.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-642461839, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-5.<anonymous> (MoviesScreen.kt:526)");
                    }
                    // Favorites icon, styled like the continue-watching icon of case 21.
                    IconComposable.render(ComposeUtilsKt.favoritesIcon(), "Favoritos", null, Color2.FOREGROUND, composer23, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer24.getSkipping()) {
                    composer24.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1302449376, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.movies.ComposableSingletons$MoviesScreenKt.lambda-9.<anonymous> (MoviesScreen.kt:1022)");
                    }
                    // Movie-search placeholder at alpha 0.7, the same styling as the channel
                    // placeholder of case 10.
                    TextComposable.render("Digite o nome do filme...", null, Color2.withAlpha(Color2.FOREGROUND, 0.7f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer24, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer25.getSkipping()) {
                    composer25.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-229426554, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$NextEpisodeCardKt.lambda-1.<anonymous> (NextEpisodeCard.kt:106)");
                    }
                    // Cancel icon with a modifier built from the companion and 14, and trailing
                    // arguments 3504 and 0, the same pattern as the remove-favorite icon of case
                    // 3, which uses 20.
                    IconComposable.render(CloseIcons.cancelIcon(), "Cancelar", b.i(ModifierCompanion.INSTANCE, 14), Color2.withAlpha(Color2.FOREGROUND, 0.7f), composer25, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer26.getSkipping()) {
                    composer26.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1378430357, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.osd.ComposableSingletons$OsdPinPromptKt.lambda-1.<anonymous> (OsdPinPrompt.kt:74)");
                    }
                    // PIN label with the foreground color passed explicitly and 131066 as the last
                    // argument, unlike cases 7 and 17, which pass 0L and 131070.
                    TextComposable.render("PIN (4 dígitos)", null, Color2.FOREGROUND, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer26, 390, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer27.getSkipping()) {
                    composer27.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2061199787, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$PlayerScreenKt.lambda-3.<anonymous> (PlayerScreen.kt:943)");
                    }
                    // Cases 26, 27, 28 and default all draw the same back icon; only their trace
                    // keys and labels differ.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer27, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer28.getSkipping()) {
                    composer28.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(467390297, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$PlayerScreenKt.lambda-4.<anonymous> (PlayerScreen.kt:1066)");
                    }
                    // Same back-icon call as case 26.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer28, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            case 28:
                Composer composer29 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer29.getSkipping()) {
                    composer29.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(987807818, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$PlayerScreenKt.lambda-5.<anonymous> (PlayerScreen.kt:1132)");
                    }
                    // Same back-icon call as case 26.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer29, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            // Runs for index 29 and for any index no case above matches, so an unexpected index
            // still draws a back icon instead of failing.
            default:
                Composer composer30 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer30.getSkipping()) {
                    composer30.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1888898164, ((Number) obj2).intValue(), -1, "com.torbevio.cbplayer.feature.player.ComposableSingletons$PlayerScreenKt.lambda-8.<anonymous> (PlayerScreen.kt:1395)");
                    }
                    // Same back-icon call as case 0.
                    IconComposable.render(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.FOREGROUND, composer30, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Same unit result as every other branch.
                return UnitValue.INSTANCE;
        }
    }
}
