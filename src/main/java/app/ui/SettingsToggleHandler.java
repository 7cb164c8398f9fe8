package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.feature.settings.SettingsViewModel;

public final class SettingsToggleHandler extends ArityLambda implements SingleArgFunction {
   public final int switchId;
   public final SettingsViewModel viewModel;
   public final State settingsState;
   public final MutableState pinText;
   public final MutableState showPinDialog;

   public SettingsToggleHandler(int switchId, MutableState pinText, MutableState showPinDialog, State settingsState, SettingsViewModel viewModel) {
      super(1);
      this.switchId = switchId;
      this.viewModel = viewModel;
      this.settingsState = settingsState;
      this.pinText = pinText;
      this.showPinDialog = showPinDialog;
   }

   // Switching a PIN-protected option off opens the PIN dialog instead of applying the change.
   @Override
   public final Object invoke(Object value) {
      // switchId 0 drives subtitles. Any other value drives safe search.
      switch (this.switchId) {
      case 0: {
         boolean enabled = (Boolean) value;
         if (!enabled && ((SettingsState) this.settingsState.getValue()).subtitlesPinVerifyRequired) {
            // The PIN text is cleared so that no earlier entry is left in the dialog. The setting
            // itself is left unchanged at this point.
            this.pinText.setValue("");
            this.showPinDialog.setValue(Boolean.TRUE);
         } else {
            // Switching on, or switching off when no PIN is required, is applied at once.
            this.viewModel.setSubtitlesEnabled(enabled);
         }
         return UnitValue.INSTANCE;
      }
      default: {
         boolean enabled = (Boolean) value;
         if (!enabled && ((SettingsState) this.settingsState.getValue()).safeSearchPinVerifyRequired) {
            this.pinText.setValue("");
            this.showPinDialog.setValue(Boolean.TRUE);
         } else {
            this.viewModel.setSafeSearch(enabled);
         }
         return UnitValue.INSTANCE;
      }
      }
   }
}
