/*
 * Exercises the panorama flow under Robolectric: share handling, the picker result from the main
 * screen, stitching in the started service, the provider record, the notification, toast and media
 * scan, the binder proxies, foreground progress, and the licence-failure broadcast. The pictures
 * are random block patterns saved as PNGs, with pairs cut from one scene so they overlap by a
 * known amount. The service works off the main thread, so tests pump the looper until its busy
 * flag drops. Each test first makes the service's exit call throw instead of ending the JVM, and
 * clears the crash reporter's static state afterwards.
 */
package com.pelrezo.brivaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mbfg.gallery3d.app.Gallery;
import com.pelrezo.brivaza.provider.PanoramaProvider;
import com.pelrezo.brivaza.ui.CropImage;
import com.pelrezo.brivaza.ui.DialogActivity_;
import com.pelrezo.brivaza.ui.MainActivity_;
import com.pelrezo.brivaza.ui.SendMultipleHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StitchTest {
    @Before
    public void setUp() {
        // Runs before every test because several tests create the service, whose exit call has to
        // throw instead of stopping the JVM.
        Harness.guardExit();
    }

    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /**
     * Each test instance holds the application of its own Robolectric sandbox.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A picture of random blocks of the given size, so that only true overlaps match. */
    private static Bitmap blocks(int width, int height, int size, long seed) {
        // A fixed seed gives the same scene on every run, so expected sizes stay reproducible.
        Random random = new Random(seed);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        // Blocks that run past the edge are clipped: with a width of 1003 and 3 px blocks, the
        // last column starts at 1002 and is 1 px wide.
        for (int y = 0; y < height; y += size) {
            for (int x = 0; x < width; x += size) {
                // Full alpha is ORed onto a random 24-bit colour, so every block is opaque;
                // nextInt(0xFFFFFF) never returns 0xFFFFFF itself.
                paint.setColor(0xFF000000 | random.nextInt(0xFFFFFF));
                canvas.drawRect(x, y, x + size, y + size, paint);
            }
        }
        return picture;
    }

    /**
     * PNG at quality 100 keeps the blocks lossless, so overlapping crops match pixel for pixel.
     */
    private Uri save(Bitmap picture, String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private ArrayList<Uri> overlapping() throws Exception {
        // A 300x100 scene of 10 px blocks; the left crop covers x 0 to 200 and the right crop x
        // 100 to 300, so they share the middle 100 columns.
        Bitmap scene = blocks(300, 100, 10, 1);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(save(Bitmap.createBitmap(scene, 0, 0, 200, 100), "left.png"));
        uris.add(save(Bitmap.createBitmap(scene, 100, 0, 200, 100), "right.png"));
        return uris;
    }

    /**
     * Aims at PanoramaService_ with auto-crop off and a 3,000,000 pixel resolution; a null list
     * leaves out EXTRA_STREAM, which the re-stitch test relies on.
     */
    private Intent stitchIntent(String action, ArrayList<Uri> uris) {
        Intent intent = new Intent(app, PanoramaService_.class).setAction(action);
        if (uris != null) intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("EXTRA_AUTO_CROP", false);
        intent.putExtra("EXTRA_RESOLUTION", 3000000);
        return intent;
    }

    /** Runs the main looper until the service is idle again (its jobs run on background threads). */
    private static void awaitIdle(PanoramaService service) throws InterruptedException {
        // Runs up to 300 rounds of a 10 ms pump and a 20 ms sleep, checking busy right after each
        // pump so a quick job returns after one round; if the service is still busy at the end,
        // the test fails.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (!service.busy) return;
            Thread.sleep(20);
        }
        throw new AssertionError("the service stayed busy");
    }

    /** Starts the service on a new project of these pictures and waits until it is stitched. */
    private PanoramaService_ stitched(ArrayList<Uri> uris) throws InterruptedException {
        // Creates the service and starts it with flags 0 and start id 1 on an ACTION_NEW intent.
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class, stitchIntent("ACTION_NEW", uris))
                .create().startCommand(0, 1).get();
        awaitIdle(service);
        return service;
    }

    /**
     * Tests read these columns by position, 0 to 6, so the order of this array is fixed.
     */
    private static Cursor records(Application app) {
        return app.getContentResolver().query(PanoramaProvider.CONTENT_URI,
                new String[] { "_id", "title", "_data", "width", "height", "_size", "media_uri" }, null, null, null);
    }

    @Test
    public void sharedPicturesGoToTheServiceAndOpenTheMainScreen() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, overlapping());
        SendMultipleHandler handler = Robolectric.buildActivity(SendMultipleHandler.class, share).setup().get();
        // The share is expected to start the service with ACTION_NEW and both URIs, open the main
        // screen, and finish itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_NEW", started.getAction());
        assertEquals(PanoramaService_.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals(MainActivity_.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handler.isFinishing());
        // Forwarding an intent without EXTRA_STREAM has to throw IllegalArgumentException;
        // reaching the next line means it did not.
        try {
            SendMultipleHandler.forwardToService(app, new Intent(Intent.ACTION_SEND_MULTIPLE));
            throw new AssertionError("an intent without EXTRA_STREAM was forwarded");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void stitchButtonOpensThePickerAndSendsItsResultWithTheSettings() throws Exception {
        // The binding must exist before the activity is set up, and the looper is idled so the
        // activity is ready before the click.
        Harness.bindableService();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_stitch).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Gallery.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putParcelableArrayListExtra(Intent.EXTRA_STREAM, overlapping());
        // Delivering the picker's result starts the service; the binding's own start carries no
        // action, so at most one such intent is skipped.
        shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        Intent started = shadowOf(app).getNextStartedService();
        if (started.getAction() == null) started = shadowOf(app).getNextStartedService(); // the binding's
        assertEquals("ACTION_NEW", started.getAction());
        // The started intent has to carry the resolution, feature limit and auto-crop values that
        // the activity attaches.
        assertEquals(3000000, started.getIntExtra("EXTRA_RESOLUTION", 0));
        assertEquals(3000, started.getIntExtra("EXTRA_MAX_FEATURES", 0));
        assertTrue(started.getBooleanExtra("EXTRA_AUTO_CROP", false));
    }

    @Test
    public void newProjectIsStoredStitchedAndAnnounced() throws Exception {
        PanoramaService_ service = stitched(overlapping());
        Cursor cursor = records(app);
        assertTrue(cursor.moveToFirst());
        long id = cursor.getLong(0);
        // The title is built from the record's id, such as "Pano #1".
        assertEquals("Pano #" + id, cursor.getString(1));
        File jpeg = new File(cursor.getString(2));
        // The JPEG lies in a folder named after the app name string.
        assertEquals(app.getString(R.string.appname), jpeg.getParentFile().getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), bounds);
        // Two 200-wide crops overlapping by 100 columns make a scene about 300 wide; the test only
        // requires a width between 200 and 400.
        assertTrue(bounds.outWidth > 200 && bounds.outWidth < 400);
        // Width, height and byte size in the record must match the file on disk.
        assertEquals(bounds.outWidth, cursor.getInt(3));
        assertEquals(bounds.outHeight, cursor.getInt(4));
        assertEquals(jpeg.length(), cursor.getLong(5));
        cursor.close();

        // The first notification opens the crop screen.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(CropImage.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
        // Its picture was decoded from the record, and each file opened for that is closed again.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            for (StackTraceElement frame : open.getStackTrace()) {
                assertFalse("left open", frame.getClassName().equals(ParcelFileDescriptor.class.getName()));
            }
        }
        // Success is also shown as a toast, and the JPEG's path is handed to the media scanner.
        assertEquals(app.getString(R.string.toast_panorama_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(jpeg.getAbsolutePath()));

        // The scanner's answer is stored on the record.
        Uri record = android.content.ContentUris.withAppendedId(PanoramaProvider.CONTENT_URI, id);
        // Simulates the scanner's callback with a media URI; after the looper runs, column 6 of
        // the record holds that URI.
        new MediaScanCompletionListener(service, record).onScanCompleted(jpeg.getPath(), Uri.parse("content://media/external/images/media/7"));
        ShadowLooper.idleMainLooper();
        cursor = records(app);
        cursor.moveToFirst();
        assertEquals("content://media/external/images/media/7", cursor.getString(6));
        cursor.close();
    }

    @Test
    public void finelyTexturedPicturesAreJoinedToThePixel() throws Exception {
        // A 1003x317 scene of 3 px blocks; the right crop starts at (403, 17), so the union spans
        // 403+600 by 17+300, exactly the scene, and a 2 px tolerance is allowed.
        Bitmap scene = blocks(1003, 317, 3, 4);
        ArrayList<Uri> uris = new ArrayList<Uri>();
        uris.add(save(Bitmap.createBitmap(scene, 0, 0, 600, 300), "left.png"));
        uris.add(save(Bitmap.createBitmap(scene, 403, 17, 600, 300), "right.png"));
        stitched(uris);
        Cursor cursor = records(app);
        assertTrue(cursor.moveToFirst());
        assertEquals(1003, cursor.getInt(3), 2);
        assertEquals(317, cursor.getInt(4), 2);
        cursor.close();
    }

    @Test
    public void existingProjectIsStitchedAgainWithNewSettings() throws Exception {
        PanoramaService_ service = stitched(overlapping());
        Cursor cursor = records(app);
        cursor.moveToFirst();
        Uri record = android.content.ContentUris.withAppendedId(PanoramaProvider.CONTENT_URI, cursor.getLong(0));
        cursor.close();

        // ACTION_STITCH names the existing record as data and has no EXTRA_STREAM; putExtra
        // replaces the resolution with 7500.
        Intent again = stitchIntent("ACTION_STITCH", null).setData(record).putExtra("EXTRA_RESOLUTION", 7500);
        // Sent to the same service instance with start id 2.
        service.onStartCommand(again, 0, 2);
        awaitIdle(service);
        cursor = records(app);
        cursor.moveToFirst();
        // The stored size must fit the new budget, so width times height is at most 7500 and the
        // width is still positive.
        assertTrue(cursor.getInt(3) * cursor.getInt(4) <= 7500);
        assertTrue(cursor.getInt(3) > 0);
        cursor.close();
    }

    @Test
    public void picturesThatDoNotOverlapEndInTheErrorDialogAndABusyServiceSaysSo() throws Exception {
        ArrayList<Uri> apart = new ArrayList<Uri>();
        // Seeds 2 and 3 make two unrelated scenes that share no region.
        apart.add(save(blocks(200, 100, 10, 2), "a.png"));
        apart.add(save(blocks(200, 100, 10, 3), "b.png"));
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class, stitchIntent("ACTION_NEW", apart))
                .create().startCommand(0, 1).get();
        // A second ACTION_NEW while the first job runs starts an activity with the busy message;
        // this is checked before waiting, while the service is still busy.
        service.onStartCommand(stitchIntent("ACTION_NEW", apart), 0, 2);
        Intent busy = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.dialog_message_busy), busy.getStringExtra(Intent.EXTRA_TEXT));
        awaitIdle(service);
        // Once the failed job ends, the next started activity is the error dialog, whose text asks
        // about overlap.
        Intent error = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity_.class.getName(), error.getComponent().getClassName());
        assertTrue(error.getStringExtra(Intent.EXTRA_TEXT).contains("Are your pictures overlapping?"));
    }

    @Test
    public void boundClientSeesProgressAndIsMovedToTheList() throws Exception {
        // The binding is registered before the activity is set up, so the activity becomes a
        // client of this service.
        PanoramaService_ service = Harness.bindableService();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Progress goes to the progress title and the error text to the subtitle, once the looper
        // has delivered both.
        service.broadcastProgress("Pano #1");
        service.broadcastError("aligning 1 of 1");
        ShadowLooper.idleMainLooper();
        assertEquals("Pano #1", ((TextView) activity.getWindow().getDecorView().findViewById(R.id.progress_title)).getText().toString());
        assertEquals("aligning 1 of 1", ((TextView) activity.getWindow().getDecorView().findViewById(R.id.progress_subtitle)).getText().toString());
        // A successful result moves the pager to page 1 and removes the progress title view from
        // the window.
        service.broadcastResult(true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.progress_title));
    }

    @Test
    public void binderCallsKeepTheirMeaningThroughTheParcelProxies() throws Exception {
        // Drives the service only through its binder proxies, not through the service object.
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class).create().get();
        final StringBuilder heard = new StringBuilder();
        ServiceListenerStub listener = new ServiceListenerStub() {
            public void onProgress(String message) {
                heard.append("title ").append(message).append(';');
            }

            public void onError(String message) {
                heard.append("subtitle ").append(message).append(';');
            }

            public void onRunningChanged(boolean running) {
                heard.append("running ").append(running).append(';');
            }
        };
        // The proxy wraps the service's binder; the first event the listener hears on registration
        // is onRunningChanged(false).
        PanoramaServiceApi remote = new PanoramaServiceProxy(service.onBind(new Intent()));
        assertEquals(false, remote.isRunning());
        remote.registerListener(listener);
        // Calls through this proxy reach the stub: onProgress arrives as a title and onError as a
        // subtitle, in call order.
        ServiceListener back = new ServiceListenerProxy(listener);
        back.onProgress("Pano #2");
        back.onError("blending");
        assertEquals("running false;title Pano #2;subtitle blending;", heard.toString());
        // After unregistering, the service's callback list is empty.
        remote.unregisterListener(listener);
        assertEquals(0, service.callbacks.getRegisteredCallbackCount());
    }

    @Test
    public void withNoClientTheServiceShowsItsProgressInTheForeground() throws Exception {
        // With no client bound, progress has to appear as the service's foreground notification.
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class).create().get();
        service.broadcastProgress("Pano #1");
        ShadowLooper.idleMainLooper();
        Notification progress = shadowOf(service).getLastForegroundNotification();
        assertNotNull(progress);
        assertEquals("Pano #1", progress.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void licenceFailureShowsItsDialogAndEndsTheService() throws Exception {
        PanoramaService_ service = Robolectric.buildService(PanoramaService_.class).create().get();
        // A local broadcast with action "wtf" shows the licence dialog, whose text ends with the
        // extra in parentheses, such as " (timeout)".
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("wtf").putExtra(Intent.EXTRA_TEXT, "timeout"));
        ShadowLooper.idleMainLooper();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getString(R.string.license_check_failed_title), dialog.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(app.getString(R.string.license_check_failed) + " (timeout)", dialog.getStringExtra(Intent.EXTRA_TEXT));
        // stopAndExit ran: the receiver is gone, so a second failure shows nothing.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("wtf"));
        // The second broadcast starts no activity, because the receiver went away when the first
        // failure ended the service.
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
