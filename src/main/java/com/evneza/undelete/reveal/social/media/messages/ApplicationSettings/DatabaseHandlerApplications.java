/*
 * Keeps the list of registered apps in a SQLite table through SQLiteOpenHelper, one row per app
 * with an id, a name and a position string. The name is lowercased on insert, update, read and
 * delete-by-name, so name lookups ignore case but not spaces. ItemAdapter adds a row when an app
 * is checked and deletes it by name when unchecked. The add and delete methods close the database
 * after writing.
 */
package com.evneza.undelete.reveal.social.media.messages.ApplicationSettings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerApplications extends SQLiteOpenHelper {
    // All Static variables
// Database Version
    private static final int DATABASE_VERSION = 1;

    // RegisteredAppsObjects Table Name
    private static final String TABLE_RegisteredAppsObjectS = "RegisteredAppsObjects";

    // RegisteredAppsObjects Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    /**
     * The column is named app_number but stores the position string passed to ApplicationModel.
     */
    private static final String KEY_APP_POSITION = "app_number";

    // Database Name
    private static final String DATABASE_NAME = "RegisteredAppsObjectsManager";




    public DatabaseHandlerApplications(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because id is an INTEGER PRIMARY KEY, inserts that leave it out get a new id
        // automatically.
        String CREATE_RegisteredAppsObjectS_TABLE = "CREATE TABLE " + TABLE_RegisteredAppsObjectS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_APP_POSITION + " TEXT" + ")";
        db.execSQL(CREATE_RegisteredAppsObjectS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RegisteredAppsObjectS);

        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new RegisteredAppsObject
    public void addAppObject(ApplicationModel RegisteredAppsObject) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The name is lowercased before storing; a null name throws here before anything is
        // inserted.
        values.put(KEY_NAME, RegisteredAppsObject.getAppName().toLowerCase()); // RegisteredAppsObject Name
        values.put(KEY_APP_POSITION, RegisteredAppsObject.getAppPosition()); // RegisteredAppsObject Position

        // Inserting Row
        db.insert(TABLE_RegisteredAppsObjectS, null, values);
        db.close(); // Closing database connection
    }

    // Getting All RegisteredAppsObjectS
    public List<ApplicationModel> getAllAppObjects() {
        // The list is empty when the table has no rows, because moveToFirst then returns false.
        List<ApplicationModel> RegisteredAppsObjectList = new ArrayList<ApplicationModel>();
        // Select All Query
        String selectQuery = "SELECT " + " * FROM " + TABLE_RegisteredAppsObjectS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ApplicationModel RegisteredAppsObject = new ApplicationModel();
                // The id is read as text and parsed back. Columns are read by index, so they must
                // follow the order in onCreate.
                RegisteredAppsObject.setId(Integer.parseInt(cursor.getString(0)));
                // Lowercasing again on read keeps names lowercase even for rows not written
                // through this class.
                RegisteredAppsObject.setAppName(cursor.getString(1).toLowerCase());
                RegisteredAppsObject.setAppPosition(cursor.getString(2));
                RegisteredAppsObjectList.add(RegisteredAppsObject);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return RegisteredAppsObject list
        return RegisteredAppsObjectList;
    }

    // Updating single RegisteredAppsObject
    public int updateAppObject(ApplicationModel RegisteredAppsObject) {
        // Returns the number of rows changed. A model built with the two-argument constructor
        // keeps id 0 and matches a row only if one has id 0.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Like insert, update writes the name lowercased.
        values.put(KEY_NAME, RegisteredAppsObject.getAppName().toLowerCase());
        values.put(KEY_APP_POSITION, RegisteredAppsObject.getAppPosition());

        // updating row
        return db.update(TABLE_RegisteredAppsObjectS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(RegisteredAppsObject.getId())});
    }

    // Deleting single RegisteredAppsObject
    public void deleteAppObject(ApplicationModel RegisteredAppsObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by id, so the model needs the id read back from getAllAppObjects.
        db.delete(TABLE_RegisteredAppsObjectS, KEY_ID + " = ?",
                new String[]{String.valueOf(RegisteredAppsObject.getId())});
        db.close();
    }

    public void deleteAppObjectByName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the argument is lowercased, so "WhatsApp" matches a stored "whatsapp", but spaces
        // must already be removed by the caller, as ItemAdapter does.
        db.delete(TABLE_RegisteredAppsObjectS, KEY_NAME + " = ?",
                new String[]{String.valueOf(name).toLowerCase()});
        db.close();
    }


    // Getting RegisteredAppsObjects Count
    public int getAppObjectsCount() {
        // Every row is fetched only to count it.
        String countQuery = "SELECT " + " * FROM " + TABLE_RegisteredAppsObjectS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
}
