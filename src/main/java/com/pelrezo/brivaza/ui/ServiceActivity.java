package com.pelrezo.brivaza.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base activity that takes care of binding and unbinding a service and
 * tells its registered listeners when the service is attached or detached.
 */
public abstract class ServiceActivity extends SherlockFragmentActivity {
	IBinder binder;
	private boolean bound = false;
	/**
	 * Holds WeakReference<ServiceCallbacks> entries. Cleared references are skipped but never
	 * removed.
	 */
	private ArrayList listeners = new ArrayList();

	private ServiceConnection connection = new ServiceBindingConnection(this);

	// Entry points for the service connection to reach the private notifiers.
	static void dispatchConnected(ServiceActivity activity) {
		activity.notifyConnected();
	}

	static void dispatchDisconnected(ServiceActivity activity) {
		activity.notifyDisconnected();
	}

	/**
	 * Let anyone know we're hooked up
	 */
	private void notifyConnected() {
		// Iterates over a snapshot, so a callback may change the listener list during
		// notification.
		for (Object obj : listeners.toArray()) {
			ServiceCallbacks callback = ((WeakReference<ServiceCallbacks>) obj).get();
			if (callback != null) {
			    callback.onServiceAttached(this);
			}
		}
	}

	/**
	 * Let anyone know we're not hooked up
	 */
	private void notifyDisconnected() {
		for (Object obj : listeners.toArray()) {
			ServiceCallbacks callback = ((WeakReference<ServiceCallbacks>) obj).get();
			if (callback != null) {
		          callback.onServiceDetached(this);
			}
		}
	}

	protected void connect(Intent intent) {
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
		// Records that bindService was called, so disconnect unbinds only once.
		bound = true;
	}

	protected void disconnect() {
		// Listeners hear about the detach here. Repeated calls do nothing once unbound.
		if (bound) {
			unbindService(connection);
			bound = false;
			notifyDisconnected();
			binder = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds if a subclass has not already done so.
		disconnect();
	}

	/**
	 * Called when the service is bound
	 * @param binder
	 */
	abstract void onServiceConnected(IBinder binder);
	
    /**
     * Called when the service is unbound
     * @param name
     */
	abstract void onServiceDisconnected(ComponentName name);
}
