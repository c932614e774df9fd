/*
 * Stands in for the media store provider. Tests fill static image and video row lists, and each
 * query copies one list's rows into a new cursor holding only the requested columns. Every cursor
 * handed out is recorded, so a test can later check that the app closed them all. The lists are
 * static, so rows and cursors stay until reset clears them.
 */
package com.app.squarevidpiceditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's media store for authority "media": rows the test adds, answered in the order added
 * with the columns asked for. Selection and sort order are the store's business and are ignored.
 */
public class FakeMedia extends ContentProvider {
    /**
     * Each row maps a column name to its value; a column a row lacks reads back as null.
     */
    static final List<Map<String, Object>> images = new ArrayList<>();
    static final List<Map<String, Object>> videos = new ArrayList<>();
    static final List<Cursor> cursors = new ArrayList<>();

    public static void reset() {
        images.clear();
        videos.clear();
        cursors.clear();
    }

    /**
     * Whether the app closed every cursor it was handed.
     */
    public static boolean allClosed() {
        // With no queries made the loop is skipped and the answer is true.
        for (Cursor cursor : cursors) {
            if (!cursor.isClosed()) {
                return false;
            }
        }
        return true;
    }

    public static void addVideo(String path, String folder, long durationMs) {
        Map<String, Object> row = new HashMap<>();
        row.put("_data", path);
        // The display name is the text after the last '/', or the whole path when there is none;
        // _size is read from disk, and File.length gives 0 for a missing file.
        row.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        row.put("bucket_display_name", folder);
        row.put("_size", new java.io.File(path).length());
        row.put("duration", durationMs);
        row.put("date_added", 1700000000L);
        videos.add(row);
    }

    public static void addImage(int id, String path, String folder, String bucketId) {
        Map<String, Object> row = new HashMap<>();
        row.put("_id", id);
        row.put("_data", path);
        row.put("bucket_display_name", folder);
        row.put("bucket_id", bucketId);
        row.put("orientation", 0);
        images.add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection sets both the cursor's columns and their order, so it must not be null.
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any URI whose path contains "video" reads the video rows; every other URI reads the
        // image rows.
        for (Map<String, Object> row : uri.getPath().contains("video") ? videos : images) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        // Kept so allClosed can check it later; the list grows with every query until reset.
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
