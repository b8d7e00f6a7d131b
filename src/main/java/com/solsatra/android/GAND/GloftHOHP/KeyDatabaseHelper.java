/*
 * Opens glshare.db through SQLiteOpenHelper, which calls onCreate only when the file does not
 * exist yet.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind KeyProvider: one table, glshare, of key/value rows.
 */
final class KeyDatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "glshare.db";
	private static final int DATABASE_VERSION = 1;

	KeyDatabaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// key has no unique constraint, so the same key can be stored in several rows.
		db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
	}

	/**
	 * With the version fixed at 1 this never runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
