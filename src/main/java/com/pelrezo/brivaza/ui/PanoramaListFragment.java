package com.pelrezo.brivaza.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelrezo.brivaza.R;

public final class PanoramaListFragment extends PanoramaListFragment2
{
	private View rootView;

	public PanoramaListFragment()
	{
		super();
	}

	private void initialize()
	{}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		initialize();
		super.onCreate(savedInstanceState);
	}
	
	private void initViews()
	{
		// rootView must already be set, because loadDrawable returns null until onCreateView
		// assigns it.
		emptyView = loadDrawable(android.R.id.empty);
		listView = (ListView) loadDrawable(android.R.id.list);
		AdapterView list = (AdapterView) loadDrawable(android.R.id.list);
		if (list != null)
			list.setOnItemClickListener(new PanoramaItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to the panorama list layout when the superclass supplies no view.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.panoramalist, container, false);
		initViews();
		return rootView;
	}

	public View loadDrawable(int resId)
	{
		return rootView == null ? null : rootView.findViewById(resId);
	}
}
