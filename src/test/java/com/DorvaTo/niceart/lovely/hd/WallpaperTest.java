package com.DorvaTo.niceart.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private openness launch() {
        return Robolectric.buildActivity(openness.class).setup().get();
    }

    private openness select(openness activity, int position) throws Exception {
        ((Gallery) activity.findViewById(R.id.accessible)).setSelection(position);
        AsyncTask<?, ?, ?> loader = ReflectionHelpers.getField(activity, "loader");
        loader.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void browseShowsOneThumbnailPerNameAndLoadsTheSelectedWallpaper() throws Exception {
        openness activity = launch();
        Gallery gallery = activity.findViewById(R.id.accessible);
        assertEquals(activity.getResources().getStringArray(R.array.monmouth).length, gallery.getCount());

        select(activity, 2);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.license)).getDrawable();
        assertTrue(shown.getBitmap().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.wallpaper3)));
    }
}
