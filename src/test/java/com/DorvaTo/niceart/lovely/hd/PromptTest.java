/*
 * Robolectric tests for the ojas prompt and the shirshirchandra list. Each prompt test first
 * downloads a wallpaper in openness to get the intent that openness starts. It then builds ojas
 * from that intent again and again, editing shared preferences between builds. Those preferences,
 * in the file named by R.string.dancing, are read and written by the activities and decide which
 * image, buttons and targets the prompt shows. installPlayStoreFor makes one market URI resolve,
 * so a click goes to the store app instead of the web URL.
 */
package com.DorvaTo.niceart.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PromptTest {
    /**
     * Web store prefix. Rate and icon clicks open it when no activity resolves the market URI.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The same file the app uses, so values written here are read by the next ojas build, and
     * values the app writes can be asserted.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getString(R.string.dancing), 0);
    }

    /** Downloads the first wallpaper from the gallery and returns the prompt that openness opens. */
    private Intent downloadThenPrompt() {
        // The grant must come before the click; without it openness requests permission (code 101)
        // instead of downloading.
        openness activity = Robolectric.buildActivity(openness.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.charleston).performClick();
        // The first start queued by the click is the prompt intent. Tests reuse it to rebuild ojas
        // after changing preferences.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every call makes a fresh activity that reads the preferences as they stand at that moment.
     */
    private ojas prompt(Intent intent) {
        return Robolectric.buildActivity(ojas.class, intent).setup().get();
    }

    /**
     * Registers a store activity for the market URI of this one package only. The ACTION_VIEW
     * intent must match what the app builds for the package manager to return it.
     */
    private static void installPlayStoreFor(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), store);
    }

    /**
     * Compares the resource id the drawable was created from, not pixels.
     */
    private static int imageOf(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.rate_5star_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void thePromptShowsTheMessageRatesThroughTheStorePageAndClosesOnReturn() {
        Intent intent = downloadThenPrompt();
        ojas prompt = prompt(intent);
        assertEquals(prefs().getString("tanish", null), ((TextView) prompt.findViewById(R.id.miami)).getText().toString());
        // A fresh install, with nothing in the preferences, shows rejected.
        assertEquals(R.drawable.rejected, imageOf(prompt));

        prompt.findViewById(R.id.apnic).performClick();
        // With no store app registered the web URL is opened. The same click stores fences = 1 and
        // closes the prompt.
        assertEquals(STORE + context.getPackageName(), shadowOf(prompt).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getLong("fences", 0));
        assertTrue(prompt.isFinishing());

        // A prompt built after rating stays open until it is paused and resumed, that is, until
        // the user comes back to it.
        ActivityController<ojas> again = Robolectric.buildActivity(ojas.class, intent).setup();
        assertFalse(again.get().isFinishing());
        again.pause().resume();
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void laterPromptsShowBroadcastAndTheExitRuleSwapsTheAdButtonForExit() {
        Intent intent = downloadThenPrompt();
        // moto = 1 alone switches the image to broadcast.
        prefs().edit().putLong("moto", 1).apply();
        assertEquals(R.drawable.broadcast, imageOf(prompt(intent)));

        // With moto at 0, afforded at 10 and angelina at 1, the test expects what its name calls
        // the exit rule: the ad button is gone, rate is centred instead of right-aligned, and
        // spare counts 1.
        prefs().edit().putLong("moto", 0).putLong("afforded", 10).putLong("angelina", 1).apply();
        ojas prompt = prompt(intent);
        assertEquals(R.drawable.rejected, imageOf(prompt));
        assertEquals(View.GONE, prompt.findViewById(R.id.umed).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.apnic).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("spare", 0));
        // points is the exit button shown in place of the ad button.
        prompt.findViewById(R.id.points).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void rateOpensThePlayStoreAppWhenItResolvesThenThePublisherPageOrMoreApps() {
        Intent intent = downloadThenPrompt();
        installPlayStoreFor(context.getPackageName());
        ojas prompt = prompt(intent);
        prompt.findViewById(R.id.apnic).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());

        // That click counted "fences": from here on the prompt is a later one.
        String publisher = "https://play.google.com/store/apps/developer?id=" + context.getString(R.string.conversion);
        // Rows are angelina, balancing and the expected target. angelina 1 goes to the publisher
        // page even with "both"; angelina 0 with "both" opens shirshirchandra; "publisher" goes to
        // the publisher page.
        String[][] cases = {{"1", "both", publisher}, {"0", "both", shirshirchandra.class.getName()}, {"0", "publisher", publisher}};
        for (String[] c : cases) {
            prefs().edit().putLong("angelina", Long.parseLong(c[0])).putString("balancing", c[1]).apply();
            prompt = prompt(intent);
            prompt.findViewById(R.id.apnic).performClick();
            Intent opened = shadowOf(prompt).getNextStartedActivity();
            // Explicit intents are compared by class name, view intents by URI, so one column
            // covers both.
            assertEquals(c[2], opened.getComponent() != null ? opened.getComponent().getClassName() : opened.getDataString());
            assertTrue(prompt.isFinishing());
        }
    }

    @Test
    public void theAdButtonCountsAndRunsTheWaitScreenWhenItsRuleHoldsElseCloses() {
        Intent intent = downloadThenPrompt();
        ojas prompt = prompt(intent);
        // On an unrated prompt the ad button counts benefit and levitra, then starts keyboards for
        // result with code 789.
        prompt.findViewById(R.id.umed).performClick();
        assertEquals(1, prefs().getLong("benefit", 0));
        assertEquals(1, prefs().getLong("levitra", 0));
        ShadowActivity.IntentForResult wait = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(keyboards.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(789, wait.requestCode);
        // follow is comma-separated, and field 1 must parse as a long; "a,5" gives 5 as the polski
        // extra.
        assertEquals(Long.parseLong(prefs().getString("follow", "").split(",")[1]), wait.intent.getLongExtra("polski", -1));
        assertTrue(sphere.isAdReady());
        // Request 789 with RESULT_OK shows the ad, which uses it up, and the prompt stays open.
        prompt.onActivityResult(789, Activity.RESULT_OK, new Intent());
        assertFalse(sphere.isAdReady());
        assertFalse(prompt.isFinishing());

        // Once fences is 1, the same button starts nothing and only closes the prompt.
        prefs().edit().putLong("fences", 1).apply();
        prompt = prompt(intent);
        // Drops starts queued by this build, so the null below can only come from the click.
        shadowOf(prompt).clearNextStartedActivities();
        prompt.findViewById(R.id.umed).performClick();
        assertNull(shadowOf(prompt).getNextStartedActivity());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void moreAppsOpensEachStorePageSharesThisAppAndCloses() {
        // Four parallel arrays indexed together: label, expected name, clickable icon and store
        // package for each of eight entries. Their order must stay aligned.
        int[] labels = {R.id.heavy, R.id.warming, R.id.jacqueline, R.id.coloured, R.id.feast, R.id.ranjan, R.id.deviations, R.id.minds};
        int[] names = {R.string.panduranga, R.string.pimp, R.string.kanu, R.string.rishikesh, R.string.bremen, R.string.imagined, R.string.midway, R.string.cent};
        int[] icons = {R.id.fucks, R.id.weights, R.id.tous, R.id.praying, R.id.passionate, R.id.incidental, R.id.pressed, R.id.sachet};
        int[] packages = {R.string.neelambar, R.string.thrown, R.string.beings, R.string.sharadsarat, R.string.persuade, R.string.activism, R.string.lynch, R.string.maths};
        shirshirchandra more = Robolectric.buildActivity(shirshirchandra.class).setup().get();
        for (int i = 0; i < labels.length; i++) {
            assertEquals(context.getString(names[i]), ((TextView) more.findViewById(labels[i])).getText().toString());
            more.findViewById(icons[i]).performClick();
            assertEquals(STORE + context.getString(packages[i]), shadowOf(more).getNextStartedActivity().getDataString());
        }
        // Only the first package gets a store app, so only its icon goes to com.android.vending.
        installPlayStoreFor(context.getString(packages[0]));
        more.findViewById(icons[0]).performClick();
        assertEquals("com.android.vending", shadowOf(more).getNextStartedActivity().getComponent().getPackageName());

        BitmapDrawable background = (BitmapDrawable) more.findViewById(R.id.mainLL).getBackground();
        // sameAs compares pixels, so this proves the background was decoded from laurent.
        assertTrue(background.getBitmap().sameAs(BitmapFactory.decodeResource(more.getResources(), R.drawable.laurent)));

        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared link uses http, unlike the https STORE prefix.
        assertEquals("http://play.google.com/store/apps/details?id=" + context.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // The close button is taken as the last child of mainLL's first child; a view added after
        // it would change what this clicks.
        ViewGroup grid = (ViewGroup) ((ViewGroup) more.findViewById(R.id.mainLL)).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        assertTrue(more.isFinishing());
    }
}
