/*
 * Bundles many no-argument UI actions into one class, each acting on a single MutableState chosen
 * by index. The value type the state must hold depends on the index: a List for 0, a Boolean for
 * the set and toggle cases, an int read through PlayerScreenKt for 9, a SettingsPage for 11 to 16,
 * and a nullable String for 21 to 26. Every case but 0 returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenStateAction extends Lambda implements Function0 {
    public final int index;
    public final MutableState state;

    public ScreenStateAction(int index, MutableState mutableState) {
        super(0);
        this.index = index;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.index) {
            case 0:
                // The only reading case: it hands back the current list unchanged.
                return (List) mutableState.getValue();
            case 1:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Flips the stored Boolean; a null or non-Boolean value makes the cast or unboxing
                // fail.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                // Clears the state to null, as cases 17 and 20 also do.
                mutableState.setValue((Object) null);
                return Unit.INSTANCE;
            case 9:
                // Reads the counter, adds 1 and writes it back; e.g. 4 becomes 5.
                PlayerScreenKt.setIntState((PlayerScreenKt.readIntState(mutableState) + 1), mutableState);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Cases 11 to 13 open a settings page, while 14 to 16 all return to MAIN.
                mutableState.setValue(SettingsPage.AUDIO);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(SettingsPage.SUBTITLE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(SettingsPage.SPEED);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(SettingsPage.MAIN);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(SettingsPage.MAIN);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(SettingsPage.MAIN);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue((Object) null);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue((Object) null);
                return Unit.INSTANCE;
            case 21:
                // Cases 21 to 26 toggle one section key: the key is stored unless it is already
                // there, in which case the state clears to null. E.g. state "conta" with case 22
                // becomes "conexao", while case 25 turns it to null, so at most one key is held.
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "player") ? null : "player");
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "conexao") ? null : "conexao");
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "sobre") ? null : "sobre");
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "catalogo") ? null : "catalogo");
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "conta") ? null : "conta");
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(Intrinsics.areEqual((String) mutableState.getValue(), "parental") ? null : "parental");
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Reached for 28 and any other unlisted index, including negatives, and sets
                // false.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
