/*
 * Fragment that shows a paged slideshow of SlideData entries with a circle indicator and arrow
 * views. onViewCreated builds the adapter and the page listener, and addEntry appends entries and
 * asks the listener to refresh navigation. The pager, indicator and arrow fields have to be
 * assigned before onViewCreated runs.
 */
package com.pelrezo.brivaza.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class PagerFragment extends Fragment {
	protected ViewPager pager;
	protected CirclePageIndicator indicator;

	protected View backArrow;
	protected View forwardArrow;

	protected PagerAdapter adapter;

	private SlidePageChangeListener pageListener;

	protected ArrayList<SlideData> entries = new ArrayList<SlideData>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is given this fragment.
		adapter = new SlidePagerAdapter(this, getFragmentManager());
		pager.setAdapter(adapter);

		indicator.setViewPager(pager);

		pageListener = new SlidePageChangeListener(this);
		// The listener is set on the indicator because the indicator was given the pager just
		// above.
		indicator.setOnPageChangeListener(pageListener);
	}

    /**
     * Has to be called after onViewCreated, because adapter and pageListener are created there.
     */
    public void addEntry(int image, String title, String body) {
        SlideData data = new SlideData();
        data.imageRes = image;
        data.title = title;
        data.subtitle = body;
        
        // The lock on entries keeps the add and the adapter notification together for callers that
        // use the same lock.
        synchronized(entries) {
	        entries.add(data);	        
	        adapter.notifyDataSetChanged();
	        
        }
        pageListener.refreshNavigation();
    }
		
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the navigation state each time the fragment becomes visible again.
		pageListener.refreshNavigation();
	}
}
