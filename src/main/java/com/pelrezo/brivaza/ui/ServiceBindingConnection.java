package com.pelrezo.brivaza.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceBindingConnection implements ServiceConnection
{
	final ServiceActivity service;

	ServiceBindingConnection(ServiceActivity service)
	{
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder)
	{
		// binder is set before the callbacks on connect and cleared before them on disconnect, so
		// listeners always see the current value.
		service.binder = binder;
		service.onServiceConnected(binder);
		ServiceActivity.dispatchConnected(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		service.binder = null;
		service.onServiceDisconnected(name);
		ServiceActivity.dispatchDisconnected(service);
	}
}
