/*
 * Drives the real AppActivity under Robolectric with the shipped adunits.json and reads two
 * outputs. The first is the lines the game's native functions print to System.out, prefixed by
 * thread. The second is the SDK calls logged under the VunglePub and Injector tags. Results are
 * posted, so tests run the loopers before reading.
 */
package jp.velmenia.box_puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aldelia.plugin.JSON;
import com.aldelia.plugin.PluginAdUnitListener;
import com.aldelia.plugin.PluginVungle;
import com.aldelia.plugin.PluginVungleListener;
import com.aldelia.reflect.AdType;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        // Each line the native stand-in prints is tagged with the thread that printed it.
        System.setOut(new PrintStream(game, true) {
            @Override
            public void println(String line) {
                // The prefix shows which thread reported, e.g. "GLThread: nativePlayAdResult ..."
                // versus the test's own thread for onAdUnavailable.
                super.println(Thread.currentThread().getName() + ": " + line);
            }
        });
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs what was queued on the main thread during creation, so setup has finished before
        // each test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /** Runs what was posted to the GL thread and returns what the game's native code printed. */
    private List<String> gameLines() {
        // The main looper is drained before GLThread's, so anything main-thread work posts to
        // GLThread is also run.
        shadowOf(Looper.getMainLooper()).idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Found by the thread name AldeLia.runOnGLThread gives it; until something is posted
            // there, no such looper exists.
            if (looper.getThread().getName().equals("GLThread")) {
                shadowOf(looper).idle();
            }
        }
        List<String> lines = new ArrayList<String>();
        for (String line : game.toString().split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        // Emptying the buffer makes each call return only lines printed since the previous call.
        game.reset();
        return lines;
    }

    private List<String> logs(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        // Clearing drops every tag's log, not just this one, so each call sees only what came
        // after the last read.
        ShadowLog.clear();
        return lines;
    }

    private void assertLogged(String tag, String start) {
        for (String line : logs(tag)) {
            if (line.startsWith(start)) {
                return;
            }
        }
        throw new AssertionError("no " + tag + " log starts with " + start);
    }

    /**
     * The app id passed to init comes from the Vungle section of adunits.json; setup ends with a
     * PluginAdUnitListener registered.
     */
    @Test
    public void startHidesSystemUiAndConfiguresVungleFromShippedConfig() {
        int hidden = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility());
        List<String> sdk = logs("VunglePub");
        assertTrue(sdk.toString(), sdk.contains("init [" + activity + ", box_puzzle_vungle]"));
        assertTrue(sdk.get(sdk.size() - 1).startsWith("setEventListeners [com.aldelia.plugin.PluginAdUnitListener@"));
    }

    @Test
    public void pauseAndResumeReachTheSdk() {
        ShadowLog.clear();
        // distinct() collapses repeats to one of each, so the assert holds only if the first pause
        // comes before the first resume.
        controller.pause().resume();
        // Every unit made so far is registered, so each hears the pause and the resume.
        assertEquals(List.of("onPause []", "onResume []"), logs("VunglePub").stream().distinct().toList());
    }

    @Test
    public void playOfEachConfiguredPlacementReachesTheGameOnGLThread() {
        // An interstitial reports start, then end, on GLThread, each with a null message.
        assertTrue(activity.mVungle.play("interstitial", null));
        assertEquals(List.of("GLThread: nativePlayAdResult Vungle interstitial AD_STARTED null",
              "GLThread: nativePlayAdResult Vungle interstitial AD_ENDED null"), gameLines());

        // setUserId reaches the next AdConfig as userId. A reward play is incentivized and reports
        // REWARD_STARTED, then a reward of 1.0 with success true, and no start or end lines.
        activity.mVungle.setUserId("player1");
        ShadowLog.clear();
        assertTrue(activity.mVungle.play("reward", null));
        assertTrue(logs("VunglePub").contains("playAd [AdConfig(sound=true, backButton=false, incentivized=true, "
              + "userId=player1, placement=reward)]"));
        assertEquals(List.of("GLThread: nativePlayAdResult Vungle reward REWARD_STARTED null",
              "GLThread: nativeRewardResult Vungle reward 1.0 true"), gameLines());
    }

    @Test
    public void playRefusesMissingPlacementAndUnconfiguredUnit() {
        // A refused play clears the place and ad type left by the previous successful play.
        activity.mVungle.play("interstitial", null);
        assertFalse(activity.mVungle.play("missing", null));
        assertEquals("", activity.mVungle._currentPlace);
        assertEquals(AdType.UNKNOWN, activity.mVungle._currentAdType);

        PluginVungle unconfigured = new PluginVungle(activity);
        // With a null config, play returns false before any SDK call or report.
        unconfigured.configure(null);
        gameLines();
        ShadowLog.clear();
        assertFalse(unconfigured.play("interstitial", null));
        assertEquals(List.of(), logs("VunglePub"));
        assertEquals(List.of(), gameLines());
    }

    @Test
    public void cutShortViewsClicksAndUnavailableReachTheGame() {
        PluginVungle unit = activity.mVungle;
        PluginAdUnitListener listener = new PluginAdUnitListener(unit);
        unit.play("interstitial", null);
        gameLines();
        // A view that stops at 1000 of 15000 ms cancels an interstitial but makes a reward fail.
        listener.onVideoView(false, 1000, 15000);
        assertEquals(List.of("GLThread: nativePlayAdResult Vungle interstitial AD_CANCELED null"), gameLines());

        unit.play("reward", null);
        gameLines();
        listener.onVideoView(false, 1000, 15000);
        assertEquals(List.of("GLThread: nativeRewardResult Vungle reward 1.0 false"), gameLines());
        listener.onAdEnd(true);
        assertEquals(List.of("GLThread: nativePlayAdResult Vungle reward CLICKED null"), gameLines());
        // Unavailability is reported on the calling thread rather than GLThread, as availability
        // false and then LOAD_FAILED for the place still current.
        listener.onAdUnavailable("no fill");
        String caller = Thread.currentThread().getName();
        assertEquals(List.of(caller + ": nativeAvailability Vungle false reward",
              caller + ": nativePlayAdResult Vungle reward LOAD_FAILED null"), gameLines());
    }

    @Test
    public void availabilityAsksTheSdk() throws Exception {
        assertTrue(activity.mVungle.available("interstitial"));
        assertTrue(activity.mVungle.isCacheAvailable());
        // Configuring a second unit with an empty id also turns the first unit's answers false, so
        // the SDK state they read is shared.
        new PluginVungle(activity).configure(JSON.parse("{\"id\": \"\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.mVungle.available("interstitial"));
        assertFalse(activity.mVungle.isCacheAvailable());
    }

    @Test
    public void standAloneInitAndShowReachTheNativeCallbacks() {
        // Without configure, init with an app id registers a PluginVungleListener, and each show
        // reports through the onVungle native callbacks instead of the unit ones.
        PluginVungle standAlone = new PluginVungle(activity);
        standAlone.init("standalone_app");
        shadowOf(Looper.getMainLooper()).idle();
        assertLogged("VunglePub", "setEventListeners [com.aldelia.plugin.PluginVungleListener@");
        standAlone.show();
        // The arguments map in order to sound, back button, incentivized, user id and placement,
        // as the logged AdConfig shows.
        standAlone.show(false, true, false, "player2", "menu");
        assertTrue(logs("VunglePub").contains("playAd [AdConfig(sound=false, backButton=true, incentivized=false, "
              + "userId=player2, placement=menu)]"));
        List<String> once = List.of("GLThread: onVungleStarted", "GLThread: onVungleViewed true", "GLThread: onVungleFinished false");
        List<String> twice = new ArrayList<String>(once);
        twice.addAll(once);
        assertEquals(twice, gameLines());

        // A playable change reaches the game, while unavailability is only logged under
        // PluginVungle.
        PluginVungleListener listener = new PluginVungleListener();
        listener.onAdPlayableChanged(true);
        listener.onAdUnavailable("no fill");
        assertEquals(List.of("GLThread: onVungleChange true"), gameLines());
        assertEquals(List.of("no fill"), logs("PluginVungle"));
    }

    @Test
    public void reportToVungleOnlyAfterInitWithAVersion() {
        // Nothing is sent for a unit never configured, nor for an empty version. The configured
        // unit with a version sets the cocos2dx framework and then the version.
        new PluginVungle(activity).reportToVungle("3.17");
        activity.mVungle.reportToVungle("");
        assertEquals(List.of(), logs("Injector"));
        activity.mVungle.reportToVungle("3.17");
        assertEquals(List.of("setWrapperFramework cocos2dx", "setWrapperFrameworkVersion 3.17"), logs("Injector"));
    }
}
