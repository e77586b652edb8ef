/*
 * Keeps blocked users in a SQLite table through SQLiteOpenHelper, whose columns are id, name and
 * phone_number. Each user's time string is stored in the phone_number column. Rows are added,
 * listed, updated, counted and deleted either by id or by exact name. The add and delete methods
 * close the database after writing; the list, update and count methods leave it open.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.BlockUserWhatsApp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersWhatsApp extends SQLiteOpenHelper {
    // All Static variables
// Database Version
    private static final int DATABASE_VERSION = 1;

    // BlockUsersObjects Table Name
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects";

    // BlockUsersObjects Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Holds the value of getTime(), and setTime() restores it on read.
     */
    private static final String KEY_PH_NO = "phone_number";

    // Database Name
    private static final String DATABASE_NAME = "BlockUsersObjectsManager";




    public DatabaseHandlerBlockUsersWhatsApp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases the SQLite rowid, so an insert that leaves out id
        // gets the next id automatically.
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
    public void addBlockUsersObject(BlockUsersObjectWhatsApp BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The object's own id is not written, so the database assigns the new row its id.
        values.put(KEY_NAME, BlockUsersObject.getUserName()); // BlockUsersObject Name
        values.put(KEY_PH_NO, BlockUsersObject.getTime()); // BlockUsersObject Time

        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    // Getting All BlockUsersObjectS
    public List<BlockUsersObjectWhatsApp> getAllBlockUsersObjects() {
        List<BlockUsersObjectWhatsApp> BlockUsersObjectList = new ArrayList<BlockUsersObjectWhatsApp>();
        // Select All Query
        String selectQuery = "SELECT " + " * FROM " + TABLE_BlockUsersObjectS;

        // The table is read through the writable handle, which also creates the database on first
        // use.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectWhatsApp BlockUsersObject = new BlockUsersObjectWhatsApp();
                // Columns are read by index 0, 1 and 2, which relies on the column order in
                // onCreate. The id is read as text and parsed back to an int.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));
                BlockUsersObjectList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return BlockUsersObject list
        return BlockUsersObjectList;
    }

    // Updating single BlockUsersObject
    public int updateBlockUsersObject(BlockUsersObjectWhatsApp BlockUsersObject) {
        // Returns the number of rows changed, which is 0 when no row has the object's id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    // Deleting single BlockUsersObject
    public void deleteBlockUsersObject(BlockUsersObjectWhatsApp BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by id, so at most one row goes because id is the primary key.
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }

    /**
     * Removes every row whose name matches exactly, case included, so duplicate names all go
     * together. String.valueOf turns a null name into the text "null".
     */
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }


    // Getting BlockUsersObjects Count
    public int getBlockUsersObjectsCount() {
        // Every row is fetched only to count it, so the cost grows with the table size.
        String countQuery = "SELECT " + " * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
}
