package com.mopub.common;

/** Stand-in for MoPub's initialization listener (an ad service, not rebuilt). */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
