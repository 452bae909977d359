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
    /** Pictures are compared at this height. */
    private static final int PROBE_HEIGHT = 48;
    /** A match needs this share of the narrower picture's width in common. */
    private static final float MIN_OVERLAP = 0.1f;
    /** The largest mean difference of grey levels (0 to 255) that still counts as a match. */
    private static final float MAX_DIFFERENCE = 10f;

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
     * when no offset with enough overlap matches.
     */
    private static int[] align(Bitmap a, Bitmap b) {
        float scale = (float) PROBE_HEIGHT / Math.max(a.getHeight(), b.getHeight());
        int[][] ga = grey(a, scale);
        int[][] gb = grey(b, scale);
        int wa = ga[0].length, ha = ga.length, wb = gb[0].length, hb = gb.length;
        int minOverlap = Math.max(2, (int) (Math.min(wa, wb) * MIN_OVERLAP));
        int maxShift = Math.max(1, Math.min(ha, hb) / 8);
        float best = Float.MAX_VALUE;
        int bestX = 0, bestY = 0;
        for (int dx = 1; dx <= wa - minOverlap; dx++) {
            for (int dy = -maxShift; dy <= maxShift; dy++) {
                long sum = 0;
                int count = 0;
                for (int yy = Math.max(0, dy); yy < Math.min(ha, hb + dy); yy++) {
                    for (int xx = dx; xx < Math.min(wa, wb + dx); xx++) {
                        sum += Math.abs(ga[yy][xx] - gb[yy - dy][xx - dx]);
                        count++;
                    }
                }
                if (count > 0 && (float) sum / count < best) {
                    best = (float) sum / count;
                    bestX = dx;
                    bestY = dy;
                }
            }
        }
        if (best > MAX_DIFFERENCE) return null;
        return new int[] { Math.round(bestX / scale), Math.round(bestY / scale) };
    }

    private static int[][] grey(Bitmap picture, float scale) {
        int w = Math.max(1, Math.round(picture.getWidth() * scale));
        int h = Math.max(1, Math.round(picture.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(picture, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[][] grey = new int[h][w];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            grey[i / w][i % w] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }
        return grey;
    }

    private void progress(String message) {
        if (listener != null) listener.onProgress(message);
    }

    private void status(String message) {
        if (listener != null) listener.onError(message);
    }
}
