/*
 * Forwards cache events to the renderer's view: redraw requests become invalidate calls, and index
 * changes set the view's item count.
 */
package com.brivaza.gallery3d.ui;

class TileRendererListener implements TileCacheListener {
    final TileRenderer owner;

    TileRendererListener(final TileRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onRedrawNeeded() {
        owner.view.invalidate();
    }

    @Override
    public void onIndexChanged(final int index) {
        owner.view.setItemCount(index);
    }
}
