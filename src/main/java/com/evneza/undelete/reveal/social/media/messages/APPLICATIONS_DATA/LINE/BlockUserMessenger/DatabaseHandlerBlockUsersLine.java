package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the SQLite helper for the LINE blocked users table, which has the columns id, name and
 * phone_number.
 */
public class DatabaseHandlerBlockUsersLine extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_line";

    // Blocked users table name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_line";

    // Blocked users table column names
    private static final String KEY_ID = "id";
    private static final String KEY_PH_NO = "phone_number";
    private static final String KEY_NAME = "name";


    public DatabaseHandlerBlockUsersLine(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is declared INTEGER PRIMARY KEY, SQLite assigns it when an insert leaves it
        // out, as addBlockUsersObject does.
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

    // Adding new blocked user
    public void addBlockUsersObject(BlockUsersObjectLine From_contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, From_contact.getUserName()); // User name
        // The phone_number column holds the time string. getAllBlockUsersObjects reads it back as
        // the time from column index 2.
        values.put(KEY_PH_NO, From_contact.getTime()); // Time is stored in the phone_number column

        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    // Getting all blocked users
    public List<BlockUsersObjectLine> getAllBlockUsersObjects() {

        // An empty table yields an empty list, never null.
        List<BlockUsersObjectLine> contactList = new ArrayList<BlockUsersObjectLine>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectLine contact = new BlockUsersObjectLine();
                // These reads rely on the CREATE TABLE column order: 0 is id, 1 is name and 2 is
                // phone_number. Reordering the columns breaks them.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setUserName(cursor.getString(1));
                contact.setTime(cursor.getString(2));
                // Adding blocked user to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();

        // return blocked user list
        return contactList;
    }

    // Updating single blocked user
    public int updateBlockUsersObject(BlockUsersObjectLine From_contact) {
        // Rows are matched by id. The return value is the number of rows changed, which is 0 when
        // no row has that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, From_contact.getUserName());
        values.put(KEY_PH_NO, From_contact.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(From_contact.getID())});
    }

    // Deleting single blocked user
    public void deleteBlockUsersObject(BlockUsersObjectLine From_contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(From_contact.getID())});
        db.close();
    }

    // Deleting blocked users by name
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This deletes every row with exactly this name, so duplicate names are all removed
        // together.
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();

    }

    // Getting blocked users count
    public int getBlockUsersObjectsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        // The count comes from loading every row. An empty table gives 0.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
