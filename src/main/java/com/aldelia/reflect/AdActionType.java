package com.aldelia.reflect;

/**
 * What happened to a played ad, as reported to the game by AbstractAdUnit.notifyPlayAdResult.
 */
public enum AdActionType {
    /**
     * Native code receives these names as strings, so renaming one changes what it gets.
     */
    AD_STARTED, AD_ENDED, AD_CANCELED, REWARD_STARTED, CLICKED, LOAD_FAILED
}
