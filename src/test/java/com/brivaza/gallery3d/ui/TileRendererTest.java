/*
 * Checks a tile renderer against a recording canvas by asserting the list of drawing operations
 * one slot produces. Each test writes JPEG-backed media items into the app cache and exposes them
 * to the renderer through an anonymous loader that reads the shared list on every call, so
 * pictures added after setSource still count. Loading runs on the Host's thread pool, so tests
 * pump the Robolectric main looper until the Grid has counted enough redraw requests. Grid,
 * Selection and the item list are instance fields, and JUnit makes a fresh instance for each test.
 */
package com.brivaza.gallery3d.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;

import com.mbfg.gallery3d.app.DataLoader;
import com.mbfg.gallery3d.app.GalleryActivity;
import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.data.Path;
import com.mbfg.gallery3d.util.ThreadPool;
import com.pelrezo.brivaza.Harness;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TileRendererTest {
    /**
     * Operation string the canvas is expected to record for a slot whose picture has not loaded
     * yet; the first test sees it alone and also beneath the fading bitmap.
     */
    private static final String PLACEHOLDER = "color #ff222222 100x100";

    /** The activity a grid lives in: a Context with a thread pool. */
    public static class Host extends ContextWrapper implements GalleryActivity {
        final ThreadPool pool = new ThreadPool();

        public Host(Context base) {
            super(base);
        }

        public ThreadPool getThreadPool() {
            return pool;
        }
    }

    /** The grid: counts redraws and keeps the item count. */
    public static class Grid implements TileView {
        /**
         * Counts invalidate calls; awaitLoaded polls this as its only sign that background loads
         * have finished.
         */
        public int redraws;
        /**
         * Last value passed to setItemCount; tests read it after setSource and after
         * startTileLoading.
         */
        public int count;

        public void invalidate() {
            redraws++;
        }

        public void setItemCount(int count) {
            this.count = count;
        }
    }

    /**
     * Selection mode is on exactly while a path is set, and the == comparison means only that
     * identical Path object matches, not an equal one.
     */
    static class Selection implements SelectionManager {
        Path selected;

        public boolean inSelectionMode() {
            return selected != null;
        }

        public boolean isItemSelected(Path path) {
            return path == selected;
        }
    }

    private final Grid grid = new Grid();
    private final Selection selection = new Selection();
    /**
     * The loader reads this list live, so appending to it after setSource changes what the
     * renderer sees on its next query.
     */
    private final List<MediaItem> items = new ArrayList<MediaItem>();

    /**
     * Clears the crash reporter's static application after every test so the next Robolectric
     * sandbox starts without it.
     */
    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    /** Adds an item of a JPEG of the given size, with EXIF orientation when it isn't 0. */
    private void addPicture(int width, int height, int orientation, int mediaType) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The name uses the current list size, so each picture gets its own file; the third one
        // added is tile2.jpg.
        File file = new File(context.getCacheDir(), "tile" + items.size() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Only the dimensions matter, since the expected operations name the size, such as "bitmap
        // 40x30 in 100x100"; the pixels are left blank.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Orientation 0 leaves the file without an orientation tag; the second test passes
        // ORIENTATION_ROTATE_90 and expects a "rotate 90" operation.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        // The size is read before add, so the path index matches the file index: tile0.jpg belongs
        // to item0.
        items.add(new MediaItem(context, new Path("item" + items.size()), Uri.fromFile(file), mediaType));
    }

    /**
     * Adds one 40x30 picture per media type given, then wires a renderer to the shared list; with
     * no arguments it adds nothing, so pictures the caller added earlier become the items.
     */
    private TileRenderer renderer(int... mediaTypes) throws Exception {
        for (int mediaType : mediaTypes) {
            addPicture(40, 30, 0, mediaType);
        }
        TileRenderer renderer = new TileRenderer(new Host(RuntimeEnvironment.getApplication()), grid, selection);
        renderer.setSource(new DataLoader() {
            public int size() {
                return items.size();
            }

            public MediaItem get(int index) {
                return items.get(index);
            }
        });
        return renderer;
    }

    /**
     * Uses a fresh canvas and a 100x100 slot at offset 0, and discards the int that renderSlot
     * returns.
     */
    private static List<String> render(TileRenderer renderer, int index) {
        GLCanvas canvas = new GLCanvas();
        renderer.renderSlot(canvas, index, 0, 100, 100);
        return canvas.getOperations();
    }

    /**
     * Runs up to 200 rounds of a 10 ms looper pump plus a 5 ms sleep, stopping as soon as the grid
     * has seen the given number of redraws; on timeout it returns silently, so callers assert the
     * count themselves.
     */
    private void awaitLoaded(int redraws) throws InterruptedException {
        for (int i = 0; i < 200 && grid.redraws < redraws; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Test
    public void activeTilesLoadOffTheMainThreadAndFadeInOverThePlaceholder() throws Exception {
        // Image, video, image: setSource alone reports the count of 3 to the grid without loading
        // anything.
        TileRenderer renderer = renderer(MediaItem.MEDIA_TYPE_IMAGE, MediaItem.MEDIA_TYPE_VIDEO, MediaItem.MEDIA_TYPE_IMAGE);
        assertEquals(3, grid.count);
        assertEquals(1, render(renderer, 0).size());
        assertEquals(PLACEHOLDER, render(renderer, 0).get(0));

        // After onSizeChanged(0, 2) and startTileLoading, the test waits for two redraw requests
        // and then finds slots 0 and 1 loaded.
        renderer.onSizeChanged(0, 2);
        renderer.startTileLoading();
        awaitLoaded(2);
        assertTrue(grid.redraws >= 2);

        GLCanvas canvas = new GLCanvas();
        // While the fade runs, renderSlot returns non-zero (2 here), and the canvas holds the
        // placeholder, then an alpha change, then the bitmap scaled into the slot.
        assertEquals(2, renderer.renderSlot(canvas, 0, 0, 100, 100));
        assertEquals(PLACEHOLDER, canvas.getOperations().get(0));
        assertTrue(canvas.getOperations().get(1).startsWith("alpha"));
        assertEquals("bitmap 40x30 in 100x100", canvas.getOperations().get(2));
        // Once FadeInTexture.DURATION has passed, the same slot returns 0, meaning it needs no
        // further frame.
        SystemClock.sleep(FadeInTexture.DURATION);
        assertEquals(0, renderer.renderSlot(new GLCanvas(), 0, 0, 100, 100));

        // The loaded video slot draws its bitmap first and then adds the "video overlay"
        // operation.
        List<String> video = render(renderer, 1);
        assertEquals("bitmap 40x30 in 100x100", video.get(0));
        assertEquals("video overlay", video.get(1));
    }

    @Test
    public void picturesGiveTheBadgeTheTurnAndTheGrownCount() throws Exception {
        // The 90x40 picture is added by hand before the renderer is built, so renderer() is called
        // with no types and adds nothing.
        addPicture(90, 40, 0, MediaItem.MEDIA_TYPE_IMAGE);
        TileRenderer renderer = renderer();
        renderer.startTileLoading();
        assertEquals(1, grid.count);
        // These two pictures are added behind the renderer's back; the count only grows to 3 after
        // the stop and start cycle that follows.
        addPicture(40, 40, 0, MediaItem.MEDIA_TYPE_IMAGE);
        addPicture(40, 30, ExifInterface.ORIENTATION_ROTATE_90, MediaItem.MEDIA_TYPE_IMAGE);
        renderer.stopTileLoading();
        renderer.startTileLoading();
        assertEquals(3, grid.count);

        // The wide 90x40 picture has "badge" as its second operation, the square 40x40 one has
        // none, and the rotated 40x30 one begins with "rotate 90".
        assertEquals("badge", render(renderer, 0).get(1));
        assertEquals(false, render(renderer, 1).contains("badge"));
        assertEquals("rotate 90", render(renderer, 2).get(0));
    }

    @Test
    public void overlaysMarkTheSelectedSlotAndItemAndTheFilterHidesSlots() throws Exception {
        TileRenderer renderer = renderer(MediaItem.MEDIA_TYPE_IMAGE, MediaItem.MEDIA_TYPE_IMAGE);
        // A selected index draws a frame on slot 0; showSelection replaces it with an animation,
        // and after SELECTION_ANIMATION_DURATION the frame is gone.
        renderer.setSelectedIndex(0);
        assertTrue(render(renderer, 0).contains("selection frame"));
        renderer.showSelection();
        assertTrue(render(renderer, 0).contains("selection animation"));
        SystemClock.sleep(AbstractTileRenderer.SELECTION_ANIMATION_DURATION);
        // This render lets the finished animation end; the assertion checks the render that
        // follows it.
        render(renderer, 0);
        assertEquals(false, render(renderer, 0).contains("selection frame"));

        // A path set with setSelectedItem highlights slot 1, but marking the same path through the
        // SelectionManager only shows the highlight after refreshLoading.
        renderer.setSelectedItem(items.get(1).getPath());
        assertTrue(render(renderer, 1).contains("highlight frame"));
        renderer.setSelectedItem(null);
        selection.selected = items.get(1).getPath();
        assertEquals(false, render(renderer, 1).contains("highlight frame"));
        renderer.refreshLoading();
        assertTrue(render(renderer, 1).contains("highlight frame"));

        // The filter rejects index 1, so that slot draws nothing while slot 0 still draws its
        // single operation.
        renderer.setFilter(new TileFilter() {
            public boolean accepts(int index) {
                return index != 1;
            }
        });
        assertEquals(0, render(renderer, 1).size());
        assertEquals(1, render(renderer, 0).size());
    }
}
