/*
 * Stand-in for IronSource's mediation SDK (an ad service, not rebuilt): init makes the rewarded
 * video and the offerwall available, loadInterstitial makes an interstitial ready, and each tells
 * its listener; showing uses the ad up. No network.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static boolean offerwallAvailable;

    public static void init(Activity activity, String appKey) {
        rewardedVideoAvailable = true;
        offerwallAvailable = true;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        if (interstitialListener != null) {
            interstitialListener.onInterstitialAdReady();
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        interstitialReady = false;
    }

    /**
     * Keeps no listener and only reports availability now, so no reward or close event ever
     * arrives, unlike IronSource.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        listener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        rewardedVideoAvailable = false;
    }

    /**
     * Same here: no credit or close callback ever follows, unlike IronSource.
     */
    public static void setOfferwallListener(OfferwallListener listener) {
        listener.onOfferwallAvailable(offerwallAvailable);
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static void showOfferwall(String placementName) {
        offerwallAvailable = false;
    }
}
