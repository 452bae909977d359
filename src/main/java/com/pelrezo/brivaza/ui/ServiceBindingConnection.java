/*
 * A service connection that stores the binder on the activity when it connects and clears it when
 * the connection drops. It then calls the activity's own hook and the static dispatch, in that
 * order.
 */
package com.pelrezo.brivaza.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceBindingConnection implements ServiceConnection
{
	final ServiceActivity activity;

	ServiceBindingConnection(ServiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.binder = binder;
		activity.onServiceConnected(binder);
		ServiceActivity.dispatchConnected(activity);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.binder = null;
		activity.onServiceDisconnected(name);
		ServiceActivity.dispatchDisconnected(activity);
	}
}
