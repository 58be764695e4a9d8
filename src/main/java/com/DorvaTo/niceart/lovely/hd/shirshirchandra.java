/*
 * Shows eight label and image pairs over a bitmap background; tapping an image opens the store
 * page of the package id held in a string resource, and the options menu shares a store link to
 * this app. All eight image taps go through openStorePage. openStorePage tries the Play Store app
 * first and falls back to a web address when that app cannot take the link.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class shirshirchandra extends Activity {
    SharedPreferences afterwards;
    SharedPreferences.Editor disclosed;

    /**
     * Closes this screen. The single View parameter matches the form Android expects of an
     * android:onClick handler.
     */
    public void exits(View v) {
        shirshirchandra.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicaid);

        // Opens the private preferences file "network"; onCreate reads no value from it.
        afterwards = getSharedPreferences("network", MODE_PRIVATE);

        // Each of the eight blocks sets one label from a string resource and gives the image
        // beside it a listener. The package id is read with getString only when the image is
        // tapped, not when the listener is made.
        TextView abick = (TextView) findViewById(R.id.heavy);
        abick.setText(R.string.panduranga);
        ImageView Cifra = (ImageView) findViewById(R.id.fucks);
        Cifra.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.neelambar));
            }
        });


        TextView charis = (TextView) findViewById(R.id.warming);
        charis.setText(R.string.pimp);
        ImageView dimly = (ImageView) findViewById(R.id.weights);
        dimly.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.thrown));
            }
        });


        TextView Gap = (TextView) findViewById(R.id.jacqueline);
        Gap.setText(R.string.kanu);
        ImageView Maolin = (ImageView) findViewById(R.id.tous);
        Maolin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.beings));
            }
        });


        TextView Hmmm = (TextView) findViewById(R.id.coloured);
        Hmmm.setText(R.string.rishikesh);
        ImageView Behaviourism = (ImageView) findViewById(R.id.praying);
        Behaviourism.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.sharadsarat));
            }
        });


        TextView Photography = (TextView) findViewById(R.id.feast);
        Photography.setText(R.string.bremen);
        ImageView subscriptions = (ImageView) findViewById(R.id.passionate);
        subscriptions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.persuade));
            }
        });


        TextView Land = (TextView) findViewById(R.id.ranjan);
        Land.setText(R.string.imagined);
        ImageView aminor = (ImageView) findViewById(R.id.incidental);
        aminor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.activism));
            }
        });


        TextView Akar = (TextView) findViewById(R.id.deviations);
        Akar.setText(R.string.midway);
        ImageView Pille = (ImageView) findViewById(R.id.pressed);
        Pille.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.lynch));
            }
        });


        TextView Poste = (TextView) findViewById(R.id.minds);
        Poste.setText(R.string.cent);
        ImageView Ude = (ImageView) findViewById(R.id.sachet);
        Ude.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shirshirchandra.openStorePage(shirshirchandra.this, getString(R.string.maths));
            }
        });


        // The black color is set first and then replaced by the drawable, because both calls set
        // the same view background and the last call wins.
        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.BLACK);
        // Decodes the laurent drawable into a full bitmap each time onCreate runs, for example
        // after a rotation.
        Drawable d = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.laurent));
        mainLayout.setBackgroundDrawable(d);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the share item is handled here, with a plain-text ACTION_SEND carrying a store web
        // link built from this app's own package name. Returning true marks the item as consumed,
        // and any other item id goes to the superclass.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the store page of the given package, preferring the Play Store app over the browser.
    static public void openStorePage(Context context, String app) {
        // The market scheme link is tried first. queryIntentActivities lists every activity that
        // can open it, and the loop keeps only the one whose package is the Play Store app,
        // pinning it with setComponent so no chooser appears.
        final Intent njoy = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app));
        boolean installed = false;
        PackageManager pacman = context.getPackageManager();
        List<ResolveInfo> lst = pacman.queryIntentActivities(njoy, 0);
        for (ResolveInfo resolveInfo : lst) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ComponentName com = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                // FLAG_ACTIVITY_NEW_TASK lets the store start from any Context, not only from an
                // Activity. The reset and clear-top flags bring the store task forward in a fresh
                // state.
                njoy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                njoy.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                njoy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                njoy.setComponent(com);
                context.startActivity(njoy);
                installed = true;
                break;
            }
        }
        // Reached when the query returns an empty list or no Play Store activity, for example on a
        // device without the store. The same id then goes into an https link for whatever handles
        // web pages. Nothing here catches a failed startActivity, so that exception reaches the
        // caller.
        if (!installed) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
        }
    }
}
