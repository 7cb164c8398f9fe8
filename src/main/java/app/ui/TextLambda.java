/*
 * Draws a fixed text string inside a composable content slot, with four variants chosen at
 * construction. Variants 0 and 1 render it in the theme text color. Variant 2 and the default also
 * read the current typography and apply its label style. Each variant skips work when the composer
 * reports that nothing changed, and emits trace events only while tracing is active.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * invoke receives three arguments: a LambdaScope, the Composer and an int of change flags.
 */
public final class TextLambda extends ArityLambda implements ComposableFunction3 {
    /**
     * Picks the branch; any value other than 0, 1 or 2 takes the default, label-styled branch.
     */
    public final int variant;
    /**
     * The string every variant displays, fixed for the lifetime of the instance.
     */
    public final String text;

    public TextLambda(String str, int i) {
        // Arity 3 matches the scope, composer and flags that invoke receives.
        super(3);
        this.variant = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                LambdaScope lambdaScope = (LambdaScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Skips only when the flags masked with 81 equal 16 and the composer allows
                // skipping. Flags of 16 give 16, so the previous output stands; flags of 17 give
                // 17, so the text is drawn again.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Both trace start and trace end are guarded by isTraceInProgress, so nothing
                    // is recorded when tracing is off.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1324386672, intValue, -1, "com.torbevio.cbplayer.core.ui.components.CBDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CBDialog.kt:91)");
                    }
                    // No style argument is given here, unlike variant 2 and the default.
                    TextComposable.Text(this.text, null, ThemeColors.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.UNIT;
            // Same as variant 0 except for the trace key.
            case 1:
                LambdaScope lambdaScope2 = (LambdaScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if ((intValue2 & 81) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-285382549, intValue2, -1, "com.torbevio.cbplayer.core.ui.components.CBDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CBDialog.kt:118)");
                    }
                    TextComposable.Text(this.text, null, ThemeColors.textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.UNIT;
            // Variant 2 and the default differ only in their trace key.
            case 2:
                LambdaScope lambdaScope3 = (LambdaScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if ((intValue3 & 81) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-708738934, intValue3, -1, "com.torbevio.cbplayer.feature.continuewatching.ContinueWatchingTabButton.<anonymous> (ContinueWatchingScreen.kt:224)");
                    }
                    long j = ThemeColors.textColor;
                    // A nested trace pair is opened and closed around the typography consume call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    // Read the current typography from the composition
                    TypographyScheme typography = (TypographyScheme) composer3.consume(TypographyLocals.typography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleCopy textStyleCopy = typography.labelStyle;
                    // Unlike variants 0 and 1, the label style is passed and the final flag
                    // argument is 65530 instead of 131066.
                    TextComposable.Text(this.text, null, j, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleCopy, composer3, 384, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.UNIT;
            default:
                LambdaScope lambdaScope4 = (LambdaScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                if ((intValue4 & 81) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1196371356, intValue4, -1, "com.torbevio.cbplayer.feature.favorites.TabButton.<anonymous> (FavoritesScreen.kt:315)");
                    }
                    long j2 = ThemeColors.textColor;
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    // Read the current typography from the composition
                    TypographyScheme typography2 = (TypographyScheme) composer4.consume(TypographyLocals.typography);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    TextStyleCopy textStyleCopy2 = typography2.labelStyle;
                    TextComposable.Text(this.text, null, j2, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, textStyleCopy2, composer4, 384, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.UNIT;
        }
    }
}
