/*
 * Robolectric tests of image helpers: the fade displayer, the scheme-routing stream opener, the
 * mapping of ImageView scale types to a scale mode, and the logger's formatting. Each test builds
 * its objects directly on the Robolectric application context, and tearDown resets the harness's
 * crash reporter after every test.
 */
package com.app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.app.image.display.FadeDisplayer;
import com.app.image.stream.UriStreamOpener;
import com.app.image.view.ViewScaleMode;
import com.app.util.log.AppLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrezo.brivaza.Harness;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImagePartsTest {
    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    @Test
    public void fadeDisplayerShowsTheImageAndFadesItIn() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // display returns the bitmap it was given, sets it on the view as a BitmapDrawable, and
        // starts an AlphaAnimation of the given duration.
        assertEquals(bitmap, new FadeDisplayer(300).display(bitmap, view));
        assertEquals(bitmap, ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap());
        assertTrue(view.getAnimation() instanceof AlphaAnimation);
        assertEquals(300, view.getAnimation().getDuration());
    }

    @Test
    public void uriStreamOpenerRoutesBySchemeCaseSensitively() throws Exception {
        final InputStream network = new ByteArrayInputStream(new byte[0]);
        // The network hook returns a marker stream, so network routing can be checked without any
        // I/O.
        UriStreamOpener opener = new UriStreamOpener() {
            @Override
            protected InputStream openNetworkStream(URI uri) {
                return network;
            }
        };
        // http, https and ftp all go to the network stream.
        for (String uri : new String[] { "http://h/a", "https://h/a", "ftp://h/a" }) {
            assertEquals(network, opener.openStream(new URI(uri)));
        }
        File file = File.createTempFile("opener", ".txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write('x');
        out.close();
        // A file uri is opened from disk and yields the single byte written above.
        InputStream in = opener.openStream(file.toURI());
        assertEquals('x', in.read());
        in.close();
        // Scheme matching is case-sensitive: upper-case HTTP returns null, as does the unhandled
        // content scheme.
        assertNull(opener.openStream(new URI("HTTP://h/a")));
        assertNull(opener.openStream(new URI("content://h/a")));
    }

    @Test
    public void viewScaleModeCropsOnlyForScaleTypesThatCrop() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        assertEquals(ViewScaleMode.FIT_INSIDE, ViewScaleMode.fromView(view));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        assertEquals(ViewScaleMode.CROP, ViewScaleMode.fromView(view));
        // CENTER is expected to map to CROP as well, and only FIT_CENTER here maps to FIT_INSIDE.
        view.setScaleType(ImageView.ScaleType.CENTER);
        assertEquals(ViewScaleMode.CROP, ViewScaleMode.fromView(view));
    }

    @Test
    public void appLoggerFormatsOnlyWithParamsAndAddsTheStackTrace() {
        // Cleared so that index 0 is the first message logged by this test.
        ShadowLog.clear();
        AppLogger.info("loaded %d of %d", 2, 3);
        // With no params the message is left unformatted, so "100% done" is logged as written
        // instead of being read as a format string.
        AppLogger.warn("100% done");
        AppLogger.error(new IllegalStateException("broken"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ImageLoader.TAG);
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("loaded 2 of 3", logs.get(0).msg);
        assertEquals("100% done", logs.get(1).msg);
        assertEquals(Log.ERROR, logs.get(2).type);
        // An error logs its message, a newline, then the stack trace.
        assertTrue(logs.get(2).msg.startsWith("broken\njava.lang.IllegalStateException: broken"));
    }
}
