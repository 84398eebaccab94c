/*
 * Ads plug-in contract: versions, identity, a debug switch, and init, show and hide driven by
 * string options.
 */
package com.aldelia.plugin;

import java.util.Hashtable;

public interface InterfaceAds {

    String getPluginVersion();

    String getSDKVersion();

    void hideAds(Hashtable<String, String> info);

    void init(Hashtable<String, String> info);

    String identify();

    void play();

    void setDebug(boolean debug);

    void showAds(Hashtable<String, String> info);
}
