/*
 * Concrete main activity that removes the window title, sets the pager layout, and binds the pager
 * and indicator through its setContentView overrides before initPager runs. The overlay methods
 * are overridden so that each call only posts a runnable to a Handler, and the base implementation
 * runs later on that handler's looper thread. The static run helpers and the private super helpers
 * let those runnables reach the base methods.
 */
package com.pelrezo.brivaza.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.pelrezo.brivaza.R;
import com.viewpagerindicator.TitlePageIndicator;

public final class MainActivity_ extends MainActivity {

    // Called from the posted runnables to run the base implementation.
    static void runHideOverlay(MainActivity_ activity) {
        activity.superHideOverlay();
    }

    static void runShowTitle(MainActivity_ activity, String title) {
        activity.superShowTitle(title);
    }

    static void runShowSubTitle(MainActivity_ activity, String title) {
        activity.superShowSubTitle(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Has to come before any content is set, because window features cannot be requested after
        // that.
        requestNoTitle(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager);
    }

    private void requestNoTitle(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Looks up pager and titleIndicator before initPager, which needs both.
     */
    private void initViews() {
        pager = ((ViewPager) findViewById(R.id.pager));
        titleIndicator = ((TitlePageIndicator) findViewById(R.id.titles));
        initPager();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (((SdkVersionHelper.getSdkInt() < 5))
                && (keyCode == android.view.KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static MainActivityLauncher builder(Context context) {
        return new MainActivityLauncher(context);
    }

    /**
     * Created with the activity, so it is bound to the looper of the thread that built the
     * activity.
     */
    final private Handler handler = new Handler();

    /**
     * Callers on any thread return at once, and the view changes happen later in posting order.
     * Because of this, showTitle followed by showSubTitle still applies the title first.
     */
    @Override
    public void hideOverlay() {
        handler.post(new HideOverlayRunnable(this));
    }

    @Override
    public void showTitle(String title) {
        handler.post(new ShowTitleRunnable(this, title));
    }

    @Override
    public void showSubTitle(String title) {
        handler.post(new ShowSubTitleRunnable(this, title));
    }

    private void superHideOverlay() {
        super.hideOverlay();
    }

    private void superShowTitle(String title) {
        super.showTitle(title);
    }

    private void superShowSubTitle(String title) {
        super.showSubTitle(title);
    }
}
