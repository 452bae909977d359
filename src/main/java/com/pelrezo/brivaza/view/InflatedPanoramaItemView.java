/*
 * Builds a PanoramaItemView in code: create constructs the view and then calls onFinishInflate
 * itself, which inflates the panoramalistitem layout into the view and binds the spinner, title,
 * thumbnail and date fields that bind relies on.
 */
package com.pelrezo.brivaza.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public final class InflatedPanoramaItemView extends PanoramaItemView {
    private Context context;
    /**
     * Guards onFinishInflate so the layout is inflated and the views looked up only once, even if
     * the method runs again.
     */
    private boolean initialized = false;

    public InflatedPanoramaItemView(Context context) {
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
        spinner = (ProgressBar)findViewById(R.id.spinner);
        titleView = (TextView)findViewById(R.id.title);
        thumbnail = (ImageView)findViewById(R.id.image);
        dateView = (TextView)findViewById(R.id.date);
    }

    /**
     * Inflates the item layout once and binds its child views.
     */
    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
           // Attaches the layout's views as children of this view; findViews must come after,
           // since findViewById only finds them once they are attached.
           inflate(getContext(), R.layout.panoramalistitem, this);
            findViews();
        }
        super.onFinishInflate();
    }

    public static PanoramaItemView create(Context context){
        InflatedPanoramaItemView view = new InflatedPanoramaItemView(context);
        // Needed because a view built with new is not inflated from XML, so onFinishInflate would
        // not otherwise run and the fields would stay null.
        view.onFinishInflate();
        return view;
    }
}
