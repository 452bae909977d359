/*
 * The start page. onCreate loads the slide titles and subtitles before the base class runs.
 * onCreateView inflates the welcome layout, looks up the slider fragment and wires the stitch and
 * settings buttons. The base class then fills the slider with slides.
 */
package com.pelrezo.brivaza.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.brivaza.R;

public final class StartPageFragment extends WelcomeFragment
{
	private View rootView;

	public StartPageFragment()
	{
		super();
	}

	private void loadStringArrays()
	{
		final Resources res = getActivity().getResources();
		subtitles = res.getStringArray(R.array.slides_subtitle);
		titles = res.getStringArray(R.array.slides_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This runs before super.onCreate, so both arrays are ready when
		// WelcomeFragment.onActivityCreated indexes them for each drawable.
		loadStringArrays();
		super.onCreate(savedInstanceState);
	}
	
	private void bindViews()
	{
		// The slider is found by id in the activity's support fragment manager. It is null when
		// the activity is not a FragmentActivity.
		slider = (PagerFragment) findFragment(R.id.slider);
		View child = findView(R.id.button_stitch);
		if (child != null) child.setOnClickListener(new StitchClickListener(this));
		child = findView(R.id.button_settings);
		if (child != null) child.setOnClickListener(new SettingsClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.welcome, container, false);
		bindViews();
		return rootView;
	}

	public View findView(int resId)
	{
		return rootView == null ? null : rootView.findViewById(resId);
	}
	
	private Fragment findFragment(int id)
	{
		return !(getActivity() instanceof FragmentActivity) ? null : ((FragmentActivity) getActivity()).getSupportFragmentManager().findFragmentById(id);
	}
}
