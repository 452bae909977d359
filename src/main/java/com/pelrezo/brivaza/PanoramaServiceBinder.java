/*
 * Local implementation of the service API that reads and acts on the service's shared fields
 * directly.
 */
package com.pelrezo.brivaza;

import android.os.RemoteException;

class PanoramaServiceBinder extends PanoramaServiceStub {

    PanoramaService service;

    PanoramaServiceBinder(PanoramaService service) {
        this.service = service;
    }

    @Override
    public void registerListener(ServiceListener listener) throws RemoteException {
        // After registering, it replays the current state so a new listener need not wait for the
        // next broadcast: the last progress name, any error, and a not-running signal when idle.
        service.callbacks.register(listener);

        // Visual status updates go here
        if (service.currentProjectName != null)
            listener.onProgress(service.currentProjectName);

        if (service.errorDetail != null)
            listener.onError(service.errorDetail);

        if (!service.busy)
            listener.onRunningChanged(false);
    }

    @Override
    public void unregisterListener(ServiceListener listener) {
        service.callbacks.unregister(listener);
    }

    @Override
    public boolean isRunning() {
        return service.busy;
    }

    @Override
    public void stopCapture() {
        service.stopAndExit(0);
    }

    @Override
    public void stopService() {
        // Stopping the service and stopping capture both end in stopAndExit(0).
        stopCapture();
    }

}
