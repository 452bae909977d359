/*
 * Exposes the panoramas table through a content provider that accepts a collection URI and a
 * single-row URI ending in a numeric id. Queries, updates and deletes on an id URI are limited to
 * that _id, and any caller clause is ANDed onto that limit. Inserts are accepted only on the
 * collection URI and fill in missing date columns with the current time. Each write calls
 * notifyChange so cursors registered in query can refresh. openFile resolves a row's _data path
 * and opens that file directly, and descriptors opened for writing send their change notice when
 * they are closed. onCreate builds the database helper, and every later call uses it.
 */
package com.pelrezo.brivaza.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PanoramaProvider extends ContentProvider
{
    private static final String AUTHORITY = "com.pelrezo.brivaza";
    public static final Uri CONTENT_URI = Uri
            .parse("content://" + AUTHORITY + "/panoramas");
    /**
     * One subtype serves both the directory type and the item type returned by getType.
     */
    private static final String MIME_BASE = "vnd.mbfg.pano";

    /**
     * Codes returned by URI_MATCHER and switched on in every entry point.
     */
    private static final int PANORAMAS = 1;
    private static final int PANORAMA_ID = 2;

    private static final UriMatcher URI_MATCHER;
    static
    {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "panoramas", PANORAMAS);
        URI_MATCHER.addURI(AUTHORITY, "panoramas/#", PANORAMA_ID);
    }

    private PanoramaDbHelper dbHelper;

    @Override
    public boolean onCreate()
    {
        dbHelper = new PanoramaDbHelper(getContext());
        // Returning true reports a successful start; the database file is opened later, on first
        // access.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder)
    {
        // A fresh builder per call keeps the id restriction from leaking between queries.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        queryBuilder.setTables("panoramas");

        switch (URI_MATCHER.match(uri))
        {
        case PANORAMAS:
            break;
        case PANORAMA_ID:
            // adding the ID to the original query
            queryBuilder.appendWhere(BaseColumns._ID + "="
                    + uri.getPathSegments().get(1));
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        String orderBy;

        // if no sort order is specified, we'll use our default one
        if (TextUtils.isEmpty(sortOrder))
        {
            orderBy = "date_modified DESC";
        }
        else
        {
            // get whatever order was specified
            orderBy = sortOrder;
        }

        // execute the query on our DB
        Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                                           projection, selection,
                                           selectionArgs, null, null, orderBy);

        // notify all listeners of changes and return itemCursor
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // The cursor watches the requested uri, so notifyChange calls from insert, update, delete
        // or a closed write descriptor can reach it.
        return cursor;
    }

    @Override
    public String getType(Uri uri)
    {
        // The null start value is never returned, because unmatched URIs throw.
        String contentType = null;

        switch (URI_MATCHER.match(uri))
        {
        case PANORAMAS:
            contentType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/"
                    + MIME_BASE;
            break;
        case PANORAMA_ID:
            contentType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/"
                    + MIME_BASE;
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return contentType;

    }

    @Override
    public Uri insert(Uri uri, ContentValues initValues)
    {
        // validate the requested uri
        if (URI_MATCHER.match(uri) != PANORAMAS)
        {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        if (initValues != null)
        {
            // Copying leaves the caller's ContentValues untouched when the date defaults are
            // added.
            values = new ContentValues(initValues);
        }
        else
        {
            values = new ContentValues();
        }
        // One timestamp is taken so that all defaulted dates come out equal.
        Long now = Long.valueOf(System.currentTimeMillis());

        /*
         * If the caller did not set the added, modified or taken dates, they
         * are set to the current time.
         */

        if (values.containsKey("date_added") == false)
        {
            values.put("date_added", now);
        }

        if (values.containsKey("date_modified") == false)
        {
            values.put("date_modified", now);
        }

        if (values.containsKey("datetaken") == false)
        {
            values.put("datetaken", now);
        }

        // insert the values into the table
        SQLiteDatabase dbConnection = dbHelper.getWritableDatabase();
        // insert returns -1 on failure, for example when no project value is supplied for the NOT
        // NULL column.
        long rowId = dbConnection.insert("panoramas", null, values);

        if (rowId > 0)
        {
            Uri insertUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(insertUri, null);
            return insertUri;
        }

        // SQLException is unchecked, so callers of ContentResolver.insert must be ready for it at
        // runtime.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowCount = 0;

        switch (URI_MATCHER.match(uri))
        {
        case PANORAMAS:
            // The caller's clause is passed through as is; a null clause deletes every row.
            rowCount = db.delete("panoramas", whereClause,
                                 whereArgs);
            break;
        case PANORAMA_ID:
            String cardId = uri.getPathSegments().get(1);

            // if we have a media_uri, delete that, too
            String photoUri = queryColumn(uri, "media_uri");

            rowCount = db.delete("panoramas", "_id"
                    + "="
                    + cardId
                    + (!TextUtils.isEmpty(whereClause) ? " AND (" + whereClause
                            + ')' : ""), whereArgs);
            // The linked media is removed only when exactly this row was deleted, so a caller
            // clause that excludes the row leaves the media in place.
            if (photoUri != null && rowCount == 1)
            {
                getContext().getContentResolver().delete(Uri.parse(photoUri),
                                                         null, null);
            }
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row matched.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String whereClause,
            String[] whereArgs)
    {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowCount = 0;

        switch (URI_MATCHER.match(uri))
        {
        case PANORAMAS:
            // A null clause updates every row in the table.
            rowCount = db.update("panoramas", values, whereClause,
                                 whereArgs);
            break;
        case PANORAMA_ID:
            String id = uri.getPathSegments().get(1);
            // This is built the same way as the id delete: the id limit comes first, and the
            // caller clause is bracketed so that an OR inside it cannot widen the match.
            rowCount = db.update("panoramas", values, "_id"
                    + "="
                    + id
                    + (!TextUtils.isEmpty(whereClause) ? " AND (" + whereClause
                            + ')' : ""), whereArgs);
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        getContext().getContentResolver().notifyChange(uri, null);
        return rowCount;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode)
            throws FileNotFoundException
    {
        // Only a single row has a backing file, so collection URIs are refused.
        if (URI_MATCHER.match(uri) != PANORAMA_ID)
        {
            throw new FileNotFoundException("invalid uri: " + uri);
        }

        // The mode letters are mapped onto flags; "rw" sets both the read and write bits, which
        // together equal MODE_READ_WRITE. MODE_CREATE is never set, so the file must already
        // exist.
        int fileMode = 0;
        if (mode.contains("r"))
        {
            fileMode |= ParcelFileDescriptor.MODE_READ_ONLY;
        }
        if (mode.contains("w"))
        {
            fileMode |= ParcelFileDescriptor.MODE_WRITE_ONLY;
        }
        if (mode.contains("t"))
        {
            fileMode |= ParcelFileDescriptor.MODE_TRUNCATE;
        }

        // A null result means either that the row does not exist or that its _data is NULL; both
        // are reported as a missing file.
        String data = queryColumn(uri, "_data");
        if (data == null)
        {
            throw new FileNotFoundException("data not found:"+uri);
        }

        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(data),
                                                             fileMode);

        // when opened for writing, listeners are notified once the
        // descriptor is closed
        if ((fileMode & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0)
        {
            pfd = new NotifyParcelFileDescriptor(this, uri, pfd);
        }
        return pfd;
    }

    /**
     * Runs through query, so URI matching and the id filter apply, and returns the first row's
     * value as a string. It returns null when there is no cursor, no row or an SQL NULL, and the
     * finally block closes the cursor on every path.
     */
    protected String queryColumn(Uri uri, String column)
    {
        Cursor cursor = null;
        try
        {
            cursor = query(uri, new String[]
            { column }, null, null, null);
            if (cursor == null)
                return null;
            if (!cursor.moveToFirst())
                return null;
            return cursor.getString(0);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * A descriptor built on another one that calls notifyChange for the row's uri after closing;
     * it holds the provider so that it can reach a ContentResolver.
     */
    static class NotifyParcelFileDescriptor extends ParcelFileDescriptor
    {
        final PanoramaProvider provider;
        private Uri notifyUri;

        public NotifyParcelFileDescriptor(PanoramaProvider provider,
                Uri notifyUri, ParcelFileDescriptor pfd)
        {
            super(pfd);
            this.provider = provider;
            this.notifyUri = notifyUri;
        }

        @Override
        public void close() throws IOException
        {
            // Closing first means the written data is complete before observers are told to
            // re-read.
            super.close();
            provider.getContext().getContentResolver()
                    .notifyChange(notifyUri, null);
        }

    }
}
