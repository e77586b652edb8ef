/*
 * Keeps captured Telegram messages in one SQLite database on the device, in four fixed tables
 * created on first open plus one message table per sender created on demand. A sender name is
 * first registered with its unique key through InsertUserTableDataTelegram;
 * createTableIfNotExistAndInsertDataTelegram then looks that key up in the map from
 * getUserDataDetailsTelegram and uses it, quoted by quoteIdentifier, as the name of the sender's
 * table. The per-sender tables are read back through getUserTextMessagesTelegram and its last-row
 * helpers, and trimmed by date through the onlyKeep methods, which hand each unwanted row to
 * deleteMessagesTelegram. A separate last-message table holds summary rows for an inbox view, and
 * DeleteEverythingTelegram empties every table and asks the Telegram fragment, when one is held,
 * to refresh. Reads pick columns by position, so the column order in each CREATE statement is part
 * of the contract.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.TELEGRAM.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.TelegramFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHandlerTelegram extends SQLiteOpenHelper {

        // All Static variables
        // Database Version
        private static final int DATABASE_VERSION = 1;

        // Database Name
        private static final String DATABASE_NAME = "contactsManagerTelegram";

        // USER - TABLE
        private static final String TABLE_USER_VALUES = "user_values_";
        /**
         * The user table's column order is id, name, unique key; getUserDataDetailsTelegram reads
         * the name at index 1 and the key at index 2, so new columns must go after these.
         */
        private static final String KEY_USER_ID = "userid_";
        private static final String KEY_USER_NAME = "user_name_";
        private static final String KEY_USER_UNIQUEKEY= "user_unique_key_";

        // Images - TABLE
        private static final String TABLE_IMAGE = "images_data";
        /**
         * The image columns are read back by index 0 to 3 in getAllImages, matching this order:
         * id, name, url, bytes.
         */
        private static final String KEY_IMAGE_NUMBER = "image_id";
        private static final String KEY_IMAGE_NAME = "image_name";
        private static final String KEY_IMAGE_URL = "image_url";
        private static final String KEY_IMAGE_BYTES = "image_bytes";

        //WHO_FROM last message
        // WhoFrom Table Name
        private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
        /**
         * The last-message rows are read by index: sender at 1, text at 2, time at 3, in
         * getMainDataTelegram and the per-user lookups.
         */
        private static final String KEY_ID_COLUMN = "key_id_coloum";
        private static final String KEY_WHO_FROM  = "user_who_from";
        private static final String KEY_LAST_MESSAGE_TEXT  = "last_message_text";
        private static final String KEY_LAST_MESSAGE_TIME  = "last_message_time";


        // Contacts Table Columns names
        private static final String KEY_ID = "id_";
        /**
         * The contacts columns are read by index 0 to 4 in getAllContactsTelegram and
         * getContactTelegram, in the order the CREATE statement lists them.
         */
        private static final String KEY_FROM = "from_";
        private static final String KEY_MESSAGE_TEXT = "message_text_";
        private static final String KEY_TIMESTAMP = "time_stamp_";
        private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";

        // Per-user message table columns
        private static final String KEY_IMAGE = "user_image";
        /**
         * This column belongs to the per-sender tables; getUserTextMessagesTelegram and
         * getLastFullMessageTimeTelegram read it at index 4, after id, text, time and image.
         */
        private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";

    private static final String TABLE_CONTACTS = "contacts";

    // database handler constructor
        public DatabaseHandlerTelegram(Context context) {
                // The name and version go to SQLiteOpenHelper, which opens the file on the first
                // getReadableDatabase or getWritableDatabase call and runs onCreate only when the
                // file has no version yet.
                super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

                // id_ is declared INTEGER PRIMARY KEY, which makes it an alias of the SQLite
                // rowid; inserts that leave it out, as addContactTelegram does, get the next id
                // assigned by SQLite.
                String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                        + KEY_ID + " INTEGER PRIMARY KEY,"
                        + KEY_FROM + " TEXT,"
                        + KEY_MESSAGE_TEXT + " TEXT,"
                        + KEY_TIMESTAMP + " TEXT, "
                        + KEY_FULL_TIMESTAMP + " TEXT "

                        + ")";
                db.execSQL(CREATE_CONTACTS_TABLE);

            //user table with user values
            Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES);

            // The same rowid alias serves as the id here; user names carry no UNIQUE constraint,
            // so one name can be stored more than once.
            String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
                    + KEY_USER_ID + " INTEGER PRIMARY KEY,"
                    + KEY_USER_NAME + " TEXT,"
                    + KEY_USER_UNIQUEKEY + " TEXT "

                    + ")";
            db.execSQL(CREATE_USER_TABLE);
            Log.e("wwww","Successfully created table-------- / "+TABLE_USER_VALUES);


            //create table for images;
            Log.e("wwww","creating table-------- / "+TABLE_USER_VALUES);

            // image_id is the rowid alias here too, but addImage supplies it from
            // DataImage.getId(), so a value that repeats a stored id is rejected by the primary
            // key.
            String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
                    + KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY,"
                    + KEY_IMAGE_NAME + " TEXT,"
                    + KEY_IMAGE_URL + " TEXT, "
                    + KEY_IMAGE_BYTES +  " BLOB "
                    + ")";
            db.execSQL(CREATE_IMAGE_TABLE);
            Log.e("database","Successfully created table for Images-------- / "+TABLE_IMAGE);


            //LastMessage TABLE
            Log.e("wwww","creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / "+TABLE_LAST_MESSAGE_TIME);

            // The time column is declared as lowercase text, which SQLite treats the same as TEXT;
            // this table gets a new row on each INSERT_LAST_MESSAGE_AND_TIMETelegram call.
            String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
                    + KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
                    + KEY_WHO_FROM + " TEXT,"
                    + KEY_LAST_MESSAGE_TEXT + " TEXT, "
                    + KEY_LAST_MESSAGE_TIME + " text "
                    + ")";
            // All four statements run inside the transaction SQLiteOpenHelper opens around
            // onCreate, so a failure in any of them leaves the version unset and onCreate runs
            // again on the next open.
            db.execSQL(CREATE_LAST_MESSAGE_TABLE);
            Log.e("database","Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / "+TABLE_LAST_MESSAGE_TIME);


        }

        /**
         * This runs only when DATABASE_VERSION is raised above the version stored in the file; it
         * drops the contacts table and then replays onCreate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
                onCreate(db);
        }


        public void addContactTelegram(ContactData contact) {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();

                values.put(KEY_FROM, contact.getFrom()); // Name
                values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
                values.put(KEY_TIMESTAMP, contact.getTimestamp());
                values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());


                // SQLiteDatabase.insert reports a failed insert by returning -1 rather than by
                // throwing; the result is discarded here.
                db.insert(TABLE_CONTACTS, null, values);
                Log.e("stiph", "1111 Inserted value USER----------------- " + contact.getFrom());
                Log.e("stiph", "1111 Inserted value MSGText-------------- " + contact.getMessageText());
                Log.e("stiph", "1111 Inserted value FullTimeStamp-------- "+contact.getFullTimestamp());

                Log.e("database", "1 Inserting value FROM------------- " + contact.getFrom());
                Log.e("database", "1 Inserting value MSGText---------- " + contact.getMessageText());
                Log.e("database", "1 Inserting value TimeStamp-------- "+contact.getTimestamp());
            Log.e("database", "1 Inserting value FullTimeStamp-------- "+contact.getFullTimestamp());
                Log.e("database", "1 Inserted***************************************************************** ");
                // Closing here is allowed because SQLiteOpenHelper reopens the database on the
                // next getWritableDatabase or getReadableDatabase call.
                db.close();
        }


    // update data
    public void UpdateContactTelegram(String sender,String msg, String timestamp, String fullStamp) {
        // Rewrites the text and both stamps on every contacts row whose sender equals the first
        // argument. The sender column itself is left alone, and no row is added when none matches,
        // so addContactTelegram must have stored the sender first.
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGE_TEXT, msg);
        values.put(KEY_TIMESTAMP, timestamp);
        values.put(KEY_FULL_TIMESTAMP, fullStamp);

        try{
            Log.e("stiph", "2222 Updated value USER----------------- " + sender);
            Log.e("stiph", "2222 Updated value MSGText-------------- " + msg);
            Log.e("stiph", "2222 Updated value TimeStamp------------ " + timestamp);
            Log.e("stiph", "2222 Updated value FullTimeStamp-------- "+fullStamp);



            // update returns the number of rows it changed, which is ignored here; any exception
            // from the statement is caught and only logged.
            db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?",new String[] {sender});
            Log.e("stiph", "1 Updated***************************************************************** ");
        }
        catch (Exception ex){
            Log.e("stiph", "1 Updated Exceptions****************************************** " + ex.getMessage());
        }

    }

    /**
     * Inserts the image only when no stored image has the same name; the check loads every stored
     * image, blobs included, through getAllImages.
     */
    public void addImage(DataImage image) {
        List<DataImage> listImages = getAllImages();
        boolean isNewName = false;
        if(listImages.size() == 0){
            isNewName = true;
        }else {
            // The flag ends false as soon as a name matches and true otherwise. Example: stored
            // names "a" and "b" with new name "b": the first pass sets true, the second matches
            // and breaks with false, so nothing is inserted; with new name "c" both passes set
            // true and the row is added.
            for(DataImage img:listImages){
                if(img.getName().equals(image.getName())){
                    isNewName = false;
                    break;
                }else{
                    isNewName = true;
                }
            }
        }


        // Exceptions inside this block meet an empty handler, so the caller gets no error signal
        // either way.
        if(isNewName) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();

                // The caller's id goes into the primary key, unlike the other fixed tables, where
                // SQLite assigns it.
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

                db.close();
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Returns every stored image in the order the query yields them; on any exception the rows
     * read so far are returned and the error is dropped.
     */
    public List<DataImage> getAllImages() {
        List<DataImage> contactList = new ArrayList<DataImage>();
        // Select All Query
        try {
            String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    DataImage image = new DataImage();
                    // The indexes follow the images table's creation order: id, name, url, bytes;
                    // the integer id comes back as text through getString.
                    image.setId(cursor.getString(0));
                    image.setName(cursor.getString(1));
                    image.setUrl(cursor.getString(2));
                    image.setImageBytes(cursor.getBlob(3));

                    contactList.add(image);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception ex){

        }



        // return contact list
        return contactList;
    }

        // Getting single contact
        ContactData getContactTelegram(int id) {
                // Package-private lookup of one contacts row by id. The id must exist: with no
                // match moveToFirst returns false and the getString calls that follow throw.
                SQLiteDatabase db = this.getReadableDatabase();

                Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                                KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP }, KEY_ID + "=?",
                        new String[] { String.valueOf(id) }, null, null, null, null);
                if (cursor != null)
                        cursor.moveToFirst();

                // Column 0 is the integer id read as text and parsed back to an int.
                ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                        cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4));
                cursor.close();
                // return contact
                return contact;
        }


        // Getting All Contacts
        public List<ContactData> getAllContactsTelegram() {
                // Reads every contacts row in query order, with index 0 parsed to an int and
                // indexes 1 to 4 taken as text.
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
                                Log.e("stiph", ">>>>>>>>>" +cursor.getString(2)+"===========/ "+cursor.getString(4));
                                contact.setFullTimestamp(cursor.getString(4));
                                // Adding contact to list
                                contactList.add(contact);
                        } while (cursor.moveToNext());
                }
                cursor.close();

                // return contact list
                return contactList;
        }

    // Getting All Contacts names / usernames
    public ArrayList<String> getAllUsersNamesTelegram() {
        // Returns one sender per contacts row, so a sender with three rows appears three times; an
        // empty table gives an empty list.
        ArrayList<String> MainContactList = new ArrayList<String>();

        List<ContactData> listData =  getAllContactsTelegram();
        if(listData.size() > 0){
            for(ContactData data: listData){
                MainContactList.add(data.getFrom());
            }
        }
        // return contact list
        return MainContactList;
    }

        // Updating single contact
        public int updateContactTelegram(ContactData contact) {
                // Changes the sender and text of the row with this contact's id and returns the
                // number of rows changed, 0 or 1 because id_ is the primary key; both stamp
                // columns keep their old values.
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(KEY_FROM, contact.getFrom());
                values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

                // updating row
                return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                        new String[] { String.valueOf(contact.getID()) });
        }

        // Deleting single contact
        public void deleteContactTelegram(String contact) {
                // Removes every contacts row whose sender equals the argument, however many there
                // are.
                SQLiteDatabase db = this.getWritableDatabase();

                db.delete(TABLE_CONTACTS, KEY_FROM + "=?",
                        new String[] { contact });
            Log.e("rrrrrrrr", "Deleted data user is------------ " + contact);

        }


    // Getting contacts Count
        public int getContactsCountTelegram() {
                // Counts by loading every row and reading the cursor's row count.
                String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
                SQLiteDatabase db = this.getReadableDatabase();
                Cursor cursor = db.rawQuery(countQuery, null);
                int count = cursor.getCount();
                cursor.close();

                // return count
                return count;
        }

    /**
     * Stores one message in the sender's own table and creates that table on first use. Returns
     * true when this call created the table, and false when the table already existed or could not
     * be created.
     */
    public boolean createTableIfNotExistAndInsertDataTelegram(Context context, String from, String msgText,String timeStamp, byte[] bytesImages,long fullStamp) {

        Log.e("hashh","======= BEFORE USERNAME====== "+from);
        // Maps the sender to its unique key through this helper. A sender with no row in the user
        // table gives null here, and UserName.equals below then throws NullPointerException.
        String UserName = this.getUserDataDetailsTelegram()
                .get(from);

        Log.e("hashh","======= AFTER USERNAME====== "+UserName);


        //Collecting tables in list
        ArrayList<String> listTables = new ArrayList<>();
            // loop through the cursor (result set) and create an array list for temp storage
            SQLiteDatabase db = this.getWritableDatabase();
            //define query to get table names from apps database
            String tableQuery = "SELECT name FROM sqlite_master WHERE type='table'";
            // sqlite_master lists every table in the file, the fixed ones as well as the
            // per-sender ones, so a key equal to a fixed table's name counts as an existing sender
            // table.
            Cursor c = db.rawQuery(tableQuery, null);
            if (c.moveToFirst()) {
                while ( !c.isAfterLast() ) {
                    Log.e("hashh", "tables::::::::::::::::----------- " + c.getString(0));
                    listTables.add(c.getString(0) );
                    c.moveToNext();
                }
            }
            c.close();
        // the user table exists when a listed table has exactly its name
        boolean tableEXIST = false;
        for(String table:listTables){
            if(UserName.equals(table)){
                tableEXIST = true;
                Log.e("hashh","=======CONTAINS====== "+UserName);
                break;
            }else{
                tableEXIST = false;
                Log.e("hashh","=======NOT CONTAINS====== "+UserName);
            }
        }

        if(!tableEXIST){
            boolean tableCreated = true;
            Exception error;
            Log.e("hashh","============= UserName Table creating in Database====> "+UserName);
            // The key is quoted, so keys with spaces, dashes or quote characters still form one
            // identifier. The declared type long gives the stamp column NUMERIC affinity in
            // SQLite, so the long values are kept as integers.
            String CREATE_SENDER_TABLE = "CREATE TABLE " + quoteIdentifier(UserName) + "("
                    + KEY_ID + " INTEGER PRIMARY KEY,"
                    + KEY_MESSAGE_TEXT + " TEXT,"
                    + KEY_TIMESTAMP + " TEXT, "
                    + KEY_IMAGE + " BLOB, "
                    + KEY_FULL_TIME_STAMP + " long "
                    + ")";

            try{
                // If CREATE fails, control jumps to the outer catch with tableCreated set to
                // false, and the insert below still runs against the same name.
                db.execSQL(CREATE_SENDER_TABLE);

                try {

                    ContentValues values = new ContentValues();
                    values.put(KEY_MESSAGE_TEXT, msgText);
                    values.put(KEY_TIMESTAMP, timeStamp);
                    values.put(KEY_IMAGE, bytesImages);
                    values.put(KEY_FULL_TIME_STAMP, fullStamp); // Full TimeStamp

                    db.insert(quoteIdentifier(UserName), null, values);
                    Log.e("hashh", "/////////Inserted Text=============----/" + msgText + "/-----" + UserName);
                    Log.e("hashh", "/////////Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + bytesImages + "/-----" + bytesImages);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullStamp + "/-----" + fullStamp);
                    Log.e("hashh", "/////////Inserted Text=============----/" + fullStamp + "7777777/-----" + Utils.retrieveTimeDate(fullStamp));

                    // Returning here skips the fallback insert below, so a successful create
                    // stores the message once.
                    db.close();
                    //data is collected
                    return true;

                }catch (Exception ex){
                    // Reached only when a step after CREATE throws; tableCreated stays true and
                    // the fallback insert below runs.
                    error = ex;
                }
            }catch (Exception ex){
                //table could not be created, data is still inserted below
                error = ex;
                tableCreated = false;
            }

            // Both paths that reach this line pass through a catch that sets error, since the
            // successful path returns earlier.
            Log.e("hashh","Ex77============="+error.getMessage());

            ContentValues values = new ContentValues();

            values.put(KEY_MESSAGE_TEXT, msgText);
            values.put(KEY_TIMESTAMP, timeStamp);
            values.put(KEY_IMAGE, bytesImages);
            values.put(KEY_FULL_TIME_STAMP, fullStamp);

            db.insert(quoteIdentifier(UserName), null, values);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + msgText + "/-----" + UserName);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + bytesImages + "/-----" + bytesImages);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullStamp + "/-----" + fullStamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullStamp + "7777777/-----" + Utils.retrieveTimeDate(fullStamp));

            db.close();

            // True when the table was created in this call, even if its first insert went through
            // the fallback; false when CREATE failed.
            return tableCreated;

        }else{
            Log.e("hashh","TABLEEEE EXISTTTTTT============="+UserName);
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, msgText);
            values.put(KEY_TIMESTAMP, timeStamp);
            values.put(KEY_IMAGE, bytesImages);
            values.put(KEY_FULL_TIME_STAMP, fullStamp);

            db.insert(quoteIdentifier(UserName), null, values);
            Log.e("hashh","###########Inserted Text=============----/"+msgText+"/-----"+UserName);
            Log.e("hashh","###########Inserted Text=============----/"+timeStamp+"/-----"+timeStamp);
            Log.e("hashh","###########Inserted Text=============----/"+bytesImages+"/-----"+bytesImages);
            Log.e("hashh","###########Inserted Text=============----/"+fullStamp+"/-----"+fullStamp);
            Log.e("hashh","###########Inserted Text=============----/"+fullStamp+"7777777/-----"+Utils.retrieveTimeDate(fullStamp));

            db.close();
        }
        // Only the existing-table branch reaches this line, so appending to a sender table that
        // was already there returns false.
        return false;

    }

        /**
         * Reads every row of the named per-sender table by position: text at 1, short timestamp at
         * 2, the image blob at 3 turned into an icon by Utils.getImageFromBytes, and the full
         * stamp at 4 as a long. No ORDER BY is given, so rows come in SQLite's scan order, and a
         * table that does not exist makes rawQuery throw.
         */
        public List<UserChatModel> getUserTextMessagesTelegram(String table) {

            Log.e("hashh","*getUserTextMessages*--------/ "+table);
            List<UserChatModel> MainContactList = new ArrayList<UserChatModel>();
            // The name is quoted as in createTableIfNotExistAndInsertDataTelegram, so the same key
            // string reaches the same table.
            String selectQueryMainContact = "SELECT * FROM " + quoteIdentifier(table);
            SQLiteDatabase MainContactdb = this.getReadableDatabase();

            Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
            Log.e("hashh","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
            // Adding contact to main contact list
            if (MainContactcursor.moveToFirst()) {
                do {
                    UserChatModel contact = new UserChatModel();

                    contact.setText(MainContactcursor.getString(1));// get message text
                    Log.e("hashh","*cursor.getString(0)*--------/ "+MainContactcursor.getString(0));
                    contact.setTimestamp(MainContactcursor.getString(2));// get timestamp
                    // getBlob gives null for a row stored with a null image, and that null is what
                    // reaches Utils.getImageFromBytes.
                    contact.setIcon(Utils.getImageFromBytes(MainContactcursor.getBlob(3))); // get image
                    contact.setFullTimeStamp(MainContactcursor.getLong(4));
                    MainContactList.add(contact);
                } while (MainContactcursor.moveToNext());
            }
            MainContactcursor.close();
            // return contact list
            return MainContactList;
        }


    /**
     * Returns the helper's shared writable handle; closing it closes it for this helper's other
     * methods until the next open.
     */
    public SQLiteDatabase getWritableDBTelegram() {
        return this.getWritableDatabase();
    }

    /**
     * Empties the named table with DELETE FROM and leaves the table in place, then removes the
     * sender's rows from the last-message table. Returns false if the DELETE throws SQLException,
     * and in that case the last-message rows are kept.
     */
    public boolean dropTableTelegram(String tableName,String user) {
        Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + tableName);
        Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);
        SQLiteDatabase myDatabase = getWritableDBTelegram();
        String str = "Delete from "+quoteIdentifier(tableName);

            try {
                myDatabase.execSQL(str);
                // This runs only after the rows are gone, so the inbox entry is removed only for a
                // table that was emptied.
                deleteUserTelegram(user);
                return true;
            }catch (SQLException ex){
                Log.e("qqqqqqqqqqqqqq", "Exce  " + ex.getMessage());
                return false;
            }

    }

    /**
     * The message list is read once before any delete, so the loop walks a fixed snapshot while
     * rows leave the table.
     */
    public void onlyKeepOneDayDataTelegram(String currentTable){
        try {
            Log.e("sssssss", "111---------------- " + currentTable);

            // Matching compares whole formatted strings, so Utils.getDateBeforeOneDays and
            // Utils.retrieveTimeDate must produce the same date format; with differing formats no
            // row matches and every row is deleted.
            String DateBeforeOneDays = Utils.getDateBeforeOneDays();
            Log.e("sssssss", "DateBeforeOneDays---------------- " + DateBeforeOneDays);


            String DateBeforeTwoDays = Utils.getDateBeforeTwoDays();
            Log.e("sssssss", "DateBeforeTwoDays---------------- " + DateBeforeTwoDays);


            List<UserChatModel> messages = getUserTextMessagesTelegram(currentTable);
            for (int i = 0; i < messages.size(); i++) {
                // Keeps a row only if its formatted date equals the string for one or two days
                // back. Every other row is deleted. Deletion matches on message text and date, so a
                // kept row with the same text as a deleted one stays.
                if(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) ||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays)){
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));

                }else{
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("sssssss", "p-----------------------////// " +
                            deleteMessagesTelegram(currentTable,
                                    Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),
                                    messages.get(i).getText()));

                }
            }
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesTelegram(currentTable).size());
        }catch (Exception ex){
            // Any exception, such as one from a missing table, stops the loop; deletes already
            // done stay, and the error is only logged.
            Log.e("sssssss", "Exception---------------- " + ex.getMessage());
        }

    }

    /**
     * Trims like onlyKeepOneDayDataTelegram with a wider window: a row stays only if its formatted
     * date equals one of the dates one to seven days back, so each row costs up to seven
     * formatting calls.
     */
    public void onlyKeepSevenDayDataTelegram(String currentTable){
        try {
            Log.e("sssssss", "222---------------- " + currentTable);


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


            // As in the one-day version, the list is a snapshot taken before any delete.
            List<UserChatModel> messages = getUserTextMessagesTelegram(currentTable);
            for (int i = 0; i < messages.size(); i++) {
                // The one- to seven-day dates take part in this test. The eight-day value is
                // computed and logged only.
                if(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeOneDays) ||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeTwoDays)||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeThreeDays)||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeFourDays)||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeFiveDays)||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeSixDays)||
                        Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(DateBeforeSevenDays)
                        ){
                    Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                }else{
                    Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
                    Log.e("sssssss", "p-----------------------////// " +
                            deleteMessagesTelegram(currentTable,
                                    Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),
                                    messages.get(i).getText()));
                }
            }
            // The count logged here comes from a second full read of the table after the deletes.
            Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesTelegram(currentTable).size());
    }catch (Exception ex){
        Log.e("sssssss", "Exception---------------- " + ex.getMessage());
    }

    }

    // Deleting messages with the given text on the given date
    public boolean deleteMessagesTelegram(String tablename , String date,String msgText) {
        SQLiteDatabase db = this.getWritableDatabase();

        Log.e("sssssss", "Deleted data user is------------ " + msgText);
        // Deletes every row whose text equals the third argument and whose full stamp falls on the
        // date given as the second argument. Returns true when at least one row went.
        ArrayList<String> ids = new ArrayList<>();
        // Selecting by text in SQL narrows the rows; the date test runs in Java because the table
        // stores a numeric stamp and the date string comes from the formatting in Utils.
        Cursor cursor = db.query(quoteIdentifier(tablename), new String[] { KEY_ID, KEY_FULL_TIME_STAMP },
                KEY_MESSAGE_TEXT + "=?", new String[] { msgText }, null, null, null);
        try {
            // Ids are collected first and the cursor is closed in finally before any delete, so no
            // delete runs while the cursor is still open on the same table.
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
            // The OR keeps deleted true once any delete has removed a row. Example: three rows
            // with text "hi", two of them on the given date: two ids are gathered, both deletes
            // return 1, and the method returns true; with none on that date the loop never runs
            // and it returns false.
            deleted |= db.delete(quoteIdentifier(tablename), KEY_ID + "=?", new String[] { id }) > 0;
        }
        return deleted;

    }

    /**
     * Empties every table named in sqlite_master, fixed and per-sender alike, and keeps the tables
     * themselves; a table that fails to clear is logged and skipped, so the rest are still
     * cleared.
     */
    public void DeleteEverythingTelegram () {
        SQLiteDatabase db = this.getWritableDatabase();
        //define query to get table names from apps database
        String tableQuery = "SELECT name FROM sqlite_master WHERE type='table'";
        Cursor c = db.rawQuery(tableQuery, null);

        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                try{
                    Log.e("qwertyuiop", "tables::::::::::::::::----------- " + c.getString(0));

                    // Names are quoted because per-sender table names are arbitrary keys.
                    String str = "Delete from "+quoteIdentifier(c.getString(0));
                    db.execSQL(str);

                }catch (Exception ex){
                    Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + ex.getMessage());
                }
                // moveToNext sits outside the try, so the cursor advances even after a failed
                // DELETE.
                c.moveToNext();

            }

        }
        c.close();

        // A refresh is asked for only when the static fragment reference is non-null.
        if(TelegramFragment.reference != null){
            TelegramFragment.reference.refreshData();
        }

    }


    /**
     * Registers one sender name with its unique key as a new row; nothing stops a second row for
     * the same name, and errors are caught and logged.
     */
    public void InsertUserTableDataTelegram(String userName,String userUnique) {
            //Start Inserting Data
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(KEY_USER_NAME , userName);
                values.put(KEY_USER_UNIQUEKEY , userUnique);

                db.insert(TABLE_USER_VALUES, null, values);

                Log.e("wwww", "###########Inserted userId====================----/" + userName + "/-----" + userName);
                Log.e("wwww", "###########Inserted userUniqueKey=============----/" + userUnique + "/-----" + userUnique);
            } catch (Exception ex) {
                Log.e("wwww", "###########Inserting Exceptions================" + ex.getMessage());
            }

    }

    /**
     * Builds a map from user name to unique key out of every user row. Names are map keys, so with
     * duplicate names the row read last wins: rows (1,"Ann","k1") then (2,"Ann","k2") give
     * {"Ann"="k2"} when read in that order.
     */
    public HashMap<String, String> getUserDataDetailsTelegram() {

            HashMap<String, String> hashMapValues = new HashMap<String, String>();
            String selectQueryMainContact = "SELECT  * FROM " + TABLE_USER_VALUES;
            SQLiteDatabase MainContactdb = this.getReadableDatabase();

            Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
        Log.e("wwww","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
           if (MainContactcursor.moveToFirst()) {
                do {
                    String key = MainContactcursor.getString(1);
                    Log.e("wwww","key--------/ "+key);
                    String Ukey = MainContactcursor.getString(2);
                    Log.e("wwww","Ukey--------/ "+Ukey);
                    hashMapValues.put(key, Ukey);
                } while (MainContactcursor.moveToNext());
            }
            MainContactcursor.close();

        return hashMapValues;
        }

        /**
         * Returns the text of the last row the query yields, or "" for an empty table; the whole
         * table is read to reach that row.
         */
        public String getLastMessageTelegram(String tableName){
        String data = "";
        String getData = "SELECT * FROM "+ quoteIdentifier(tableName);

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(getData,null);
        Log.e("wwwwww","*cursor.lenght*--------/ "+cursor.getCount());

        if(cursor.moveToLast()){
            // Index 1 is the message text in the per-sender tables; the fixed tables hold other
            // columns at that position.
            data = cursor.getString(1);
            Log.e("wwwwww","*data====--------/ "+data);
        }
            cursor.close();

            return data;
        }

        /**
         * Walks the table like getLastMessageTelegram but returns the short timestamp at index 2.
         */
        public String getLastMessageTimeTelegram(String tableName){
            String time = "";
            String getData = "SELECT * FROM "+ quoteIdentifier(tableName);

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(getData,null);
            Log.e("wwwwww","*cursor.lenght*--------/ "+cursor.getCount());

            if(cursor.moveToLast()){
                time = cursor.getString(2);
                Log.e("wwwwww","*time====--------/ "+time);
            }
            cursor.close();

            return time;
        }

        /**
         * Reads the numeric stamp at index 4 as text, which for an integer value is its decimal
         * string, then formats it through Utils.retrieveTimeDateSpecialFormat.
         */
        public String getLastFullMessageTimeTelegram(String tableName){
            String time = "";
            String getData = "SELECT * FROM "+ quoteIdentifier(tableName);

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(getData,null);
            Log.e("wwwwww","*cursor.lenght*--------/ "+cursor.getCount());

            if(cursor.moveToLast()){
                time = cursor.getString(4);
                Log.e("wwwwww","*FULLLLLL time====--------/ "+time);
            }

            cursor.close();
            // An empty table leaves time as "", which is returned as is.
            if (time.isEmpty()) {
                return time;
            }
            // A stored value that is not a decimal number makes Long.parseLong throw
            // NumberFormatException.
            return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(time));
        }


    /**
     * Appends a summary row for the sender on every call and does not check for an existing one;
     * UpdateLastMessageTelegram is the method that changes existing rows.
     */
    public void INSERT_LAST_MESSAGE_AND_TIMETelegram(String WHOFROM , String MSG, String Timestamp){
            SQLiteDatabase myDatabase = getWritableDBTelegram();
            ContentValues values = new ContentValues();

            values.put(KEY_WHO_FROM,WHOFROM);
            values.put(KEY_LAST_MESSAGE_TEXT,MSG);
            values.put(KEY_LAST_MESSAGE_TIME, Timestamp);

        Log.e("WHO_FROM", "================Before Inserting================ ");
            myDatabase.insert(TABLE_LAST_MESSAGE_TIME, null, values);

            Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + WHOFROM);
            Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + MSG);
            Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + Timestamp);

    }

    /**
     * Overwrites the text and time on every last-message row of this sender; with no such row
     * nothing is written, so INSERT_LAST_MESSAGE_AND_TIMETelegram must have run once for that
     * sender.
     */
    public void UpdateLastMessageTelegram(String sender , String msg, String fullStamp) {
        Log.e("stiph", "Start Updating***************************************************************** ");
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_LAST_MESSAGE_TEXT, msg);
        values.put(KEY_LAST_MESSAGE_TIME, fullStamp);

        try{
            Log.e("stiph", "2222 Updated value USER----------------- " + sender);
            Log.e("stiph", "2222 Updated value MSGText-------------- " + msg);
            Log.e("stiph", "2222 Updated value FullTimeStamp-------- "+fullStamp);



            db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?",new String[] {sender});
            Log.e("stiph", "1 Updated***************************************************************** ");
        }
        catch (Exception ex){
            Log.e("stiph", "1 Updated Exceptions****************************************** " + ex.getMessage());
        }

    }


    /**
     * Builds one Message per last-message row, with the sender from index 1, the time from 3 and
     * the text from 2; several rows for one sender come through as separate entries.
     */
    public ArrayList<Message> getMainDataTelegram() {
            ArrayList <Message> list = new ArrayList<Message>();

            String selectQueryMainContact = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
            SQLiteDatabase MainContactdb = this.getReadableDatabase();

            Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
            Log.e("hashh","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
           if (MainContactcursor.moveToFirst()) {
                do {
                    Message daata = new Message();

                    daata.setFrom(MainContactcursor.getString(1));// get Who FROM
                    daata.setFullTimeStamp(MainContactcursor.getString(3));// get Full Stamp
                    daata.setMessage(MainContactcursor.getString(2));// get MSG
                    list.add(daata);
                } while (MainContactcursor.moveToNext());
            }
            MainContactcursor.close();
        return list;

        }

    /**
     * Filters in Java rather than in SQL: every row is read and only those whose sender equals the
     * argument are kept, in scan order.
     */
    public List<Message> getAllMessageByUserTelegram(String userName) {
        Log.e("hashh","*UserName*--------/ "+userName);
        List<Message> list = new ArrayList<Message>();
            String selectQueryMainContact = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
            SQLiteDatabase MainContactdb = this.getReadableDatabase();

            Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
        Log.e("hashh","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
        if (MainContactcursor.moveToFirst()) {
            do {
                if(MainContactcursor.getString(1).equals(userName)){
                    Message daata = new Message();

                    daata.setFrom(MainContactcursor.getString(1));// get Who FROM
                    daata.setMessage(MainContactcursor.getString(2));// get MSG
                    daata.setFullTimeStamp(MainContactcursor.getString(3));// get Full Stamp

                    list.add(daata);
                }

            } while (MainContactcursor.moveToNext());
        }
        MainContactcursor.close();
        return list;

    }
    /**
     * Uses the same scan and match as getAllMessageByUserTelegram but collects only the text
     * column.
     */
    public String getLastOneMessageByUserTelegram(String userName) {
        Log.e("hashh","*UserName*--------/ "+userName);
        List<String> list = new ArrayList<String>();
        String selectQueryMainContact = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase MainContactdb = this.getReadableDatabase();

        Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
        Log.e("hashh","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
        if (MainContactcursor.moveToFirst()) {
            do {
                if(MainContactcursor.getString(1).equals(userName)){

                    list.add(MainContactcursor.getString(2));

                }

            } while (MainContactcursor.moveToNext());
        }
        MainContactcursor.close();
        // Returns the text of the last matching row in scan order. With no row for the user,
        // an empty string is returned.
        if (list.isEmpty()) {
            return "";
        }
        return list.get(list.size()-1);

    }

    /**
     * Removes every last-message row of this sender; deleteUserTelegram runs the same delete.
     */
    public void deleteMessageRowTelegram(String user) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM  + "=?",
                new String[] { user });
        Log.e("yyyyyyy", "Deleted data user is------------ " + user);

    }

    /**
     * Lists the sender of each last-message row, so a sender with two rows appears twice.
     */
    public List<String> getMainDataStringTelegram() {
        List<String> list = new ArrayList<String>();

        String selectQueryMainContact = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
        SQLiteDatabase MainContactdb = this.getReadableDatabase();

        Cursor MainContactcursor = MainContactdb.rawQuery(selectQueryMainContact, null);
        Log.e("hashh","*cursor.getCount()*--------/ "+MainContactcursor.getCount());
        if (MainContactcursor.moveToFirst()) {
            do {
                list.add(MainContactcursor.getString(1));// get Who FROM
            } while (MainContactcursor.moveToNext());
        }
        MainContactcursor.close();
        return list;

    }

    /**
     * Extracts only the texts from getUserTextMessagesTelegram, in the same order; image blobs are
     * still decoded on the way, and a missing table throws as it does there.
     */
    public ArrayList<String> getOnlyMessagesTelegram(String tablename){

        ArrayList<String> msgList = new ArrayList<>();

        List<UserChatModel> chatModels = getUserTextMessagesTelegram(tablename);
        if(chatModels.size()>0){
            for (UserChatModel model: chatModels){
                msgList.add(model.getText());
            }
        }

        return msgList;
    }


    //delete  from last inbox messages
    public void deleteUserTelegram(String contact) {
        // Deletes the sender's rows from the last-message table; dropTableTelegram calls this
        // after emptying the sender's table.
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
                new String[] { contact });
        Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + contact);

    }

    /**
     * Wraps the name in double quotes and doubles any quote inside, so ab"c becomes "ab""c" and
     * reads as one identifier. String.valueOf turns a null name into the text null, so null yields
     * the identifier "null" rather than an exception.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }
}
