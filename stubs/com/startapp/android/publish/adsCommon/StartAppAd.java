/*
 * Stand-in for StartApp's ad (an ad service, not rebuilt): loading makes an ad ready, showing uses
 * it up and tells the display listener. No network.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { OFFERWALL, REWARDED_VIDEO }

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /**
     * Mode ignored.
     */
    public void loadAd(AdMode mode) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Never calls adHidden, which StartApp sends when the ad is closed.
     */
    public void showAd(AdDisplayListener listener) {
        if (ready) {
            ready = false;
            listener.adDisplayed(this);
        } else {
            listener.adNotDisplayed(this);
        }
    }

    public void close() {
        ready = false;
    }
}
