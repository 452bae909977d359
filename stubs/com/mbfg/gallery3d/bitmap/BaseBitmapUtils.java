/*
 * Stand-in for the Gallery3D library's bitmap helpers that the app's BitmapUtils extends.
 */
package com.mbfg.gallery3d.bitmap;

public class BaseBitmapUtils {
    /**
     * The power-of-two sample size that keeps both sides at least minSideLength while there is
     * room, and the decoded picture within maxNumOfPixels.
     */
    public static int computeSampleSize(int width, int height, int minSideLength, int maxNumOfPixels) {
        int sample = 1;
        while (width / (sample * 2) >= minSideLength && height / (sample * 2) >= minSideLength) {
            sample *= 2;
        }
        while ((long) (width / sample) * (height / sample) > maxNumOfPixels) {
            sample *= 2;
        }
        return sample;
    }
}
