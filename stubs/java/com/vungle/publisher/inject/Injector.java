/*
 * Stand-in for the Vungle SDK 3.3.5 (an ad service no registry serves): takes the wrapping engine
 * and its version for the SDK's reports, and logs each under the tag "Injector".
 */
package com.vungle.publisher.inject;

import android.util.Log;

import com.vungle.publisher.env.WrapperFramework;

public class Injector {

    private static final Injector INSTANCE = new Injector();

    public static Injector getInstance() {
        return INSTANCE;
    }

    public void setWrapperFramework(WrapperFramework framework) {
        Log.i("Injector", "setWrapperFramework " + framework);
    }

    public void setWrapperFrameworkVersion(String version) {
        Log.i("Injector", "setWrapperFrameworkVersion " + version);
    }
}
