package com.pelrezo.brivaza.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.brivaza.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The welcome page's slider: a pager of slides with a circle indicator and the back and forward
 * arrows that SlidePageChangeListener shows and hides. Entries are added through a posted task, so
 * the slide pager never runs its fragment transactions inside another one.
 */
public final class CarouselFragment_ extends PagerFragment
{
	private final Handler handler = new Handler();

	// Called from the posted task to run the base implementation.
	static void updateEntry(CarouselFragment_ carousel, int image, String title, String subtitle)
	{
		carousel.superAddEntry(image, title, subtitle);
	}

	@Override
	public void addEntry(int image, String title, String body)
	{
		handler.post(new CarouselUpdateTask(this, image, title, body));
	}

	private void superAddEntry(int image, String title, String body)
	{
		super.addEntry(image, title, body);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.carousel, container, false);
		pager = (ViewPager) root.findViewById(R.id.carousel_pager);
		indicator = (CirclePageIndicator) root.findViewById(R.id.carousel_indicator);
		backArrow = root.findViewById(R.id.arrow_back);
		forwardArrow = root.findViewById(R.id.arrow_forward);
		return root;
	}
}
