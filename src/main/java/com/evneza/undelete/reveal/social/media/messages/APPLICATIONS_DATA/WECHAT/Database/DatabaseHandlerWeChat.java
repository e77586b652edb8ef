/*
 * Stores captured WeChat messages in one SQLite database that has four fixed tables and one extra
 * table per chat. The fixed tables hold sender and message rows, a user-name-to-unique-key map,
 * image blobs, and a latest-text-and-time row per sender. A chat table is named by the unique key
 * that InsertUserTableDataWeChat registers for a user name.
 * createTableIfNotExistAndInsertDataWeChat turns the name into that key, then creates or fills the
 * table. The readers, the pruning methods and deleteMessagesWeChat all take that key as their
 * table name. Each method opens its own handle through getWritableDatabase or getReadableDatabase,
 * and only some of them close it afterwards.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WECHAT.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WeChatFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of SQLiteOpenHelper, so the framework runs onCreate the first time a handle is
 * requested and onUpgrade when DATABASE_VERSION is raised above the stored version.
 */
public class DatabaseHandlerWeChat extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "contactsManagerWeChat";
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
    /**
     * Images live in their own table. Its columns are image_id, image_name, image_url and
     * image_bytes, read back by position in getAllImages.
     */
    private static final String TABLE_IMAGE = "images_data";
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_BYTES = "image_bytes";
    private static final String KEY_IMAGE_URL = "image_url";
    // Contacts Table Columns names
    private static final String KEY_ID = "id_";
    /**
     * The three KEY_USER_* names are the columns of user_values_, which maps a user name to the
     * unique key used as a chat table name.
     */
    private static final String KEY_USER_ID = "userid_";
    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
    /**
     * KEY_ID, KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP and KEY_FULL_TIMESTAMP are the contacts
     * columns. id_, message_text_ and time_stamp_ are also written out as literals in the
     * chat-table CREATE statement, so renaming a constant means changing that string too.
     */
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";

    /**
     * Text and time columns of last_message_with_time, one row per insert for a sender.
     */
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";

    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    private static final String TABLE_USER_VALUES = "user_values_";
    private static final String KEY_WHO_FROM = "user_who_from";
    /**
     * Column in each chat table for the long value passed as fulltime. Utils.retrieveTimeDate
     * turns it into the date string that the pruning methods compare.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
    /**
     * Image blob column of each chat table, turned back into an icon by Utils.getImageFromBytes.
     */
    private static final String KEY_IMAGE = "user_image";
    /**
     * Integer primary key of last_message_with_time. Inserts leave it out, so SQLite assigns the
     * row id.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    /**
     * Passes no cursor factory and version 1, so the helper creates the file named
     * contactsManagerWeChat on first access.
     */
    public DatabaseHandlerWeChat(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps a name in double quotes and doubles any embedded quote, so that a unique key can be
     * used as a table name even with spaces or SQL keywords. For example, a"b becomes "a""b".
     * String.valueOf turns a null name into the text null, giving "null".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_ is an INTEGER PRIMARY KEY, so rows inserted without an id get SQLite's next row id.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT," +
                KEY_TIMESTAMP + " TEXT, " +
                KEY_FULL_TIMESTAMP + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);


        Log.e("wwww", "creating table-------- / " +TABLE_USER_VALUES);
        // Each user name gets its own row, whose unique key becomes a chat table name through
        // getUserDataDetailsWeChat.
        String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT )";
        db.execSQL(CREATE_USER_VALUES_TABLE);
        Log.e("wwww", "Successfully created table-------- / " +TABLE_USER_VALUES);

        Log.e("wwww", "creating table-------- / " +TABLE_USER_VALUES);
        // Unlike the other tables, image_id is supplied by addImage from the DataImage rather than
        // left for SQLite to assign.
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "(" + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, " + KEY_IMAGE_BYTES + " BLOB )";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " +TABLE_IMAGE);


        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " +TABLE_LAST_MESSAGE_TIME);
        // Column order is key id, sender, text, time. getMainDataWeChat and the per-user readers
        // depend on it, reading positions 1, 2 and 3.
        String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "(" + KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
                + KEY_WHO_FROM + " TEXT," + KEY_LAST_MESSAGE_TEXT + " TEXT, "
                + KEY_LAST_MESSAGE_TIME + " text )";
        db.execSQL(CREATE_LAST_MESSAGE_TABLE);
        Log.e("database", "Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / " +TABLE_LAST_MESSAGE_TIME);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    public void addContactWeChat(ContactData contact) {

        // Inserts a new row even if the sender already has one. Callers choose between this and
        // UpdateContactWeChat, which edits existing rows by sender.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
        values.put(KEY_TIMESTAMP, contact.getTimestamp());
        values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());

        // The id column is left out, so SQLite assigns the next row id.
        db.insert(TABLE_CONTACTS, null, values);
        Log.e("stiph", "1111 Inserted value USER----------------- " + contact.getFrom());
        Log.e("stiph", "1111 Inserted value MSGText-------------- " + contact.getMessageText());
        Log.e("stiph", "1111 Inserted value FullTimeStamp-------- " + contact.getFullTimestamp());
        Log.e("database", "1 Inserting value FROM------------- " + contact.getFrom());
        Log.e("database", "1 Inserting value MSGText---------- " + contact.getMessageText());
        Log.e("database", "1 Inserting value TimeStamp-------- " + contact.getTimestamp());
        Log.e("database", "1 Inserting value FullTimeStamp-------- " + contact.getFullTimestamp());
        Log.e("database", "1 Inserted***************************************************************** ");

        db.close(); // Closing database connection
    }

    /**
     * Overwrites the message, time and full time on every contacts row whose from_ equals user. An
     * unknown user changes zero rows, and any exception is logged and swallowed. The handle stays
     * open here, unlike addContactWeChat.
     */
    public void UpdateContactWeChat(String user, String message, String time, String fulltime) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put(KEY_MESSAGE_TEXT, message);
        newValues.put(KEY_TIMESTAMP, time);
        newValues.put(KEY_FULL_TIMESTAMP, fulltime);

        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + message);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + time);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fulltime);
        try {

            db.update(TABLE_CONTACTS, newValues, KEY_FROM + "= ?",
                    new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    /**
     * Loads every stored image, blobs included, just to compare names. The cost of each call grows
     * with the size of the images table.
     */
    public void addImage(DataImage image) {
        List<DataImage> imagesList = getAllImages();
        boolean insertImage = true;

        // Skip the insert when an image with the same name is already stored
        if (imagesList.size() != 0) {
            for (DataImage img : imagesList) {

                // Names are compared with equals, so only an exact, case-sensitive match stops the
                // insert.
                if (img.getName().equals(image.getName())) {
                    insertImage = false;
                    break;
                }
            }
        }


        if (insertImage) {
            try {

                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // The id comes from the caller. If it repeats an existing image_id,
                // SQLiteDatabase.insert returns -1 instead of throwing, so the image is silently
                // not stored.
                values.put(KEY_IMAGE_NUMBER, image.getId());
                values.put(KEY_IMAGE_NAME, image.getName());
                values.put(KEY_IMAGE_URL, image.getUrl());

                values.put(KEY_IMAGE_BYTES, image.getImageBytes());

                db.insert(TABLE_IMAGE, null, values);


                Log.e("database", "# Inserting value ID----------------- " + image.getId());
                Log.e("database", "# Inserting value NAME--------------- " + image.getName());
                Log.e("database", "# Inserting value Url---------------- " + image.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + image.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");

                db.close(); // Closing database connection
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Reads every images row using column positions 0 to 3, in the order of the CREATE statement.
     * On an exception it returns whatever rows were collected before the failure.
     */
    public List<DataImage> getAllImages() {

        List<DataImage> imagesList = new ArrayList<DataImage>();

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_IMAGE, null);

            if (cursor.moveToFirst()) {
                do {
                    DataImage image = new DataImage();
                    // image_id is an integer column but is read as text, because DataImage keeps
                    // its id as a String.
                    image.setId((cursor.getString(0)));

                    image.setName(cursor.getString(1));
                    image.setUrl(cursor.getString(2));

                    byte[] blob = cursor.getBlob(3);

                    image.setImageBytes(blob);

                    imagesList.add(image);

                } while (cursor.moveToNext());
            }
            cursor.close();


        } catch (Exception ignored) {
        }

        return imagesList;
    }

    // Getting single contact
    ContactData getContactWeChat(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsWeChat() {
        // Reads every contacts row by position: 0 id, 1 sender, 2 text, 3 short time, 4 full time.
        // The integer id is read as text and parsed back with Integer.parseInt.
        List<ContactData> contactList = new ArrayList<ContactData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ContactData contact = new ContactData();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setFrom(cursor.getString(1));
                contact.setMessageText(cursor.getString(2));
                contact.setTimestamp(cursor.getString(3));
                Log.e("stiph", ">>>>>>>>>" + cursor.getString(2)+"===========/ "+cursor.getString(4));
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
    public ArrayList<String> getAllUsersNamesWeChat() {

        // One entry per contacts row, so a sender with three rows appears three times. An empty
        // table gives an empty list.
        ArrayList<String> allUsersStringLoad = new ArrayList<>();

        List<ContactData> contactList = getAllContactsWeChat();
        if (contactList.size() > 0) {
            for (ContactData contact : contactList) {
                allUsersStringLoad.add(contact.getFrom());
            }
        }
        return allUsersStringLoad;
    }




    // Updating single contact
    public int updateContactWeChat(ContactData contact) {
        // Changes only the sender and text of the row with this id and leaves both timestamps as
        // they are. It returns the number of rows changed, 0 when the id is missing.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactWeChat(String user) {
        // Removes every contacts row for this sender, not just one, and leaves the handle open.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?",
                new String[]{user});

        Log.e("rrrrrrrr", "Deleted data user is------------ " + user);

    }

    // Getting contacts Count
    public int getContactsCountWeChat() {
        // Counts by loading all rows and asking the cursor for its size rather than running SELECT
        // COUNT.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Resolves the user name to its registered key, then appends one message row to the chat table
     * of that key, creating the table first if needed. It returns true only when the table was
     * created during this call. Appending to an existing table returns false.
     * InsertUserTableDataWeChat must already hold the name: otherwise the map lookup yields null
     * and the name comparison in the table scan throws.
     */
    public boolean createTableIfNotExistAndInsertDataWeChat(Context context, String UserName, String message, String time, byte[] bytesImage, long fulltime) {
        Log.e("hashh", "======= BEFORE USERNAME====== " + UserName);
        // A second helper on the same database file does the name-to-key lookup and is closed
        // straight after.
        DatabaseHandlerWeChat userValuesHandler = new DatabaseHandlerWeChat(context);
        UserName = userValuesHandler.getUserDataDetailsWeChat().get(UserName);
        userValuesHandler.close();
        Log.e("hashh", "======= AFTER USERNAME====== " + UserName);
        boolean exist = false;

        List<String> tables = new ArrayList<>();
        {
            SQLiteDatabase db;
            db = this.getWritableDatabase();
            // sqlite_master lists every table, including contacts, user_values_, images_data,
            // last_message_with_time and Android's metadata table. A key equal to one of those
            // names is treated as an existing chat table, and the row goes into it.
            String SQLQuery = "SELECT name FROM sqlite_master WHERE type='table'";

            Cursor cursor = db.rawQuery(SQLQuery, null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
                    tables.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
            cursor.close();

        }
        // The table counts as existing when any listed table has exactly the key's name
        for (String tableName : tables) {
            // equals compares whole names: a table named ab does not match the key xaby.
            if (UserName.equals(tableName)) {
                Log.e("hashh", "=======CONTAINS====== " + UserName);
                // The table exists
                exist = true;
                break;
            } else {
                Log.e("hashh", "=======NOT CONTAINS====== " + UserName);
                exist = false;
            }

        }


        // exist is true only if the loop hit a break. A later non-matching name can't reset it,
        // because the loop stops at the first match.
        if (exist) {

            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + UserName);

            SQLiteDatabase db;
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, message);
            values.put(KEY_TIMESTAMP, time);
            values.put(KEY_IMAGE, bytesImage);
            values.put(KEY_FULL_TIME_STAMP, fulltime);
            // id_ is left out, so SQLite numbers the new row. The quoted key is used as the table
            // name, as on every chat-table access.
            db.insert(quoteIdentifier(UserName), null, values);
            Log.e("hashh", "###########Inserted Text=============----/" + message + "/-----" + UserName);
            Log.e("hashh", "###########Inserted Text=============----/" + time + "/-----" + time);
            Log.e("hashh", "###########Inserted Text=============----/" + bytesImage + "/-----" + bytesImage);
            Log.e("hashh", "###########Inserted Text=============----/" + fulltime + "/-----" + fulltime);
            Log.e("hashh", "###########Inserted Text=============----/" + fulltime + "7777777/-----" + Utils.retrieveTimeDate(fulltime));

            // This branch falls through to the final return false: an append to an existing table
            // never reports true.
            db.close();

        } else {

            Log.e("hashh", "============= UserName Table creating in Database====> " + UserName);

            SQLiteDatabase db;
            db = this.getWritableDatabase();

            // Column names here are literals matching KEY_ID, KEY_MESSAGE_TEXT, KEY_TIMESTAMP,
            // KEY_IMAGE and KEY_FULL_TIME_STAMP. The declared type long gives the last column
            // integer affinity, so the long fulltime is stored as a number and read back with
            // getLong.
            String CREATE_TABLE = "CREATE TABLE " + quoteIdentifier(UserName) + "(id_ INTEGER PRIMARY KEY,message_text_ TEXT,time_stamp_ TEXT, user_image BLOB, full_time_stamp_content long )";
            boolean tableCreated = false;

            try {

                db.execSQL(CREATE_TABLE);
                tableCreated = true;
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, message);
                values.put(KEY_TIMESTAMP, time);
                values.put(KEY_IMAGE, bytesImage);
                values.put(KEY_FULL_TIME_STAMP, fulltime);
                db.insert(quoteIdentifier(UserName), null, values);
                Log.e("hashh", "/////////Inserted Text=============----/" + message + "/-----" + UserName);
                Log.e("hashh", "/////////Inserted Text=============----/" + time + "/-----" + time);
                Log.e("hashh", "/////////Inserted Text=============----/" + bytesImage + "/-----" + bytesImage);
                Log.e("hashh", "/////////Inserted Text=============----/" + fulltime + "/-----" + fulltime);
                Log.e("hashh", "/////////Inserted Text=============----/" + fulltime + "7777777/-----" + Utils.retrieveTimeDate(fulltime));

                db.close();
                return true;

            } catch (Exception ex) {
                Log.e("hashh", "Ex77=============" + ex.getMessage());
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, message);
                values.put(KEY_TIMESTAMP, time);
                values.put(KEY_IMAGE, bytesImage);
                values.put(KEY_FULL_TIME_STAMP, fulltime);
                db.insert(quoteIdentifier(UserName), null, values);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + message + "/-----" + UserName);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + time + "/-----" + time);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + bytesImage + "/-----" + bytesImage);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fulltime + "/-----" + fulltime);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fulltime + "7777777/-----" + Utils.retrieveTimeDate(fulltime));
                db.close();
                return tableCreated;

            }
        }

        // Only the existing-table branch reaches this line.
        return false;
    }

    /**
     * Reads every row of one chat table in cursor order, with no ORDER BY. Positions 1 to 4 follow
     * the chat-table CREATE, and id_ at position 0 is only logged. A key with no table makes
     * rawQuery throw.
     */
    public List<UserChatModel> getUserTextMessagesWeChat(String userName) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + userName);
        List<UserChatModel> contactList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                UserChatModel contact = new UserChatModel();

                contact.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                contact.setTimestamp(cursor.getString(2));
                contact.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                contact.setFullTimeStamp(cursor.getLong(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contactList;
    }

    /**
     * Hands out the helper's shared writable handle, the same connection the methods here reuse. A
     * caller that closes it affects them too.
     */
    public SQLiteDatabase getWritableDBWeChat() {
        return this.getWritableDatabase();
    }

    /**
     * Runs DELETE on the named table, so its rows go but the table stays. Only if that succeeds
     * are the user's last_message_with_time rows removed. When the DELETE fails, for example
     * because no such table exists, it returns false and the last-message rows are left.
     */
    public boolean dropTableWeChat(String table, String user) {

        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + table);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);

        SQLiteDatabase db = this.getWritableDatabase();
        String query = "Delete from " + quoteIdentifier(table) + "";

        try {
            db.execSQL(query);

            deleteUserWeChat(user);

            return true;
        } catch (SQLException ex) {
            Log.e("qqqqqqqqqqqqqq", "Exce  " + ex.getMessage());

            return false;

        }


    }


    /**
     * Deletes every row of the chat table whose formatted date equals neither of the two date
     * strings from Utils. Both sides are compared as strings, so any other date gets deleted, and
     * so does a date in a different format.
     */
    public void onlyKeepOneDayDataWeChat(String tableName) {
        try {
            Log.e("sssssss", "111---------------- " + tableName);

            String dateBeforeOneDay = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + dateBeforeOneDay);
            String dateBeforeTwoDay = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + dateBeforeTwoDay);


            // The list is read once before the loop, so deletions inside the loop do not shift the
            // indexes being walked.
            List<UserChatModel> MessagesList = getUserTextMessagesWeChat(tableName);

            for (int j = 0; j < MessagesList.size(); j++) {


                if (Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeOneDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeTwoDay)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));

                } else {

                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    // Deletion is by message text and date, not row id, so rows with the same text
                    // on kept dates stay. A text already removed earlier in the loop deletes
                    // nothing, and the call returns false.
                    boolean b = deleteMessagesWeChat(tableName, Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()), MessagesList.get(j).getText());
                    Log.e("sssssss", "p-----------------------////// " + b);

                }


            }

            // Read again only to log how many rows are left.
            List<UserChatModel> MessagesList1 = getUserTextMessagesWeChat(tableName);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + MessagesList1.size());


        } catch (Exception ex) {
            Log.e("sssssss", "Exception---------------- " + ex.getMessage());


        }
    }

    /**
     * Kept dates are the one- to seven-day-back strings. The eight-day value is only logged and
     * never compared.
     */
    public void onlyKeepSevenDayDataWeChat(String tableName) {
        // Same procedure as the one-day version, with seven date strings that each keep a row.
        try {
            Log.e("sssssss", "222---------------- " + tableName);

            String dateBeforeOneDay = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + dateBeforeOneDay);
            String dateBeforeTwoDay = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + dateBeforeTwoDay);
            String dateBeforeThreeDay = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + dateBeforeThreeDay);
            String dateBeforeFourDay = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- " + dateBeforeFourDay);
            String dateBeforeFiveDay = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + dateBeforeFiveDay);
            String dateBeforeSixDay = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- " + dateBeforeSixDay);
            String dateBeforeSevenDay = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + dateBeforeSevenDay);
            String dateBeforeEightDay = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- " + dateBeforeEightDay);

            // Snapshot taken before any delete, as in the one-day version.
            List<UserChatModel> MessagesList = getUserTextMessagesWeChat(tableName);

            for (int j = 0; j < MessagesList.size(); j++) {


                if (Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeOneDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeTwoDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeThreeDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeFourDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeFiveDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeSixDay)
                        || Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()).equals(dateBeforeSevenDay)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));

                } else {

                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()));
                    // As in the one-day version, removal matches text and date, so copies of the
                    // same text on kept dates stay.
                    boolean b = deleteMessagesWeChat(tableName, Utils.retrieveTimeDate(MessagesList.get(j).getFullTimeStamp()), MessagesList.get(j).getText());
                    Log.e("sssssss", "p-----------------------////// " + b);

                }


            }

            // Re-read only to log the remaining row count.
            List<UserChatModel> MessagesList1 = getUserTextMessagesWeChat(tableName);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + MessagesList1.size());


        } catch (Exception ex) {
            Log.e("sssssss", "Exception---------------- " + ex.getMessage());


        }
    }

    /**
     * Deletes every row of the table whose message_text_ equals messageText and whose full timestamp falls
     * on messageDate, and returns true when at least one row was removed.
     */
    public boolean deleteMessagesWeChat(String tableName, String messageDate, String messageText) {
        // Dates can't be matched in SQL, because the table stores a long while messageDate is a
        // formatted string. So it selects rows by text, formats each stored long with
        // Utils.retrieveTimeDate, and keeps the ids whose date matches.
        SQLiteDatabase db = this.getWritableDatabase();


        String[] args = {messageText};
        Log.e("sssssss", "Deleted data user is------------ " + messageText);
        List<String> ids = new ArrayList<>();
        // Only id_ and the long timestamp are fetched. Text equality is checked by SQLite through
        // the bound argument.
        Cursor cursor = db.query(quoteIdentifier(tableName), new String[]{KEY_ID, KEY_FULL_TIME_STAMP},
                KEY_MESSAGE_TEXT + "=?", args, null, null, null);
        // The ids are collected and the cursor is closed before any delete runs, so rows are never
        // removed from the table while the cursor is still reading it.
        try {
            while (cursor.moveToNext()) {
                if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(messageDate)) {
                    ids.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        boolean b = false;
        for (String id : ids) {
            // b ends up true when any delete removed a row. For example, three rows with text hi,
            // two of them on messageDate, give two deletes and true.
            b |= db.delete(quoteIdentifier(tableName), KEY_ID + "=?", new String[]{id}) > 0;
        }

        return b;
    }

    /**
     * Empties every table listed in sqlite_master, fixed and chat tables alike, but keeps the
     * tables. It then asks the WeChatFragment inbox to reload, if one is registered.
     */
    public void DeleteEverythingWeChat() {
        // One DELETE per table name. A failure is logged and the cursor still advances, so one
        // failing table does not stop the others from being emptied.
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        String SQLQuery = "SELECT name FROM sqlite_master WHERE type='table'";
        Cursor cursor = db.rawQuery(SQLQuery, null);
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                try {

                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + cursor.getString(0));
                    String query = "Delete from " + quoteIdentifier(cursor.getString(0));
                    db.execSQL(query);

                    cursor.moveToNext();

                } catch (Exception ex) {
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + ex.getMessage());
                    cursor.moveToNext();


                }

            }
        }
        cursor.close();

        // WeChatFragment.reference is a static field, so this only refreshes a fragment that has
        // set it. It is skipped when the field is null.
        if (WeChatFragment.reference != null)
            WeChatFragment.reference.refreshData();
    }




    /**
     * Adds a name-to-key row without checking for an existing name. Registering the same name
     * twice leaves two rows, and getUserDataDetailsWeChat then keeps whichever it reads last.
     * Errors are logged and swallowed.
     */
    public void InsertUserTableDataWeChat(String userId, String userUniqueKey) {

        try {
            SQLiteDatabase db;
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userId);
            values.put(KEY_USER_UNIQUEKEY, userUniqueKey);
            // userid_ is left out, so SQLite assigns the row id.
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userId + "/-----" + userId);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + userUniqueKey + "/-----" + userUniqueKey);
        } catch (Exception ex) {

            Log.e("wwww", "###########Inserting Exceptions================"+ex.getMessage());

        }
    }

    /**
     * Builds a map of user name to unique key from user_values_. Position 1 is the name and 2 the
     * key. For a repeated name, the key read later in cursor order replaces the earlier one. An
     * empty table gives an empty map.
     */
    public HashMap<String, String> getUserDataDetailsWeChat() {
        HashMap<String, String> hashMap = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String UserName = cursor.getString(1);
                Log.e("wwww", "key--------/ " + UserName);
                String UniqueKey = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + UniqueKey);

                hashMap.put(UserName, UniqueKey);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMap;
    }


    /**
     * Takes the text of the last row in cursor order. The query has no ORDER BY, so "last" is
     * whatever SQLite returns last. An empty table gives "".
     */
    public String getLastMessageWeChat(String tableName) {
        String LastMessages = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            LastMessages = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + LastMessages);
        }
        cursor.close();

        return LastMessages;
    }

    /**
     * Same scan as getLastMessageWeChat, reading time_stamp_ at position 2 of the last row.
     */
    public String getLastMessageTimeWeChat(String tableName) {
        String LastTime = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            LastTime = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + LastTime);
        }
        cursor.close();

        return LastTime;
    }

    /**
     * Reads full_time_stamp_content from the last row and formats it. On an empty table "" is
     * returned.
     */
    public String getLastFullMessageTimeWeChat(String tableName) {
        String LastFullTime = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            // getString on the numeric column returns its decimal text, which Long.parseLong turns
            // back into the long before formatting. Only the empty-table case is caught by the
            // check below.
            LastFullTime = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + LastFullTime);
        }
        cursor.close();

        if ("".equals(LastFullTime))
            return LastFullTime;
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(LastFullTime));
    }

    /**
     * Always adds a row and never checks for an existing one for this sender. Repeated calls leave
     * several rows for one sender, and getAllMessageByUserWeChat returns all of them. The handle
     * is not closed.
     */
    public void INSERT_LAST_MESSAGE_AND_TIMEWeChat(String username, String text, String time) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, username);
        values.put(KEY_LAST_MESSAGE_TEXT, text);
        values.put(KEY_LAST_MESSAGE_TIME, time);
        Log.e("WHO_FROM", "================Before Inserting================ ");
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + username);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + text);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + time);
    }
    /**
     * Sets text and time on every last_message_with_time row whose sender equals user. An unknown
     * user changes nothing, and exceptions are logged and swallowed.
     */
    public void UpdateLastMessageWeChat(String user, String message, String time) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues newValues = new ContentValues();
        newValues.put(KEY_LAST_MESSAGE_TEXT, message);
        newValues.put(KEY_LAST_MESSAGE_TIME, time);


        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + message);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + time);
        try {

            db.update(TABLE_LAST_MESSAGE_TIME, newValues, KEY_WHO_FROM + "= ?",
                    new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");

        } catch (Exception ex) {


            Log.e("stiph", "1 Updated Exceptions****************************************** " + ex.getMessage());


        }
    }

    // Getting All LastTime
    public ArrayList<Message> getMainDataWeChat() {
        // One Message per last_message_with_time row. Sender comes from position 1, text from 2
        // and time from 3, following that table's CREATE.
        ArrayList<Message> contactList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                Message contact = new Message();

                contact.setFrom(cursor.getString(1));
                contact.setFullTimeStamp(cursor.getString(3));
                contact.setMessage(cursor.getString(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contactList;
    }

    /**
     * Filters in Java rather than with WHERE, keeping rows whose sender equals UserName exactly,
     * in cursor order.
     */
    public List<Message> getAllMessageByUserWeChat(String UserName) {
        Log.e("hashh", "*UserName*--------/ " + UserName);
        List<Message> onlyOneList = new ArrayList<>();


        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String userStorage = cursor.getString(1);

                if (userStorage.equals(UserName)) {
                    Message m = new Message();
                    m.setFrom(cursor.getString(1));
                    m.setMessage(cursor.getString(2));
                    m.setFullTimeStamp(cursor.getString(3));
                    onlyOneList.add(m);


                }

            } while (cursor.moveToNext());
        }
        cursor.close();



        return onlyOneList;
    }

    /**
     * Returns the text of the last matching row in cursor order. With no match it returns "".
     */
    public String getLastOneMessageByUserWeChat(String UserName) {
        Log.e("hashh", "*UserName*--------/ " + UserName);
        // Collects every matching text so the final one can be returned. Rows A:x, B:y, A:z give z
        // for A.
        List<String> onlyOneList = new ArrayList<>();


        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String userStorage = cursor.getString(1);

                if (userStorage.equals(UserName)) {
                    onlyOneList.add(cursor.getString(2));


                }

            } while (cursor.moveToNext());
        }
        cursor.close();



        if (onlyOneList.isEmpty())
            return "";
        return onlyOneList.get(onlyOneList.size() - 1);
    }


    /**
     * Removes every last_message_with_time row for this sender. It runs the same delete as
     * deleteUserWeChat.
     */
    public void deleteMessageRowWeChat(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});

        Log.e("yyyyyyy", "Deleted data user is------------ " + user);

    }
    // Getting all senders of the last-message table
    public List<String> getMainDataStringWeChat() {
        // Sender of every last_message_with_time row in cursor order. A sender with several rows
        // appears several times.
        List<String> onlyStringList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                onlyStringList.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();

        return onlyStringList;


    }

    /**
     * Text of each chat-table row, in the cursor order of getUserTextMessagesWeChat. It throws as
     * that method does when the table is missing.
     */
    public ArrayList<String> getOnlyMessagesWeChat(String tableName) {
        ArrayList<String> allMessages = new ArrayList<>();

        List<UserChatModel> userMessages = getUserTextMessagesWeChat(tableName);
        if (userMessages.size() > 0) {
            for (UserChatModel model : userMessages) {
                allMessages.add(model.getText());
            }
        }
        return allMessages;
    }

    /**
     * Removes all last_message_with_time rows for this sender. dropTableWeChat calls it after
     * emptying the chat table.
     */
    public void deleteUserWeChat(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});

        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);

    }
}
