/*
 * Installs a prebuilt SQLite file from assets into the app's database directory, then reads and
 * writes it. createDatabase copies the file once, getMsg lists the status column of a named table,
 * and three methods add, remove and look up rows of the fevorit_list table. Each query method gets
 * its connection from SQLiteOpenHelper, and getMsg, removeFromFavourite and isFavourite close it
 * afterwards. createDatabase should run before any query, because onCreate builds no tables.
 */
package com.fendetro.attitudestatus.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	public static final String DATABASE_PATH = "/data/data/com.fendetro.attitudestatus/databases/";
	public static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Attitudestatus.sqlite";
	private SQLiteDatabase myDataBase;

	private final Context myContext;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}

	/**
	 * If the file is missing, getReadableDatabase first creates an empty database at that path.
	 * That database is closed so the asset copy can overwrite it, and a failed copy surfaces as an
	 * Error rather than the declared IOException.
	 */
	public void createDatabase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			this.getReadableDatabase();
			try {
				/* close database. */
				close();
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/* Check if the database already exist. */
	private boolean checkDataBase() {
		// Only checks that the file exists, not that it holds the expected tables.
		boolean checkDB = false;
		try {
			String myPath = myContext.getDatabasePath(DATABASE_NAME).getPath();
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		return checkDB;
	}

	/* Copies your database from your local assets-folder to the just created empty database in the system folder. */
	private void copyDataBase() throws IOException {
		InputStream mInput = myContext.getAssets().open(DATABASE_NAME);
		String outFileName = myContext.getDatabasePath(DATABASE_NAME).getPath();
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[2024];
		int mLength;
		// Copies in chunks of up to 2024 bytes and stops once read returns no bytes.
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	/* delete database */
	public void db_delete() {
		File file = myContext.getDatabasePath(DATABASE_NAME);
		if (file.exists()) {
			file.delete();
			System.out.println("delete database file.");
		}
	}

	/* open database */
	public void openDatabase() throws SQLException {
		String path = myContext.getDatabasePath(DATABASE_NAME).getPath();
		// The handle kept in myDataBase is used only by closeDataBase; the query methods open
		// their own connections through getWritableDatabase.
		myDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/* close database. */
	public synchronized void closeDataBase() throws SQLException {

		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// This runs only when the stored version is below DATABASE_VERSION. Deleting the file
		// makes checkDataBase return false, so the next createDatabase call copies the asset
		// again.
		if (newVersion > oldVersion) {

			Log.v("Database Upgrade", "Database version higher than old.");
			db_delete();
		}
	}

	/* start CRUD operation */

	/* get all status messages of a category table. */
	public ArrayList<String> getMsg(String cat_name) {
		ArrayList<String> msg = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();

		// cat_name is inserted into the SQL as a table name, so it must name an existing table
		// that has a status column. An empty table yields an empty list.
		String selectQuery = "select * from " + cat_name;

		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			do {
				msg.add(c.getString(c.getColumnIndex("status")));
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return msg;
	}

	/* insert to favourite table */
	public void insertToFavourite(String category, String sms) {
		SQLiteDatabase sq = this.getWritableDatabase();
		ContentValues content = new ContentValues();
		content.put("categry", category);
		content.put("sms", sms);
		// Unlike the other methods, this one leaves its connection open.
		sq.insert("fevorit_list", null, content);
	}

	/* remove from favourite table */
	public void removeFromFavourite(String sms) {

		SQLiteDatabase sq = this.getWritableDatabase();
		// SQLite column names are case-insensitive, so SMS matches the sms column. Every row with
		// exactly this text is removed.
		sq.execSQL("DELETE FROM fevorit_list WHERE SMS=?", new Object[]{String.valueOf(sms)});
		sq.close();
	}

	/**
	 * Holds the result of the most recent isFavourite call and is overwritten on each call.
	 */
	boolean isFevorite = false;

	/* check SMS is favourite or not */
	public boolean isFavourite(String v) {
		SQLiteDatabase sq = this.getWritableDatabase();
		Cursor cursor = sq.rawQuery("select sms FROM fevorit_list WHERE SMS=?", new String[]{String.valueOf(v)});
		// Any matching row gives true, including a message that was inserted more than once.
		if (cursor.getCount() > 0) {
			isFevorite = true;
		} else {
			isFevorite = false;
		}
		cursor.close();
		sq.close();
		return isFevorite;
	}
}
