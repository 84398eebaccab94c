/*
 * Sets up the game screen. The static block loads the native library when the class loads, and
 * onCreate hides the system bars and gives the Vungle unit its section of adunits.json. Pause and
 * resume go on to every listener registered with AldeLia.
 */
package jp.velmenia.box_puzzle;

import android.app.Activity;
import android.os.Bundle;

import com.aldelia.plugin.AldeLia;
import com.aldelia.plugin.AldeliaLog;
import com.aldelia.plugin.JSON;
import com.aldelia.plugin.PluginVungle;

import java.io.IOException;
import java.util.Scanner;

import jp.obvanex.sdk.android.immersive.ImmersiveMode;

import org.json.JSONException;

/**
 * The game's activity: loads its native library, hides the system UI and configures the Vungle
 * ad unit from assets/adunits.json.
 */
public class AppActivity extends Activity {

    static final String TAG = "AppActivity";

    PluginVungle mVungle;

    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags 2 give the system-UI variant; after hide, the decor view carries the low profile,
        // fullscreen and hide-navigation flags.
        ImmersiveMode immersive = ImmersiveMode.create(this, getWindow().getDecorView(), 2);
        immersive.setup();
        immersive.hide();

        mVungle = new PluginVungle(this);
        try (Scanner scanner = new Scanner(getAssets().open("adunits.json"), "UTF-8")) {
            // The \A delimiter makes next() return the whole file as one token.
            mVungle.configure(JSON.parse(scanner.useDelimiter("\\A").next()).get(mVungle.getId()));
        } catch (IOException | JSONException e) {
            AldeliaLog.e(TAG, "Cannot read adunits.json: " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AldeLia.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AldeLia.onResume();
    }
}
