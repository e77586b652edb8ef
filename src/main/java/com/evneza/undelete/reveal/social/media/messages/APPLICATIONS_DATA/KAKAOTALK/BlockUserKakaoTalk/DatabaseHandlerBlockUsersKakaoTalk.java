/*
 * Stores blocked KakaoTalk users in one SQLite table with an integer id, a name, and a text column
 * named phone_number that holds each object's time value. Rows are written by addBlockUsersObject,
 * read back by getAllBlockUsersObjects, changed by id, and removed either by id or by name.
 * addBlockUsersObject does not hand the new id back to the object, so an id-based update or delete
 * needs an object read from getAllBlockUsersObjects. Raising DATABASE_VERSION drops and recreates
 * the table, which loses every stored row.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.BlockUserKakaoTalk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersKakaoTalk extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "BlockUsersObjectsManager_kakao";
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_kakao";
    private static final int DATABASE_VERSION = 1;
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";


    public DatabaseHandlerBlockUsersKakaoTalk(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so inserts that leave it out
        // get the next id automatically.
        String CREATE_BlockUsersObjectS_TABLE = "CREATE TABLE " + TABLE_BlockUsersObjectS + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT," + KEY_PH_NO
                + " TEXT" + ")";
        db.execSQL(CREATE_BlockUsersObjectS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change throws away all blocked users instead of carrying them over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BlockUsersObjectS);

        onCreate(db);
    }

    public void addBlockUsersObject(BlockUsersObjectKakaoTalk BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        // getTime() is stored in the phone_number column, and getAllBlockUsersObjects reads that
        // same column back into setTime.
        values.put(KEY_PH_NO, BlockUsersObject.getTime());

        // The row id that insert returns is ignored, so the object passed in keeps whatever id it
        // already had.
        db.insert(TABLE_BlockUsersObjectS, null, values);
        db.close();
    }

    public List<BlockUsersObjectKakaoTalk> getAllBlockUsersObjects() {
        List<BlockUsersObjectKakaoTalk> BlockUsersObjectList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so the result is an empty list, not null.
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectKakaoTalk BlockUsersObject = new BlockUsersObjectKakaoTalk();
                // Columns are read by position, which depends on SELECT * returning id, name and
                // phone_number in CREATE TABLE order.
                BlockUsersObject.setID(Integer.parseInt(cursor.getString(0)));
                BlockUsersObject.setUserName(cursor.getString(1));
                BlockUsersObject.setTime(cursor.getString(2));

                BlockUsersObjectList.add(BlockUsersObject);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return BlockUsersObjectList;
    }

    public int updateBlockUsersObject(BlockUsersObjectKakaoTalk BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, BlockUsersObject.getUserName());
        values.put(KEY_PH_NO, BlockUsersObject.getTime());


        // Returns how many rows matched the id, or 0 when no row has that id.
        return db.update(TABLE_BlockUsersObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
    }

    public void deleteBlockUsersObject(BlockUsersObjectKakaoTalk BlockUsersObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Since id is the primary key, this removes at most one row; an id with no matching row
        // removes nothing.
        db.delete(TABLE_BlockUsersObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(BlockUsersObject.getID())});
        db.close();
    }

    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Unlike the delete by id, this removes every row whose name is equal, so all duplicates
        // go at once.
        db.delete(TABLE_BlockUsersObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name)});
        db.close();
    }

    public int getBlockUsersObjectsCount() {
        // Counts rows by loading all of them and reading getCount, which returns 0 for an empty
        // table.
        String countQuery = "SELECT  * FROM " + TABLE_BlockUsersObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
