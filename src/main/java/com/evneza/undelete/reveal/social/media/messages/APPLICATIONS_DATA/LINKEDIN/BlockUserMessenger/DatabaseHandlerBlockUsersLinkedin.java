/*
 * Stores blocked users in one SQLite table with an integer id, a name and a column named
 * phone_number that holds each object's time string. Adding writes the name and time and lets
 * SQLite assign the id. Reading returns every row as an object with that id set, which update and
 * delete then match on. Deleting by name removes every row with that name. An upgrade drops and
 * recreates the table, so stored rows are lost.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersLinkedin extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_linkedin";

    // Table name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_linkedin";

    // Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Despite its name, this column receives getTime() on add and update and is read back into
     * setTime().
     */
    private static final String KEY_PH_NO = "phone_number";

    public DatabaseHandlerBlockUsersLinkedin(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the rowid, so an insert without an id gets the
        // next key from SQLite.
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
    public void addBlockUsersObject(BlockUsersObjectLinkedin BlockUsersObject) {
        // Each write opens the database and closes it when done.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName()); // BlockUsersObject Name
        values.put(KEY_PH_NO, BlockUsersObject.getTime()); // BlockUsersObject Time

        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    // Getting All BlockUsersObjects
    public List<BlockUsersObjectLinkedin> getAllBlockUsersObjects() {
        // An empty table yields an empty list, never null.
        List<BlockUsersObjectLinkedin> BlockUsersObjectList = new ArrayList<BlockUsersObjectLinkedin>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectLinkedin BlockUsersObject = new BlockUsersObjectLinkedin();
                // Columns are read by index 0, 1, 2, which relies on SELECT * returning them in
                // creation order: id, name, phone_number. The integer key is read as text and
                // parsed back.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));
                // Adding BlockUsersObject to list
                BlockUsersObjectList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }

        cursor.close();

        // return BlockUsersObject list
        return BlockUsersObjectList;
    }

    // Updating single BlockUsersObject
    public int updateBlockUsersObject(BlockUsersObjectLinkedin BlockUsersObject) {
        // Returns the number of rows changed, so 0 means no row had this object's id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    // Deleting single BlockUsersObject
    public void deleteBlockUsersObject(BlockUsersObjectLinkedin BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches only the id; other rows with the same name stay.
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }

    // Deleting BlockUsersObjects by name
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null name yields the text "null", so only rows literally named that
        // would be removed.
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }


    // Getting BlockUsersObjects Count
    public int getBlockUsersObjectsCount() {
        // Counts by running the full select and taking the cursor's row count; with three stored
        // users it returns 3.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
