/*
 * Builds the manifest's launcher activity under Robolectric and prints a few facts about its first
 * screen. It reports the activity class and title, the gallery's thumbnail count, the label of
 * every button found by walking the view tree, and the latest toast.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: Android (here Robolectric) resolves the launcher intent that the manifest
 * declares, starts that activity and this prints what its screen shows. `mvn -q test -Dtest=Launch`
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity declares the launcher category,
        // and the next line would then throw NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // start-up toasts are recorded.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Started: " + launcher.getSimpleName() + ", title \"" + activity.getTitle() + "\"");
        System.out.println("Gallery thumbnails: " + ((Gallery) activity.findViewById(R.id.accessible)).getCount());
        System.out.println("Buttons: " + buttons(activity.getWindow().getDecorView()));
        // Prints "null" when no toast was shown.
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first walk in child order: a Button ends its branch, and other non-group views add
     * nothing. Two buttons A and B give "[A] [B] ".
     */
    private static String buttons(View view) {
        if (view instanceof Button) {
            return "[" + ((Button) view).getText() + "] ";
        }
        String words = "";
        // The instanceof test sits in the loop condition, so a plain View leaves the loop before
        // any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words += buttons(((ViewGroup) view).getChildAt(i));
        }
        return words;
    }
}
