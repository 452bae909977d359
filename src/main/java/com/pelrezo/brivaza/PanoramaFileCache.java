package com.pelrezo.brivaza;

import android.net.Uri;

import com.nostra13.universalimageloader.cache.disc.LimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

public class PanoramaFileCache extends TotalSizeLimitedDiscCache {

    // The served disc cache's usage map (file to last use), which it keeps private.
    private final Map<File, Long> lastUsageDates;

    public PanoramaFileCache(File cacheDir, int maxSize) {
        super(cacheDir, maxSize);
        lastUsageDates = usageMap(this);
    }

    @Override
    public File get(String uriString) {
        // Do some extra trickery to see if the panorama has been modified since it was last cached
        File panoramaFile = new File(Uri.parse(uriString).getPath());
        // The cache file name is derived from the full URI string, so the same URI always maps to
        // the same cache file.
        File cachedFile = new File(cacheDir, UrlFileNameHelper.fileNameFor(uriString));

        // The cache is stale only if the source is strictly newer. For example, source modified at
        // 2000 ms and cached at 1000 ms means delete. Equal times keep the cache.
        if (cachedFile.exists() && panoramaFile.exists() && panoramaFile.lastModified() > cachedFile.lastModified()) {
            cachedFile.delete();
            lastUsageDates.remove(cachedFile);
        } else {
            // Refresh the cache entry's timestamp
            Long currentTime = System.currentTimeMillis();
            cachedFile.setLastModified(currentTime);
            lastUsageDates.put(cachedFile, currentTime);
        }

        // Returned even when just deleted, so callers must check exists() before reading.
        return cachedFile;
    }

    @SuppressWarnings("unchecked")
    private static Map<File, Long> usageMap(LimitedDiscCache cache) {
        try {
            Field field = LimitedDiscCache.class.getDeclaredField("lastUsageDates");
            field.setAccessible(true);
            return (Map<File, Long>) field.get(cache);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
