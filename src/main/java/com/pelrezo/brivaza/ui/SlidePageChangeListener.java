package com.pelrezo.brivaza.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;

class SlidePageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
	private WeakReference hostRef;

	SlidePageChangeListener(PagerFragment host)
	{
		this.hostRef = new WeakReference(host);
	}
	
	void refreshNavigation()
	{
		// Idle and settling only make indicators visible, so dragging runs first to hide both. For
		// example, on page 0 of 3 only forwardArrow ends up shown.
		onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		PagerFragment host = ((PagerFragment) hostRef.get());
		// Does nothing once the host fragment has been collected.
		if (host == null) return;

		final int currentPage = host.pager.getCurrentItem();
		final int pageCount = host.adapter.getCount();
		
		switch(state)
		{
			case ViewPager.SCROLL_STATE_IDLE:
			case ViewPager.SCROLL_STATE_SETTLING:
				if (currentPage == 0) {
					// First page: show only the forward indicator
					if (pageCount > 1) host.forwardArrow.setVisibility(View.VISIBLE);
						
				} else if (currentPage == pageCount - 1) {
					// Last page: show only the backward indicator
					if (pageCount > 1) host.backArrow.setVisibility(View.VISIBLE);
	
				} else {
					// In-between: show both indicators
					host.backArrow.setVisibility(View.VISIBLE);
					host.forwardArrow.setVisibility(View.VISIBLE);
				}
				break;

			case ViewPager.SCROLL_STATE_DRAGGING:
				host.backArrow.setVisibility(View.GONE);
				host.forwardArrow.setVisibility(View.GONE);
		}
	}
}
