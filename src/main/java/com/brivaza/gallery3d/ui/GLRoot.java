package com.brivaza.gallery3d.ui;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The GL root of a screen, reduced to its render lock: no GL surface is drawn here.
 */
public class GLRoot {
	private final ReentrantLock renderLock = new ReentrantLock();

	public void lockRenderThread() {
		renderLock.lock();
	}

	public void unlockRenderThread() {
		renderLock.unlock();
	}
}
