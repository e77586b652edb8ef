/*
 * Keeps captured LinkedIn chat data in a local SQLite database through SQLiteOpenHelper. It has
 * four fixed tables: contacts, keyed by sender in from_; user_values_, which maps each user name
 * to a unique key; images_data; and last_message_with_time, which holds one inbox summary row per
 * insert. It also creates one message table per user, named by that user's unique key, the first
 * time a message for that user arrives. A user must be registered with InsertUserTableDataLinkedin
 * before createTableIfNotExistAndInsertDataLinkedin can store that user's messages. Readers
 * address per-user tables by name, quoted with quoteIdentifier.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINKEDIN.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LinkedinFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no state beyond constants. Every method gets its connection from SQLiteOpenHelper, which
 * hands back the same cached database object. A method that closes it therefore closes it for the
 * others, and the next getWritableDatabase or getReadableDatabase call reopens it.
 */
public class DatabaseHandlerLinkedin extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already have the file.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contactsManagerLinkedin";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";
    /**
     * Each row maps a user name to the unique key that names that user's message table.
     */
    private static final String TABLE_USER_VALUES = "user_values_";


    private static final String TABLE_IMAGE = "images_data";
    /**
     * Inbox summary table. Rows are added by INSERT_LAST_MESSAGE_AND_TIMELinkedin and read by the
     * getMainData and by-user methods.
     */
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    // Contacts Table Columns names
    private static final String KEY_ID = "id_";
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    /**
     * Full-timestamp column of the contacts table. It is stored as TEXT and differs from
     * KEY_FULL_TIME_STAMP, the per-user tables' numeric column.
     */
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";

    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_BYTES = "image_bytes";


    private static final String KEY_USER_ID = "userid_";

    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";

    /**
     * Blob column in each per-user table. getUserTextMessagesLinkedin turns it into an icon.
     */
    private static final String KEY_IMAGE = "user_image";



    /**
     * Per-user timestamp column. Its declared type "long" gives it numeric affinity, so a getLong
     * read returns the stored long.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";



    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";

    /**
     * Integer primary key of last_message_with_time, so each insert there gets a new row id.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";



    /**
     * Opening is lazy. onCreate runs on the first getWritableDatabase or getReadableDatabase call
     * that finds no database file.
     */
    public DatabaseHandlerLinkedin(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, so user-derived names with
     * spaces or quotes still form one SQLite identifier. Example: a"b becomes "a""b". The fixed
     * table names are concatenated unquoted.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is first created, so schema changes here reach existing installs
        // only through onUpgrade. Column order matters: getAllContactsLinkedin reads id_, from_,
        // message_text_, time_stamp_ and time_full_stamp_ by positions 0 to 4.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT," +
                KEY_TIMESTAMP + " TEXT, "
                + KEY_FULL_TIMESTAMP + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);

        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);

        String CREATE_USER_HASHMAP_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT )";
        db.execSQL(CREATE_USER_HASHMAP_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);

        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);

        // images_data columns sit at positions 0 to 3 in the order getAllImages reads them.
        String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, " + KEY_IMAGE_BYTES + " BLOB )";
        db.execSQL(CREATE_IMAGE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);

        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // Readers take user_who_from at index 1, last_message_text at 2 and last_message_time at
        // 3.
        String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
                + KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
                + KEY_WHO_FROM + " TEXT,"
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

    // Adding new contact
    public void addContactLinkedin(ContactData contact) {
        // id_ is left unset, so SQLite assigns the next INTEGER PRIMARY KEY. Nothing checks for an
        // existing row with the same from_, so repeated calls add rows. The connection is closed
        // afterwards.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
        values.put(KEY_TIMESTAMP, contact.getTimestamp());
        values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());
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
     * Rewrites the text and both timestamps of every contacts row whose from_ equals user, leaving
     * from_ as it is. When no row matches, nothing changes and no row is added, so a new sender
     * must first go through addContactLinkedin. Failures are logged, not thrown.
     */
    public void UpdateContactLinkedin(String user, String messageText, String timeStamp, String fullTimeStamp){
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put(KEY_MESSAGE_TEXT, messageText);
        val.put(KEY_TIMESTAMP, timeStamp);
        val.put(KEY_FULL_TIMESTAMP, fullTimeStamp);
        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + messageText);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + timeStamp);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fullTimeStamp);
        try {
            db.update(TABLE_CONTACTS, val, KEY_FROM + "= ?", new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e){
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    // Adding new Image, unless one with the same name is already stored
    public void addImage(DataImage IMAGE) {
        // The duplicate check loads every stored image, blobs included, and compares names in
        // Java.
        List<DataImage> Listdata = getAllImages();
        // insertImage stays true only when no stored image has this name. An empty table leaves it
        // true, so the image is inserted. Failures during the insert are swallowed.
        boolean insertImage = true;
        if (Listdata.size() == 0){
            insertImage = true;
        } else {
            for (DataImage imm: Listdata) {
                if (imm.getName().equals(IMAGE.getName())){
                    insertImage = false;
                    break;
                }
            }
        }

        if (insertImage) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                // The id comes from the caller. If a row already has it, insert reports the
                // conflict by returning -1 instead of throwing, so the image is not stored and
                // nothing signals it.
                values.put(KEY_IMAGE_NUMBER, IMAGE.getId());
                values.put(KEY_IMAGE_NAME, IMAGE.getName());
                values.put(KEY_IMAGE_URL, IMAGE.getUrl());
                values.put(KEY_IMAGE_BYTES, IMAGE.getImageBytes());
                db.insert(TABLE_IMAGE, null, values);


                Log.e("database", "# Inserting value ID----------------- " + IMAGE.getId());
                Log.e("database", "# Inserting value NAME--------------- " + IMAGE.getName());
                Log.e("database", "# Inserting value Url---------------- " + IMAGE.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + IMAGE.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");

                db.close(); // Closing database connection
            } catch (Exception e){

            }
        }
    }

    // Getting all Images
    public List<DataImage> getAllImages() {
        // Any exception ends the read and returns whatever rows were collected, possibly none.
        List<DataImage> ImageList = new ArrayList<>();
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    DataImage imageData = new DataImage();
                    imageData.setId(cursor.getString(0));
                    imageData.setName(cursor.getString(1));
                    imageData.setUrl(cursor.getString(2));
                    imageData.setImageBytes(cursor.getBlob(3));
                    // Adding image to list
                    ImageList.add(imageData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e){

        }
        return ImageList;
    }

    // Getting single contact
    ContactData getContactLinkedin(int id) {
        // Package-private lookup by primary key. When no row has this id, moveToFirst leaves the
        // cursor before the first row and the getString calls throw.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                        KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsLinkedin() {
        // Reads every row in the table's natural order and fills the contact by column position.
        // The id is parsed from its text form.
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

    /**
     * Yields one name per contacts row. A sender with several rows therefore appears several
     * times.
     */
    public ArrayList<String> getAllUsersNamesLinkedin(){
        ArrayList<String> userNames = new ArrayList<>();

        List<ContactData> data = getAllContactsLinkedin();
        if (data.size() > 0){
            for (ContactData contactData: data){
                userNames.add(contactData.getFrom());
            }
        }
        return userNames;
    }

    // Updating single contact
    public int updateContactLinkedin(ContactData contact) {
        // Changes only from_ and message_text_ of the row with the contact's id; the timestamps
        // are kept. Returns the number of rows changed, which is 0 when the id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }

    // Deleting the contacts of one sender
    public void deleteContactLinkedin(String from) {

        // Removes every contacts row for this sender. The sender's message table and inbox rows
        // are left alone.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?",
                new String[]{from});

        Log.e("rrrrrrrr", "Deleted data user is------------ " + from);
    }

    // Getting contacts Count
    public int getContactsCountLinkedin() {
        // Counts by running a full SELECT and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Creating the user's table if needed and inserting the message into it
    public boolean createTableIfNotExistAndInsertDataLinkedin(Context mContext, String userName, String textMessage, String timeMessage, byte[] imageBytes, long fullTimeMsg) {
        // The message goes into the table named by the unique key mapped to userName in
        // user_values_, not a table named after userName. userName must already have a row there.
        // Otherwise the map lookup returns null and the equals check below throws
        // NullPointerException. Returns true only when this call's CREATE TABLE succeeded.
        boolean result = false;
        Log.e("hashh", "======= BEFORE USERNAME====== " + userName);
        String tableName = this.getUserDataDetailsLinkedin().get(userName);
        Log.e("hashh", "======= AFTER USERNAME====== " + tableName);
        ArrayList<String> tableNames = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // sqlite_master lists every table, including the fixed ones, so a unique key equal to a
        // fixed table name would count as existing.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        boolean exists = false;

        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                Log.e("hashh", "tables::::::::::::::::----------- " + c.getString( 0 ));
                tableNames.add(c.getString( 0 ));
                c.moveToNext();
            }
        }
        c.close();

        // exists ends true only through the break on a match. Each non-matching name resets it to
        // false, so the result depends on the match alone.
        for (String table: tableNames){
            if (tableName.equals(table)){
                exists = true;
                Log.e("hashh", "=======CONTAINS====== " + tableName);
                break;
            } else {
                exists = false;
                Log.e("hashh", "=======NOT CONTAINS====== " + tableName);
            }
        }

        String quotedTable = quoteIdentifier(tableName);
        if (!exists) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + tableName);
            // Per-user columns are id_, message_text_, time_stamp_, user_image and
            // full_time_stamp_content, at positions 0 to 4. getUserTextMessagesLinkedin, the
            // last-message getters and deleteMessagesLinkedin all rely on these positions.
            String CREATE_TABLE_DATA = "CREATE TABLE " + quotedTable + "("
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + KEY_MESSAGE_TEXT + " TEXT," +
                    KEY_TIMESTAMP + " TEXT, "+
                    KEY_IMAGE + " BLOB, " +
                    KEY_FULL_TIME_STAMP + " long )";

            // result becomes true only when CREATE TABLE succeeds. If it throws, for example
            // because the table appeared after the check, the catch still inserts the message and
            // result stays false. Example: for a user mapped to key k1, the first call creates k1
            // and returns true; a second call finds k1, only inserts, and returns false.
            try {
                db.execSQL(CREATE_TABLE_DATA);
                result = true;

                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, textMessage);
                values.put(KEY_TIMESTAMP, timeMessage);
                values.put(KEY_IMAGE, imageBytes);
                values.put(KEY_FULL_TIME_STAMP, fullTimeMsg);
                db.insert(quotedTable, null, values);

                Log.e("hashh", "/////////Inserted Text=============----/" + textMessage + "/-----" + tableName);
                Log.e("hashh", "/////////Inserted Text=============----/" + timeMessage + "/-----" + timeMessage);
                Log.e("hashh", "/////////Inserted Text=============----/" + imageBytes + "/-----" + imageBytes);
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeMsg + "/-----" + fullTimeMsg);
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeMsg + "7777777/-----" + Utils.retrieveTimeDate(fullTimeMsg));
                db.close();
            } catch (Exception e) {
                Log.e("hashh", "Ex77=============" + e.getMessage());
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, textMessage);
                values.put(KEY_TIMESTAMP, timeMessage);
                values.put(KEY_IMAGE, imageBytes);
                values.put(KEY_FULL_TIME_STAMP, fullTimeMsg);
                db.insert(quotedTable, null, values);

                Log.e("hashh", "+++++++++++Inserted Text=============----/" + textMessage + "/-----" + tableName);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeMessage + "/-----" + timeMessage);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + imageBytes + "/-----" + imageBytes);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeMsg + "/-----" + fullTimeMsg);
                Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeMsg + "7777777/-----" + Utils.retrieveTimeDate(fullTimeMsg));

                db.close();
            }
        } else {
            // The table already exists, so only the row is added and false is returned.
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + tableName);
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, textMessage);
            values.put(KEY_TIMESTAMP, timeMessage);
            values.put(KEY_IMAGE, imageBytes);
            values.put(KEY_FULL_TIME_STAMP, fullTimeMsg);
            db.insert(quotedTable, null, values);

            Log.e("hashh", "###########Inserted Text=============----/" + textMessage + "/-----" + tableName);
            Log.e("hashh", "###########Inserted Text=============----/" + timeMessage + "/-----" + timeMessage);
            Log.e("hashh", "###########Inserted Text=============----/" + imageBytes + "/-----" + imageBytes);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeMsg + "/-----" + fullTimeMsg);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeMsg + "7777777/-----" + Utils.retrieveTimeDate(fullTimeMsg));
            db.close();
        }

        return result;
    }

    /**
     * Reads rows in the table's natural order. Positions 1 to 4 give text, time string, image blob
     * and full timestamp; the id at 0 is only logged. A table name that does not exist makes
     * rawQuery throw.
     */
    public List<UserChatModel> getUserTextMessagesLinkedin(String tableName) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + tableName);
        List<UserChatModel> messagesList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + quoteIdentifier(tableName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                UserChatModel model = new UserChatModel();
                model.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                model.setTimestamp(cursor.getString(2));
                model.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                model.setFullTimeStamp(cursor.getLong(4));
                messagesList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return messagesList;
    }

    /**
     * Hands out the helper's cached writable connection. It is the same object these methods use,
     * so closing it on either side affects the other.
     */
    public SQLiteDatabase getWritableDBLinkedin(){
        return this.getWritableDatabase();
    }

    /**
     * Deletes every row but keeps the table. A later createTableIfNotExistAndInsertDataLinkedin
     * call for the same key therefore finds it and only inserts. The inbox rows are removed only
     * after the DELETE succeeds. On SQLException both are skipped and false is returned.
     */
    public boolean dropTableLinkedin (String tableName, String user){
        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + tableName);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);
        boolean res = false;
        SQLiteDatabase db = this.getWritableDatabase();
        String dropQuery = "Delete from " + quoteIdentifier(tableName);
        try {
            db.execSQL(dropQuery);
            deleteUserLinkedin(user);
            res = true;
        } catch (SQLException e){
            Log.e("qqqqqqqqqqqqqq", "Exce  " + e.getMessage());
        }
        return  res;
    }

    public void onlyKeepOneDayDataLinkedin(String userName) {
        // Keeps a message only when its date string from Utils.retrieveTimeDate equals one of the
        // two dates below. Every other message is deleted by its text and date. The comparison is string
        // equality, so both sides must come in the same format. Any exception is logged and
        // swallowed.
        try {
            Log.e("sssssss", "111---------------- " + userName);
            // Both dates are computed once, before the loop, so a run that crosses midnight still
            // compares against the same pair.
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + DateBeforeTwoDays);
            List<UserChatModel> messages = getUserTextMessagesLinkedin(userName);
            // The list is read once, before any delete. When two entries share a text and date, the first
            // delete removes both rows and the later call returns false.
            for (int i = 0; i < messages.size(); i++) {
                if (Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays)) {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                } else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    // Passes the formatted date and text, not the row id. deleteMessagesLinkedin
                    // matches rows again by those two values.
                    boolean success2 = deleteMessagesLinkedin(userName, Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()), messages.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + success2);
                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesLinkedin(userName).size());
        } catch (Exception e){
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }

    public void onlyKeepSevenDayDataLinkedin(String userName) {
        // Works like onlyKeepOneDayDataLinkedin. The dates kept are exactly those compared in the
        // condition below. The date eight days back is only logged.
        try {
            Log.e("sssssss", "222---------------- " + userName);
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + DateBeforeTwoDays);
            String DateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- " + DateBeforeThreeDays);

            Log.e("sssssss", "DateBeforeFourDays---------------- " + Utils.getDateBeforeFourDays());
            Log.e("sssssss", "DateBeforeFiveDays---------------- " + Utils.getDateBeforeFiveDays());
            Log.e("sssssss", "DateBeforeSixDays---------------- " + Utils.getDateBeforeSixDays());
            Log.e("sssssss", "DateBeforeSevenDays---------------- " + Utils.getDateBeforeSevenDays());
            Log.e("sssssss", "DateBeforeEightDays---------------- " + Utils.getDateBeforeEightDays());

            // Read once before any delete. As in the one-day variant, duplicate text and date
            // pairs make later deletes for the same pair return false.
            List<UserChatModel> messages = getUserTextMessagesLinkedin(userName);
            for (int i = 0; i < messages.size(); i++) {
                // Dates one to three days back come from variables. Dates four to seven days back
                // are recomputed by Utils for each message and each comparison.
                if (Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeThreeDays) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeFourDays()) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeFiveDays()) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeSixDays()) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeSevenDays())) {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                } else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    boolean success2 = deleteMessagesLinkedin(userName, Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()), messages.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + success2);
                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesLinkedin(userName).size());
        } catch (Exception e){
            Log.e("sssssss", "Exception---------------- " + e.getMessage());
        }
    }


    /**
     * Removes the rows with this text whose full timestamp, formatted by Utils.retrieveTimeDate,
     * equals date. Returns true when at least one row was deleted.
     */
    public boolean deleteMessagesLinkedin (String tableName, String date, String textMessage){
        SQLiteDatabase db = this.getWritableDatabase();
        String whereClause = KEY_MESSAGE_TEXT + "=?";
        String[] whereArgs = new String[] {textMessage};
        Log.e("sssssss", "Deleted data user is------------ " + textMessage);
        ArrayList<String> ids = new ArrayList<>();
        // Text is matched in SQL, but the date must be matched in Java, since it exists only after
        // Utils.retrieveTimeDate formats the stored long. Matching ids are collected first and
        // deleted after the cursor is closed. Example: two "hi" rows on different days give one id
        // when date equals only one of them.
        Cursor cursor = db.query(quoteIdentifier(tableName), new String[] {KEY_ID, KEY_FULL_TIME_STAMP}, whereClause, whereArgs, null, null, null);
        while (cursor.moveToNext()) {
            if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(date)) {
                ids.add(cursor.getString(0));
            }
        }
        cursor.close();
        int deleted = 0;
        for (String id : ids) {
            // Each delete targets one primary key, so the sum counts the removed rows.
            deleted += db.delete(quoteIdentifier(tableName), KEY_ID + "=?", new String[] {id});
        }
        return deleted > 0;
    }

    /**
     * Empties every table listed in sqlite_master but keeps all schemas. Because user_values_ is
     * emptied too, the name-to-key lookup returns null for every user until
     * InsertUserTableDataLinkedin runs again.
     */
    public void DeleteEverythingLinkedin(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                // Each table's delete sits in its own try, so one failing table does not stop the
                // rest.
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + c.getString( 0 ));
                    String TableN = c.getString(0);
                    db.execSQL("Delete from " + quoteIdentifier(TableN));
                } catch (Exception e){
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + e.getMessage());
                }
                c.moveToNext();
            }
        }
        c.close();

        // The inbox refresh runs only while LinkedinFragment.reference is set.
        if (LinkedinFragment.reference != null){
            LinkedinFragment.reference.refreshData();

        }
    }

    /**
     * No uniqueness check is made. Registering a name twice adds a second row, and
     * getUserDataDetailsLinkedin then keeps whichever row it reads last. Insert errors are logged,
     * not thrown.
     */
    public void InsertUserTableDataLinkedin(String userName, String uniqueKey) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_UNIQUEKEY, uniqueKey);
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userName + "/-----" + userName);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey + "/-----" + uniqueKey);
        } catch (Exception e){
            Log.e("wwww", "###########Inserting Exceptions================" +  e.getMessage());
        }
    }

    /**
     * Rebuilt from the table on every call, including once per message stored by
     * createTableIfNotExistAndInsertDataLinkedin. For duplicate names, a later row overwrites an
     * earlier one in the map.
     */
    public HashMap<String, String> getUserDataDetailsLinkedin(){
        HashMap<String, String> data = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                String userName = cursor.getString(1);
                Log.e("wwww", "key--------/ " + userName);
                String uniqueKey = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + uniqueKey);
                data.put(userName, uniqueKey);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

    /**
     * The argument is used directly as a table name. Returns message_text_ of the last row in
     * natural order, or "" when the table is empty.
     */
    public String getLastMessageLinkedin(String userName) {
        String data = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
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
     * Same last-row read as getLastMessageLinkedin, but takes time_stamp_ at position 2. An empty
     * table gives "".
     */
    public String getLastMessageTimeLinkedin(String userName){
        String time = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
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

    public String getLastFullMessageTimeLinkedin(String userName){
        // Reads column 4 of the last row and formats it. On an empty table, "" is returned.
        String time = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

        if (cursor.moveToLast()) {
            time = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + time);
        }
        cursor.close();
        if (time.isEmpty()) {
            return time;
        }
        // The stored value is parsed back to a long before formatting, so non-numeric text there
        // throws NumberFormatException.
        return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(time));
    }





    /**
     * Always adds a new row, even when this sender already has one.
     * getLastOneMessageByUserLinkedin copes by taking the last match, and
     * UpdateLastMessageLinkedin rewrites all matches.
     */
    public void INSERT_LAST_MESSAGE_AND_TIMELinkedin(String WHO_FROM, String LAST_MESSAGE_TEXT, String LAST_MESSAGE_TIME) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, WHO_FROM);
        values.put(KEY_LAST_MESSAGE_TEXT, LAST_MESSAGE_TEXT);
        values.put(KEY_LAST_MESSAGE_TIME, LAST_MESSAGE_TIME);
        Log.e("WHO_FROM", "================Before Inserting================ ");
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + WHO_FROM);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + LAST_MESSAGE_TEXT);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + LAST_MESSAGE_TIME);
    }

    /**
     * Rewrites text and time on every inbox row whose user_who_from equals user. When none match,
     * no row is created; INSERT_LAST_MESSAGE_AND_TIMELinkedin must add it. Failures are logged.
     */
    public void UpdateLastMessageLinkedin(String user, String last_message_text, String timestamp){
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues val = new ContentValues();
        val.put(KEY_LAST_MESSAGE_TEXT, last_message_text);
        val.put(KEY_LAST_MESSAGE_TIME, timestamp);

        Log.e("stiph", "2222 Updated value USER----------------- " + user);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + last_message_text);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + timestamp);
        try {
            db.update(TABLE_LAST_MESSAGE_TIME, val, KEY_WHO_FROM + "= ?", new String[]{user});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e){
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }

    /**
     * One Message per inbox row, in natural order. Sender, time and text come from positions 1, 3
     * and 2.
     */
    public ArrayList<Message> getMainDataLinkedin(){
        ArrayList<Message> ModelData = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                Message modelData = new Message();
                modelData.setFrom(cursor.getString(1));
                modelData.setFullTimeStamp(cursor.getString(3));
                modelData.setMessage(cursor.getString(2));
                ModelData.add(modelData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return ModelData;
    }

    /**
     * Loads the whole inbox table and filters by exact, case-sensitive equality in Java. Every row
     * for this sender is returned.
     */
    public List<Message> getAllMessageByUserLinkedin(String userName) {
        Log.e("hashh", "*UserName*--------/ " + userName);
        List<Message> messagesList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());


        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {
                    Message model = new Message();
                    model.setFrom(cursor.getString(1));
                    model.setMessage(cursor.getString(2));
                    model.setFullTimeStamp(cursor.getString(3));
                    messagesList.add(model);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return messagesList;
    }

    public String getLastOneMessageByUserLinkedin(String userName) {
        Log.e("hashh", "*UserName*--------/ " + userName);
        // Returns the text of the last matching row in last_message_with_time. When no row
        // matches, "" is returned.
        List<String> messagesList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {

                if (cursor.getString(1).equals(userName)) {
                    messagesList.add(cursor.getString(2));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (messagesList.isEmpty()) {
            return "";
        }
        return messagesList.get(messagesList.size() - 1);
    }

    /**
     * Runs the same delete as deleteUserLinkedin: every inbox row for this sender goes. Only the
     * log tag differs.
     */
    public void deleteMessageRowLinkedin (String user){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});

        Log.e("yyyyyyy", "Deleted data user is------------ " + user);
    }

    /**
     * Lists the sender of each inbox row. Senders with several rows are repeated.
     */
    public List<String> getMainDataStringLinkedin(){
        List<String> data = new ArrayList<>();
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

        return data;
    }

    /**
     * Keeps only the text of each row in the named table, in read order. An empty table gives an
     * empty list.
     */
    public ArrayList<String> getOnlyMessagesLinkedin(String from){
        ArrayList<String> messagesList = new ArrayList<>();

        List<UserChatModel> data = getUserTextMessagesLinkedin(from);
        if (data.size() > 0){
            for (UserChatModel message: data){
                messagesList.add(message.getText());
            }
        }
        return messagesList;
    }

    /**
     * dropTableLinkedin calls this after emptying the per-user table, so the sender also
     * disappears from the inbox lists.
     */
    public void deleteUserLinkedin(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});

        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
    }

}
