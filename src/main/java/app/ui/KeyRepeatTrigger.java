package app.ui;

import android.view.KeyEvent;

/**
 * Key handler returning true only when the trigger ran, which marks the event as consumed.
 */
public final class KeyRepeatTrigger extends ArityLambda
    implements Function1 {


    public final boolean enabled;
    public final int repeatEvery;
    public final ArityLambda onTrigger;

    public KeyRepeatTrigger(boolean enabled, int repeatEvery, ArityLambda onTrigger, int caseId) {
        super(1);
        this.caseId = caseId;
        this.enabled = enabled;
        this.repeatEvery = repeatEvery;
        this.onTrigger = onTrigger;
    }

    /**
     * Both caseId bodies are identical, so caseId does not change behaviour.
     */
    @Override
    public final Object invoke(Object input) {
        Boolean result;
        switch (this.caseId){
            case 0:
            {
                KeyEvent event = ((KeyInput) input).nativeEvent;
                // When disabled, every event is left unhandled without checking the key.
                if (!enabled) {
                    result = false;
                } else {
                    boolean handled = false;
                    if (ObjectsUtil.actionOf(event) == 2) {
                        if (KeyMatcher.matches(KeyCodeMapper.fromKeyCode(event.getKeyCode()), KeyMatcher.TARGET_KEY)) {
                            // Only every fifth repeat fires the trigger.
                            if (this.repeatEvery % 5 == 0) {
                                ((TriggerAction) this.onTrigger).invoke();
                                handled = true;
                            }
                        }
                    }
                    result = handled;
                }
                return result;
            }

            default:
            {
                KeyEvent event = ((KeyInput) input).nativeEvent;
                if (!enabled) {
                    result = false;
                } else {
                    boolean handled = false;
                    if (ObjectsUtil.actionOf(event) == 2) {
                        if (KeyMatcher.matches(KeyCodeMapper.fromKeyCode(event.getKeyCode()), KeyMatcher.TARGET_KEY)) {
                            // Only every fifth repeat fires the trigger.
                            if (this.repeatEvery % 5 == 0) {
                                ((TriggerAction) this.onTrigger).invoke();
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
