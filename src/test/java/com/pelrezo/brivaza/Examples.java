/*
 * Runs sample usages as Robolectric tests that print to standard out instead of asserting, so they
 * pass unless a call throws. tileRenderer reuses TileRendererTest's Grid and Host to render three
 * items over three frames: before loading, after loading and idling, and after a 500 ms sleep.
 * imageParts drives the image loader with a fade displayer, a stream opener whose network path
 * only prints, the scale-mode mapping for every ScaleType, and the logger. customViews builds the
 * two custom views from attribute sets, measures one, and prints the CPU count.
 */
package com.pelrezo.brivaza;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;

import com.app.image.display.FadeDisplayer;
import com.app.image.stream.UriStreamOpener;
import com.app.image.view.EmptyImageListener;
import com.app.image.view.ViewScaleMode;
import com.app.util.log.AppLogger;
import com.brivaza.gallery3d.ui.GLCanvas;
import com.brivaza.gallery3d.ui.SelectionManager;
import com.brivaza.gallery3d.ui.TileRenderer;
import com.brivaza.gallery3d.ui.TileRendererTest;
import com.mbfg.gallery3d.app.DataLoader;
import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.data.Path;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelrezo.brivaza.util.CpuCounter;
import com.pelrezo.brivaza.view.FontTextView;
import com.pelrezo.brivaza.view.MaxWidthLinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The README's examples of the library parts: each runs in Robolectric and prints what it did. */
@RunWith(RobolectricTestRunner.class)
public class Examples {
    /**
     * Writes a blank 64x48 PNG at quality 100 into the app cache under the given name; the same
     * name overwrites the earlier file.
     */
    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Runs a fixed 50 rounds of a 10 ms looper pump and a 5 ms sleep with no exit condition,
     * unlike TileRendererTest.awaitLoaded, which stops on a redraw count.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Test
    public void tileRenderer() throws Exception {
        // Item 2 is the video and the other two are images; each gets its own PNG and a path named
        // p0 to p2.
        final MediaItem[] items = new MediaItem[3];
        for (int i = 0; i < items.length; i++) {
            items[i] = new MediaItem(RuntimeEnvironment.getApplication(), new Path("p" + i),
                    Uri.fromFile(picture("example" + i + ".png")), i == 2 ? MediaItem.MEDIA_TYPE_VIDEO : MediaItem.MEDIA_TYPE_IMAGE);
        }
        TileRendererTest.Grid grid = new TileRendererTest.Grid();
        TileRenderer renderer = new TileRenderer(new TileRendererTest.Host(RuntimeEnvironment.getApplication()), grid,
                new SelectionManager() {
                    public boolean inSelectionMode() {
                        return false;
                    }

                    public boolean isItemSelected(Path path) {
                        return false;
                    }
                });
        renderer.setSource(new DataLoader() {
            public int size() {
                return items.length;
            }

            public MediaItem get(int index) {
                return items[index];
            }
        });
        // Frame 0 renders before any loading; frame 1 first sets the size to (0, 3), starts
        // loading and idles; frame 2 first sleeps 500 ms so the fades have time to run out.
        for (int frame = 0; frame < 3; frame++) {
            if (frame == 1) {
                renderer.onSizeChanged(0, 3);
                renderer.startTileLoading();
                idle();
            }
            if (frame == 2) SystemClock.sleep(500);
            for (int slot = 0; slot < items.length; slot++) {
                GLCanvas canvas = new GLCanvas();
                // A non-zero return is printed as "again: true", meaning the slot asked for
                // another frame.
                int more = renderer.renderSlot(canvas, slot, 0, 96, 96);
                System.out.println("frame " + frame + " slot " + slot + " (again: " + (more != 0) + "): " + canvas.getOperations());
            }
        }
        // The final count and the total number of redraw requests the renderer made across all
        // three frames.
        System.out.println("grid: " + grid.count + " items, " + grid.redraws + " redraws asked");
    }

    @Test
    public void imageParts() throws Exception {
        // Fixed 64x48 layout params give the view a size for the loader and for the scale-mode
        // lookups that follow.
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(64, 48));
        // Uses the process-wide ImageLoader instance with a 400 FadeDisplayer and a listener that
        // does nothing, then prints whatever drawable the view holds after idling.
        ImageLoader.getInstance().displayImage("file://" + picture("fade.png").getAbsolutePath(), view,
                new DisplayImageOptions.Builder().displayer(new FadeDisplayer(400)).build(), new EmptyImageListener());
        idle();
        System.out.println("image loader with FadeDisplayer: drawable " + view.getDrawable());

        // The network path is overridden to print the URI and return null, so the https example
        // prints its request and a null stream without going to the network.
        UriStreamOpener opener = new UriStreamOpener() {
            @Override
            protected InputStream openNetworkStream(URI uri) {
                System.out.println("  network stream asked for " + uri);
                return null;
            }
        };
        // One URI each for the network, file and content schemes, printing what openStream returns
        // for each.
        for (String uri : new String[] { "https://example.org/a.jpg", picture("open.png").toURI().toString(), "content://x/1" }) {
            System.out.println("UriStreamOpener " + uri + " -> " + opener.openStream(new URI(uri)));
        }
        // Prints the mapping for every ScaleType the platform defines, reusing the same view.
        for (ImageView.ScaleType type : ImageView.ScaleType.values()) {
            view.setScaleType(type);
            System.out.println("ViewScaleMode of " + type + ": " + ViewScaleMode.fromView(view));
        }
        // Logs through AppLogger with a format argument, then prints the last message ShadowLog
        // recorded under ImageLoader.TAG.
        AppLogger.info("AppLogger writes under the tag %s", ImageLoader.TAG);
        System.out.println("AppLogger logged: " + org.robolectric.shadows.ShadowLog.getLogsForTag(ImageLoader.TAG).get(org.robolectric.shadows.ShadowLog.getLogsForTag(ImageLoader.TAG).size() - 1).msg);
    }

    @Test
    public void customViews() {
        // A fully set-up activity gives the custom views a themed context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The font attribute names an asset path; the typeface that results is printed.
        FontTextView text = new FontTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.font, "fonts/DejaVuSans.ttf").build());
        System.out.println("FontTextView with font fonts/DejaVuSans.ttf: typeface " + text.getTypeface());

        // Builds the layout with a maximum width of 200px, adds a child that fills the width, and
        // measures it with AT_MOST 800 by EXACTLY 50 to print the width it settles on.
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxWidth, "200px").build());
        layout.addView(new View(activity), new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 50));
        layout.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        System.out.println("MaxWidthLinearLayout, maxWidth 200px, AT_MOST 800: measured width " + layout.getMeasuredWidth());

        System.out.println("CpuCounter: " + CpuCounter.getCpuCount() + " cpus");
    }
}
