/*
 * Builds a SlideItemView in code: create constructs it and calls onFinishInflate, which inflates
 * the slide layout into the view and binds the image, title and subtitle fields used by
 * SlideItemView's getter and setters.
 */
package com.pelrezo.brivaza.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrezo.brivaza.R;

public final class InflatedSlideView  extends SlideItemView {
    private Context context;
    /**
     * Ensures the slide layout is inflated only once, so calling onFinishInflate again adds no
     * second set of children.
     */
    private boolean inflated = false;

    public InflatedSlideView(Context context) {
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
       subTitleView = (TextView)findViewById(R.id.slide_subtitle);
        imageView = (ImageView)findViewById(R.id.slide_image);
        titleView = (TextView)findViewById(R.id.slide_title);
    }

    /**
     * Inflates the slide layout once and binds its child views.
     */
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.slide, this);
            findViews();
        }
        super.onFinishInflate();
    }

    public static SlideItemView create(Context context) {
        InflatedSlideView view = new InflatedSlideView(context);
        // A view made with new gets no inflation callback from the framework, so this call is what
        // fills the fields.
        view.onFinishInflate();
        return view;
    }
}
