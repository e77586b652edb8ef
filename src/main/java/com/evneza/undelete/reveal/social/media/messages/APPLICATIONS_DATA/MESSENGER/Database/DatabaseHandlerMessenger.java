/*
 * Stores captured chat data in one SQLite database with four fixed tables and one extra table per
 * chat user, created on demand. The contacts table holds a sender, text and two timestamps.
 * user_values_ maps a user name to a key, and that key is used as the name of the user's own
 * message table. images_data holds named image blobs, and last_message_with_time holds a latest
 * text and time per sender. A message write first resolves the per-user table name through
 * getUserDataDetailsMessenger, so InsertUserTableDataMessenger must have run for that user. The
 * per-user table is then created if needed and the row is inserted. Readers, retention cleanup and
 * deletes then work on those per-user tables by quoted name.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.MESSENGER.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.MessengerFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each method opens its own connection through getWritableDatabase or getReadableDatabase. Some
 * methods close the connection afterwards and others leave it open, so callers never pass a
 * database in. Most readers fetch columns by position, not by name, so the column order in each
 * CREATE TABLE statement is part of the contract with those getString, getLong and getBlob
 * indexes.
 */
public class DatabaseHandlerMessenger extends SQLiteOpenHelper {


    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "contactsManagerMessenger";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";

    /**
     * Each row pairs a user name with a key. getUserDataDetailsMessenger turns the rows into a map
     * whose values are used as per-user table names.
     */
    private static final String TABLE_USER_VALUES = "user_values_";

    /**
     * Rows are keyed by the id supplied by the caller rather than an automatic one, and addImage
     * deduplicates them by name.
     */
    private static final String TABLE_IMAGE = "images_data";

    /**
     * Intended to hold one latest-message row per sender. Inserts are not deduplicated, so a
     * sender can end up with several rows.
     */
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";

    // Contacts Table Columns names
    private static final String KEY_ID = "id_";
    /**
     * Contacts columns in creation order: id_, from_, message_text_, time_stamp_,
     * time_full_stamp_. getAllContactsMessenger and getContactMessenger read them by index 0 to 4.
     */
    private static final String KEY_FROM = "from_";

    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    private static final String KEY_USER_ID = "userid_";

    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";

    /**
     * Image column of every per-user table, at position 3 after id, text and time.
     * getUserTextMessagesMessenger reads it with getBlob(3).
     */
    private static final String KEY_IMAGE = "user_image";
    private static final String KEY_IMAGE_BYTES = "image_bytes";
    private static final String KEY_IMAGE_NAME = "image_name";
    /**
     * Primary key of images_data. addImage writes image.getId() into it, so two images with the
     * same id cannot both be stored.
     */
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";
    /**
     * Numeric timestamp column of the per-user tables, at position 4. It is read back with getLong
     * for date formatting through Utils and for day-based cleanup.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
    /**
     * Columns of last_message_with_time in position order: key_id_coloum, user_who_from,
     * last_message_text, last_message_time. Readers below use indexes 1, 2 and 3.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";


    /**
     * Nothing is opened here. SQLiteOpenHelper creates or opens the file on the first
     * getWritableDatabase or getReadableDatabase call, and runs onCreate then if the file is new.
     */
    public DatabaseHandlerMessenger(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it. For example, my chat becomes
     * "my chat" and a"b becomes "a""b". This lets keys with spaces, leading digits or quotes be
     * used as SQLite table names in SQL strings and in insert, query and delete calls.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_ is INTEGER PRIMARY KEY, so it aliases SQLite's rowid. addContactMessenger leaves it
        // out and SQLite assigns the next value.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT," + KEY_MESSAGE_TEXT + " TEXT," + KEY_TIMESTAMP + " TEXT" + ", " + KEY_FULL_TIMESTAMP + " TEXT" + " )";
        db.execSQL(CREATE_CONTACTS_TABLE);

        // userid_ also aliases the rowid. Nothing makes user_name_ unique, so one name can be
        // stored more than once.
        String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "(" + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT," + KEY_USER_UNIQUEKEY + " TEXT" + " )";
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        db.execSQL(CREATE_USER_VALUES_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);

        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // image_bytes is a BLOB column at position 3, matching cursor.getBlob(3) in getAllImages.
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "(" + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT," + KEY_IMAGE_URL + " TEXT" + ", " + KEY_IMAGE_BYTES + " BLOB" + " )";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);

        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // SQLite treats declared type names case-insensitively, so the lowercase text here has the
        // same TEXT affinity as the other columns.
        String CREATE_NEW_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "(" + KEY_ID_COLUMN + " INTEGER PRIMARY KEY," + KEY_WHO_FROM + " TEXT," + KEY_LAST_MESSAGE_TEXT + " TEXT" + ", " + KEY_LAST_MESSAGE_TIME + " text" + " )";
        db.execSQL(CREATE_NEW_TABLE);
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
    public void addContactMessenger(ContactData contact) {
        // Inserts a new row on every call without checking for an existing row for the same
        // sender. Repeated calls for one sender therefore leave several rows, and
        // UpdateContactMessenger then changes all of them together.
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

        // Closes the connection opened above. A later call to any method here reopens it through
        // the helper.
        db.close(); // Closing database connection
    }


    // Updating the message and times of a contact by sender
    public void UpdateContactMessenger(String user, String msgText, String timestamp, String fullTimestamp) {

        Log.e("stiph", "Start Updating***************************************************************** ");
        // Updates every contacts row whose from_ equals user. If no row matches, nothing is
        // changed and nothing is inserted, so a sender must first be added with
        // addContactMessenger.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_TEXT, msgText);
        values.put(KEY_TIMESTAMP, timestamp);
        values.put(KEY_FULL_TIMESTAMP, fullTimestamp);

        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + msgText);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + timestamp);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fullTimestamp);
        try {
            db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {

            // An update failure is only logged and the caller is not told. The return value of
            // update, the count of changed rows, is also discarded.
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    // Adding new image unless one with the same name is already stored
    public void addImage(DataImage image) {

        // Loads every stored image, blobs included, only to compare names. If a.jpg and b.jpg are
        // stored, adding b.jpg finds a match, sets isNewName to false, and nothing is written.
        List<DataImage> allImages = getAllImages();
        boolean isNewName = true;

        // With an empty table isNewName stays true, so the first image is always attempted.
        if (allImages.size() == 0) {

        } else {
            Iterator<DataImage> it = allImages.iterator();
            while (it.hasNext()) {
                DataImage dataImage = it.next();
                // The comparison is an exact, case-sensitive string equality on the name.
                // Photo.jpg and photo.jpg therefore count as different images.
                if (dataImage.getName().equals(image.getName())) {
                    isNewName = false;
                    break;
                }
            }
        }

        if (isNewName) {
            try {

                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // The caller's id is written into the primary key column. If another image already
                // has this id, the insert is rejected even when the name is new.
                values.put(KEY_IMAGE_NUMBER, image.getId());
                values.put(KEY_IMAGE_NAME, image.getName());
                values.put(KEY_IMAGE_URL, image.getUrl());
                values.put(KEY_IMAGE_BYTES, image.getImageBytes());

                // Inserting Row
                db.insert(TABLE_IMAGE, null, values);

                Log.e("database", "# Inserting value ID----------------- " + image.getId());
                Log.e("database", "# Inserting value NAME--------------- " + image.getName());
                Log.e("database", "# Inserting value Url---------------- " + image.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + image.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");

                db.close(); // Closing database connection
            } catch (Exception ee) {

            }
        }

    }

    /**
     * Reads columns by position in creation order: id, name, url, bytes. If the query or a read
     * throws, the rows added so far are returned, which may be an empty list.
     */
    public List<DataImage> getAllImages() {
        List<DataImage> contactList = new ArrayList<DataImage>();
        // Select All Query
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    DataImage contact = new DataImage();

                    // The id is read as text because DataImage.setId takes a String, even though
                    // the column is INTEGER.
                    contact.setId((cursor.getString(0)));
                    contact.setName((cursor.getString(1)));
                    contact.setUrl((cursor.getString(2)));
                    contact.setImageBytes(cursor.getBlob(3));

                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception ee) {

        }

        return contactList;
    }

    // Getting single contact
    ContactData getContactMessenger(int id) {
        // Looks up one contact by primary key through a parameterised query. The five columns are
        // requested explicitly, so their indexes here do not depend on the table's creation order.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The id comes back as text and is parsed to int for the ContactData constructor.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsMessenger() {
        // Full scan of contacts in cursor order, one ContactData per row. No ORDER BY is used, so
        // callers that need time order must sort the list themselves.
        List<ContactData> contactList = new ArrayList<ContactData>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ContactData contact = new ContactData();
                // getString then parseInt converts the rowid to int. Rowids beyond the int range
                // would not fit.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setFrom(cursor.getString(1));
                contact.setMessageText(cursor.getString(2));
                contact.setTimestamp(cursor.getString(3));

                Log.e("stiph", ">>>>>>>>>" + cursor.getString(2) + "===========/ " + cursor.getString(4));
                // Column 4 is time_full_stamp_, the full timestamp stored by addContactMessenger
                // and UpdateContactMessenger.
                contact.setFullTimestamp(cursor.getString(4));

                // Adding contact to list
                contactList.add(contact);

            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * Returns one name per contacts row, in the same order as getAllContactsMessenger. A sender
     * with three rows appears three times, and an empty table gives an empty list.
     */
    public ArrayList<String> getAllUsersNamesMessenger() {
        ArrayList<String> lists = new ArrayList<String>();

        List<ContactData> allContact = getAllContactsMessenger();

        if (allContact.size() > 0) {
            for (ContactData contactData : allContact) {
                lists.add(contactData.getFrom());
            }
        }

        return lists;
    }

    // Updating single contact
    public int updateContactMessenger(ContactData contact) {
        // Changes only from_ and message_text_ of the row with this contact's id. Both timestamps
        // keep their old values.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());


        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactMessenger(String from) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every contacts row for this sender, not just one.
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?", new String[]{from});
        Log.e("rrrrrrrr", "Deleted data user is------------ " + from);
    }


    // Getting contacts Count
    public int getContactsCountMessenger() {
        // Counts rows by fetching them all and asking the cursor for its size, rather than with
        // SELECT COUNT.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // FOR MESSAGES save----------------------------------------MESSAGES PART STARTED---------------
    public boolean createTableIfNotExistAndInsertDataMessenger(Context context, String user, String messageTxt, String timestamp, byte[] pictureImageBytes, long fullTimestamp) {

        // Looks up the per-user table name through this helper. A user with no user_values_ entry
        // yields null here, so the rest of the method needs that mapping to exist.
        Log.e("hashh", "======= BEFORE USERNAME====== " + user);
        String userName = getUserDataDetailsMessenger().get(user);

        Log.e("hashh", "======= AFTER USERNAME====== " + userName);
        // sqlite_master lists every table in the file, including the four fixed tables and all
        // per-user tables created so far.
        ArrayList<String> tables = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
                tables.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();

        // tableExits is true only when the loop below finds an exact name match. A match breaks
        // the loop, so the false written on non-matching tables cannot overwrite it.
        boolean tableExits = false;

        boolean newTableCreated = false;

        // The user's table counts as existing when a listed table has exactly its name
        Iterator<String> iterator = tables.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // This is an equality test, not a substring test. For example, a table named contacts
            // does not match a userName of mycontacts.
            if (userName.equals(next)) {
                Log.e("hashh", "=======CONTAINS====== " + userName);
                tableExits = true;
                break;
            } else {
                Log.e("hashh", "=======NOT CONTAINS====== " + userName);
                tableExits = false;
            }
        }


        // Return value by case. A new table with a successful first insert returns true at once.
        // An existing table returns false after its insert. A failed creation returns false after
        // the retry insert below.
        if (!tableExits) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + userName);

            // Every per-user table has the columns id_, message_text_, time_stamp_, user_image and
            // full_time_stamp_content at positions 0 to 4. getUserTextMessagesMessenger and the
            // getLast methods read by these positions. The full timestamp is declared long, which
            // SQLite gives integer affinity.
            String CREATE_SENDER_TABLE = "CREATE TABLE " + quoteIdentifier(userName) + "(" +
                    KEY_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGE_TEXT + " TEXT," + KEY_TIMESTAMP + " TEXT, " + KEY_IMAGE + " BLOB, " +
                    KEY_FULL_TIME_STAMP + " long" +
                    " )";

            // created and error record whether CREATE TABLE threw, so the insert below is
            // attempted only on a successfully created table. Either failure leads to the retry
            // insert that follows.
            boolean created = true;
            Exception error = null;
            try {
                db.execSQL(CREATE_SENDER_TABLE);
            } catch (Exception e3) {
                error = e3;
                created = false;
            }

            if (created) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(KEY_MESSAGE_TEXT, messageTxt);
                    values.put(KEY_TIMESTAMP, timestamp);
                    values.put(KEY_IMAGE, pictureImageBytes);
                    values.put(KEY_FULL_TIME_STAMP, fullTimestamp);

                    // Inserting Row
                    db.insert(quoteIdentifier(userName), null, values);
                    Log.e("hashh", "/////////Inserted Text=============----/" + messageTxt + "/-----" + userName);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timestamp + "/-----" + timestamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + pictureImageBytes + "/-----" + pictureImageBytes);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullTimestamp + "/-----" + fullTimestamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullTimestamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimestamp));
                    db.close(); // Closing database connection
                    // Returns before the common retry code. That code is reached only when
                    // creation failed or the insert block threw.
                    return true;
                } catch (Exception e4) {
                    // Keeps the exception for the log line below. created stays true, so if this
                    // branch runs the method ends up returning true after the retry insert.
                    error = e4;
                }
            }

            // Creating the table or the first insert failed: insert once more
            Log.e("hashh", "Ex77=============" + error.getMessage());
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, messageTxt);
            values.put(KEY_TIMESTAMP, timestamp);
            values.put(KEY_IMAGE, pictureImageBytes);
            values.put(KEY_FULL_TIME_STAMP, fullTimestamp);

            // Inserting Row
            db.insert(quoteIdentifier(userName), null, values);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + messageTxt + "/-----" + userName);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timestamp + "/-----" + timestamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + pictureImageBytes + "/-----" + pictureImageBytes);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimestamp + "/-----" + fullTimestamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimestamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimestamp));
            db.close(); // Closing database connection
            // created is false if CREATE TABLE threw, so the method then returns false. It is true
            // only when creation worked and the first insert block threw.
            newTableCreated = created;


        } else {
            // The table already exists, so the message goes straight into it and the method
            // reports that no table was created.
            newTableCreated = false;
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + userName);
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, messageTxt);
            values.put(KEY_TIMESTAMP, timestamp);
            values.put(KEY_IMAGE, pictureImageBytes);
            values.put(KEY_FULL_TIME_STAMP, fullTimestamp);

            // Inserting Row
            db.insert(quoteIdentifier(userName), null, values);
            Log.e("hashh", "###########Inserted Text=============----/" + messageTxt + "/-----" + userName);
            Log.e("hashh", "###########Inserted Text=============----/" + timestamp + "/-----" + timestamp);
            Log.e("hashh", "###########Inserted Text=============----/" + pictureImageBytes + "/-----" + pictureImageBytes);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimestamp + "/-----" + fullTimestamp);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimestamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimestamp));
            db.close(); // Closing database connection
            newTableCreated = false;
        }


        return newTableCreated;
    }


    /**
     * Reads every row of one per-user table in cursor order, with no ORDER BY. Each row becomes
     * one UserChatModel, and an empty table gives an empty list.
     */
    public List<UserChatModel> getUserTextMessagesMessenger(String userName) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + userName);

        List<UserChatModel> myContacts = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                UserChatModel userChatModel = new UserChatModel();
                userChatModel.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                userChatModel.setTimestamp(cursor.getString(2));
                // Column 3 holds the image blob. Utils.getImageFromBytes turns it into the icon,
                // so rows stored without an image pass whatever getBlob returns for them to that
                // helper.
                userChatModel.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                // Column 4 is read as a long. This is the same value the cleanup methods turn into
                // a date string when they decide which rows to keep.
                userChatModel.setFullTimeStamp(cursor.getLong(4));
                myContacts.add(userChatModel);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return myContacts;
    }

    /**
     * Hands out the helper's own writable connection, the same one the other methods here obtain
     * through getWritableDatabase.
     */
    public SQLiteDatabase getWritableDBMessenger() {
        return this.getWritableDatabase();
    }

    /**
     * Empties the named table with DELETE and leaves the table itself in place, so later messages
     * for this user are inserted into it without CREATE TABLE. The user's last-message rows are
     * removed only when the DELETE succeeded, and the method returns true in that case. An
     * SQLException skips that step and returns false.
     */
    public boolean dropTableMessenger(String tableName, String user) {

        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + tableName);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);
        SQLiteDatabase db = this.getWritableDatabase();
        String s1 = "Delete from " + quoteIdentifier(tableName);
        try {
            db.execSQL(s1);
            deleteUserMessenger(user);
            return true;
        } catch (SQLException ee) {

            Log.e("qqqqqqqqqqqqqq", "Exce  " + ee.getMessage());
            return false;
        }
    }


    public void onlyKeepOneDayDataMessenger(String tableName) {

        try {

            Log.e("sssssss", "111---------------- " + tableName);

            // Dates from Utils for one and two days back. A row is kept only if its formatted full
            // timestamp equals one of these strings exactly, so both sides depend on Utils
            // producing the same format.
            String dateBeforeOneDays = Utils.getDateBeforeOneDays();

            Log.e("sssssss", "DateBeforeOneDays---------------- " + dateBeforeOneDays);
            String dateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + dateBeforeTwoDays);


            // A snapshot is taken before any deletion. Rows removed during the loop stay in this
            // list, so the loop never skips or repeats an entry.
            List<UserChatModel> myContacts = getUserTextMessagesMessenger(tableName);

            for (int i = 0; i < myContacts.size(); i++) {


                // Utils.retrieveTimeDate is recomputed in each condition. Any row whose date
                // string equals neither kept date falls through to the delete branch.
                if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeOneDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                    // Deletion matches on text and date, so a row with this text whose date
                    // matched a kept day stays.
                    boolean deleted = deleteMessagesMessenger(tableName, Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()), myContacts.get(i).getText());

                    Log.e("sssssss", "p-----------------------////// " + deleted);

                }


            }

            // This second read is only used to log how many rows remain.
            List<UserChatModel> myContactss = getUserTextMessagesMessenger(tableName);

            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + myContactss.size());

        } catch (Exception e) {
            // Any exception ends the pass and is only logged. Rows already deleted stay deleted.
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }


    /**
     * The one- to seven-day strings take part in the comparisons. The eight-day string is
     * computed and logged only.
     */
    public void onlyKeepSevenDayDataMessenger(String tableName) {

        try {

            Log.e("sssssss", "222---------------- " + tableName);


            String dateBeforeOneDays = Utils.getDateBeforeOneDays();

            Log.e("sssssss", "DateBeforeOneDays---------------- " + dateBeforeOneDays);
            String dateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + dateBeforeTwoDays);
            String dateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + dateBeforeThreeDays);

            String dateBeforeFourDays = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- " + dateBeforeFourDays);

            String dateBeforeFiveDays = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + dateBeforeFiveDays);


            String dateBeforeSixDays = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- " + dateBeforeSixDays);


            String dateBeforeSevenDays = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + dateBeforeSevenDays);

            String dateBeforeEightDays = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- " + dateBeforeEightDays);

            // The same snapshot approach as the one-day cleanup, with seven kept dates instead of
            // two.
            List<UserChatModel> myContacts = getUserTextMessagesMessenger(tableName);


            // Each row's date string is tested in turn against days one to seven back. A row that
            // matches none of them is deleted.
            for (int i = 0; i < myContacts.size(); i++) {


                if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeOneDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeThreeDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else if (Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeFourDays)
                        || Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeFiveDays)
                        || Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeSixDays)
                        || Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()).equals(dateBeforeSevenDays)) {

                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                } else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()));

                    boolean deleted = deleteMessagesMessenger(tableName, Utils.retrieveTimeDate(myContacts.get(i).getFullTimeStamp()), myContacts.get(i).getText());

                    Log.e("sssssss", "p-----------------------////// " + deleted);

                }


            }

            List<UserChatModel> myContactss = getUserTextMessagesMessenger(tableName);

            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + myContactss.size());
        } catch (Exception e) {
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }

    /**
     * Rows are matched on message_text_ and on the date of their full timestamp, which must equal
     * date. Returns true when at least one row was removed.
     */
    public boolean deleteMessagesMessenger(String tableName, String date, String msgTxt) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Two steps: rows are selected by exact text with a bound argument, then filtered in Java
        // by date. The stored timestamp is numeric while date is a formatted string, so SQL cannot
        // compare them directly. For example, rows (1,"hi",t1) and (2,"hi",t2) where t1 formats to
        // D1: date D1 collects id 1 only.
        String[] args = new String[]{msgTxt};
        Log.e("sssssss", "Deleted data user is------------ " + msgTxt);
        List<String> ids = new ArrayList<>();
        Cursor cursor = db.query(quoteIdentifier(tableName), new String[]{KEY_ID, KEY_FULL_TIME_STAMP},
                KEY_MESSAGE_TEXT + "=?", args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(date)) {
                    ids.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        boolean deleted = false;
        for (String id : ids) {
            // Deletes by primary key one id at a time. The |= keeps deleted true once any delete
            // removed a row, so [1,0] gives true and an empty id list gives false.
            deleted |= db.delete(quoteIdentifier(tableName), KEY_ID + "=?", new String[]{id}) > 0;
        }
        return deleted;
    }

    /**
     * Empties every table listed in sqlite_master, including contacts, images_data,
     * last_message_with_time, the user_values_ name-to-key mapping and all per-user tables. No
     * table is dropped. Because the mapping is cleared too, message writes for a user need
     * InsertUserTableDataMessenger again before getUserDataDetailsMessenger can resolve that
     * user's table.
     */
    public void DeleteEverythingMessenger() {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + cursor.getString(0));

                    String query = "Delete from " + quoteIdentifier(cursor.getString(0));

                    // A failure on one table is caught inside the loop, so the remaining tables
                    // are still emptied.
                    db.execSQL(query);

                } catch (Exception a) {
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + a.getMessage());
                }
                cursor.moveToNext();
            }


        }
        cursor.close();


        // The fragment is reached through a static field and refreshed only when that field is
        // set.
        if (MessengerFragment.reference != null) {
            MessengerFragment.reference.refreshData();
        }
    }


    //    ---------- FOR KEEPING ALL DATA FROM USER UNIQUE KEY TO USER NAME-------------
    public void InsertUserTableDataMessenger(String userName, String userUniqueKey) {
        // Adds a mapping row on every call without checking for an existing one. If a name is
        // inserted twice, getUserDataDetailsMessenger keeps whichever row the cursor returns last.
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_UNIQUEKEY, userUniqueKey);
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userName + "/-----" + userName);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + userUniqueKey + "/-----" + userUniqueKey);
        } catch (Exception eee) {
            Log.e("wwww", "###########Inserting Exceptions================" + eee.getMessage());
        }
    }

    /**
     * Builds a map from user_name_ (column 1) to user_unique_key_ (column 2). For example, rows
     * (1,"A","k1") and (2,"A","k2") give A mapped to k2, because the later put replaces the
     * earlier one. An empty table gives an empty map.
     */
    public HashMap<String, String> getUserDataDetailsMessenger() {

        HashMap<String, String> userDetails = new HashMap<>();

        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String skey = cursor.getString(1);
                Log.e("wwww", "key--------/ " + skey);

                String sukey = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + sukey);
                userDetails.put(skey, sukey);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return userDetails;
    }


    /**
     * Returns the text column of the last row in cursor order, which is column 1 of a per-user
     * table. An empty table gives "", the initial value.
     */
    public String getLastMessageMessenger(String tableName) {
        String data = "";

        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

        if (cursor.moveToLast()) {
            data = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + data);

        }
        cursor.close();

        return data;
    }

    /**
     * Same scan as getLastMessageMessenger, but returns column 2, the short time string.
     */
    public String getLastMessageTimeMessenger(String tableName) {
        String time = "";

        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

        if (cursor.moveToLast()) {
            time = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + time);

        }
        cursor.close();

        return time;
    }


    /**
     * Column 4 holds the numeric full timestamp written by
     * createTableIfNotExistAndInsertDataMessenger; it is parsed and formatted through Utils. An
     * empty table returns "".
     */
    public String getLastFullMessageTimeMessenger(String tableName) {
        String fullTime = "";

        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

        if (cursor.moveToLast()) {
            // Column 4 is stored with long type, and getString returns it as decimal text. That
            // text is converted back with Long.parseLong below.
            fullTime = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + fullTime);

        }
        cursor.close();

        // An empty table leaves fullTime as "". It is returned as is, because parsing "" would
        // throw NumberFormatException.
        if (fullTime.isEmpty()) {
            return fullTime;
        }
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(fullTime));
    }


    /**
     * Inserts unconditionally, so calling it twice for one sender creates two rows.
     * getLastOneMessageByUserMessenger then picks the later row in cursor order, and
     * UpdateLastMessageMessenger changes both.
     */
    public void INSERT_LAST_MESSAGE_AND_TIMEMessenger(String whoFrom, String lastMsgText, String lastMsgTime) {


        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, whoFrom);
        values.put(KEY_LAST_MESSAGE_TEXT, lastMsgText);
        values.put(KEY_LAST_MESSAGE_TIME, lastMsgTime);

        Log.e("WHO_FROM", "================Before Inserting================ ");
        // Inserting Row
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + whoFrom);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + lastMsgText);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + lastMsgTime);
    }


    public void UpdateLastMessageMessenger(String user, String msgText, String time) {

        Log.e("stiph", "Start Updating***************************************************************** ");
        // Changes text and time on every row whose who_from equals user. If none match, nothing is
        // inserted, so a first message has to go through INSERT_LAST_MESSAGE_AND_TIMEMessenger.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LAST_MESSAGE_TEXT, msgText);
        values.put(KEY_LAST_MESSAGE_TIME, time);

        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + msgText);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + time);
        try {
            db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {

            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }


    /**
     * One Message per row of last_message_with_time, in cursor order. Column 3, the time text,
     * goes to setFullTimeStamp and column 2 goes to setMessage.
     */
    public ArrayList<Message> getMainDataMessenger() {
        ArrayList<Message> myContacts = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                message.setFrom((cursor.getString(1)));
                message.setFullTimeStamp(cursor.getString(3));
                message.setMessage(cursor.getString(2));
                myContacts.add(message);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return myContacts;
    }


    /**
     * Scans the whole table and filters in Java with an exact, case-sensitive match on who_from.
     * Every row for that user is returned, in cursor order.
     */
    public List<Message> getAllMessageByUserMessenger(String UserName) {
        Log.e("hashh", "*UserName*--------/ " + UserName);

        List<Message> msgWithUsers = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String sender = cursor.getString(1);
                if (sender.equals(UserName)) {
                    Message message = new Message();
                    message.setFrom(cursor.getString(1));
                    message.setMessage(cursor.getString(2));
                    message.setFullTimeStamp(cursor.getString(3));
                    msgWithUsers.add(message);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return msgWithUsers;
    }



    /**
     * Returns the text of the last matching row in cursor order. With no row for UserName it
     * returns "".
     */
    public String getLastOneMessageByUserMessenger(String UserName) {
        Log.e("hashh", "*UserName*--------/ " + UserName);

        List<String> msgWithUsers = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {

                String sender = cursor.getString(1);
                // Collects every matching text, so when a sender has several rows the last one
                // collected wins at the return below.
                if (sender.equals(UserName)) {
                    msgWithUsers.add(cursor.getString(2));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (msgWithUsers.isEmpty()) {
            return "";
        }
        return msgWithUsers.get(msgWithUsers.size()-1);
    }



    /**
     * Removes every last_message_with_time row for this user. It issues the same delete as
     * deleteUserMessenger.
     */
    public void deleteMessageRowMessenger(String user) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("yyyyyyy", "Deleted data user is------------ " + user);
    }


    /**
     * Returns who_from for each row, so a sender with several rows appears several times.
     */
    public List<String> getMainDataStringMessenger() {
        List<String> myContacts = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                myContacts.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return myContacts;
    }


    /**
     * Texts only, in the order given by getUserTextMessagesMessenger. An empty or unfilled table
     * gives an empty list.
     */
    public ArrayList<String> getOnlyMessagesMessenger(String tableName) {

        ArrayList<String> myContacts = new ArrayList<>();

        List<UserChatModel> userTextMessages = getUserTextMessagesMessenger(tableName);
        if (userTextMessages.size() > 0) {

            for (UserChatModel model : userTextMessages) {

                myContacts.add(model.getText());
            }
        }


        return myContacts;
    }



    /**
     * dropTableMessenger calls this after emptying a per-user table, so that user's rows in
     * last_message_with_time are removed as well.
     */
    public void deleteUserMessenger(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
    }

}
