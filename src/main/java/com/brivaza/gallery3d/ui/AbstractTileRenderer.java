/*
 * Base for slot renderers: subclasses implement renderSlot and the sizing hooks, and build a slot
 * from the protected draw helpers, each of which records its operation on the GLCanvas. Only the
 * selection animation keeps state. drawSelectionAnimation starts a clock on its first call, and
 * isSelectionAnimationFinished ends it once SELECTION_ANIMATION_DURATION milliseconds have passed,
 * so the two are used as a pair across frames.
 */
package com.brivaza.gallery3d.ui;

import android.content.Context;
import android.os.SystemClock;

/**
 * Draws one slot of a grid: the content and the overlays that TileRenderer asks for.
 */
public abstract class AbstractTileRenderer {
	static final int SELECTION_ANIMATION_DURATION = 300;

	protected final Context context;
	/**
	 * -1 means no selection animation is running; otherwise it holds the uptime at which the
	 * current one started.
	 */
	private long selectionStart = -1;

	protected AbstractTileRenderer(Context context) {
		this.context = context;
	}

	/** Draws slot index; returns 2 when it wants another frame. */
	public abstract int renderSlot(GLCanvas canvas, int index, int pass, int width, int height);

	public abstract void refreshLoading();

	public abstract void onSizeChanged(int width, int height);

	public abstract void onMeasure(int width, int height);

	protected void drawContent(GLCanvas canvas, Texture content, int width, int height, int rotation) {
		if (rotation != 0) {
			canvas.record("rotate " + rotation);
		}
		content.draw(canvas, width, height);
	}

	protected void drawMediaTypeOverlay(GLCanvas canvas, int width, int height) {
		canvas.record("video overlay");
	}

	protected void drawBadge(GLCanvas canvas, int width, int height) {
		canvas.record("badge");
	}

	protected void drawSelectionAnimation(GLCanvas canvas, int width, int height) {
		if (selectionStart < 0) {
			selectionStart = SystemClock.uptimeMillis();
		}
		canvas.record("selection animation");
	}

	protected boolean isSelectionAnimationFinished() {
		// Example: an animation started at 1000 is not finished at 1299 but is at 1300, and the
		// reset lets the next draw start a new clock.
		boolean finished = SystemClock.uptimeMillis() - selectionStart >= SELECTION_ANIMATION_DURATION;
		if (finished) {
			selectionStart = -1;
		}
		return finished;
	}

	protected void drawSelectionFrame(GLCanvas canvas, int width, int height) {
		canvas.record("selection frame");
	}

	protected void drawHighlightFrame(GLCanvas canvas, int width, int height) {
		canvas.record("highlight frame");
	}
}
