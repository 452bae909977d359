package com.brivaza.gallery3d.ui;

import android.os.Handler;
import android.os.Message;

/**
 * A handler that holds the GL root's render lock while it dispatches, so that what it runs never
 * overlaps a frame.
 */
public class SynchronizedHandler extends Handler {
	private final GLRoot root;

	public SynchronizedHandler(GLRoot root) {
		this.root = root;
	}

	@Override
	public void dispatchMessage(Message message) {
		root.lockRenderThread();
		try {
			super.dispatchMessage(message);
		} finally {
			root.unlockRenderThread();
		}
	}
}
