/*
 * Stand-in for the stitching engine that PanoramaService loads by name through Loader. Small but
 * real: stitchTo writes a project file naming the input pictures; stitch aligns each neighbour
 * pair by the offset whose overlap matches best, fails with StitchException when none matches,
 * keeps the result within the resolution of setMode, crops to the rows every picture covers when
 * setEnabled(true), writes a JPEG and then reports its width (getProgress) and height (getMode).
 */
package com.pelrezo.brivaza.lib;

import android.accounts.OperationCanceledException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.pelrezo.brivaza.stitch.StatusListener;
import com.pelrezo.brivaza.stitch.StitchException;
import com.pelrezo.brivaza.stitch.Stitcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Panorama implements Stitcher {
    /** Pictures are first compared on copies halved down to between this height and twice it. */
    private static final int PROBE_HEIGHT = 48;
    /** A match needs this share of the narrower picture's width in common. */
    private static final float MIN_OVERLAP = 0.1f;
    /**
     * A match differs at full resolution by at most this share of the mean difference over all the
     * offsets tried on the smallest copies.
     */
    private static final float MAX_SHARE_OF_MEAN = 0.3f;
    /** How far, in pixels of the next larger copy, a refinement looks from the offset found before. */
    private static final int REFINE = 2;

    private StatusListener listener;
    private boolean autoCrop;
    private int maxPixels = 3000000;
    private int width;
    private int height;

    public Panorama(Context context) {
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        autoCrop = enabled;
    }

    public void setMode(int mode) {
        maxPixels = mode;
    }

    public int getMode() {
        return height;
    }

    /** The service passes its feature count here; this engine compares pixels instead. */
    public void setProgress(int i) {
    }

    public int getProgress() {
        return width;
    }

    public void stitchTo(List images, File output) throws IOException {
        Writer writer = new FileWriter(output);
        try {
            for (Object image : images) {
                writer.write(((File) image).getAbsolutePath());
                writer.write('\n');
            }
        } finally {
            writer.close();
        }
    }

    public void stitch(File project, File output) throws StitchException, OperationCanceledException, IOException {
        List<Bitmap> pictures = new ArrayList<Bitmap>();
        BufferedReader reader = new BufferedReader(new FileReader(project));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.length() == 0) continue;
                Bitmap picture = BitmapFactory.decodeFile(line);
                if (picture == null) throw new StitchException("can't read " + line);
                pictures.add(picture);
            }
        } finally {
            reader.close();
        }
        if (pictures.size() < 2) throw new StitchException("at least two pictures are needed");
        progress(output.getName());

        int[] x = new int[pictures.size()];
        int[] y = new int[pictures.size()];
        for (int i = 1; i < pictures.size(); i++) {
            if (Thread.currentThread().isInterrupted()) throw new OperationCanceledException();
            status("aligning " + i + " of " + (pictures.size() - 1));
            int[] offset = align(pictures.get(i - 1), pictures.get(i));
            if (offset == null) throw new StitchException("pictures " + i + " and " + (i + 1) + " don't overlap");
            x[i] = x[i - 1] + offset[0];
            y[i] = y[i - 1] + offset[1];
        }

        int left = 0, right = 0, top = Integer.MIN_VALUE, bottom = Integer.MAX_VALUE;
        int unionTop = 0, unionBottom = 0;
        for (int i = 0; i < pictures.size(); i++) {
            Bitmap picture = pictures.get(i);
            left = Math.min(left, x[i]);
            right = Math.max(right, x[i] + picture.getWidth());
            top = Math.max(top, y[i]);
            bottom = Math.min(bottom, y[i] + picture.getHeight());
            unionTop = Math.min(unionTop, y[i]);
            unionBottom = Math.max(unionBottom, y[i] + picture.getHeight());
        }
        if (!autoCrop || bottom <= top) {
            top = unionTop;
            bottom = unionBottom;
        }
        double scale = Math.min(1.0, Math.sqrt((double) maxPixels / ((double) (right - left) * (bottom - top))));
        int outWidth = Math.max(1, (int) Math.round((right - left) * scale));
        int outHeight = Math.max(1, (int) Math.round((bottom - top) * scale));

        status("blending");
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < pictures.size(); i++) {
            Bitmap picture = pictures.get(i);
            Rect to = new Rect((int) Math.round((x[i] - left) * scale), (int) Math.round((y[i] - top) * scale),
                    (int) Math.round((x[i] - left + picture.getWidth()) * scale),
                    (int) Math.round((y[i] - top + picture.getHeight()) * scale));
            canvas.drawBitmap(picture, null, to, null);
        }
        OutputStream out = new FileOutputStream(output);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        width = outWidth;
        height = outHeight;
    }

    /**
     * The offset of b's top left corner from a's at which their overlap differs least, or null
     * when even the best offset's overlap differs by more than MAX_SHARE_OF_MEAN of the mean. The
     * offset is found on copies halved until they are near PROBE_HEIGHT rows high, then refined close
     * to where it was found on each larger copy, up to full resolution.
     */
    private static int[] align(Bitmap a, Bitmap b) {
        List<int[][]> as = new ArrayList<int[][]>(), bs = new ArrayList<int[][]>();
        as.add(grey(a));
        bs.add(grey(b));
        while (Math.max(a.getHeight(), b.getHeight()) >> as.size() >= PROBE_HEIGHT) {
            as.add(halve(as.get(as.size() - 1)));
            bs.add(halve(bs.get(bs.size() - 1)));
        }
        int[][] ga = as.get(as.size() - 1), gb = bs.get(bs.size() - 1);
        int wa = ga[0].length, ha = ga.length, wb = gb[0].length, hb = gb.length;
        int minOverlap = Math.max(2, (int) (Math.min(wa, wb) * MIN_OVERLAP));
        int maxShift = Math.max(1, Math.min(ha, hb) / 8);
        float best = Float.MAX_VALUE, total = 0;
        int bestX = 0, bestY = 0, offsets = 0;
        for (int dx = 1; dx <= wa - minOverlap; dx++) {
            for (int dy = -maxShift; dy <= maxShift; dy++) {
                float difference = difference(ga, gb, dx, dy);
                total += difference;
                offsets++;
                if (difference < best) {
                    best = difference;
                    bestX = dx;
                    bestY = dy;
                }
            }
        }
        if (offsets == 0) return null;
        float mean = total / offsets;
        for (int level = as.size() - 2; level >= 0; level--) {
            ga = as.get(level);
            gb = bs.get(level);
            int centreX = 2 * bestX, centreY = 2 * bestY;
            best = Float.MAX_VALUE;
            for (int dx = centreX - REFINE; dx <= centreX + REFINE; dx++) {
                for (int dy = centreY - REFINE; dy <= centreY + REFINE; dy++) {
                    float difference = difference(ga, gb, dx, dy);
                    if (difference < best) {
                        best = difference;
                        bestX = dx;
                        bestY = dy;
                    }
                }
            }
        }
        if (best > MAX_SHARE_OF_MEAN * mean) return null;
        return new int[] { bestX, bestY };
    }

    /** The mean difference of grey levels where b, placed at (dx, dy) on a, covers it; NaN where it doesn't. */
    private static float difference(int[][] ga, int[][] gb, int dx, int dy) {
        long sum = 0;
        int count = 0;
        for (int y = Math.max(0, dy); y < Math.min(ga.length, gb.length + dy); y++) {
            for (int x = Math.max(0, dx); x < Math.min(ga[0].length, gb[0].length + dx); x++) {
                sum += Math.abs(ga[y][x] - gb[y - dy][x - dx]);
                count++;
            }
        }
        return count == 0 ? Float.NaN : (float) sum / count;
    }

    private static int[][] grey(Bitmap picture) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        int[][] grey = new int[h][w];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i / w][i % w] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }
        return grey;
    }

    /** Each pixel the mean of a two by two block, so that a smaller copy keeps the fine texture's average. */
    private static int[][] halve(int[][] grey) {
        int[][] half = new int[grey.length / 2][grey[0].length / 2];
        for (int y = 0; y < half.length; y++) {
            for (int x = 0; x < half[0].length; x++) {
                half[y][x] = (grey[2 * y][2 * x] + grey[2 * y][2 * x + 1] + grey[2 * y + 1][2 * x] + grey[2 * y + 1][2 * x + 1]) / 4;
            }
        }
        return half;
    }

    private void progress(String message) {
        if (listener != null) listener.onProgress(message);
    }

    private void status(String message) {
        if (listener != null) listener.onError(message);
    }
}
