package com.pelrezo.brivaza;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * The cache file name of an image uri: the one the disc cache's own name generator gives.
 */
final class UrlFileNameHelper {
    private static final HashCodeFileNameGenerator generator = new HashCodeFileNameGenerator();

    static String fileNameFor(String uriString) {
        return generator.generate(uriString);
    }
}
