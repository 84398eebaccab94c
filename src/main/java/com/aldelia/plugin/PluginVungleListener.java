package com.aldelia.plugin;

import com.vungle.publisher.EventListener;

/**
 * Default listener until configure replaces it; forwards events to native code, each on the GL
 * thread.
 */
public class PluginVungleListener implements EventListener {

    static final String TAG = "PluginVungle";

    private static native void onVungleChange(boolean b);
    private static native void onVungleFinished(boolean clicked);
    private static native void onVungleStarted();
    private static native void onVungleViewed(boolean viewed);

    @Override
    public void onAdEnd(final boolean f_clicked) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleFinished(f_clicked);
            }
        });
    }

    @Override
    public void onAdPlayableChanged(final boolean f_isAdPlayable) {
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleChange(f_isAdPlayable);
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

    /**
     * Only logs the reason; native code gets no callback for this event.
     */
    @Override
    public void onAdUnavailable(String reason) {
        AldeliaLog.d(TAG, reason);
    }

    @Override
    public void onVideoView(final boolean f_isCompletedView, final int f_watchedMillis, final int f_videoDurationMillis) {
        // Watched and total milliseconds are dropped; native code sees only whether the view
        // completed.
        AldeLia.runOnGLThread(new Runnable() {
            public void run() {
                onVungleViewed(f_isCompletedView);
            }
        });
    }
}
