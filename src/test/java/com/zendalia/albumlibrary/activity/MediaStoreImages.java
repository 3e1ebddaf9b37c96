/*
 * Stands in for the media store under the "media" authority. put() writes files to mounted
 * external storage, keeps their absolute paths newest first in a static list, and registers the
 * provider. query() answers every request with one row per path.
 */
package com.zendalia.albumlibrary.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import app.common.album.manager.AlbumManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The device's media store as the album screens read it: image files the test writes to mounted
 * external storage, answered by path (newest first). Each test starts a new album session.
 */
public class MediaStoreImages extends ContentProvider {

    /**
     * Static, so it is shared by every instance and every test. put() clears it, and a test that
     * needs an empty album clears it too.
     */
    static final ArrayList<String> paths = new ArrayList<>();

    /** Writes one small file per name (e.g. "DCIM/a.jpg") and lists them in the media store. */
    public static void put(String... names) throws Exception {
        Field session = AlbumManager.class.getDeclaredField("instance");
        session.setAccessible(true);
        session.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        paths.clear();
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Three bytes per file; the contents only make the file exist and be non-empty.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
            }
            // Inserting at the front puts the last name first: put(a, b, c) gives [c, b, a].
            paths.add(0, file.getAbsolutePath());
        }
        // Registers a new provider instance on each call.
        Robolectric.setupContentProvider(MediaStoreImages.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The URI, selection, arguments and sort order are ignored. Each row holds only the path,
        // so the projection must have exactly one column, or MatrixCursor.addRow throws.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
