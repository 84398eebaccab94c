/*
 * System-UI-visibility implementation: hide and show only request hideFlags or showFlags on the
 * view. The change callback installed by setup is what updates the listener and systemUiVisible,
 * so without setup the listener is never told. The constructor builds both flag sets and hideMask
 * from the flags bits.
 */
package jp.obvanex.sdk.android.immersive;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiImmersiveMode extends LegacyImmersiveMode {

    private boolean systemUiVisible = true;

    private View.OnSystemUiVisibilityChangeListener visibilityListener =
          new View.OnSystemUiVisibilityChangeListener() {

              @Override
              public void onSystemUiVisibilityChange(int visibility) {
                  // Hidden means any hideMask bit is set; with flags 2, hideMask is only
                  // LOW_PROFILE, so a FULLSCREEN bit alone counts as visible.
                  if ((hideMask & visibility) != 0) {
                      // Below Jelly Bean the action bar and the window's FLAG_FULLSCREEN are also
                      // toggled by hand.
                      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                          ActionBar actionBar = activity.getActionBar();
                          if (actionBar != null) {
                              actionBar.hide();
                          }
                          activity.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                      }
                      listener.onVisibilityChanged(false);
                      systemUiVisible = false;
                  } else {
                      // Reapplies showFlags so the layout bits stay set once the hidden state
                      // ends.
                      view.setSystemUiVisibility(showFlags);
                      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                          ActionBar actionBar = activity.getActionBar();
                          if (actionBar != null) {
                              actionBar.show();
                          }
                          activity.getWindow().setFlags(
                                0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                      }
                      listener.onVisibilityChanged(true);
                      systemUiVisible = true;
                  }
              }
          };

    private int showFlags = 0;

    private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    private int hideMask = View.SYSTEM_UI_FLAG_LOW_PROFILE;

    /**
     * Worked example: flags 6 gives showFlags LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION,
     * hideFlags LOW_PROFILE | both layout bits | FULLSCREEN | HIDE_NAVIGATION, and hideMask
     * LOW_PROFILE | HIDE_NAVIGATION.
     */
    protected SystemUiImmersiveMode(Activity activity, View view, int flags) {
        super(activity, view, flags);
        // Bit 2 asks for fullscreen layout; bits 2 or 4 also hide the navigation bar.
        if ((flags & 2) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if ((flags & 6) != 0) {
            showFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            hideFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            hideMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
    }

    @Override
    public void setup() {
        // Takes the view's single system UI visibility listener slot, replacing any listener set
        // there before.
        view.setOnSystemUiVisibilityChangeListener(visibilityListener);
    }

    @Override
    public void hide() {
        view.setSystemUiVisibility(hideFlags);
    }

    @Override
    public void show() {
        view.setSystemUiVisibility(showFlags);
    }
}
