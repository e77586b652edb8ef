/*
 * Keeps blocked VK users in one SQLite table through SQLiteOpenHelper, with columns for an id, a
 * name and a time string. SQLite assigns the id on insert. getAllBlockUsersObjects copies each id
 * into its object, and updating or deleting by object then matches on that id. addBlockUsersObject
 * and both delete methods close the database after writing. The read, count and update methods
 * leave it open.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersVk extends SQLiteOpenHelper {


    private static final String DATABASE_NAME = "BlockUsersObjectsManage_vk";

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade, which wipes every stored block.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_BlockUsersObjectS = "BlockUsersObject_vk";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Despite its name, this column stores the object's time string, as addBlockUsersObject and
     * updateBlockUsersObject show.
     */
    private static final String KEY_PH_NO = "phone_number";  //time


    public DatabaseHandlerBlockUsersVk(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // A column declared INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert that leaves
        // it out gets the next id automatically.
        String CREATE_BlockUsersObjectS_TABLE = "CREATE TABLE " + TABLE_BlockUsersObjectS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT"
                + ")";

        sqLiteDatabase.execSQL(CREATE_BlockUsersObjectS_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // Any version change drops the table with all its rows and recreates it empty, so no data
        // is carried over.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_BlockUsersObjectS);
        // Creating tables again
        onCreate(sqLiteDatabase);


    }


    /**
     * No id is put into the values, so SQLite picks one. The insert's return value is discarded,
     * so the passed object's ID is left as it was.
     */
    public void addBlockUsersObject(BlockUsersObjectVk blockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, blockUsersObject.getUserName()); // BlockUsersObject Name
        values.put(KEY_PH_NO, blockUsersObject.getTime()); // BlockUsersObject Time


        // Inserting Row
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection


    }


    public List<BlockUsersObjectVk> getAllBlockUsersObjects() {
        List<BlockUsersObjectVk> BlockUsersObjectList = new ArrayList<BlockUsersObjectVk>();


        // SELECT * returns columns in table order: id, name, then the time string. The cursor
        // indices 0, 1 and 2 below rely on that order.
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // On an empty table moveToFirst returns false, so the method returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectVk blockUsersObject = new BlockUsersObjectVk();
                // The id comes back as text and is parsed to an int; as a rowid alias it is never
                // null.
                blockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                blockUsersObject.setUserName(cursor.getString(1));
                blockUsersObject.setTime(cursor.getString(2));
                // Adding BlockUsersObject to list
                BlockUsersObjectList.add(blockUsersObject);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return BlockUsersObject list
        return BlockUsersObjectList;
    }


    /**
     * Returns the number of rows changed: 1 when a row has the object's id, 0 when none does.
     */
    public int updateBlockUsersObject(BlockUsersObjectVk blockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, blockUsersObject.getUserName());
        values.put(KEY_PH_NO, blockUsersObject.getTime());

        // updating row
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(blockUsersObject.getID())});
    }


    public void deleteBlockUsersObject(BlockUsersObjectVk blockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(blockUsersObject.getID())});
        db.close();
    }

    /**
     * Matches on the exact name, so every row with that name is deleted together.
     */
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }

    /**
     * Counts by running the full select and reading the cursor's row count, so three stored users
     * give 3.
     */
    public int getBlockUsersObjectsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

}
