package com.aldelia.plugin;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plug-ins' link to the app: its threads and its activity's lifecycle.
 */
public class AldeLia {

    /**
     * Copy-on-write lets a listener be added while onPause or onResume is looping; the loop walks
     * a snapshot and never throws ConcurrentModificationException.
     */
    private static final List<PluginListener> sListeners = new CopyOnWriteArrayList<PluginListener>();

    private static Handler sGLHandler;

    public static void addListener(PluginListener listener) {
        sListeners.add(listener);
    }

    public static void runOnMainThread(Runnable r) {
        // Always posts, even from the main thread, so r runs later and never inline.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The game engine's render thread is not part of this project; one HandlerThread named
     * "GLThread" stands in for it.
     */
    public static synchronized void runOnGLThread(Runnable r) {
        // The method is synchronized so that two first callers cannot start two threads or lose a
        // handler.
        if (sGLHandler == null) {
            HandlerThread thread = new HandlerThread("GLThread");
            thread.start();
            sGLHandler = new Handler(thread.getLooper());
        }
        sGLHandler.post(r);
    }

    public static void onPause() {
        for (PluginListener listener : sListeners) {
            listener.onPause();
        }
    }

    public static void onResume() {
        for (PluginListener listener : sListeners) {
            listener.onResume();
        }
    }
}
