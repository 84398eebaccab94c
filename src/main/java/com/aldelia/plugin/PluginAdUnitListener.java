/*
 * Translates ad SDK callbacks into result notifications on the PluginVungle unit it was built
 * with. Every callback except onAdUnavailable posts its work to the GL thread. Each one reads
 * _currentPlace and _currentAdType from the unit when it runs, so the unit's latest play call
 * decides the place and the kind of event reported.
 */
package com.aldelia.plugin;

import com.aldelia.reflect.AdActionType;
import com.aldelia.reflect.AdType;
import com.vungle.publisher.EventListener;

public class PluginAdUnitListener implements EventListener {

    static final String TAG = "PluginVungle";

    protected PluginVungle _unit;

    public PluginAdUnitListener(PluginVungle unit) {
        _unit = unit;
    }

    @Override
    public void onAdEnd(boolean wasCallToActionClicked) {
        // An ad that ends without a call-to-action click reports nothing here; completion is
        // reported from onVideoView instead.
        if (!wasCallToActionClicked) return;
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.CLICKED, null);
            }
        });
    }

    @Override
    public void onAdPlayableChanged(boolean isAdPlayable) {
    }

    @Override
    public void onAdStart() {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                // Any type other than INTERSTITIAL, including REWARDED and UNKNOWN, reports
                // REWARD_STARTED.
                _unit.notifyPlayAdResult(_unit._currentPlace, (_unit._currentAdType == AdType.INTERSTITIAL ? AdActionType.AD_STARTED : AdActionType.REWARD_STARTED), null);
            }
        });
    }

    @Override
    public void onAdUnavailable(String reason) {
        // Runs on whichever thread delivers the callback, marking the place unavailable before
        // reporting LOAD_FAILED.
        _unit.notifyAvailability(false, _unit._currentPlace);
        _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.LOAD_FAILED, null);
    }

    @Override
    public void onVideoView(final boolean isCompletedView, final int watchedMillis, final int videoDurationMillis) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                // For rewarded plays the amount is 1.0 in both branches and only the boolean tells
                // completion apart; watchedMillis and videoDurationMillis are not used.
                if (isCompletedView) {
                    if (_unit._currentAdType == AdType.INTERSTITIAL) {
                        _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.AD_ENDED, null);
                    } else {
                        _unit.notifyRewardResult(_unit._currentPlace, 1.0F,true);
                    }
                }else{
                    if (_unit._currentAdType == AdType.INTERSTITIAL) {
                        _unit.notifyPlayAdResult(_unit._currentPlace, AdActionType.AD_CANCELED, null);
                    } else {
                        _unit.notifyRewardResult(_unit._currentPlace, 1.0F,false);
                    }
                }
            }
        });
    }
}
