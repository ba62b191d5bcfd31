/*
 * Records skip events per station in a SQLite table named "skip", stored in a database file of the
 * same name. Each row is stamped with SQLite's current UTC time. getInstance lazily creates one
 * shared instance, which holds one writable database and a precompiled insert statement that every
 * skip call reuses. update deletes rows older than an hour, so status counts only recent skips if
 * update runs before it.
 */
package com.brirevio.models;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class SkipHelper
{
	private static final String TABLE_NAME = "skip";
	private static final String TABLE_CREATE = String.format("CREATE TABLE %s (skip_id INTEGER PRIMARY KEY, station_id INTEGER, time TIMESTAMP );", TABLE_NAME);
	private SQLiteDatabase db;
	private Context context;
	private SQLiteStatement insertStmt;
	private static SkipHelper instance = null;
	private static final int DATABASE_VERSION = 2;
	private static final String INSERT = String.format("INSERT INTO %s (station_id, time) VALUES (?,datetime('now'))", TABLE_NAME);

	public static SkipHelper getInstance(Context ctx) {
		// There is no synchronization, and the constructor keeps the application context rather
		// than the caller's context.
		if (instance == null)
			instance = new SkipHelper(ctx);
		
		return instance;
	}
	
	private SkipHelper(Context context)
	{
		this.context = context.getApplicationContext();
		SkipOpenHelper openHelper = new SkipOpenHelper(this.context);
		this.db = openHelper.getWritableDatabase();
		this.insertStmt = this.db.compileStatement(INSERT);
	}

	public long skip(int stationID)
	{
		insertStmt.bindLong(1, stationID);
		// Returns the new row id, or -1 if the insert fails.
		return insertStmt.executeInsert();
	}
	
	// removes skips older than one hour
	public int update()
	{
		// Both sides are SQLite datetime text in UTC, so comparing them as strings orders them by
		// time. Returns the number of rows deleted.
		return db.delete(TABLE_NAME, "time < datetime('now','-1 hours')", null);
	}

	// check to see if requested station is in the table
	public int status(int stationID)
	{
		int retVal = 0;
		// Counts the stored rows for the station that update has not yet removed; 0 means no
		// skips.
		Cursor cursor = db.query(TABLE_NAME, new String[]{"station_id"}, "station_id = ?", new String[]{String.format("%d", stationID)}, null, null, null);
		if (cursor != null)
		{
			retVal = cursor.getCount();
			if (!cursor.isClosed())
				cursor.close();
		}

		return retVal;
	}

	public void close()
	{
		db.close();
	}

	private class SkipOpenHelper extends SQLiteOpenHelper
	{

		public SkipOpenHelper(Context context)
		{
			super(context, TABLE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(TABLE_CREATE);
			return;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			// Any version change discards every stored skip before the table is created again.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
			return;
		}

	}
}
