/* Stand-in for MoPub's SDK set-up (an ad service, not rebuilt): it finishes at once. */
package com.mopub.common;

import android.content.Context;

public class MoPub {
    /**
     * Finishes synchronously; MoPub calls back later.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}
