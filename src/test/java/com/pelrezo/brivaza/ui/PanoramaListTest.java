/*
 * Tests PanoramaProvider and the panorama list page of MainActivity_. The provider tests cover
 * insert defaults, updates, MIME types, file opening, delete and unknown URIs. PanoramaFileCache's
 * freshness rule is tested on its own. The list tests cover ordering and filtering, taps, the
 * long-press menu and back-button paging. Helpers write JPEGs into the cache dir and insert rows
 * through the shared content resolver. openListPage() with settle() waits for the list's
 * asynchronous load before a test reads rows.
 */
package com.pelrezo.brivaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.PanoramaFileCache;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.provider.PanoramaProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanoramaListTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /**
     * Writes a blank JPEG of the given size under the cache dir and returns the file.
     */
    private File picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * Inserts a provider row. _data and media_uri are added only when given, so a row without a
     * file or media entry can be made on purpose.
     */
    private Uri record(String title, File file, long modified, String mediaUri) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("project", new byte[] { 1 });
        values.put("date_modified", modified);
        if (file != null) values.put("_data", file.getAbsolutePath());
        if (mediaUri != null) values.put("media_uri", mediaUri);
        return resolver.insert(PanoramaProvider.CONTENT_URI, values);
    }

    /**
     * The extra_page value 1 opens the pager on the list page; the welcome page is index 0.
     */
    private MainActivity_ openListPage() {
        Harness.bindableService();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class,
                MainActivity_.builder(RuntimeEnvironment.getApplication()).getIntent().putExtra("extra_page", 1)).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs 20 rounds of 50 ms looper steps with 10 ms sleeps. An interrupt becomes an
     * AssertionError because the callers declare no checked exceptions.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static ListView list(MainActivity_ activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static String titleOf(ListView list, int position) {
        // Asks the adapter for a new row view (null convertView), so the title can be read whether
        // or not the row is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void providerStoresUpdatesDeletesAndRefusesUnknownUris() throws Exception {
        ContentValues values = new ContentValues();
        values.put("project", new byte[] { 1 });
        Uri uri = resolver.insert(PanoramaProvider.CONTENT_URI, values);
        // Only project was given, yet all three date columns come back filled: date_added is
        // positive and the other two equal it.
        Cursor cursor = resolver.query(uri, new String[] { "date_added", "date_modified", "datetaken" }, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.getLong(0) > 0 && cursor.getLong(1) == cursor.getLong(0) && cursor.getLong(2) == cursor.getLong(0));
        cursor.close();

        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "pano.jpg");
        // A MediaStore row to link to the panorama; the later delete shows that it is removed
        // together with the record.
        Uri media = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        values = new ContentValues();
        values.put("title", "renamed");
        values.put("media_uri", media.toString());
        assertEquals(1, resolver.update(uri, values, null, null));
        // A single record and the whole table report the item and dir MIME types.
        assertEquals("vnd.android.cursor.item/vnd.mbfg.pano", resolver.getType(uri));
        assertEquals("vnd.android.cursor.dir/vnd.mbfg.pano", resolver.getType(PanoramaProvider.CONTENT_URI));

        File file = picture("open.jpg", 4, 2);
        values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        resolver.update(uri, values, null, null);
        // Once _data points at a file, opening the record yields that file, with the size matching
        // byte for byte.
        ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r");
        assertEquals(file.length(), descriptor.getStatSize());
        descriptor.close();
        try {
            // The table URI has no file of its own, so opening it must throw
            // FileNotFoundException.
            resolver.openFileDescriptor(PanoramaProvider.CONTENT_URI, "r");
            throw new AssertionError("a file was opened for the whole table");
        } catch (FileNotFoundException expected) {
        }

        assertEquals(1, resolver.delete(uri, null, null));
        cursor = resolver.query(media, null, null, null, null);
        // Deleting the record also removes the linked MediaStore row.
        assertEquals(0, cursor.getCount());
        cursor.close();
        try {
            // A path the provider does not match is refused with IllegalArgumentException.
            resolver.query(Uri.parse("content://com.pelrezo.brivaza/other"), null, null, null, null);
            throw new AssertionError("an unknown uri was answered");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void listShowsRecordsWithAFileNewestFirstElseTheEmptyView() throws Exception {
        MainActivity_ activity = openListPage();
        // With no records, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());

        record("old", picture("old.jpg", 40, 10), 1000, null);
        record("new", picture("new.jpg", 40, 10), 2000, null);
        // This record has no file, so the list leaves it out: 3 rows are inserted but 2 are shown.
        record("unstitched", null, 3000, null);
        settle();
        ListView list = list(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(android.R.id.empty).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // Rows are ordered by date_modified, newest first, so 2000 comes before 1000.
        assertEquals("new", titleOf(list, 0));
        assertEquals("old", titleOf(list, 1));
        // A second settle gives the thumbnail load time to set the first row's image.
        settle();
        assertNotNull(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable());
    }

    @Test
    public void thumbnailCacheDropsACopyOlderThanItsPanorama() throws Exception {
        File panorama = picture("cached.jpg", 40, 10);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumbs");
        dir.mkdirs();
        // A 1 MiB cache in its own thumbs directory under the cache dir.
        PanoramaFileCache cache = new PanoramaFileCache(dir, 1024 * 1024);
        String uri = "file://" + panorama.getAbsolutePath();
        // get() returns the cache file for a file URI; the test creates it as an empty file.
        File cached = cache.get(uri);
        new FileOutputStream(cached).close();
        cached.setLastModified(panorama.lastModified() + 5000);
        // A cached copy newer than the panorama is kept. Once it is 5 s older, get() deletes it,
        // so the returned file no longer exists.
        assertTrue(cache.get(uri).exists());
        cached.setLastModified(panorama.lastModified() - 5000);
        assertFalse(cache.get(uri).exists());
    }

    @Test
    public void tapOpensThePictureOrOffersToDeleteAMissingOne() throws Exception {
        // The record with a media_uri is the newer one (2000), so it is row 0, and tapping it
        // views that media URI.
        record("scanned", picture("scanned.jpg", 40, 10), 2000, "content://media/external/images/media/9");
        File gone = picture("gone.jpg", 40, 10);
        Uri goneUri = record("gone", gone, 1000, null);
        // The second row's file is removed after insert, so tapping it should offer deletion
        // instead of viewing.
        gone.delete();
        MainActivity_ activity = openListPage();
        ListView list = list(activity);

        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/9"), view.getData());

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        // No activity starts; the positive button of the latest dialog deletes the record, and the
        // record's query then returns no rows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Cursor cursor = resolver.query(goneUri, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    private static void assertNull(Object object) {
        assertEquals(null, object);
    }

    @Test
    public void longPressMenuViewsCropsSharesAndDeletes() throws Exception {
        File file = picture("menu.jpg", 40, 10);
        Uri uri = record("menu", file, 1000, null);
        MainActivity_ activity = openListPage();
        ListView list = list(activity);
        View row = list.getChildAt(0);
        assertNotNull(row);

        String[] labels = { "menu_view", "menu_crop", "menu_share", "menu_delete" };
        // Only the first three menu items start activities; the fourth, delete, opens a
        // confirmation dialog instead.
        Intent[] started = new Intent[3];
        for (int i = 0; i < 4; i++) {
            // The long-press menu is opened again for each item, so every click acts on a fresh
            // popup whose children are in order: view, crop, share, delete.
            list.getOnItemLongClickListener().onItemLongClick(list, row, 0, list.getAdapter().getItemId(0));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View item = ((ViewGroup) popup.getContentView()).getChildAt(i);
            item.performClick();
            if (i < 3) started[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals(CropImage.class.getName(), started[1].getComponent().getClassName());
        // The crop intent uses the record URI as both source data and output, so the crop replaces
        // the panorama behind the record.
        assertEquals(uri, started[1].getData());
        assertEquals(uri, started[1].getParcelableExtra("output"));
        assertEquals(Intent.ACTION_SEND, started[2].getAction());
        // Sharing streams the panorama file itself as a file URI.
        assertEquals(Uri.fromFile(file), started[2].getParcelableExtra(Intent.EXTRA_STREAM));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void backLeavesTheFirstPageOnlyOnASecondPressAndReturnsToItFromTheList() {
        MainActivity_ activity = openListPage();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Back on the list page returns to page 0 without finishing. On page 0, the first back
        // only shows the exit toast, and the next back finishes.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.toast_exit_message), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
