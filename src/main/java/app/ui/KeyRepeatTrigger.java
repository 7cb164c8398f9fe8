/*
 * Decides whether a Compose key event is consumed. When enabled and the native event is a
 * D-pad-left ACTION_DOWN, it calls onTrigger and returns true, but only when repeatEvery is a
 * multiple of 5. Every other case returns false, so the event keeps propagating. Both caseId
 * branches run identical logic.
 */
package app.ui;

import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class KeyRepeatTrigger extends Lambda<Boolean>
    implements Function1<androidx.compose.ui.input.key.KeyEvent, Boolean> {


    /**
     * When false, invoke returns false at once without reading the key code, so this handler never
     * consumes anything.
     */
    public final boolean enabled;
    /**
     * Tested with % 5: values 0, 5 or 10 let the trigger fire and 7 does not. A negative multiple
     * such as -5 also yields 0 and fires.
     */
    public final int repeatEvery;
    public final Function0<Unit> onTrigger;

    /**
     * caseId picks the branch in invoke; 0 selects the first case and any other value falls to
     * default.
     */
    public KeyRepeatTrigger(boolean enabled, int repeatEvery, Function0<Unit> onTrigger, int caseId) {
        super(1);
        this.caseId = caseId;
        this.enabled = enabled;
        this.repeatEvery = repeatEvery;
        this.onTrigger = onTrigger;
    }

    @Override
    public final Boolean invoke(androidx.compose.ui.input.key.KeyEvent input) {
        Boolean result;
        switch (this.caseId){
            case 0:
            {
                KeyEvent event = input.getNativeKeyEvent();
                if (!enabled) {
                    result = false;
                } else {
                    boolean handled = false;
                    // Android reports held-key auto-repeats as further ACTION_DOWN events, so
                    // holding left can call onTrigger repeatedly; ACTION_UP is ignored.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Only items of the first column (index a multiple of 5) fire the trigger.
                            if (this.repeatEvery % 5 == 0) {
                                this.onTrigger.invoke();
                                handled = true;
                            }
                        }
                    }
                    // True tells Compose the event is consumed; false lets it go on to other key
                    // handlers.
                    result = handled;
                }
                return result;
            }

            default:
            {
                KeyEvent event = input.getNativeKeyEvent();
                if (!enabled) {
                    result = false;
                } else {
                    boolean handled = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Only items of the first column (index a multiple of 5) fire the trigger.
                            if (this.repeatEvery % 5 == 0) {
                                this.onTrigger.invoke();
                                handled = true;
                            }
                        }
                    }
                    result = handled;
                }
                return result;
            }


        }

    }


    // Selects which lambda body invoke() runs.
    public final int caseId;



}
