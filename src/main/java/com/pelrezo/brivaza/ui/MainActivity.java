/*
 * Main screen built on a ViewPager with a title indicator. It binds to the panorama service in
 * onStart and unbinds in onStop, registering a callback once connected and unregistering it before
 * unbinding. It also manages a full-screen progress overlay on the window decor view and a
 * two-step Back exit on the first page. Finishing also gives RateMeDialog a chance to count an
 * event.
 */
package com.pelrezo.brivaza.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelrezo.brivaza.PanoramaService_;
import com.pelrezo.brivaza.PanoramaServiceApi;
import com.pelrezo.brivaza.PanoramaServiceStub;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.ServiceListenerStub;
import com.pelrezo.brivaza.view.InflatedProgressView;
import com.pelrezo.brivaza.view.ProgressView;
import com.viewpagerindicator.TitlePageIndicator;

public class MainActivity extends ServiceActivity {
    private final String tag = this.getClass().getSimpleName();

    protected ViewPager pager;
    protected TitlePageIndicator titleIndicator;

    private MainPagerAdapter pagerAdapter;
    private ServiceListenerStub callback = new MainActivityCallbacks(this);
    private PanoramaServiceApi panoramaService;
    /**
     * Set by the first Back press on page 0, and cleared only by a Back press made on another
     * page.
     */
    private boolean backPressedOnce;

    @Override
    protected void onNewIntent(Intent intent) {
        // Without extras the current page stays as it is. With extras but no "extra_page" the
        // pager goes to page 0.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            pager.setCurrentItem(extras.getInt("extra_page", 0));
        }
    }

    /**
     * Expects pager and titleIndicator to be set already. It reuses onNewIntent with the launch
     * intent to choose the first page.
     */
    protected void initPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        titleIndicator.setViewPager(pager, 0);
        onNewIntent(getIntent());
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish counts as one event toward showing the rating prompt.
        RateMeDialog.maybeShow(this);
    }

    /**
     * On page 0 the first press shows a toast and the second press finishes the activity. On any
     * other page the press jumps to page 0 and resets the flag, so two more presses are then
     * needed to exit.
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            if (backPressedOnce) {
                finish();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, R.string.toast_exit_message, Toast.LENGTH_SHORT).show();
            }
        } else {
            backPressedOnce = false;
            pager.setCurrentItem(0);
        }
    }

    protected void connectService() {
        connect(new Intent(this, PanoramaService_.class));
    }

    /**
     * Unregisters only once the service has connected, but always unbinds.
     */
    protected void disconnectService() {
        // Unregisters only once the service has connected, but always unbinds. A remote failure
        // while unregistering is logged and the unbind still happens.
        if (panoramaService != null) {
            try {
                panoramaService.unregisterListener(callback);
            } catch (RemoteException e1) {
                Log.e(tag, "during unbind()", e1);
            }

            // Detach our existing connection.
            panoramaService = null;
        }
        disconnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disconnectService();
    }

    @Override
    protected void onStart() {
        super.onStart();

        connectService();
    }

    /**
     * Shared by every instance so the overlay fills the whole decor view.
     */
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    private ProgressView titleOverlay;

    /**
     * Does nothing when the overlay is already in the requested state. This relies on the decor
     * view being a FrameLayout.
     */
    protected void setOverlayVisible(boolean visible) {
        if (visible) {
            if (titleOverlay == null) {
                titleOverlay = InflatedProgressView.create(this);
                ((FrameLayout) this.getWindow().getDecorView()).addView(titleOverlay,
                        fullScreenParams);
            }
        } else {
            if (titleOverlay != null) {
                ((FrameLayout) this.getWindow().getDecorView())
                        .removeView(titleOverlay);
                titleOverlay = null;
            }
        }
    }

    protected void hideOverlay() {
        setOverlayVisible(false);
    }

    protected void showSubTitle(String title) {
        if (titleOverlay == null) {
            setOverlayVisible(true);
        }
        titleOverlay.setSubTitle(title);
    }

    /**
     * Clears any earlier subtitle so it does not show under the new title.
     */
    protected void showTitle(String title) {
        if (titleOverlay == null) {
            setOverlayVisible(true);
        }
        titleOverlay.setTitle(title);
        titleOverlay.setSubTitle("");
    }

    @Override
    void onServiceConnected(IBinder service) {
        panoramaService = PanoramaServiceStub.asInterface(service);
        try {
            // If this fails the error is logged, but panoramaService stays set, so
            // disconnectService will still try to unregister.
            panoramaService.registerListener(callback);
        } catch (RemoteException e1) {
            Log.e(tag, e1.getMessage(), e1);
        }
    }

    @Override
    void onServiceDisconnected(ComponentName name) {
        // After this, panoramaService is null, so disconnectService only unbinds.
        hideOverlay();
        panoramaService = null;
    }
}
