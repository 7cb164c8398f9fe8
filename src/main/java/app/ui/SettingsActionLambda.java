/*
 * A no-argument settings action whose variant decides what to do with a SettingsViewModel and one
 * captured MutableState, which holds the typed PIN in some variants and a section name in others.
 * Variants 0 and 1 handle PIN entry and messages, and 2 toggles the kids section. Variants 3 to 5
 * refresh the catalog and 6 and above load categories, each then storing "live", "vod" or
 * "series".
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.torbevio.cbplayer.feature.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsActionLambda extends Lambda<Object> implements Function0<Object> {
    public final int variant;
    public final SettingsViewModel $model;
    public final MutableState $pinInput$delegate;

    public SettingsActionLambda(SettingsViewModel settingsViewModel, MutableState mutableState, int i) {
        super(0);
        this.variant = i;
        this.$model = settingsViewModel;
        this.$pinInput$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Unit unitValue = Unit.INSTANCE;
        MutableState mutableState = this.$pinInput$delegate;
        SettingsViewModel settingsViewModel = this.$model;
        switch (i) {
            case 0:
                {
                    // The PIN is read before the field is cleared, so verifyPin gets the typed
                    // value and the field is emptied afterwards.
                    String value = (String) mutableState.getValue();
                    settingsViewModel.verifyPin(value);
                    mutableState.setValue("");
                    return unitValue;
                }
            case 1:
                settingsViewModel.clearMessage();
                mutableState.setValue("");
                return unitValue;
            case 2:
                {
                    // Toggles the kids section on and off.
                    String section;
                    // For example, "kids" becomes null with no refresh, while null or "live"
                    // becomes "kids" and triggers refreshCatalog.
                    if (Intrinsics.areEqual((String) mutableState.getValue(), "kids")) {
                        section = null;
                    } else {
                        section = "kids";
                    }
                    mutableState.setValue(section);
                    if (Intrinsics.areEqual(section, "kids")) {
                        settingsViewModel.refreshCatalog();
                    }
                    return unitValue;
                }
            case 3:
                // Variants 3 to 5 refresh before storing the section, unlike variant 2, which
                // stores first.
                settingsViewModel.refreshCatalog();
                mutableState.setValue("live");
                return unitValue;
            case 4:
                settingsViewModel.refreshCatalog();
                mutableState.setValue("vod");
                return unitValue;
            case 5:
                settingsViewModel.refreshCatalog();
                mutableState.setValue("series");
                return unitValue;
            case 6:
                settingsViewModel.loadCategories();
                mutableState.setValue("live");
                return unitValue;
            case 7:
                settingsViewModel.loadCategories();
                mutableState.setValue("vod");
                return unitValue;
            // Covers variant 8 and any other value.
            default:
                settingsViewModel.loadCategories();
                mutableState.setValue("series");
                return unitValue;
        }
    }
}
