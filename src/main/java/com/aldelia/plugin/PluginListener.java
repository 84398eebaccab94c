package com.aldelia.plugin;

import android.content.Intent;

/**
 * Activity lifecycle calls that AldeLia hands to each registered plug-in.
 */
public interface PluginListener {

    /**
     * AldeLia calls only onPause and onResume of these.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onBackPressed();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
