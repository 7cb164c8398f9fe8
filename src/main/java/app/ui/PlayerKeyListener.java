/*
 * Handles remote key presses on the player view, so the playback controller is shown on demand and
 * center or enter presses also run a callback.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function0;

public final class PlayerKeyListener implements View.OnKeyListener {
    public final ControllerState controllerState;
    public final PlayerView playerView;
    public final Function0 onCenterKey;

    public PlayerKeyListener(ControllerState controllerState, PlayerView playerView, Function0 onCenterKey) {
        this.controllerState = controllerState;
        this.playerView = playerView;
        this.onCenterKey = onCenterKey;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            v.hasFocus();
        }
        // Center means either the D-pad center key or enter.
        boolean isCenterKey = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        // While the controller is shown, any key press keeps it visible and lets the key pass through
        if (event.getAction() == KeyEvent.ACTION_DOWN && controllerState.visible) {
            playerView.showController();
            if (isCenterKey) {
                onCenterKey.invoke();
            }
            // Returning false leaves the key unconsumed, so the view still handles it.
            return false;
        }
        // With the controller hidden, only center and enter are consumed; other keys and every
        // key-up fall through to the final false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && isCenterKey && !controllerState.visible) {
            playerView.showController();
            onCenterKey.invoke();
            return true;
        }

        return false;
    }
}
