package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of blocked Messenger users. It holds one table with the columns id, name and
 * phone_number.
 */
public class DatabaseHandlerBlockUsersMessenger extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_messenger";

    // Blocked users table name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_messenger";

    // Blocked users table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    public DatabaseHandlerBlockUsersMessenger(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases the rowid, so SQLite picks the id when an insert omits
        // it, e.g. 1, 2, 3.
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

    // Adding new BlockUsersObject
    public void addBlockUsersObject(BlockUsersObjectMessenger BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // No id is written here, and the new id is not set back on the object. Deleting by id
        // therefore needs a reload through getAllBlockUsersObjects.
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        // the time is stored in the phone_number column
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        // A later call reopens the connection through getWritableDatabase.
        db.close(); // Closing database connection
    }

    // Reading
    public List<BlockUsersObjectMessenger> getAllBlockUsersObjects() {
        List<BlockUsersObjectMessenger> BlockUsersObjectList = new ArrayList<BlockUsersObjectMessenger>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // On an empty table moveToFirst is false, so an empty list is returned.
            do {
                BlockUsersObjectMessenger BlockUsersObject = new BlockUsersObjectMessenger();
                // Indexes follow the CREATE order: 0 is id, 1 is name, 2 is phone_number, which
                // holds the time.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));
                // Adding blocked user to list
                BlockUsersObjectList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return blocked user list
        return BlockUsersObjectList;
    }

    /**
     * Matches on id only. Returns the number of rows changed, which is 0 when no row has that id.
     */
    public int updateBlockUsersObject(BlockUsersObjectMessenger BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    // Deleting single BlockUsersObject
    public void deleteBlockUsersObject(BlockUsersObjectMessenger BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id with no row deletes nothing.
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }

    // Deleting every BlockUsersObject with the given name
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with exactly this name is removed, duplicates included. A null name becomes
        // the text "null".
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }

    // Getting BlockUsersObjects Count
    public int getBlockUsersObjectsCount() {
        // Counts by loading every row and reading the cursor's size. An empty table gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
