/*
 * Shows one PanoramaRecord as a list row: bind writes its title and formatted modification date
 * and asks the shared ImageLoader to load the record's file into the thumbnail. The child view
 * fields are package-private and must be set by a subclass such as InflatedPanoramaItemView before
 * bind runs. Load progress is mirrored on the spinner through an ImageLoadingProgressListener that
 * points back at this view.
 */
package com.pelrezo.brivaza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrezo.brivaza.provider.PanoramaRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.DateFormat;
import java.util.Date;

public class PanoramaItemView extends RelativeLayout {




    static final DisplayImageOptions displayOptions;
    static {
        // Shared by every row: memory and disk caching, downsampling by powers of two, RGB_565
        // bitmaps with no alpha channel, no start delay and a 500 ms fade-in.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(0).cacheInMemory().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(0).displayer(new FadeInBitmapDisplayer(500)).build();
    }


    ImageView thumbnail;
    TextView titleView;
    TextView dateView;
    ProgressBar spinner;
    /**
     * Created by the first constructor call and then shared by all rows; FULL date style with
     * MEDIUM time in the default locale.
     */
    private static DateFormat dateFormat;

    private ImageLoadingListener loadingListener = new ImageLoadingProgressListener(this);


    public PanoramaItemView(Context context) {
        super(context);
        if(dateFormat == null){
            dateFormat = DateFormat.getDateTimeInstance(
                    DateFormat.FULL, DateFormat.MEDIUM);
        }
    }

    public void bind(PanoramaRecord record){
        titleView.setText(record.getTitle());
        // The modified value is treated as milliseconds since the epoch.
        Date date = new Date(record.getDateModified());
        dateView.setText(dateFormat.format(date));
        ImageLoader.getInstance().displayImage("file://" + record.getData(),thumbnail, displayOptions, loadingListener);
    }
}
