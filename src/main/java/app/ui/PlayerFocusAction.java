/*
 * No-argument action that updates two captured Compose states, chosen by id. Id 0 increments the
 * integer held in the first state and then tries to focus the PlayerView held in the second. Ids 1
 * to 6 store FALSE in the first state and an empty string in the second. Id 7 and any other id
 * store an empty string in the first and TRUE in the second. Every branch returns Unit.
 */
package app.ui;

import android.view.View;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerFocusAction extends Lambda<Object> implements Function0<Object> {

    public final int id;
    public final MutableState visibleState;
    public final MutableState textState;

    public PlayerFocusAction(MutableState visibleState, MutableState textState, int id) {
        super(0);
        this.id = id;
        this.visibleState = visibleState;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                MutableState state = this.visibleState;
                // The first state must hold a Number here; for example 3 becomes 4. The write
                // happens before the focus attempt, so it stands even when that attempt fails.
                int v = ((Number) state.getValue()).intValue();
                state.setValue(v + 1);
                State textState = this.textState;
                // Anything thrown by the PlayerView cast or by requestFocus is swallowed, and the
                // action still returns Unit.
                try {
                    View view = (PlayerView) textState.getValue();
                    // When the second state holds null, no focus is requested.
                    if (view != null) {
                        view.requestFocus();
                    }
                } catch (Throwable th) {}
                return Unit.INSTANCE;
            }
            case 1: {
                // In ids 1 to 6 the first state takes a Boolean and the second a String, so the
                // value types these states hold depend on which id writes them.
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 2: {
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 3: {
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 4: {
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 5: {
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 6: {
                this.visibleState.setValue(Boolean.FALSE);
                this.textState.setValue("");
                return Unit.INSTANCE;
            }
            case 7: {
                this.visibleState.setValue("");
                this.textState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                this.visibleState.setValue("");
                this.textState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
