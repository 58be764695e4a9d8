/*
 * Runs a prompt screen that offers a rate button, an ad button and a hidden exit button. onCreate
 * reads counters and a threaten config from SharedPreferences named by R.string.dancing. It uses
 * them to pick the image, choose between the rate-only centred layout and both buttons, and decide
 * whether sphere should preload an ad. The click listeners update the same counters in both the
 * fields and the preferences, then open a store or developer page, launch shirshirchandra, or show
 * the ad through sphere. onResume closes the screen when the user comes back, and every activity
 * result is forwarded to sphere.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ojas extends Activity {

    private InterstitialAd interstitialAd;
    /**
     * Stays 0 until AdClickListener shows an ad, and onResume reads it to decide how many resumes
     * to allow.
     */
    long adWaitMillis;
    String shipment;
    public Activity activity;
     threaten config;
    /**
     * Each counter except resumeCount mirrors the preference key of its own name, which is read
     * once in onCreate. resumeCount exists only in memory.
     */
    long resumeCount, benefitCount, motoCount, mahajCount, levitraCount, angelinaCount, probingCount, afforded;
    long rivalCount, somewhereCount, fencesCount, spareCount;
    String bedding;
    /**
     * Reassigned with prefs.edit() before every write, so no edit batch is kept between writes.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    Button primaryButton, secondaryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set to 0 for each new instance, so the resume counting in onResume starts over with
        // every launch.
        resumeCount = 0;
         config = new threaten();
        prefs = getSharedPreferences(getString(R.string.dancing), Context.MODE_PRIVATE);

        /*  read threaten variables */
        config.podcasting = prefs.getString("syamantak", null);
        config.exceeded = prefs.getString("trilok", null);
        config.payod = prefs.getLong("ezekiel", 0);
        config.glue = prefs.getLong("sums", 0);
        config.isolates = prefs.getLong("veterans", 0);
        config.vatsal = prefs.getLong("customize", 0);
        config.receive = prefs.getLong("hurting", 0);
        config.possessed = prefs.getString("smell", null);
        config.merrill = prefs.getString("balancing",null);
        config.steven = prefs.getString("spelling", null);

        /*  read other variables */
        motoCount= prefs.getLong("moto", 0);
        benefitCount= prefs.getLong("benefit", 0);
        mahajCount= prefs.getLong("mahaj", 0);
        levitraCount= prefs.getLong("levitra", 0);
        angelinaCount= prefs.getLong("angelina", 0);
        probingCount= prefs.getLong("probing", 0);
        afforded= prefs.getLong("afforded", 0);
        rivalCount= prefs.getLong("rival", 0);
        somewhereCount= prefs.getLong("somewhere", 0);
        fencesCount= prefs.getLong("fences", 0);
        spareCount= prefs.getLong("spare", 0);

        // Must come before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.portfolios);

        primaryButton = findViewById(R.id.apnic);
        secondaryButton = findViewById(R.id.umed);
        primaryButton.setOnClickListener(new RateClickListener(this));
        secondaryButton.setOnClickListener(new AdClickListener(this));

        ImageView img = findViewById(R.id.rate_5star_img);

        final Button buttonExit = findViewById(R.id.points);
        buttonExit.setVisibility(View.GONE);
        buttonExit.setOnClickListener(new ExitClickListener(this));

        // This is the rate-prompt state: no rate-path or ad clicks so far ("moto" plus "benefit"
        // is 0), no store opening yet ("fences" under 1), and the rate-only layout shown under 3
        // times ("spare"). RateClickListener tests the same condition.
        if (motoCount + benefitCount == 0 && fencesCount < 1 && spareCount < 3) {
            img.setImageResource(R.drawable.rejected);
            // For example, afforded 8 plus rival 3 gives 11, which is over 10, and angelina 1 plus
            // probing 1 gives 2, which is over 1. That is enough for the rate-only layout even
            // without the config test.
            if (((config.glue == 0 || config.exceeded.equals("")) && angelinaCount > config.receive && config.possessed.equals("RATE")) || (afforded + rivalCount > 10 && angelinaCount + probingCount > 1)) {
                secondaryButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // 0 removes ALIGN_PARENT_RIGHT. RelativeLayout.TRUE centres the button.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(layoutParams);
                buttonExit.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // "spare" counts how many times the rate-only layout has been shown. Together with
                // spareCount < 3 above, this caps it at three showings.
                editor.putLong("spare", prefs.getLong("spare", 0) + 1);
                editor.apply();
                spareCount+=1;
                }
        } else
            img.setImageResource(R.drawable.broadcast);

        TextView textView = findViewById(R.id.miami);
        textView.setText(prefs.getString("tanish", null));

        // Needs a non-empty "trilok" and a non-zero "customize". The inner test is the same ad
        // condition AdClickListener uses.
        if (!config.exceeded.equals("") && config.vatsal != 0) {
            // spareCount includes the increment just made, so a rate-only showing also causes an
            // ad preload.
            if ((config.glue == 0 && angelinaCount > config.receive && config.possessed.equals("AD")) || config.glue > 0 || spareCount > 0) {
                sphere.setNetwork(config.podcasting);
                sphere.loadAd(config.exceeded, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so that sphere drops its ad while the activity is still
        // being torn down.
        sphere.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows onCreate, so without an ad wait the next return closes the
        // screen. Once adWaitMillis is set, one more return is allowed.
        resumeCount+=1;
        if (adWaitMillis == 0) {
            // For example, with no ad, onCreate is followed by resume 1, and coming back from the
            // store gives resume 2, which finishes the screen. After an ad, it takes resume 3.
            if (resumeCount > 1) finish();
        }
        else {
            if (resumeCount > 2) finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, for any request code, is passed to sphere.onWaitScreenResult.
        sphere.onWaitScreenResult(requestCode, resultCode, data);
    }

    /*  Rate click listener */
    class RateClickListener implements View.OnClickListener {
        final ojas activity;

        /**
         * Keeps the outer activity so the store helper and startActivity receive it as their
         * Context.
         */
        RateClickListener(ojas activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // Same state test as in onCreate, so in the rate-prompt state this button opens the
            // store page.
            if (motoCount + benefitCount == 0 && fencesCount < 1 && spareCount < 3)
            {
                try{
                    openStorePage(activity, activity.getPackageName());
                    editor = prefs.edit();
                    // Counted only when the store opened without throwing. A single success is
                    // enough to leave the rate-prompt state for good.
                    editor.putLong("fences", prefs.getLong("fences", 0) + 1);
                    editor.apply();
                    fencesCount+=1;
                    }
                catch (ActivityNotFoundException x)
                    {
                    finish();
                }
            }

            else if (((angelinaCount + probingCount) % 2 == 0 && config.merrill.toLowerCase().equals("both")) || (config.merrill.toLowerCase().equals("publisher"))) {
                // Reached when "balancing" is "publisher" in any case, or "both" with an even
                // angelina plus probing, such as 1 plus 1. The developer id is read from
                // "spelling".
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + prefs.getString("spelling", null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    finish();
                }
            }
            else
                {
                // Fallback for every other case, including "both" with an odd sum such as 1 plus
                // 2.
                activity.startActivity(new Intent(activity, shirshirchandra.class));
            }

        // Runs after every branch, so the prompt closes once any target has been launched.
        finish();
        }

    }

    /*  Exit button listener */
    class ExitClickListener implements View.OnClickListener {
        final ojas activity;

        ExitClickListener(ojas activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // Closes the prompt. The button is visible only in the rate-only layout.
            activity.finish();
        }
    }


    /*  Ad click listener */
    class AdClickListener implements View.OnClickListener {
        final ojas activity;

        AdClickListener(ojas activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            // "customize" above "benefit" caps how often this path runs. It is also limited by
            // sphere.todayClicks being under 5 and is blocked once rate was clicked.
            if (prefs.getLong("customize", 0) > prefs.getLong("benefit", 0) && ((config.glue == 0 && angelinaCount > config.receive && config.possessed.equals("AD")) || prefs.getLong("sums", 0) > 0 || spareCount > 0 ) && sphere.todayClicks(activity) < 5 && prefs.getLong("fences", 0) < 1) {
                // The daily check is repeated alongside the ad-ready check. If either fails, the
                // screen closes without counting anything.
                if (sphere.isAdReady() && sphere.todayClicks(activity) < 5) {
                    editor = prefs.edit();
                    // Raising "benefit" uses up one unit of the "customize" allowance. For
                    // example, "customize" 2 allows two ad showings before the guard above fails.
                    editor.putLong("benefit", prefs.getLong("benefit", 0) + 1);
                    editor.putLong("levitra", prefs.getLong("levitra", 0) + 1);
                    editor.apply();
                    benefitCount+=1;
                    levitraCount+=1;
                    // "follow" is split on commas and its second field becomes the wait: "a,42"
                    // gives 42. A non-numeric field makes parseLong throw. A non-zero adWaitMillis
                    // lets onResume allow an extra resume.
                    String[] parts = prefs.getString("follow", "").split(",");
                    adWaitMillis = Long.parseLong(parts[1]);
                    // sphere presumably launches a waiting screen for the result that
                    // onActivityResult later forwards, but only the call itself is shown here.
                    sphere.showAdAfterWait(adWaitMillis);
                }
                else {activity.finish(); }
            }
            else {
                // Closes when the ad conditions fail, for example after the store has been opened
                // once ("fences" at least 1).
                activity.finish();
            }
        }
    }

    //Market opening code
    public static void openStorePage(Context context, String pname)
    {
        // Lists the activities able to handle the market URI and launches the first one from the
        // checked package name. Otherwise it falls back to the web page.
        boolean marketFound = false;
        final Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pname));
        final PackageManager manager = context.getPackageManager();
        final List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
        for(final ResolveInfo info : list)
        {
            if(info.activityInfo.applicationInfo.packageName.equals("com.android.vending"))
            {
                final ActivityInfo activity = info.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                        activity.name);
                // NEW_TASK is required when the Context is not an Activity, and that lets this
                // static method work from any Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                marketFound = true;
                context.startActivity(intent);
                // Only the first matching activity is launched.
                break;
            }
        }
        if(!marketFound)
        {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+pname));
            // If nothing handles this URL, startActivity throws ActivityNotFoundException, which
            // RateClickListener catches by finishing the screen.
            context.startActivity(browseIntent);
        }
    }
  }
