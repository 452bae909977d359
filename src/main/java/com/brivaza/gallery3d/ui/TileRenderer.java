/*
 * Draws grid slots from a TileCache, showing a flat placeholder until a slot's texture has
 * finished uploading and then fading the real content in. setSource replaces the cache and resizes
 * the view. renderSlot combines content, video overlay, badge and selection or highlight frames,
 * and returns 2 while a fade or selection animation is still running. Selection state lives in
 * selectedIndex, showingSelection and selectedItem, and each setter invalidates the view only when
 * the value actually changes.
 */
package com.brivaza.gallery3d.ui;

import android.content.Context;

import com.mbfg.gallery3d.app.DataLoader;
import com.mbfg.gallery3d.app.GalleryActivity;
import com.mbfg.gallery3d.data.MediaItem;
import com.mbfg.gallery3d.data.Path;

public class TileRenderer extends AbstractTileRenderer {

	private TileCache tiles;

	/**
	 * -1 means no slot is selected.
	 */
	private int selectedIndex = -1;
	private Path selectedItem = null;
	private boolean showingSelection;
	private TileFilter filter;
	private boolean loading;
	private final ColorTexture placeholder;

	private final GalleryActivity activity;
	final TileView view;
	private final SelectionManager selection;

	public TileRenderer(final GalleryActivity activity, final TileView view, final SelectionManager selection) {
		super((Context) activity);
		this.activity = activity;
		this.view = view;
		this.selection = selection;
		// The placeholder is 1x1; drawContent is given the slot's width and height.
		this.placeholder = new ColorTexture(-14540254);
		this.placeholder.setSize(1, 1);
	}

	public void setSelectedIndex(final int index) {
		if (this.selectedIndex != index) {
			this.selectedIndex = index;
			this.view.invalidate();
		}
	}

	public void showSelection() {
		// Has no effect while no slot is selected, so the selection animation always has a target
		// slot.
		if (this.selectedIndex != -1) {
			this.showingSelection = true;
			this.view.invalidate();
		}
	}

	public void setSelectedItem(final Path item) {
		if (this.selectedItem != item) {
			this.selectedItem = item;
			this.view.invalidate();
		}
	}

	public void setSource(final DataLoader source) {
		// The old cache's listener is cleared before it is dropped, so that cache can no longer
		// invalidate or resize the view through this renderer.
		if (this.tiles != null) {
			this.tiles.setListener(null);
			this.view.setItemCount(0);
			this.tiles = null;
		}
		if (source != null) {
			this.tiles = new TileCache(this.activity, source, 96);
			this.tiles.setListener(new TileRendererListener(this));
			this.view.setItemCount(source.size());
		}
	}

	// Textures still being uploaded are drawn as the placeholder.
	private static Texture filterPlaceholder(final Texture item) {
		return ((item instanceof UploadedTexture) && ((UploadedTexture) item).isUploading()) ? null : item;
	}

	@Override
	public int renderSlot(final GLCanvas canvas, final int index, final int pass, final int width, final int height) {
		int result = 0;
		// A null filter accepts every slot; a rejected slot returns 0.
		if (this.filter == null || this.filter.accepts(index)) {
			final TileEntry tile = this.tiles.getEntry(index);
			Texture content = filterPlaceholder(tile.content);
			// placeholderShown records that this tile has shown the placeholder, so the first real
			// content after it is wrapped in one FadeInTexture and stored back in tile.content,
			// and later frames reuse that same fade.
			if (content == null) {
				content = this.placeholder;
				tile.placeholderShown = true;
			} else if (tile.placeholderShown) {
				// content replaces a placeholder, so fade it in
				tile.placeholderShown = false;
				content = new FadeInTexture(-14540254, tile.bitmapTexture);
				tile.content = content;
			}
			this.drawContent(canvas, content, width, height, tile.rotation);
			// 2 is returned while the fade runs; renderOverlay's result is ORed in, so either
			// animation keeps it set.
			if ((content instanceof FadeInTexture) && ((FadeInTexture) content).isAnimating()) {
				result = 2;
			}
			if (tile.mediaType == MediaItem.MEDIA_TYPE_VIDEO) {
				this.drawMediaTypeOverlay(canvas, width, height);
			}
			if (tile.showsBadge) {
				this.drawBadge(canvas, width, height);
			}
			result |= this.renderOverlay(canvas, index, tile, width, height);
		}
		return result;
	}

	/**
	 * The selected slot takes priority over the highlighted item, which takes priority over the
	 * selection-mode highlight. A finished selection animation clears selectedIndex and
	 * showingSelection, so it plays once per showSelection call.
	 */
	private int renderOverlay(final GLCanvas canvas, final int index, final TileEntry tile, final int width, final int height) {
		int result = 0;
		if (this.selectedIndex == index) {
			if (this.showingSelection) {
				this.drawSelectionAnimation(canvas, width, height);
				result = 2;
				if (this.isSelectionAnimationFinished()) {
					this.selectedIndex = -1;
					this.showingSelection = false;
				}
			} else {
				this.drawSelectionFrame(canvas, width, height);
			}
		} else if ((tile.path != null) && (this.selectedItem == tile.path)) {
			this.drawHighlightFrame(canvas, width, height);
		} else if (this.loading && this.selection.isItemSelected(tile.path)) {
			this.drawHighlightFrame(canvas, width, height);
		}
		return result;
	}

	/**
	 * Needs a cache from setSource; with none installed this throws NullPointerException, as does
	 * stopTileLoading.
	 */
	public void startTileLoading() {
		this.tiles.resume();
	}

	public void stopTileLoading() {
		this.tiles.pause();
	}

	@Override
    public void refreshLoading() {
    	this.loading = this.selection.inSelectionMode();
    }

	@Override
	public void onSizeChanged(final int width, final int height) {
		if (this.tiles != null) {
			// The cache's active window follows the view size; the call is skipped while no source
			// is set.
			this.tiles.setActiveWindow(width, height);
		}
	}

	@Override
    public void onMeasure(final int width, final int height) {
		// Do nothing.
	}

	public void setFilter(TileFilter filter) {
		this.filter = filter;
	}

}
