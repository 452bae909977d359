/*
 * A callback pair for being attached to, and detached from, a ServiceActivity.
 */
package com.pelrezo.brivaza.ui;

public interface ServiceCallbacks {
    void onServiceAttached(ServiceActivity service);
    void onServiceDetached(ServiceActivity service);
}
