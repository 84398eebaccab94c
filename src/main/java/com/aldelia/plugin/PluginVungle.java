/*
 * Wraps the Vungle SDK as an ad unit. configure reads the app id from its JSON, swaps in a
 * PluginAdUnitListener and calls init, which completes later on the main thread and sets
 * _initialized. Until that flag is set, play and both show methods do nothing. play looks the
 * placement up in the stored configuration, records it in _currentPlace and _currentAdType for the
 * listener's callbacks, and builds a per-play AdConfig. Pause and resume are forwarded to the SDK;
 * the other host hooks are empty.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aldelia.reflect.AdType;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.vungle.publisher.env.WrapperFramework;
import com.vungle.publisher.inject.Injector;

import java.util.Hashtable;

public class PluginVungle extends AbstractAdUnit implements InterfaceAds, PluginListener {

    static final String TAG = "Vungle";

    public AdType _currentAdType;

    private Context mContext = null;

    private String _user = "";

    public String _currentPlace = "";

    /**
     * volatile because init's runnable sets it on the main thread while play, show and
     * reportToVungle may read it from another thread.
     */
    private volatile boolean _initialized = false;

    /**
     * Registered with the SDK when init's runnable runs; configure replaces the constructor's
     * PluginVungleListener before calling init, so a configured unit registers a
     * PluginAdUnitListener.
     */
    private EventListener mListener;

    protected final VunglePub vungle = VunglePub.getInstance();

    public PluginVungle(Context context) {
        super(context);
        mContext = context;
        mListener = new PluginVungleListener();
        AldeLia.addListener(this);
    }

    private Activity getActivity() {
        // Assumes the Context given to the constructor is an Activity; any other Context makes
        // this cast throw.
        return (Activity)mContext;
    }

    @Override
    public boolean available(String placementName) {
        // The placement name is not consulted; the SDK's one playability flag answers for any
        // placement.
        return vungle.isAdPlayable();
    }

    @Override
    public void configure(JSON j) {
        if (j == null) {
            return;
        }
        super.configure(j);

        String app_id = j.get("id").getStringValue();
        // Must come before init, because the runnable reads mListener only when it runs.
        mListener = new PluginAdUnitListener(this);
        init(app_id);

        // Kept for play, which looks up each placement under this object's "ads" entry.
        _adunit_config = j;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public String getPluginVersion() {
        return "1.0";
    }

    @Override
    public String getSDKVersion() {
        return "VungleDroid/3.3.5";
    }

    @Override
    public void hideAds(Hashtable<String, String> info) {
    }

    @Override
    public void init(Hashtable<String, String> info) {
    }

    @Override
    public String identify() {
        return "VungleDroid/3.3.5";
    }

    /**
     * Runs on the main thread: starts the SDK with the activity, registers whichever listener
     * mListener holds at that moment, then marks the unit initialised.
     */
    public void init(final String app_id) {
        AldeLia.runOnMainThread(new Runnable() {
            public void run() {
                vungle.init(getActivity(), app_id);
                vungle.setEventListeners(mListener);
                _initialized = true;
                AldeliaLog.i(TAG, "Vungle AdUnit initialized");
            }
        });
    }

    public boolean isCacheAvailable() {
        return vungle.isAdPlayable();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
        vungle.onPause();
    }

    @Override
    public void onResume() {
        vungle.onResume();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void play() {
        show();
    }

    @Override
    public boolean play(String placement, JSON param) {
        boolean ret = false;
        // Until init's main-thread runnable has run, nothing is played and false is returned.
        if (_initialized) {
            // Expects entries shaped like "ads" → placement → {"sound", "backbutton",
            // "incentivized"}; a missing placement yields the JSON.EmptyJSON sentinel, compared by
            // identity.
            JSON place = _adunit_config.get("ads").get(placement);
            if (place != JSON.EmptyJSON) {
                boolean sound = place.get("sound").getBooleanValue();
                boolean backbutton = place.get("backbutton").getBooleanValue();
                boolean incentivized = place.get("incentivized").getBooleanValue();
                _currentPlace = placement;
                // For example, incentivized true gives REWARDED, which makes the listener report
                // reward results instead of AD_ENDED or AD_CANCELED.
                _currentAdType = (incentivized == true ? AdType.REWARDED : AdType.INTERSTITIAL);
                // False when show logs and swallows an exception.
                ret = show(sound, backbutton, incentivized, _user, placement);
            }else{
                // An unknown placement clears the current place and type, and play returns false.
                _currentPlace = "";
                _currentAdType = AdType.UNKNOWN;
            }
        }
        return ret;
    }

    public void reportToVungle(String wrapperFrameworkVersion) {
        // Reports the cocos2dx wrapper framework and its version to Vungle once the unit is initialized.
        if ((_initialized == true) && (wrapperFrameworkVersion != null) && (wrapperFrameworkVersion.length() != 0)) {
            Injector injector = Injector.getInstance();
            injector.setWrapperFramework(WrapperFramework.cocos2dx);
            injector.setWrapperFrameworkVersion(wrapperFrameworkVersion);
        }
    }

    @Override
    public void setDebug(boolean debug) {
    }

    public void setUserId(String userId) {
        _user = userId;
    }

    @Override
    public void showAds(Hashtable<String, String> info) {
    }

    public void show() {
        if (_initialized) {
            // Leaves _currentPlace and _currentAdType untouched, so listener callbacks keep the
            // values from the last play(String, JSON).
            vungle.playAd();
        }
    }

    public boolean show(boolean isSoundEnabled, boolean isBackBtnEnabled, boolean isIncentivized, String userTag, String placement) {
        if (_initialized == false) return false;
        // Any exception from building the config or from playAd is logged and false is returned.
        try {
            // Create a new configuration
            AdConfig overrideConfig = new AdConfig();
            overrideConfig.setSoundEnabled(isSoundEnabled);
            overrideConfig.setBackButtonImmediatelyEnabled(isBackBtnEnabled);
            overrideConfig.setIncentivized(isIncentivized);
            // When called from play, userTag is the id from setUserId, or the empty string if that
            // was never called.
            overrideConfig.setIncentivizedUserId(userTag);
            overrideConfig.setPlacement(placement);

            // Play a video using this new config
            vungle.playAd(overrideConfig);
            return true;
        } catch (Exception ex) {
            AldeliaLog.e(TAG, "Exception in show: " + ex.getMessage());
            return false;
        }
    }
}
