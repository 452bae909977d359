/*
 * Runnable that fills the owning general delegate's shared MemInfo by reading memory figures, for
 * the resolution check to use later.
 */
package com.pelrezo.brivaza.preferences;

class CacheWarmupRunnable implements Runnable {
	final GeneralPreferencesDelegate owner;

	CacheWarmupRunnable(GeneralPreferencesDelegate owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.memInfo.readMemInfo();
	}
}
