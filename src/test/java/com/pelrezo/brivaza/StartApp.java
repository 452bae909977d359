/*
 * Starts the app the way a user would, under Robolectric, after Harness.guardExit has turned the
 * service's exit call into an exception. If pictures are given, it runs them through the share
 * handler, starts the service the share requested, and pumps the looper until stitching ends. It
 * then binds the service, opens the main activity on the requested page, and pumps the looper in
 * fixed rounds. Finally it draws the decor view into a PNG and prints the pager's page titles and
 * every visible non-empty text, walking the view tree depth-first.
 */
package com.pelrezo.brivaza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrezo.brivaza.ui.MainActivity_;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: launches the app as the manifest declares it, writes a PNG of the
 * main window to target/start.png (page "extra_page" with -Dpage=1) and prints its visible texts.
 * With -Dpictures=a.jpg,b.jpg it first shares those pictures to the app, which stitches them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Prints the application class Robolectric created from the manifest.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Harness.guardExit();
        // The empty default skips the share step entirely.
        String pictures = System.getProperty("pictures", "");
        if (pictures.length() > 0) {
            java.util.ArrayList<android.net.Uri> uris = new java.util.ArrayList<android.net.Uri>();
            // Each comma-separated path becomes an absolute file URI, so relative paths resolve
            // against the working directory.
            for (String path : pictures.split(",")) uris.add(android.net.Uri.fromFile(new File(path).getAbsoluteFile()));
            // The share activity only records a service start, so the intent it started is taken
            // and the service is created and started with start id 1.
            Robolectric.buildActivity(com.pelrezo.brivaza.ui.SendMultipleHandler.class,
                    new android.content.Intent(android.content.Intent.ACTION_SEND_MULTIPLE)
                            .putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)).setup();
            // Robolectric records started services; deliver the one the share started.
            PanoramaService_ service = Robolectric.buildService(PanoramaService_.class,
                    org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
            // Runs at least 5 rounds and then keeps going while the service is busy, up to 600
            // rounds of a 50 ms looper pump and a 20 ms sleep.
            for (int i = 0; i < 600 && (i < 5 || service.busy); i++) {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            System.out.println("stitched: " + android.text.TextUtils.join(", ", uris));
        }
        // The binding is registered before the main activity is set up, so its bind call reaches
        // the created service.
        Harness.bindableService();
        android.content.Intent intent = MainActivity_.builder(RuntimeEnvironment.getApplication()).getIntent();
        // Integer.getInteger reads the system property "page" and falls back to 0 when it is
        // absent.
        intent.putExtra("extra_page", Integer.getInteger("page", 0));
        Activity activity = Robolectric.buildActivity(MainActivity_.class, intent).setup().get();
        // Twenty rounds of a 100 ms pump and a 20 ms sleep give background loads time before the
        // window is drawn.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and drawing the root paints the whole
        // window hierarchy into it.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so target must already exist there.
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("window " + root.getWidth() + "x" + root.getHeight() + " written to " + png.getAbsolutePath());
        // Titles come from the ViewPager's adapter, so pages that are not on screen are listed
        // too.
        android.support.v4.view.PagerAdapter pages = ((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) System.out.println("page title: " + pages.getPageTitle(i));
        printTexts(root);
    }

    /**
     * Skips a view and its whole subtree when it is not shown or has no visible rectangle, so only
     * texts on screen print.
     */
    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
