/*
 * Checks four app classes on a Robolectric activity: FontTextView's font attribute,
 * MaxWidthLinearLayout's width cap, MasterViewPager's check of an inner pager, and CpuCounter
 * against its own count of sysfs entries. Each test builds its own views, with attributes made by
 * Robolectric's attribute set builder rather than inflated from layouts, and clears the crash
 * reporter's static application through Harness afterwards.
 */
package com.pelrezo.brivaza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.pelrezo.brivaza.Harness;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.util.CpuCounter;

import java.io.File;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own fully set-up activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() throws Exception {
        Harness.forgetCrashReporter();
    }

    @Test
    public void fontTextViewTakesTheFontItsAttributeNames() {
        FontTextView plain = new FontTextView(activity, Robolectric.buildAttributeSet().build());
        // Only the font attribute differs between the two views, so a different typeface can come
        // from nothing else.
        FontTextView styled = new FontTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.font, "fonts/DejaVuSans.ttf").build());
        assertNotSame(plain.getTypeface(), styled.getTypeface());
        assertTrue(styled.getTypeface() != null && styled.getTypeface() != Typeface.DEFAULT);
    }

    @Test
    public void maxWidthLinearLayoutCapsOnlyAnAtMostWidth() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.maxWidth, "120px").build());
        View child = new View(activity);
        // The child is wider than either spec below, so the measured width is decided by the spec
        // and the cap, not by the child.
        child.setMinimumWidth(1000);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        // AT_MOST 500 with a 120px cap gives min(500, 120) = 120.
        layout.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        assertEquals(120, layout.getMeasuredWidth());
        // An EXACTLY spec fixes the width, so 500 is expected even though it is above the cap.
        layout.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        assertEquals(500, layout.getMeasuredWidth());
    }

    @Test
    public void masterViewPagerLetsAnInnerPagerPageFirst() {
        MasterViewPager outer = new MasterViewPager(activity, null);
        ViewPager inner = new ViewPager(activity);
        inner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // On page 0 of 3, a negative dx (a leftward drag toward later pages) must find that the
        // inner pager can still scroll, and a positive dx must not.
        assertTrue(outer.canScroll(inner, false, -10, 0, 0));
        assertFalse(outer.canScroll(inner, false, 10, 0, 0));
        // On the last page, index 2, the two cases swap.
        inner.setCurrentItem(2);
        assertFalse(outer.canScroll(inner, false, -10, 0, 0));
        assertTrue(outer.canScroll(inner, false, 10, 0, 0));
    }

    @Test
    public void cpuCounterCountsTheCpuEntriesOfSysfs() {
        // File.list returns null when the directory is absent, and the loop would then throw, so
        // this needs a host that has sysfs.
        String[] names = new File("/sys/devices/system/cpu/").list();
        int cpus = 0;
        for (String name : names) {
            if (Pattern.matches("cpu[0-9]+", name)) cpus++;
        }
        // Keeps the test from passing when both counts are zero.
        assertTrue(cpus > 0);
        assertEquals(cpus, CpuCounter.getCpuCount());
    }
}
