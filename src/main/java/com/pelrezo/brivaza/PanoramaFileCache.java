package com.pelrezo.brivaza;

import android.net.Uri;

import com.b.a.a.a.a.b;

import java.io.File;

public class PanoramaFileCache extends b {

    public PanoramaFileCache(File cacheDir, int maxSize) {
        super(cacheDir, maxSize);
    }

    @Override
    public File a(String uriString) {
        // Do some extra trickery to see if the panorama has been modified since it was last cached
        File panoramaFile = new File(Uri.parse(uriString).getPath());
        // The cache file name is derived from the full URI string, so the same URI always maps to
        // the same cache file.
        File cachedFile = new File(a, UrlFileNameHelper.fileNameFor(uriString));

        // The cache is stale only if the source is strictly newer. For example, source modified at
        // 2000 ms and cached at 1000 ms means delete. Equal times keep the cache.
        if (cachedFile.exists() && panoramaFile.exists() && panoramaFile.lastModified() > cachedFile.lastModified()) {
            cachedFile.delete();
            c.remove(cachedFile);
        } else {
            // Refresh the cache entry's timestamp
            Long currentTime = System.currentTimeMillis();
            cachedFile.setLastModified(currentTime);
            c.put(cachedFile, currentTime);
        }

        // Returned even when just deleted, so callers must check exists() before reading.
        return cachedFile;
    }
}
