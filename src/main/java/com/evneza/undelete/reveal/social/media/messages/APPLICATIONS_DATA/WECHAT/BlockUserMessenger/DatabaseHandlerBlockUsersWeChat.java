/*
 * Stores blocked WeChat users in one SQLite table with the columns id, name and phone_number,
 * where phone_number holds the user's time string. Rows can be added, listed, updated, counted and
 * deleted, either by id or by name. Each method opens the database itself, and only add and the
 * two deletes close it afterwards. The adapter lists rows through getAllBlockUsersObjects and
 * later deletes them by the IDs read there. On a version change the table is dropped and
 * recreated, which loses every stored row.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersWeChat extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_wechat";

    // Blocked users table name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_wechat";

    // Blocked users table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";

    public DatabaseHandlerBlockUsersWeChat(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid, so an insert without an id
        // receives the next integer automatically.
        String CREATE_BlockUsersObjectS_TABLE = "CREATE TABLE " + TABLE_BlockUsersObjectS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT" + ")";
        // Runs only when the database file does not exist yet.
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
    public void addBlockUsersObject(BlockUsersObjectWeChat BlockUsersObject) {
        // The insert supplies no id; SQLite assigns one, and the passed object does not learn it,
        // so the list must be reread before that row can be deleted by ID.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName()); // BlockUsersObject Name
        values.put(KEY_PH_NO, BlockUsersObject.getTime()); // BlockUsersObject Time, kept in the phone_number column
        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    // Getting All BlockUsersObjects
    public List<BlockUsersObjectWeChat> getAllBlockUsersObjects() {
        // An empty table gives an empty list, not null.
        List<BlockUsersObjectWeChat> contactList = new ArrayList<BlockUsersObjectWeChat>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        // Columns are read by index 0, 1 and 2, which relies on SELECT * returning them in the
        // CREATE TABLE order: id, name, phone_number.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectWeChat BlockUsersObject = new BlockUsersObjectWeChat();
                // The id is read as text and parsed back to an int.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));
                // Adding BlockUsersObject to list
                contactList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the database stays open.
        cursor.close();

        // return BlockUsersObject list
        return contactList;
    }

    // Updating single BlockUsersObject
    public int updateBlockUsersObject(BlockUsersObjectWeChat BlockUsersObject) {
        // Returns the number of rows changed, which is 0 when no row has this ID.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    // Deleting single BlockUsersObject
    public void deleteBlockUsersObject(BlockUsersObjectWeChat BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An ID that matches no row deletes nothing and raises no error.
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }

    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with this exact name is deleted, so duplicate names all go together; a null
        // name becomes the text "null" through String.valueOf.
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }

    // Getting BlockUsersObjects Count
    public int getBlockUsersObjectsCount() {
        // Counts by selecting every row and asking the cursor for its size, so the result equals
        // the size of the list from getAllBlockUsersObjects.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
