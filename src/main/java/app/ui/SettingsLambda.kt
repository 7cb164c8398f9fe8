/*
 * Renders one of six Jetpack Compose fragments, chosen by the integer `id` given at construction,
 * from one three-argument function object. The fragments are a notification dialog body, an
 * episode-load error panel with a retry button, the app and update part of a settings list, the
 * catalog statistics with a sync item, the account card with account actions, and a panel logo
 * image. The three captured fields carry each fragment's inputs, and their types differ per id, so
 * every branch casts them on each call. `invoke` takes the Compose composer in its second argument
 * and the changed flags in its third. Each branch either skips its whole group or emits layout
 * nodes in strictly nested start/end pairs, with optional tracing around the body. Vector icons
 * are built on first use and kept in static holders, so later compositions and other instances
 * reuse the same objects.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.torbevio.cbplayer.core.cache.XtreamCatalogMetaState
import com.torbevio.cbplayer.feature.settings.SettingsViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A composable function of three arguments whose behaviour is chosen by `id`. The meaning of
 * `first`, `second` and `third` depends on that id: for 0 they are the notification, the Android
 * context and the dismiss callback; for 1 the error message, the retry callback and a focus flag;
 * for 2 the settings view model, a link handler and the settings state; for 3 a sync controller,
 * the view model and the state; for 4 the state, the view model and an add-account handler; for
 * any other id the image loader, the context and the state. A wrong pairing of id and field types
 * fails with a ClassCastException when `invoke` runs.
 */
class SettingsLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : ArityLambda(3), ComposableFunction3 {

    /**
     * Emits the lower settings block for id 2, in order: app version, the update item, an optional
     * update message, an optional update error, the LITE mode switch, terms and privacy links when
     * their URLs are non-empty, and a support block when support text is present. Each row after
     * the first is separated by a divider of white at 10% alpha. Every value is read fresh from
     * the `State` on each composition, so a change to `SettingsState` that triggers recomposition
     * is reflected here without any extra wiring. Returns Unit so it can stand as the value of
     * `invoke`.
     */
    private fun renderSettingsBody(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val viewModel = this.first as SettingsViewModel
        val linkHandler = this.second as LinkHandler
        val settingsState = this.third as State<*>
        // When the masked changed bits equal 16 and the composer reports it may skip, nothing
        // changed for this lambda, and `skipToGroupEnd` reuses the previous output. Any other
        // combination runs the full body.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    41691525, changed, -1,
                    "com.example.media.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1247)"
                )
            }
            // The icon is built once per process and stored in a static field. Every later
            // composition, on any instance, reads the cached vector instead of rebuilding its
            // path.
            var smartphoneIcon = ScrollSupport.smartphoneIcon
            if (smartphoneIcon == null) {
                // Uses a 24 by 24 default size and a 24 by 24 viewport, so the path coordinates
                // below map one to one onto icon units.
                val iconBuilder = ImageVectorBuilder("Filled.Smartphone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValue.black)
                val path = IconPathBuilder(1, 0.toByte())
                path.moveTo(17.0f, 1.01f)
                path.lineTo(7.0f, 1.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(18.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(10.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(3.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
                path.close()
                path.moveTo(17.0f, 19.0f)
                path.horizontalLineTo(7.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(10.0f)
                path.verticalLineToRelative(14.0f)
                path.close()
                // Attaches the finished path nodes with a solid black fill. The colour shown on
                // screen comes from the tint applied by the item that draws the icon.
                ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                smartphoneIcon = iconBuilder.build()
                ScrollSupport.smartphoneIcon = smartphoneIcon
            }
            // The version text comes straight from the view model on every composition. No state
            // object is involved, so a changed version appears only when something else makes this
            // block recompose.
            SettingsItems.SettingsInfoItem(smartphoneIcon, "Versão do App", viewModel.getAppVersionName(), composer, 48)
            val white = ColorValue.white
            ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
            // The subtitle takes the first match: "Verificando..." while checking, otherwise
            // "Baixando..." while downloading, otherwise none. With both flags true the checking
            // text wins. The item is enabled only when neither flag is set, which keeps a second
            // check or download from starting during the first.
            SettingsItems.SettingsClickableItem(
                IconResource.updateIcon(), "Atualizar Aplicativo",
                if ((settingsState.value as SettingsState).checkingUpdate) "Verificando..."
                else if ((settingsState.value as SettingsState).downloadingUpdate) "Baixando..." else null,
                0L,
                !(settingsState.value as SettingsState).checkingUpdate && !(settingsState.value as SettingsState).downloadingUpdate,
                SettingsViewModelAction(viewModel, 8), composer, 48, 8
            )
            // This replaceable group wraps the conditional message so the slot table has the same
            // group whether or not the message is shown. The matching end must run on both paths,
            // which is why it sits outside the `if`.
            composer.startReplaceableGroup(1668679033)
            val updateMessage = (settingsState.value as SettingsState).updateMessage
            val root = ModifierRoot.instance
            if (updateMessage != null) {
                ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                // The text is read from state again after the null check, and it falls back to
                // empty text if that second read returns null.
                val message = (settingsState.value as SettingsState).updateMessage
                val shownMessage = message ?: ""
                val successColor = AppColors.success
                val fontSize = ChannelIconHolder.sp(12)
                // Padding of 16 horizontally and 12 vertically matches the error text and the
                // catalog error in the id 3 branch, so all status messages line up.
                TextViews.text(
                    shownMessage, PaddingKt.padding_VpY3zN4(root, 16f, 12f), successColor, fontSize, null, 0L, null, 0L,
                    0, false, 0, 0, null, null, composer, 3504, 0, 131056
                )
            }
            composer.endReplaceableGroup()
            // This is a separate group for the error line, so the message and the error can appear
            // and disappear independently without disturbing each other's slots.
            composer.startReplaceableGroup(1668694574)
            if ((settingsState.value as SettingsState).updateError != null) {
                ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                val error = (settingsState.value as SettingsState).updateError
                val shownError = error ?: ""
                val errorColor = AppColors.error
                val fontSize = ChannelIconHolder.sp(12)
                TextViews.text(
                    shownError, PaddingKt.padding_VpY3zN4(root, 16f, 12f), errorColor, fontSize, null, 0L, null, 0L,
                    0, false, 0, 0, null, null, composer, 3504, 0, 131056
                )
            }
            composer.endReplaceableGroup()
            ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
            // This is the same lazy build-and-cache step as the smartphone icon, held in a
            // different static holder.
            var phonelinkIcon = ChannelIconHolder.phonelinkSetupIcon
            if (phonelinkIcon == null) {
                val iconBuilder = ImageVectorBuilder("Filled.PhonelinkSetup", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValue.black)
                val path = LayoutNodes.startPath(10.82f, 12.49f)
                path.curveToRelative(0.02f, -0.16f, 0.04f, -0.32f, 0.04f, -0.49f)
                path.curveToRelative(0.0f, -0.17f, -0.02f, -0.33f, -0.04f, -0.49f)
                path.lineToRelative(1.08f, -0.82f)
                path.curveToRelative(0.1f, -0.07f, 0.12f, -0.21f, 0.06f, -0.32f)
                path.lineToRelative(-1.03f, -1.73f)
                path.curveToRelative(-0.06f, -0.11f, -0.2f, -0.15f, -0.31f, -0.11f)
                path.lineToRelative(-1.28f, 0.5f)
                path.curveToRelative(-0.27f, -0.2f, -0.56f, -0.36f, -0.87f, -0.49f)
                path.lineToRelative(-0.2f, -1.33f)
                path.curveToRelative(0.0f, -0.12f, -0.11f, -0.21f, -0.24f, -0.21f)
                path.horizontalLineTo(5.98f)
                path.curveToRelative(-0.13f, 0.0f, -0.24f, 0.09f, -0.26f, 0.21f)
                path.lineToRelative(-0.2f, 1.32f)
                path.curveToRelative(-0.31f, 0.12f, -0.6f, 0.3f, -0.87f, 0.49f)
                path.lineToRelative(-1.28f, -0.5f)
                path.curveToRelative(-0.12f, -0.05f, -0.25f, 0.0f, -0.31f, 0.11f)
                path.lineToRelative(-1.03f, 1.73f)
                path.curveToRelative(-0.06f, 0.12f, -0.03f, 0.25f, 0.07f, 0.33f)
                path.lineToRelative(1.08f, 0.82f)
                path.curveToRelative(-0.02f, 0.16f, -0.03f, 0.33f, -0.03f, 0.49f)
                path.curveToRelative(0.0f, 0.17f, 0.02f, 0.33f, 0.04f, 0.49f)
                path.lineToRelative(-1.09f, 0.83f)
                path.curveToRelative(-0.1f, 0.07f, -0.12f, 0.21f, -0.06f, 0.32f)
                path.lineToRelative(1.03f, 1.73f)
                path.curveToRelative(0.06f, 0.11f, 0.2f, 0.15f, 0.31f, 0.11f)
                path.lineToRelative(1.28f, -0.5f)
                path.curveToRelative(0.27f, 0.2f, 0.56f, 0.36f, 0.87f, 0.49f)
                path.lineToRelative(0.2f, 1.32f)
                path.curveToRelative(0.01f, 0.12f, 0.12f, 0.21f, 0.25f, 0.21f)
                path.horizontalLineToRelative(2.06f)
                path.curveToRelative(0.13f, 0.0f, 0.24f, -0.09f, 0.25f, -0.21f)
                path.lineToRelative(0.2f, -1.32f)
                path.curveToRelative(0.31f, -0.12f, 0.6f, -0.3f, 0.87f, -0.49f)
                path.lineToRelative(1.28f, 0.5f)
                path.curveToRelative(0.12f, 0.05f, 0.25f, 0.0f, 0.31f, -0.11f)
                path.lineToRelative(1.03f, -1.73f)
                path.curveToRelative(0.06f, -0.11f, 0.04f, -0.24f, -0.06f, -0.32f)
                path.lineToRelative(-1.1f, -0.83f)
                path.close()
                path.moveTo(7.0f, 13.75f)
                path.curveToRelative(-0.99f, 0.0f, -1.8f, -0.78f, -1.8f, -1.75f)
                path.reflectiveCurveToRelative(0.81f, -1.75f, 1.8f, -1.75f)
                path.reflectiveCurveToRelative(1.8f, 0.78f, 1.8f, 1.75f)
                path.reflectiveCurveTo(8.0f, 13.75f, 7.0f, 13.75f)
                path.close()
                path.moveTo(18.0f, 1.01f)
                path.lineTo(8.0f, 1.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(3.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(10.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineTo(8.0f)
                path.verticalLineToRelative(-1.0f)
                path.horizontalLineTo(6.0f)
                path.verticalLineToRelative(3.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(10.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(3.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -1.99f, -2.0f, -1.99f)
                path.close()
                ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                phonelinkIcon = iconBuilder.build()
                ChannelIconHolder.phonelinkSetupIcon = phonelinkIcon
            }
            // The switch state and the subtitle both come from `liteMode`. For example, `liteMode
            // = true` shows the checked switch with "Ativo - Layout simplificado (ignora painel)".
            // The toggle action wraps the view model with selector 10.
            SettingsItems.SettingsSwitchItem(
                phonelinkIcon, "Modo LITE",
                if ((settingsState.value as SettingsState).liteMode) "Ativo - Layout simplificado (ignora painel)"
                else "Desativado - Usa layout do painel",
                (settingsState.value as SettingsState).liteMode, false, SettingsToggleAction(viewModel, 10), composer, 48
            )
            // The terms link is shown only when `termsUrl` has at least one character. The
            // surrounding group keeps the slot layout stable when it is hidden.
            composer.startReplaceableGroup(1668731506)
            if ((settingsState.value as SettingsState).termsUrl.length > 0) {
                ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                val termsIcon = LinkIcons.termsIcon()
                composer.startReplaceableGroup(1668741192)
                // `or` is used instead of `||` so that both `changed` calls run on every
                // composition. Each call consumes a slot, and short-circuiting would shift the
                // slots of everything after it. The click action is rebuilt when either the
                // handler or the state object changes.
                val termsChanged = composer.changed(linkHandler) or composer.changed(settingsState)
                var openTerms = composer.rememberedValue()
                // On first composition `rememberedValue` returns the composer's empty sentinel, so
                // the action is created and stored. Later compositions reuse it unless one of the
                // keys changed.
                if (termsChanged || openTerms === Composer.Companion_2.empty) {
                    // The last argument, 0, separates this link action from the privacy action
                    // below, which uses 1 with the same handler and state.
                    openTerms = LinkOpenAction(linkHandler, settingsState, 0)
                    composer.updateRememberedValue(openTerms)
                }
                val onTermsClick = openTerms as NoArgFunction
                composer.endReplaceableGroup()
                SettingsItems.SettingsClickableItem(termsIcon, "Termos de Uso", null, 0L, false, onTermsClick, composer, 48, 28)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1668746463)
            // The privacy link uses the same pattern as the terms link: it is shown only for a
            // non-empty `privacyUrl`, inside its own replaceable group.
            if ((settingsState.value as SettingsState).privacyUrl.length > 0) {
                ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                var privacyIcon = IconResource.privacyTipIcon
                if (privacyIcon == null) {
                    val iconBuilder = ImageVectorBuilder("Filled.PrivacyTip", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValue.black)
                    val path = IconPathBuilder(1, 0.toByte())
                    path.moveTo(12.0f, 1.0f)
                    path.lineTo(3.0f, 5.0f)
                    path.verticalLineToRelative(6.0f)
                    path.curveToRelative(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                    path.curveToRelative(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                    path.verticalLineTo(5.0f)
                    path.lineTo(12.0f, 1.0f)
                    path.lineTo(12.0f, 1.0f)
                    path.close()
                    path.moveTo(11.0f, 7.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineTo(7.0f)
                    path.close()
                    path.moveTo(11.0f, 11.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineToRelative(6.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineTo(11.0f)
                    path.close()
                    ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                    privacyIcon = iconBuilder.build()
                    IconResource.privacyTipIcon = privacyIcon
                }
                composer.startReplaceableGroup(1668756521)
                // The inputs and the non-short-circuit `or` are the same as for the terms action,
                // so both `changed` calls always consume their slots.
                val privacyChanged = composer.changed(linkHandler) or composer.changed(settingsState)
                var openPrivacy = composer.rememberedValue()
                if (privacyChanged || openPrivacy === Composer.Companion_2.empty) {
                    openPrivacy = LinkOpenAction(linkHandler, settingsState, 1)
                    composer.updateRememberedValue(openPrivacy)
                }
                val onPrivacyClick = openPrivacy as NoArgFunction
                composer.endReplaceableGroup()
                SettingsItems.SettingsClickableItem(privacyIcon, "Política de Privacidade", null, 0L, false, onPrivacyClick, composer, 48, 28)
            }
            composer.endReplaceableGroup()
            // The support block appears only when `supportInfo` is non-empty. It builds a
            // full-width column padded by 16 that holds a header row and the support text.
            if ((settingsState.value as SettingsState).supportInfo.length > 0) {
                ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                val fullWidth = androidx.compose.foundation.layout.b.b(root, 1.0f)
                val padding = 16f
                val columnModifier = PaddingKt.padding_3ABfNKs(fullWidth, padding)
                // Opens the column: a measure policy with top arrangement and start alignment,
                // then the node group. Every start here is matched, in reverse order, at the close
                // of the column.
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                // The composite key hash, the current composition locals and the modifier
                // materializer are captured before the node is created, because the updater writes
                // them onto the node right after.
                val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val columnLocals = composer.currentCompositionLocalMap
                val nodeFactory = UiNodeSetters.nodeFactory
                val columnContent = LayoutSupport.materializerOf(columnModifier)
                // Compose needs an applier to emit layout nodes. Without one, `invalidApplier`
                // reports the error instead of letting node creation go on.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // While inserting, a new layout node is made from the shared factory. On
                // recomposition the existing node is reused, so its state and position in the tree
                // stay the same.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Writes the measure policy and composition locals onto the node through the
                // updater. The updater only applies a setter when the value differs from the one
                // already stored.
                val columnComposer = Updater.constructor_impl(composer)
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                Updater.set_impl_2(columnComposer, columnPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                Updater.set_impl_2(columnComposer, columnLocals, setLocalMap)
                val setKeyHash = UiNodeSetters.setKeyHash
                // The key hash is written only on insertion or when the stored hash differs, which
                // avoids needless node updates on ordinary recompositions.
                if (columnComposer.inserting || !ObjectChecks.sameValue(columnComposer.rememberedValue(), columnKeyHash)) {
                    LayoutNodes.applyKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
                }
                // Runs the modifier materializer for the node and opens the content group. The
                // calls that close the layout later end that group.
                LayoutNodes.runMaterializer(composer, columnContent, composer, 0, 2058660585)
                val centerVertically = Alignments.centerVertically
                composer.startReplaceableGroup(693286680)
                // The header row centres its children vertically and arranges them from the start.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = LayoutSupport.materializerOf(root)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // `initNode` bundles the measure-policy and locals writes that the column above
                // does by hand through `Updater`, and returns the updater used for the key hash
                // check.
                val rowComposer = LayoutNodes.initNode(composer, rowPolicy, setMeasurePolicy, rowLocals, setLocalMap)
                if (rowComposer.inserting || !ObjectChecks.sameValue(rowComposer.rememberedValue(), rowKeyHash)) {
                    LayoutNodes.applyKeyHash(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
                }
                LayoutNodes.runMaterializer(composer, rowContent, composer, 0, 2058660585)
                // The headset icon is built lazily and cached statically, like the other icons in
                // this class.
                var headsetIcon = LinkIcons.headsetMicIcon
                if (headsetIcon == null) {
                    val iconBuilder = ImageVectorBuilder("Filled.HeadsetMic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = SolidFill(ColorValue.black)
                    val path = LayoutNodes.startPath(12.0f, 1.0f)
                    path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                    path.verticalLineToRelative(7.0f)
                    path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    path.horizontalLineToRelative(3.0f)
                    path.verticalLineToRelative(-8.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                    path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.verticalLineToRelative(8.0f)
                    path.horizontalLineToRelative(4.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(-7.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(6.0f)
                    path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                    path.verticalLineTo(10.0f)
                    path.curveToRelative(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f)
                    path.close()
                    ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                    headsetIcon = iconBuilder.build()
                    LinkIcons.headsetMicIcon = headsetIcon
                }
                val accent = AppColors.accent()
                // The icon is 24 wide in accent colour and is followed by a 16 spacer. That puts
                // the "Suporte" label 40 from the row start, and the support text below is
                // indented by the same 40.
                IconViews.icon(headsetIcon, null, androidx.compose.foundation.layout.b.i(root, 24f), accent, composer, 432, 0)
                LayoutSupport.spacer(androidx.compose.foundation.layout.b.m(root, padding), composer, 6)
                TextViews.text(
                    "Suporte", null, white, ChannelIconHolder.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3462, 0, 131058
                )
                // Closes the row in reverse order of opening: the content group, the node, then
                // the two outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val supportInfo = (settingsState.value as SettingsState).supportInfo
                val gray = ColorValue.gray
                val fontSize = ChannelIconHolder.sp(12)
                // In the defaulted padding call, mask 12 leaves end and bottom at their defaults.
                // Only start (40) and top (4) are set, so the text lines up under the label that
                // sits after the 24 icon and the 16 spacer.
                TextViews.text(
                    supportInfo, PaddingKt.`padding_qDBjuR0$default`(root, 40f, 4f, 0.0f, 0.0f, 12, null), gray, fontSize,
                    null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056
                )
                // Closes the column opened for the support block. Its start calls must stay
                // balanced with this close.
                ComposeGroups.closeLayout(composer)
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Emits the account section for id 4: a row with a circular initial avatar, the user name and
     * the server name, followed by add account, switch account and logout items. Here `first` is
     * the state and `second` the view model, the reverse of the id 2 order, and `third` must be an
     * `AddAccountHandler`.
     */
    private fun renderAccountSection(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        val viewModel = this.second as SettingsViewModel
        val accountState = this.first as State<*>
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1876233601, changed, -1,
                    "com.example.media.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:816)"
                )
            }
            val root = ModifierRoot.instance
            val fullWidth = androidx.compose.foundation.layout.b.b(root, 1.0f)
            val padding = 16f
            // The row fills the width and is padded by 16 on all sides.
            val rowModifier = PaddingKt.padding_3ABfNKs(fullWidth, padding)
            val centerVertically = Alignments.centerVertically
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocals = composer.currentCompositionLocalMap
            val nodeFactory = UiNodeSetters.nodeFactory
            val rowContent = LayoutSupport.materializerOf(rowModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            Updater.set_impl_2(rowComposer, rowPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeSetters.setLocalMap
            Updater.set_impl_2(rowComposer, rowLocals, setLocalMap)
            val setKeyHash = UiNodeSetters.setKeyHash
            if (rowComposer.inserting || !ObjectChecks.sameValue(rowComposer.rememberedValue(), rowKeyHash)) {
                LayoutNodes.applyKeyHash(rowKeyHash, rowComposer, rowKeyHash, setKeyHash)
            }
            LayoutNodes.runMaterializer(composer, rowContent, composer, 0, 2058660585)
            // The avatar is 56 square, clipped to a circle, with an accent background drawn with a
            // rectangle shape inside the clip.
            val avatarModifier = androidx.compose.foundation.o.O(
                ModifierSupport.clip(androidx.compose.foundation.layout.b.i(root, 56f), Shapes.circle),
                AppColors.accent(), ClickableTextSupport.rectangle
            )
            val center = Alignments.center
            composer.startReplaceableGroup(733328855)
            // Centres the single initial letter inside the circle.
            val boxPolicy = BoxLayouts.boxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = LayoutSupport.materializerOf(avatarModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val boxComposer = LayoutNodes.initNode(composer, boxPolicy, setMeasurePolicy, boxLocals, setLocalMap)
            if (boxComposer.inserting || !ObjectChecks.sameValue(boxComposer.rememberedValue(), boxKeyHash)) {
                LayoutNodes.applyKeyHash(boxKeyHash, boxComposer, boxKeyHash, setKeyHash)
            }
            LayoutNodes.runMaterializer(composer, boxContent, composer, 0, 2058660585)
            // Derives the avatar letter from the user name. An empty name gives no character, and
            // the "U" fallback applies.
            val userName = (accountState.value as SettingsState).userName
            val length = userName.length
            var serverLabel: String? = null
            val firstChar: Char?
            if (length == 0) {
                firstChar = null
            } else {
                firstChar = userName[0]
            }
            // Upper-cases with `Locale.ROOT` so the letter does not follow device-locale casing
            // rules. For example, "maria" gives "M" and "" gives "U".
            val initial = if (firstChar != null) firstChar.toString().uppercase(Locale.ROOT) else "U"
            val white = ColorValue.white
            TextViews.text(
                initial, null, white, ChannelIconHolder.sp(22), FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 200064, 0, 131026
            )
            // Closes the avatar box: the content group, the node, then its two outer groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            LayoutSupport.spacer(androidx.compose.foundation.layout.b.m(root, padding), composer, 6)
            // A weight of 1 gives the text column all the row width left after the 56 avatar and
            // the 16 spacer.
            val detailsModifier = RowSupport.weight(root, 1.0f)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnLocals = composer.currentCompositionLocalMap
            val columnContent = LayoutSupport.materializerOf(detailsModifier)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val columnComposer = LayoutNodes.initNode(composer, columnPolicy, setMeasurePolicy, columnLocals, setLocalMap)
            if (columnComposer.inserting || !ObjectChecks.sameValue(columnComposer.rememberedValue(), columnKeyHash)) {
                LayoutNodes.applyKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
            }
            LayoutNodes.runMaterializer(composer, columnContent, composer, 0, 2058660585)
            val displayName = (accountState.value as SettingsState).userName
            // An empty user name shows the placeholder "Usuário" here, while the avatar above
            // shows "U".
            TextViews.text(
                if (displayName.length == 0) "Usuário" else displayName, null, white, ChannelIconHolder.sp(16),
                FontWeights.semiBold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026
            )
            // `serverLabel` stays null unless the server name has at least one character. The
            // elvis operator then gives "Servidor", so "" and a real name such as "Main" show
            // "Servidor" and "Main".
            val serverName = (accountState.value as SettingsState).serverName
            if (serverName.length > 0) {
                serverLabel = serverName
            }
            val serverText = serverLabel ?: "Servidor"
            TextViews.text(
                serverText, null, ColorValue.gray, ChannelIconHolder.sp(12), null, 0L, null, 0L, 0, false, 1, 0, null, null,
                composer, 3456, 3072, 122866
            )
            // The first four calls close the details column and the next four close the outer row.
            // The order must mirror the opening order exactly.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
            var personAddIcon = LayoutSupport.personAddIcon
            if (personAddIcon == null) {
                val iconBuilder = ImageVectorBuilder("Filled.PersonAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValue.black)
                val path = LayoutNodes.startPath(15.0f, 12.0f)
                path.curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                path.reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                path.reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
                path.reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                path.close()
                path.moveTo(6.0f, 10.0f)
                path.lineTo(6.0f, 7.0f)
                path.lineTo(4.0f, 7.0f)
                path.verticalLineToRelative(3.0f)
                path.lineTo(1.0f, 10.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(3.0f)
                path.verticalLineToRelative(3.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(-3.0f)
                path.horizontalLineToRelative(3.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(6.0f, 10.0f)
                path.close()
                path.moveTo(15.0f, 14.0f)
                path.curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(16.0f)
                path.verticalLineToRelative(-2.0f)
                path.curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                path.close()
                ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                personAddIcon = iconBuilder.build()
                LayoutSupport.personAddIcon = personAddIcon
            }
            // The action captures both the view model and the add-account handler taken from
            // `third`, with selector 18. The cast fails at composition if `third` has another
            // type.
            SettingsItems.SettingsClickableItem(
                personAddIcon, "Adicionar Nova Conta", "Fazer login com outra conta", 0L, false,
                CapturedAction(18, viewModel, this.third as AddAccountHandler), composer, 432, 24
            )
            ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
            var switchAccountIcon = MovieIconHolder.switchAccountIcon
            if (switchAccountIcon == null) {
                val iconBuilder = ImageVectorBuilder("Filled.SwitchAccount", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValue.black)
                val path = IconPathBuilder(1, 0.toByte())
                path.moveTo(4.0f, 6.0f)
                path.lineTo(2.0f, 6.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(-2.0f)
                path.lineTo(4.0f, 20.0f)
                path.lineTo(4.0f, 6.0f)
                path.close()
                path.moveTo(20.0f, 2.0f)
                path.lineTo(8.0f, 2.0f)
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(12.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(12.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.lineTo(22.0f, 4.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                path.moveTo(14.0f, 4.0f)
                path.curveToRelative(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                path.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
                path.reflectiveCurveToRelative(-3.0f, -1.34f, -3.0f, -3.0f)
                path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                path.close()
                path.moveTo(20.0f, 16.0f)
                path.lineTo(8.0f, 16.0f)
                path.verticalLineToRelative(-1.5f)
                path.curveToRelative(0.0f, -1.99f, 4.0f, -3.0f, 6.0f, -3.0f)
                path.reflectiveCurveToRelative(6.0f, 1.01f, 6.0f, 3.0f)
                path.lineTo(20.0f, 16.0f)
                path.close()
                ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                switchAccountIcon = iconBuilder.build()
                MovieIconHolder.switchAccountIcon = switchAccountIcon
            }
            // The subtitle counts saved accounts. For example, a list of 3 gives "3 conta(s)
            // salva(s)" and an empty list gives "Nenhuma conta salva". The click action gets both
            // the view model and the state object.
            SettingsItems.SettingsClickableItem(
                switchAccountIcon, "Trocar Conta",
                if (!(accountState.value as SettingsState).savedAccounts.isEmpty())
                    "${(accountState.value as SettingsState).savedAccounts.size} conta(s) salva(s)"
                else "Nenhuma conta salva",
                0L, false, SavedAccountsAction(viewModel, accountState, 1), composer, 48, 24
            )
            ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
            var exitIcon = LinkIcons.exitToAppIcon
            if (exitIcon == null) {
                val iconBuilder = ImageVectorBuilder("Filled.ExitToApp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidFill(ColorValue.black)
                val path = IconPathBuilder(1, 0.toByte())
                path.moveTo(10.09f, 15.59f)
                path.lineTo(11.5f, 17.0f)
                path.lineToRelative(5.0f, -5.0f)
                path.lineToRelative(-5.0f, -5.0f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineTo(12.67f, 11.0f)
                path.horizontalLineTo(3.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(9.67f)
                path.lineToRelative(-2.58f, 2.59f)
                path.close()
                path.moveTo(19.0f, 3.0f)
                path.horizontalLineTo(5.0f)
                path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                path.verticalLineToRelative(4.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(5.0f)
                path.horizontalLineToRelative(14.0f)
                path.verticalLineToRelative(14.0f)
                path.horizontalLineTo(5.0f)
                path.verticalLineToRelative(-4.0f)
                path.horizontalLineTo(3.0f)
                path.verticalLineToRelative(4.0f)
                path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(5.0f)
                path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                path.close()
                ImageVectorBuilder.addPath(iconBuilder, path.nodes, fill)
                exitIcon = iconBuilder.build()
                LinkIcons.exitToAppIcon = exitIcon
            }
            // The logout item passes the error colour where the other items pass 0L, which tints
            // it differently. Its action wraps the view model with selector 9.
            SettingsItems.SettingsClickableItem(
                exitIcon, "Sair da Conta", null, AppColors.error, false, SettingsViewModelAction(viewModel, 9),
                composer, 3120, 20
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }

    /**
     * Dispatches on `id`: 0 notification dialog body, 1 episode error panel, 2 settings body, 3
     * catalog section, 4 account section, and any other value the logo. `p1` is the layout scope,
     * `p2` the composer and `p3` the changed flags, and the branches cast `p2` and `p3` the same
     * way every time.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val root = ModifierRoot.instance
        when (this.id) {
            // The skip test is inverted here compared with the other branches. The body runs
            // unless the masked bits equal 16 and skipping is allowed, and the fall-through calls
            // `skipToGroupEnd`.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val topStart = Alignments.topStart
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1823457795, changed, -1,
                            "com.example.media.core.ui.components.CBNotificationDialog.<anonymous>.<anonymous> (CBNotificationDialog.kt:67)"
                        )
                    }
                    // These fields match the notification constructor: notification first, context
                    // second, dismiss callback third.
                    val notification = this.first as NotificationData
                    val context = this.second as Context
                    val onDismiss = this.third as ArityLambda
                    // The outer column holds the optional header image and the padded body,
                    // stacked from the top.
                    composer.startReplaceableGroup(-483455358)
                    val topArrangement = Arrangements.top
                    val startAlignment = Alignments.start
                    val outerPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val outerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val outerLocals = composer.currentCompositionLocalMap
                    val nodeFactory = UiNodeSetters.nodeFactory
                    val outerContent = LayoutSupport.materializerOf(root)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val outerComposer = Updater.constructor_impl(composer)
                    val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                    Updater.set_impl_2(outerComposer, outerPolicy, setMeasurePolicy)
                    val setLocalMap = UiNodeSetters.setLocalMap
                    Updater.set_impl_2(outerComposer, outerLocals, setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (outerComposer.inserting || !ObjectChecks.sameValue(outerComposer.rememberedValue(), outerKeyHash)) {
                        LayoutNodes.applyKeyHash(outerKeyHash, outerComposer, outerKeyHash, setKeyHash)
                    }
                    LayoutNodes.runMaterializer(composer, outerContent, composer, 0, 2058660585)
                    // The header group is always opened and closed. The image box inside it exists
                    // only when `getImageUrl` is non-null and not blank, so an empty or whitespace
                    // URL shows no header.
                    composer.startReplaceableGroup(1304118860)
                    val imageUrl = notification.getImageUrl()
                    if (imageUrl != null && !imageUrl.isBlank()) {
                        // The header is full width and 160 tall, clipped with rounded top corners
                        // of 16 so it fits the dialog's top edge.
                        val headerSize = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.layout.b.b(root, 1.0f), 160f)
                        val corner = 16f
                        val headerModifier = ModifierSupport.clip(headerSize, Shapes.roundedTop(corner, corner, 0.0f, 12))
                        composer.startReplaceableGroup(733328855)
                        val headerPolicy = BoxLayouts.boxMeasurePolicy(topStart, false, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val headerLocals = composer.currentCompositionLocalMap
                        val headerContent = LayoutSupport.materializerOf(headerModifier)
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val headerComposer = LayoutNodes.initNode(composer, headerPolicy, setMeasurePolicy, headerLocals, setLocalMap)
                        if (headerComposer.inserting
                            || !ObjectChecks.sameValue(headerComposer.rememberedValue(), headerKeyHash)) {
                            LayoutNodes.applyKeyHash(headerKeyHash, headerComposer, headerKeyHash, setKeyHash)
                        }
                        LayoutNodes.runMaterializer(composer, headerContent, composer, 0, 2058660585)
                        val headerImageUrl = notification.getImageUrl()
                        val fillMax: FillElement = androidx.compose.foundation.layout.b.l
                        // The image fills the header box and is cropped to keep its aspect ratio.
                        ChannelIconHolder.networkImage(headerImageUrl, null, fillMax, ImageScales.crop, 0.0f, composer, 1573296, 4024)
                        val transparent = ColorValue.transparent
                        val fadeStart = ColorValue(transparent)
                        val fadeEnd = ColorValue.withAlpha(AppColors.overlay, 0.85f)
                        // Fades the header image into the dialog background.
                        BoxLayouts.emptyBox(
                            androidx.compose.foundation.o.o(fillMax, LayoutSpec.verticalGradient(listOf(fadeStart, ColorValue(fadeEnd))), null, 6),
                            composer, 6
                        )
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    // The 20 body padding is also used for the spacer above the button row, so the
                    // gaps stay even.
                    val bodyPadding = 20f
                    val bodyModifier = PaddingKt.padding_3ABfNKs(root, bodyPadding)
                    composer.startReplaceableGroup(-483455358)
                    val bodyPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val bodyLocals = composer.currentCompositionLocalMap
                    val bodyContent = LayoutSupport.materializerOf(bodyModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val bodyComposer = LayoutNodes.initNode(composer, bodyPolicy, setMeasurePolicy, bodyLocals, setLocalMap)
                    if (bodyComposer.inserting || !ObjectChecks.sameValue(bodyComposer.rememberedValue(), bodyKeyHash)) {
                        LayoutNodes.applyKeyHash(bodyKeyHash, bodyComposer, bodyKeyHash, setKeyHash)
                    }
                    LayoutNodes.runMaterializer(composer, bodyContent, composer, 0, 2058660585)
                    composer.startReplaceableGroup(-1985635035)
                    // The "IMPORTANTE" badge appears only for notifications flagged important. It
                    // uses the highlight colour at 15% alpha on a shape rounded by 6, with padding
                    // of 8 and 3.
                    if (notification.isImportant()) {
                        val badgeBackground = androidx.compose.foundation.o.O(
                            root, ColorValue.withAlpha(AppColors.highlight(), 0.15f), Shapes.rounded(6f)
                        )
                        val badgePadding = 8f
                        val badgeModifier = PaddingKt.padding_VpY3zN4(badgeBackground, badgePadding, 3f)
                        composer.startReplaceableGroup(733328855)
                        val badgePolicy = BoxLayouts.boxMeasurePolicy(topStart, false, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        val badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val badgeLocals = composer.currentCompositionLocalMap
                        val badgeContent = LayoutSupport.materializerOf(badgeModifier)
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        val badgeComposer = LayoutNodes.initNode(composer, badgePolicy, setMeasurePolicy, badgeLocals, setLocalMap)
                        if (badgeComposer.inserting
                            || !ObjectChecks.sameValue(badgeComposer.rememberedValue(), badgeKeyHash)) {
                            LayoutNodes.applyKeyHash(badgeKeyHash, badgeComposer, badgeKeyHash, setKeyHash)
                        }
                        // The badge box invokes its materializer directly and opens the content
                        // group itself. This has the same effect as `runMaterializer`.
                        badgeContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                        composer.startReplaceableGroup(2058660585)
                        TextViews.text(
                            "IMPORTANTE", null, AppColors.highlight(), ChannelIconHolder.sp(10), FontWeights.bold,
                            ChannelIconHolder.spOf(0.8), null, 0L, 0, false, 0, 0, null, null, composer, 12782598, 0, 130898
                        )
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        // This spacer is 8, reusing the badge's horizontal padding value, and
                        // separates the badge from the title.
                        LayoutSupport.spacer(androidx.compose.foundation.layout.b.d(root, badgePadding), composer, 6)
                    }
                    composer.endReplaceableGroup()
                    val title = notification.getTitle()
                    val textColor = ColorValue.white
                    // The title is 17 in size with a line height of 22, white and semi-bold.
                    TextViews.text(
                        title, null, textColor, ChannelIconHolder.sp(17), FontWeights.semiBold, 0L, null,
                        ChannelIconHolder.sp(22), 0, false, 0, 0, null, null, composer, 200064, 6, 130002
                    )
                    LayoutSupport.spacer(androidx.compose.foundation.layout.b.d(root, 10f), composer, 6)
                    val message = notification.getMessage()
                    // Builds the message as annotated text. Plain stretches are appended as they
                    // are, and each URL match is appended inside a URL annotation and a link
                    // style.
                    val messageBuilder = AnnotatedTextBuilder()
                    // Every URL in the message gets an annotation carrying the link and an underlined colour span.
                    val urlPattern = Regex("https?://\\S+")
                    // `index` marks the end of the text already copied. Each match copies the gap
                    // before it and then moves `index` past the URL.
                    var index = 0
                    val text = messageBuilder.text
                    for (match in urlPattern.findAll(message)) {
                        if (match.range.first > index) {
                            text.append(message.substring(index, match.range.first))
                        }
                        val url = match.value
                        // Both ranges start at the current text length, which is where the URL
                        // will begin. They are pushed on the style stack, and the two `pop` calls
                        // after the URL match these two pushes.
                        val urlAnnotation = AnnotatedRange(text.length, 0, 4, url)
                        val styleStack = messageBuilder.styleStack
                        styleStack.add(urlAnnotation)
                        messageBuilder.annotations.add(urlAnnotation)
                        val linkStyle = SpanStyleSpec(
                            ColorFactory.fromArgb(4284524026L), 0L, null, null, null, null, null, 0L, null, null, null,
                            0L, TextDecorations.underline, null, 61438
                        )
                        val linkSpan = AnnotatedRange(text.length, 0, 12, linkStyle)
                        styleStack.add(linkSpan)
                        messageBuilder.spanStyles.add(linkSpan)
                        text.append(url)
                        messageBuilder.pop()
                        messageBuilder.pop()
                        // `range.last` is inclusive, so adding 1 gives the first index after the
                        // URL.
                        index = match.range.last + 1
                    }
                    // Copies any text after the last URL. With no matches, `index` stays 0 and the
                    // whole message is copied here.
                    if (index < message.length) {
                        text.append(message.substring(index))
                    }
                    val annotatedMessage = messageBuilder.toAnnotatedText()
                    // The message sits in a full-width box that scrolls vertically with a
                    // remembered scroll state, so long messages scroll inside the dialog.
                    val scrollModifier = ScrollSupport.verticalScroll(
                        androidx.compose.foundation.layout.b.f(androidx.compose.foundation.layout.b.b(root, 1.0f), 0.0f, 200f, 1),
                        ScrollSupport.rememberScrollState(composer)
                    )
                    composer.startReplaceableGroup(733328855)
                    val scrollPolicy = BoxLayouts.boxMeasurePolicy(topStart, false, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val scrollKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val scrollLocals = composer.currentCompositionLocalMap
                    val scrollContent = LayoutSupport.materializerOf(scrollModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val scrollComposer = LayoutNodes.initNode(composer, scrollPolicy, setMeasurePolicy, scrollLocals, setLocalMap)
                    if (scrollComposer.inserting || !ObjectChecks.sameValue(scrollComposer.rememberedValue(), scrollKeyHash)) {
                        LayoutNodes.applyKeyHash(scrollKeyHash, scrollComposer, scrollKeyHash, setKeyHash)
                    }
                    scrollContent.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // The body text is white at 85% alpha, 14 in size with a line height of 20.
                    // The click handler gets the annotated message and the context, so it can
                    // resolve the URL annotation under a tap.
                    ClickableTextSupport.clickableText(
                        annotatedMessage, null,
                        TextStyleSpec(ColorValue.withAlpha(textColor, 0.85f), ChannelIconHolder.sp(14), null, ChannelIconHolder.sp(20), 16646140),
                        false, 0, 0, null, LinkClickHandler(8, annotatedMessage, context), composer, 384
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    LayoutSupport.spacer(androidx.compose.foundation.layout.b.d(root, bodyPadding), composer, 6)
                    composer.startReplaceableGroup(-1985542045)
                    // The focus handle is remembered, so the same instance is kept across
                    // recompositions and attached to the dismiss button below.
                    val rememberedFocus = composer.rememberedValue()
                    val companion = Composer.Companion_2
                    val focusHandle = (if (rememberedFocus === companion.empty) ComposeGroups.rememberFocusHandle(composer)
                    else rememberedFocus) as FocusHandle
                    // The effect object is built once with the focus handle and stored. The
                    // `LaunchedEffect` keyed on Unit then runs it once when the dialog enters
                    // composition and not on later recompositions.
                    var focusEffect = LayoutNodes.nextRemembered(composer, -1985533369)
                    if (focusEffect === companion.empty) {
                        focusEffect = FocusRequestEffect(focusHandle, null, 0)
                        composer.updateRememberedValue(focusEffect)
                    }
                    val focusEffectBlock = focusEffect as TwoArgFunction
                    composer.endReplaceableGroup()
                    EffectsKt.LaunchedEffect(Unit, focusEffectBlock, composer, 70)
                    val buttonRowModifier = androidx.compose.foundation.layout.b.b(root, 1.0f)
                    val buttonArrangement = Arrangements.end
                    composer.startReplaceableGroup(693286680)
                    val buttonRowPolicy = RowPolicies.rowMeasurePolicy(buttonArrangement, Alignments.top, composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val buttonRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val buttonRowLocals = composer.currentCompositionLocalMap
                    val buttonRowContent = LayoutSupport.materializerOf(buttonRowModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val buttonRowComposer = LayoutNodes.initNode(composer, buttonRowPolicy, setMeasurePolicy, buttonRowLocals, setLocalMap)
                    if (buttonRowComposer.inserting
                        || !ObjectChecks.sameValue(buttonRowComposer.rememberedValue(), buttonRowKeyHash)) {
                        LayoutNodes.applyKeyHash(buttonRowKeyHash, buttonRowComposer, buttonRowKeyHash, setKeyHash)
                    }
                    LayoutNodes.runMaterializer(composer, buttonRowContent, composer, 0, 2058660585)
                    composer.startReplaceableGroup(-468007001)
                    // A remembered boolean, false at start, records whether the dismiss button is
                    // focused. It drives the width and colour of the button's border.
                    var rememberedDismissFocus = composer.rememberedValue()
                    if (rememberedDismissFocus === companion.empty) {
                        rememberedDismissFocus = SnapshotStateKt.`mutableStateOf$default`(java.lang.Boolean.FALSE, null, 2, null)
                        composer.updateRememberedValue(rememberedDismissFocus)
                    }
                    val dismissFocused = rememberedDismissFocus as MutableState<*>
                    composer.endReplaceableGroup()
                    val cornerRadius = 12f
                    val dismissShape = Shapes.rounded(cornerRadius)
                    val focusModifier = androidx.compose.ui.focus.o.O(root, focusHandle)
                    composer.startReplaceableGroup(-467995928)
                    var rememberedDismissTracker = composer.rememberedValue()
                    if (rememberedDismissTracker === companion.empty) {
                        // The tracker is remembered without keys and holds this flag state. That
                        // works only because the flag is itself remembered and never replaced.
                        rememberedDismissTracker = FocusStateTracker(3, dismissFocused)
                        composer.updateRememberedValue(rememberedDismissTracker)
                    }
                    val onDismissFocus = rememberedDismissTracker as OneArgFunction
                    composer.endReplaceableGroup()
                    // The border is 2 wide in the text colour while focused and 0 wide and
                    // transparent otherwise. This gives a visible focus ring when a focus device
                    // moves between buttons.
                    val dismissModifier = ModifierSupport.border(
                        androidx.compose.ui.focus.o.l(focusModifier, onDismissFocus),
                        if (dismissFocused.value as Boolean) 2f else 0f,
                        if (dismissFocused.value as Boolean) textColor else ColorValue.transparent,
                        Shapes.rounded(cornerRadius)
                    )
                    // `onDismiss` is stored as an `ArityLambda` but used as a `NoArgFunction`, so
                    // the object passed to the constructor must satisfy both types.
                    Buttons.button(
                        onDismiss as NoArgFunction, dismissModifier, false, dismissShape,
                        ButtonColorDefaults.colors(ColorValue.withAlpha(textColor, 0.12f), textColor, 0L, 0L, composer, 54, 12),
                        null, null, null, null, NotificationDialogContent.dismissButtonLabel, composer, 805306368, 484
                    )
                    // The action button is shown only when both the label and the link are
                    // non-null and not blank. Otherwise only the dismiss button appears in the
                    // end-aligned row.
                    composer.startReplaceableGroup(-467968579)
                    val actionLabel = notification.getActionLabel()
                    if (actionLabel != null && !actionLabel.isBlank()) {
                        val actionLink = notification.getActionLink()
                        if (actionLink != null && !actionLink.isBlank()) {
                            LayoutSupport.spacer(androidx.compose.foundation.layout.b.m(root, 8f), composer, 6)
                            composer.startReplaceableGroup(-467961881)
                            // The action button has its own remembered focus flag and tracker, so
                            // each button shows its ring independently.
                            var rememberedActionFocus = composer.rememberedValue()
                            if (rememberedActionFocus === companion.empty) {
                                rememberedActionFocus = SnapshotStateKt.`mutableStateOf$default`(java.lang.Boolean.FALSE, null, 2, null)
                                composer.updateRememberedValue(rememberedActionFocus)
                            }
                            val actionFocused = rememberedActionFocus as MutableState<*>
                            composer.endReplaceableGroup()
                            val actionShape = Shapes.rounded(cornerRadius)
                            composer.startReplaceableGroup(-467939993)
                            var rememberedActionTracker = composer.rememberedValue()
                            if (rememberedActionTracker === companion.empty) {
                                rememberedActionTracker = FocusStateTracker(4, actionFocused)
                                composer.updateRememberedValue(rememberedActionTracker)
                            }
                            val onActionFocus = rememberedActionTracker as OneArgFunction
                            composer.endReplaceableGroup()
                            val actionModifier = ModifierSupport.border(
                                androidx.compose.ui.focus.o.l(root, onActionFocus),
                                if (actionFocused.value as Boolean) 2f else 0f,
                                if (actionFocused.value as Boolean) textColor else ColorValue.transparent,
                                Shapes.rounded(cornerRadius)
                            )
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(
                                    -561618718, 0, -1,
                                    "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                                )
                            }
                            // Reads the Material colour scheme from the composition, and its
                            // primary colour fills the action button while the text colour is used
                            // for content.
                            val themeColors = composer.consume(ThemeLocals.colorScheme) as ThemeColors
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd()
                            }
                            val actionColors = ButtonColorDefaults.colors(themeColors.primary, textColor, 0L, 0L, composer, 48, 12)
                            // The click handler gets the notification, the dismiss callback and
                            // the context. The button content is a tracked composable lambda that
                            // renders from the notification.
                            Buttons.button(
                                NotificationActionClick(notification, onDismiss as NoArgFunction, context), actionModifier,
                                false, actionShape, actionColors, null, null, null, null,
                                ComposableLambdaKt.composableLambda(composer, 1972516894, true, NotificationButtonContent(notification, 1)),
                                composer, 805306368, 484
                            )
                        }
                    }
                    // Closes in strict reverse order: the action-label group, the button row, the
                    // body column, and then the outer column.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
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
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            // Draws a centred error panel: title, message and a retry button. The message, the
            // callback and a focus flag owned by the caller come from the three fields, so the
            // focus state outlives this lambda.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1093592718, changed, -1,
                            "com.example.media.feature.episodes.ErrorContent.<anonymous>.<anonymous> (EpisodeSelectionScreen.kt:294)"
                        )
                    }
                    val padding = 24f
                    val columnModifier = PaddingKt.padding_3ABfNKs(root, padding)
                    val centerHorizontally = Alignments.centerHorizontally
                    val msg = this.first as String
                    val retry = this.second as RetryCallback
                    val retryFocused = this.third as MutableState<*>
                    composer.startReplaceableGroup(-483455358)
                    // The column is padded by 24 and centres its children horizontally.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    composer.startReplaceableGroup(-1323940314)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val columnLocals = composer.currentCompositionLocalMap
                    val nodeFactory = UiNodeSetters.nodeFactory
                    val columnContent = LayoutSupport.materializerOf(columnModifier)
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnComposer = Updater.constructor_impl(composer)
                    Updater.set_impl_2(columnComposer, columnPolicy, UiNodeSetters.setMeasurePolicy)
                    Updater.set_impl_2(columnComposer, columnLocals, UiNodeSetters.setLocalMap)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    if (columnComposer.inserting || !ObjectChecks.sameValue(columnComposer.rememberedValue(), columnKeyHash)) {
                        LayoutNodes.applyKeyHash(columnKeyHash, columnComposer, columnKeyHash, setKeyHash)
                    }
                    LayoutNodes.runContent(
                        0, columnContent, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
                        composer, 2058660585
                    )
                    val white = ColorValue.white
                    // The title uses the theme title style with bold white text. The message uses
                    // the body style at 70% white.
                    val titleStyle = ThemeAccess.typography(composer, 0).titleStyle
                    TextViews.text(
                        "Erro ao carregar episódios", null, white, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 196998, 0, 65498
                    )
                    LayoutSupport.spacer(androidx.compose.foundation.layout.b.d(root, 16f), composer, 6)
                    TextViews.text(
                        msg, null, ColorValue.withAlpha(white, 0.7f), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeAccess.typography(composer, 0).bodyStyle, composer, 384, 0, 65530
                    )
                    // The spacer above the button reuses the 24 padding value.
                    LayoutSupport.spacer(androidx.compose.foundation.layout.b.d(root, padding), composer, 6)
                    composer.startReplaceableGroup(-14914376)
                    var rememberedSetter = composer.rememberedValue()
                    // The focus setter is created once with the caller's flag and kept across
                    // recompositions.
                    if (rememberedSetter === Composer.Companion_2.empty) {
                        rememberedSetter = FocusFlagSetter(8, retryFocused)
                        composer.updateRememberedValue(rememberedSetter)
                    }
                    val onRetryFocus = rememberedSetter as OneArgFunction
                    composer.endReplaceableGroup()
                    // Attaches the focus listener and then makes the modifier focusable, so the
                    // retry button can report focus changes to the flag.
                    val focusableModifier = androidx.compose.foundation.I.o(
                        androidx.compose.ui.focus.o.l(root, onRetryFocus), true, null
                    )
                    // While focused, the button gets a border 2 wide in the theme primary colour
                    // at 50% alpha. Otherwise the border is 0 wide and transparent.
                    val borderWidth = if (retryFocused.value as Boolean) 2f else 0f
                    composer.startReplaceableGroup(-14907530)
                    val borderColor = if (retryFocused.value as Boolean)
                        ColorValue.withAlpha(ThemeAccess.colors(composer).primary, 0.5f) else ColorValue.transparent
                    composer.endReplaceableGroup()
                    val retryModifier = ModifierSupport.border(focusableModifier, borderWidth, borderColor, Shapes.rounded())
                    // The button is filled with the theme primary colour, and its label comes from
                    // a shared static composable.
                    Buttons.button(
                        retry, retryModifier, false, null,
                        ButtonColorDefaults.colors(ThemeAccess.colors(composer).primary, 0L, 0L, 0L, composer, 0, 14),
                        null, null, null, null, EpisodeContent.retryButtonLabel, composer, 805306368, 492
                    )
                    // Closes the column, and the returned flag decides whether a trace section has
                    // to be ended.
                    if (RowSupport.endLayoutTraced(composer)) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            // Runs the settings body, whose fields are the view model, the link handler and the
            // state.
            2 -> return renderSettingsBody(p1, p2, p3)
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // For this id, `first` is the sync controller, `second` the view model and `third`
                // the state. The catalog section reads counts, the last refresh time, an error and
                // the refreshing flag from that state.
                val syncController = this.first as SyncController
                val catalogState = this.third as State<*>
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -1832924790, changed, -1,
                            "com.example.media.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:743)"
                        )
                    }
                    // Keyed on Unit, this effect runs once when the section enters composition and
                    // not again on recomposition.
                    EffectsKt.LaunchedEffect(Unit, SettingsEffect(this.second as SettingsViewModel, null, 0), composer, 70)
                    val catalogMeta: XtreamCatalogMetaState = (catalogState.value as SettingsState).catalogMeta
                    // Uses the newer of the two timestamps. For example, a full sync at 1000 ms
                    // and a refresh at 2500 ms give 2500, and both zero give the "-" text below.
                    val lastRefreshMs = Math.max(catalogMeta.lastFullSyncAtMs, catalogMeta.lastRefreshAtMs)
                    composer.startReplaceableGroup(1667870555)
                    var rememberedFormat = composer.rememberedValue()
                    val companion = Composer.Companion_2
                    if (rememberedFormat === companion.empty) {
                        // The formatter is created once with the device locale current at that
                        // moment and then reused. A later change of locale does not rebuild it.
                        rememberedFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                        composer.updateRememberedValue(rememberedFormat)
                    }
                    val fmt: DateFormat = rememberedFormat as SimpleDateFormat
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1667875575)
                    // Formatting is keyed on the timestamp, so the date string is rebuilt only
                    // when `lastRefreshMs` changes and is otherwise read from the slot.
                    val timeChanged = composer.changed(lastRefreshMs)
                    var rememberedLast = composer.rememberedValue()
                    if (timeChanged || rememberedLast === companion.empty) {
                        rememberedLast = if (lastRefreshMs > 0L) fmt.format(Date(lastRefreshMs)) else "-"
                        composer.updateRememberedValue(rememberedLast)
                    }
                    val last = rememberedLast as String
                    composer.endReplaceableGroup()
                    // Each count is shown with `toString`, with no grouping separators.
                    SettingsItems.SettingsInfoItem(
                        MovieIconHolder.movieIcon(), "Filmes", (catalogState.value as SettingsState).movieCount.toString(),
                        composer, 48
                    )
                    val white = ColorValue.white
                    ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                    SettingsItems.SettingsInfoItem(
                        SeriesIconHolder.seriesIcon(), "Séries", (catalogState.value as SettingsState).seriesCount.toString(),
                        composer, 48
                    )
                    ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                    SettingsItems.SettingsInfoItem(
                        ChannelIconHolder.channelIcon(), "Canais", (catalogState.value as SettingsState).channelCount.toString(),
                        composer, 48
                    )
                    ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                    SettingsItems.SettingsInfoItem(IconResource.updateIcon(), "Última atualização", last, composer, 48)
                    composer.startReplaceableGroup(1667916662)
                    // The catalog error line sits in its own group and is shown only when
                    // `catalogError` is non-null, with the same padding and size as the update
                    // error.
                    if ((catalogState.value as SettingsState).catalogError != null) {
                        ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                        val error = (catalogState.value as SettingsState).catalogError
                        val shownError = error ?: ""
                        val errorColor = AppColors.error
                        val fontSize = ChannelIconHolder.sp(12)
                        TextViews.text(
                            shownError, PaddingKt.padding_VpY3zN4(root, 16f, 12f), errorColor, fontSize, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 3504, 0, 131056
                        )
                    }
                    composer.endReplaceableGroup()
                    ModifierSupport.divider(null, 0.0f, ColorValue.withAlpha(white, 0.1f), composer, 384)
                    val refreshIcon = IconResource.refreshIcon()
                    // The subtitle and the enabled flag both follow `catalogRefreshing`, so while
                    // a refresh runs the item reads "Atualizando..." and cannot be pressed again.
                    val subtitle = if ((catalogState.value as SettingsState).catalogRefreshing) "Atualizando..."
                    else "Forçar atualização completa do catálogo"
                    val enabled = !(catalogState.value as SettingsState).catalogRefreshing
                    composer.startReplaceableGroup(1667945865)
                    // The sync action wraps the controller with selector 26 and is rebuilt only
                    // when the controller instance changes.
                    val controllerChanged = composer.changed(syncController)
                    var rememberedSync = composer.rememberedValue()
                    if (controllerChanged || rememberedSync === companion.empty) {
                        rememberedSync = DeferredAction(syncController, 26)
                        composer.updateRememberedValue(rememberedSync)
                    }
                    val onSyncNow = rememberedSync as NoArgFunction
                    composer.endReplaceableGroup()
                    SettingsItems.SettingsClickableItem(refreshIcon, "Atualizar conteúdo", subtitle, 0L, enabled, onSyncNow, composer, 48, 8)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
            // Runs the account section, where `first` is the state, `second` the view model and
            // `third` the add-account handler.
            4 -> return renderAccountSection(p1, p2, p3)
            else -> {
                // Every id other than 0 to 4 lands here. The logo constructor uses 5, with the
                // image loader first, the context second and the state third.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val logoState = this.third as State<*>
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1962754130, changed, -1,
                            "com.example.media.feature.settings.UpdateScreen.<anonymous>.<anonymous>.<anonymous> (UpdateScreen.kt:131)"
                        )
                    }
                    val logoUrl = (logoState.value as SettingsState).logoUrl
                    // Emits nothing when the logo URL is null or empty. A string made only of
                    // spaces still passes this check.
                    if (logoUrl != null && logoUrl.length != 0) {
                        // The request is built with the Android context from `second`, and its
                        // data is the logo URL read again from state.
                        val requestBuilder = ImageRequestBuilder(this.second as Context)
                        requestBuilder.data = (logoState.value as SettingsState).logoUrl
                        val request = requestBuilder.build()
                        // In the defaulted padding call, mask 11 leaves start, top and bottom at
                        // their defaults, so only an end padding of 16 is applied, on top of a 40
                        // size modifier.
                        val logoModifier = PaddingKt.`padding_qDBjuR0$default`(
                            androidx.compose.foundation.layout.b.d(root, 40f), 0.0f, 0.0f, 16f, 0.0f, 11, null
                        )
                        // Loads the image through the loader in `first`, with "Logo" as its
                        // content description.
                        ModifierSupport.asyncImage(
                            request, "Logo", this.first as PanelImageLoader, logoModifier, null, 0.0f, composer, 3640, 0, 8176
                        )
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Creates the notification dialog variant with id 0. The dismiss callback is cast to
     * `ArityLambda` here, so a callback that is not also an `ArityLambda` fails at construction.
     */
    constructor(notification: NotificationData, onDismiss: NoArgFunction, context: Context) :
        this(notification, 0, context, onDismiss as ArityLambda)

    /**
     * Creates the logo variant with id 5, placing the image loader first, the context second and
     * the state third, as the fallback branch of `invoke` expects.
     */
    constructor(context: Context, imageLoader: PanelImageLoader, state: State<*>) : this(imageLoader, 5, context, state)
}
