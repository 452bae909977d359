/*
 * A pager adapter that reads its slides from the host PagerFragment's entries list, which it holds
 * weakly. For each requested position it builds a new SlideFragment from the matching entry.
 */
package com.pelrezo.brivaza.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;

class SlidePagerAdapter extends FragmentStatePagerAdapter
{
	private WeakReference slideHostRef;
	
	public SlidePagerAdapter(PagerFragment slideHost, FragmentManager fm)
	{
		super(fm);
		this.slideHostRef = new WeakReference(slideHost);
	}

	@Override
	public int getCount()
	{
		// The host must still be reachable, because get() is dereferenced here without a null
		// check.
		return ((PagerFragment) slideHostRef.get()).entries.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		final SlideData entry = ((PagerFragment) slideHostRef.get()).entries.get(position);
		return SlideFragment.newInstance(entry.imageRes, entry.title, entry.subtitle);
	}
}
