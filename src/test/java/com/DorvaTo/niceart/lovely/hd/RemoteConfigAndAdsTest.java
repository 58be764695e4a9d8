/*
 * Robolectric tests for start-up configuration and for the static sphere ad wrapper. Before each
 * test the Firebase node "VC" plus the preferences name is deleted, so each launch starts without
 * a remote record. Without play services, openness keeps the bundled string resources in the
 * preferences. With them, it uploads a threaten record built from those resources and, on later
 * launches, copies the remote fields into the preferences. The ad tests switch sphere between
 * networks whose libraries report an ad ready as soon as it loads and use it up when shown.
 */
package com.DorvaTo.niceart.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAndAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DatabaseReference remote;

    @Before
    public void forgetRemoteConfig() {
        // The node name shares R.string.dancing with the preferences file; setValue(null) deletes
        // the record.
        remote = FirebaseDatabase.getInstance().getReference("VC" + context.getString(R.string.dancing));
        remote.setValue(null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.dancing), 0);
    }

    private openness launch() {
        return Robolectric.buildActivity(openness.class).setup().get();
    }

    /**
     * Returns read[0] right after registering. It holds a value only if the listener ran during
     * addListenerForSingleValueEvent; otherwise it is null, the same as for a missing record.
     */
    private threaten remoteConfig() {
        threaten[] read = new threaten[1];
        remote.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(threaten.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    /** Play services as a device has them, signed as play-services-basement expects; its own check then says SUCCESS. */
    private void installPlayServices() throws Exception {
        // Reuses the first certificate from the library's own table, so the installed packages
        // carry a signature the library accepts.
        Object[] certificates = ReflectionHelpers.getStaticField(Class.forName("com.google.android.gms.common.zzh"), "zzx");
        Signature[] signatures = {new Signature(ReflectionHelpers.<byte[]>callInstanceMethod(certificates[0], "getBytes"))};
        // Both packages get the same signature and version code.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 19999999;
            info.signatures = signatures;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    @Test
    public void withoutPlayServicesTheBundledConfigStandsAndTheUserIsTold() {
        launch();
        assertEquals(context.getString(R.string.megha), prefs().getString("syamantak", null));
        assertEquals(context.getString(R.string.valavan), prefs().getString("trilok", null));
        // nabhij is bundled as text but stored as a long in sums.
        assertEquals(Long.parseLong(context.getString(R.string.nabhij)), prefs().getLong("sums", -1));
        assertEquals(context.getString(R.string.reel), prefs().getString("follow", null));
        assertEquals(1, prefs().getLong("somewhere", 0));
        // The toast text expected when play services are missing.
        assertEquals("videogames", ShadowToast.getTextOfLatestToast());
        // Nothing was uploaded in this case.
        assertNull(remoteConfig());
    }

    @Test
    public void withPlayServicesTheBundledConfigIsUploadedAndTheRemoteRecordThenReplacesIt() throws Exception {
        installPlayServices();
        launch();
        // The first launch with services present uploads the bundled values: megha as podcasting
        // and reel as tirthankara.
        threaten uploaded = remoteConfig();
        assertEquals(context.getString(R.string.megha), uploaded.podcasting);
        assertEquals(context.getString(R.string.reel), uploaded.tirthankara);

        // Writes back an edited record. The next launch copies podcasting into syamantak and
        // vatsal into customize.
        uploaded.podcasting = "facebook";
        uploaded.vatsal = 7;
        remote.setValue(uploaded);
        launch();
        assertEquals("facebook", prefs().getString("syamantak", null));
        assertEquals(7, prefs().getLong("customize", 0));
    }

    @Test
    public void aDrawAboveTheRemoteThresholdZeroesSumsAndCustomize() throws Exception {
        installPlayServices();
        launch();
        threaten record = remoteConfig();
        // With glue 4 and payod 0, sums and customize become 0; with payod 100 they take glue (4)
        // and vatsal.
        record.glue = 4;
        record.payod = 0;
        remote.setValue(record);
        launch();
        assertEquals(0, prefs().getLong("sums", -1));
        assertEquals(0, prefs().getLong("customize", -1));

        record.payod = 100;
        remote.setValue(record);
        launch();
        assertEquals(4, prefs().getLong("sums", -1));
        assertEquals(record.vatsal, prefs().getLong("customize", -1));
    }

    @Test
    public void eachNetworkLoadsReportsReadyAndShowsAndOthersLoadNothing() {
        openness activity = launch();
        // All nine networks must load synchronously, report ready at once and clear readiness on
        // showAd. The activity is reused, so sphere keeps its state across calls.
        for (String network : new String[]{"admob", "facebook", "startapp", "startapp_reward", "leadbolt_reward",
                "ironsource", "ironsource_reward", "ironsource_offer", "mopub"}) {
            sphere.setNetwork(network);
            sphere.loadAd("unit", activity);
            assertTrue(network, sphere.isAdReady());
            sphere.showAd();
            assertFalse(network, sphere.isAdReady());
        }
        // An unknown name or an empty string loads nothing, and showAd with nothing ready must not
        // throw.
        for (String other : new String[]{"other", ""}) {
            sphere.setNetwork(other);
            sphere.loadAd("unit", activity);
            assertFalse(sphere.isAdReady());
            sphere.showAd();
        }
    }

    @Test
    public void aClickCountsForTodayAndFiveStopLoading() {
        // Each launch loads an admob ad; calling onAdLeftApplication counts one click for today.
        // After five clicks, the sixth launch loads nothing.
        for (int clicks = 1; clicks <= 5; clicks++) {
            openness activity = launch();
            assertTrue(sphere.isAdReady());
            // admobInterstitial and its listener field are read by name, so renaming either breaks
            // this test.
            AdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(sphere.class, "admobInterstitial"), "listener");
            listener.onAdLeftApplication();
            assertEquals(clicks, sphere.todayClicks(activity));
        }
        launch();
        assertFalse(sphere.isAdReady());
    }

    @Test
    public void destroyReleasesTheAd() {
        ActivityController<openness> controller = Robolectric.buildActivity(openness.class).setup();
        sphere.setNetwork("facebook");
        sphere.loadAd("unit", controller.get());
        assertTrue(sphere.isAdReady());
        controller.destroy();
        assertFalse(sphere.isAdReady());
    }

    @Test
    public void everyVeteransThBindShowsTheAdUnlessTheAppWasRated() {
        for (long rated = 1; rated >= 0; rated--) {
            openness activity = launch();
            // fences is written after launch, so it must be read when a view is bound, not at
            // start.
            prefs().edit().putLong("fences", rated).apply();
            Gallery gallery = activity.findViewById(R.id.accessible);
            // scrollCount is reset so binds made during layout don't count. With veterans 5, binds
            // 1 to 4 leave the ad ready, and bind 5 shows it unless fences is 1.
            ReflectionHelpers.setField(activity, "scrollCount", 0);
            for (int bind = 1; bind < prefs().getLong("veterans", 0); bind++) {
                gallery.getAdapter().getView(0, null, gallery);
            }
            assertTrue(sphere.isAdReady());
            gallery.getAdapter().getView(0, null, gallery);
            assertEquals(rated == 0, !sphere.isAdReady());
            // A shown ad also sets moto and mahaj to 1; when rated, both stay 0.
            assertEquals(1 - rated, prefs().getLong("moto", 0));
            assertEquals(1 - rated, prefs().getLong("mahaj", 0));
        }
    }

    @Test
    public void theWaitScreenReturnsAfterItsDelayAndTheAdShows() {
        openness activity = launch();
        // A non-zero wait starts keyboards for result under code 789 instead of showing at once.
        sphere.showAdAfterWait(3000);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(789, started.requestCode);
        keyboards wait = Robolectric.buildActivity(keyboards.class, started.intent).setup().get();
        // The first child of content is the layout keyboards sets, and its first child holds the
        // message.
        TextView message = (TextView) ((ViewGroup) ((ViewGroup) wait.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Please wait, ad is loading...", message.getText().toString());
        assertTrue((wait.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        assertFalse(wait.isFinishing());
        // Advancing the main looper by the 3000 ms wait makes keyboards finish with RESULT_OK and
        // an extra named result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(wait.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(wait).getResultCode());
        Intent result = shadowOf(wait).getResultIntent();
        assertTrue(result.hasExtra("result"));

        assertTrue(sphere.isAdReady());
        // Sending that result back to openness is what shows the ad.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertFalse(sphere.isAdReady());
    }

    @Test
    public void onlyRequest789WithOkShowsTheAdAndZeroShowsItAtOnce() {
        openness activity = launch();
        // A wrong request code or a cancelled result leaves the ad unshown.
        activity.onActivityResult(788, Activity.RESULT_OK, new Intent());
        activity.onActivityResult(789, Activity.RESULT_CANCELED, null);
        assertTrue(sphere.isAdReady());
        // A zero wait shows the ad directly, with no wait screen.
        sphere.showAdAfterWait(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(sphere.isAdReady());
    }
}
