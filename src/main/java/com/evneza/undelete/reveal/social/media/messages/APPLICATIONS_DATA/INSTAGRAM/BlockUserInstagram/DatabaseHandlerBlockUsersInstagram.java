package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.BlockUserInstagram;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store for the Instagram blocked-user list. Each row holds an id, a user name and a time
 * string.
 */
public class DatabaseHandlerBlockUsersInstagram extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "BlockUsersObjectsManager_insta";

	// Blocked users table name
	private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_insta";

	// Blocked users table column names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_PH_NO = "phone_number";

	/**
	 * Raising DATABASE_VERSION runs onUpgrade, which drops the table, so every stored blocked user
	 * is lost.
	 */
	public DatabaseHandlerBlockUsersInstagram(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The id is INTEGER PRIMARY KEY, so SQLite assigns it on insert. addBlockUsersObject never
		// sets it.
		String CREATE_BlockUsersObjectS_TABLE = "CREATE TABLE " + TABLE_BlockUsersObjectS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
				+ KEY_PH_NO + " TEXT" + ")";
		db.execSQL(CREATE_BlockUsersObjectS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BlockUsersObjectS);

		// Create tables again
		onCreate(db);
	}

	/**
	 * All CRUD(Create, Read, Update, Delete) Operations
	 */

	// Adding new BlockUsersObject
	public void addBlockUsersObject(BlockUsersObjectInstagram BlockUsersObjectInstagram) {

		// There is no duplicate check, so blocking the same name twice stores two rows with
		// different ids.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, BlockUsersObjectInstagram.getUserName()); // BlockUsersObject Name
		values.put(KEY_PH_NO, BlockUsersObjectInstagram.getTime()); // time is stored in the phone_number column

		// Inserting Row
		db.insert(TABLE_BlockUsersObjectS, null, values);
		db.close(); // Closing database connection
	}

	// Getting All BlockUsersObjects
	public List<BlockUsersObjectInstagram> getAllBlockUsersObjects() {
		// The list is empty, not null, when the table has no rows.
		List<BlockUsersObjectInstagram> BlockUsersObjectList = new ArrayList<BlockUsersObjectInstagram>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				BlockUsersObjectInstagram contact = new BlockUsersObjectInstagram();
				// Column indexes 0, 1 and 2 follow the CREATE TABLE order id, name, phone_number
				// that SELECT * returns.
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setUserName(cursor.getString(1));
				contact.setTime(cursor.getString(2));
				// Adding entry to list
				BlockUsersObjectList.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return blocked user list
		return BlockUsersObjectList;
	}

	// Updating single BlockUsersObject
	public int updateBlockUsersObject(BlockUsersObjectInstagram BlockUsersObjectInstagram) {
		SQLiteDatabase db = this.getWritableDatabase();

		// The update matches on id and returns the number of rows changed, which is 0 when no row
		// has that id.
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, BlockUsersObjectInstagram.getUserName());
		values.put(KEY_PH_NO, BlockUsersObjectInstagram.getTime());

		// updating row
		return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(BlockUsersObjectInstagram.getID()) });
	}

	// Deleting single BlockUsersObject
	public void deleteBlockUsersObject(BlockUsersObjectInstagram BlockUsersObjectInstagram) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
				new String[] { String.valueOf(BlockUsersObjectInstagram.getID()) });
		db.close();
	}

	// Deleting all BlockUsersObjects with the given name
	public void deleteBlockUsersObjectByName(String name) {
		// Every row with this name is removed, so duplicate entries for one user go in a single
		// call.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
				new String[] { String.valueOf(name) });
		db.close();
	}

	// Getting BlockUsersObjects Count
	public int getBlockUsersObjectsCount() {
		// The count is the number of rows in the cursor of a full select.
		String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

}
