/*
 * Renders settings-screen content through a single lambda class that can play several roles,
 * chosen by a variant number fixed at construction. Variants 0, 1 and 2 draw the playback,
 * kids-mode and parental-control sections. Any other value draws an image slot that reports layout
 * constraints before showing its content. Each settings section reads the current SettingsState
 * from a captured State and sends switch changes to a captured SettingsViewModel through small
 * callback objects. Row icons are built on first use, stored in static fields on other classes,
 * and reused on later recompositions.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.feature.settings.SettingsViewModel;

/**
 * Arity-3 composable lambda (scope, composer, changed flags) whose six generic captures mean
 * different things per variant, so every branch casts them to the types its section expects.
 */
public final class SettingsScreenLambda extends ArityLambda implements ComposableFunction3 {
   // Selects which of the merged composable lambdas this instance runs
   public final int variant;
   /**
    * The captures are untyped because their roles change with the variant. Variants 0–2 use first
    * as the State holding SettingsState and second as the SettingsViewModel. The image variant
    * uses first as a ConstraintsResolver and second as the content lambda. The remaining captures
    * are dialog and selection states or image parameters, as each invoke method casts them.
    */
   public final Object firstCapture;
   public final Object secondCapture;
   public final Object thirdCapture;
   public final Object fourthCapture;
   public final Object fifthCapture;
   public final Object sixthCapture;

   /**
    * Stores the captures as given and takes the variant last; a capture not used by the chosen
    * variant can be any value, since only the matching branch casts it.
    */
   public SettingsScreenLambda(Object firstCapture, Object secondCapture, Object thirdCapture, Object fourthCapture, Object fifthCapture, Object sixthCapture, int variant) {
      // Declares three parameters to ArityLambda, matching the scope, composer and changed
      // arguments that the generic invoke unpacks.
      super(3);
      this.variant = variant;
      this.firstCapture = firstCapture;
      this.secondCapture = secondCapture;
      this.thirdCapture = thirdCapture;
      this.fourthCapture = fourthCapture;
      this.fifthCapture = fifthCapture;
      this.sixthCapture = sixthCapture;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // Routes the untyped call to the typed method for this variant, unboxing the changed flags
      // from a Number; every branch returns Unit.INSTANCE, so callers get no result value.
      switch(this.variant) {
      case 0:
         this.invokePlaybackSection((UpdateScreenScope)scope, (Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      case 1:
         this.invokeKidsModeSection((UpdateScreenScope)scope, (Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      case 2:
         this.invokeParentalSection((UpdateScreenScope)scope, (Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      // Every variant number other than 0, 1 or 2 falls here, so an unexpected value is treated as
      // the image variant and its casts of scope and captures apply.
      default:
         this.invoke((ImageState)scope, (Composer)composer, ((Number)changed).intValue());
         return Unit.INSTANCE;
      }
   }

   /**
    * Image slot body: once it is not skipped, it records the scope's constraints on the size
    * resolver and then composes the captured content with a freshly built ImageSlotContent.
    */
   public final void invoke(ImageState scope, Composer composer, int changed) {
      // When the caller left scope's change bits empty, asks the composer whether scope differs
      // from last time and records 4 for changed or 2 for unchanged, so the skip test below has a
      // definite answer.
      if ((changed & 14) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      // Skips the whole body only when the masked flags show scope unchanged and the composer
      // allows skipping; any change re-runs both the constraint update and the content.
      if ((changed & 91) == 18 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         // Tracing calls are paired: traceEventStart here and traceEventEnd at the end of the same
         // branch, and both run only while a trace is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(748478484, changed, -1, "coil.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:274)");
         }

         // Pushes the current layout constraints to the size resolver before the content runs
         ConstraintsResolver sizeResolver = (ConstraintsResolver)this.firstCapture;
         // Constraints arrive packed in one long on the scope and are wrapped, not unpacked,
         // before being handed on.
         long constraints = scope.constraints;
         // Updates the resolver's constraint flow with a new ConstraintsValue (null expected
         // value), then the content receives scope, painter, string, alignment and scaling
         // together and is called with changed flags 0.
         sizeResolver.constraintsFlow.updateState(null, new ConstraintsValue(constraints));
         ((ComposableFunction3)this.secondCapture).invoke(new ImageSlotContent(scope, (ImagePainter)this.thirdCapture, (String)this.fourthCapture, (ContentAlignment)this.fifthCapture, (ContentScaling)this.sixthCapture), composer, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   /**
    * Playback section: switch rows for autoplay, default subtitles, live-TV preloading, background
    * play, mini-player and external player, plus clickable rows for the audio and subtitle
    * languages. Rows are separated by dividers, and every value is read fresh from uiState on each
    * run.
    */
   public final void invokePlaybackSection(UpdateScreenScope scope, Composer composer, int changed) {
      SettingsViewModel viewModel = (SettingsViewModel)this.secondCapture;
      State uiState = (State)this.firstCapture;
      // The section takes no parameters of its own to compare, so it skips when the flags say
      // nothing changed and the composer is skipping; reads of uiState inside still drive
      // recomposition when the state changes.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(958962563, changed, -1, "com.example.mediaapp.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1003)");
         }

         // Lazily built icon cache: the static field holds the skip-next vector after the first
         // run, and only a null field causes the path to be rebuilt and stored.
         ImageVector skipNextIcon = SeriesScreenKt.accentColor;
         if (skipNextIcon == null) {
            // Names the vector and gives it a 24 by 24 size; the path coordinates below are in
            // that same 24-unit space.
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.SkipNext", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            // Each icon path is built as closed subpaths, where moveTo starts a shape and close
            // ends it, then filled with a solid colour taken from Color2.iconTint.
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(6.0F, 18.0F);
            path.lineToRelative(8.5F, -6.0F);
            path.lineTo(6.0F, 6.0F);
            path.verticalLineToRelative(12.0F);
            path.close();
            path.moveTo(16.0F, 6.0F);
            path.verticalLineToRelative(12.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineTo(6.0F);
            path.horizontalLineToRelative(-2.0F);
            path.close();
            // Adds the finished node list as one filled path; build() then freezes the vector so
            // the same instance can be cached and shared.
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            skipNextIcon = builder.build();
            // Storing the vector makes later calls reuse it instead of rebuilding all path nodes
            // on every recomposition.
            SeriesScreenKt.accentColor = skipNextIcon;
         }

         // Autoplay switch: the checked value comes from autoPlayNext, and SettingsCallback with
         // index 4 forwards the toggle to the view model; the callback object is created anew on
         // every run.
         SettingsScreenKt.SettingsSwitchItem(skipNextIcon, "Reprodução Automática", "Próximo episódio automaticamente", ((SettingsState)uiState.getValue()).autoPlayNext, false, new SettingsCallback(viewModel, 4), composer, 432);
         // One accent colour serves every divider in this section, each drawn at 10% alpha.
         long accent = Color2.accent;
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Same lazy caching for the subtitles icon, which is stored in TimeUtils.subtitlesIcon.
         ImageVector subtitlesIcon = TimeUtils.subtitlesIcon;
         if (subtitlesIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Subtitles", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(20.0F, 4.0F);
            path.lineTo(4.0F, 4.0F);
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(12.0F);
            path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(16.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.lineTo(22.0F, 6.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            path.moveTo(4.0F, 12.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(2.0F);
            path.lineTo(4.0F, 14.0F);
            path.verticalLineToRelative(-2.0F);
            path.close();
            path.moveTo(14.0F, 18.0F);
            path.lineTo(4.0F, 18.0F);
            path.verticalLineToRelative(-2.0F);
            path.horizontalLineToRelative(10.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            path.moveTo(20.0F, 18.0F);
            path.horizontalLineToRelative(-4.0F);
            path.verticalLineToRelative(-2.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            path.moveTo(20.0F, 14.0F);
            path.lineTo(10.0F, 14.0F);
            path.verticalLineToRelative(-2.0F);
            path.horizontalLineToRelative(10.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            subtitlesIcon = builder.build();
            TimeUtils.subtitlesIcon = subtitlesIcon;
         }

         // Default-subtitles switch bound to subtitlesDefault; callback index 5 selects the
         // view-model action.
         SettingsScreenKt.SettingsSwitchItem(subtitlesIcon, "Legendas por padrão", "Ativar legenda automaticamente (se disponível)", ((SettingsState)uiState.getValue()).subtitlesDefault, false, new SettingsCallback(viewModel, 5), composer, 432);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Volume icon cache lives in DelayHelper.volumeUpIcon and is built only while that field
         // is null.
         ImageVector volumeUpIcon = DelayHelper.volumeUpIcon;
         if (volumeUpIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.VolumeUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(3.0F, 9.0F);
            path.verticalLineToRelative(6.0F);
            path.horizontalLineToRelative(4.0F);
            path.lineToRelative(5.0F, 5.0F);
            path.lineTo(12.0F, 4.0F);
            path.lineTo(7.0F, 9.0F);
            path.lineTo(3.0F, 9.0F);
            path.close();
            path.moveTo(16.5F, 12.0F);
            path.curveToRelative(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
            path.verticalLineToRelative(8.05F);
            path.curveToRelative(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
            path.close();
            path.moveTo(14.0F, 3.23F);
            path.verticalLineToRelative(2.06F);
            path.curveToRelative(2.89F, 0.86F, 5.0F, 3.54F, 5.0F, 6.71F);
            path.reflectiveCurveToRelative(-2.11F, 5.85F, -5.0F, 6.71F);
            path.verticalLineToRelative(2.06F);
            path.curveToRelative(4.01F, -0.91F, 7.0F, -4.49F, 7.0F, -8.77F);
            path.reflectiveCurveToRelative(-2.99F, -7.86F, -7.0F, -8.77F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            volumeUpIcon = builder.build();
            DelayHelper.volumeUpIcon = volumeUpIcon;
         }

         // Reads the stored audio language code; LanguageOption.Companion.find maps it to an
         // option whose label is shown.
         String audioLanguage = ((SettingsState)uiState.getValue()).audioLanguage;
         // Subtitle text is the option label plus a fixed suffix; for example, a label L becomes
         // "L (se disponível)".
         String audioLabel = LanguageOption.Companion.find(audioLanguage).label.concat(" (se disponível)");
         // The replaceable group gives the remembered click handler its own slot, so the audio and
         // subtitle handlers never share a remembered value.
         composer.startReplaceableGroup(1668296576);
         // The audio handler is rebuilt whenever uiState is reported changed, so the handler
         // always refers to the current state object.
         boolean audioStateChanged = composer.changed(uiState);
         MutableState audioDialogState = (MutableState)this.thirdCapture;
         MutableState audioSelectionState = (MutableState)this.fourthCapture;
         Object audioRemembered = composer.rememberedValue();
         // Creates the handler on first composition (empty slot) or after a uiState change;
         // otherwise it reuses the remembered instance.
         if (audioStateChanged || audioRemembered == Composer.Companion.getEmpty()) {
            // LanguageClickHandler kind 0 works with the audio dialog and selection states taken
            // from the third and fourth captures.
            audioRemembered = new LanguageClickHandler(uiState, audioDialogState, audioSelectionState, 0);
            composer.updateRememberedValue(audioRemembered);
         }

         ClickHandler audioClick = (ClickHandler)audioRemembered;
         // The group must be closed before the row is emitted so the row's own composition stays
         // outside the remembered slot's group.
         composer.endReplaceableGroup();
         // Audio language row: the label computed above is its subtitle, and clicks go to the
         // remembered handler.
         SettingsScreenKt.SettingsClickableItem(volumeUpIcon, "Idioma padrão do áudio", audioLabel, 0L, false, audioClick, composer, 48, 24);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // The closed-caption icon is cached in DashboardUtils.homeIcon and built only when that
         // field is null.
         ImageVector closedCaptionIcon = DashboardUtils.homeIcon;
         if (closedCaptionIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ClosedCaption", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(19.0F, 4.0F);
            path.lineTo(5.0F, 4.0F);
            path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(12.0F);
            path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.lineTo(21.0F, 6.0F);
            path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            path.moveTo(11.0F, 11.0F);
            path.lineTo(9.5F, 11.0F);
            path.verticalLineToRelative(-0.5F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(3.0F);
            path.horizontalLineToRelative(2.0F);
            path.lineTo(9.5F, 13.0F);
            path.lineTo(11.0F, 13.0F);
            path.verticalLineToRelative(1.0F);
            path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
            path.lineTo(7.0F, 15.0F);
            path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
            path.verticalLineToRelative(-4.0F);
            path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
            path.horizontalLineToRelative(3.0F);
            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
            path.verticalLineToRelative(1.0F);
            path.close();
            path.moveTo(18.0F, 11.0F);
            path.horizontalLineToRelative(-1.5F);
            path.verticalLineToRelative(-0.5F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(3.0F);
            path.horizontalLineToRelative(2.0F);
            path.lineTo(16.5F, 13.0F);
            path.lineTo(18.0F, 13.0F);
            path.verticalLineToRelative(1.0F);
            path.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
            path.horizontalLineToRelative(-3.0F);
            path.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
            path.verticalLineToRelative(-4.0F);
            path.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
            path.horizontalLineToRelative(3.0F);
            path.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
            path.verticalLineToRelative(1.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            closedCaptionIcon = builder.build();
            DashboardUtils.homeIcon = closedCaptionIcon;
         }

         // Subtitle language row mirrors the audio row, with its label built the same way from
         // subtitleLanguage.
         String subtitleLanguage = ((SettingsState)uiState.getValue()).subtitleLanguage;
         String subtitleLabel = LanguageOption.Companion.find(subtitleLanguage).label.concat(" (se disponível)");
         // A separate group key keeps this remembered handler apart from the audio handler above.
         composer.startReplaceableGroup(1668315901);
         boolean subtitleStateChanged = composer.changed(uiState);
         MutableState subtitleDialogState = (MutableState)this.fifthCapture;
         MutableState subtitleSelectionState = (MutableState)this.sixthCapture;
         Object subtitleRemembered = composer.rememberedValue();
         if (subtitleStateChanged || subtitleRemembered == Composer.Companion.getEmpty()) {
            // Kind 1 handler uses the fifth and sixth captures, which hold the subtitle dialog and
            // selection states.
            subtitleRemembered = new LanguageClickHandler(uiState, subtitleDialogState, subtitleSelectionState, 1);
            composer.updateRememberedValue(subtitleRemembered);
         }

         ClickHandler subtitleClick = (ClickHandler)subtitleRemembered;
         composer.endReplaceableGroup();
         SettingsScreenKt.SettingsClickableItem(closedCaptionIcon, "Idioma padrão da legenda", subtitleLabel, 0L, false, subtitleClick, composer, 48, 24);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Swap icon cache lives in DelayHelper.swapIcon.
         ImageVector swapIcon = DelayHelper.swapIcon;
         if (swapIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(6.99F, 11.0F);
            path.lineTo(3.0F, 15.0F);
            path.lineToRelative(3.99F, 4.0F);
            path.verticalLineToRelative(-3.0F);
            path.horizontalLineTo(14.0F);
            path.verticalLineToRelative(-2.0F);
            path.horizontalLineTo(6.99F);
            path.verticalLineToRelative(-3.0F);
            path.close();
            path.moveTo(21.0F, 9.0F);
            path.lineToRelative(-3.99F, -4.0F);
            path.verticalLineToRelative(3.0F);
            path.horizontalLineTo(10.0F);
            path.verticalLineToRelative(2.0F);
            path.horizontalLineToRelative(7.01F);
            path.verticalLineToRelative(3.0F);
            path.lineTo(21.0F, 9.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            swapIcon = builder.build();
            DelayHelper.swapIcon = swapIcon;
         }

         // Preload switch: both the checked state and the subtitle text follow preloadLiveTv, so
         // toggling also swaps the explanatory text; callback index 6.
         SettingsScreenKt.SettingsSwitchItem(swapIcon, "Pré-loading no TV ao Vivo", ((SettingsState)uiState.getValue()).preloadLiveTv ? "Troca suave de canais (requer hardware potente)" : "Desativado - Troca direta de canais", ((SettingsState)uiState.getValue()).preloadLiveTv, false, new SettingsCallback(viewModel, 6), composer, 48);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Play-circle icon cache is stored in SeriesScreenKt.labelColor.
         ImageVector playCircleIcon = SeriesScreenKt.labelColor;
         if (playCircleIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.PlayCircleOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(10.0F, 16.5F);
            path.lineToRelative(6.0F, -4.5F);
            path.lineToRelative(-6.0F, -4.5F);
            path.verticalLineToRelative(9.0F);
            path.close();
            path.moveTo(12.0F, 2.0F);
            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
            path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
            path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
            path.close();
            path.moveTo(12.0F, 20.0F);
            path.curveToRelative(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
            path.reflectiveCurveToRelative(3.59F, -8.0F, 8.0F, -8.0F);
            path.reflectiveCurveToRelative(8.0F, 3.59F, 8.0F, 8.0F);
            path.reflectiveCurveToRelative(-3.59F, 8.0F, -8.0F, 8.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            playCircleIcon = builder.build();
            SeriesScreenKt.labelColor = playCircleIcon;
         }

         // Background-play switch: the text follows backgroundPlay, true giving the "continues"
         // message and false the "pauses" message; callback index 7.
         SettingsScreenKt.SettingsSwitchItem(playCircleIcon, "Reproduzir em segundo plano", ((SettingsState)uiState.getValue()).backgroundPlay ? "Continua reproduzindo ao minimizar o app" : "Pausa automaticamente ao minimizar", ((SettingsState)uiState.getValue()).backgroundPlay, false, new SettingsCallback(viewModel, 7), composer, 48);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Mini-player switch uses a shared TV icon getter instead of a local cache; the text
         // follows miniPlayer, and callback index 8 handles the toggle.
         SettingsScreenKt.SettingsSwitchItem(MathUtils.getTvIcon(), "Mini-player", ((SettingsState)uiState.getValue()).miniPlayer ? "Exibe prévia do canal na grade de seleção" : "Abre direto em tela cheia ao selecionar canal", ((SettingsState)uiState.getValue()).miniPlayer, false, new SettingsCallback(viewModel, 8), composer, 48);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Open-in-new icon cache is stored in SeriesScreenKt.gridIcon.
         ImageVector openInNewIcon = SeriesScreenKt.gridIcon;
         if (openInNewIcon == null) {
            // Unlike the other icons here, this builder receives true in its boolean slot.
            ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.OpenInNew", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            PathBuilder path = new PathBuilder(1, (byte)0);
            path.moveTo(19.0F, 19.0F);
            path.horizontalLineTo(5.0F);
            path.verticalLineTo(5.0F);
            path.horizontalLineToRelative(7.0F);
            path.verticalLineTo(3.0F);
            path.horizontalLineTo(5.0F);
            path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(14.0F);
            path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.verticalLineToRelative(-7.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(7.0F);
            path.close();
            path.moveTo(14.0F, 3.0F);
            path.verticalLineToRelative(2.0F);
            path.horizontalLineToRelative(3.59F);
            path.lineToRelative(-9.83F, 9.83F);
            path.lineToRelative(1.41F, 1.41F);
            path.lineTo(19.0F, 6.41F);
            path.verticalLineTo(10.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineTo(3.0F);
            path.horizontalLineToRelative(-7.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            openInNewIcon = builder.build();
            SeriesScreenKt.gridIcon = openInNewIcon;
         }

         // External-player switch: the text follows externalPlayer; callback index 9, the last row
         // of the section, so no divider follows.
         SettingsScreenKt.SettingsSwitchItem(openInNewIcon, "Usar player externo", ((SettingsState)uiState.getValue()).externalPlayer ? "TV, Filmes e Séries abrem no VLC, MX Player, etc. (sem resume nem autoplay)" : "Usa o player nativo do MediaApp", ((SettingsState)uiState.getValue()).externalPlayer, false, new SettingsCallback(viewModel, 9), composer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   /**
    * Kids-mode section: switches for enabling kids mode and requiring an exit PIN, category rows
    * for each enabled content type, and a change-PIN row.
    */
   public final void invokeKidsModeSection(UpdateScreenScope scope, Composer composer, int changed) {
      // In this variant the third capture is the PIN dialog state, the fifth the category dialog
      // state, and the sixth is used by the change-PIN handler.
      MutableState pinDialogState = (MutableState)this.thirdCapture;
      MutableState categoryDialogState = (MutableState)this.fifthCapture;
      SettingsViewModel viewModel = (SettingsViewModel)this.secondCapture;
      State uiState = (State)this.firstCapture;
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1192895524, changed, -1, "com.example.mediaapp.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:617)");
         }

         // Kids-mode switch: the text follows kidsModeEnabled, short when on and a longer
         // explanation when off; callback index 11.
         SettingsScreenKt.SettingsSwitchItem(LayoutNodeViews.getKidsIcon(), "Ativar Modo Kids", ((SettingsState)uiState.getValue()).kidsModeEnabled ? "Modo ativo — navegação filtrada para crianças" : "Ao ativar, o app exibirá somente conteúdo permitido! (Pré-seleção automática de categorias infantis ativada! Para modificar, selecione as categorias no botão abaixo).", ((SettingsState)uiState.getValue()).kidsModeEnabled, false, new SettingsCallback(viewModel, 11), composer, 48);
         long accent = Color2.accent;
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // The exit-PIN toggle goes through SettingsToggleHandler kind 0 instead of a plain
         // callback, passing the PIN dialog state, the fourth capture, uiState and the view model.
         SettingsScreenKt.SettingsSwitchItem(ComposeUtilsKt.getLockIcon(), "Exigir PIN para sair", ((SettingsState)uiState.getValue()).kidsExitPin ? "PIN será solicitado ao tentar sair do Modo Kids" : "Saída do Modo Kids livre, sem PIN", ((SettingsState)uiState.getValue()).kidsExitPin, false, new SettingsToggleHandler(0, pinDialogState, (MutableState)this.fourthCapture, uiState, viewModel), composer, 48);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Each conditional row sits in its own replaceable group so showing or hiding it does not
         // shift the slots of the rows that follow.
         composer.startReplaceableGroup(1667721973);
         // Live-TV category row appears only while liveTvEnabled is true; a divider follows it
         // only when it is shown.
         if (((SettingsState)uiState.getValue()).liveTvEnabled) {
            // Subtitle reports the allowed count, for example 3 categories giving "3 categoria(s)
            // permitida(s)", or a "none configured" text when the list is empty;
            // SettingsActionLambda kind 3 uses the category dialog state.
            SettingsScreenKt.SettingsClickableItem(MathUtils.getTvIcon(), "Canais permitidos (TV ao Vivo)", ((SettingsState)uiState.getValue()).liveTvAllowedCategories.isEmpty() ? "Nenhuma categoria configurada" : ((SettingsState)uiState.getValue()).liveTvAllowedCategories.size() + " categoria(s) permitida(s)", 0L, false, new SettingsActionLambda(viewModel, categoryDialogState, 3), composer, 48, 24);
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         }

         composer.endReplaceableGroup();
         composer.startReplaceableGroup(1667750728);
         if (((SettingsState)uiState.getValue()).moviesEnabled) {
            // Same pattern for movies, driven by moviesEnabled and moviesAllowedCategories, with
            // action kind 4.
            SettingsScreenKt.SettingsClickableItem(SeriesScreenKt.getMovieIcon(), "Filmes permitidos", ((SettingsState)uiState.getValue()).moviesAllowedCategories.isEmpty() ? "Nenhuma categoria configurada" : ((SettingsState)uiState.getValue()).moviesAllowedCategories.size() + " categoria(s) permitida(s)", 0L, false, new SettingsActionLambda(viewModel, categoryDialogState, 4), composer, 48, 24);
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         }

         composer.endReplaceableGroup();
         composer.startReplaceableGroup(1667779096);
         if (((SettingsState)uiState.getValue()).seriesEnabled) {
            // The series row tests the negated isEmpty first, but it yields the same texts as the
            // rows above; action kind 5.
            SettingsScreenKt.SettingsClickableItem(DelayHelper.getSeriesIcon(), "Séries permitidas", !((SettingsState)uiState.getValue()).seriesAllowedCategories.isEmpty() ? ((SettingsState)uiState.getValue()).seriesAllowedCategories.size() + " categoria(s) permitida(s)" : "Nenhuma categoria configurada", 0L, false, new SettingsActionLambda(viewModel, categoryDialogState, 5), composer, 48, 24);
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         }

         composer.endReplaceableGroup();
         // The change-PIN handler is remembered with no dependency check, so it is created once
         // per slot and kept across recompositions.
         ImageVector passwordIcon = ComposeUtilsKt.getPasswordIcon();
         composer.startReplaceableGroup(1667814421);
         MutableState changePinState = (MutableState)this.sixthCapture;
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            // PlayerFocusAction kind 7 pairs the PIN dialog state with the sixth capture.
            remembered = new PlayerFocusAction(pinDialogState, changePinState, 7);
            composer.updateRememberedValue(remembered);
         }

         ClickHandler changePinClick = (ClickHandler)remembered;
         composer.endReplaceableGroup();
         // Final kids row, with no divider after it; the subtitle states that this PIN is separate
         // from the parental one.
         SettingsScreenKt.SettingsClickableItem(passwordIcon, "Alterar PIN do Modo Kids", "PIN independente do controle parental", 0L, false, changePinClick, composer, 197040, 24);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   /**
    * Parental-control section: an enable switch, adult-block and hide-blocked switches, a
    * change-PIN row, and blocked-category pickers for each enabled content type.
    */
   public final void invokeParentalSection(UpdateScreenScope scope, Composer composer, int changed) {
      // Here the sixth capture is the category dialog state and the fifth belongs to the
      // change-PIN handler, the reverse of the kids section.
      MutableState pinDialogState = (MutableState)this.thirdCapture;
      MutableState categoryDialogState = (MutableState)this.sixthCapture;
      SettingsViewModel viewModel = (SettingsViewModel)this.secondCapture;
      State uiState = (State)this.firstCapture;
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1417598082, changed, -1, "com.example.mediaapp.feature.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:904)");
         }

         // The enable switch goes through SettingsToggleHandler kind 1 with the same kind of
         // arguments as the kids exit-PIN toggle, and its checked value is parentalControlEnabled.
         SettingsScreenKt.SettingsSwitchItem(ComposeUtilsKt.getLockIcon(), "Ativar controle parental", "Exigir PIN para categorias bloqueadas", ((SettingsState)uiState.getValue()).parentalControlEnabled, false, new SettingsToggleHandler(1, pinDialogState, (MutableState)this.fourthCapture, uiState, viewModel), composer, 432);
         long accent = Color2.accent;
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Block icon cache lives in PackingUtils.blockIcon.
         ImageVector blockIcon = PackingUtils.blockIcon;
         if (blockIcon == null) {
            ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Block", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int defaultTint = ImageDefaults.defaultTint;
            SolidColor fill = new SolidColor(Color2.iconTint);
            // Here the path comes from VectorPaths.startAt, which supplies the builder already
            // positioned at the first point instead of calling moveTo.
            PathBuilder path = VectorPaths.startAt(12.0F, 2.0F);
            path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
            path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
            path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
            path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
            path.close();
            path.moveTo(4.0F, 12.0F);
            path.curveToRelative(0.0F, -4.42F, 3.58F, -8.0F, 8.0F, -8.0F);
            path.curveToRelative(1.85F, 0.0F, 3.55F, 0.63F, 4.9F, 1.69F);
            path.lineTo(5.69F, 16.9F);
            path.curveTo(4.63F, 15.55F, 4.0F, 13.85F, 4.0F, 12.0F);
            path.close();
            path.moveTo(12.0F, 20.0F);
            path.curveToRelative(-1.85F, 0.0F, -3.55F, -0.63F, -4.9F, -1.69F);
            path.lineTo(18.31F, 7.1F);
            path.curveTo(19.37F, 8.45F, 20.0F, 10.15F, 20.0F, 12.0F);
            path.curveToRelative(0.0F, 4.42F, -3.58F, 8.0F, -8.0F, 8.0F);
            path.close();
            ImageVectorBuilder.addFilledPath(builder, path.nodes, fill);
            blockIcon = builder.build();
            PackingUtils.blockIcon = blockIcon;
         }

         // Adult-block switch bound to blockAdult; callback index 12.
         SettingsScreenKt.SettingsSwitchItem(blockIcon, "Bloquear adulto automaticamente", "Bloqueia categorias adultas detectadas", ((SettingsState)uiState.getValue()).blockAdult, false, new SettingsCallback(viewModel, 12), composer, 432);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         // Hide-blocked switch bound to hideBlocked, with callback index 13; the text explains
         // both states in one sentence.
         SettingsScreenKt.SettingsSwitchItem(ResultUtils.getVisibilityIcon(), "Ocultar categorias bloqueadas", "Quando ativado, as categorias bloqueadas não aparecem. Quando desativado, aparecem com cadeado", ((SettingsState)uiState.getValue()).hideBlocked, false, new SettingsCallback(viewModel, 13), composer, 432);
         BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
         ImageVector passwordIcon = ComposeUtilsKt.getPasswordIcon();
         // Remembered once, like the kids change-PIN handler, but in its own group key so the two
         // sections never share it.
         composer.startReplaceableGroup(1668160787);
         MutableState changePinState = (MutableState)this.fifthCapture;
         Object remembered = composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            // PlayerFocusAction kind 8 pairs the PIN dialog state with the fifth capture.
            remembered = new PlayerFocusAction(pinDialogState, changePinState, 8);
            composer.updateRememberedValue(remembered);
         }

         ClickHandler changePinClick = (ClickHandler)remembered;
         composer.endReplaceableGroup();
         // The current PIN is never shown; the row always displays a fixed masked text.
         SettingsScreenKt.SettingsClickableItem(passwordIcon, "Alterar PIN", "PIN atual: ****", 0L, false, changePinClick, composer, 197040, 24);
         composer.startReplaceableGroup(1668167238);
         // The divider is placed before each conditional row in this section, so the last visible
         // row has no trailing divider.
         if (((SettingsState)uiState.getValue()).liveTvEnabled) {
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
            // The boolean argument, false in most rows, follows parentalControlEnabled here, so
            // these picker rows change with the enable switch; the subtitle shows the blocked
            // count, or "Nenhuma" when the list is empty; action kind 6.
            SettingsScreenKt.SettingsClickableItem(MathUtils.getTvIcon(), "Selecionar categorias bloqueadas (TV)", ((SettingsState)uiState.getValue()).blockedLiveCategories.isEmpty() ? "Nenhuma" : ((SettingsState)uiState.getValue()).blockedLiveCategories.size() + " selecionada(s)", 0L, ((SettingsState)uiState.getValue()).parentalControlEnabled, new SettingsActionLambda(viewModel, categoryDialogState, 6), composer, 48, 8);
         }

         composer.endReplaceableGroup();
         composer.startReplaceableGroup(1668192426);
         if (((SettingsState)uiState.getValue()).moviesEnabled) {
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
            // Movie picker: same rules over blockedMovieCategories with action kind 7.
            SettingsScreenKt.SettingsClickableItem(SeriesScreenKt.getMovieIcon(), "Selecionar categorias bloqueadas (Filmes)", ((SettingsState)uiState.getValue()).blockedMovieCategories.isEmpty() ? "Nenhuma" : ((SettingsState)uiState.getValue()).blockedMovieCategories.size() + " selecionada(s)", 0L, ((SettingsState)uiState.getValue()).parentalControlEnabled, new SettingsActionLambda(viewModel, categoryDialogState, 7), composer, 48, 8);
         }

         composer.endReplaceableGroup();
         // Series picker with action kind 8; it is emitted without a surrounding replaceable
         // group, unlike the two pickers above.
         if (((SettingsState)uiState.getValue()).seriesEnabled) {
            BorderModifiers.divider(null, 0.0F, Color2.withAlpha(accent, 0.1F), composer, 384);
            SettingsScreenKt.SettingsClickableItem(DelayHelper.getSeriesIcon(), "Selecionar categorias bloqueadas (Séries)", !((SettingsState)uiState.getValue()).blockedSeriesCategories.isEmpty() ? ((SettingsState)uiState.getValue()).blockedSeriesCategories.size() + " selecionada(s)" : "Nenhuma", 0L, ((SettingsState)uiState.getValue()).parentalControlEnabled, new SettingsActionLambda(viewModel, categoryDialogState, 8), composer, 48, 8);
         }

         // Closes the trace event opened at the top of this section when tracing is active.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
