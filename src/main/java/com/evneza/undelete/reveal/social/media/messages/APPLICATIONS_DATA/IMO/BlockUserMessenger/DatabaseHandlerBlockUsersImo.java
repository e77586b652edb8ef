package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store for blocked IMO users: one table of id, name and time.
 */
public class DatabaseHandlerBlockUsersImo extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_imo";

    // Blocked users table name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_imo";

    // Blocked users table column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Holds the block time as text, despite the column name.
     */
    private static final String KEY_PH_NO = "phone_number";

    public DatabaseHandlerBlockUsersImo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id INTEGER PRIMARY KEY aliases the rowid, so inserts that leave it out get a new id from
        // SQLite.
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

    // code to add a new blocked user
    public void addBlockUsersObject(BlockUsersObjectImo object) {
        // The new row's id is not written back to the object. Read it back through
        // getAllBlockUsersObjects before deleting or updating by id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, object.getUserName()); // User Name
        values.put(KEY_PH_NO,object.getTime()); // Time, stored in the phone_number column

        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    // code to get all blocked users in a list
    public List<BlockUsersObjectImo> getAllBlockUsersObjects() {
        List<BlockUsersObjectImo> objectList = new ArrayList<BlockUsersObjectImo>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectImo blockUser = new BlockUsersObjectImo();
                // Indexes 0, 1 and 2 follow the column order of the CREATE TABLE: id, name,
                // phone_number. Reordering columns there breaks this mapping. An empty table gives
                // an empty list.
                blockUser.setID(Integer.parseInt(cursor.getString(0)));
                blockUser.setUserName(cursor.getString(1));
                blockUser.setTime(cursor.getString(2));
                // Adding blocked user to list
                objectList.add(blockUser);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return blocked user list
        return objectList;
    }

    // code to update a single blocked user
    public int updateBlockUsersObject(BlockUsersObjectImo object) {
        // Returns the number of rows changed, 0 when no row has the object's id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, object.getUserName());
        values.put(KEY_PH_NO, object.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(object.getID())});
    }

    // Deleting a single blocked user by id
    public void deleteBlockUsersObject(BlockUsersObjectImo blockUser) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[] { String.valueOf(blockUser.getID()) });
        db.close();
    }

    // Deleting blocked users by name
    public void deleteBlockUsersObjectByName(String nameOfPerson) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with that exact name, not just one.
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[] { String.valueOf(nameOfPerson) });
        db.close();
    }


    // Getting blocked users count
    public int getBlockUsersObjectsCount() {
        // Counts by fetching every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
}
