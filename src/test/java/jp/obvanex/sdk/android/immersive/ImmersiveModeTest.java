/*
 * Runs ImmersiveMode under Robolectric with a plain activity and a separate view. It checks which
 * flags hide and show set for a given flags argument, and which values reach the listener. The
 * system-UI variant writes view visibility flags and reports only changes the system dispatches.
 * LegacyImmersiveMode writes window flags and reports its own hide and show. Every listener
 * appends to the one shared list, heard.
 */
package jp.obvanex.sdk.android.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImmersiveModeTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View view = new View(activity);
    private final List<Boolean> heard = new ArrayList<Boolean>();

    private ImmersiveMode create(int flags) {
        ImmersiveMode mode = ImmersiveMode.create(activity, view, flags);
        mode.setup();
        mode.setListener(heard::add);
        return mode;
    }

    private int windowFlags() {
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void hideAndShowSetTheFlagsThatBits2And4Choose() {
        ImmersiveMode mode = create(2);
        assertTrue(mode instanceof SystemUiImmersiveMode);
        mode.hide();
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, view.getSystemUiVisibility());
        // show drops the hiding flags but keeps the two layout flags.
        mode.show();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, view.getSystemUiVisibility());

        mode = create(4);
        mode.hide();
        // Bit 4 alone leaves out both status-bar flags, LAYOUT_FULLSCREEN and FULLSCREEN, but
        // still adds low profile.
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
              view.getSystemUiVisibility());
        mode.show();
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, view.getSystemUiVisibility());
        // None of the four hide and show calls reached the listener.
        assertEquals(List.of(), heard);
    }

    @Test
    public void listenerHearsTheSystemsVisibilityChanges() {
        ImmersiveMode mode = create(4);
        view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // With flags 4 the navigation flag decides: HIDE_NAVIGATION reports false, and FULLSCREEN
        // alone, which leaves navigation visible, reports true.
        assertEquals(List.of(false, true), heard);
        // Shown again: the layout flags are reasserted.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, view.getSystemUiVisibility());

        mode.setListener(null);
        view.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // A null listener is allowed; later changes are dropped without failing.
        assertEquals(2, heard.size());
    }

    @Test
    public void legacyModeLaysOutAndTogglesFullscreenOnlyWithItsBits() {
        // The app's theme starts the window fullscreen.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersiveMode mode = new LegacyImmersiveMode(activity, view, 1);
        mode.setup();
        mode.setListener(heard::add);
        mode.hide();
        // Flags 1 lack bit 2, so hide sets neither window flag.
        assertEquals(0, windowFlags() & (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN));

        mode = new LegacyImmersiveMode(activity, view, 2);
        mode.setup();
        mode.setListener(heard::add);
        mode.hide();
        // Bit 2 makes hide set both layout-in-screen and fullscreen.
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
              windowFlags() & (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN));
        mode.show();
        assertEquals(0, windowFlags() & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // One false from each of the two hides, then true from show.
        assertEquals(List.of(false, false, true), heard);
    }
}
