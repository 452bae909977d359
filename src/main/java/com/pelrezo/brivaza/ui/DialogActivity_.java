/*
 * Concrete dialog activity that fills the DialogActivity fields from the launching intent, then
 * builds the layout and binds it. onCreate reads the extras before super.onCreate, and
 * setContentView leads into initViews, which looks up each view, attaches click listeners and
 * finally calls updateViews. Because of this order, updateViews sees the values taken from the
 * intent.
 */
package com.pelrezo.brivaza.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.pelrezo.brivaza.R;

public final class DialogActivity_ extends DialogActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read first so that the fields are set before initViews calls updateViews.
		readExtrasOnCreate(savedInstanceState);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity);
	}

	private void readExtrasOnCreate(Bundle savedInstanceState) {
		readExtras();
	}

	/**
	 * Runs only after a content view exists, because findViewById returns nothing before that.
	 */
	private void initViews() {
		iconView = ((ImageView) findViewById(R.id.icon));
		titleView = ((TextView) findViewById(R.id.title));
		negativeButton = ((Button) findViewById(R.id.btnNegative));
		neutralButton = ((Button) findViewById(R.id.btnNeutral));
		titleIconView = ((ImageView) findViewById(R.id.title_icon));
		positiveButton = ((Button) findViewById(R.id.btnPositive));
		messageView = ((TextView) findViewById(R.id.message));
		{
			// The null checks let a layout leave out a button without crashing here. Each listener
			// is given this activity.
			View view = findViewById(R.id.btnNeutral);
			if (view != null) {
				view.setOnClickListener(new DialogOkListener(this));
			}
		}
		{
			View view = findViewById(R.id.btnPositive);
			if (view != null) {
				view.setOnClickListener(new DialogRetryListener(this));
			}
		}
		{
			View view = findViewById(R.id.btnNegative);
			if (view != null) {
				view.setOnClickListener(new DialogCancelListener(this));
			}
		}
		// Called last because it writes to every view field assigned above.
		updateViews();
	}

	/**
	 * All three setContentView overloads bind views, so any way of setting content triggers
	 * initViews.
	 */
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
		// When SdkVersionHelper.getSdkInt() is below 5, the first, non-repeated Back press is routed to
		// onBackPressed. The key event is still passed on to super afterwards.
		if (((SdkVersionHelper.getSdkInt() < 5)) && (keyCode == android.view.KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public static DialogIntentBuilder builder(Context context) {
		return new DialogIntentBuilder(context);
	}

	/**
	 * Returns its argument unchanged and only gives the casts below an Object expression to act
	 * on.
	 */
	private Object identity(Object object) {
		return object;
	}

	/**
	 * A key that is missing leaves its field unchanged. A value of the wrong type is logged and
	 * the field keeps its default, for example a null title or a 0 icon.
	 */
	private void readExtras() {
		Intent intent_ = this.getIntent();
		android.os.Bundle extras_ = intent_.getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(("extra_neutral_text"))) {
				try {
					this.neutralText = ((String) identity(extras_.get("extra_neutral_text")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			// This string is the value of Intent.EXTRA_TITLE, which show() uses. Likewise the TEXT
			// key below matches Intent.EXTRA_TEXT.
			if (extras_.containsKey(("android.intent.extra.TITLE"))) {
				try {
					this.title = ((String) identity(extras_.get("android.intent.extra.TITLE")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_negative_text"))) {
				try {
					this.negativeText = ((String) identity(extras_.get("extra_negative_text")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_positive_text"))) {
				try {
					this.positiveText = ((String) identity(extras_.get("extra_positive_text")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("android.intent.extra.TEXT"))) {
				try {
					this.message = ((String) identity(extras_.get("android.intent.extra.TEXT")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_icon"))) {
				try {
					this.icon = ((Integer) extras_.get("extra_icon"));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_title_icon"))) {
				try {
					this.titleIcon = ((Integer) extras_.get("extra_title_icon"));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_neutral_intent"))) {
				try {
					this.neutralIntent = ((Intent) identity(extras_.get("extra_neutral_intent")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_positive_intent"))) {
				try {
					this.positiveIntent = ((Intent) identity(extras_.get("extra_positive_intent")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
			if (extras_.containsKey(("extra_negative_intent"))) {
				try {
					this.negativeIntent = ((Intent) identity(extras_.get("extra_negative_intent")));
				} catch (java.lang.ClassCastException e) {
					Log.e("DialogActivity_", "Could not cast extra to expected type, the field is left to its default value", e);
				}
			}
		}
	}

	/**
	 * Updates the fields from the new intent, but updateViews runs only from initViews, so views
	 * already on screen are not refreshed here.
	 */
	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		readExtras();
	}
}
