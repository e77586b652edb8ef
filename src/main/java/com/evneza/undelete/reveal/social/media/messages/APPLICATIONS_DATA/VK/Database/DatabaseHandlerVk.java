/*
 * Keeps VK message data in one SQLite database: fixed tables for the latest message per sender,
 * sender-name-to-key pairs, images and last-message rows, plus one chat table per sender that is
 * created when that sender's first message arrives. To store a chat message,
 * createTableIfNotExistAndInsertDataVk looks up the sender's key through getUserDataDetailsVk,
 * creates the table named by that key when needed and appends the row, so InsertUserTableDataVk
 * must already have stored the pair. Reads, retention passes and deletes find a chat table by the
 * name passed in and quote it with quoteIdentifier. The retention passes read the chat through
 * getUserTextMessagesVk and remove old rows one text-and-date pair at a time through
 * deleteMessagesVk. DeleteEverythingVk empties every table and then asks the VK fragment to
 * reload.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VK.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.VkFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SQLiteOpenHelper calls onCreate when contactsManagerVk does not exist yet, and onUpgrade when
 * DATABASE_VERSION is higher than the version stored in the file. Only the four fixed tables come
 * from onCreate; the per-sender chat tables are created later, at run time.
 */
public class DatabaseHandlerVk extends SQLiteOpenHelper {

    //database version
    private static final int DATABASE_VERSION = 1;
    //databasename
    private static final String DATABASE_NAME = "contactsManagerVk";
    /**
     * Each row pairs a sender name with a unique key, and that key is used as the name of the
     * sender's chat table.
     */
    private static final String TABLE_USER_VALUES = "user_values_";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
    // Contacts Table Columns names
    private static final String KEY_ID = "id_";
    /**
     * Sender column of contacts; UpdateContactVk and deleteContactVk select rows by it.
     */
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    /**
     * Full-time column of the per-sender chat tables, not of contacts; it holds a Java long.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
    /**
     * Full-time column of the contacts table, stored as text.
     */
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";

    //IMAGES
    private static final String TABLE_IMAGE = "images_data";
    /**
     * Primary key of images_data; addImage writes the DataImage id into it instead of letting
     * SQLite assign one.
     */
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    /**
     * BLOB column holding the raw image bytes.
     */
    private static final String KEY_IMAGE_BYTES = "image_bytes";

    /**
     * Primary key of user_values_; InsertUserTableDataVk never sets it, so SQLite assigns the next
     * rowid.
     */
    private static final String KEY_USER_ID = "userid_";
    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
    /**
     * BLOB column in each chat table; getUserTextMessagesVk turns it back into an icon.
     */
    private static final String KEY_IMAGE = "user_image";

    //LAST MESSAGE TEXT WITH TIME
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    /**
     * Primary key of last_message_with_time, left for SQLite to assign.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    /**
     * Sender column that the update, delete and filter methods for the last-message table match
     * on.
     */
    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";

    /**
     * No file is opened here; the first getWritableDatabase or getReadableDatabase call opens it
     * and triggers onCreate if needed. The null factory means the default cursor type is used.
     */
    public DatabaseHandlerVk(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps a name in double quotes and doubles any double quote inside it, so a sender key with
     * spaces, quotes or SQL keywords still works as a table name. Example: my "chat" becomes "my
     * ""chat""". String.valueOf turns null into the text null, so a null name becomes a table
     * called null instead of throwing.
     */
    private static String quoteIdentifier(String name) {
        // Every query on a chat table must go through this same quoting; user_values_ stores the
        // key unquoted.
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    //creating table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAllContactsVk reads by column index, so the order here has to stay fixed: 0 id, 1
        // sender, 2 text, 3 short time, 4 full time.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT,"
                + KEY_TIMESTAMP + " TEXT, "
                + KEY_FULL_TIMESTAMP + " TEXT "
                + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);

        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // getUserDataDetailsVk reads index 1 as the name and index 2 as the key, so both columns
        // must stay in this order.
        String CREATE_USERS_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                + KEY_USER_ID + " INTEGER PRIMARY KEY,"
                + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT "
                + ")";
        db.execSQL(CREATE_USERS_VALUES_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);

        //TABLE IMAGE
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // getAllImages reads indexes 0 to 3 in this order: id, name, url, bytes.
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY,"
                + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, "
                + KEY_IMAGE_BYTES + " BLOB "
                + ")";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);


        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // The last-message readers use index 1 for the sender, 2 for the text and 3 for the time.
        String CREATE_TABLE_LAST_MESSAGE_TIME = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
                + KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
                + KEY_WHO_FROM + " TEXT,"
                + KEY_LAST_MESSAGE_TEXT + " TEXT, "
                + KEY_LAST_MESSAGE_TIME + " text "
                + ")";
        db.execSQL(CREATE_TABLE_LAST_MESSAGE_TIME);
        Log.e("database", "Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    // Adding new contact
    public void addContactVk(ContactData contact) {
        // The id is not put, so INTEGER PRIMARY KEY takes the next rowid. There is no duplicate
        // check: adding the same sender twice gives two rows, and UpdateContactVk then changes
        // both because it matches on the sender.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
        values.put(KEY_TIMESTAMP, contact.getTimestamp());
        values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        Log.e("stiph", "1111 Inserted value USER----------------- " + contact.getFrom());
        Log.e("stiph", "1111 Inserted value MSGText-------------- " + contact.getMessageText());
        Log.e("stiph", "1111 Inserted value FullTimeStamp-------- " + contact.getFullTimestamp());

        Log.e("database", "1 Inserting value FROM------------- " + contact.getFrom());
        Log.e("database", "1 Inserting value MSGText---------- " + contact.getMessageText());
        Log.e("database", "1 Inserting value TimeStamp-------- " + contact.getTimestamp());
        Log.e("database", "1 Inserting value FullTimeStamp-------- " + contact.getFullTimestamp());
        Log.e("database", "1 Inserted***************************************************************** ");
        // The handle is closed here; the next getWritableDatabase call on this helper opens it
        // again.
        db.close(); // Closing database connection
    }

    /**
     * Changes text and both times on every contacts row whose sender equals from; the sender
     * itself stays. If no row matches, nothing is inserted, so the contact must have been added
     * before. The returned row count is discarded, and an exception is only logged.
     */
    public void UpdateContactVk(String from, String contactMessage, String time, String fullTime) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_TEXT, contactMessage);
        values.put(KEY_TIMESTAMP, time);
        values.put(KEY_FULL_TIMESTAMP, fullTime);
        Log.e("stiph", "2222 Updated value USER----------------- " + from);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + contactMessage);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + time);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fullTime);
        try {
            db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[]{from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    // Adding new image
    public void addImage(DataImage dataImage) {
        // Duplicates are found by name: all images, blobs included, are loaded and compared one by
        // one, so each call costs a full table read.
        List<DataImage> images = this.getAllImages();
        boolean imageAlreadyExists = false;
        // An empty table skips the scan, and the image is then always inserted.
        if (images.size() != 0) {
            for (DataImage e : images) {
                if (e.getName().equals(dataImage.getName())) {
                    imageAlreadyExists = true;
                    break;
                }
            }
        }

        if (!imageAlreadyExists) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The caller's id becomes the primary key. An id already used by a differently
                // named image makes insert return -1 instead of throwing, and that result is not
                // checked.
                values.put(KEY_IMAGE_NUMBER, dataImage.getId());
                values.put(KEY_IMAGE_NAME, dataImage.getName());
                values.put(KEY_IMAGE_URL, dataImage.getUrl());
                values.put(KEY_IMAGE_BYTES, dataImage.getImageBytes());
                // Inserting Row
                db.insert(TABLE_IMAGE, null, values);
                Log.e("database", "# Inserting value ID----------------- " + dataImage.getId());
                Log.e("database", "# Inserting value NAME--------------- " + dataImage.getName());
                Log.e("database", "# Inserting value Url---------------- " + dataImage.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + dataImage.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");
                db.close(); // Closing database connection
            } catch (Exception e) {
            }
        }
    }

    // Getting All Images
    public List<DataImage> getAllImages() {
        // If the query or a row read throws, the rows gathered so far are returned, which may be
        // an empty list.
        List<DataImage> images = new ArrayList<DataImage>();
        // Select All Query
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;

            // A writable handle is used for this read, which also creates the database on first
            // use.
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DataImage image = new DataImage();
                    image.setId(cursor.getString(0));
                    image.setName(cursor.getString(1));
                    image.setUrl(cursor.getString(2));
                    // The bytes are copied into the model as the blob stored by addImage.
                    image.setImageBytes(cursor.getBlob(3));
                    // Adding image to list
                    images.add(image);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }

        // return image list
        return images;
    }

    // Getting single contact
    ContactData getContactVk(int id) {
        // Package-private lookup by id that expects the row to exist. The id comes back as text
        // and is parsed with Integer.parseInt.
        SQLiteDatabase db = this.getReadableDatabase();

        // Only the five named columns are asked for, so indexes 0 to 4 below follow this array
        // rather than the table's layout.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID, KEY_FROM,
                        KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),
                cursor.getString(3), cursor.getString(4)
        );
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsVk() {
        // No ORDER BY is used, so rows come back in whatever order SQLite returns them. The column
        // indexes below follow CREATE_CONTACTS_TABLE.
        List<ContactData> contactList = new ArrayList<ContactData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is closed only after the loop, so an exception from Integer.parseInt
        // propagates and leaves it open.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ContactData contact = new ContactData();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setFrom(cursor.getString(1));
                contact.setMessageText(cursor.getString(2));
                contact.setTimestamp(cursor.getString(3));
                Log.e("stiph", ">>>>>>>>>" + cursor.getString(2) + "===========/ " + cursor.getString(4));
                contact.setFullTimestamp(cursor.getString(4));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Getting the sender names of all contacts
    public ArrayList<String> getAllUsersNamesVk() {
        // One name per contacts row, so a sender with two rows appears twice. An empty table gives
        // an empty list.
        ArrayList<String> UserNames = new ArrayList<>();
        List<ContactData> getAllContacts = this.getAllContactsVk();
        if (getAllContacts.size() > 0) {
            for (ContactData e : getAllContacts) {
                UserNames.add(e.getFrom());
            }
        }
        return UserNames;
    }

    // Updating single contact
    public int updateContactVk(ContactData contact) {
        // Matches by id and changes only sender and text; both time columns keep their old values.
        // Returns the number of rows changed, 0 when no row has that id. The handle stays open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactVk(String user) {
        // Removes every contacts row for this sender. The sender's chat table, user_values_ row
        // and last-message rows are left in place.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?", new String[]{user});
        Log.e("rrrrrrrr", "Deleted data user is------------ " + user);
    }


    // Getting contacts Count
    public int getContactsCountVk() {
        // The count is taken from a cursor over all rows; getCount makes SQLite step through the
        // whole result.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    //DATABASE HANDLER CODED FOR CHAT USING PRIVATE TABLES---------------------------------------------------------------------------------------------------------------------------------------------


    public boolean createTableIfNotExistAndInsertDataVk(Context context, String userName, String userText, String timeStamp, byte[] bytes, long fullTimeStamp) {
        // Flow: map the sender to a key, list existing tables from sqlite_master, create the chat
        // table if the key is not among them, then append one message row.
        Log.e("hashh", "======= BEFORE USERNAME====== " + userName);
        // tableName is the unique key stored for userName in user_values_, and it becomes the chat
        // table's name. If userName has no entry, get returns null and the equals call below
        // throws NullPointerException.
        String tableName = getUserDataDetailsVk().get(userName);
        Log.e("hashh", "======= AFTER USERNAME====== " + tableName);
        boolean tableExists = false;
        // Holds every table name, including the fixed tables and android_metadata.
        ArrayList<String> Table_names = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db
                .rawQuery(
                        "SELECT name FROM sqlite_master WHERE type='table'",
                        null);
        if (cursor.moveToFirst()) {
            // Walks the cursor until it passes the last row, collecting column 0, the table name.
            while (!cursor.isAfterLast()) {
                Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
                Table_names.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();

        // the table counts as existing when a listed table name equals tableName
        for (String tbl :
                Table_names) {
            // equals tests whether the table name and tableName are the same, so a short table
            // name that is only a substring of the key does not count as a match.
            if (tableName.equals(tbl)) {
                // The break keeps true. Each non-matching name sets the flag back to false, so
                // after the loop it only tells whether a match stopped the loop. An empty list
                // leaves it false.
                tableExists = true;
                Log.e("hashh", "=======CONTAINS====== " + tableName);
                break;
            } else {
                tableExists = false;
                Log.e("hashh", "=======NOT CONTAINS====== " + tableName);
            }
        }
        // True only when this call created the table and execSQL succeeded. An existing table or a
        // failed CREATE returns false, even though the row may still be inserted.
        boolean resultCheck = false;
        if (!tableExists) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + tableName);
            // Columns in order: id, text, short time, image, full time. getUserTextMessagesVk
            // reads them by index 0 to 4. By SQLite's affinity rules the full-time type long gives
            // NUMERIC affinity, so the Java long stays an integer and reads back with getLong.
            String sql = "CREATE TABLE " + quoteIdentifier(tableName) + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
                    KEY_MESSAGE_TEXT + " TEXT," +
                    KEY_TIMESTAMP + " TEXT, " +
                    KEY_IMAGE + " BLOB, " +
                    KEY_FULL_TIME_STAMP + " long " + ")";
            try {
                // If this CREATE throws, for example because the table appeared since the listing,
                // the catch branch below still tries the same insert.
                db.execSQL(sql);
                resultCheck = true;
                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_MESSAGE_TEXT, userText);
                contentValues.put(KEY_TIMESTAMP, timeStamp);
                contentValues.put(KEY_IMAGE, bytes);
                contentValues.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
                // The table name is quoted the same way as in CREATE. insert returns -1 on failure
                // without throwing, and the result is not checked.
                db.insert(quoteIdentifier(tableName), null, contentValues);
                Log.e("hashh", "/////////Inserted Text=============----/" + userText + "/-----" + tableName);
                Log.e("hashh", "/////////Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
                Log.e("hashh", "/////////Inserted Text=============----/" + bytes + "/-----" + bytes);
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
                // The insert is already done here; these lines only log, including the date text
                // Utils makes from the full timestamp.
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));

                // Closing here means later calls on this helper reopen the database.
                db.close();

            } catch (Exception ex) {
                Log.e("hashh", "Ex77=============" + ex.getMessage());
                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_MESSAGE_TEXT, userText);
                contentValues.put(KEY_TIMESTAMP, timeStamp);
                contentValues.put(KEY_IMAGE, bytes);
                contentValues.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
                // Same row as in the success path, so the message is stored whenever the table
                // exists, even if CREATE failed.
                db.insert(quoteIdentifier(tableName), null, contentValues);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + userText + "/-----" + tableName);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + bytes + "/-----" + bytes);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
                db.close();
            }
        } else {
            // The table exists, so only a row is appended; its id comes from the next rowid.
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + tableName);
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_MESSAGE_TEXT, userText);
            contentValues.put(KEY_TIMESTAMP, timeStamp);
            contentValues.put(KEY_IMAGE, bytes);
            contentValues.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
            db.insert(quoteIdentifier(tableName), null, contentValues);
            Log.e("hashh", "###########Inserted Text=============----/" + userText + "/-----" + tableName);
            Log.e("hashh", "###########Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "###########Inserted Text=============----/" + bytes + "/-----" + bytes);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));

            db.close();
        }
        return resultCheck;
    }

    /**
     * The argument is used directly as the table name, so callers pass the chat table's key. A
     * missing table makes rawQuery throw, and the exception is not caught here. The row id at
     * index 0 is only logged, never put in the model.
     */
    public List<UserChatModel> getUserTextMessagesVk(String user) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + user);
        List<UserChatModel> data = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + quoteIdentifier(user);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                UserChatModel model = new UserChatModel();
                // Indexes follow the CREATE in createTableIfNotExistAndInsertDataVk: 1 text, 2
                // short time, 3 image, 4 full time.
                model.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                model.setTimestamp(cursor.getString(2));
                byte[] imageBytes = cursor.getBlob(3);
                // The stored blob is decoded into an icon by Utils.getImageFromBytes.
                model.setIcon(Utils.getImageFromBytes(imageBytes));
                // getLong reads the integer stored from the long the insert received.
                model.setFullTimeStamp(cursor.getLong(4));
                data.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return chat messages
        return data;
    }

    /**
     * Returns this helper's writable database to callers, which then work on the same connection
     * the helper uses.
     */
    public SQLiteDatabase getWritableDBVk() {
        return this.getWritableDatabase();
    }

    /**
     * Empties the named table with DELETE instead of removing it. The table definition stays, so
     * later inserts into it need no CREATE. The user_values_ and contacts rows are untouched.
     */
    public boolean dropTableVk(String tableName, String user) {
        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + tableName);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);

        SQLiteDatabase db = this.getWritableDatabase();
        // No WHERE clause, so every row of that table goes.
        String sql = "Delete from " + quoteIdentifier(tableName);
        try {
            db.execSQL(sql);
            // Runs only after the DELETE succeeds, and removes the last-message rows whose sender
            // equals user. The method returns false only when the DELETE throws SQLException.
            deleteUserVk(user);
            return true;
        } catch (SQLException e) {
            Log.e("qqqqqqqqqqqqqq", "Exce  " + e.getMessage());
            return false;
        }
    }

    /**
     * Keeps messages whose formatted date equals Utils.getDateBeforeOneDays or
     * getDateBeforeTwoDays and deletes the rest by text and date. Both sides are compared as
     * strings, so they must come from the same date format. Any exception, including a missing
     * table, is logged and ends the pass.
     */
    public void onlyKeepOneDayDataVk(String user) {
        try {

            Log.e("sssssss", "111---------------- " + user);
            String getDateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + getDateBeforeOneDays);

            String getDateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + getDateBeforeTwoDays);

            // The list is read once, and deletions work from this snapshot. When several rows
            // share text and date, the first match deletes all of them, and later matches find
            // nothing and return false.
            List<UserChatModel> temp = getUserTextMessagesVk(user);
            for (int p = 0; p < temp.size(); p++) {
                // A row survives when its date text equals either kept date. Example: kept dates A
                // and B, and a row dated C matches neither, so it is deleted.
                if (!Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeOneDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeTwoDays)) {
                    //need to delete-----------------------------------------------------------
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    // The delete runs inside the string built for the log call, so removing this
                    // log line also removes the deletion.
                    Log.e("sssssss", "p-----------------------////// " + deleteMessagesVk(user, Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()), temp.get(p).getText()));
                } else {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                }
            }
            // Reads the table again only to log how many rows remain.
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesVk(user).size());
        } catch (Exception e) {
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }

    /**
     * Same pass as onlyKeepOneDayDataVk, with seven kept dates. Any exception, including a missing
     * table, is logged and ends the pass.
     */
    public void onlyKeepSevenDayDataVk(String user) {

        try {

            Log.e("sssssss", "222---------------- " + user);
            String getDateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + getDateBeforeOneDays);

            String getDateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + getDateBeforeTwoDays);

            String getDateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + getDateBeforeThreeDays);

            String getDateBeforeFourDays = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- " + getDateBeforeFourDays);

            String getDateBeforeFiveDays = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + getDateBeforeFiveDays);

            String getDateBeforeSixDays = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- " + getDateBeforeSixDays);

            String getDateBeforeSevenDays = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + getDateBeforeSevenDays);

            String getDateBeforeEightDays = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- " + getDateBeforeEightDays);

            // Taken once before any delete, as in the one-day pass.
            List<UserChatModel> temp = getUserTextMessagesVk(user);
            for (int p = 0; p < temp.size(); p++) {
                // The conditions are joined with AND, so a row is deleted only when its date text
                // matches none of the seven dates from one to seven days back.
                if (!Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeOneDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeTwoDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeThreeDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeFourDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeFiveDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeSixDays) &&
                        !Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()).equals(getDateBeforeSevenDays))
                {
                    //need to delete-----------------------------------------------------------
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    // As in the one-day pass, the deletion is a side effect of building this log
                    // message.
                    Log.e("sssssss", "p-----------------------////// " + deleteMessagesVk(user, Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()), temp.get(p).getText()));
                } else {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(temp.get(p).getFullTimeStamp()));
                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesVk(user).size());
        } catch (Exception e) {
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }

    }

    // Deleting the messages with the given text on the given date
    public boolean deleteMessagesVk(String table_name, String timeStamp, String message) {
        // Text can be matched in SQL through a bound argument, but the table stores the full time
        // as a raw long, so the date is compared in Java. Ids are collected first and deleted
        // after the cursor closes. Example: two rows with text hi dated D and E, called with D,
        // and only the D row is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        String[] whereArgs = {message};
        Log.e("sssssss", "Deleted data user is------------ " + message);
        List<String> ids = new ArrayList<>();
        // The projection is id then full time, so index 0 is the id and index 1 the long time
        // below.
        Cursor cursor = db.query(quoteIdentifier(table_name), new String[]{KEY_ID, KEY_FULL_TIME_STAMP},
                KEY_MESSAGE_TEXT + "=?", whereArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The same Utils.retrieveTimeDate format that the retention passes used must
                // produce the timeStamp argument, or nothing matches.
                if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(timeStamp)) {
                    ids.add(cursor.getString(0));
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if a date conversion throws, and
            // before any delete runs on the table.
            cursor.close();
        }
        int deleted = 0;
        for (String id : ids) {
            // Deletes one row per collected id and adds up the counts, so the result is true when
            // at least one row went.
            deleted += db.delete(quoteIdentifier(table_name), KEY_ID + "=?", new String[]{id});
        }
        return deleted > 0;
    }

    /**
     * Runs DELETE on every table listed in sqlite_master, including the user-key map, the
     * last-message table and android_metadata. The tables themselves stay. Afterwards the inbox is
     * reloaded through VkFragment.reference, when one is set.
     */
    public void DeleteEverythingVk() {
        // Each table name from sqlite_master is quoted and emptied in turn.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db
                .rawQuery(
                        "SELECT name FROM sqlite_master WHERE type='table'",
                        null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Each DELETE has its own try, so one failing table is logged and the loop goes on
                // with the next.
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + cursor.getString(0));
                    String sql = "Delete from " + quoteIdentifier(cursor.getString(0));
                    db.execSQL(sql);
                } catch (Exception e) {
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + e.getMessage());
                }
                // Outside the try, so the cursor advances even after a failure and the loop cannot
                // stick on one table.
                cursor.moveToNext();
            }
        }
        cursor.close();
        // A static fragment reference; when none is set, the tables are still emptied and nothing
        // reloads.
        if (VkFragment.reference != null) {
            VkFragment.reference.refreshData();
        }
    }

    /**
     * There is no uniqueness check. Inserting the same userName twice adds a second row, and
     * getUserDataDetailsVk then keeps whichever of them the cursor returns last.
     */
    public void InsertUserTableDataVk(String userName, String uniqueKey) {
        try {
            // Exceptions, including failure to open the database, are only logged, so callers
            // cannot tell whether the pair was stored.
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_UNIQUEKEY, uniqueKey);

            // Inserting Row
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userName + "/-----" + userName);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey + "/-----" + uniqueKey);
        } catch (Exception e) {
            Log.e("wwww", "###########Inserting Exceptions================" + e.getMessage());
        }
    }

    public HashMap<String, String> getUserDataDetailsVk() {
        // Builds a name-to-key map from every row, indexes 1 and 2. HashMap.put overwrites, so a
        // name stored twice keeps the key of the later row the cursor returns.
        // createTableIfNotExistAndInsertDataVk calls this for each message, so every store reads
        // the whole table.
        HashMap<String, String> data = new HashMap<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                String user = cursor.getString(1);
                Log.e("wwww", "key--------/ " + user);
                String uKey = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + uKey);

                data.put(user, uKey);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return user name to unique key map
        return data;
    }


    /**
     * The name is used as the table name. With no ORDER BY, moveToLast takes the last row the
     * query returns, and its text at index 1 is returned. An empty table returns "", and a missing
     * table throws from rawQuery.
     */
    public String getLastMessageVk(String userName) {
        String Data = "";

        // Select All Query
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            Data = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + Data);
        }
        cursor.close();
        return Data;
    }

    /**
     * Same read as getLastMessageVk, but returns the short time at index 2.
     */
    public String getLastMessageTimeVk(String userName) {
        String Data = "";

        // Select All Query
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            Data = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + Data);
        }
        cursor.close();
        return Data;
    }

    /**
     * An empty table leaves Data as "", which is returned as it is. The full timestamp column must
     * hold a plain integer for the conversion to work.
     */
    public String getLastFullMessageTimeVk(String userName) {
        String Data = "";

        // Select All Query
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            // getString on the integer column gives its decimal text, for example 12345 becomes
            // "12345", which Long.parseLong below turns back into the number.
            Data = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + Data);
        }
        cursor.close();
        if (Data.isEmpty()) {
            return Data;
        }
        // The long is formatted by Utils.retrieveTimeDateSpecialFormat; a non-numeric value makes
        // parseLong throw NumberFormatException.
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(Data));
    }

    //LAST MESSAGE INSERITON
    public void INSERT_LAST_MESSAGE_AND_TIMEVk(String whoFrom, String LastMessageText, String LastMessageTime) {
        // Appends a row without looking for an existing one. Inserting the same sender twice gives
        // two rows: getLastOneMessageByUserVk then returns the later one, and UpdateLastMessageVk
        // changes both. The insert result is not checked.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, whoFrom);
        values.put(KEY_LAST_MESSAGE_TEXT, LastMessageText);
        values.put(KEY_LAST_MESSAGE_TIME, LastMessageTime);
        Log.e("WHO_FROM", "================Before Inserting================ ");
        // Inserting Row
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + whoFrom);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + LastMessageText);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + LastMessageTime);
    }

    /**
     * Changes text and time on every last-message row for this sender. No match changes nothing
     * and inserts nothing. Exceptions are only logged.
     */
    public void UpdateLastMessageVk(String From, String contactMessage, String time) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LAST_MESSAGE_TEXT, contactMessage);
        values.put(KEY_LAST_MESSAGE_TIME, time);
        Log.e("stiph", "2222 Updated value USER----------------- " + From);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + contactMessage);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + time);
        try {
            db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[]{From});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    //LAST MESSAGE GETTING
    public ArrayList<Message> getMainDataVk() {
        // One Message per last-message row, in the order SQLite returns them. Index 1 is the
        // sender, 2 the text and 3 the time.
        ArrayList<Message> data = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                Message model = new Message();
                model.setFrom(cursor.getString(1));
                model.setFullTimeStamp(cursor.getString(3));
                model.setMessage(cursor.getString(2));
                data.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return message list
        return data;
    }

    //LAST MESSAGE GETTING
    public List<Message> getAllMessageByUserVk(String user) {
        // Reads the whole table and filters by sender in Java with equals rather than with a WHERE
        // clause, so the match is exact and case-sensitive.
        Log.e("hashh", "*UserName*--------/ " + user);
        List<Message> data = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(user)) {
                    Message model = new Message();
                    model.setFrom(cursor.getString(1));
                    model.setMessage(cursor.getString(2));
                    model.setFullTimeStamp(cursor.getString(3));
                    data.add(model);

                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return message list
        return data;
    }

    //LAST MESSAGE GETTING
    public String getLastOneMessageByUserVk(String user) {
        // Returns the text of the last row for this sender in cursor order. With no row for the
        // sender, "" is returned.
        Log.e("hashh", "*UserName*--------/ " + user);
        // Collects this sender's texts in cursor order; only the final one is used.
        List<String> mData = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(user)) {
                    mData.add(cursor.getString(2));

                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (mData.isEmpty()) {
            return "";
        }
        // return the last message
        return mData.get((mData.size() - 1));
    }

    // Deleting single last message row
    public void deleteMessageRowVk(String user) {
        // Removes every last-message row for this sender, the same delete deleteUserVk does. Chat
        // table, contacts and user_values_ are left as they are.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("yyyyyyy", "Deleted data user is------------ " + user);
    }

    //LAST MESSAGE GETTING
    public List<String> getMainDataStringVk() {
        // Sender of every last-message row, duplicates kept, so one sender with two rows appears
        // twice.
        List<String> data = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                data.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return sender list
        return data;
    }

    // Getting only the message texts of a user
    public ArrayList<String> getOnlyMessagesVk(String user) {
        // Only the text of each chat row, in table order. A missing table throws from
        // getUserTextMessagesVk, and the exception is not caught here.
        ArrayList<String> RealData = new ArrayList<>();
        List<UserChatModel> model = getUserTextMessagesVk(user);
        if (model.size() > 0) {
            for (UserChatModel e : model) {
                RealData.add(e.getText());
            }
        }
        return RealData;
    }


    // Deleting single user's last message row
    public void deleteUserVk(String user) {
        // dropTableVk calls this after emptying a chat table. Only last-message rows are removed,
        // and only those whose sender equals user.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
    }

}
