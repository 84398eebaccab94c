/*
 * Base of an ad unit. configure keeps the unit's JSON section for subclasses, which supply getId,
 * available and play. The three notify methods pass results to the game's native code, with
 * getId() as the first argument.
 */
package com.aldelia.plugin;

import android.content.Context;

import com.aldelia.reflect.AdActionType;

/**
 * An ad unit the game configures and plays by placement; results go to the game's native code,
 * tagged with the unit's getId().
 */
public abstract class AbstractAdUnit {

    /**
     * Null until configure runs.
     */
    protected JSON _adunit_config;

    public AbstractAdUnit(Context context) {
    }

    private static native void nativePlayAdResult(String unit, String place, String action, String message);
    private static native void nativeRewardResult(String unit, String place, float amount, boolean success);
    private static native void nativeAvailability(String unit, boolean available, String place);

    public void configure(JSON j) {
        _adunit_config = j;
    }

    public abstract String getId();

    public abstract boolean available(String placementName);

    public abstract boolean play(String placement, JSON param);

    /**
     * The action goes over as its constant name, so AdActionType.AD_ENDED arrives as "AD_ENDED".
     */
    public void notifyPlayAdResult(String place, AdActionType type, String message) {
        nativePlayAdResult(getId(), place, type.name(), message);
    }

    public void notifyRewardResult(String place, float amount, boolean success) {
        nativeRewardResult(getId(), place, amount, success);
    }

    public void notifyAvailability(boolean available, String place) {
        nativeAvailability(getId(), available, place);
    }
}
