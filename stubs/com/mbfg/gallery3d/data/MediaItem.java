/*
 * Stand-in for the Gallery3D library's media item: one picture behind a content or file uri,
 * with jobs that decode it as a sampled bitmap or open a region decoder on it, its EXIF rotation
 * and whether it is panorama-shaped.
 */
package com.mbfg.gallery3d.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.media.ExifInterface;
import android.net.Uri;

import com.mbfg.gallery3d.bitmap.BaseBitmapUtils;
import com.mbfg.gallery3d.util.JobContext;
import com.mbfg.gallery3d.util.ThreadPool.Job;

import java.io.IOException;
import java.io.InputStream;

public class MediaItem {
    public static final int TYPE_THUMBNAIL = 1;
    public static final int TYPE_MICROTHUMBNAIL = 2;
    public static final int MEDIA_TYPE_IMAGE = 2;
    public static final int MEDIA_TYPE_VIDEO = 4;

    private static final BitmapPool bitmapPool = new BitmapPool();

    private final Context context;
    private final Path path;
    private final Uri uri;
    private final int mediaType;

    public MediaItem(Context context, Path path, Uri uri, int mediaType) {
        this.context = context;
        this.path = path;
        this.uri = uri;
        this.mediaType = mediaType;
    }

    public Path getPath() {
        return path;
    }

    public int getMediaType() {
        return mediaType;
    }

    /** The picture's EXIF orientation as a turn of 0, 90, 180 or 270 degrees. */
    public int getRotation() {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Whether the picture is at least twice as wide as it is high, from its bounds alone. */
    public boolean isPanorama() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            return options.outHeight > 0 && options.outWidth >= 2 * options.outHeight;
        } catch (IOException e) {
            return false;
        }
    }

    public static BitmapPool getBitmapPool() {
        return bitmapPool;
    }

    /** A job that decodes the picture with its shorter side near 640 (thumbnail) or 200 pixels. */
    public Job<Bitmap> requestImage(final int type) {
        final int side = type == TYPE_THUMBNAIL ? 640 : 200;
        return new Job<Bitmap>() {
            public Bitmap run(JobContext jc) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    decode(options);
                    if (jc.isCancelled()) return null;
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = BaseBitmapUtils.computeSampleSize(options.outWidth, options.outHeight,
                            side, Integer.MAX_VALUE);
                    return decode(options);
                } catch (IOException e) {
                    return null;
                }
            }
        };
    }

    /** A job that opens a region decoder on the whole picture. */
    public Job<BitmapRegionDecoder> requestLargeImage() {
        return new Job<BitmapRegionDecoder>() {
            public BitmapRegionDecoder run(JobContext jc) {
                try {
                    InputStream in = context.getContentResolver().openInputStream(uri);
                    try {
                        return BitmapRegionDecoder.newInstance(in, false);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    return null;
                }
            }
        };
    }

    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** Takes back bitmaps that are no longer shown; this stand-in frees them at once. */
    public static class BitmapPool {
        public void recycle(Bitmap bitmap) {
            if (bitmap != null) bitmap.recycle();
        }
    }
}
