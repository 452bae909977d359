/*
 * Image URI helpers. getPath resolves a URI to a file path, either straight from a file URI or
 * from the media DATA column through the content resolver. decodeSampled reads the image size with
 * readBounds, then opens the source again and decodes it with an inSampleSize from the inherited
 * computeSampleSize.
 */
package com.pelrezo.brivaza.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.mbfg.gallery3d.bitmap.BaseBitmapUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils extends BaseBitmapUtils {


    public static String getPath(Context context, Uri uri) {
        String imagePath = null;

        if (uri.getScheme().startsWith("file")) {
            imagePath = uri.getPath();
        } else {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            // imagePath stays null when the query gives no cursor or no rows.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.getString(columnIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        return imagePath;

    }

    public static BitmapFactory.Options readBounds(Context context, Uri source) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills only outWidth and outHeight, so no pixel
        // memory is allocated.
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inSampleSize = 1;
        if (Build.VERSION.SDK_INT >= 11) {
            options.inMutable = false;
        }
        InputStream in = context.getContentResolver().openInputStream(source);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeSilently(in);
        }
        return options;
    }

    public static Bitmap decodeSampled(Context context, Uri source, int reqWidth, int reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = readBounds(context, source);
        options.inJustDecodeBounds = false;
        // The flag must be cleared first, or decodeStream would again return no bitmap; the sample
        // size comes from the bounds just read.
        options.inSampleSize = computeSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        // The stream used by readBounds is already read and closed, so a second stream is opened
        // for the real decode.
        InputStream in = context.getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeSilently(in);
        }
    }

    /**
     * Close errors are swallowed so the finally block never replaces the decode result or its
     * exception.
     */
    private static void closeSilently(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing left to read
            }
        }
    }

}
