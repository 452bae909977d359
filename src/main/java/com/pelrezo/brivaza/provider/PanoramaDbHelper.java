/*
 * Creates and versions the SQLite database behind the panorama provider, which holds a single
 * "panoramas" table of image metadata columns plus a required project blob and a media URI column.
 * On any version change it drops that table and runs onCreate again, so an upgrade discards every
 * stored row instead of migrating it.
 */
package com.pelrezo.brivaza.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class PanoramaDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "panoramas.db";
    /**
     * Raising this number makes existing installs go through onUpgrade, which here wipes the
     * table.
     */
    private static final int DATABASE_VERSION = 7;
    
    /**
     * Nothing is opened here: SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    PanoramaDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // _id INTEGER PRIMARY KEY aliases the SQLite rowid, so insert returns it as the new id;
        // project is NOT NULL, so an insert without a project value fails.
        db.execSQL("CREATE TABLE " + "panoramas" + " ("
                + "_id" + " INTEGER PRIMARY KEY,"
                + "_count" + " INTEGER,"
                + "_data" + " TEXT,"
                + "date_added" + " INTEGER,"
                + "date_modified" + " INTEGER,"
                + "_display_name" + " TEXT,"
                + "mime_type" + " TEXT,"
                + "_size" + " INTEGER,"
                + "title" + " TEXT,"
                + "width" + " INTEGER,"
                + "height" + " INTEGER,"
                + "bucket_display_name" + " TEXT,"
                + "bucket_id" + " TEXT,"
                + "datetaken" + " INTEGER,"
                + "description" + " TEXT,"
                + "isprivate" + " INTEGER,"
                + "latitude" + " FLOAT,"
                + "longitude" + " FLOAT,"
                + "mini_thumb_magic" + " INTEGER,"
                + "orientation" + " INTEGER,"
                + "picasa_id" + " TEXT,"
                + "project" + " BLOB not null,"
                + "media_uri" + " TEXT" + ");");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.w("PanoramaProvider", "Upgrading database from version "
                + oldVersion + " to " + newVersion + ", which will destroy all old data");
        // The same drop-and-recreate runs for every old version, with no per-version migration.
        db.execSQL("DROP TABLE IF EXISTS " + "panoramas");
        onCreate(db);
    }
}
