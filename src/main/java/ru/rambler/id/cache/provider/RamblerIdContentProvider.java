package ru.rambler.id.cache.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import ru.rambler.id.cache.db.ChainCacheDatabaseHelper;

public class RamblerIdContentProvider extends ContentProvider {
    private SQLiteDatabase database;
    private ChainCacheDatabaseHelper cacheHelper;
    private UriMatcher uriMatcher;
    private Uri chainIdUri;

    @Override
    public boolean onCreate() {
        cacheHelper = new ChainCacheDatabaseHelper(getContext());

        String authority = getContext().getPackageName() + ".rambleridprovider";
        chainIdUri = Uri.parse("content://" + authority + "/chain_id");

        // Code 1 is the only registered match; every other URI gets NO_MATCH and is rejected.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "chain_id", 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Projection, selection, arguments and sort order are ignored, so the cursor always covers
        // every column and row of the table.
        if (uriMatcher.match(uri) == 1) {
            database = cacheHelper.getReadableDatabase();
            return database.query("chain_id",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        } else
            throw new IllegalArgumentException("Wrong URI: " + uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) == 1) {
            database = cacheHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 on failure, so the returned URI then ends in /-1.
            // Row 5, for example, gives .../chain_id/5, and observers of that URI are notified.
            long rowId = database.insert("chain_id", null, values);
            Uri appendedUri = ContentUris.withAppendedId(chainIdUri, rowId);
            getContext().getContentResolver().notifyChange(appendedUri, null);
            return appendedUri;
        } else
            throw new IllegalArgumentException("Wrong URI: " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uriMatcher.match(uri) == 1) {
            database = cacheHelper.getWritableDatabase();
            // A null where clause removes all rows whatever selection is passed, and the number
            // removed is returned. No change notification is sent here.
            return database.delete("chain_id", null, null);
        } else
            throw new IllegalArgumentException("Wrong URI: " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Nothing is written and 0 rows are reported, for any URI.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any URI.
        return null;
    }
}
