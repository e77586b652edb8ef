/*
 * Stores blocked Telegram users in one SQLite table of id, name and a text column that holds each
 * object's time value. Inserts leave the id to SQLite. Reads load the whole table with rawQuery
 * and rebuild objects by column index. Updates and deletes match on the id or the exact name.
 * Insert and both delete methods close the writable database before returning.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.BlockUserMessenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerBlockUsersTelegram extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "BlockUsersObjectsManager_telegram";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade, which wipes every stored row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_PH_NO = "phone_number";
    private static final String TABLE_BlockUsersObjectS = "BlockUsersObjects_telegram";

    public DatabaseHandlerBlockUsersTelegram(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order id, name, phone_number is what the cursor indexes 0, 1 and 2 rely on in
        // getAllBlockUsersObjects.
        sqLiteDatabase.execSQL("CREATE TABLE BlockUsersObjects_telegram(id INTEGER PRIMARY KEY,name TEXT,phone_number TEXT)");
    }

    /**
     * Drops and recreates the table whatever the old and new versions are, so all stored blocks
     * are lost.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS BlockUsersObjects_telegram");
        onCreate(sqLiteDatabase);
    }

    public void addBlockUsersObject(BlockUsersObjectTelegram blockUsersObjectTelegram) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", blockUsersObjectTelegram.getUserName());
        // The time value is stored under phone_number. getAllBlockUsersObjects reads that column
        // back into setTime, so the value survives the round trip.
        contentValues.put("phone_number", blockUsersObjectTelegram.getTime());
        // No id is put, so the INTEGER PRIMARY KEY takes a rowid assigned by SQLite, typically one
        // above the current highest.
        writableDatabase.insert(TABLE_BlockUsersObjectS, null, contentValues);
        writableDatabase.close();
    }

    public List<BlockUsersObjectTelegram> getAllBlockUsersObjects() {
        List<BlockUsersObjectTelegram> arrayList = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery("SELECT  * FROM BlockUsersObjects_telegram", null);
        // On an empty table moveToFirst is false, and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                BlockUsersObjectTelegram blockUsersObjectTelegram = new BlockUsersObjectTelegram();
                // The id is read as text and parsed back to an int.
                blockUsersObjectTelegram.setID(Integer.parseInt(cursor.getString(0)));
                blockUsersObjectTelegram.setUserName(cursor.getString(1));
                blockUsersObjectTelegram.setTime(cursor.getString(2));
                arrayList.add(blockUsersObjectTelegram);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public int updateBlockUsersObject(BlockUsersObjectTelegram blockUsersObjectTelegram) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", blockUsersObjectTelegram.getUserName());
        contentValues.put("phone_number", blockUsersObjectTelegram.getTime());
        // Returns the number of rows changed, which is 0 when no row has this object's id.
        return writableDatabase.update(TABLE_BlockUsersObjectS, contentValues, "id = ?", new String[]{String.valueOf(blockUsersObjectTelegram.getID())});
    }

    public void deleteBlockUsersObject(BlockUsersObjectTelegram blockUsersObjectTelegram) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Matches by id only, so the object must carry the id loaded from the table; its name
        // plays no part.
        writableDatabase.delete(TABLE_BlockUsersObjectS, "id = ?", new String[]{String.valueOf(blockUsersObjectTelegram.getID())});
        writableDatabase.close();
    }

    public int getBlockUsersObjectsCount() {
        // Counts by running the full select and taking the cursor's row count.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM BlockUsersObjects_telegram", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public void deleteBlockUsersObjectByName(String name) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Removes every row with exactly this name, so duplicate entries go together.
        writableDatabase.delete(TABLE_BlockUsersObjectS, "name = ?", new String[]{String.valueOf(name)});
        writableDatabase.close();
    }
}
