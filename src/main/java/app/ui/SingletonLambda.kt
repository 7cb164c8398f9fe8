/*
 * Provides a fixed set of reusable three-argument composable content blocks, and the index each
 * companion instance was built with decides which block runs. invoke reads the composer from p2
 * and the changed-flags integer from p3. It then dispatches on index to emit one piece of UI: a
 * text label, a progress indicator centered in a box, a fixed-height spacer, an icon followed by a
 * label, or a column of update instructions. Every branch first checks whether it may skip its
 * whole body, then wraps its work in trace events that only fire while tracing is on, and returns
 * UnitValue.INSTANCE. The companion builds one shared instance per index, so callers reuse these
 * objects on every composition.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import com.cbplayer.matrix.R

/**
 * index is the only branch selector. arity is handed to ArityLambda unchanged, and every companion
 * instance passes 3. Because index is a JvmField, Java callers read it as a plain field.
 */
class SingletonLambda(arity: Int, @JvmField val index: Int) : ArityLambda(arity), ComposableFunction3 {

	/**
	 * Returns UnitValue.INSTANCE on every path, including skipped ones, so the result carries no
	 * data. p2 must be a Composer and p3 a Number; a null or mistyped argument makes the cast
	 * throw before anything is emitted.
	 */
	override fun invoke(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		// Indices 0 to 23 are handled inline and 24 to 28 are passed to private helpers. Every
		// other value falls into the else branch that draws the skip-update label, whether it is
		// 29 or an out-of-range value such as -1 or 30.
		return when (index) {
			// Branch 0 draws a single bold label in Palette.contentColor.
			0 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				// Masking p3 with 0x51 keeps three bits, and the body is skipped only when the
				// result is exactly 16 and the composer reports skipping. For p3 = 16 the mask
				// gives 16, so the branch jumps to its group end. For p3 = 17 the mask gives 17,
				// so the body runs. Nothing else may be emitted on the skip path.
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so
					// each start here is matched by an end only while tracing is on. The key and
					// label are fixed per branch and tell the branches apart in traces.
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1284959606, intValue, -1,
							"com.torbevio.cbplayer.feature.kids.ComposableSingletons\$KidsDashboardScreenKt.lambda-5.<anonymous> (KidsDashboardScreen.kt:499)")
					}
					// Alongside the string, this call supplies a color and a bold weight, and the
					// trailing integers are forwarded unchanged. They change with which optional
					// arguments are supplied: 196998 and 131034 here, against 6 and 131070 in
					// branches that pass only a literal string.
					Texts.text("Confirmar", null, Palette.contentColor, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 196998, 0, 131034)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				// Both the skip path and the render path reach this line, so the caller always
				// gets the same value back.
				UnitValue.INSTANCE
			}
			// Branch 1 draws a progress indicator centered in a box. Branches 2, 5 and 19 repeat
			// the same box steps and change only sizes, padding or indicator arguments.
			1 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(830995730, intValue, -1,
							"com.torbevio.cbplayer.feature.livetv.ComposableSingletons\$LiveTVScreenKt.lambda-4.<anonymous> (LiveTVScreen.kt:1232)")
					}
					// The empty modifier is the base for both the box modifier and, later, the
					// indicator's own modifier. As a result, settings applied to the box are not
					// carried into the indicator.
					val modifier = EmptyModifier.INSTANCE
					val boxModifier = androidx.compose.foundation.layout.b.b(modifier, 1.0f)
					val center = Alignments.center
					// This replaceable group, the one opened two lines below and the node started
					// after them must all be closed before the branch returns. NodeGroups.endBox
					// is the only later call that can close them, so nothing may return between
					// here and that call.
					composer.startReplaceableGroup(733328855)
					// Center alignment and false go into BoxPolicies.measurePolicy. The resulting
					// policy is written into the node through the updater further down.
					val boxPolicy = BoxPolicies.measurePolicy(center, false, composer, 6)
					composer.startReplaceableGroup(-1323940314)
					// The composite key hash and the composition-local map are read before the
					// node is created or reused, because both are stored on that node by the
					// updater below.
					val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
					val currentCompositionLocalMap = composer.currentCompositionLocalMap
					val nodeFactory = NodeOps.constructor
					// materializer turns the box modifier into a content lambda. That lambda runs
					// later through renderSkippableContent, after the node has been configured.
					val lambda = ComposeFunctions.materializer(boxModifier)
					// A null applier leaves the composition nowhere to put nodes. In that case
					// invalidApplier is called before any node is started.
					if (composer.applier == null) {
						ComposablesKt.invalidApplier()
					}
					// While inserting, a fresh node comes from NodeOps.constructor. On
					// recomposition, useNode keeps the node already at this position, so the
					// setters below update it rather than replacing it.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					// The updater writes into the current node. set_impl_2 applies a value through
					// its setter, first the measure policy and then the composition-local map.
					val updater = Updater.constructor_impl(composer)
					Updater.set_impl_2(updater, boxPolicy, NodeOps.setMeasurePolicy)
					Updater.set_impl_2(updater, currentCompositionLocalMap, NodeOps.setCompositionLocals)
					val setCompositeKeyHash = NodeOps.setCompositeKeyHash
					// The key hash is written only when inserting or when the stored value
					// differs. For example, a reused node whose remembered hash is 5 while the
					// current hash is 7 gets 7, and a node that already holds 7 is left untouched.
					if (updater.inserting || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
						LayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
					}
					// Runs the materialized modifier content with the composer wrapped in a
					// skippable updater. 0 and 2058660585 are forwarded as given.
					LayoutHelpers.renderSkippableContent(0, lambda, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
						composer, 2058660585)
					// The indicator's modifier is built from the empty base with 24f through b.i.
					// Branch 2 passes 20f here instead.
					val indicatorModifier = androidx.compose.foundation.layout.b.i(modifier, 24f)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-561618718, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
					}
					// Reads the color scheme from ColorSchemeLocals.local. A value provided under
					// that local that is not an AppColorScheme makes the cast throw. The nested
					// trace pair around this read is guarded the same way as the branch's own
					// trace pair.
					val colorScheme = composer.consume(ColorSchemeLocals.local) as AppColorScheme
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					// Draws the indicator in the scheme's primary color, with 0.0f as the third
					// argument. The final ints 6 and 28 are forwarded unchanged.
					ProgressViews.circular(indicatorModifier, colorScheme.primary, 0.0f, 0L, 0, composer, 6, 28)
					// endBox is the closing step for the box opened above. Its boolean result
					// alone decides whether the branch's trace event is ended here, so no
					// separately guarded traceEventEnd follows.
					if (NodeGroups.endBox(composer)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 2 matches branch 1 up to the indicator. The indicator then gets 20f for its
			// modifier, 2f as its third argument, and flags 390 and 24 instead of 6 and 28.
			2 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(902159367, intValue, -1,
							"com.torbevio.cbplayer.feature.livetv.ComposableSingletons\$LiveTVScreenKt.lambda-8.<anonymous> (LiveTVScreen.kt:1880)")
					}
					val modifier = EmptyModifier.INSTANCE
					val boxModifier = androidx.compose.foundation.layout.b.b(modifier, 1.0f)
					val center = Alignments.center
					composer.startReplaceableGroup(733328855)
					val boxPolicy = BoxPolicies.measurePolicy(center, false, composer, 6)
					composer.startReplaceableGroup(-1323940314)
					val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
					val currentCompositionLocalMap = composer.currentCompositionLocalMap
					val nodeFactory = NodeOps.constructor
					val lambda = ComposeFunctions.materializer(boxModifier)
					if (composer.applier == null) {
						ComposablesKt.invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val updater = Updater.constructor_impl(composer)
					Updater.set_impl_2(updater, boxPolicy, NodeOps.setMeasurePolicy)
					Updater.set_impl_2(updater, currentCompositionLocalMap, NodeOps.setCompositionLocals)
					val setCompositeKeyHash = NodeOps.setCompositeKeyHash
					if (updater.inserting || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
						LayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
					}
					LayoutHelpers.renderSkippableContent(0, lambda, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
						composer, 2058660585)
					val indicatorModifier = androidx.compose.foundation.layout.b.i(modifier, 20f)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-561618718, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
					}
					val colorScheme = composer.consume(ColorSchemeLocals.local) as AppColorScheme
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					ProgressViews.circular(indicatorModifier, colorScheme.primary, 2f, 0L, 0, composer, 390, 24)
					if (NodeGroups.endBox(composer)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 3 is a label that leaves every optional argument at its default. It passes 6
			// and 131070, the flags shared by all branches that supply only a literal string.
			3 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1445160748, intValue, -1,
							"com.torbevio.cbplayer.feature.movies.ComposableSingletons\$MoviesScreenKt.lambda-2.<anonymous> (MoviesScreen.kt:301)")
					}
					Texts.text("Tentar Novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 4 draws a heading with the typography's titleStyle, contentColor, bold
			// weight, TextAlignment(3) and a padded modifier. Branch 18 builds exactly the same
			// content under a different trace key.
			4 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1536869886, intValue, -1,
							"com.torbevio.cbplayer.feature.movies.ComposableSingletons\$MoviesScreenKt.lambda-6.<anonymous> (MoviesScreen.kt:719)")
					}
					// This nested trace pair wraps only the typography lookup. It opens while the
					// branch's own trace event is still open and closes before the text is drawn.
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-942794935, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
					}
					// A typography value that is not an AppTypography makes this cast throw.
					val typography = composer.consume(TypographyLocals.local) as AppTypography
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					val style = typography.titleStyle
					val color = Palette.contentColor
					val weight = FontWeights.bold
					// The modifier starts from b.b with 1.0f, then padding is added. With 7 as the
					// mask, the three 0.0f values take their defaults and only the fourth value,
					// 8f, is set explicitly. Because style, color, weight and alignment are all
					// supplied, the flags become 197046 and 64984.
					Texts.text("Categorias",
						PaddingKt.`padding_qDBjuR0$default`(androidx.compose.foundation.layout.b.b(EmptyModifier.INSTANCE, 1.0f),
							0.0f, 0.0f, 0.0f, 8f, 7, null), color, 0L, weight, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, style,
						composer, 197046, 0, 64984)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 5 is branch 1 with 16f padding on every side added through padding_3ABfNKs
			// after b.b. Branch 19 repeats it unchanged.
			5 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-569892973, intValue, -1,
							"com.torbevio.cbplayer.feature.movies.ComposableSingletons\$MoviesScreenKt.lambda-7.<anonymous> (MoviesScreen.kt:800)")
					}
					val modifier = EmptyModifier.INSTANCE
					val boxModifier = PaddingKt.padding_3ABfNKs(androidx.compose.foundation.layout.b.b(modifier, 1.0f), 16f)
					val center = Alignments.center
					composer.startReplaceableGroup(733328855)
					val boxPolicy = BoxPolicies.measurePolicy(center, false, composer, 6)
					composer.startReplaceableGroup(-1323940314)
					val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
					val currentCompositionLocalMap = composer.currentCompositionLocalMap
					val nodeFactory = NodeOps.constructor
					val lambda = ComposeFunctions.materializer(boxModifier)
					if (composer.applier == null) {
						ComposablesKt.invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val updater = Updater.constructor_impl(composer)
					Updater.set_impl_2(updater, boxPolicy, NodeOps.setMeasurePolicy)
					Updater.set_impl_2(updater, currentCompositionLocalMap, NodeOps.setCompositionLocals)
					val setCompositeKeyHash = NodeOps.setCompositeKeyHash
					if (updater.inserting || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
						LayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
					}
					LayoutHelpers.renderSkippableContent(0, lambda, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
						composer, 2058660585)
					val indicatorModifier = androidx.compose.foundation.layout.b.i(modifier, 24f)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-561618718, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
					}
					val colorScheme = composer.consume(ColorSchemeLocals.local) as AppColorScheme
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					ProgressViews.circular(indicatorModifier, colorScheme.primary, 0.0f, 0L, 0, composer, 6, 28)
					if (NodeGroups.endBox(composer)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 6 emits only a 100f-high spacer. spacerWithTrace's boolean result decides
			// whether the branch's trace event is ended, so there is no separately guarded end
			// call. Branch 20 does the same.
			6 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1920219384, intValue, -1,
							"com.torbevio.cbplayer.feature.movies.ComposableSingletons\$MoviesScreenKt.lambda-8.<anonymous> (MoviesScreen.kt:830)")
					}
					val height = 100f
					if (LayoutHelpers.spacerWithTrace(EmptyModifier.INSTANCE, height, composer, 6)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 7 emits three items in order: a 14f icon from UiResources.playIcon(), a 4f
			// spacer through b.m, and a 12 sp label. The branch opens no layout of its own, so the
			// caller's layout arranges these items.
			7 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1474702089, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$NextEpisodeCardKt.lambda-2.<anonymous> (NextEpisodeCard.kt:163)")
					}
					val playIcon = UiResources.playIcon()
					val modifier = EmptyModifier.INSTANCE
					IconViews.icon(playIcon, null, androidx.compose.foundation.layout.b.i(modifier, 14f), 0L, composer, 432, 8)
					ComposeFunctions.spacer(androidx.compose.foundation.layout.b.m(modifier, 4f), composer, 6)
					Texts.text("Reproduzir", null, 0L, TextUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 3078, 0, 131062)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 8 draws an 11 sp label in contentColor at 0.6f alpha through
			// Palette.withAlpha, so it appears dimmer than branches that pass contentColor
			// directly.
			8 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1391560630, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$NextEpisodeCardKt.lambda-3.<anonymous> (NextEpisodeCard.kt:182)")
					}
					val fontSize = TextUnits.sp(11)
					Texts.text("Cancelar", null, Palette.withAlpha(Palette.contentColor, 0.6f), fontSize, null, 0L, null, 0L, 0, false, 0, 0,
						null, null, composer, 3462, 0, 131058)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branches 9 to 15 differ only in their string, trace key and trace label; none of
			// them passes anything else to Texts.text.
			9 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1591887506, intValue, -1,
							"com.torbevio.cbplayer.feature.player.osd.ComposableSingletons\$OsdPinPromptKt.lambda-2.<anonymous> (OsdPinPrompt.kt:111)")
					}
					Texts.text("Cancelar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
						131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			10 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-294216206, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$PlayerScreenKt.lambda-1.<anonymous> (PlayerScreen.kt:853)")
					}
					Texts.text("Reiniciar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
						131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			11 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-836983323, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$PlayerScreenKt.lambda-2.<anonymous> (PlayerScreen.kt:890)")
					}
					Texts.text("Continuar assistindo", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			12 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(636612998, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$PlayerScreenKt.lambda-6.<anonymous> (PlayerScreen.kt:1236)")
					}
					Texts.text("Abrir com player externo", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			13 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(315139677, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$PlayerScreenKt.lambda-7.<anonymous> (PlayerScreen.kt:1253)")
					}
					Texts.text("Tentar Novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			14 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(783552820, intValue, -1,
							"com.torbevio.cbplayer.feature.player.ComposableSingletons\$PlayerSettingsDialogKt.lambda-1.<anonymous> (PlayerSettingsDialog.kt:271)")
					}
					Texts.text("Fechar", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
						131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			15 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(786417989, intValue, -1,
							"com.torbevio.cbplayer.feature.postloginloading.ComposableSingletons\$PostLoginLoadingScreenKt.lambda-1.<anonymous> (PostLoginLoadingScreen.kt:192)")
					}
					Texts.text("Tentar novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 16 draws a longer message at 14 sp in medium weight and contentColor.
			// Supplying color, size and weight turns the flags into 200070 and 131026.
			16 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(2112650629, intValue, -1,
							"com.torbevio.cbplayer.feature.postloginloading.ComposableSingletons\$PostLoginLoadingScreenKt.lambda-2.<anonymous> (PostLoginLoadingScreen.kt:224)")
					}
					val fontSize = TextUnits.sp(14)
					val weight = FontWeights.medium
					Texts.text("Está demorando mais que o esperado? Clique aqui e volte ao login!", null, Palette.contentColor, fontSize,
						weight, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 17 is another label that passes only a literal string.
			17 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(109221676, intValue, -1,
							"com.torbevio.cbplayer.feature.series.ComposableSingletons\$SeriesScreenKt.lambda-2.<anonymous> (SeriesScreen.kt:270)")
					}
					Texts.text("Tentar Novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
						composer, 6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			18 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1153569387, intValue, -1,
							"com.torbevio.cbplayer.feature.series.ComposableSingletons\$SeriesScreenKt.lambda-6.<anonymous> (SeriesScreen.kt:691)")
					}
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-942794935, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
					}
					val typography = composer.consume(TypographyLocals.local) as AppTypography
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					val style = typography.titleStyle
					val color = Palette.contentColor
					val weight = FontWeights.bold
					Texts.text("Categorias",
						PaddingKt.`padding_qDBjuR0$default`(androidx.compose.foundation.layout.b.b(EmptyModifier.INSTANCE, 1.0f),
							0.0f, 0.0f, 0.0f, 8f, 7, null), color, 0L, weight, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, style,
						composer, 197046, 0, 64984)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 19 repeats branch 5's padded box and 24f indicator under its own trace key.
			19 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1443440704, intValue, -1,
							"com.torbevio.cbplayer.feature.series.ComposableSingletons\$SeriesScreenKt.lambda-7.<anonymous> (SeriesScreen.kt:772)")
					}
					val modifier = EmptyModifier.INSTANCE
					val boxModifier = PaddingKt.padding_3ABfNKs(androidx.compose.foundation.layout.b.b(modifier, 1.0f), 16f)
					val center = Alignments.center
					composer.startReplaceableGroup(733328855)
					val boxPolicy = BoxPolicies.measurePolicy(center, false, composer, 6)
					composer.startReplaceableGroup(-1323940314)
					val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
					val currentCompositionLocalMap = composer.currentCompositionLocalMap
					val nodeFactory = NodeOps.constructor
					val lambda = ComposeFunctions.materializer(boxModifier)
					if (composer.applier == null) {
						ComposablesKt.invalidApplier()
					}
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(nodeFactory)
					} else {
						composer.useNode()
					}
					val updater = Updater.constructor_impl(composer)
					Updater.set_impl_2(updater, boxPolicy, NodeOps.setMeasurePolicy)
					Updater.set_impl_2(updater, currentCompositionLocalMap, NodeOps.setCompositionLocals)
					val setCompositeKeyHash = NodeOps.setCompositeKeyHash
					if (updater.inserting || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
						LayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
					}
					LayoutHelpers.renderSkippableContent(0, lambda, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
						composer, 2058660585)
					val indicatorModifier = androidx.compose.foundation.layout.b.i(modifier, 24f)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-561618718, 0, -1,
							"androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
					}
					val colorScheme = composer.consume(ColorSchemeLocals.local) as AppColorScheme
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
					ProgressViews.circular(indicatorModifier, colorScheme.primary, 0.0f, 0L, 0, composer, 6, 28)
					if (NodeGroups.endBox(composer)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 20 repeats branch 6's 100f spacer.
			20 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1142153701, intValue, -1,
							"com.torbevio.cbplayer.feature.series.ComposableSingletons\$SeriesScreenKt.lambda-8.<anonymous> (SeriesScreen.kt:802)")
					}
					val height = 100f
					if (LayoutHelpers.spacerWithTrace(EmptyModifier.INSTANCE, height, composer, 6)) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branch 21 is another label that passes only a literal string.
			21 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(1036047871, intValue, -1,
							"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$SettingsScreenKt.lambda-1.<anonymous> (SettingsScreen.kt:156)")
					}
					Texts.text("Agora não", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
						6, 0, 131070)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Branches 22 and 23 supply only contentColor besides the string, which gives flags
			// 390 and 131066.
			22 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-2028176145, intValue, -1,
							"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$SettingsScreenKt.lambda-5.<anonymous> (SettingsScreen.kt:1484)")
					}
					Texts.text("Voltar", null, Palette.contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390,
						0, 131066)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			23 -> {
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(258841709, intValue, -1,
							"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$SettingsScreenKt.lambda-6.<anonymous> (SettingsScreen.kt:1505)")
					}
					Texts.text("Salvar", null, Palette.contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 390,
						0, 131066)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
			// Indices 24 to 28 pass all three arguments to private helpers. Each helper does its
			// own casts, skip check and tracing, and returns UnitValue.INSTANCE.
			24 -> splashRetryContent(p1, p2, p3)
			25 -> splashStringRetryContent(p1, p2, p3)
			26 -> splashRetryFallbackContent(p1, p2, p3)
			27 -> updateInstructionsContent(p1, p2, p3)
			28 -> downloadButtonContent(p1, p2, p3)
			else -> {
				// Reached for index 29 and for any index with no case above. It draws a 16 sp bold
				// label and shares flags 199686 and 131030 with downloadButtonContent.
				val composer = p2 as Composer
				val intValue = (p3 as Number).toInt()
				if ((intValue and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(-1656304775, intValue, -1,
							"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$UpdateScreenKt.lambda-5.<anonymous> (UpdateScreen.kt:519)")
					}
					Texts.text("Pular atualização", null, 0L, TextUnits.sp(16), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0,
						null, null, composer, 199686, 0, 131030)
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd()
					}
				}
				UnitValue.INSTANCE
			}
		}
	}

	/**
	 * Index 25 takes its text from R.string.retry through UiResources.string, which is given the
	 * composer. Its first flag is 0, whereas the literal-string labels pass 6.
	 */
	private fun splashStringRetryContent(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		val composer = p2 as Composer
		val intValue = (p3 as Number).toInt()
		if ((intValue and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1408164417, intValue, -1,
					"com.torbevio.cbplayer.feature.splash.ComposableSingletons\$SplashScreenKt.lambda-2.<anonymous> (SplashScreen.kt:342)")
			}
			Texts.text(UiResources.string(composer, R.string.retry), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
				composer, 0, 0, 131070)
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return UnitValue.INSTANCE
	}

	/**
	 * Index 24 is a label that passes only a literal string, with the same flags as the matching
	 * branches in invoke.
	 */
	private fun splashRetryContent(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		val composer = p2 as Composer
		val intValue = (p3 as Number).toInt()
		if ((intValue and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-2021380145, intValue, -1,
					"com.torbevio.cbplayer.feature.splash.ComposableSingletons\$SplashScreenKt.lambda-1.<anonymous> (SplashScreen.kt:300)")
			}
			Texts.text("Tentar novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
				131070)
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return UnitValue.INSTANCE
	}

	/**
	 * Index 26 renders exactly what splashRetryContent renders, but under its own trace key.
	 */
	private fun splashRetryFallbackContent(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		val composer = p2 as Composer
		val intValue = (p3 as Number).toInt()
		if ((intValue and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1613136267, intValue, -1,
					"com.torbevio.cbplayer.feature.splash.ComposableSingletons\$SplashScreenKt.lambda-3.<anonymous> (SplashScreen.kt:430)")
			}
			Texts.text("Tentar novamente", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
				131070)
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return UnitValue.INSTANCE
	}

	/**
	 * Index 27 builds a column with 20f padding. The column holds a header row (icon, spacer,
	 * heading), a 12f spacer and three numbered steps. Unlike the box branches, it opens and
	 * closes its groups and nodes with explicit calls, so the closing calls at the end must mirror
	 * the openings in reverse.
	 */
	private fun updateInstructionsContent(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		val composer = p2 as Composer
		val intValue = (p3 as Number).toInt()
		// integer is the 0 passed as the flags argument both to renderContent and to the row's
		// content lambda.
		val integer = 0
		if ((intValue and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1429024675, intValue, -1,
					"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$UpdateScreenKt.lambda-3.<anonymous> (UpdateScreen.kt:363)")
			}
			// spacing is used twice: as the column's padding and as the header icon's size.
			val spacing = 20f
			val modifier = EmptyModifier.INSTANCE
			val paddedModifier = PaddingKt.padding_3ABfNKs(modifier, spacing)
			// Opens the column's outer group and, two lines below, its inner group. Both are
			// closed by the last two endReplaceableGroup calls, after endNode.
			composer.startReplaceableGroup(-483455358)
			// The column measures with top arrangement and start alignment and passes 0 as flags.
			// The row below uses start arrangement with vertical centering.
			val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
			composer.startReplaceableGroup(-1323940314)
			val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
			val currentCompositionLocalMap = composer.currentCompositionLocalMap
			val nodeFactory = NodeOps.constructor
			val lambda = ComposeFunctions.materializer(paddedModifier)
			if (composer.applier == null) {
				ComposablesKt.invalidApplier()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(nodeFactory)
			} else {
				composer.useNode()
			}
			val updater = Updater.constructor_impl(composer)
			val setMeasurePolicy = NodeOps.setMeasurePolicy
			Updater.set_impl_2(updater, columnPolicy, setMeasurePolicy)
			val setCompositionLocals = NodeOps.setCompositionLocals
			Updater.set_impl_2(updater, currentCompositionLocalMap, setCompositionLocals)
			val setCompositeKeyHash = NodeOps.setCompositeKeyHash
			if (updater.inserting || !Equality.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
				LayoutHelpers.updateCompositeKeyHash(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
			}
			// Applies the column's materialized modifier. 2058660585 is forwarded unchanged, and
			// the row, spacer and steps that follow become the column's children.
			LayoutHelpers.renderContent(composer, lambda, composer, integer, 2058660585)
			val centerVertically = Alignments.centerVertically
			// The header row opens its own group pair and node inside the column. RowGroups.endRow
			// ends the row's part before the column continues.
			composer.startReplaceableGroup(693286680)
			val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, centerVertically, composer, 48)
			composer.startReplaceableGroup(-1323940314)
			val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
			val rowCompositionLocalMap = composer.currentCompositionLocalMap
			// The row's modifier is the bare empty base, so the row gets no padding of its own and
			// sits inside the column's 20f padding.
			val rowContent = ComposeFunctions.materializer(modifier)
			if (composer.applier == null) {
				ComposablesKt.invalidApplier()
			}
			composer.startReusableNode()
			if (composer.inserting) {
				composer.createNode(nodeFactory)
			} else {
				composer.useNode()
			}
			// setupNode configures the row node with the same setters the column used and returns
			// an updater. That updater's key hash is then checked the same way as the column's.
			val rowUpdater = LayoutHelpers.setupNode(composer, rowPolicy, setMeasurePolicy, rowCompositionLocalMap, setCompositionLocals)
			if (rowUpdater.inserting || !Equality.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
				LayoutHelpers.updateCompositeKeyHash(rowKeyHash, rowUpdater, rowKeyHash, setCompositeKeyHash)
			}
			// Runs the row's modifier content with flags 0, then opens the group that holds the
			// row's children.
			rowContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, integer)
			composer.startReplaceableGroup(2058660585)
			val headerIcon = AppIcons.instructions()
			val iconColor = ThemeColors.accent()
			// The header icon is tinted with ThemeColors.accent() and sized with spacing, 20f,
			// through b.i.
			IconViews.icon(headerIcon, null, androidx.compose.foundation.layout.b.i(modifier, spacing), iconColor, composer, 432, 0)
			ComposeFunctions.spacer(androidx.compose.foundation.layout.b.m(modifier, 8f), composer, 6)
			val fontSize = TextUnits.sp(16)
			val weight = FontWeights.medium
			Texts.text("Instruções", null, Palette.contentColor, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
				200070, 0, 131026)
			// Ends the header row; every later call adds to the column again.
			RowGroups.endRow(composer)
			// A 12f gap, applied through b.d, separates the header from the steps.
			ComposeFunctions.spacer(androidx.compose.foundation.layout.b.d(modifier, 12f), composer, 6)
			// Each step receives its number as a string, its sentence, and flags 54. The order of
			// these three calls is the order in which the steps appear.
			ComposeFunctions.instructionStep("1", "Toque em 'Baixar e Instalar' para iniciar o download", composer, 54)
			ComposeFunctions.instructionStep("2", "Se solicitado, permita instalação de fontes desconhecidas", composer, 54)
			ComposeFunctions.instructionStep("3", "Após o download, siga as instruções do instalador do Android", composer, 54)
			// Starts the closing sequence. endNode then closes the column node, and the final two
			// calls close the column's outer and inner groups. Removing or reordering any of them
			// unbalances the composer's groups.
			composer.endReplaceableGroup()
			composer.endNode()
			composer.endReplaceableGroup()
			composer.endReplaceableGroup()
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return UnitValue.INSTANCE
	}

	/**
	 * Index 28 draws a 16 sp bold label styled like the else branch of invoke.
	 */
	private fun downloadButtonContent(
		p1: Any?,
		p2: Any?,
		p3: Any?,
	): Any? {
		val composer = p2 as Composer
		val intValue = (p3 as Number).toInt()
		if ((intValue and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(1756747870, intValue, -1,
					"com.torbevio.cbplayer.feature.settings.ComposableSingletons\$UpdateScreenKt.lambda-4.<anonymous> (UpdateScreen.kt:488)")
			}
			Texts.text("Baixar e Instalar", null, 0L, TextUnits.sp(16), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
				199686, 0, 131030)
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd()
			}
		}
		return UnitValue.INSTANCE
	}

	/**
	 * One shared instance exists for each index from 0 to 29, all with arity 3. Callers reuse
	 * these objects instead of creating new content lambdas on each composition, and the index
	 * alone decides which branch of invoke runs.
	 */
	companion object {
		@JvmField val kidsConfirmLabel = SingletonLambda(3, 0)
		@JvmField val liveTvLoadingIndicator = SingletonLambda(3, 1)
		@JvmField val liveTvSmallLoadingIndicator = SingletonLambda(3, 2)
		@JvmField val moviesRetryLabel = SingletonLambda(3, 3)
		@JvmField val moviesCategoriesTitle = SingletonLambda(3, 4)
		@JvmField val moviesLoadingIndicator = SingletonLambda(3, 5)
		@JvmField val moviesBottomSpacer = SingletonLambda(3, 6)
		@JvmField val nextEpisodePlayLabel = SingletonLambda(3, 7)
		@JvmField val nextEpisodeCancelLabel = SingletonLambda(3, 8)
		@JvmField val pinPromptCancelLabel = SingletonLambda(3, 9)
		@JvmField val playerRestartLabel = SingletonLambda(3, 10)
		@JvmField val playerContinueLabel = SingletonLambda(3, 11)
		@JvmField val playerExternalLabel = SingletonLambda(3, 12)
		@JvmField val playerRetryLabel = SingletonLambda(3, 13)
		@JvmField val playerSettingsCloseLabel = SingletonLambda(3, 14)
		@JvmField val postLoginRetryLabel = SingletonLambda(3, 15)
		@JvmField val postLoginBackToLoginLabel = SingletonLambda(3, 16)
		@JvmField val seriesRetryLabel = SingletonLambda(3, 17)
		@JvmField val seriesCategoriesTitle = SingletonLambda(3, 18)
		@JvmField val seriesLoadingIndicator = SingletonLambda(3, 19)
		@JvmField val seriesBottomSpacer = SingletonLambda(3, 20)
		@JvmField val settingsNotNowLabel = SingletonLambda(3, 21)
		@JvmField val settingsBackLabel = SingletonLambda(3, 22)
		@JvmField val settingsSaveLabel = SingletonLambda(3, 23)
		@JvmField val splashRetryLabel = SingletonLambda(3, 24)
		@JvmField val splashStringRetryLabel = SingletonLambda(3, 25)
		@JvmField val splashRetryFallbackLabel = SingletonLambda(3, 26)
		@JvmField val updateInstructions = SingletonLambda(3, 27)
		@JvmField val updateDownloadLabel = SingletonLambda(3, 28)
		/**
		 * Index 29 has no explicit case in invoke and is served by its else branch.
		 */
		@JvmField val updateSkipLabel = SingletonLambda(3, 29)
	}
}
