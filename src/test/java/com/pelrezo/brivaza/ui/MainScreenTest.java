/*
 * Launches the app's main screen and checks what it shows first. That is a two-page pager, welcome
 * then list, and a carousel fragment whose adapter holds one slide per title in the slides_title
 * array, with the first slide's title on display.
 */
package com.pelrezo.brivaza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pelrezo.brivaza.App_;
import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    @Test
    public void launchShowsWelcomeAndListPagesWithSlides() {
        // The test runner uses the app's own App_ application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App_);
        Harness.bindableService();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.title_welcome_page), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.title_list_page), pager.getAdapter().getPageTitle(1));

        CarouselFragment_ slider = (CarouselFragment_) activity.getSupportFragmentManager().findFragmentById(R.id.slider);
        String[] titles = activity.getResources().getStringArray(R.array.slides_title);
        // The carousel has one page per entry in slides_title, and its first visible slide shows
        // the first title.
        assertEquals(titles.length, slider.adapter.getCount());
        TextView shown = (TextView) slider.pager.findViewById(R.id.slide_title);
        assertEquals(titles[0], shown.getText().toString());
    }
}
