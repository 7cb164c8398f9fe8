/*
 * Packs thirty two-argument functions into one class: each public constant carries a switchId, and
 * invoke dispatches on it to the matching body. Ids 0 to 6 set a property on the View that
 * LayoutNodeViews.viewOf returns for a layout node, ids 7 to 11 compute and return values, and ids
 * 12 to 29 are composable bodies taking a Composer and a changed-flags int. Every constant is
 * built with arity 2, which is passed to ArityLambda. Any switchId outside 0 to 28 runs the body
 * for 29.
 */
package app.ui;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Two-argument singleton lambdas, picked by {@link #switchId}.
 */
public final class SingletonLambda2 extends ArityLambda implements BinaryFunction {

    /**
     * Ids 0 to 6 are setters: p1 is cast to the layout node type and p2 to the value, and each
     * returns UnitValue.INSTANCE so the call still yields an Object.
     */
    public final static SingletonLambda2 UpdateBlockSetter = new SingletonLambda2(2, 0);
    public final static SingletonLambda2 ReleaseBlockSetter = new SingletonLambda2(2, 1);
    public final static SingletonLambda2 ModifierSetter = new SingletonLambda2(2, 2);
    public final static SingletonLambda2 DensitySetter = new SingletonLambda2(2, 3);
    public final static SingletonLambda2 LifecycleOwnerSetter = new SingletonLambda2(2, 4);
    public final static SingletonLambda2 SavedStateOwnerSetter = new SingletonLambda2(2, 5);
    public final static SingletonLambda2 LayoutDirectionSetter = new SingletonLambda2(2, 6);
    /**
     * SizeMerger and the three constants after it compute a result instead of setting one;
     * OffsetScale's result is an Integer.
     */
    public final static SingletonLambda2 SizeMerger = new SingletonLambda2(2, 7);
    public final static SingletonLambda2 ExitStateEquals = new SingletonLambda2(2, 8);
    public static final SingletonLambda2 OffsetScale = new SingletonLambda2(2, 9);

    /**
     * Both join a running String with one more element's toString, so they can be folded over a
     * sequence to build a comma-separated list.
     */
    public final static SingletonLambda2 ConcatDescription = new SingletonLambda2(2, 10);
    public final static SingletonLambda2 ConcatCharacteristics = new SingletonLambda2(2, 11);

    /**
     * Ids 12 to 29 take the Compose calling shape: p1 is the Composer and p2 the changed flags
     * boxed as a Number.
     */
    public static final SingletonLambda2 DialogLambda = new SingletonLambda2(2, 12);

    public static final SingletonLambda2 PopupLambda = new SingletonLambda2(2, 13);

    public static final SingletonLambda2 AppBarLambda1 = new SingletonLambda2(2, 14);
    public static final SingletonLambda2 AppBarLambda11 = new SingletonLambda2(2, 15);
    public static final SingletonLambda2 AppBarLambda12 = new SingletonLambda2(2, 16);
    public static final SingletonLambda2 AppBarLambda3 = new SingletonLambda2(2, 17);
    public static final SingletonLambda2 AppBarLambda5 = new SingletonLambda2(2, 18);
    public static final SingletonLambda2 AppBarLambda7 = new SingletonLambda2(2, 19);
    public static final SingletonLambda2 AppBarLambda9 = new SingletonLambda2(2, 20);

    public static final SingletonLambda2 BackButtonLambda3 = new SingletonLambda2(2, 21);
    public static final SingletonLambda2 BackButtonLambda4 = new SingletonLambda2(2, 22);
    public static final SingletonLambda2 BackButtonLambda5 = new SingletonLambda2(2, 23);
    public static final SingletonLambda2 SeasonSelectorLambda = new SingletonLambda2(2, 24);
    public static final SingletonLambda2 ContinueWatchingBackLambda = new SingletonLambda2(2, 25);
    public static final SingletonLambda2 RemoveButtonLambda = new SingletonLambda2(2, 26);
    public static final SingletonLambda2 DashboardLambda1 = new SingletonLambda2(2, 27);
    public static final SingletonLambda2 DashboardLambda2 = new SingletonLambda2(2, 28);
    public static final SingletonLambda2 SettingsLambda = new SingletonLambda2(2, 29);

    /**
     * Fixed at construction and read on each invoke; ids 0 to 28 have their own case and any other
     * value lands on the last body.
     */
    public final int switchId;

    /**
     * Public, so instances with any id can be made; arity goes to ArityLambda as given.
     */
    public SingletonLambda2(int arity, int switchId) {
        super(arity);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each case casts p1 and p2 to the types it expects, so pairing a constant with the wrong
        // argument types fails with ClassCastException at the cast.
        switch (switchId) {
            case 0: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                UnaryFunction it = (UnaryFunction) p2;
                // The update block is handed to the View that viewOf returns for the node.
                LayoutNodeViews.viewOf($this$set).setUpdateBlock(it);
                return UnitValue.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                UnaryFunction it = (UnaryFunction) p2;
                // Same shape as id 0, but the block goes to the release setter.
                LayoutNodeViews.viewOf($this$set).setReleaseBlock(it);
                return UnitValue.INSTANCE;
            }
            case 2: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                ModifierChain it = (ModifierChain) p2;
                // The modifier chain is stored on the node's View rather than on the node itself.
                LayoutNodeViews.viewOf($this$set).setModifier(it);
                return UnitValue.INSTANCE;
            }
            case 3: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                ScreenDensity it = (ScreenDensity) p2;
                // Density, like the other setters, goes to the node's backing View.
                LayoutNodeViews.viewOf($this$set).setDensity(it);
                return UnitValue.INSTANCE;
            }
            case 4: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                LifecycleHost it = (LifecycleHost) p2;
                // Lifecycle owner for the backing View; the saved-state owner follows in id 5.
                LayoutNodeViews.viewOf($this$set).setLifecycleOwner(it);
                return UnitValue.INSTANCE;
            }
            case 5: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                SavedStateHost it = (SavedStateHost) p2;
                LayoutNodeViews.viewOf($this$set).setSavedStateRegistryOwner(it);
                return UnitValue.INSTANCE;
            }
            case 6: {
                androidx.compose.ui.node.o $this$set = (androidx.compose.ui.node.o) p1;
                LayoutDir it = (LayoutDir) p2;
                View view = LayoutNodeViews.viewOf($this$set);
                // Only the constant's position is used, so reordering LayoutDir's constants would
                // change the direction that gets set.
                int ordinal = it.ordinal();
                // first constant maps to 0, second to 1
                int direction = 0;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        // Any third or later constant has no mapping and throws
                        // UnmatchedBranchException before the view is touched.
                        throw new UnmatchedBranchException(0);
                    }
                    direction = 1;
                }
                view.setLayoutDirection(direction);
                return UnitValue.INSTANCE;
            }
            case 7: {
                long p1Packed = ((PackedSize) p1).value;
                long p2Packed = ((PackedSize) p2).value;
                Object unspecified = UnspecifiedValue.INSTANCE;
                long packed = PackingUtils.pack(1, 1);
                return PackingUtils.box(1, new PackedSize(packed));
            }
            case 8: {
                TransitionPhase target = (TransitionPhase) p1;
                TransitionPhase initial = (TransitionPhase) p2;
                // True only when both phases are the same constant and that constant is PostExit:
                // PostExit with PostExit gives true, while any other equal pair gives false.
                return (target == initial && initial == TransitionPhase.PostExit);
            }
            case 9: {
                int p1Int = ((Number) p1).intValue();
                LayoutDir layoutDir = (LayoutDir) p2;
                // Ltr gives rtlSign -1 and every other direction gives 1, since -1f * -1 is 1.
                float rtlSign = layoutDir != LayoutDir.Ltr ? -1f * -1 : -1f;
                // With p1 = 100: under Ltr (1 - 1) * 50 = 0, otherwise (1 + 1) * 50 = 100, so the
                // offset is zero left-to-right and the full value right-to-left, rounded by
                // roundFloatToInt.
                return DashboardUtils.roundFloatToInt((1 + rtlSign) * (p1Int / 2f));
            }
            case 10: {
                String ac1 = (String) p1;
                ContextElement ac2 = (ContextElement) p2;
                // An empty accumulator yields just the element, so no leading separator appears:
                // "" with X gives "X", then "X" with Y gives "X, Y".
                return ac1.isEmpty() ? ac2.toString() : ac1 + ", " + ac2;
            }
            case 11: {
                String ac1 = (String) p1;
                AlignmentHolder ac2 = (AlignmentHolder) p2;
                // Same joining rule as id 10, for AlignmentHolder elements.
                return ac1.isEmpty() ? ac2.toString() : ac1 + ", " + ac2;
            }

            case 12: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // When the masked flags equal 2 and the composer reports it may skip, the group is
                // skipped and no trace events fire; this case masks with 11, while ids 14 to 20
                // mask with 3.
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // Start and end are each guarded by isTraceInProgress, and nothing runs
                    // between them, so this body only records a trace span.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(210148896, $changed, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidDialog_androidKt.lambda-1.<anonymous> (AndroidDialog.android.kt:215)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 13: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Same empty body as id 12, differing only in trace key and label.
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1131826196, $changed, -1, "androidx.compose.ui.window.ComposableSingletons$AndroidPopup_androidKt.lambda-1.<anonymous> (AndroidPopup.android.kt:458)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 14: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Ids 14 to 20 test the changed flags with mask 3 instead of 11; otherwise they
                // match the empty bodies of ids 12 and 13.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1023749866, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-1.<anonymous> (AppBar.kt:124)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 15: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Like id 14, this body emits only its trace span.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2107138081, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-11.<anonymous> (AppBar.kt:1850)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 16: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-535903298, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-12.<anonymous> (AppBar.kt:1851)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 17: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Mask 3 again; the body is empty apart from tracing.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-448652169, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-3.<anonymous> (AppBar.kt:187)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 18: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1103559359, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-5.<anonymous> (AppBar.kt:228)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 19: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Ids 19 and 20 close the run of empty mask-3 bodies.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1648696171, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-7.<anonymous> (AppBar.kt:283)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 20: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1044424363, $changed, -1, "androidx.compose.material3.ComposableSingletons$AppBarKt.lambda-9.<anonymous> (AppBar.kt:341)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 21: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                // Ids 21, 22, 23 and 25 share one body, a back icon described as "Voltar" and
                // tinted with Color2.iconTint; they differ only in trace key and label.
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-37258046, $changed, -1, "com.torbevio.cbplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-3.<anonymous> (ContentDetailsScreen.kt:899)");
                    }
                    // The null is the modifier slot, which ids 26 and 29 fill; 3120 and 4 go
                    // unchanged as the two int arguments that IconComposable.show takes after the
                    // composer.
                    IconComposable.show(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.iconTint, $composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 22: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1863461367, $changed, -1, "com.torbevio.cbplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-4.<anonymous> (ContentDetailsScreen.kt:1386)");
                    }
                    // Same back icon as id 21, under a different trace key.
                    IconComposable.show(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.iconTint, $composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 23: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1636302231, $changed, -1, "com.torbevio.cbplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-5.<anonymous> (ContentDetailsScreen.kt:1471)");
                    }
                    // Third copy of the back-icon body; changing one copy leaves the others as
                    // they are.
                    IconComposable.show(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.iconTint, $composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 24: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1176365110, $changed, -1, "com.torbevio.cbplayer.feature.details.ComposableSingletons$ContentDetailsScreenKt.lambda-9.<anonymous> (ContentDetailsScreen.kt:1724)");
                    }
                    // A nested trace span wraps the typography lookup, so when tracing is on two
                    // starts are matched by two ends in reverse order.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
                    }
                    // Typography comes from the composition through consume on LOCAL_TYPOGRAPHY,
                    // so the text follows whatever value an enclosing scope provides.
                    TypeScale typography = (TypeScale) $composer.consume(TypographyKeys.LOCAL_TYPOGRAPHY);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // The title uses a copy of typography.baseStyle given ThemeColors.onSurface;
                    // the zero, null and mask arguments are passed to TextStyles.copy and
                    // TextComposable.text as they stand.
                    TextComposable.text("Selecionar Temporada", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            TextStyles.copy(typography.baseStyle, 0L, 0L, ThemeColors.onSurface, null, 0L, 0L, null, 16777211),
                            $composer, 6, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 25: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1250059938, $changed, -1, "com.torbevio.cbplayer.feature.continuewatching.ComposableSingletons$ContinueWatchingScreenKt.lambda-1.<anonymous> (ContinueWatchingScreen.kt:255)");
                    }
                    // Same back icon as ids 21 to 23, reached from a different screen's trace key.
                    IconComposable.show(ArrayUtilsKt.backIcon(), "Voltar", null, Color2.iconTint, $composer, 3120, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 26: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(701970715, $changed, -1, "com.torbevio.cbplayer.feature.continuewatching.ComposableSingletons$ContinueWatchingScreenKt.lambda-2.<anonymous> (ContinueWatchingScreen.kt:418)");
                    }
                    // Unlike the back icons, the delete icon, described as "Remover", gets a
                    // modifier from layout.b.i called on ModifierRoot with 20, plus the ints 3504
                    // and 0.
                    IconComposable.show(ObjectsUtil.deleteIcon(), "Remover", androidx.compose.foundation.layout.b.i(ModifierRoot.INSTANCE, 20), Color2.iconTint, $composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 27: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Ids 27 and 28 have empty bodies like 12 and 13, only opening and closing
                        // their trace spans.
                        ComposerKt.traceEventStart(735760043, $changed, -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$DashboardScreenKt.lambda-1.<anonymous> (DashboardScreen.kt:161)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            case 28: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Same empty body as id 27 under its own trace key.
                        ComposerKt.traceEventStart(127357633, $changed, -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$DashboardScreenKt.lambda-2.<anonymous> (DashboardScreen.kt:188)");
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }

            // Case 29 shares the default label, so any unknown switchId, negatives included, draws
            // the settings icon instead of failing.
            case 29:
            default: {
                Composer $composer = (Composer) p1;
                int $changed = ((Number) p2).intValue();
                if (($changed & 11) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-871306037, $changed, -1, "com.torbevio.cbplayer.feature.dashboard.ComposableSingletons$DashboardScreenKt.lambda-3.<anonymous> (DashboardScreen.kt:384)");
                    }
                    // The settings icon, described as "Configurações", uses the same modifier call
                    // as id 26 but with 24.
                    IconComposable.show(Strings.settings(), "Configurações", androidx.compose.foundation.layout.b.i(ModifierRoot.INSTANCE, 24), Color2.iconTint, $composer, 3504, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
