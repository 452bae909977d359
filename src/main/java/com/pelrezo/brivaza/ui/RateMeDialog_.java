/*
 * Concrete rating activity that sets the shared dialog layout, then through setContentView looks
 * up the views, attaches a listener object to each button and calls initialize. Because initialize
 * reads and updates the preferences, each setContentView call counts as one more showing.
 */
package com.pelrezo.brivaza.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.pelrezo.brivaza.R;

public final class RateMeDialog_ extends RateMeDialog {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		restoreState(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Each setContentView overload leads into initViews, which then runs initialize.
		setContentView(R.layout.dialog_activity);
	}

	private void restoreState(Bundle savedInstanceState) {

	}

	private void initViews() {
		titleView = ((TextView) findViewById(R.id.title));
		negativeButton = ((Button) findViewById(R.id.btnNegative));
		messageView = ((TextView) findViewById(R.id.message));
		neutralButton = ((Button) findViewById(R.id.btnNeutral));
		iconView = ((ImageView) findViewById(R.id.icon));
		positiveButton = ((Button) findViewById(R.id.btnPositive));
		titleIconView = ((ImageView) findViewById(R.id.title_icon));
		{
			// Each listener is given this activity. A button that is missing from the layout is
			// skipped.
			View view = findViewById(R.id.btnNegative);
			if (view != null) {
				view.setOnClickListener(new RateMeNegativeListener(this));
			}
		}
		{
			View view = findViewById(R.id.btnNeutral);
			if (view != null) {
				view.setOnClickListener(new RateMeNeutralListener(this));
			}
		}
		{
			View view = findViewById(R.id.btnPositive);
			if (view != null) {
				view.setOnClickListener(new RateMeRateListener(this));
			}
		}
		// Comes after the lookups because initialize writes to every view field.
		initialize();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		initViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// When SdkVersionHelper.getSdkInt() is below 5, the first Back press is routed to onBackPressed
		// before passing to super.
		if (((SdkVersionHelper.getSdkInt() < 5))
				&& (keyCode == android.view.KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
}
