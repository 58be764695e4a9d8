/*
 * Robolectric tests for the wallpaper screen of openness. They cover browsing the gallery,
 * setting, downloading and sharing the selected image, and the storage-permission request that
 * gates download and share. select moves the gallery, waits up to ten seconds on the activity's
 * loader task, then drains the main looper so the result reaches the image view. Clicks are judged
 * by their effects: the bytes WallpaperManager receives, the file in the public Downloads folder,
 * the MediaStore insert and the intents started.
 */
package com.DorvaTo.niceart.lovely.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /** The host's part: Robolectric 4.18.1 on SDK 35 can't load its own wallpaper shadow. */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper {
        /**
         * Static because Robolectric creates the shadow instances, and the test reads the last
         * bytes written after the click.
         */
        static byte[] bytes;

        @Implementation
        protected int setStream(InputStream data, Rect crop, boolean allowBackup, int which) throws IOException {
            bytes = data.readAllBytes();
            return 1;
        }
    }

    /**
     * Both storage permissions, granted together and passed as the permission names in simulated
     * results.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** FileProvider keeps its roots for the life of the process; each test here has its own data dir. */
    @Before
    public void forgetFileProviderRoots() {
        // Without clearing, a root cached by an earlier test would still point at that test's
        // directories.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private openness launch() {
        return Robolectric.buildActivity(openness.class).setup().get();
    }

    private openness select(openness activity, int position) throws Exception {
        ((Gallery) activity.findViewById(R.id.accessible)).setSelection(position);
        // get() blocks until the background work ends; idle() then runs its main-thread
        // completion.
        AsyncTask<?, ?, ?> loader = ReflectionHelpers.getField(activity, "loader");
        loader.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void browseShowsOneThumbnailPerNameAndLoadsTheSelectedWallpaper() throws Exception {
        openness activity = launch();
        Gallery gallery = activity.findViewById(R.id.accessible);
        // One thumbnail per entry in the monmouth string array.
        assertEquals(activity.getResources().getStringArray(R.array.monmouth).length, gallery.getCount());

        // Position 2 shows wallpaper3, so position 1 is wallpaper2, which the later tests rely on.
        select(activity, 2);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.license)).getDrawable();
        assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.wallpaper3)));
    }

    private SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(activity.getString(R.string.dancing), 0);
    }

    /** Opens the prompt that the activity started and returns the words it shows. */
    private String promptText(openness activity) {
        // Takes the next queued start, so callers must not have consumed it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ojas.class.getName(), started.getComponent().getClassName());
        ojas prompt = Robolectric.buildActivity(ojas.class, started).setup().get();
        return ((TextView) prompt.findViewById(R.id.miami)).getText().toString();
    }

    private File download() {
        // "wallpaper_" plus the resource name of the drawable at position 1.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "wallpaper_wallpaper2.jpg");
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void setMakesTheSelectedWallpaperTheDeviceWallpaperAndOpensThePrompt() throws Exception {
        openness activity = select(launch(), 1);
        activity.findViewById(R.id.ernie).performClick();

        // The path is relative to the working directory, so the test must run from the module
        // root. The device wallpaper must receive the jpg bytes unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/wallpaper2.jpg")), DeviceWallpaper.bytes);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, prefs(activity).getLong("angelina", 0));
        assertEquals(1, prefs(activity).getLong("afforded", 0));
        assertEquals("Your wallpaper is set successfully.", promptText(activity));
    }

    @Test
    public void downloadCopiesTheWallpaperBytesRegistersThemAndOpensThePrompt() throws Exception {
        openness activity = select(launch(), 1);
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // A folder at the target path makes the copy fail: no prompt opens and probing stays 0.
        assertTrue("a folder in the file's place: the copy is refused", download().mkdirs());
        activity.findViewById(R.id.charleston).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, prefs(activity).getLong("probing", 0));

        // With the path free, the same click copies the bytes, inserts the file's absolute path as
        // DATA in MediaStore and opens the prompt.
        assertTrue(download().delete());
        activity.findViewById(R.id.charleston).performClick();
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable/wallpaper2.jpg")), Files.readAllBytes(download().toPath()));
        assertEquals(download().getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals("Your wallpaper is downloaded as Download/wallpaper_wallpaper2.jpg", promptText(activity));
    }

    @Test
    public void shareSendsTheWallpaperThroughTheFileProvider() throws Exception {
        openness activity = select(launch(), 1);
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.strategy).performClick();

        // The share click writes a PNG to the cache's images folder. FileProvider with the app's
        // authority turns it into the URI expected as EXTRA_STREAM.
        File image = new File(activity.getCacheDir(), "images/image.png");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = FileProvider.getUriForFile(activity, "com.DorvaTo.niceart.lovely.hd", image);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withoutStorageDownloadAndShareAskForItAndReplayOnlyOnGrant() throws Exception {
        openness activity = select(launch(), 1);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED};

        // Without storage permission the click requests code 101 instead of acting.
        activity.findViewById(R.id.charleston).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains any start queued by the click, so the null check below only sees what the results
        // cause.
        shadowOf(activity).getNextStartedActivity();
        // Denial leaves no file and starts nothing. A later grant for the same code replays the
        // pending download and opens the prompt.
        activity.onRequestPermissionsResult(101, STORAGE, denied);
        assertFalse(download().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(101, STORAGE, granted);
        assertTrue(download().exists());
        assertEquals(ojas.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Share takes the same path: request 101, then the chooser once the permission is granted.
        activity.findViewById(R.id.strategy).performClick();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(101, STORAGE, granted);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
