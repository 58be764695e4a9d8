/* Stand-in for Leadbolt's module listener (an ad service, not rebuilt). */
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String moduleName);

    void onModuleFailed(String moduleName, String errorDescription, boolean isOnline);

    void onModuleClicked(String moduleName);

    void onModuleClosed(String moduleName, boolean isOnline);

    void onModuleCached(String moduleName);
}
