/*
 * Keeps captured chat data in one SQLite file through SQLiteOpenHelper: four fixed tables
 * (contacts, user_values_, images_data, last_message_with_time) are created in onCreate, and one
 * more table per sender is created on demand. The per-sender path starts with
 * InsertUserTableDataWhatsApp, which maps a sender name to a key.
 * createTableIfNotExistAndInsertDataWhatsApp then looks that key up and uses it as the table name,
 * so the mapping row must exist first. The per-sender readers, getUserTextMessagesWhatsApp and the
 * getLast... methods, take that key as the table name. The retention methods read a table's rows,
 * compare each row's formatted date with date strings from Utils, and remove the rest through
 * deleteMessagesWhatsApp. Columns are read by position, so the column order in each CREATE
 * statement is part of every reader's contract.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.WHATSAPP.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.WhatsappFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every instance opens the same file under the same name and version, so several instances, like
 * the one built inside createTableIfNotExistAndInsertDataWhatsApp, all see the same tables.
 */
public class DatabaseHandlerWhatsApp extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "contactsManagerWhatsApp";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";

    // Images table name
    private static final String TABLE_IMAGE = "images_data";

    // User values table name
    private static final String TABLE_USER_VALUES = "user_values_";

    // Images Table Columns names
    private static final String KEY_IMAGE_NUMBER = "image_id";
    /**
     * images_data columns in the order getAllImages reads them: 0 image_id, 1 image_name, 2
     * image_url, 3 image_bytes.
     */
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_BYTES = "image_bytes";

    // User values Table Columns names
    private static final String KEY_USER_ID = "userid_";
    /**
     * user_values_ columns by position: 0 userid_, 1 user_name_ (the map key in
     * getUserDataDetailsWhatsApp), 2 user_unique_key_ (the map value, later used as a table name).
     */
    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";


    /**
     * In contacts these sit at positions 0 id_, 1 from_, 2 message_text_, 3 time_stamp_, 4
     * time_full_stamp_. id_, message_text_ and time_stamp_ are also reused in every per-sender
     * table.
     */
    private static final String KEY_ID = "id_";
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";
    /**
     * Per-sender tables hold 0 id_, 1 message_text_, 2 time_stamp_, 3 user_image, 4
     * full_time_stamp_content. getUserTextMessagesWhatsApp and the getLast... readers depend on
     * this order.
     */
    private static final String KEY_IMAGE = "user_image";
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";

//TABLE_LAST_MESSAGE_TIME
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    // Last message Table Columns names
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    /**
     * last_message_with_time positions used by the readers below: 0 key_id_coloum, 1
     * user_who_from, 2 last_message_text, 3 last_message_time.
     */
    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";


    /**
     * Only records the name and version. As with any SQLiteOpenHelper, the file is opened and
     * onCreate runs on the first getWritableDatabase or getReadableDatabase call.
     */
    public DatabaseHandlerWhatsApp(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Wraps a name in double quotes and doubles any quote inside, so a sender key becomes exactly
     * one SQL identifier. For example a"b turns into "a""b". Every statement that names a
     * per-sender table goes through this.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, and builds the four fixed tables.
        // Per-sender tables are not made here. Each INTEGER PRIMARY KEY column becomes the rowid
        // alias, so inserts that leave it out get the next id automatically.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT," + KEY_TIMESTAMP + " TEXT, "
                + KEY_FULL_TIMESTAMP + " TEXT" + " )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT" + " )";
        db.execSQL(CREATE_USER_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, " + KEY_IMAGE_BYTES + " BLOB"
                + " )";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);
        //TABLE_LAST_MESSAGE_TIME
        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // Holds one summary row per insert: sender, last message text and a time string.
        // INSERT_LAST_MESSAGE_AND_TIMEWhatsApp adds rows and UpdateLastMessageWhatsApp rewrites
        // them.
        String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("

                +       KEY_ID_COLUMN + " INTEGER PRIMARY KEY," + KEY_WHO_FROM + " TEXT,"
                + KEY_LAST_MESSAGE_TEXT + " TEXT, " +    KEY_LAST_MESSAGE_TIME + " text"

                + " )";
        db.execSQL(CREATE_LAST_MESSAGE_TABLE);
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
    public void addContactWhatsApp(ContactData contact) {
        // id_ is left out of the values so SQLite assigns it. Nothing checks for an existing row
        // with the same sender, so repeated calls add more rows with that from_.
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
        db.close(); // Closing database connection
    }

    //UpdateContactWhatsApp
    public void UpdateContactWhatsApp(String db_from, String db_MessageText, String db_Timestamp, String db_FullTimeStamp) {
        // Rewrites text and both timestamps on every contacts row whose from_ equals db_from,
        // keeping id_ and from_. If no row matches, nothing is written and no row is inserted.
        // Exceptions are only logged, and the connection stays open.
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_TEXT, db_MessageText);
        values.put(KEY_TIMESTAMP, db_Timestamp);
        values.put(KEY_FULL_TIMESTAMP, db_FullTimeStamp);
        Log.e("stiph", "2222 Updated value USER----------------- " + db_from);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + db_MessageText);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + db_Timestamp);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + db_FullTimeStamp);
        try {
            // updating row

            db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[]{db_from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    /**
     * Inserts only when no stored image has the same name. The flag stays true for an empty table
     * or when no name matches. For example, stored names [a, b] and new name c leave it true and c
     * is written, while new name a turns it false and nothing is written.
     */
    public void addImage(DataImage datatable) {
        List<DataImage> listimages = getAllImages();
        boolean isNameAlreadyExist = true;
        int lsit_size = listimages.size();
        if (lsit_size == 0)
            isNameAlreadyExist = true;
        else {
            for (DataImage listobj : listimages) {
                if (listobj.getName().equals(datatable.getName())) {
                    isNameAlreadyExist = false;
                    break;
                }
            }
        }
        // record will not inserted if name are already exist..
        if (isNameAlreadyExist) {
            // The row's id comes from the caller, not from SQLite. db.insert returns -1 on a key
            // clash, and that result is ignored. Any exception here is dropped without a log.
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(KEY_IMAGE_NUMBER, datatable.getId());
                values.put(KEY_IMAGE_NAME, datatable.getName());
                values.put(KEY_IMAGE_URL, datatable.getUrl());
                values.put(KEY_IMAGE_BYTES, datatable.getImageBytes());
                // Inserting Row
                db.insert(TABLE_IMAGE, null, values);
                Log.e("database", "# Inserting value ID----------------- " + datatable.getId());
                Log.e("database", "# Inserting value NAME--------------- " + datatable.getName());
                Log.e("database", "# Inserting value Url---------------- " + datatable.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + datatable.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");
                db.close(); // Closing database connection
            } catch (Exception e) {

            }
        }
    }

    //get all list of images
    public List<DataImage> getAllImages() {
        // Reads all rows by column position into DataImage objects. If anything throws, the
        // exception is swallowed and the rows collected so far are returned, so callers get an
        // empty or partial list rather than an error.
        List<DataImage> IMAGESLIST = new ArrayList<DataImage>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DataImage datatable = new DataImage();
                    datatable.setId(cursor.getString(0));
                    datatable.setName(cursor.getString(1));
                    datatable.setUrl(cursor.getString(2));
                    datatable.setImageBytes(cursor.getBlob(3));
                    IMAGESLIST.add(datatable);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {

        }

        // return image list
        return IMAGESLIST;
    }

    // Getting single contact
    ContactData getContactWhatsApp(int id) {
        // The id must exist: when no row matches, moveToFirst finds nothing and reading column 0
        // fails. The method has package access only.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // id_ is read as text and parsed back to int, so it relies on the column holding the
        // integer rowid.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsWhatsApp() {
        // Returns one ContactData per contacts row, mapping positions 0 to 4 onto id, sender,
        // text, short time and full time. An empty table gives an empty list.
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
    public ArrayList<String> getAllUsersNamesWhatsApp() {
        // One name per contacts row, so a sender stored in several rows shows up several times.
        ArrayList<String> USER_NAMES_LIST = new ArrayList<>();
        List<ContactData> contactList = getAllContactsWhatsApp();
        if (contactList.size() > 0) {
            for (ContactData contact : contactList)
                USER_NAMES_LIST.add(contact.getFrom());
        }
        return USER_NAMES_LIST;
    }

    // Updating single contact
    public int updateContactWhatsApp(ContactData contact) {
        // Changes sender and text of the row with this id and returns the number of rows changed.
        // Since id_ is the primary key, that number is 0 or 1. The timestamps are left as they
        // are.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactWhatsApp(String user) {
        // Removes every contacts row for this sender. The per-sender table and
        // last_message_with_time are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?", new String[]{user});
        Log.e("rrrrrrrr", "Deleted data user is------------ " + user);
    }

    // Getting contacts Count
    public int getContactsCountWhatsApp() {
        // Counts by loading every row and asking the cursor for its size.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Stores a message in the sender's own table, creating the table first when needed
    public boolean createTableIfNotExistAndInsertDataWhatsApp(Context context, String from, String message_detail,
                                                              String timeStamp, byte[] user_image, long timeStampFull) {
        Log.e("hashh", "======= BEFORE USERNAME====== " + from);
        boolean status = false;
        // A separate helper instance reads the name-to-key map and is closed right away. This
        // instance keeps its own connection for the rest of the method.
        DatabaseHandlerWhatsApp userValuesDb = new DatabaseHandlerWhatsApp(context);
        HashMap<String, String> usersData = userValuesDb.getUserDataDetailsWhatsApp();
        userValuesDb.close();
         // The sender name is swapped for the value mapped to it in user_values_, and that value
         // becomes the table name. The sender must already have a row there. Otherwise from
         // becomes null and the equals call below throws.
         from = usersData.get(from);

        Log.e("hashh", "======= AFTER USERNAME====== " + from);

        boolean tableExist = false;
        ArrayList<String> arrTblNames = new ArrayList<String>();

        SQLiteDatabase db = this.getWritableDatabase();
        // Collects the names of every table in the file, the fixed ones included, so the sender
        // key can be checked against them before CREATE TABLE runs.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                Log.e("hashh", "tables::::::::::::::::----------- " + c.getString(0));
                arrTblNames.add(c.getString(0));
                c.moveToNext();
            }
        }
        c.close();

        // tableExist ends true only when a name matches exactly and the loop breaks, so its value
        // after a miss comes from the last name tried. Java equals is case-sensitive while SQLite
        // table names are not. A key of Abc therefore misses an existing abc table, CREATE then
        // fails, and the fallback insert below writes into abc.
        for (String sTableName : arrTblNames) {
            if (from.equals(sTableName)) {
                tableExist = true;
                Log.e("hashh", "=======CONTAINS====== " + from);
                break;
            } else {
                tableExist = false;
                Log.e("hashh", "=======NOT CONTAINS====== " + from);
            }
        }


        // The sender key has no table yet, by the exact-case test above.
        if (!tableExist) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + from);
            // full_time_stamp_content is declared as long. SQLite gives that type name NUMERIC
            // affinity, so the long timestamp is kept as an integer and getLong reads it back
            // unchanged.
            String CREATE_SENDER_TABLE = "CREATE TABLE " + quoteIdentifier(from) + "("
                    + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGE_TEXT + " TEXT,"
                    + KEY_TIMESTAMP + " TEXT, " + KEY_IMAGE + " BLOB, " + KEY_FULL_TIME_STAMP + " long" + " )";
            boolean tableCreated;
            try {
                db.execSQL(CREATE_SENDER_TABLE);
                tableCreated = true;
            } catch (Exception ex) {
                tableCreated = false;
                Log.e("hashh", "Ex77=============" + ex.getMessage());
            }
            // On a fresh table the first row is written and the method returns true at once,
            // closing the connection. If that insert throws, control falls through to the second
            // insert below.
            if (tableCreated) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(KEY_MESSAGE_TEXT, message_detail);
                    values.put(KEY_TIMESTAMP, timeStamp);
                    values.put(KEY_IMAGE, user_image);
                    values.put(KEY_FULL_TIME_STAMP, timeStampFull);
                    db.insert(quoteIdentifier(from), null, values);
                    Log.e("hashh", "/////////Inserted Text=============----/" + message_detail + "/-----" + from);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + user_image + "/-----" + user_image);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timeStampFull + "/-----" + timeStampFull);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timeStampFull + "7777777/-----" + Utils.retrieveTimeDate(timeStampFull));
                    db.close();
                    return true;
                } catch (Exception ex) {
                    Log.e("hashh", "Ex77=============" + ex.getMessage());
                }
            }
            // Creation or first insert failed: try inserting into the existing table
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, message_detail);
            values.put(KEY_TIMESTAMP, timeStamp);
            values.put(KEY_IMAGE, user_image);
            values.put(KEY_FULL_TIME_STAMP, timeStampFull);
            db.insert(quoteIdentifier(from), null, values);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + message_detail + "/-----" + from);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + user_image + "/-----" + user_image);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStampFull + "/-----" + timeStampFull);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStampFull + "7777777/-----" + Utils.retrieveTimeDate(timeStampFull));
            db.close();
            // Results: a new table returns true, a failed CREATE returns false, and an existing
            // table (else branch) also returns false. So false does not always mean the message
            // was lost. db.insert failures return -1 and are not checked on any path.
            status = tableCreated;

        } else {
            // The table exists, so the row is appended and status stays false.
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + from);
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, message_detail);
            values.put(KEY_TIMESTAMP, timeStamp);
            values.put(KEY_IMAGE, user_image);
            values.put(KEY_FULL_TIME_STAMP, timeStampFull);
            db.insert(quoteIdentifier(from), null, values);
            Log.e("hashh", "###########Inserted Text=============----/" + message_detail + "/-----" + from);
            Log.e("hashh", "###########Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "###########Inserted Text=============----/" + user_image + "/-----" + user_image);
            Log.e("hashh", "###########Inserted Text=============----/" + timeStampFull + "/-----" + timeStampFull);
            Log.e("hashh", "###########Inserted Text=============----/" + timeStampFull + "7777777/-----" + Utils.retrieveTimeDate(timeStampFull));
            db.close();
        }

        return status;
    }

    /**
     * user_name is the per-sender table name, the mapped key, not the display name. If that table
     * does not exist, rawQuery throws. The retention methods catch this, and the other callers
     * here do not.
     */
    public List<UserChatModel> getUserTextMessagesWhatsApp(String user_name) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + user_name);
        List<UserChatModel> contactList = new ArrayList<UserChatModel>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + quoteIdentifier(user_name);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                UserChatModel contact = new UserChatModel();
                contact.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                contact.setTimestamp(cursor.getString(2));
                // The user_image blob is turned into an icon by Utils.getImageFromBytes, and
                // column 4 is read with getLong to match the integer stored by
                // createTableIfNotExistAndInsertDataWhatsApp.
                contact.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                contact.setFullTimeStamp(cursor.getLong(4));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return contact list
        return contactList;
    }

    /**
     * Hands callers the same writable handle that the methods here get from the helper, for
     * statements this class does not wrap.
     */
    public SQLiteDatabase getWritableDBWhatsApp() {
        return this.getWritableDatabase();
    }

    /**
     * Empties the named table with DELETE and keeps the table itself, then removes the
     * last_message_with_time rows for user. table is the per-sender key and user is the who_from
     * value. If the DELETE throws, the second step is skipped and false is returned.
     */
    public boolean dropTableWhatsApp(String table, String user) {
        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + table);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);
        SQLiteDatabase db = this.getWritableDatabase();
        String query2 = "Delete from " + quoteIdentifier(table);
        try {
            db.execSQL(query2);
            deleteUserWhatsApp(user);
            return true;
        } catch (SQLException e) {
            Log.e("qqqqqqqqqqqqqq", "Exce  " + e.getMessage());
            return false;
        }
    }

    public void onlyKeepOneDayDataWhatsApp(String user) {
        try {
            Log.e("sssssss", "111---------------- " + user);
            // The keep test compares strings, so these date strings and Utils.retrieveTimeDate
            // must produce the same format. Otherwise no message would match and all would be
            // deleted.
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + DateBeforeTwoDays);
            // The list is read once before any delete. Each delete removes every row sharing a
            // text and date, so if two list entries have text hi on the same deleted date, the
            // first call removes both rows and the second finds none and logs false.
            List<UserChatModel> userMessagesList = getUserTextMessagesWhatsApp(user);
            for (int x = 0; x < userMessagesList.size(); x++) {
                // A message is kept only when its formatted date equals one of the two date
                // strings from Utils. Any other message is deleted by text and date, so same-text
                // rows on a kept date stay.
                if (!Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeOneDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeTwoDays)) {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    boolean delStatus = deleteMessagesWhatsApp(user, Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()), userMessagesList.get(x).getText());
                    Log.e("sssssss", "p-----------------------////// " + delStatus);
                } else {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                }
            }

            // Re-reads the table only so its new size can be logged.
            List<UserChatModel> userMessagesList1 = getUserTextMessagesWhatsApp(user);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + userMessagesList1.size());
        } catch (Exception ex) {
            Log.e("sssssss", "Exception---------------- " + ex.getMessage());
        }

    }


    /**
     * Same scheme as onlyKeepOneDayDataWhatsApp, with seven kept dates, from one day before
     * through seven days before. DateBeforeEightDays is only logged and takes no part in the keep
     * test, so messages on that date are deleted.
     */
    public void onlyKeepSevenDayDataWhatsApp(String user) {
        try {
            Log.e("sssssss", "222---------------- " + user);
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + DateBeforeTwoDays);
            String DateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + DateBeforeThreeDays);
            String DateBeforeFourDays = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- " + DateBeforeFourDays);
            String DateBeforeFiveDays = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + DateBeforeFiveDays);
            String DateBeforeSixDays = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- " + DateBeforeSixDays);
            String DateBeforeSevenDays = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + DateBeforeSevenDays);
            String DateBeforeEightDays = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- " + DateBeforeEightDays);
            List<UserChatModel> userMessagesList = getUserTextMessagesWhatsApp(user);
            for (int x = 0; x < userMessagesList.size(); x++) {
                if (!Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeOneDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeTwoDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeThreeDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeFourDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeFiveDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeSixDays)
                        && !Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()).equals(DateBeforeSevenDays)) {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    boolean delStatus = deleteMessagesWhatsApp(user, Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()), userMessagesList.get(x).getText());
                    Log.e("sssssss", "p-----------------------////// " + delStatus);
                } else {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessagesList.get(x).getFullTimeStamp()));
                }
            }

            List<UserChatModel> userMessagesList1 = getUserTextMessagesWhatsApp(user);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + userMessagesList1.size());
        } catch (Exception ex) {
            Log.e("sssssss", "Exception---------------- " + ex.getMessage());
        }

    }

    public boolean deleteMessagesWhatsApp(String user_name, String timeStamp, String msg) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched on message text and on the date of their full timestamp, which must
        // equal timeStamp. Only those rows in that sender's table are removed. Returns true when at
        // least one row went.
        String whereclause = KEY_MESSAGE_TEXT + "=?";
        String[] whereargs = new String[]{msg};
        Log.e("sssssss", "Deleted data user is------------ " + msg);
        List<String> ids = new ArrayList<String>();
        // The query narrows rows by text only. The date check runs in Java because the date string
        // is made by Utils.retrieveTimeDate from the stored long, which SQL here cannot reproduce.
        Cursor cursor = db.query(quoteIdentifier(user_name), new String[]{KEY_ID, KEY_FULL_TIME_STAMP},
                whereclause, whereargs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(timeStamp)) {
                    ids.add(cursor.getString(0));
                }
            }
        } finally {
            // Ids are gathered and the cursor closed before any delete runs, so the deletes never
            // touch rows an open cursor is still walking.
            cursor.close();
        }
        boolean status = false;
        for (String id : ids) {
            // Each id is deleted on its own, and any single success makes the result true. For
            // example, ids [4, 9] where only 4 is removed give true, and no ids give false.
            status |= db.delete(quoteIdentifier(user_name), KEY_ID + "=?", new String[]{id}) > 0;
        }
        return status;
    }

    public void DeleteEverythingWhatsApp() {
        // Deletes the rows of every table in the file, fixed and per-sender, while keeping the
        // tables. Each DELETE has its own try, so one failing table does not stop the rest.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + c.getString(0));
                    String del_qry = "Delete from " + quoteIdentifier(c.getString(0));
                    db.execSQL(del_qry);
                } catch (Exception ex) {
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + ex.getMessage());
                }
                c.moveToNext();
            }
        }
        c.close();
        // After the wipe, the fragment's static reference, if set, is asked to reload so it stops
        // showing rows that are gone.
        if (WhatsappFragment.reference != null)
            WhatsappFragment.reference.refreshData();
    }

    //****** HandlerWhatsApp::InsertUserTableDataWhatsApp      DATABASE OPERATION TO A NEW TABLE User values STARTS******
    public void InsertUserTableDataWhatsApp(String key_name, String unique_key) {
        // Adds a name-to-key row without checking for an existing name. Because
        // getUserDataDetailsWhatsApp fills a HashMap, a repeated name maps to the key of whichever
        // row the cursor reads last.
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, key_name);
            values.put(KEY_USER_UNIQUEKEY, unique_key);
            // Inserting Row
            db.insert(TABLE_USER_VALUES, null, values);

            Log.e("wwww", "###########Inserted userId====================----/" + key_name + "/-----" + key_name);

            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + unique_key + "/-----" + unique_key);

        } catch (Exception exc) {
            Log.e("wwww", "###########Inserting Exceptions================" + exc.getMessage());
        }
    }

    //****** HandlerWhatsApp::getUserDataDetailsWhatsApp      DATABASE OPERATION TO A NEW TABLE User values STARTS******
    public HashMap<String, String> getUserDataDetailsWhatsApp() {
        // Builds the map from user_name_ (position 1) to user_unique_key_ (position 2). An empty
        // table gives an empty map, and then createTableIfNotExistAndInsertDataWhatsApp has no key
        // for any sender.
        HashMap<String, String> hashMapResult = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_USER_VALUES, null);
        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                String key = cursor.getString(1);
                Log.e("wwww", "key--------/ " + key);
                String Ukey = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + Ukey);
                hashMapResult.put(key, Ukey);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return hashMapResult;
    }

    //****** HandlerWhatsApp::getLastMessageWhatsApp      last stored message text of a user table ******
    public String getLastMessageWhatsApp(String user_name) {
        // Select All Query
        String data = "";
        // Loads the whole per-sender table and takes message_text_ (position 1) from the row the
        // cursor returns last. An empty table returns "". A missing table makes rawQuery throw.
        String selectQuery = "SELECT * FROM " + quoteIdentifier(user_name);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {

            data = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + data);
        }
        cursor.close();

        // return data
        return data;
    }

    public String getLastMessageTimeWhatsApp(String user_name) {
        // Select All Query
        String data = "";
        // Same approach as getLastMessageWhatsApp, but returns time_stamp_ (position 2) exactly as
        // stored.
        String selectQuery = "SELECT * FROM " + quoteIdentifier(user_name);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {

            data = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + data);
        }
        cursor.close();
        // return data
        return data;
    }

    public String getLastFullMessageTimeWhatsApp(String user_name) {

        // Select All Query
        String data = "";
        // Reads full_time_stamp_content (position 4) as text. getString turns the stored integer
        // into its decimal form, for example 12345 becomes "12345", which Long.parseLong restores
        // to 12345 before Utils.retrieveTimeDateSpecialFormat formats it.
        String selectQuery = "SELECT * FROM " + quoteIdentifier(user_name);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            data = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + data);
        }
        cursor.close();
        // An empty table leaves data as "", which is returned as it is.
        if (data.isEmpty()) {
            return data;
        }
        // return data
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(data));
    }

    //****** HandlerWhatsApp     INSERTING LAST MESSAGE AND TIME ******
    public void INSERT_LAST_MESSAGE_AND_TIMEWhatsApp(String who_from_ds, String last_message, String last_message_time) {
        // Always adds a new summary row. Use UpdateLastMessageWhatsApp to change rows already
        // stored for a sender. The connection is left open.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, who_from_ds);
        values.put(KEY_LAST_MESSAGE_TEXT, last_message);
        values.put(KEY_LAST_MESSAGE_TIME, last_message_time);
        // Inserting Row
        Log.e("WHO_FROM", "================Before Inserting================ ");
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + who_from_ds);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + last_message);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + last_message_time);
    }

    // Updating the last message of a user
    public void UpdateLastMessageWhatsApp(String db_from, String db_MessageText, String db_Timestamp) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        // Rewrites text and time on every last_message_with_time row whose user_who_from equals
        // db_from. If none match, nothing happens and no row is added.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_LAST_MESSAGE_TEXT, db_MessageText);
        values.put(KEY_LAST_MESSAGE_TIME, db_Timestamp);
        Log.e("stiph", "2222 Updated value USER----------------- " + db_from);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + db_MessageText);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + db_Timestamp);
        try {
            // updating row
            db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[]{db_from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    // Getting Main Data
    public ArrayList<Message> getMainDataWhatsApp() {
        // One Message per summary row. Sender comes from position 1, text from 2, and the stored
        // time string from 3, which is passed to setFullTimeStamp.
        ArrayList<Message> contactList = new ArrayList<Message>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                Message mesage = new Message();

                mesage.setFrom(cursor.getString(1));
                mesage.setFullTimeStamp(cursor.getString(3));
                mesage.setMessage(cursor.getString(2));

                // Adding contact to list
                contactList.add(mesage);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    //Finding Messages by User
    public List<Message> getAllMessageByUserWhatsApp(String userName) {
        // Scans every summary row and keeps those whose sender equals userName exactly, case
        // included. The filter runs in Java, not in SQL.
        Log.e("hashh", "*UserName*--------/ " + userName);
        List<Message> contactList = new ArrayList<Message>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {
                    Message mesage = new Message();
                    mesage.setFrom(cursor.getString(1));
                    mesage.setMessage(cursor.getString(2));
                    mesage.setFullTimeStamp(cursor.getString(3));
                    contactList.add(mesage);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }

    //get only one latest message
    public String getLastOneMessageByUserWhatsApp(String userName) {
        // Collects the text of every summary row for userName in cursor order, so the final pick
        // below is the last one read.
        Log.e("hashh", "*UserName*--------/ " + userName);
        List<String> msgzList = new ArrayList<String>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {

                    msgzList.add(cursor.getString(2));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With no row in last_message_with_time for the user the list is empty and "" is
        // returned. With several rows, the one the cursor returned last wins.
        if (msgzList.isEmpty()) {
            return "";
        }
        return msgzList.get(msgzList.size() - 1);
    }

    // Deleting by user data
    public void deleteMessageRowWhatsApp(String user) {
        // Performs the same delete as deleteUserWhatsApp: every summary row for this sender. The
        // per-sender table is left alone.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("yyyyyyy", "Deleted data user is------------ " + user);
    }

    // Getting the senders of the main data
    public List<String> getMainDataStringWhatsApp() {
        // Sender names from position 1, one per summary row, so a sender with several rows appears
        // several times.
        List<String> contactList = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                contactList.add(cursor.getString(1));

            } while (cursor.moveToNext());

        }
        cursor.close();
        // return contact list
        return contactList;
    }

    // Get Only messages

    public ArrayList<String> getOnlyMessagesWhatsApp(String tableName) {
        // Only the texts of the per-sender table, in the order getUserTextMessagesWhatsApp returns
        // them. It inherits that method's failure on a missing table.
        ArrayList<String> messagesList = new ArrayList<>();
        List<UserChatModel> contactList = getUserTextMessagesWhatsApp(tableName);
        if (contactList.size() > 0) {
            for (UserChatModel contact : contactList)
                messagesList.add(contact.getText());
        }
        return messagesList;
    }

    public void deleteUserWhatsApp(String user) {
        // Removes every last_message_with_time row for user. dropTableWhatsApp calls it after
        // emptying the sender's table, so both are cleared together.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
    }
    }
