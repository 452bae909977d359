/*
 * The base welcome page. It fills the slider with one slide for each entry of slides_drawable, and
 * starts a gallery pick for images. A successful pick is forwarded through SendMultipleHandler
 * with the auto-crop, max-features and resolution preferences added. It can also open the
 * preferences screen.
 */
package com.pelrezo.brivaza.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.mbfg.gallery3d.app.Gallery;
import com.pelrezo.brivaza.App;
import com.pelrezo.brivaza.R;
import com.pelrezo.brivaza.stitch.NameProvider;
import com.pelrezo.brivaza.preferences.AppPreferences;
import com.pelrezo.brivaza.preferences.PreferencesActivity;

public class WelcomeFragment extends Fragment implements NameProvider
{
	/**
	 * Set by subclasses before onActivityCreated. Each array needs at least as many entries as
	 * slides_drawable.
	 */
	String[] titles;
	String[] subtitles;
	protected PagerFragment slider;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	final Resources res = getActivity().getResources();
        TypedArray drawables = res.obtainTypedArray(R.array.slides_drawable);
        // The arrays are matched by index, so drawable i gets titles[i] and subtitles[i]. A
        // missing resource id is passed on as -1.
        for (int i=0; i < drawables.length(); i++)
        {
        	slider.addEntry(drawables.getResourceId(i, -1), titles[i], subtitles[i]);
        }
        // Recycled only after every id has been read.
        drawables.recycle();
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a RESULT_OK pick is forwarded. The three preference values are added to the
		// returned intent first.
		if (resultCode == Activity.RESULT_OK) {
	    	data.putExtra("EXTRA_AUTO_CROP", AppPreferences.isAutoCrop());
	        data.putExtra("EXTRA_MAX_FEATURES", AppPreferences.getMaxFeatures());
	        data.putExtra("EXTRA_RESOLUTION", AppPreferences.getMaxResolution());
	        SendMultipleHandler.forwardToService(getActivity(), data);
	    }
	}
	
	protected void openGallery()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setClass(getActivity(), Gallery.class);
		intent.putExtra("get-contents", true);
		intent.setType("image/*");
		// Request code 42 comes back to onActivityResult, which does not check it.
		startActivityForResult(intent, 42);
		Toast.makeText(getActivity(), R.string.toast_choose_pictures, Toast.LENGTH_LONG).show();
	}

    protected void openSettings()
    {
    	startActivity(new Intent(getActivity(), PreferencesActivity.class));
    }
	
	@Override
	public String getName()
	{
		return App.getAppContext().getString(R.string.title_welcome_page);
	}
}
