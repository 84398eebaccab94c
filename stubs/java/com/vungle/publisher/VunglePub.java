/*
 * Stand-in for the Vungle SDK 3.3.5 (an ad service no registry serves): logs each call with its
 * arguments under the tag "VunglePub"; playable once initialised with an app id. A play before
 * that tells the listeners onAdUnavailable; after it, the ad plays through at once, unclicked.
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private static final int AD_MILLIS = 15000;

    private String appId = "";

    private EventListener[] listeners = {};

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    private static void log(String call, Object... args) {
        Log.i("VunglePub", call + " " + Arrays.toString(args));
    }

    public void init(Context context, String appId) {
        log("init", context, appId);
        this.appId = (appId == null) ? "" : appId;
    }

    public void setEventListeners(EventListener... listeners) {
        log("setEventListeners", (Object[]) listeners);
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        log("isAdPlayable");
        return !appId.isEmpty();
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void playAd() {
        playAd(new AdConfig());
    }

    public void playAd(AdConfig config) {
        log("playAd", config);
        for (EventListener listener : listeners) {
            if (appId.isEmpty()) {
                listener.onAdUnavailable("not initialised with an app id");
                continue;
            }
            listener.onAdStart();
            listener.onVideoView(true, AD_MILLIS, AD_MILLIS);
            listener.onAdEnd(false);
        }
    }
}
