/*
 * Shows a horizontal gallery of bundled drawable thumbnails, decodes the selected full-size
 * drawable on a background task into a preview, and lets the user set it as the wallpaper, save it
 * to Downloads or share it. On create it writes config values from string resources into
 * SharedPreferences, then reads a config object from Firebase Realtime Database and overwrites the
 * same keys. Those preference values gate every call into the sphere helper that loads and shows
 * ads. On API 23 and above, save and share first need the storage permission, and the requested
 * action is kept in pendingAction so the permission callback can finish it.
 */
package com.DorvaTo.niceart.lovely.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as its own gallery selection listener and its own button listener; onClick tells the
 * three buttons apart by view id.
 */
public class openness extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;
    private ImageView previewView;
    private WallpaperLoader loader;
    /**
     * Parallel to thumbResIds by position: gallery position i, counted from thumbResIds, indexes
     * this list, so both string arrays must resolve to drawables in the same order for positions
     * to match.
     */
    private ArrayList<Integer> wallpaperResIds;
    private ArrayList<Integer> thumbResIds;
    /**
     * Full-size bitmap now in the preview; WallpaperLoader recycles it when a newer decode
     * replaces it.
     */
    private Bitmap currentBitmap;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    boolean resumed;
    /**
     * Set after updateCounters shows an ad; while true, onItemSelected starts no preview decode
     * and updateCounters shows no second ad, until onResume clears it.
     */
    boolean loadBlocked;
    String wallpaperName;
    /**
     * Drawn once per onCreate in the range 1 to 100 and compared with payod as a percentage gate;
     * for example payod 30 with a draw of 45 zeroes "sums".
     */
    long randomValue;
    /**
     * 1 means save and 2 means share, replayed in onRequestPermissionsResult once the permission
     * is granted.
     */
    int pendingAction;
    String pendingTitle;
    threaten config;
    FirebaseDatabase database;
    /**
     * Counts getView calls since the last updateCounters check and goes back to 0 when it reaches
     * the "veterans" value.
     */
    int scrollCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the adapter is attached, because ImageAdapter.getCount reads
        // thumbResIds.
        initResources();

        setContentView(R.layout.connected);

        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        gallery = findViewById(R.id.accessible);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires only when a fling settles, so a fast
        // scroll does not start a decode for every item it passes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.ernie).setOnClickListener(this);
        findViewById(R.id.charleston).setOnClickListener(this);
        findViewById(R.id.strategy).setOnClickListener(this);

        previewView = findViewById(R.id.license);
        scrollCount = 0;
        // The same string resource also forms the Firebase path used below.
        prefs = getSharedPreferences(getString(R.string.dancing), MODE_PRIVATE);

        config = new threaten();
        config.podcasting = getString(R.string.megha);
        config.exceeded = getString(R.string.valavan);
        // Long.parseLong throws NumberFormatException if any of these resources is not a plain
        // integer, which would abort onCreate.
        config.payod = Long.parseLong(getString(R.string.latinas));
        config.glue = Long.parseLong(getString(R.string.nabhij));
        config.isolates = Long.parseLong(getString(R.string.stevens));
        config.vatsal = Long.parseLong(getString(R.string.scrabble));
        config.receive = Long.parseLong(getString(R.string.isolation));
        config.possessed = getString(R.string.rajasthan);
        config.merrill = getString(R.string.contacting);
        config.steven = getString(R.string.conversion);
        config.tirthankara = getString(R.string.reel);

        editor = prefs.edit();
        // "somewhere" counts launches, while the five keys below are per-session counters reset to
        // 0; nothing is saved until the single apply() call, so the bundled config and the gate
        // below land together.
        editor.putLong("somewhere", prefs.getLong("somewhere", 0) + 1);
        editor.putLong("moto", 0);
        editor.putLong("benefit", 0);
        editor.putLong("angelina", 0);
        editor.putLong("probing", 0);
        editor.putLong("spare", 0);
        editor.putString("syamantak", config.podcasting);
        editor.putString("trilok", config.exceeded);
        editor.putLong("ezekiel", config.payod);
        editor.putLong("sums", config.glue);
        editor.putLong("veterans", config.isolates);
        editor.putLong("customize", config.vatsal);
        editor.putLong("hurting", config.receive);
        editor.putString("smell", config.possessed);
        editor.putString("balancing", config.merrill);
        editor.putString("spelling", config.steven);
        editor.putString("follow", config.tirthankara);

        sphere.resetLoadCount();

        // nextInt(100) gives 0 to 99, so the draw is 1 to 100; payod 100 never zeroes "sums" and
        // payod 0 always does.
        randomValue = new Random().nextInt(100) + 1;
        if (randomValue > config.payod) {
            editor.putLong("sums", 0);
        }
        editor.apply();

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. "benefit" was reset to 0 in that same batch, so here only "sums" can pass the
        // inner check.
        if (sphere.todayClicks(this) < 5) {
            if (!prefs.getString("trilok", null).equals("")) {
                if ((prefs.getLong("sums", 0) != 0) || (prefs.getLong("benefit", 0) != 0)) {
                    sphere.setNetwork(prefs.getString("syamantak", null));
                    sphere.loadAd(prefs.getString("trilok", null), openness.this);
                }
            }
        }

        try {
            // Firebase is used only when Play services reports SUCCESS; otherwise a toast is shown
            // and the bundled values stay in force.
            if (isGooglePlayAvailable(this)) {

                database = FirebaseDatabase.getInstance();
                DatabaseReference ref = database.getReference("VC" + getString(R.string.dancing));

                // A single-value listener fires once with the data currently at the path and then
                // detaches.
                ref.addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                Log.e("ContentValues", "configuration is fetched");

                                // getValue returns null when nothing is stored at the path, which
                                // sends control to the upload branch below.
                                threaten value = dataSnapshot.getValue(threaten.class);
                                if (value != null) {
                                    // Rewrites the same keys as onCreate but leaves "angelina",
                                    // "probing" and "spare" as they are. A lost draw here zeroes
                                    // both "sums" and "customize", and the draw is the same
                                    // randomValue used in onCreate.
                                    editor = prefs.edit();
                                    editor.putLong("somewhere", prefs.getLong("somewhere", 0) + 1);
                                    editor.putLong("moto", 0);
                                    editor.putLong("benefit", 0);
                                    editor.putString("syamantak", value.podcasting);
                                    editor.putString("trilok", value.exceeded);
                                    editor.putLong("ezekiel", value.payod);
                                    editor.putLong("sums", value.glue);
                                    editor.putLong("veterans", value.isolates);
                                    editor.putLong("customize", value.vatsal);
                                    editor.putLong("hurting", value.receive);
                                    editor.putString("smell", value.possessed);
                                    editor.putString("balancing", value.merrill);
                                    editor.putString("spelling", value.steven);
                                    editor.putString("follow", value.tirthankara);

                                    if (randomValue > value.payod) {
                                        editor.putLong("sums", 0);
                                        editor.putLong("customize", 0);
                                    }
                                    editor.apply();

                                    // Requests an ad again with the remote values; unlike
                                    // onCreate, only "sums" is checked.
                                    if (sphere.todayClicks(openness.this) < 5) {
                                        if (!prefs.getString("trilok", null).equals("")) {
                                            if (prefs.getLong("sums", 0) != 0) {
                                                sphere.setNetwork(prefs.getString("syamantak", null));
                                                sphere.loadAd(prefs.getString("trilok", null), openness.this);
                                            }
                                        }
                                    }

                                } else {
                                    // No remote configuration yet: upload the bundled defaults
                                    // The bundled defaults are written under the same "VC" key
                                    // that was read, so later launches find a remote config there.
                                    ref.setValue(config);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                Toast.makeText(openness.this, "japanese", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                Toast.makeText(this, "videogames", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "jesus", Toast.LENGTH_LONG).show();
        }

    }

    private void requestStoragePermission() {
        // Request code 101 is not checked in onRequestPermissionsResult; any result goes through
        // the same handler.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 101);
    }

    /**
     * Returns true if the user has already granted the storage permission to this app.
     */
    public boolean hasStoragePermission() {
        int perm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    private void setWallpaperAt(int position) {
        try {
            // Indexes by the gallery's selected position; with no selection that position is -1
            // and get throws IndexOutOfBoundsException.
            InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
            setWallpaper(stream);
            stream.close();
            setResult(RESULT_OK);
            // Reached only when setWallpaper does not throw, so a failed set neither reports
            // RESULT_OK nor opens the next screen.
            markWallpaperSet();

        } catch (IOException e) {
            Log.e("tribute System", "altar to set wallpaper: " + e);
        }
    }

    private void updateCounters() {
        // An ad may show only while "moto", this session's shown count, is below the "sums" cap or
        // "benefit" is non-zero. With sums 3, the third show brings moto to 3 and stops further
        // shows until the next onCreate resets moto.
        if ((prefs.getLong("moto", 0) < prefs.getLong("sums", 0)) || (prefs.getLong("benefit", 0) != 0)) {
            if (prefs.getLong("fences", 0) < 1) {
                if (sphere.isAdReady()) {
                    if (sphere.todayClicks(this) < 5) {
                        if (!loadBlocked) {
                            // "follow" holds comma-separated numbers and only the first is passed
                            // on; for example "2000,5" gives 2000. An empty or non-numeric first
                            // element throws NumberFormatException.
                            sphere.showAdAfterWait(Long.parseLong(prefs.getString("follow", "").split(",")[0]));
                            editor = prefs.edit();
                            editor.putLong("moto", prefs.getLong("moto", 0) + 1);
                            // "mahaj" is never reset in this activity, so it keeps growing across
                            // sessions, unlike "moto".
                            editor.putLong("mahaj", prefs.getLong("mahaj", 0) + 1);
                            editor.apply();
                            loadBlocked = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, and such names are skipped instead
     * of being stored as 0.
     */
    private void loadResourceIds(Resources res, String packageName,
                                 int wallpapersID, int thumbsID) {
        String[] strArr = res.getStringArray(wallpapersID);
        for (String str : strArr) {
            int resID = res.getIdentifier(str, "drawable", packageName);
            if (resID != 0) {
                wallpaperResIds.add(resID);
            }
        }
        String[] strArr2 = res.getStringArray(thumbsID);
        for (String str2 : strArr2) {
            int resID2 = res.getIdentifier(str2, "drawable", packageName);
            if (resID2 != 0) {
                thumbResIds.add(resID2);
            }
        }
    }

    private void initResources() {
        // 24 is only an initial capacity; both lists grow to whatever the arrays hold.
        thumbResIds = new ArrayList<Integer>(24);
        wallpaperResIds = new ArrayList<Integer>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.porsche, R.array.monmouth);
    }

    /**
     * Stores a result message under "tanish", bumps the session counter "angelina" and the
     * never-reset "afforded", then opens ojas.
     */
    public void markWallpaperSet() {
        editor = prefs.edit();
        editor.putString("tanish", "Your wallpaper is set successfully.");
        editor.putLong("angelina", prefs.getLong("angelina", 0) + 1);
        editor.putLong("afforded", prefs.getLong("afforded", 0) + 1);
        editor.apply();

        startActivity(new Intent(this, ojas.class));
    }

    /**
     * wallpaperName must already be set by saveWallpaper, which every caller runs first.
     */
    public void markWallpaperDownloaded() {
        editor = prefs.edit();
        editor.putString("tanish", "Your wallpaper is downloaded as Download/" + getString(R.string.norm) + "_" + wallpaperName + ".jpg");
        editor.putLong("probing", prefs.getLong("probing", 0) + 1);
        editor.putLong("rival", prefs.getLong("rival", 0) + 1);
        editor.apply();

        startActivity(new Intent(this, ojas.class));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ernie) {
            setWallpaperAt(gallery.getSelectedItemPosition());
        } else if (viewId == R.id.charleston) {
            // Below API 23 storage permission comes with installation, so save and share run at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    if (saveWallpaper(gallery.getSelectedItemPosition())) {
                        markWallpaperDownloaded();
                    }
                } else {
                    // Remembers the save so it can run after the user answers the permission
                    // prompt.
                    pendingAction = 1;
                    requestStoragePermission();
                }
            } else {
                if (saveWallpaper(gallery.getSelectedItemPosition())) {
                    markWallpaperDownloaded();
                }
            }
        } else if (viewId == R.id.strategy) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasStoragePermission()) {
                    shareWallpaper(gallery.getSelectedItemPosition());
                } else {
                    pendingAction = 2;
                    requestStoragePermission();
                }
            } else {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }

    }

    /**
     * Writes the selected wallpaper as cache/images/image.png, replacing the previous share image,
     * and hands out a content URI for it. FileProvider throws IllegalArgumentException unless a
     * provider with this authority exposes that cache folder.
     */
    private void shareWallpaper(int position) {

        InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);

        try {
            stream.close();
            File file = new File(openness.this.getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream outStream = new FileOutputStream(file + "/image.png");
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File file = new File(openness.this.getCacheDir(), "images");
        Uri bmpUri = FileProvider.getUriForFile(this, "com.DorvaTo.niceart.lovely.hd", new File(file, "image.png"));

        if (bmpUri != null) {
            // Construct a ShareIntent with link to image
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Without this flag the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // Launch sharing dialog for image
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }


    @Override
    protected void onDestroy() {

        // Cancels any running decode after super.onDestroy, so onPostExecute cannot touch views of
        // a destroyed activity.
        sphere.destroyAd();
        super.onDestroy();
        if ((loader != null) && (loader.getStatus() != AsyncTask.Status.FINISHED)) {
            loader.cancel(true);
            loader = null;

        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {

        if ((loader != null) && (loader.getStatus() != AsyncTask.Status.FINISHED)) {
            // Uses the custom cancel, which also aborts a decode already under way.
            loader.cancel();
        }
        if (!loadBlocked) {
            loader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing loadBlocked here lets previews load again after returning from an ad screen.
        // Because onResume also runs right after onCreate, the ad request below can happen twice
        // at startup.
        resumed = false;
        loadBlocked = false;

        if (sphere.todayClicks(this) < 5) {
            if (!prefs.getString("trilok", null).equals("")) {
                if ((prefs.getLong("sums", 0) != 0) || (prefs.getLong("benefit", 0) != 0)) {
                    sphere.setNetwork(prefs.getString("syamantak", null));
                    sphere.loadAd(prefs.getString("trilok", null), this);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result, WRITE_EXTERNAL_STORAGE, is checked; if it is denied,
        // nothing runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                if (saveWallpaper(gallery.getSelectedItemPosition())) {
                    markWallpaperDownloaded();
                }
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to sphere, whatever the request code.
        sphere.onWaitScreenResult(requestCode, resultCode, data);
    }


    private boolean saveWallpaper(int position) {
        InputStream stream = getResources().openRawResource(wallpaperResIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        // Looks the name up in the "porsche" array by position, which matches wallpaperResIds only
        // if no name in that array was skipped.
        wallpaperName = getResources().getStringArray(R.array.porsche)[position];

        // Example: norm "art" and name "sunset" give .../Download/art_sunset.jpg.
        String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/"+ getString(R.string.norm))+"_"+wallpaperName + ".jpg";
        File file = new File(path);

        InputStream myInput;
        // Reopens the same drawable by name and copies its bytes unchanged, so the file holds the
        // drawable's own encoding whatever its .jpg extension says.
        int id = getResources().getIdentifier(wallpaperName, "drawable", getPackageName());
        myInput = this.getResources().openRawResource(id);
        try {
            stream.close();
            copyStream(myInput, file);
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1, closes both streams in finally even when
     * copying fails, and registers the image with MediaStore only after a complete copy.
     */
    public void copyStream(InputStream input, File out) throws IOException {
        OutputStream output = null;
        try {
            out.getParentFile().mkdirs();
            // createNewFile returns false for an existing file, but FileOutputStream truncates it
            // anyway, so a repeated save overwrites the earlier one.
            out.createNewFile();
            output = new FileOutputStream(out);
            byte[] buffer = new byte[1024];

            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
        } finally {
            input.close();
            if (output != null) {
                output.close();
            }
        }
        registerImage(out);
    }

    private void registerImage(File out) {
        ContentValues values = new ContentValues();
        // Inserting a MediaStore row with the absolute path lets gallery apps list the saved file.
        values.put(MediaStore.Images.Media.DATA, out.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the directory already exists or mkdirs creates it, and false after logging
     * when creation fails.
     */
    public static boolean ensureDirectory(String strDirName) {
        File dirFile = new File(strDirName);

        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                Log.e("provincial :: ", "vismay creating Image folder");

                return false;
            }
        }

        return true;
    }

    public boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS counts as unavailable, including ones the user could
        // resolve by updating.
        return result == ConnectionResult.SUCCESS;
    }


    /**
     * Decodes one full-size wallpaper off the UI thread. The options object is kept so a later
     * cancel can abort the decode already in progress.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        openness activity;

        WallpaperLoader(openness activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full colour and alpha, at 4 bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode makes a running decode return null, and cancel(true) marks the task
         * cancelled so onPostExecute drops any bitmap.
         */
        void cancel() {
            this.options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... args) {
            if (isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(this.activity.getResources(), this.activity.wallpaperResIds.get(args[0]), this.options);
            } catch (java.lang.OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap b) {
            if (b != null) {
                // mCancel is set by requestCancelDecode; a bitmap that arrives after cancellation
                // is recycled and never shown.
                if (isCancelled() || this.options.mCancel) {
                    b.recycle();
                    return;
                }
                if (this.activity.currentBitmap != null) {
                    this.activity.currentBitmap.recycle();
                }
                ImageView view = this.activity.previewView;
                view.setImageBitmap(b);
                this.activity.currentBitmap = b;
                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();
                // Cleared only after a successful show; after a null result the field still points
                // to this task, whose FINISHED status the callers check.
                this.activity.loader = null;
            }
        }
    }

    /**
     * Counts its items from thumbResIds and uses the position as both item and id.
     */
    private class ImageAdapter extends BaseAdapter {

        openness activity;
        private LayoutInflater inflater;

        ImageAdapter(openness context) {
            this.activity = context;
            this.inflater = this.activity.getLayoutInflater();
        }

        public int getCount() {
            return this.activity.thumbResIds.size();
        }

        public Object getItem(int i) {
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every "veterans" thumbnails shown, run the counter update
            scrollCount++;
            // Exact equality means a "veterans" value of 0 or less never matches, because the
            // count is already 1 here. With 4, every fourth getView call runs updateCounters, and
            // layout passes count as well as scrolling.
            if (activity.scrollCount == prefs.getLong("veterans", 0)) {
                activity.updateCounters();
                activity.scrollCount = 0;
            }
            ImageView image;
            // Recycled views from the gallery are reused, and only a missing one is inflated.
            if (convertView == null) {
                image = (ImageView) this.inflater.inflate(R.layout.amsterdam, parent, false);

            } else {
                image = (ImageView) convertView;
            }
            int thumbRes = this.activity.thumbResIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // setImageResource leaves no drawable when the resource cannot be decoded, which is
            // logged instead of crashing.
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("tribute System", String.format("ours decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }
            return image;
        }
    }


}
