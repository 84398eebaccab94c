/*
 * Hides and shows system UI around a view behind one abstract API. create picks
 * SystemUiImmersiveMode from Honeycomb (API 11) on and LegacyImmersiveMode before it, and both
 * read bits of flags. Subclasses report visibility changes through listener.
 */
package jp.obvanex.sdk.android.immersive;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class ImmersiveMode {

    protected Activity activity;
    protected View view;
    /**
     * Bit set read by the subclasses, which test the 1, 2 and 4 bits.
     */
    protected int flags;

    protected ImmersiveMode(Activity activity, View view, int flags) {
        this.activity = activity;
        this.view = view;
        this.flags = flags;
    }

    public static ImmersiveMode create(Activity activity, View view, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new SystemUiImmersiveMode(activity, view, flags);
        } else {
            return new LegacyImmersiveMode(activity, view, flags);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private static VisibilityListener noOpListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
        }
    };

    /**
     * Never null: setListener substitutes the shared no-op listener for null, so subclasses call
     * it without a check.
     */
    protected VisibilityListener listener = noOpListener;

    public abstract void setup();

    public void setListener(VisibilityListener listener) {
        this.listener = (listener == null) ? noOpListener : listener;
    }

    public abstract void hide();

    public abstract void show();
}
