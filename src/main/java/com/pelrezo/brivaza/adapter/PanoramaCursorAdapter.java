/*
 * Binds each row of a cursor over the panorama provider to a list item view: newView inflates an
 * item, and bindView turns the current row into a PanoramaRecord and hands it to that item.
 * buildLoader supplies the matching CursorLoader, which queries the provider's content URI with
 * PROJECTION and skips rows whose _data is null.
 */
package com.pelrezo.brivaza.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import com.pelrezo.brivaza.provider.PanoramaProvider;
import com.pelrezo.brivaza.provider.PanoramaRecord;
import com.pelrezo.brivaza.view.InflatedPanoramaItemView;
import com.pelrezo.brivaza.view.PanoramaItemView;

public class PanoramaCursorAdapter extends android.support.v4.widget.CursorAdapter {

    static final String[] PROJECTION =
        new String[] {
            "_id",
            "title",
            "date_modified",
            "_data",
        };

    public PanoramaCursorAdapter(Context context, Cursor cursor) {
        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter watch its cursor for content changes.
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    @Override
    public void bindView(View view, Context appContext, Cursor cursor) {
        PanoramaRecord panoramaRecord = PanoramaRecord.fromCursor(cursor);
        PanoramaItemView listItem = (PanoramaItemView) view;
        listItem.bind(panoramaRecord);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return InflatedPanoramaItemView.create(context);
    }

    public static Loader buildLoader(Context context) {
        return new CursorLoader(context, PanoramaProvider.CONTENT_URI, PROJECTION, "_data not null", null, null);
    }
}
