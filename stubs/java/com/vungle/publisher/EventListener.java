/* Stand-in for the Vungle SDK 3.3.5 (an ad service no registry serves): its event callbacks. */
package com.vungle.publisher;

public interface EventListener {

    void onAdEnd(boolean wasCallToActionClicked);

    void onAdPlayableChanged(boolean isAdPlayable);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
}
