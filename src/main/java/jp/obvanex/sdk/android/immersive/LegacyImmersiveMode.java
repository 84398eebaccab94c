/*
 * Window-flag implementation that create uses below Honeycomb: setup lets the layout extend over
 * the screen, and hide and show toggle FLAG_FULLSCREEN, notifying the listener synchronously.
 */
package jp.obvanex.sdk.android.immersive;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LegacyImmersiveMode extends ImmersiveMode {

    protected LegacyImmersiveMode(Activity activity, View view, int flags) {
        super(activity, view, flags);
    }

    @Override
    public void setup() {
        // Setting bit 1 skips the layout change; flags 0 or 2 apply it.
        if ((flags & 1) == 0) {
            activity.getWindow().setFlags(
                  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                  WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private boolean uiVisible = true;

    @Override
    public void hide() {
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(
                  WindowManager.LayoutParams.FLAG_FULLSCREEN,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The listener is told of the change even when bit 2 is clear and the window is left
        // untouched.
        listener.onVisibilityChanged(false);
        uiVisible = false;
    }

    @Override
    public void show() {
        if ((flags & 2) != 0) {
            activity.getWindow().setFlags(
                  0,
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        listener.onVisibilityChanged(true);
        uiVisible = true;
    }
}
