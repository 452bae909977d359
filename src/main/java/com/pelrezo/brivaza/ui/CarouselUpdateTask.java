/*
 * Wraps one carousel entry (an image id, a title and a subtitle) in a Runnable that passes it to
 * CarouselFragment_.updateEntry when run.
 */
package com.pelrezo.brivaza.ui;

import android.util.Log;

class CarouselUpdateTask implements Runnable
{
    final CarouselFragment_ carousel;
	final int image;
	final String title;
	final String subtitle;

	CarouselUpdateTask(CarouselFragment_ carousel, int image, String title, String subtitle)
	{
        this.carousel = carousel;
	    this.image = image;
	    this.title = title;
	    this.subtitle = subtitle;
	}

	@Override
	public void run()
	{
		// A RuntimeException thrown by the update is logged and swallowed, so it never escapes
		// run().
		try {
		    CarouselFragment_.updateEntry(carousel, image, title, subtitle);
		} catch(RuntimeException t) {
			Log.e("CarouselFragment_", "A runtime exception was thrown while executing code in a runnable", t);
		}
	}
}
