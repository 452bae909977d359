/*
 * A fragment that shows one slide. newInstance packs an image resource id, plus an optional title
 * and subtitle, into the arguments. onCreateView reads them back into a freshly inflated slide
 * view.
 */
package com.pelrezo.brivaza.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.brivaza.view.InflatedSlideView;
import com.pelrezo.brivaza.view.SlideItemView;

public class SlideFragment extends Fragment {

    public static SlideFragment newInstance(int drawableId, String title, String subtitle) {
        SlideFragment f = new SlideFragment();

        Bundle args = new Bundle();
        args.putInt("image", drawableId);
        // A null text is left out of the bundle, so getString later returns null and the matching
        // setter is skipped.
        if (title != null) args.putString("title", title);
        if (subtitle != null) args.putString("subtitle", subtitle);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment arguments survive recreation, so the slide is always rebuilt from them rather
        // than from instance fields.
        final SlideItemView v = InflatedSlideView.create(getActivity());
        int drawableId = getArguments().getInt("image");
        String title = getArguments().getString("title");
        String subtitle = getArguments().getString("subtitle");
        v.getImageView().setImageResource(drawableId);
        if (title != null) v.setTitle(title);
        if (subtitle != null) v.setSubTitle(subtitle);
        return v;
    }
}
