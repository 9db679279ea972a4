/*
 * Stands in for the platform image provider and keeps its image rows only in the files list. A
 * row's id is its 1-based place in that list, and query derives every column from the File itself,
 * so tests just add files. register attaches a new instance under MediaStore's authority.
 */
package com.garlevan.textonphotos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** The media provider that Robolectric lacks: image rows of files, held in memory. */
public class TestMediaStore extends ContentProvider {
    /**
     * Used when a query passes no projection.
     */
    public static final String[] COLUMNS = {
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION
    };
    /**
     * Rows are kept in id order, so removing a file renumbers every file after it.
     */
    public final List<File> files = new ArrayList<>();

    public static TestMediaStore register() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        return Robolectric.buildContentProvider(TestMediaStore.class).create(info).get();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (int i = 0; i < files.size(); i++) {
            // A numeric last segment picks one row: with files [a, b, c], ".../2" yields only b
            // with _ID 2. Any other last segment returns all rows.
            if (uri.getLastPathSegment().matches("\\d+") && Long.parseLong(uri.getLastPathSegment()) != i + 1) {
                continue;
            }
            File file = files.get(i);
            Object[] row = new Object[cursor.getColumnCount()];
            for (int c = 0; c < row.length; c++) {
                String column = cursor.getColumnName(c);
                // A file directly in the external storage root gets a null bucket name. Columns
                // not matched here, such as ORIENTATION, read 0.
                row[c] = column.equals(MediaStore.Images.Media._ID) ? (Object) (long) (i + 1)
                        : column.equals(MediaStore.Images.Media.DATE_TAKEN) ? (Object) file.lastModified()
                        : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                                ? (file.getParentFile().equals(Environment.getExternalStorageDirectory()) ? null : file.getParentFile().getName())
                        : column.equals(MediaStore.Images.Media.DATA) ? file.getAbsolutePath() : (Object) 0;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int before = files.size();
        // Only args[0] is matched against absolute paths; null args delete nothing and return 0.
        files.removeIf(file -> args != null && file.getAbsolutePath().equals(args[0]));
        return before - files.size();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        files.add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
        // The URI ends in the new row's id, which is the list size after adding, the same id query
        // reports for that file.
        return Uri.withAppendedPath(uri, String.valueOf(files.size()));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
