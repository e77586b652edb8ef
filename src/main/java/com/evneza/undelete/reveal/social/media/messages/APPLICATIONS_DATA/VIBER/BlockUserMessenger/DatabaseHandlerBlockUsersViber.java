/*
 * Keeps blocked users in one SQLite table whose columns are an id, a name and a text column that
 * holds the object's time string. Callers add rows, read them all back as BlockUsersObjectViber
 * objects, update or delete them by id, delete them by name, and count them. Reading maps the
 * columns by position, so the column order in onCreate must stay id, name, then time. Raising the
 * version drops the table and all stored rows.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersViber extends SQLiteOpenHelper {

    /**
     * Changing this number triggers onUpgrade on existing installs.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "BlockUsersObjectsManager_viber";

    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_viber";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * Despite its name, this column stores the value from getTime().
     */
    private static final String KEY_PH_NO = "phone_number";


    public DatabaseHandlerBlockUsersViber(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is an INTEGER PRIMARY KEY, SQLite assigns it on insert. The column order here
        // fixes the cursor indexes 0, 1 and 2 that are used when reading.
        String CREATE_BlockUsersObjectS_TABLE = "CREATE TABLE " + TABLE_BlockUsersObjectS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PH_NO + " TEXT" + ")";
        db.execSQL(CREATE_BlockUsersObjectS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BlockUsersObjectS);
        onCreate(db);
    }

    public void addBlockUsersObject(BlockUsersObjectViber BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        // No id is put in the values, so SQLite generates one, and the object's own id is left
        // unchanged.
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close(); // Closing database connection
    }

    public List<BlockUsersObjectViber> getAllBlockUsersObjects() {
        List<BlockUsersObjectViber> BlockUsersObjectList = new ArrayList<BlockUsersObjectViber>();
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // On an empty table moveToFirst returns false, so the method returns an empty list and
        // never null.
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectViber BlockUsersObject = new BlockUsersObjectViber();
                // The id is read as a string and parsed back to an int; the id becomes valid in
                // the object only through this read.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));

                BlockUsersObjectList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return BlockUsersObjectList;
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has the object's id.
     */
    public int updateBlockUsersObject(BlockUsersObjectViber BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    public void deleteBlockUsersObject(BlockUsersObjectViber BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }


    public int getBlockUsersObjectsCount() {
        // Counts rows by fetching every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Deletes every row whose name matches, so two entries named "Ann" are both removed. A null
     * name becomes the string "null" through String.valueOf, so it only matches rows whose stored
     * name is that text.
     */
    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }
}
