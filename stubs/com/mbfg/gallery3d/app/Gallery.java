/*
 * Stand-in for the Gallery3D library's picture picker. It lists the pictures of the media store,
 * lets the user tick several and returns them, on OK, as an EXTRA_STREAM list of uris.
 */
package com.mbfg.gallery3d.app;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class Gallery extends Activity implements View.OnClickListener {
    private final ArrayList<Uri> uris = new ArrayList<Uri>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME }, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(ok);
        root.addView(list);
        setContentView(root);
    }

    public void onClick(View v) {
        ArrayList<Uri> picked = new ArrayList<Uri>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < uris.size(); i++) {
            if (checked.get(i)) picked.add(uris.get(i));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Intent.EXTRA_STREAM, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }
}
