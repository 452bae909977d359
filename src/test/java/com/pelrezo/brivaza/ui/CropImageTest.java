/*
 * Drives CropImage end to end. A JPEG is written and recorded in PanoramaProvider, the activity is
 * opened the way the list's crop action does, and a rectangle is dragged out and saved. The tests
 * then check the rewritten file, the result code and the redirect to the list page. The record
 * helper, the file writer and the settle loop are shared by both tests. In the second test, an
 * output record with no file makes the save fail.
 */
package com.pelrezo.brivaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.provider.PanoramaProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /**
     * Inserts a provider row with a one-byte project blob. A null file leaves out the _data
     * column, so the row has no file behind it; the failure test uses such a row as its output.
     */
    private static Uri record(File file) {
        ContentValues values = new ContentValues();
        values.put("project", new byte[] { 1 });
        if (file != null) values.put("_data", file.getAbsolutePath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(PanoramaProvider.CONTENT_URI, values);
    }

    /**
     * Writes a 400x100 JPEG to a fixed name in the cache dir, so a later crop can be checked by
     * reading that same path back.
     */
    private static Uri storedPanorama() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pano.jpg");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return record(file);
    }

    /**
     * Advances the main looper in 20 ms steps and sleeps 10 ms between them, so that background
     * loading or saving can finish. It gives up after 100 rounds, about 3 s, and stops early once
     * the activity is finishing.
     */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Opens CropImage as the list's crop action does, drags over the left half and saves. */
    private static CropImage cropLeftHalf(Uri source, Uri output) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class)
                .setDataAndType(source, "image/*").putExtra("output", output)
                .putExtra("redirect-intent", MainActivity_.builder(RuntimeEnvironment.getApplication()).getIntent().putExtra("extra_page", 1));
        CropImage activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        // Right after setup the progress dialog shows the loading message; the dialog is closed
        // once settle() lets the image load.
        assertEquals(activity.getString(R.string.loading_image), shadowOf(activity.progressDialog).getMessage());
        settle(activity);
        assertFalse(activity.progressDialog.isShowing());
        // The crop view is the second child of the first view inside the content frame.
        View cropView = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The 400x100 image is fitted into the view by the smaller ratio. For example, an 800x400
        // view gives min(2, 4) = 2, so view point (400, 200) maps to image point (200, 100).
        float scale = Math.min(cropView.getWidth() / 400f, cropView.getHeight() / 100f);
        long now = SystemClock.uptimeMillis();
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The drag runs from the top-left corner to image point (200, 100), which is the left half
        // of the 400-pixel-wide picture.
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 * scale, 100 * scale, 0));
        // The click handler does not look at its view argument, so null starts the save. The
        // dialog message then switches to the save text.
        activity.onClick(null);
        assertEquals(activity.getString(R.string.crop_save), shadowOf(activity.progressDialog).getMessage());
        settle(activity);
        return activity;
    }

    @Test
    public void cropWritesTheChosenRectangleBehindTheRecord() throws Exception {
        Uri panorama = storedPanorama();
        // Source and output are the same record, so the crop overwrites pano.jpg in place.
        CropImage activity = cropLeftHalf(panorama, panorama);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding only the bounds gives the new size without loading pixels; 200x100 confirms
        // that only the left half was kept.
        BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pano.jpg").getPath(), bounds);
        assertEquals(200, bounds.outWidth);
        assertEquals(100, bounds.outHeight);

        // The list page it redirects to shows the cropped picture.
        Intent redirect = shadowOf(activity).getNextStartedActivity();
        Harness.bindableService();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, redirect).setup().get();
        // Forty 50 ms looper steps give the list time to query the provider and load the
        // thumbnail.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        android.widget.ListView list = (android.widget.ListView) main.findViewById(android.R.id.list);
        android.graphics.drawable.Drawable thumbnail = ((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable();
        // A 2:1 thumbnail matches the 200x100 crop rather than the original 4:1 picture.
        assertEquals(2 * thumbnail.getIntrinsicHeight(), thumbnail.getIntrinsicWidth());
    }

    @Test
    public void aSaveThatFailsShowsTheErrorAndCancels() throws Exception {
        // The output record has no _data, so writing the crop fails. The activity then finishes
        // with RESULT_CANCELED and shows the save-error toast.
        CropImage activity = cropLeftHalf(storedPanorama(), record(null));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
    }
}
