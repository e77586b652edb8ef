/*
 * Keeps a local SQLite store of captured messages, images and per-sender chat logs, all through
 * one SQLiteOpenHelper. Four fixed tables are made when the database is first opened, and further
 * tables are made at run time, each named by a key that user_values_ maps from a display name and
 * always wrapped by quoteIdentifier. A name must be mapped with InsertUserTableDataInstagram
 * before createTableIfNotExistAndInsertDataInstagram stores messages for it, and readers such as
 * getUserTextMessagesInstagram take that same key as the table name. Rows in
 * last_message_with_time carry who, last text and time for the list readers, and the pruning
 * methods read a sender's table and delete rows by text and date.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.INSTAGRAM.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.InstagramFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every read maps columns by position (0, 1, 2 and so on), so each reader depends on the column
 * order written in onCreate or in the per-sender CREATE TABLE; inserting or reordering a column
 * shifts every getString and getBlob index.
 */
public class DatabaseHandlerInstagram extends SQLiteOpenHelper {
    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on the next open.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contactsManagerInstagram";
    /**
     * Holds one row per inserted ContactData, keyed by an id SQLite assigns because id_ is the
     * INTEGER PRIMARY KEY.
     */
    private static final String TABLE_CONTACTS = "contacts";
    /**
     * Maps a display name (user_name_) to the key (user_unique_key_) that names that sender's own
     * message table.
     */
    private static final String TABLE_USER_VALUES = "user_values_";
    private static final String TABLE_IMAGE = "images_data";
    /**
     * Holds who, last text and last time rows read by getMainDataInstagram and the other list
     * readers.
     */
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";

    private static final String KEY_ID = "id_";
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    /**
     * Full time column of the contacts table; per-sender tables use KEY_FULL_TIME_STAMP instead.
     */
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";


    private static final String KEY_USER_NAME = "user_name_";
    /**
     * Used as the BLOB column for a sender icon in each per-sender table, not in the fixed tables.
     */
    private static final String KEY_IMAGE = "user_image";
    private static final String KEY_USER_ID = "userid_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
    /**
     * Per-sender full time column, declared with type long; getLastFullMessageTimeInstagram parses
     * it back with Long.parseLong and the pruning code reads it with getLong.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";

    //table for saving images here locally
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_BYTES = "image_bytes";

    /**
     * Primary key column of last_message_with_time; no method sets it, so SQLite assigns it on
     * insert.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";



    //from wich user the message received now the user name / last message/ and last message time
    private static final String KEY_WHO_FROM = "user_who_from";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";


    public DatabaseHandlerInstagram(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Wraps a name in double quotes and doubles any quote inside it, so a key such as a"b becomes
     * "a""b" and is read by SQLite as one identifier whatever characters it holds. String.valueOf
     * turns a null name into the text null before quoting.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here is id_, from_, message_text_, time_stamp_, time_full_stamp_;
        // getAllContactsInstagram and getContactInstagram read positions 0 to 4 in that order.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
                + KEY_MESSAGE_TEXT + " TEXT,"+ KEY_TIMESTAMP + " TEXT, "+ KEY_FULL_TIMESTAMP+ " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);

        // user_name_ is position 1 and user_unique_key_ position 2, which
        // getUserDataDetailsInstagram reads as key and value.
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER_VALUES
                + "(" + KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
                + KEY_USER_UNIQUEKEY + " TEXT )";
        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);

        db.execSQL(CREATE_USER_TABLE);
        Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES);

        Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);
        // Column order id, name, url, bytes matches the positions 0 to 3 read by getAllImages.
        String CREATE_IMAGES_TABLE_TABLE = "CREATE TABLE " + TABLE_IMAGE
                + "(" + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
                + KEY_IMAGE_URL + " TEXT, " + KEY_IMAGE_BYTES + " BLOB )";
        db.execSQL(CREATE_IMAGES_TABLE_TABLE);
        Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE);


        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
        // Positions 1, 2 and 3 are who, text and time; getMainDataInstagram and the by-user
        // readers depend on that order.
        String CREATE_Last_Message_Tablet = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME
                + "(" + KEY_ID_COLUMN + " INTEGER PRIMARY KEY," + KEY_WHO_FROM + " TEXT,"
                + KEY_LAST_MESSAGE_TEXT + " TEXT, " + KEY_LAST_MESSAGE_TIME + " text )";
        db.execSQL(CREATE_Last_Message_Tablet);
        Log.e("database", "Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only the contacts table is dropped before onCreate runs again; the other fixed tables
        // and the per-sender tables are not dropped here.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    /**
     * Appends a row on every call with no check for an existing sender, so the same from_ can
     * appear on many rows.
     */
    public void addContactInstagram(ContactData contact) {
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
        // Closing ends this helper's open database; the next getWritableDatabase or
        // getReadableDatabase call on the helper opens it again.
        db.close();
    }

    /**
     * Rewrites text and both times on every contacts row whose from_ equals the given name; from_
     * itself is left as it is, and a name with no rows changes nothing.
     */
    public void UpdateContactInstagram(String from, String messageText, String timeStamp, String fullTimeStamp) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_TEXT, messageText);
        values.put(KEY_TIMESTAMP, timeStamp);
        values.put(KEY_FULL_TIMESTAMP, fullTimeStamp);
        Log.e("stiph", "2222 Updated value USER----------------- " + from);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + messageText);
        Log.e("stiph", "2222 Updated value TimeStamp------------ " + timeStamp);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fullTimeStamp);

        try {
            // updating row
            db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?",
                    new String[]{from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }






    }


    /**
     * Skips the insert when any stored image already has the same name, found by loading every
     * image through getAllImages first. Example: with stored names a.png and b.png, adding b.png
     * does nothing, while c.png is written with the id, url and bytes it carries.
     */
    public void addImage(DataImage imageData) {
        List<DataImage> imageS = getAllImages();
        boolean can = true;
        if (imageS.size() != 0) {
            for (DataImage i : imageS) {
                if (i.getName().equals(imageData.getName())) {
                    can = false;
                    break;
                }
            }
        }
        if (can) {
            try{
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The caller's id is written into image_id, the INTEGER PRIMARY KEY;
                // SQLiteDatabase.insert reports a clash on that key by returning -1 rather than
                // throwing, and no row is added.
                values.put(KEY_IMAGE_NUMBER, imageData.getId());
                values.put(KEY_IMAGE_NAME, imageData.getName());
                values.put(KEY_IMAGE_URL, imageData.getUrl());
                values.put(KEY_IMAGE_BYTES, imageData.getImageBytes());

                db.insert(TABLE_IMAGE, null, values);

                Log.e("database", "# Inserting value ID----------------- " + imageData.getId());
                Log.e("database", "# Inserting value NAME--------------- " + imageData.getName());
                Log.e("database", "# Inserting value Url---------------- " + imageData.getUrl());
                Log.e("database", "# Inserting value bytesImages-------- " + imageData.getImageBytes());
                Log.e("database", "# Inserted***************************************************************** ");
                db.close();
            }catch (Exception e){

            }
        }
    }


    /**
     * Returns every stored image in cursor order, built from positions 0 to 3; if the query or a
     * read throws, the images gathered before the failure are returned, which can be an empty
     * list.
     */
    public List<DataImage> getAllImages() {
        List<DataImage> imagesList = new ArrayList<DataImage>();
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
                    imagesList.add(imageData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        }
        return imagesList;
    }







    /**
     * Looks up one contacts row by id. The row must exist: with no match the cursor stays before
     * its first row and the reads below throw.
     */
    ContactData getContactInstagram(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID, KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The id is read as text and parsed, so it relies on id_ holding an integer, which the
        // INTEGER PRIMARY KEY column ensures.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4));
        cursor.close();
        return contact;
    }

    /**
     * Builds one ContactData per contacts row in cursor order with no ORDER BY; an empty table
     * gives an empty list.
     */
    public List<ContactData> getAllContactsInstagram() {
        List<ContactData> contactList = new ArrayList<ContactData>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ContactData contact = new ContactData();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setFrom(cursor.getString(1));
                contact.setMessageText(cursor.getString(2));
                contact.setTimestamp(cursor.getString(3));
                Log.e("stiph",">>>>>>>>>"+cursor.getString(2)+"===========/ "+cursor.getString(4));
                contact.setFullTimestamp(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns from_ for each contacts row, one entry per row, so a sender with three rows appears
     * three times.
     */
    public ArrayList<String> getAllUsersNamesInstagram(){
        ArrayList<String> allUserNames = new ArrayList<>();
        List<ContactData> contactsList = getAllContactsInstagram();
        if (contactsList.size() > 0) {
            for (ContactData cd : contactsList) {
                allUserNames.add(cd.getFrom());
            }
        }
        return allUserNames;
    }


    /**
     * Changes from_ and message text on the row whose id_ matches, leaving both time columns;
     * returns the count from update, which is 0 or 1 since id_ is the primary key.
     */
    public int updateContactInstagram(ContactData contactData) {
        SQLiteDatabase db = this.getWritableDatabase();

        // updating row
        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contactData.getFrom());
        values.put(KEY_MESSAGE_TEXT, contactData.getMessageText());
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contactData.getID())});
    }


    /**
     * Deletes every contacts row whose from_ equals the given name; other tables, including that
     * sender's own table, are untouched.
     */
    public void deleteContactInstagram(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?",
                new String[]{user});
        Log.e("rrrrrrrr","Deleted data user is------------ "+ user);
    }


    /**
     * Counts rows by running a full select and taking the cursor's row count, so every row is
     * fetched rather than counted in SQL.
     */
    public int getContactsCountInstagram() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }




















    /**
     * Stores one message in the sender's own table and creates that table first if needed. The
     * display name is first replaced by its key from user_values_. If the name has no mapping,
     * userName becomes null and the equals test below throws. InsertUserTableDataInstagram must
     * therefore run first for the name.
     */
    public boolean createTableIfNotExistAndInsertDataInstagram(Context context, String userName, String messageText,String timeStamp,byte[] userImage,long fullTimeStampContent) {
        // Returns true only when this call created the sender's table; an existing table gives
        // false after the insert, and a failed CREATE TABLE also gives false.
        Log.e("hashh", "======= BEFORE USERNAME====== " + userName);
        // A second helper on the same database file is used to read the name-to-key map and is
        // closed at once; this helper's own database is opened separately below.
        DatabaseHandlerInstagram db = new DatabaseHandlerInstagram(context);
        HashMap<String, String> map = db.getUserDataDetailsInstagram();
        db.close();
        // From here on userName holds the table key rather than the display name, so every later
        // insert and log uses the key.
        userName = map.get(userName);
        Log.e("hashh", "======= AFTER USERNAME====== " + userName);



        // set when a table has exactly the key as its name
        boolean tableExists = false;
        ArrayList<String> allTablenames = new ArrayList<>();
        SQLiteDatabase myDatabase = DatabaseHandlerInstagram.this.getWritableDatabase();
        // sqlite_master lists every table in the file, the fixed ones as well, so a key equal to a
        // fixed table name would be taken as an existing sender table.
        Cursor c = myDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                Log.e("hashh", "tables::::::::::::::::----------- " + c.getString(0));
                allTablenames.add(c.getString(0));
                c.moveToNext();
            }
        }
        c.close();
        // Only a table whose name equals the key counts as a match, and the search stops there.
        for (String i : allTablenames) {
            // The comparison is case-sensitive and exact, so a key differing only in letter case
            // from an existing table name is treated as new.
            if (userName.equals(i)) {
                Log.e("hashh", "=======CONTAINS====== " + userName);
                tableExists = true;
                break;
            } else {
                Log.e("hashh", "=======NOT CONTAINS====== " + userName);
                tableExists = false;
            }
        }
        if (!tableExists) {
            Log.e("hashh", "============= UserName Table creating in Database====> " + userName);
            // The key is quoted, so it can hold spaces or symbols; the per-sender column order is
            // id_, message_text_, time_stamp_, user_image, full_time_stamp_content, matching the
            // positions read by getUserTextMessagesInstagram.
            String CREATE_SeenUsersTable = "CREATE TABLE " + quoteIdentifier(userName)
                    + "(" + KEY_ID + " INTEGER PRIMARY KEY," +
                     KEY_MESSAGE_TEXT + " TEXT,"
                    + KEY_TIMESTAMP + " TEXT, "
                    +  KEY_IMAGE + " BLOB, "
                    + KEY_FULL_TIME_STAMP+ " long )";
            boolean tableCreated = true;
            Exception error;
            // When CREATE TABLE throws, for example because the table is already there, control
            // goes to the outer catch. tableCreated then becomes false and the insert after the catches
            // still runs.
            try {
                myDatabase.execSQL(CREATE_SeenUsersTable);


                try {
                    // insert row
                    ContentValues values = new ContentValues();
                    values.put(KEY_MESSAGE_TEXT, messageText);
                    values.put(KEY_TIMESTAMP, timeStamp);

                    values.put(KEY_IMAGE, userImage);
                    values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);
                    // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be
                    // written, so the inner catch is reached only by exceptions from other calls
                    // in this block, such as the logging that calls Utils.retrieveTimeDate.
                    myDatabase.insert(quoteIdentifier(userName), null, values);
                    Log.e("hashh", "/////////Inserted Text=============----/" + messageText + "/-----" + userName);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + userImage + "/-----" + userImage);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStampContent + "/-----" + fullTimeStampContent);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStampContent+ "7777777/-----" +  Utils.retrieveTimeDate(fullTimeStampContent));
                    myDatabase.close();
                    // Normal path for a new sender: the table was created and the row written, so
                    // the method ends here with true.
                    return true;
                } catch (Exception e) {
                    error = e;
                }


            } catch (Exception e) {
                error = e;
                tableCreated = false;
            }
            // Reached only through one of the two catches, so error is always set at this point.
            Log.e("hashh", "Ex77=============" + error.getMessage());
            // insert row
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, messageText);
            values.put(KEY_TIMESTAMP, timeStamp);

            values.put(KEY_IMAGE, userImage);
            values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);
            myDatabase.insert(quoteIdentifier(userName), null, values);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + messageText + "/-----" + userName);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + userImage + "/-----" + userImage);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStampContent + "/-----" + fullTimeStampContent);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStampContent+ "7777777/-----" +  Utils.retrieveTimeDate(fullTimeStampContent));
            myDatabase.close();
            // tableCreated is still true when only the inner block failed, so that path returns
            // true after this second insert.
            return tableCreated;
        } else {
            // Existing table path: the row is appended and the method reports false because
            // nothing was created.
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + userName);
            // insert row
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, messageText);
            values.put(KEY_TIMESTAMP, timeStamp);
            values.put(KEY_IMAGE, userImage);
            values.put(KEY_FULL_TIME_STAMP, fullTimeStampContent);

            myDatabase.insert(quoteIdentifier(userName), null, values);
            Log.e("hashh", "###########Inserted Text=============----/" + messageText + "/-----" + userName);
            Log.e("hashh", "###########Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "###########Inserted Text=============----/" + userImage + "/-----" + userImage);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStampContent + "/-----" + fullTimeStampContent);
            Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStampContent+ "7777777/-----" +  Utils.retrieveTimeDate(fullTimeStampContent));

            myDatabase.close();
            return false;
        }
    }
    /**
     * Reads every row of the sender's table, given its key, in cursor order with no ORDER BY; a
     * key with no table makes rawQuery throw, and an empty table gives an empty list.
     */
    public List<UserChatModel> getUserTextMessagesInstagram(String userName) {
        Log.e("hashh", "*getUserTextMessages*--------/ " + userName);
        List<UserChatModel> userTextDataList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                UserChatModel textModel = new UserChatModel();
                textModel.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
                textModel.setTimestamp(cursor.getString(2));
                // Position 3 is the icon BLOB, turned into an image by Utils.getImageFromBytes;
                // position 4 is read as a long, matching the long-typed full time column.
                textModel.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                textModel.setFullTimeStamp(cursor.getLong(4));
                userTextDataList.add(textModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userTextDataList;
    }


    /**
     * Hands out this helper's writable database for callers that run their own statements on it.
     */
    public SQLiteDatabase getWritableDBInstagram(){
        return getWritableDatabase();
    }

    /**
     * Empties the sender's table with DELETE, leaving the table itself, then removes the rows for
     * user from last_message_with_time. userName is the table key, user is the who value stored
     * there; the two are separate arguments because they need not be equal.
     */
    public boolean dropTableInstagram(String userName, String user) {
        Log.e("qqqqqqqqqqqqqq","xyzx TableName---------------- "+ userName);
        Log.e("qqqqqqqqqqqqqq","111 User---------------------- "+ user);

        SQLiteDatabase myDatabase = this.getWritableDatabase();
        String drop = "Delete from " + quoteIdentifier(userName);
        try {
            myDatabase.execSQL(drop);
            deleteUserInstagram(user);
            return true;
        } catch (SQLException e) {
            Log.e("qqqqqqqqqqqqqq","Exce  "+ e.getMessage());
            return false;
        }
    }

    /**
     * Keeps only messages whose date, taken from the full time through Utils.retrieveTimeDate,
     * equals the date from getDateBeforeOneDays or getDateBeforeTwoDays; every other message is
     * deleted.
     */
    public void onlyKeepOneDayDataInstagram(String tableName) {


        try {
            Log.e("sssssss", "111---------------- "+ tableName);
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- "+ DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- "+ DateBeforeTwoDays);


            // The list is read once before any delete, so rows deleted during the loop stay in it.
            List<UserChatModel> userTextMessagesData = getUserTextMessagesInstagram(tableName);
            for(int i = 0; i<userTextMessagesData.size(); i++) {
                if (Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) || Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays)) {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                }else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    // deleteMessagesInstagram removes every row with the same text and date, so
                    // when two equal messages share a date the second call finds nothing and
                    // returns false.
                    boolean b = deleteMessagesInstagram(tableName, Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()), userTextMessagesData.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + b);
                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesInstagram(tableName).size());
        }catch (Exception e){
            Log.e("sssssss", "Exception---------------- "+ e.getMessage());
        }
    }
    /**
     * Same pass as onlyKeepOneDayDataInstagram, but a message is kept when its date equals any of
     * the dates from getDateBeforeOneDays through getDateBeforeSevenDays.
     */
    public void onlyKeepSevenDayDataInstagram(String tableName) {


        try {
            Log.e("sssssss", "222---------------- "+ tableName);
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- "+ DateBeforeOneDays);
            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- "+ DateBeforeTwoDays);
            String DateBeforeThreeDays = Utils.getDateBeforeThreeDays();
            Log.e("sssssss", "DateBeforeThreeDays---------------- "+ DateBeforeThreeDays);
            String DateBeforeFourDays = Utils.getDateBeforeFourDays();
            Log.e("sssssss", "DateBeforeFourDays---------------- "+ DateBeforeFourDays);
            String DateBeforeFiveDays = Utils.getDateBeforeFiveDays();
            Log.e("sssssss", "DateBeforeFiveDays---------------- "+ DateBeforeFiveDays);
            String DateBeforeSixDays = Utils.getDateBeforeSixDays();
            Log.e("sssssss", "DateBeforeSixDays---------------- "+ DateBeforeSixDays);
            String DateBeforeSevenDays = Utils.getDateBeforeSevenDays();
            Log.e("sssssss", "DateBeforeSevenDays---------------- "+ DateBeforeSevenDays);
            String DateBeforeEightDays = Utils.getDateBeforeEightDays();
            Log.e("sssssss", "DateBeforeEightDays---------------- "+ DateBeforeEightDays);



            // Each message's date is recomputed for every comparison in the condition below, so
            // Utils.retrieveTimeDate runs up to seven times per kept message.
            List<UserChatModel> userTextMessagesData = getUserTextMessagesInstagram(tableName);
            for(int i = 0; i<userTextMessagesData.size(); i++) {
                if (Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) || Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays) ||
                        Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeThreeDays) || Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeFourDays) ||
                        Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeFiveDays) || Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeSixDays) ||
                        Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()).equals(DateBeforeSevenDays)
                        ) {
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                }else {
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()));
                    boolean b = deleteMessagesInstagram(tableName, Utils.retrieveTimeDate(userTextMessagesData.get(i).getFullTimeStamp()), userTextMessagesData.get(i).getText());
                    Log.e("sssssss", "p-----------------------////// " + b);
                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesInstagram(tableName).size());
        }catch (Exception e){
            Log.e("sssssss", "Exception---------------- "+ e.getMessage());
        }
    }


    /**
     * Rows are matched on message text and on the date Utils.retrieveTimeDate gives for their
     * full time. Every such row is removed. Returns true when at least one row went.
     */
    public boolean deleteMessagesInstagram(String userName, String messageDate, String messageText) {
        // Text is matched in SQL as a bound argument, while the date is compared in Java because
        // the table stores a long full time rather than a date string.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("sssssss","Deleted data user is------------ "+ messageText);
        List<String> ids = new ArrayList<>();
        // Example: rows 4 and 9 both hold the text hi, with full times that Utils.retrieveTimeDate
        // turns into d1 and d2; for messageDate d1 only id 4 is collected.
        Cursor cursor = db.query(quoteIdentifier(userName), new String[]{KEY_ID, KEY_FULL_TIME_STAMP}, KEY_MESSAGE_TEXT + "=?", new String[]{messageText}, null, null, null);
        while (cursor.moveToNext()) {
            if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(messageDate)) {
                ids.add(cursor.getString(0));
            }
        }
        // IDs are gathered and the cursor closed before any row is deleted, so the cursor is never
        // stepped over rows that are changing.
        cursor.close();
        boolean b = false;
        for (String id : ids) {
            // The |= keeps b true once any delete removed a row; an empty ids list leaves it
            // false.
            b |= db.delete(quoteIdentifier(userName), KEY_ID + "=?", new String[]{id}) > 0;
        }
        return b;
    }

    /**
     * Empties every table sqlite_master lists, fixed and per-sender alike, but drops none, so
     * later inserts find the tables still there.
     */
    public void DeleteEverythingInstagram() {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // first delete all data in each table
        Cursor c = myDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                try {
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + c.getString(0));
                    String s = "Delete from " + quoteIdentifier(c.getString(0));
                    myDatabase.execSQL(s);
                }catch (Exception e){
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + e.getMessage());
                }
                c.moveToNext();
            }
        }
        c.close();
        // The fragment reference is static and may be null when no fragment is live; it is
        // refreshed only when set.
        if (InstagramFragment.reference != null) {
            InstagramFragment.reference.refreshData();
        }

    }

    /**
     * Adds a name-to-key row with no duplicate check, so calling it twice for one name leaves two
     * rows; getUserDataDetailsInstagram then keeps whichever of them the cursor returns last.
     */
    public void InsertUserTableDataInstagram(String userId, String uniqueKey) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userId);
            values.put(KEY_USER_UNIQUEKEY, uniqueKey);
            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userId + "/-----" + userId);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey + "/-----" + uniqueKey);
        } catch (Exception e) {
            Log.e("wwww", "###########Inserting Exceptions================" + e.getMessage());
        }


    }

    /**
     * Builds the name-to-key map from positions 1 and 2 of user_values_; an empty table gives an
     * empty map, and for a repeated name HashMap.put keeps the last value read.
     */
    public HashMap<String, String> getUserDataDetailsInstagram() {
        HashMap<String, String> map = new HashMap<>();

        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                String key = cursor.getString(1);
                Log.e("wwww", "key--------/ " + key);
                String value = cursor.getString(2);
                Log.e("wwww", "Ukey--------/ " + value);
                map.put(key, value);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return map;
    }
    /**
     * Returns the text of the last row in cursor order, or "" when the table is empty; the
     * argument is the table key, not the display name.
     */
    public String getLastMessageInstagram(String userName) {
        String data = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            // last row
            data = cursor.getString(1);
            Log.e("wwwwww", "*data====--------/ " + data);
        }
        cursor.close();

        return data;
    }

    /**
     * Same walk as getLastMessageInstagram but returns time_stamp_ from position 2 of the last
     * row, or "" when the table has no rows.
     */
    public String getLastMessageTimeInstagram(String userName) {
        String time = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            // last row
            time = cursor.getString(2);
            Log.e("wwwwww", "*time====--------/ " + time);
        }
        cursor.close();

        return time;
    }
    /**
     * An empty table leaves time as "", which is returned as it is.
     */
    public String getLastFullMessageTimeInstagram(String userName) {
        String time = "";
        String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
        if (cursor.moveToLast()) {
            // last row
            time = cursor.getString(4);
            Log.e("wwwwww", "*FULLLLLL time====--------/ " + time);
        }
        cursor.close();
        if (time.isEmpty()) {
            return time;
        }



        // The stored long comes back as text from getString and is parsed back to a number before
        // formatting.
        long value = Long.parseLong(time);

        return Utils.retrieveTimeDateSpecialFormat(value);
    }

    /**
     * Appends a row with no check for an existing who, so one sender can have several rows;
     * UpdateLastMessageInstagram changes all of them.
     */
    public void INSERT_LAST_MESSAGE_AND_TIMEInstagram(String who, String message, String time) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_WHO_FROM, who);
        values.put(KEY_LAST_MESSAGE_TEXT, message);
        values.put(KEY_LAST_MESSAGE_TIME, time);

        Log.e("WHO_FROM", "================Before Inserting================ ");
        db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
        Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + who);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + message);
        Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + time);
    }


    /**
     * Sets text and time on every last_message_with_time row whose who matches; a who with no rows
     * changes nothing and raises no error.
     */
    public void UpdateLastMessageInstagram(String from, String messageText, String timeStamp) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LAST_MESSAGE_TEXT, messageText);
        values.put(KEY_LAST_MESSAGE_TIME, timeStamp);

        Log.e("stiph", "2222 Updated value USER----------------- " + from);
        Log.e("stiph", "2222 Updated value MSGText-------------- " + messageText);
        Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + timeStamp);

        try {
            // updating row
            db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?",
                    new String[]{from});
            Log.e("stiph", "1 Updated***************************************************************** ");
        } catch (Exception e) {
            Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
        }
    }


    /**
     * Returns one Message per row of last_message_with_time, filling from, message and full time
     * from positions 1, 2 and 3; repeated senders appear once per row.
     */
    public ArrayList<Message> getMainDataInstagram() {
        ArrayList<Message> contactList = new ArrayList<Message>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                Message message = new Message();
                message.setFrom(cursor.getString(1));
                message.setFullTimeStamp(cursor.getString(3));
                message.setMessage(cursor.getString(2));
                contactList.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }
    /**
     * Every row is fetched and filtered in Java by exact equality of the who column with userName,
     * so a sender with several rows yields several messages in cursor order.
     */
    public List<Message> getAllMessageByUserInstagram(String userName) {
        Log.e("hashh", "*UserName*--------/ " + userName);
        List<Message> contactList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {

                    Message message = new Message();
                    message.setFrom(cursor.getString(1));
                    message.setMessage(cursor.getString(2));
                    message.setFullTimeStamp(cursor.getString(3));

                    contactList.add(message);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns the text of the last matching row in cursor order. If no row matches, "" is
     * returned.
     */
    public String getLastOneMessageByUserInstagram(String userName) {
        Log.e("hashh", "*UserName*--------/ " + userName);
        List<String> contactList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getString(1).equals(userName)) {

                    contactList.add(cursor.getString(2));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (contactList.isEmpty()) {
            return "";
        }
         return contactList.get(contactList.size()-1);
    }

    /**
     * Performs the same delete as deleteUserInstagram: every last_message_with_time row whose who
     * equals user, with the sender's own table left untouched.
     */
    public void deleteMessageRowInstagram(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});
        Log.e("yyyyyyy","Deleted data user is------------ "+ user);
    }
    /**
     * Returns the who value of every row in cursor order, duplicates kept, for callers that need
     * names only.
     */
    public List<String> getMainDataStringInstagram() {
        List<String> contactList = new ArrayList<>();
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
    /**
     * Returns just the texts from getUserTextMessagesInstagram, in the same order, so it has the
     * same preconditions: the argument is a table key and the table must exist.
     */
    public ArrayList<String> getOnlyMessagesInstagram(String userName){
        ArrayList<String> allMessages = new ArrayList<>();


         List<UserChatModel> allData = getUserTextMessagesInstagram(userName);
        if (allData.size() > 0) {
            for (UserChatModel cd : allData) {
                allMessages.add(cd.getText());
            }
        }
        return allMessages;
    }

    /**
     * Removes every last_message_with_time row for user; dropTableInstagram calls it after
     * emptying the sender's table.
     */
    public void deleteUserInstagram(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[]{user});
        Log.e("qqqqqqqqqqqqqq","Deleted data user is------------ "+ user);
    }

}
