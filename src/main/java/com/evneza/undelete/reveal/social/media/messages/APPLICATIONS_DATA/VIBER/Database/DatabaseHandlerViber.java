/*
 * Keeps captured Viber chat data in one SQLite file opened through SQLiteOpenHelper. The file
 * holds four fixed tables (contacts, user_values_, images_data, last_message_with_time) plus one
 * message table per sender, created on demand. A sender's display name is first stored with a
 * unique key by InsertUserTableDataViber; createTableIfNotExistAndInsertDataViber later looks the
 * key up through getUserDataDetailsViber and uses it as the table name, so the mapping has to
 * exist before that sender's first message is stored. The per-sender tables are read back by
 * getUserTextMessagesViber and the last-message getters, and are trimmed by the one-day and
 * seven-day routines through deleteMessagesViber. Each table name that comes from a caller or from
 * sqlite_master goes through quoteIdentifier before it is spliced into SQL.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.VIBER.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ViberFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Database handler class to operate on Viber data
public class DatabaseHandlerViber extends SQLiteOpenHelper {
    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes the helper call onUpgrade when
     * an existing file is next opened.
     */
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "contactsManagerViber";
    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
    /**
     * Holds display-name to unique-key pairs; each key doubles as the name of that sender's own
     * message table.
     */
    private static final String TABLE_USER_VALUES = "user_values_";
    // Main tables
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    // Images table
    private static final String TABLE_IMAGE = "images_data";
    /**
     * Images table columns; getAllImages reads them by position 0 to 3 in this order.
     */
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_BYTES = "image_bytes";
    // Contacts Table Columns names
    private static final String KEY_ID = "id_";
    /**
     * Contacts table columns; getContactViber and getAllContactsViber read them by position, so
     * they must keep the order used in onCreate.
     */
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    /**
     * Used only in the per-sender tables, where it holds the sender icon as a BLOB.
     */
    private static final String KEY_IMAGE = "user_image";
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";
    /**
     * Per-sender column declared with type "long". SQLite matches none of its known type words to
     * that, so the column gets NUMERIC affinity and integer values are stored as integers.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
    // User table columns
    private static final String KEY_USER_NAME = "user_name_";
    /**
     * getUserDataDetailsViber reads the name from column 1 and the key from column 2, after the id
     * column.
     */
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
    private static final String KEY_USER_ID = "userid_";
    // MAIN table columns
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";


    /**
     * No file is opened here; SQLiteOpenHelper opens it on the first getReadableDatabase or
     * getWritableDatabase call, and that is when onCreate or onUpgrade runs.
     */
    public DatabaseHandlerViber(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Quotes a table name so it is always read as a single SQLite identifier
    private static String quoteIdentifier(String name) {
        // Wraps the name in double quotes and doubles any inner quote, so a"b becomes "a""b"
        // inside quotes, and Bob Smith stays one name despite the space. A null name turns into
        // the text null through String.valueOf.
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id_ is INTEGER PRIMARY KEY and so aliases the rowid; addContactViber leaves it out and
        // SQLite assigns the next value.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT," + KEY_TIMESTAMP + " TEXT, " + KEY_FULL_TIMESTAMP + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        // Table to save User name, unique id
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // No uniqueness is declared on the name column, so the same name can be stored more than
        // once.
        String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT )";

        db.execSQL(CREATE_USER_VALUES_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);

        // Table to Dynamic Images
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // Unlike the other fixed tables, the image id is supplied by the caller (addImage puts
        // DataImage.getId()), so an id already present makes that insert fail.
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, " + KEY_IMAGE_BYTES + " BLOB )";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);

        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // Created in the same onCreate call as the other fixed tables, so all four exist together
        // once the file is first opened.
        String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
                + KEY_ID_COLUMN + " INTEGER PRIMARY KEY," + KEY_WHO_FROM + " TEXT,"
                + KEY_LAST_MESSAGE_TEXT + " TEXT, "
                + KEY_LAST_MESSAGE_TIME + " text )";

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

    // Adding new contact for Saving data
    public void addContactViber(ContactData contact) {
        // Appends a row with no duplicate check, so one sender can end up with several contacts
        // rows; UpdateContactViber later changes all of them at once.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom()); // Contact Name

        Log.e("stiph", "1111 Inserted value USER----------------- " + (contact.getFrom()));
        Log.e("stiph", "1111 Inserted value MSGText-------------- " + (contact.getMessageText()));

        values.put(KEY_MESSAGE_TEXT, contact.getMessageText()); // Message text
        values.put(KEY_TIMESTAMP, contact.getTimestamp()); // Contact TimeStamp Only Time
        values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());  // Contact Timestamp full

        Log.e("stiph", "1111 Inserted value FullTimeStamp-------- " + (contact.getFullTimestamp()));
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);


        Log.e("database", "1 Inserting value FROM------------- " + (contact.getFrom()));
        Log.e("database", "1 Inserting value MSGText---------- " + (contact.getMessageText()));
        Log.e("database", "1 Inserting value TimeStamp-------- " + (contact.getTimestamp()));
        Log.e("database", "1 Inserting value FullTimeStamp-------- " + (contact.getFullTimestamp()));

        Log.e("database", "1 Inserted***************************************************************** ");
        // Closes the helper's shared handle; the next getWritableDatabase or getReadableDatabase
        // call reopens it.
        db.close(); // Closing database connection
    }

    /**
     * Changes text and both timestamps on every contacts row whose from_ equals from. When no row
     * matches, nothing is inserted, so the row has to be created first through addContactViber.
     */
    public void UpdateContactViber(String from, String text, String timestamp, String fullTime) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String selection = KEY_FROM + "= ?";
        values.put(KEY_MESSAGE_TEXT, text); // Message text
        values.put(KEY_TIMESTAMP, timestamp); // Contact TimeStamp Only Time
        values.put(KEY_FULL_TIMESTAMP, fullTime);  // Contact Timestamp full

        Log.e("stiph", "2222 Updated value USER----------------- " + (from));
        Log.e("stiph", "2222 Updated value MSGText-------------- " + (text));
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + (timestamp));
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + (fullTime));

        try {
            // SQLiteDatabase.update returns the number of rows changed; the value is dropped here,
            // so a zero-match update looks the same as a successful one.
            db.update(TABLE_CONTACTS, values, selection, new String[]{from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    // Add image if it is not stored yet
    public void addImage(DataImage dataImage) {

        // De-duplicates by name: the whole image table, blobs included, is loaded and scanned
        // before each insert.
        List<DataImage> imageList = getAllImages();
        int sizeOfList = imageList.size();
        boolean addingStatus = true;
        // With an empty table the loop is skipped and addingStatus stays true, so the first image
        // is always stored.
        if (sizeOfList != 0) {
            // to not to get repeating images in database
            for (DataImage dataImageFor : imageList) {
                // The match is on name only; an image with a new name but an id already in the
                // table still reaches the insert and fails there.
                if (dataImageFor.getName().equals(dataImage.getName())) {
                    addingStatus = false;
                    break;
                }
            }
        }
        if (addingStatus) {
            // SQLiteDatabase.insert reports a constraint failure by returning -1 rather than
            // throwing; anything that does throw is caught here, and nothing is reported to the
            // caller.
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(KEY_IMAGE_NUMBER, dataImage.getId());
                values.put(KEY_IMAGE_NAME, dataImage.getName());
                values.put(KEY_IMAGE_URL, dataImage.getUrl());
                values.put(KEY_IMAGE_BYTES, dataImage.getImageBytes());
                // Inserting Row
                db.insert(TABLE_IMAGE, null, values);
                Log.e("database", "# Inserting value ID----------------- " + (dataImage.getId()));
                Log.e("database", "# Inserting value NAME--------------- " + (dataImage.getName()));
                Log.e("database", "# Inserting value Url---------------- " + (dataImage.getUrl()));
                Log.e("database", "# Inserting value bytesImages-------- " + (dataImage.getImageBytes()));

                Log.e("database", "# Inserted***************************************************************** ");
                db.close(); // Closing database connection
            } catch (Exception e) {
            }
        }
    }

    // Getting All Images
    public List<DataImage> getAllImages() {
        // Returns whatever rows were read before any exception, so a failure partway through gives
        // a partial list instead of an error.
        List<DataImage> imagesData = new ArrayList<DataImage>();

        try {
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DataImage dataImage = new DataImage();
                    dataImage.setId(cursor.getString(0));
                    dataImage.setName(cursor.getString(1));
                    dataImage.setUrl(cursor.getString(2));
                    // Column 3 is the BLOB column, so getBlob is used here rather than getString.
                    dataImage.setImageBytes(cursor.getBlob(3));
                    // Adding image to list
                    imagesData.add(dataImage);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        // return image list
        return imagesData;
    }

    // Getting single contact
    ContactData getContactViber(int id) {
        // The id must exist. With no matching row the cursor stays before the first row, and the
        // getString calls below throw.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID, KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Column 0 holds the integer id, which SQLite returns as decimal text; parseInt turns it
        // back into an int.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString((4)));

        cursor.close();
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsViber() {
        // Builds one ContactData for each contacts row, in the order the cursor returns them,
        // reading fields by column position.
        List<ContactData> contactList = new ArrayList<ContactData>();
        // SELECT  * FROM contacts
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ContactData contact = new ContactData();
                // id_ comes back as text and is parsed, so it relies on the INTEGER PRIMARY KEY
                // always holding a number.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setFrom(cursor.getString(1));
                contact.setMessageText(cursor.getString(2));
                contact.setTimestamp(cursor.getString(3));
                Log.e("stiph", ">>>>>>>>>" + cursor.getString(2) + "===========/ " + (cursor.getString(4)));
                contact.setFullTimestamp((cursor.getString(4)));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;

    }

    // getting all contacts users names
    public ArrayList<String> getAllUsersNamesViber() {
        // Names come from getAllContactsViber in row order; a sender with several contacts rows
        // appears that many times.
        ArrayList<String> userNames = new ArrayList<>();
        List<ContactData> contactsList = getAllContactsViber();
        if (contactsList.size() > 0) {
            for (ContactData data : contactsList) {
                userNames.add(data.getFrom());
            }
        }
        return userNames;
    }

    // Updating single contact
    public int updateContactViber(ContactData contact) {
        // Matches by id rather than by sender and leaves both timestamp columns as they were; the
        // return value is the number of rows changed, 0 when the id is unknown.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactViber(String user) {
        // Removes every contacts row for that sender, not just one.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?", new String[]{user});
        Log.e("rrrrrrrr", "Deleted data user is------------ " + user);
    }

    // Getting contacts Count
    public int getContactsCountViber() {
        // Counts by running a full SELECT and asking the cursor for its row count.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    /**
     * Appends one message to the sender's own table and creates that table first if needed. It
     * returns true only when this call created the table and its first row; later calls for the
     * same sender append and return false. For example, the first message from a sender mapped to
     * key k1 creates table k1 and returns true, and the next one finds k1 and returns false.
     */
    public boolean createTableIfNotExistAndInsertDataViber(Context context, String userName, String messageText, String messageTime, byte[] icon, long fullTimeStampContent) {
        Log.e("hashh", "======= BEFORE USERNAME====== " + (userName));
        // The incoming name is swapped for the unique key mapped to it in user_values_. From here
        // on, that key is the per-user table name. The map is read through this helper.
        userName = getUserDataDetailsViber().get(userName);
        // The sender has to be in user_values_ already. Otherwise the map gives null, and the
        // equals test below throws, because the table list always contains the fixed tables.
        Log.e("hashh", "======= AFTER USERNAME====== " + (userName));
        String quotedTable = quoteIdentifier(userName);
        List<String> tables = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // sqlite_master lists every table in the file, the fixed ones included, so the scan below
        // checks the key against all of them.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
                tables.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }
        cursor.close();
        // status becomes true only on the path where CREATE TABLE succeeds.
        boolean status = false;
        boolean conteins = false;
        // The result is true when a listed table has exactly the key's name
        for (String tablesFor : tables) {
            // String.equals compares whole names, so the key has to equal the table name, not
            // just contain it.
            if (userName.equals(tablesFor)) {
                conteins = true;
                Log.e("hashh", "=======CONTAINS====== " + (userName));
                break;
            } else {
                // Each miss resets conteins to false, and the break after a hit keeps it true, so
                // the result reflects whether any name matched.
                conteins = false;
                Log.e("hashh", "=======NOT CONTAINS====== " + (userName));
            }
        }
        // No table has exactly this name, so one is created with the per-sender layout before the
        // first row goes in.
        if (conteins == false) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + (userName));
            // Per-sender layout: id, message text, short time, icon BLOB, full timestamp.
            // getUserTextMessagesViber and the last-message getters read these by positions 0 to
            // 4.
            String CREATE_SENDER_TABLE = "CREATE TABLE " + quotedTable + "("
                    + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGE_TEXT + " TEXT,"
                    + KEY_TIMESTAMP + " TEXT, " + KEY_IMAGE + " BLOB, " + KEY_FULL_TIME_STAMP + " long )";
            // String.equals is case-sensitive but SQLite table names are not. A key bob with an
            // existing table Bob misses the scan, and then CREATE TABLE fails here.
            try {
                // Creating Tables
                db.execSQL(CREATE_SENDER_TABLE);
                status = true;
                // Creating ROW
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, messageText); // Message text
                values.put(KEY_TIMESTAMP, messageTime); // Contact TimeStamp
                values.put(KEY_IMAGE, icon);
                values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);
                // Inserting Row
                db.insert(quotedTable, null, values);
                Log.e("hashh", "/////////Inserted Text=============----/" + messageText + "/-----" + (userName));
                Log.e("hashh", "/////////Inserted Text=============----/" + messageTime + "/-----" + (messageTime));
                Log.e("hashh", "/////////Inserted Text=============----/" + icon + "/-----" + (icon));
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStampContent + "/-----" + (fullTimeStampContent));
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStampContent + "7777777/-----" + (Utils.retrieveTimeDate(fullTimeStampContent)));
                // Closes the shared handle before returning true; later calls reopen it.
                db.close(); // Closing database connection
                return status;
            } catch (Exception e) {
                // Reached when CREATE TABLE fails, as in the Bob/bob case. The row is still
                // inserted into the table that already holds that name, and false is returned.
                Log.e("hashh", "Ex77=============" + (e.getMessage()));
                // Creating ROW
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, messageText); // Message text
                values.put(KEY_TIMESTAMP, messageTime); // Contact TimeStamp
                values.put(KEY_IMAGE, icon);
                values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);
                // Inserting Row
                db.insert(quotedTable, null, values);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + messageText + "/-----" + (userName));
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + messageTime + "/-----" + (messageTime));
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + icon + "/-----" + (icon));
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStampContent + "/-----" + (fullTimeStampContent));
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStampContent + "7777777/-----" + (Utils.retrieveTimeDate(fullTimeStampContent)));
                db.close(); // Closing database connection
                return status;
            }
        } else {
            // The table exists, so control falls through to the plain append below, which returns
            // false.
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + (userName));
        }
        // Creating ROW
        ContentValues values = new ContentValues();
        // Same row contents as on the create path, so every stored message has the same five
        // columns filled.
        values.put(KEY_MESSAGE_TEXT, messageText); // Message text
        values.put(KEY_TIMESTAMP, messageTime); // Contact TimeStamp
        values.put(KEY_IMAGE, icon);
        values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);
        // Inserting Row
        db.insert(quotedTable, null, values);
        Log.e("hashh", "###########Inserted Text=============----/" + messageText + "/-----" + (userName));
        Log.e("hashh", "###########Inserted Text=============----/" + messageTime + "/-----" + (messageTime));
        Log.e("hashh", "###########Inserted Text=============----/" + icon + "/-----" + (icon));
        Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStampContent + "/-----" + (fullTimeStampContent));
        Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStampContent + "7777777/-----" + (Utils.retrieveTimeDate(fullTimeStampContent)));
        db.close(); // Closing database connection
        return status;
    }

    // Getting All UserMessages
    public List<UserChatModel> getUserTextMessagesViber(String userName) {
        // userName is used directly as the table name, so callers pass the sender's unique key,
        // the name createTableIfNotExistAndInsertDataViber created. If no such table exists,
        // rawQuery throws.
        Log.e("hashh", "*getUserTextMessages*--------/ " + (userName));
        List<UserChatModel> chatModelList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UserChatModel model = new UserChatModel();
                // Columns are read by position: 1 text, 2 short time, 3 icon bytes (turned into an
                // image through Utils.getImageFromBytes), 4 full timestamp.
                model.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + (cursor.getString(0)));

                model.setTimestamp(cursor.getString(2));
                model.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                // Column 4 has numeric affinity and holds an integer, so getLong returns the value
                // that was stored.
                model.setFullTimeStamp(cursor.getLong(4));

                // Adding message to list
                chatModelList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return message list
        return chatModelList;
    }

    /**
     * Returns the same handle the other methods use, so closing it here also affects them until
     * the helper reopens it.
     */
    public SQLiteDatabase getWritableDBViber() {
        return this.getWritableDatabase();
    }

    /**
     * Despite its name it drops nothing: it deletes every row of tableName, keeps the empty table,
     * and then removes the summary rows whose sender equals userName. It returns true only if both
     * steps finished without an SQLException.
     */
    public boolean dropTableViber(String tableName, String userName) {
        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + (tableName));
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + (userName));
        boolean statusCode = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting all rows of the table
        String DROP_CONTACTS_TABLE = "Delete from " + quoteIdentifier(tableName);
        try {
            db.execSQL(DROP_CONTACTS_TABLE);
            // Runs only after the row delete succeeded; a failure there skips this step and leaves
            // the summary rows in place.
            deleteUserViber(userName);
            statusCode = true;
        } catch (SQLException e) {
            Log.e("qqqqqqqqqqqqqq", "Exce  " + (e.getMessage()));
        }
        return statusCode;
    }

    /**
     * Keeps a message only when its formatted date equals one of the two strings from
     * Utils.getDateBeforeOneDays and Utils.getDateBeforeTwoDays; every other message is handed to
     * deleteMessagesViber. Any exception, such as a missing table, is logged and swallowed.
     */
    public void onlyKeepOneDayDataViber(String tableName) {

        try {
            Log.e("sssssss", "111---------------- " + tableName);
            String dateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + (dateBeforeOneDays));
            String dateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + (dateBeforeTwoDays));
            // The list is read once before any delete, so it is not refreshed as rows go. If two
            // rows share both text and date, the first call removes both and the second returns
            // false.
            List<UserChatModel> chatListMessages = getUserTextMessagesViber(tableName);
            for (int i = 0; i < chatListMessages.size(); i++) {
                // Both sides are date strings: the stored long is formatted by
                // Utils.retrieveTimeDate and compared with String.equals against the precomputed
                // dates.
                if (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeOneDays) || (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays))) {
                    // Keep this data and not to delete
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));

                } else {
                    // deleteMessagesViber matches on message text and date, so only rows with this
                    // text on this date are removed.
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    // delete row
                    boolean deleted = deleteMessagesViber(tableName, (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp())), chatListMessages.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + deleted);
                }
            }
            // The second read is only used to log the remaining row count.
            List<UserChatModel> chatListMessages1 = getUserTextMessagesViber(tableName);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + chatListMessages1.size());
        } catch (Exception e) {
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }

    /**
     * Same pruning as onlyKeepOneDayDataViber, with a keep set of seven date strings, from one to
     * seven days back; messages whose date matches none of them are deleted.
     */
    public void onlyKeepSevenDayDataViber(String tableName) {

        try {
            Log.e("sssssss", "222---------------- " + tableName);
            String dateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + (dateBeforeOneDays));
            String dateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + (dateBeforeTwoDays));
            String dateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + (dateBeforeThreeDays));
            String dateBeforeFourDays = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- " + (dateBeforeFourDays));
            String dateBeforeFiveDays = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + (dateBeforeFiveDays));
            String dateBeforeSixDays = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- " + (dateBeforeSixDays));
            String dateBeforeSevenDays = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + (dateBeforeSevenDays));
            String dateBeforeEightDays = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- " + (dateBeforeEightDays));
            // Loaded once before the loop, as in the one-day variant, so repeated text and date
            // pairs produce deletes that find nothing.
            List<UserChatModel> chatListMessages = getUserTextMessagesViber(tableName);

            for (int i = 0; i < chatListMessages.size(); i++) {
                // A message survives if its formatted date equals any of the seven strings.
                if (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeOneDays) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays)) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeThreeDays)) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeFourDays)) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeFiveDays)) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeSixDays)) ||
                        (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()).equals(dateBeforeSevenDays))
                        ) {
                    // Keep this data and not to delete
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));

                } else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp()));
                    // delete row
                    boolean deleted = deleteMessagesViber(tableName, (Utils.retrieveTimeDate(chatListMessages.get(i).getFullTimeStamp())), chatListMessages.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + deleted);
                }
            }
            List<UserChatModel> chatListMessages1 = getUserTextMessagesViber(tableName);
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + chatListMessages1.size());
        } catch (Exception e) {
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }

    //Delete message
    public boolean deleteMessagesViber(String tableName, String date, String rowText) {
        // Returns true when at least one row was removed. Rows are first chosen by exact message
        // text in SQL, then narrowed in Java to those whose stored timestamp formats to date.
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String selection = KEY_MESSAGE_TEXT + "=?";
        String[] selectionArgs = {rowText};
        Log.e("sssssss", "Deleted data user is------------ " + rowText);

        List<String> ids = new ArrayList<>();
        // The date cannot go into the SQL filter because the column stores a raw long, so only id
        // and timestamp are fetched and compared below.
        Cursor cursor = db.query(quoteIdentifier(tableName), new String[]{KEY_ID, KEY_FULL_TIME_STAMP}, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            // Uses the same Utils.retrieveTimeDate formatter as the pruning callers, so both sides
            // of the equals are in one format. Example: rows (1, hi, D1), (2, hi, D2), (3, yo, D1)
            // with text hi and date D1 select only id 1.
            if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(date)) {
                ids.add(cursor.getString(0));
            }
        }
        // All ids are collected and the cursor is closed before the first delete, so no row is
        // removed while the cursor is still walking the table.
        cursor.close();
        for (String id : ids) {
            // |= keeps result true once any delete reports a removed row; when no id matched the
            // loop does not run and false is returned.
            result |= db.delete(quoteIdentifier(tableName), KEY_ID + "=?", new String[]{id}) > 0;
        }
        return result;
    }

    /**
     * Empties every table in the file, fixed and per-user alike, but drops none. Then asks the
     * Viber inbox to reload if ViberFragment.reference is set.
     */
    public void DeleteEverythingViber() {
        // Walks the table list from sqlite_master, so per-sender tables are reached without having
        // to know their names.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Each table is cleared in its own try, so one failing DELETE is logged and the
                // rest of the tables are still emptied.
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + cursor.getString(0));
                    // Clearing table
                    db.execSQL("Delete from " + quoteIdentifier(cursor.getString(0)));
                } catch (Exception e) {
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + e.getMessage());
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        // ViberFragment.reference is a static field; the refresh is skipped when it is null, and
        // the database is left open.
        if (ViberFragment.reference != null) {
            ViberFragment.reference.refreshData();
        }
    }

    /**
     * Adds a name and key pair with no duplicate check, so registering the same name twice stores
     * two rows; getUserDataDetailsViber then keeps the key of the row it reads last.
     */
    public void InsertUserTableDataViber(String userName, String userUniqueKey) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            // Creating ROW
            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_UNIQUEKEY, userUniqueKey);

            // Inserting Row
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userName + "/-----" + (userName));
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + userUniqueKey + "/-----" + (userUniqueKey));

        } catch (Exception e) {
            Log.e("wwww", "###########Inserting Exceptions================" + e.getMessage());
        }
    }

    // Getting map of user names to unique keys
    public HashMap<String, String> getUserDataDetailsViber() {
        // Builds the name-to-key map from every user_values_ row, with the name from column 1 and
        // the key from column 2.
        HashMap<String, String> hashMap = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwww", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to map
        if (cursor.moveToFirst()) {
            do {
                String key = cursor.getString(1);
                Log.e("wwww", "key--------/ " + (key));

                String value = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + (value));

                // HashMap.put replaces an earlier value, so for rows (Alice, k1) then (Alice, k2)
                // the map ends with Alice mapped to k2.
                hashMap.put(key, value);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return hashMap;
    }

    /**
     * Returns the message text of the row the cursor gives last, or "" when the table is empty;
     * tableName is the sender's unique key.
     */
    public String getLastMessageViber(String tableName) {
        String userData = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + (cursor.getCount()));
        // Get data from the last row
        if (cursor.moveToLast()) {
            // Column 1 of a per-sender table is the message text.
            userData = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + (userData));
        }
        cursor.close();
        return userData;
    }

    /**
     * Same last-row lookup as getLastMessageViber, but it returns the short time from column 2.
     */
    public String getLastMessageTimeViber(String tableName) {
        String userTime = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + (cursor.getCount()));
        // Get data from the last row
        if (cursor.moveToLast()) {
            userTime = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + (userTime));
        }
        cursor.close();
        return userTime;
    }

    /**
     * Reads the stored long from the last row and returns it formatted by
     * Utils.retrieveTimeDateSpecialFormat.
     */
    public String getLastFullMessageTimeViber(String tableName) {
        String userTime = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + (cursor.getCount()));
        // Get data from the last row
        if (cursor.moveToLast()) {
            // getString on the numeric column gives the integer as decimal text, which is parsed
            // back to a long below.
            userTime = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + (userTime));
        }
        cursor.close();
        // An empty table leaves userTime empty, which is returned as it is. The integer column
        // reads back as decimal text, which parses cleanly.
        if (userTime.isEmpty()) {
            return userTime;
        }
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong((userTime)));
    }

    //// Inserting in Main Database Last user Message Text and  Time
    public void INSERT_LAST_MESSAGE_AND_TIMEViber(String whoFrom, String lastMessageText, String lastMessageTime) {
        // Always appends a new row with no check for the sender, so two calls for one sender leave
        // two summary rows; getMainDataViber lists both and getLastOneMessageByUserViber picks the
        // one read last.
        SQLiteDatabase db = this.getWritableDatabase();
        // Creating ROW
        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, whoFrom);
        values.put(KEY_LAST_MESSAGE_TEXT, lastMessageText);
        values.put(KEY_LAST_MESSAGE_TIME, lastMessageTime);
        // Inserting Row
        Log.e("WHO_FROM", "================Before Inserting================ ");
        // The handle is not closed here, unlike addContactViber.
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + whoFrom);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + lastMessageText);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + lastMessageTime);
    }

    //// Update user Message Text and  Time
    public void UpdateLastMessageViber(String whoFrom, String lastMessageText, String lastMessageTime) {
        // Sets text and time on every summary row for whoFrom. With no such row nothing is
        // written, so a sender's first summary has to go through
        // INSERT_LAST_MESSAGE_AND_TIMEViber.
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        String selection = KEY_WHO_FROM + "= ?";
        values.put(KEY_LAST_MESSAGE_TEXT, lastMessageText); // Last message text
        values.put(KEY_LAST_MESSAGE_TIME, lastMessageTime); // Last message time

        Log.e("stiph", "2222 Updated value USER----------------- " + (whoFrom));
        Log.e("stiph", "2222 Updated value MSGText-------------- " + (lastMessageText));
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + (lastMessageTime));

        try {
            // Exceptions are logged only; the caller gets no sign that the update failed.
            db.update(TABLE_LAST_MESSAGE_TIME, values, selection, new String[]{whoFrom});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + (e.getMessage()));
        }
    }

    /**
     * Builds one Message per summary row, duplicates included, reading sender, time and text by
     * position.
     */
    public ArrayList<Message> getMainDataViber() {
        ArrayList<Message> mainList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Message model = new Message();
                model.setFrom(cursor.getString(1));
                // The stored time text is passed through unchanged; nothing is parsed here.
                model.setFullTimeStamp(cursor.getString(3));
                model.setMessage(cursor.getString(2));
                // Adding message to list
                mainList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mainList;
    }

    /**
     * Reads every summary row and keeps those whose sender equals userName exactly, case included,
     * using String.equals in Java rather than a WHERE clause.
     */
    public List<Message> getAllMessageByUserViber(String userName) {
        Log.e("hashh", "*UserName*--------/ " + (userName));
        List<Message> messageList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {
                    Message message = new Message();
                    message.setFrom(cursor.getString(1));
                    message.setMessage(cursor.getString(2));
                    message.setFullTimeStamp(cursor.getString(3));
                    // Adding message to list
                    messageList.add(message);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return message list
        return messageList;
    }

    /**
     * Uses the same full scan and exact, case-sensitive sender match as getAllMessageByUserViber,
     * collecting only the text column.
     */
    public String getLastOneMessageByUserViber(String userName) {
        Log.e("hashh", "*UserName*--------/ " + (userName));
        List<String> messageList = new ArrayList<>();
        String textMessage;

        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {
                    textMessage = cursor.getString(2);
                    // Adding message to list
                    messageList.add(textMessage);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // With no row for the user in the main table, "" is returned. When several rows share the
        // sender, the one read last is returned.
        if (messageList.isEmpty()) {
            return "";
        }
        // Taking the final element gives the text of the matching row the cursor returned last.
        textMessage = messageList.get((messageList).size() - 1);
        // return last message
        return textMessage;
    }

    //Delete message
    public void deleteMessageRowViber(String user) {
        // Removes every summary row for that sender; the sender's own message table and the
        // user_values_ mapping are untouched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});
        Log.e("yyyyyyy", "Deleted data user is------------ " + user);
    }

    /**
     * One entry per summary row, so a sender with several rows appears several times.
     */
    public List<String> getMainDataStringViber() {
        List<String> userNameList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + (cursor.getCount()));
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                userNameList.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userNameList;
    }

    // Get only the message texts of a user
    public ArrayList<String> getOnlyMessagesViber(String userName) {
        // Copies only the text of each message returned by getUserTextMessagesViber; an exception
        // from a missing table is not caught here.
        ArrayList<String> messagesList = new ArrayList<>();

        List<UserChatModel> modelList = getUserTextMessagesViber(userName);
        if (modelList.size() > 0) {
            for (UserChatModel model : modelList) {
                messagesList.add(model.getText());
            }
        }
        return messagesList;
    }

    // Delete user row from main table
    public void deleteUserViber(String userName) {
        // Does the same delete as deleteMessageRowViber. dropTableViber calls it after emptying
        // the sender's table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{userName});
        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + userName);
    }

}
