/*
 * Forwards Vungle SDK callbacks to native code, posting each call to the GL thread. PluginVungle
 * installs this listener at construction and replaces it when the unit is configured.
 */
package com.aldelia.plugin;

import com.vungle.publisher.EventListener;

public class PluginVungleListener implements EventListener {

    static final String TAG = "PluginVungle";

    /**
     * Implemented in native code; they must be registered before any callback fires, or the call
     * throws UnsatisfiedLinkError.
     */
    private static native void onVungleChange(boolean isAdPlayable);
    private static native void onVungleFinished(boolean clicked);
    private static native void onVungleStarted();
    private static native void onVungleViewed(boolean viewed);

    @Override
    public void onAdEnd(final boolean clicked) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleFinished(clicked);
            }
        });
    }

    @Override
    public void onAdPlayableChanged(final boolean isAdPlayable) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleChange(isAdPlayable);
            }
        });
    }

    @Override
    public void onAdStart() {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleStarted();
            }
        });
    }

    @Override
    public void onAdUnavailable(String reason) {
        // Unavailability is only logged, not forwarded to native code.
        AldeliaLog.d(TAG, reason);
    }

    @Override
    public void onVideoView(final boolean isCompletedView, final int watchedMillis, final int videoDurationMillis) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                // Only the completion flag is passed on; the watched and total durations are
                // dropped.
                onVungleViewed(isCompletedView);
            }
        });
    }
}
