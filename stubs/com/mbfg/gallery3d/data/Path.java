/*
 * Stand-in for the Gallery3D library's media path: the identity of a media item.
 */
package com.mbfg.gallery3d.data;

public class Path {
    private final String name;

    public Path(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
