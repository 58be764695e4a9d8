/*
 * Stand-in for Leadbolt's AppTracker (an ad service, not rebuilt): caching a module makes it ready
 * and tells the listener, loading it shows it and uses it up. No network.
 */
package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static final Set<String> cached = new HashSet<>();
    private static AppModuleListener listener;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey, boolean autoCache) {
    }

    public static void loadModuleToCache(Context context, String moduleName) {
        cached.add(moduleName);
        if (listener != null) {
            listener.onModuleCached(moduleName);
        }
    }

    public static boolean isAdReady(String moduleName) {
        return cached.contains(moduleName);
    }

    public static void loadModule(Context context, String moduleName) {
        if (cached.remove(moduleName) && listener != null) {
            listener.onModuleLoaded(moduleName);
        }
    }
}
