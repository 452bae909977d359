/*
 * A list item click listener that opens the tapped panorama by passing its adapter position to the
 * fragment's openPanorama.
 */
package com.pelrezo.brivaza.ui;

import android.view.View;
import android.widget.AdapterView;

class PanoramaItemClickListener implements AdapterView.OnItemClickListener
{
	final PanoramaListFragment fragment;

	PanoramaItemClickListener(PanoramaListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		fragment.openPanorama(position);
	}
}
