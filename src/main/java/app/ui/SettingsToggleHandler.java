/*
 * Callback for two settings switches. Switching the option on, or off while its flag is already
 * false, is passed to the view model. Switching it off while the flag is true opens the PIN dialog
 * instead.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsToggleHandler extends Lambda<Object> implements Function1<Object, Object> {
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
      // switchId 0 drives the kids exit PIN. Any other value drives parental control.
      switch (this.switchId) {
      case 0: {
         // value must be a Boolean. The cast unboxes it, so null or any other type throws.
         boolean enabled = (Boolean) value;
         // For example, switching off while getKidsExitPinRequired is true clears pinText and
         // shows the dialog, leaving the setting unchanged. Switching off while it is false just
         // calls setKidsExitPinRequired(false).
         if (!enabled && ((SettingsState) this.settingsState.getValue()).getKidsExitPinRequired()) {
            // The PIN text is emptied before the dialog opens, so earlier input is not shown
            // again.
            this.pinText.setValue("");
            this.showPinDialog.setValue(Boolean.TRUE);
         } else {
            this.viewModel.setKidsExitPinRequired(enabled);
         }
         return Unit.INSTANCE;
      }
      default: {
         boolean enabled = (Boolean) value;
         // The same gate as case 0, but it reads and writes the parental control flag.
         if (!enabled && ((SettingsState) this.settingsState.getValue()).getParentalControlEnabled()) {
            this.pinText.setValue("");
            this.showPinDialog.setValue(Boolean.TRUE);
         } else {
            this.viewModel.setParentalControlEnabled(enabled);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
