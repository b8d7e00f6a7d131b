/*
 * Exposes one SQLite table, glshare, through a content provider at the single URI CONTENT_URI,
 * using the database from KeyDatabaseHelper. query, insert, update and delete each match the URI
 * against that one path and throw IllegalArgumentException for any other. Every successful write
 * notifies observers of the URI, and query registers its cursor for those notifications. onCreate
 * must have run first, since it creates the dbHelper the other methods use.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider 
{
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/mt-key";
	private static final String AUTHORITY = "com.solsatra.android.GAND.GloftHOHP.KeyProvider";
	private static final String KEY_PATH = "key";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + KEY_PATH);

	/**
	 * Only the bare key path is registered, so a row URI such as key/5 matches nothing and yields
	 * NO_MATCH.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	public static final int KEY_MATCH = 1;
	private KeyDatabaseHelper dbHelper;

	static {
	    uriMatcher.addURI(AUTHORITY, KEY_PATH, KEY_MATCH);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) 
	{
		int count;
		// Get the database and match the Uri
		int code = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (code) 
		{
		case KEY_MATCH: {
			// A null selection deletes every row, and count is the number of rows removed.
			count = db.delete("glshare", selection, selectionArgs);
			break;
		}
		default:
			throw new IllegalArgumentException("Unknown or Invalid URI " + uri);
		}

		// Notify any observers, and return.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) 
	{
        String contentType = null;
        switch (uriMatcher.match(uri)) {
        case KEY_MATCH:
                // Any URI other than the key path gets null as its type.
                contentType = CONTENT_TYPE;
                break;
        default:
        }

        return contentType;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) 
	{		 
		long row_id = 0;
		int code = uriMatcher.match(uri);

		if (code != KEY_MATCH) {
		// If it doesn't match our KEY_MATCH, throw
			throw new IllegalArgumentException("Invalid URI for insert");
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// No null column hack
		row_id = db.insert("glshare", null, values);
		// SQLiteDatabase.insert returns -1 on failure, so only a positive id produces a row URI,
		// with the id appended as in key/12; a failure throws SQLException instead.
		if (row_id > 0) {
			Uri row_uri = ContentUris.withAppendedId(uri, row_id);
			getContext().getContentResolver().notifyChange(uri, null);

			return row_uri;
		}
		// If the insert didn't succeed, then the rowID is <= 0. Throw an exception.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() 
	{
		dbHelper = new KeyDatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String select, String[] selectArgs, String sortOrder) 
	{
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		qBuilder.setTables("glshare");

		Cursor cursor;
		int match = uriMatcher.match(uri);

		switch (match) {
		case KEY_MATCH:
			// No grouping or having clause is applied; the caller's projection, selection and sort
			// order pass straight through.
			cursor = qBuilder.query(dbHelper.getReadableDatabase(), 
					projection, 
					select, 
					selectArgs, 
					null, 
					null, 
					sortOrder
					);

			cursor.setNotificationUri(getContext().getContentResolver(), uri);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) 
	{
		int count;
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (match) {
		case KEY_MATCH:
			// A null where clause updates every row, and the number of changed rows is returned
			// after observers are notified.
			count = db.update("glshare", values, where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI");
		}

		Context ctx = getContext();
		ContentResolver resolver = ctx.getContentResolver();
		resolver.notifyChange(uri, null);

		return count;		
	}
}
