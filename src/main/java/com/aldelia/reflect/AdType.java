/*
 * Ad kinds; a unit holds UNKNOWN after refusing a play.
 */
package com.aldelia.reflect;

public enum AdType {
    INTERSTITIAL, REWARDED, UNKNOWN
}
