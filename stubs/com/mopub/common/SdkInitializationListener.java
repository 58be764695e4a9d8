/* Stand-in for MoPub's initialization listener (an ad service, not rebuilt). */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
