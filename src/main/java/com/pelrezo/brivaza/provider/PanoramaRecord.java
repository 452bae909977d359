/*
 * Client-side model of one panorama row that can be loaded from a URI or cursor, edited through
 * chained setters and written back through a ContentResolver. Each setter updates both its field
 * and a pending ContentValues, so save sends only the columns set since the last save. save
 * updates the row when the record has a URI and inserts it otherwise, keeping the new URI for
 * later saves. Fields absent from a loaded projection keep their Java defaults.
 */
package com.pelrezo.brivaza.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PanoramaRecord
{
    protected int id;
    protected int height;
    protected int width;
    protected int miniThumbMagic;
    protected int orientation;
    protected String bucketDisplayName;
    protected String bucketId;
    protected String description;
    protected String data;
    protected String displayName;
    protected String mimeType;
    protected String picasaId;
    protected String title;
    protected long size;
    protected long dateAdded;
    protected long dateModified;
    protected long dateTaken;
    protected boolean isPrivate;
    protected double latitude;
    protected double longitude;
    protected byte[] project;
    protected String mediaUri;

    protected Uri uri;
    /**
     * Pending column changes since the last save; only the setters add to it, and loading from a
     * cursor leaves it empty.
     */
    ContentValues values = new ContentValues();

    public PanoramaRecord()
    {
    }
    
    /**
     * A record made with a uri is treated as an existing row, so save updates it instead of
     * inserting.
     */
    public PanoramaRecord(Uri uri)
    {
        this.uri = uri;
    }

    public Uri getUri()
    {
        return uri;
    }
    
    public String getData()
    {
        return data;
    }

    public long getDateModified()
    {
        return dateModified;
    }

    public String getTitle()
    {
        return title;
    }
    
    public byte[] getProject()
    {
        return project;
    }

    /**
     * Sets _data to the absolute path and derives the bucket columns from the parent folder. For
     * /sdcard/Pano/a.jpg, the bucket name is "Pano" and bucket_id is the hashCode of
     * "/sdcard/pano"; lowercasing makes paths that differ only in case share an id.
     */
    public PanoramaRecord setFile(File file)
    {
        data = file.getAbsolutePath();
        values.put("_data", data);

        // derive the bucket display name and bucket id from the parent
        // folder
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("bucket_id",
                Integer.valueOf(file.getParent().toLowerCase().hashCode()));
        return this;
    }

    /**
     * The provider deletes this uri along with the row when the row is deleted through its id URI.
     */
    public PanoramaRecord setMediaUri(Uri mediaUri)
    {
        this.mediaUri = mediaUri.toString();
        values.put("media_uri", this.mediaUri);
        return this;
    }

    public PanoramaRecord setDateModified(long dateModified)
    {
        this.dateModified = dateModified;
        values.put("date_modified", Long.valueOf(dateModified));
        return this;
    }

    public PanoramaRecord setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
        values.put("mime_type", this.mimeType);
        return this;
    }

    public PanoramaRecord setSize(long size)
    {
        this.size = size;
        values.put("_size", Long.valueOf(size));
        return this;
    }

    public PanoramaRecord setTitle(String title)
    {
        this.title = title;
        values.put("title", title);

        return this;
    }

    public PanoramaRecord setWidth(int width)
    {
        this.width = width;
        values.put("width", Integer.valueOf(width));
        return this;
    }

    public PanoramaRecord setHeight(int height)
    {
        this.height = height;
        values.put("height", Integer.valueOf(height));
        return this;
    }

    public PanoramaRecord setDescription(String description)
    {
        this.description = description;
        values.put("description", description);
        return this;
    }

    public PanoramaRecord setOrientation(int orientation)
    {
        this.orientation = orientation;
        values.put("orientation", Integer.valueOf(orientation));
        return this;
    }

    /**
     * Sizes the array from the file length and stores the bytes as the project blob; an insert
     * needs this setter, because the column is NOT NULL.
     */
    public PanoramaRecord setProject(File projectFile) throws IOException
    {
        project = new byte[(int)projectFile.length()];
        FileInputStream in = new FileInputStream(projectFile);
        try
        {
            in.read(project);
        }
        finally
        {
            in.close();
        }
        values.put("project", project);
        return this;
    }

    /**
     * An existing row is updated only when changes are pending. Otherwise the record is inserted
     * on the collection URI, which fills any unset dates, and the returned uri is kept so that
     * later saves become updates.
     */
    public PanoramaRecord save(ContentResolver resolver)
    {
        if (uri != null)
        {
            if (values.size() > 0)
            {
                resolver.update(uri, values, null, null);
            }
        }
        else
        {
            uri = resolver.insert(PanoramaProvider.CONTENT_URI, values);
        }
        // Clearing happens only when no exception was thrown, so a failed insert keeps its pending
        // values for a retry.
        values.clear();
        return this;
    }

    /**
     * Returns null when the resolver yields no cursor or the uri matches no row; a null projection
     * asks for every column.
     */
    public static PanoramaRecord load(ContentResolver resolver, Uri uri, String[] projection)
    {
        PanoramaRecord result = null;
        if (uri == null)
        {
            throw new IllegalArgumentException("uri can't be null");
        }

        PanoramaRecord rval = new PanoramaRecord(uri);

        // query the record at the given uri; null if there is none
        Cursor cursor = resolver.query(uri, projection, null, null, null);

        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    result = PanoramaRecord.fillFromCursor(rval, cursor);
                }
            }
            finally
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Reads the cursor's current row, which the caller must already have positioned; the record
     * has no uri, so saving it inserts a new row.
     */
    public static PanoramaRecord fromCursor(Cursor cursor)
    {
        return fillFromCursor(new PanoramaRecord(), cursor);
    }

    /**
     * Each column is copied only when getColumnIndex finds it, so partial projections work: a
     * projection of {"_id", "title"} fills only id and title. The pending values are not changed,
     * so a loaded record starts with nothing to save.
     */
    protected static PanoramaRecord fillFromCursor(final PanoramaRecord rval,
                                                   Cursor cursor)
    {
        int col = cursor.getColumnIndex("_id");
        if (col >= 0)
            rval.id = cursor.getInt(col);
        col = cursor.getColumnIndex("_data");
        if (col >= 0)
            rval.data = cursor.getString(col);
        col = cursor.getColumnIndex("date_added");
        if (col >= 0)
            rval.dateAdded = cursor.getLong(col);
        col = cursor.getColumnIndex("date_modified");
        if (col >= 0)
            rval.dateModified = cursor.getLong(col);
        col = cursor.getColumnIndex("_display_name");
        if (col >= 0)
            rval.displayName = cursor.getString(col);
        col = cursor.getColumnIndex("mime_type");
        if (col >= 0)
            rval.mimeType = cursor.getString(col);
        col = cursor.getColumnIndex("_size");
        if (col >= 0)
            rval.size = cursor.getLong(col);
        col = cursor.getColumnIndex("title");
        if (col >= 0)
            rval.title = cursor.getString(col);
        col = cursor.getColumnIndex("width");
        if (col >= 0)
            rval.width = cursor.getInt(col);
        col = cursor.getColumnIndex("height");
        if (col >= 0)
            rval.height = cursor.getInt(col);
        col = cursor.getColumnIndex("bucket_display_name");
        if (col >= 0)
            rval.bucketDisplayName = cursor.getString(col);
        col = cursor.getColumnIndex("bucket_id");
        if (col >= 0)
            rval.bucketId = cursor.getString(col);
        col = cursor.getColumnIndex("datetaken");
        if (col >= 0)
            rval.dateTaken = cursor.getLong(col);
        col = cursor.getColumnIndex("description");
        if (col >= 0)
            rval.description = cursor.getString(col);
        col = cursor.getColumnIndex("isprivate");
        // Only a stored 1 counts as private; any other value, including NULL read as 0, is false.
        if (col >= 0)
            rval.isPrivate = cursor.getInt(col) == 1;
        col = cursor.getColumnIndex("latitude");
        if (col >= 0)
            rval.latitude = cursor.getDouble(col);
        col = cursor.getColumnIndex("longitude");
        if (col >= 0)
            rval.longitude = cursor.getDouble(col);
        col = cursor.getColumnIndex("mini_thumb_magic");
        if (col >= 0)
            rval.miniThumbMagic = cursor.getInt(col);
        col = cursor.getColumnIndex("orientation");
        if (col >= 0)
            rval.orientation = cursor.getInt(col);
        col = cursor.getColumnIndex("picasa_id");
        if (col >= 0)
            rval.picasaId = cursor.getString(col);
        col = cursor.getColumnIndex("media_uri");
        if (col >= 0)
            rval.mediaUri = cursor.getString(col);
        col = cursor.getColumnIndex("project");
        if (col >= 0)
            rval.project = cursor.getBlob(col);
        
        return rval;
    }
}
