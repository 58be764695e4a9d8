/*
 * Wraps several ad SDKs behind one set of static calls chosen by a lowercased network name. loadAd
 * builds and loads the object for that network, isAdReady asks the same SDK, and showAd shows it,
 * so all three must agree on each name. Clicks from several networks add to one counter per
 * calendar day, stored under the same date key that todayClicks reads. Showing can be delayed
 * through the keyboards screen, whose result the host activity must pass on to onWaitScreenResult.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

/**
 * Static holder for one ad network at a time. setNetwork picks the network, loadAd loads, isAdReady
 * reports readiness, showAdAfterWait or showAd shows, and destroyAd releases. Every caller shares the
 * last network and activity set here.
 */
public class sphere {
    /**
     * Ad objects, one slot per network. loadAd overwrites the slot of the current network and
     * leaves the other slots unchanged, and only the slot matching network is read.
     */
    private static InterstitialAd admobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static MoPubInterstitial mopubInterstitial;
    private static StartAppAd startAppAd;

    /**
     * moderate and engraved both hold the activity last passed to loadAd. Toasts and click
     * counters use it.
     */
    private static Activity moderate;
    private static Context engraved;
    /**
     * Null until setNetwork runs. destroyAd checks for null, but the other methods switch on it
     * directly, and a switch on a null String throws NullPointerException.
     */
    private static String network;
    /**
     * The AdMob request built in loadAd and passed straight to loadAd of the AdMob interstitial.
     */
    private static AdRequest lady;

    /**
     * Number of loadAd calls since the last resetLoadCount. isAdReady reports false while it is 0.
     */
    private static int loadCount;

    /**
     * Lowercased so the switches match the network name in any case. A null subject throws here.
     * This must run before loadAd; otherwise the switch on a null name throws, the exception is
     * caught, and nothing loads.
     */
    public static void setNetwork(String subject) {

        network = subject.toLowerCase();
    }

    /**
     * After this, isAdReady returns false until loadAd runs again, even if an ad is still loaded.
     */
    public static void resetLoadCount() {

        loadCount = 0;
    }

    // Returns today's ad click count.
    public static long todayClicks(Activity chopard) {
        // java.sql.Date.toString gives the local date as yyyy-mm-dd. Dropping the dashes leaves
        // eight digits, which follow "incur". Each click callback builds the key the same way, so
        // a new day starts a new key at 0 and earlier days keep their own entries.
        String leaps = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        // Returns 0 when no click has been recorded today, because 0 is the getLong default.
        long Louvain = chopard.getSharedPreferences("wife", Context.MODE_PRIVATE).getLong(leaps, 0);
        return Louvain;

    }

    /**
     * sponsored is the id each SDK is given, such as an ad unit id, placement id or app key. Each
     * call stores the activity and, for AdMob, Facebook, MoPub and both StartApp modes, builds a
     * fresh ad object that replaces the one in that network's slot.
     */
    public static void loadAd(String sponsored, Activity moderation) {
        try {

            moderate = moderation;
            engraved = moderation;

            // This is incremented before the switch, so isAdReady passes its first check even when
            // loading fails; it then relies on the network's own ready state.
            loadCount = loadCount + 1;

            // The case labels are lowercase because setNetwork lowercases the name. An unknown
            // name prints and loads nothing, but loadCount has already gone up.
            switch (network) {
                case "admob":
                    admobInterstitial = new InterstitialAd(moderation);
                    admobInterstitial.setAdUnitId(sponsored);
                    lady = new AdRequest.Builder().build();
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            // engraved was set at the top of this same loadAd call, so the toast
                            // appears over that activity.
                            Toast.makeText(engraved, "ours: " + errorCode, Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                            // Read-add-write of today's counter, so a stored 3 becomes 4. For
                            // AdMob the count is taken when the ad sends the user out of the app,
                            // because this listener has no click callback. apply writes to disk in
                            // the background.
                            String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                            SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                            SharedPreferences.Editor principal = centrelink.edit();
                            principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                            principal.apply();
                        }

                        @Override
                        public void onAdClosed() {

                        }
                    });
                    admobInterstitial.loadAd(lady);

                    break;
                case "facebook":
                    // Facebook takes the placement id in the constructor, so no request object is
                    // built.
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(moderation, sponsored);

                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ads, AdError adError) {
                            Toast.makeText(engraved, "ours: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                            String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                            SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                            SharedPreferences.Editor principal = centrelink.edit();
                            principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                            principal.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });

                    facebookInterstitial.loadAd();

                    break;
                case "startapp":

                    // The SDK is given the id and a consent record stamped with the current time
                    // before the StartAppAd object is created and loaded.
                    StartAppSDK.init(moderation, sponsored, false);
                    StartAppSDK.setUserConsent(moderation,
                            "pas",
                            System.currentTimeMillis(),
                            false);

                    // Splash and automatic interstitials are switched off, so StartApp shows an ad
                    // only when showAd asks.
                    StartAppAd.disableSplash();

                    StartAppAd.disableAutoInterstitial();

                    startAppAd = new StartAppAd(moderation);
                    // The plain "startapp" case loads OFFERWALL mode, and "startapp_reward" loads
                    // REWARDED_VIDEO. Both share startAppAd and the same isReady and showAd calls.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);

                    break;
                case "startapp_reward":
                    StartAppSDK.init(moderation, sponsored, false);
                    StartAppSDK.setUserConsent(moderation,
                            "pas",
                            System.currentTimeMillis(),
                            false);

                    StartAppAd.disableSplash();

                    StartAppAd.disableAutoInterstitial();
                    startAppAd = new StartAppAd(moderation);

                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);

                    break;
                case "leadbolt_reward":

                    // Of these callbacks, only the click one does anything: it adds to today's
                    // counter.
                    AppTracker.setModuleListener(new AppModuleListener() {
                        // Module has been successfully loaded, ready to display.
                        @Override
                        public void onModuleLoaded(String moduleName) {

                        }

                        // Module has failed to load, not ready for display.
                        @Override
                        public void onModuleFailed(String moduleName, String errorDescription, boolean isOnline) {

                        }

                        // User has clicked on the module.
                        @Override
                        public void onModuleClicked(String moduleName) {

                            String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                            SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                            SharedPreferences.Editor principal = centrelink.edit();
                            principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                            principal.apply();
                        }

                        // Module is closed.
                        @Override
                        public void onModuleClosed(String moduleName, boolean isOnline) {

                        }

                        // Module has been successfully cached.
                        @Override
                        public void onModuleCached(String moduleName) {

                        }
                    });
                    // "reward" names the module. isAdReady and showAd use the same name, so all three
                    // must change together.
                    AppTracker.startSession(engraved,sponsored, true);
                    AppTracker.loadModuleToCache(engraved, "reward");

                    break;


                case "ironsource":
                    // The order is init with the app key, then the listener, then the first load.
                    // Later loads start from onInterstitialAdClosed.
                    IronSource.init(moderation, sponsored);

                    IronSource.setInterstitialListener(new InterstitialListener() {

                        @Override
                        public void onInterstitialAdReady() {

                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                            Toast.makeText(engraved, "Error: " + ironSourceError.getErrorCode() + " " + ironSourceError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialAdOpened() {

                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            // Loads the next interstitial as soon as one closes, so another can be
                            // ready without calling loadAd again.
                            IronSource.loadInterstitial();
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {

                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onInterstitialAdClicked() {

                        }
                    });
                    IronSource.loadInterstitial();


                    break;

                case "mopub":

                    SdkConfiguration sdkConfiguration;
                    sdkConfiguration = new SdkConfiguration.Builder(sponsored).build();
                    // The SDK starts initialising without a wait: the interstitial below is
                    // created and loaded right away, and onInitializationFinished does nothing.
                    MoPub.initializeSdk(moderation, sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {

                        }
                    });

                    mopubInterstitial = new MoPubInterstitial(moderation, sponsored);

                    mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                            // moderate and engraved hold the same activity, so this toast appears
                            // in the same place as the other networks' error toasts.
                            Toast.makeText(moderate, "magical " + errorCode.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                            String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                            SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                            SharedPreferences.Editor principal = centrelink.edit();
                            principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                            principal.apply();

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                        }
                    });

                    mopubInterstitial.load();


                    break;

                case "ironsource_reward":

                    // This case makes no load call. Readiness comes only from
                    // IronSource.isRewardedVideoAvailable in isAdReady.
                    IronSource.init(moderation, sponsored);

                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        @Override
                        public void onRewardedVideoAdOpened() {

                        }

                        @Override
                        public void onRewardedVideoAdClosed() {

                        }

                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean b) {

                        }

                        @Override
                        public void onRewardedVideoAdStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdEnded() {

                        }

                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {

                        }

                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {

                        }
                    });


                    break;

                case "ironsource_offer":

                    // As with rewarded video, nothing is loaded here. Availability is read later
                    // through IronSource.isOfferwallAvailable.
                    IronSource.init(moderation, sponsored);

                    IronSource.setOfferwallListener(new OfferwallListener() {
                        @Override
                        public void onOfferwallAvailable(boolean b) {

                        }

                        @Override
                        public void onOfferwallOpened() {

                        }

                        @Override
                        public void onOfferwallShowFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
                            return true;
                        }

                        @Override
                        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {

                        }

                        @Override
                        public void onOfferwallClosed() {

                        }
                    });


                    break;

                default:
                    System.out.println("reef");
            }
        } catch (Exception ex) {

            // Any failure, such as a null network from a missing setNetwork, is only printed. The
            // loadCount increment made above stays.
            System.out.println("harley");
        }
    }

    /**
     * True only when loadAd has run since the last resetLoadCount and the network reports an ad ready.
     * Any exception, such as a null ad object, yields false.
     */
    public static boolean isAdReady() {

        try {
            if (loadCount == 0) {
                return false;
            }
            // Each case asks the SDK object or static call that loadAd used for the same name.
            // Both StartApp modes read isReady on the shared startAppAd.
            switch (network) {
                case "admob":
                    return admobInterstitial.isLoaded();

                case "facebook":

                    return facebookInterstitial.isAdLoaded();


                case "startapp":

                    return startAppAd.isReady();

                case "leadbolt_reward":

                    return AppTracker.isAdReady("reward");

                case "mopub":
                    return mopubInterstitial.isReady();


                case "startapp_reward":

                    return startAppAd.isReady();

                case "ironsource":
                    return IronSource.isInterstitialReady();

                case "ironsource_reward":

                    return IronSource.isRewardedVideoAvailable();

                case "ironsource_offer":

                    return IronSource.isOfferwallAvailable();

                default:
                    // An unknown name is reported as not ready, in the same way as a name that was
                    // never loaded.
                    System.out.println("reef");
                    return false;
            }


        } catch (Exception ex) {

            System.out.println("harley");
        }

        // Reached only when the try block threw, for example on a null ad slot or a null network.
        return false;
    }

    /**
     * A non-zero value first opens keyboards with that value as extra "polski" and request code
     * 789. The ad is shown only after onWaitScreenResult sees that screen finish with RESULT_OK. Zero shows
     * the ad at once.
     */
    public static void showAdAfterWait(long garageband) {
        try {


            if (garageband != 0) {
                // The intent is built with engraved but started from moderate. That way the result
                // returns to the activity that called loadAd, whose onActivityResult must pass it
                // to onWaitScreenResult.
                Intent Gameboy = new Intent(engraved, keyboards.class);
                Gameboy.putExtra("polski", garageband);
                // This needs the activity set by loadAd. Before that it throws, and the catch
                // only prints.
                moderate.startActivityForResult(Gameboy, 789);
            } else {

                // A zero wait skips the keyboards screen and shows the ad directly.
                showAd();
            }

        } catch (Exception ex) {
            System.out.println("harley occurred");
        }
    }

    /**
     * Only Facebook, MoPub and the two StartApp modes release anything. The other names just break
     * out of the switch. The static slots and loadCount stay as they are, and a null network skips
     * the whole switch.
     */
    public static void destroyAd() {
        if (network != null) {
            switch (network) {
                case "admob":
                    break;

                case "facebook":
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }

                    break;
                case "startapp":
                    startAppAd.close();


                    break;

                case "mopub":

                    if (mopubInterstitial != null) {
                        mopubInterstitial.destroy();
                    }


                    break;
                case "startapp_reward":
                    startAppAd.close();


                    break;

                case "leadbolt_reward":

                    break;

                case "ironsource":
                    break;

                case "ironsource_reward":

                    break;

                case "ironsource_offer":

                    break;

                default:
                    System.out.println("omaha");
                    break;
            }
        }
    }

    /**
     * Must be given the activity result of the screen started in showAdAfterWait. Only request 789 with
     * RESULT_OK shows the ad; anything else, including a cancel, is ignored.
     */
    static void onWaitScreenResult(int requestCode, int resultCode, Intent data) {
        // For example, request 789 with RESULT_OK shows the ad. Request 789 with RESULT_CANCELED,
        // or any other request code, returns without showing.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {

            showAd();

            return;
        }

    }

    /**
     * Shows whatever the current network holds without asking isAdReady and without a catch. A
     * null network or a null ad slot in the unchecked cases throws to the caller.
     */
    static void showAd() {
        switch (network) {
            case "admob":
                if (admobInterstitial != null) {
                    admobInterstitial.show();
                }
                break;
            case "facebook":
                if (facebookInterstitial != null) {
                    facebookInterstitial.show();
                }

                break;
            case "startapp":
                // A new display listener is passed on every show. Its click callback adds to
                // today's counter under the same date key that todayClicks reads.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                        SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                        SharedPreferences.Editor principal = centrelink.edit();
                        principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                        principal.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });


                break;

            case "mopub":
                mopubInterstitial.show();

                break;

            case "startapp_reward":

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                        String mails = "incur" + new Date(System.currentTimeMillis()).toString().replace("-", "");

                        SharedPreferences centrelink = engraved.getSharedPreferences("wife", Context.MODE_PRIVATE);

                        SharedPreferences.Editor principal = centrelink.edit();
                        principal.putLong(mails, centrelink.getLong(mails, 0) + 1);


                        principal.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }
                });


                break;

            case "leadbolt_reward":
                // Leadbolt shows by loading the "reward" module that loadAd cached earlier under
                // the same name.
                AppTracker.loadModule(engraved, "reward");
                break;

            case "ironsource":
                // Each IronSource mode shows through a fixed placement name passed to the SDK as
                // it stands.
                IronSource.showInterstitial("DefaultInterstitial");

                break;

            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");


                break;

            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");


                break;

            default:
                System.out.println("reef");

        }
    }


}
