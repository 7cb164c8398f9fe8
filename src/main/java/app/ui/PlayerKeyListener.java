package app.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.media3.ui.PlayerView;

/**
 * Key handler for the player view that decides which key presses reveal the controller and which
 * ones are consumed.
 */
public final class PlayerKeyListener implements View.OnKeyListener {
    public final ControllerState controllerState;
    public final PlayerView playerView;
    public final ArityLambda onCenterKey;

    public PlayerKeyListener(ControllerState controllerState, PlayerView playerView, ClickHandler onCenterKey) {
        this.controllerState = controllerState;
        this.playerView = playerView;
        this.onCenterKey = (ArityLambda) onCenterKey;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            v.hasFocus();
        }
        boolean isCenterKey = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        // While the controller is shown, any key press keeps it visible and lets the key pass through
        if (event.getAction() == KeyEvent.ACTION_DOWN && controllerState.visible) {
            playerView.showController();
            ((ClickHandler) onCenterKey).invoke();
            return false;
        }
        // While the controller is hidden, only a center or enter press reveals it, runs the
        // callback and consumes the key. All other keys, and every key-up, pass on unhandled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && isCenterKey && !controllerState.visible) {
            playerView.showController();
            ((ClickHandler) onCenterKey).invoke();
            return true;
        }

        return false;
    }
}
