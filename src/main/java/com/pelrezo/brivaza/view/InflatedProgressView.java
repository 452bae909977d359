/*
 * Builds a ProgressView in code: create constructs it and calls onFinishInflate, which inflates
 * the progress layout into the view and binds the title, subtitle and progress bar fields that
 * ProgressView's setters write to.
 */
package com.pelrezo.brivaza.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public final class InflatedProgressView  extends ProgressView {
    private Context context;
    /**
     * Makes onFinishInflate inflate and look up views only on its first run, so a second call adds
     * no duplicate children.
     */
    private boolean inflated = false;

    public InflatedProgressView(Context context) {
        super(context);
        initContext();
    }

    private void initContext(){
        context = getContext();
        if(context instanceof Activity){
            Activity activity = (Activity)context;
        }
    }

    private void findViews() {
        titleView = (TextView)findViewById(R.id.progress_title);
        subTitleView = (TextView)findViewById(R.id.progress_subtitle);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);

    }

    /**
     * Inflates the progress layout once and binds its child views.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflated children become part of this view, which is why findViews runs right after.
            inflate(getContext(), R.layout.progress, this);
            findViews();
        }
        super.onFinishInflate();
    }

    public static ProgressView create(Context context) {
        InflatedProgressView view = new InflatedProgressView(context);
        // Without this call the fields stay null and every ProgressView setter would throw.
        view.onFinishInflate();
        return view;
    }
}
