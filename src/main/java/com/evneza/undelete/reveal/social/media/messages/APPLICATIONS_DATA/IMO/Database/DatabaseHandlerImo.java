/*
 * Stores captured chat data in one SQLite file with four fixed tables (contacts, user names with
 * keys, images, and one last-message row per sender), plus one table per chat user named by that
 * user's unique key. A caller first registers a user name and key with InsertUserTableDataImo;
 * createTableIfNotExistAndInsertDataImo then looks that key up through getUserDataDetailsImo,
 * creates the user's table on first use and appends each message row. The last-message table feeds
 * the inbox list through getMainDataImo and the per-user lookups, and is kept current by
 * INSERT_LAST_MESSAGE_AND_TIMEImo and UpdateLastMessageImo. The retention methods read a user's
 * table, format each row's full time stamp as a date through Utils, and delete rows by text and
 * date. Every method shares the helper's cached connection, which some methods close and the next
 * get call reopens.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.IMO.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.ImoFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the database file is opened lazily on the first getWritableDatabase
 * or getReadableDatabase call, and onCreate runs once when the file does not exist yet.
 */
public class DatabaseHandlerImo extends SQLiteOpenHelper {

	/**
	 * Raising this value makes the framework call onUpgrade the next time an existing file is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contactsManagerImo";
    private static final String TABLE_CONTACTS = "contacts";
    /**
     * Holds one row per user name with the unique key that names that user's chat table;
     * createTableIfNotExistAndInsertDataImo cannot find a table name without a row here.
     */
    private static final String TABLE_USER_VALUES = "user_values_";
    private static final String TABLE_IMAGE = "images_data";
    private static final String KEY_ID = "id_";
    private static final String KEY_FROM = "from_";
    private static final String KEY_MESSAGE_TEXT = "message_text_";
    private static final String KEY_TIMESTAMP = "time_stamp_";
    /**
     * Used only in the per-user chat tables, where it holds the icon bytes given with each
     * message.
     */
    private static final String KEY_IMAGE = "user_image";
    /**
     * Full time stamp column of the per-user chat tables, declared long and read back with
     * getLong; it is distinct from KEY_FULL_TIMESTAMP, which is the text column of the contacts
     * table.
     */
    private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
    private static final String KEY_USER_ID = "userid_";
    private static final String KEY_USER_NAME = "user_name_";
    private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
    private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";
    /**
     * Primary key of the images table; addImage fills it from image.getId() instead of letting
     * SQLite assign it.
     */
    private static final String KEY_IMAGE_NUMBER = "image_id";
    private static final String KEY_IMAGE_NAME = "image_name";
    private static final String KEY_IMAGE_URL = "image_url";
    private static final String KEY_IMAGE_BYTES = "image_bytes";
    // for last_message_with_time
    private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
    private static final String KEY_WHO_FROM = "user_who_from";
    /**
     * Primary key of the last-message table; inserts never set it, so SQLite assigns the next
     * rowid.
     */
    private static final String KEY_ID_COLUMN = "key_id_coloum";
    private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
    private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";

    /**
     * Each instance is its own helper with its own cached connection to the same file, which is
     * why createTableIfNotExistAndInsertDataImo can open and close a second instance without
     * touching this one.
     */
    public DatabaseHandlerImo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is id, from, text, timestamp, full timestamp; getContactImo and
        // getAllContactsImo read columns by index 0 to 4, so this order must stay in step with
        // them.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("+ KEY_ID + " INTEGER PRIMARY KEY,"+ KEY_FROM + " TEXT,"+ KEY_MESSAGE_TEXT + " TEXT,"+ KEY_TIMESTAMP + " TEXT"+", "+KEY_FULL_TIMESTAMP+" TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        Log.e("wwww", "creating table-------- / "+TABLE_USER_VALUES);
        // Column 1 is the user name and column 2 the unique key; getUserDataDetailsImo reads them
        // by those indexes.
        CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("+ KEY_USER_ID + " INTEGER PRIMARY KEY"+"," +
                ""+ KEY_USER_NAME + " TEXT"+","
                +""+ KEY_USER_UNIQUEKEY +
                " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        Log.e("wwww", "Successfully created table-------- / "+TABLE_USER_VALUES);
        
        Log.e("wwww", "creating table-------- / "+TABLE_USER_VALUES);
        // Columns are id, name, url and bytes, read by getAllImages at indexes 0 to 3.
        CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("+ KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY"+"," +
                ""+ KEY_IMAGE_NAME + " TEXT"+","
                +""+ KEY_IMAGE_URL +" TEXT"+", " +KEY_IMAGE_BYTES +" BLOB )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        Log.e("database", "Successfully created table for Images-------- / "+TABLE_IMAGE);
        
        Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / "+TABLE_LAST_MESSAGE_TIME); // for last_message_with_time
        // Column 1 is the sender, column 2 the last text and column 3 the time; every reader of
        // this table uses those indexes.
        CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME +"("
        		+ KEY_ID_COLUMN + " INTEGER PRIMARY KEY"+","
        		+ KEY_WHO_FROM + " TEXT"+","
        		+ KEY_LAST_MESSAGE_TEXT + " TEXT"
        		+", " +KEY_LAST_MESSAGE_TIME+" text )";
        db.execSQL(CREATE_CONTACTS_TABLE);
        Log.e("database", "Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / "+TABLE_LAST_MESSAGE_TIME);
        
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     *
     * Adding new contact
     */
    public void addContactImo(ContactData contact) {
        // KEY_ID is not put, so the INTEGER PRIMARY KEY column gets the next rowid; no check is
        // made for an existing row with the same sender, so repeated calls add repeated rows.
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
        
        Log.e("database", "1 Inserting value FROM------------- "+contact.getFrom());
        Log.e("database", "1 Inserting value MSGText---------- "+contact.getMessageText());
        Log.e("database", "1 Inserting value TimeStamp-------- "+contact.getTimestamp());
        Log.e("database", "1 Inserting value FullTimeStamp-------- "+contact.getFullTimestamp());
        Log.e("database", "1 Inserted***************************************************************** ");
        // This closes the helper's cached connection; the next getWritableDatabase or
        // getReadableDatabase call on this helper opens a new one.
        db.close(); // Closing database connection
    }

	/**
	 * Changes text and both time stamps on every contacts row whose sender equals user, leaving
	 * the sender unchanged; when no row matches nothing is inserted, so a first message must go
	 * through addContactImo.
	 */
	public void UpdateContactImo(String user, String text, String date, String fullDate) {

		Log.e("stiph", "Start Updating***************************************************************** ");
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_MESSAGE_TEXT, text);
		values.put(KEY_TIMESTAMP, date);
		values.put(KEY_FULL_TIMESTAMP, fullDate);

		Log.e("stiph", "2222 Updated value USER----------------- " + user);
		Log.e("stiph", "2222 Updated value MSGText-------------- " + text);
		Log.e("stiph", "2222 Updated value TimeStamp------------ " + date);
		Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fullDate);

		try {
			// The number of updated rows is not checked, and any exception is only logged, so the
			// caller cannot tell whether a row changed.
			db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[] { user });
			Log.e("stiph", "1 Updated***************************************************************** ");

		} catch (Exception e) {
			Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
		}
	}
    /**
     * Inserts the image only when no stored image has the same name; matching is by name alone, so
     * a new url or new bytes under an existing name are dropped.
     */
    public void addImage(DataImage image) {
    	boolean insertImage=false;
    	List<DataImage> dataImage = getAllImages();
    	if(dataImage.size()==0){
    		insertImage=true;
    	}else {
    		// insertImage ends true only if no name matched, because a match sets it false and
    		// breaks. Example: stored names "a" and "b" with new name "b" gives true, then false
    		// and a break, so nothing is inserted; new name "c" leaves it true.
    		for(DataImage data: dataImage){
    			if (data.getName().equals(image.getName()) ){
    				insertImage=false;
    				break;
    			}else {
    				insertImage=true;
    			}
    		}
    	}
    	if (insertImage){
    		try {
        		 SQLiteDatabase db = this.getWritableDatabase();
 		        ContentValues values = new ContentValues();
 		        // The id is set explicitly, so a repeated id makes insert fail;
 		        // SQLiteDatabase.insert reports that by returning -1 rather than throwing.
 		        values.put(KEY_IMAGE_NUMBER, image.getId());
 		        values.put(KEY_IMAGE_NAME, image.getName());
 		        values.put(KEY_IMAGE_URL, image.getUrl());
 		        values.put(KEY_IMAGE_BYTES, image.getImageBytes());

 		       
 		        db.insert(TABLE_IMAGE, null, values);
 		        
 		        Log.e("database", "# Inserting value ID----------------- "+image.getId());
 		        Log.e("database", "# Inserting value NAME--------------- "+image.getName());
 		        Log.e("database", "# Inserting value Url---------------- "+image.getUrl());
 		        Log.e("database", "# Inserting value bytesImages-------- "+image.getImageBytes());
 		       Log.e("database", "# Inserted***************************************************************** ");
 		        db.close(); // Closing database connection
 		} catch (Exception e) {
     	}
    	
    		
    	}
    }
    /**
     * Builds one DataImage per row from columns 0 to 3; any exception ends the read and returns
     * the rows collected so far, which may be none.
     */
    public List<DataImage> getAllImages() {
        List<DataImage> dataImagesList = new ArrayList<DataImage>();
        // Select All Query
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
                	dataImage.setImageBytes(cursor.getBlob(3));
                	
                	dataImagesList.add(dataImage);
                } while (cursor.moveToNext());
            }
            cursor.close();
		} catch (Exception e) {
		}
        

        return dataImagesList;
    }
    // Getting single contact
    ContactData getContactImo(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // The five-argument constructor takes id, sender, text, timestamp and full timestamp in
        // column order, with the id parsed from its string form.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
        		cursor.getString(1), cursor.getString(2),cursor.getString(3), cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsImo() {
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
                Log.e("stiph", ">>>>>>>>>"+cursor.getString(2)+"===========/ "+cursor.getString(4));
                contact.setFullTimestamp(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return contact list
        return contactList;
    }

    /**
     * Getting Only Names of Users ============================ 
     */
    public ArrayList<String> getAllUsersNamesImo() {
        ArrayList<String> getAllUsersNamesList = new ArrayList<String>();

        List<ContactData> allContacts = getAllContactsImo();
        if(allContacts.size()>0) { // List of Contacts in Database
            for(ContactData contact: allContacts){
                getAllUsersNamesList.add(contact.getFrom());
            }
        }
        return getAllUsersNamesList;
    }
    /**
     * End of Getting Only Names of Users
     */

    // Updating single contact
    public int updateContactImo(ContactData contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());


        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }

    // Deleting single contact
    public void deleteContactImo(String user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + " =?",
            new String[] { user});
         Log.e("rrrrrrrr", "Deleted data user is------------ "+user);
    }

    // Getting contacts Count
    public int getContactsCountImo() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }
    /**
     * END OF BASIC OPERATIONS
     */
	/**
	 * +++++++++++++++++++++FOR USERS CHAT  WINDOWS AND CHATS IN DATABASE
	 */
    /**
     * Inserts a message into the user's own table, creating the table first if needed
     */
    public boolean createTableIfNotExistAndInsertDataImo(Context context, String whoFrom, String text, String timestamp, byte[] icon,long fullTimeStamp) {

        Log.e("hashh", "======= BEFORE USERNAME====== "+whoFrom);
        // A second helper instance reads the name-to-key map so that closing it afterwards leaves
        // this helper's connection open for the work below.
        DatabaseHandlerImo dbuser = new DatabaseHandlerImo(context);
       String encoded = dbuser.getUserDataDetailsImo().get(whoFrom);
       dbuser.close();
       Log.e("hashh", "======= AFTER USERNAME====== "+encoded);

        ArrayList<String> tableNamesList = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Lists every table name in sqlite_master; the user's key is compared to each one as an
        // exact string.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                Log.e("hashh", "tables::::::::::::::::----------- "+c.getString(0));
                tableNamesList.add(c.getString(0));
                c.moveToNext();
            }
        }
        c.close();
         boolean tableExist = false ;
        // tableExist ends true only when a name matched, because a match breaks out of the loop;
        // an empty list leaves it false.
        for(String s : tableNamesList) {
           if (encoded.equals(s)) {
                Log.e("hashh", "=======CONTAINS====== "+encoded);
                tableExist = true;
                break;
            } else {
               Log.e("hashh", "=======NOT CONTAINS====== "+encoded);
               tableExist = false;
            }
        }
        
        // the user's unique key is used as the table name
        if (tableExist ==false) { // table not existing
        	Log.e("hashh", "============= UserName Table creating in Database====> "+encoded);
            // The key is concatenated into the statement unquoted, so it must be a valid SQLite
            // identifier; otherwise CREATE throws and the catch path below runs. Column order is
            // id, text, timestamp, icon, full time stamp, which getUserTextMessagesImo reads at
            // indexes 1 to 4.
            String CREATE_TABLE =
                    "CREATE TABLE "
                            + encoded+"("
                            +KEY_ID + " INTEGER PRIMARY KEY,"
                            +KEY_MESSAGE_TEXT + " TEXT,"
                            + KEY_TIMESTAMP + " TEXT, "
                            + KEY_IMAGE + " BLOB, "
                            + KEY_FULL_TIME_STAMP + " long )";
            // Records whether CREATE succeeded, so the fallback path after the catch can report
            // it.
            boolean created = false;
            try {
                db.execSQL(CREATE_TABLE);
                created = true;
                ContentValues values = new ContentValues();
                values.put(KEY_MESSAGE_TEXT, text);
                values.put(KEY_TIMESTAMP, timestamp);
                values.put(KEY_IMAGE, icon);
                values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);
                db.insert(encoded, null, values);
                Log.e("hashh", "/////////Inserted Text=============----/" + text + "/-----" + encoded);
                Log.e("hashh", "/////////Inserted Text=============----/" + timestamp + "/-----" + timestamp);
                Log.e("hashh", "/////////Inserted Text=============----/" + icon + "/-----" + icon);
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
                Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp+"7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
                db.close();
                return true;
            } catch (Exception e) {
                Log.e("hashh", "Ex77=============" + e.getMessage());


            }
            // Reached only when something in the try block threw; the row is inserted again here
            // and the method returns whether the table had been created.
            ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, text);
            values.put(KEY_TIMESTAMP, timestamp);
            values.put(KEY_IMAGE, icon);
            values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);

            db.insert(encoded, null, values);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + text + "/-----" + encoded);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + timestamp + "/-----" + timestamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + icon + "/-----" + icon);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
            Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp+"7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
            db.close();
            return created;

        } else {
            Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + encoded);
          // table exist
        	ContentValues values = new ContentValues();
            values.put(KEY_MESSAGE_TEXT, text);
            values.put(KEY_TIMESTAMP, timestamp);
            values.put(KEY_IMAGE, icon);
            values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);
            db.insert(encoded, null, values);
            Log.e("hashh", "###########Inserted Text=============----/" + text+"/-----"+encoded);
           Log.e("hashh", "###########Inserted Text=============----/" + timestamp+"/-----"+timestamp);
           Log.e("hashh", "###########Inserted Text=============----/" + icon+"/-----"+icon);
           Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp+"/-----"+fullTimeStamp);
           Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp+"7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
            db.close();
        }

        return false;
    }
    
    /**
     * TABLE STORING USER NAMES AND THE UNIQUE KEYS USED AS NAMES OF THEIR CHAT TABLES
     */
    // INSERTING USER TABLE'S DATA
    public void InsertUserTableDataImo(String userName,String uniqueKey) {
        
        try {
        	SQLiteDatabase db = this.getWritableDatabase();
        	ContentValues values = new ContentValues();
            values.put(KEY_USER_NAME, userName);
            values.put(KEY_USER_UNIQUEKEY, uniqueKey);

            db.insert(TABLE_USER_VALUES, null, values);
            Log.e("wwww", "###########Inserted userId====================----/" + userName+"/-----"+userName);
            Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey+"/-----"+uniqueKey);
            
		} catch (Exception e) {
			 Log.e("wwww", "###########Inserting Exceptions================" + e.getMessage());
		}
    }
    
    // GETTING ALL DATA INSIDE (TABLE_USER_VALUES) TO RECEIVE USER'S DATA DETAILS LIST
    public HashMap<String,String> getUserDataDetailsImo(){

        HashMap<String,String> allUsersDataDetails = new HashMap<String,String>();

        String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwww", "*cursor.getCount()*--------/ "+cursor.getCount());
        if (cursor.moveToFirst()) {
            do {
            	String key=cursor.getString(1);
                Log.e("wwww", "key--------/ "+key);
                String ukey =cursor.getString(2);
                Log.e("wwww", "Ukey--------/ "+ukey);
                allUsersDataDetails.put(key,ukey);
               
            } while (cursor.moveToNext());
        }

        cursor.close();
        // returning user table details
        return allUsersDataDetails;
    }

    // Getting All Messages
    public List<UserChatModel> getUserTextMessagesImo(String tableName) {
        Log.e("hashh", "*getUserTextMessages*--------/ "+tableName);
        List<UserChatModel> textMessagesOnly = new ArrayList<UserChatModel>();
        String selectQuery = "SELECT * FROM "+tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("hashh", "*cursor.getCount()*--------/ "+cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
            	UserChatModel userChatModel=new UserChatModel();
                userChatModel.setText(cursor.getString(1));
                Log.e("hashh", "*cursor.getString(0)*--------/ "+cursor.getString(0));
                userChatModel.setTimestamp(cursor.getString(2));
                userChatModel.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
                userChatModel.setFullTimeStamp(cursor.getLong(4));
                textMessagesOnly.add(userChatModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // returning the user's messages
        return textMessagesOnly;
    }
	
	
	/**
	 * Hands out the helper's cached database, so a caller that closes it also closes the
	 * connection the other methods of this helper use until their next get call.
	 */
	public SQLiteDatabase getWritableDBImo() {
		return this.getWritableDatabase();
		
	}

	/**
	 * Empties the named table without dropping it, then removes the user's last-message row
	 * through deleteUserImo. If the delete throws an SQLException, false is returned before
	 * deleteUserImo runs, so that row stays.
	 */
	public boolean dropTableImo(String table,String user){
			Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- "+table);
			Log.e("qqqqqqqqqqqqqq", "111 User---------------------- "+user);
			
			SQLiteDatabase db = this.getWritableDatabase();
			String query="Delete from "+table;
			try {
				db.execSQL(query);
				deleteUserImo(user);
				return true;
			} catch (SQLException e) {
				Log.e("qqqqqqqqqqqqqq", "Exce  "+e.getMessage());
					return false;
					
				
			}

	}
	
  /***
   * +++++++++ Auto Deleting Messages
   */
	/***
	 * ONLY KEEP 1 DAY DATA
	 */
	public void onlyKeepOneDayDataImo(String tableName) {
		try {
			Log.e("sssssss", "111---------------- "+tableName);
			String yesterday=Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- "+yesterday);
			String twodayBefore=Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- "+twodayBefore);
			
			// The list is a snapshot read once. Deleting one entry can remove later entries too,
			// since deleteMessagesImo matches all rows with the same text and date. Example: two
			// "hi" rows dated the same day out of range; the first pass deletes both, and the
			// second pass finds none and logs false.
			List<UserChatModel> messages=getUserTextMessagesImo(tableName);
			for(int i=0; i<messages.size();i++){
				// A row survives only when its formatted date equals the date one or two days
				// back. Any other date, including the current day, deletes the row and every other
				// row sharing its text and date.
				if (!((Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(yesterday)) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(twodayBefore))) {
					Log.e("sssssss", " DELETING---------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					// DATE IS NEITHER ONE NOR TWO DAYS BACK
					boolean deleted =deleteMessagesImo(tableName, Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),messages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// "+deleted);
				} else {
					Log.e("sssssss", "NOT DELETING------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
				}
			}
			
			// Re-read only to log how many rows remain.
			messages=getUserTextMessagesImo(tableName);
			Log.e("sssssss", " after deleted data1 LENGTH====================================="+messages.size());
		} catch (Exception e) {
			Log.e("sssssss", "Exception---------------- "+e.getMessage());
		}
	}
	/***
	 * ONLY KEEP 7 DAY DATA
	 */
	public void onlyKeepSevenDayDataImo(String tableName) {
		try {
			Log.e("sssssss", "222---------------- "+tableName);
			String yesterday=Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- "+yesterday);
			String twodayBefore=Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- "+twodayBefore);
			String threeDayBefore = Utils.getDateBeforeThreeDays();
			Log.e("sssssss", "DateBeforeThreeDays---------------- "+threeDayBefore);
			Log.e("sssssss", "DateBeforeFourDays---------------- "+ Utils.getDateBeforeFourDays());
			Log.e("sssssss", "DateBeforeFiveDays---------------- "+ Utils.getDateBeforeFiveDays());
			Log.e("sssssss", "DateBeforeSixDays---------------- "+ Utils.getDateBeforeSixDays());
			Log.e("sssssss", "DateBeforeSevenDays---------------- "+ Utils.getDateBeforeSevenDays());
			Log.e("sssssss", "DateBeforeEightDays---------------- "+ Utils.getDateBeforeEightDays());
			
			// The same snapshot behaviour as in onlyKeepOneDayDataImo applies here, and any
			// exception from Utils or the database is logged and ends the loop early.
			List<UserChatModel> messages=getUserTextMessagesImo(tableName);
			for(int i=0; i<messages.size();i++){
				// Only dates one to seven days back are kept. The eight-day date above is logged
				// and not compared.
				if (!((Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(yesterday)) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(twodayBefore)) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(threeDayBefore)) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(Utils.getDateBeforeFourDays())) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(Utils.getDateBeforeFiveDays())) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(Utils.getDateBeforeSixDays())) && (!(Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp())).equals(Utils.getDateBeforeSevenDays()))) {
					Log.e("sssssss", " DELETING---------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					// DATE IS NOT ONE TO SEVEN DAYS BACK
					boolean deleted =deleteMessagesImo(tableName, Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),messages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// "+deleted);
				} else {
					Log.e("sssssss", "NOT DELETING------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// "+Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
				}
			}
			
			messages=getUserTextMessagesImo(tableName);
			Log.e("sssssss", " after deleted data1 LENGTH====================================="+messages.size());
		} catch (Exception e) {
			Log.e("sssssss", "Exception---------------- "+e.getMessage());
		}
	}
	/***
	 * DELETING MESSAGES -------------------------------------+++++++++++++++++++++++++++++++++++++++
	 * @param tableName table of the user's messages
	 * @param time date, as Utils.retrieveTimeDate gives it, of the messages to delete
	 * @param text text of the messages to delete
	 * @return whether any row was deleted
	 */
	public boolean deleteMessagesImo(String tableName, String time, String text) {
	
		
		 SQLiteDatabase db = this.getWritableDatabase();
		 Log.e("sssssss", "Deleted data user is------------ "+text);
		  // Rows are matched on message text and on the date of their full time stamp, so only
		  // the rows with that text from that date are deleted.
		  List<String> ids = new ArrayList<String>();
		  // The query builder puts tableName into the SQL as given, so it must name an existing
		  // table; the text is bound as a parameter and matched exactly.
		  Cursor cursor = db.query(tableName, new String[] { KEY_ID, KEY_FULL_TIME_STAMP },
		            KEY_MESSAGE_TEXT + "=?", new String[] { text}, null, null, null);
		  // Ids are gathered and the cursor is closed before any delete, so no row is removed
		  // while the cursor is still reading.
		  while (cursor.moveToNext()) {
		      if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(time)) {
		          ids.add(cursor.getString(0));
		      }
		  }
		  cursor.close();
		  boolean deleted = false;
		  for (String id : ids) {
		      // The |= keeps true once any single delete removed a row, so the result is true if
		      // at least one row went.
		      deleted |= db.delete(tableName, KEY_ID + "=?", new String[] { id }) > 0;
		  }
		  return deleted;
		}

	/**
	 * Deletes all rows from every table the master listing returns, the fixed tables and each
	 * per-user table alike; the tables themselves remain. A failure on one table is logged and the
	 * loop moves on to the next.
	 */
	public void DeleteEverythingImo() {
		SQLiteDatabase db = this.getWritableDatabase();
		 Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
		    if (c.moveToFirst()) {
		        while ( !c.isAfterLast() ) {
		        	try {
		        		Log.e("qwertyuiop", "tables::::::::::::::::----------- "+c.getString(0));
		        		String	query="Delete from "+c.getString(0);
		    			db.execSQL(query);
		    			 
					} catch (Exception e) {
						Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- "+e.getMessage());
					}
					c.moveToNext();
		        }
		    }
		    c.close();
		    // After clearing, the inbox is reloaded only when an ImoFragment instance is held
		    // in its static reference.
		    if (ImoFragment.reference!=null){
		    	ImoFragment.reference.refreshData();
		    }
	}
    // GETTING LAST TEXT
    public String getLastMessageImo(String tableName){
    	
    	String data="";
    	
    	String selectQuery = "SELECT * FROM "+tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.e("wwwwww", "*cursor.lenght*--------/ "+cursor.getCount());
        if (cursor.moveToLast()) {
        	data = cursor.getString(1);
        	Log.e("wwwwww", "*data====--------/ "+data);
        	
        }
        cursor.close();
    	
    	
    	
		return data;
    }
    
	/**
	 * Same approach as getLastMessageImo but reads the timestamp column 2, giving "" for an empty
	 * table.
	 */
	public String getLastMessageTimeImo(String tableName) {

		String data = "";

		String selectQuery = "SELECT * FROM "+tableName;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
		if (cursor.moveToLast()) {
			data = cursor.getString(2);
			Log.e("wwwwww", "*time====--------/ " + data);
		}
		cursor.close();
		return data;
	
		
	}
	 /**
	  * Reads the long full time stamp in column 4 as a string and parses it back before
	  * formatting. Example: a stored 5000 is read as "5000", parsed to 5000L and passed to
	  * Utils.retrieveTimeDateSpecialFormat.
	  */
	 public String getLastFullMessageTimeImo(String tableName){
	    	
	    	String data="";
	    	String selectQuery = "SELECT * FROM "+tableName;
	        SQLiteDatabase db = this.getReadableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, null);
	        Log.e("wwwwww", "*cursor.lenght*--------/ "+cursor.getCount());
	        if (cursor.moveToLast()) {
	        	data = cursor.getString(4);
	        	Log.e("wwwwww", "*FULLLLLL time====--------/ "+data);
	        	
	        }
	        cursor.close();
	        // An empty table leaves data as "", which is returned as it is.
	        if (data.isEmpty()) {
	        	return data;
	        }
			return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(data));
	    }
	// Adding row for a user's last message with text and time only
		public void INSERT_LAST_MESSAGE_AND_TIMEImo(String whoFrom, String text, String timestamp) {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(KEY_WHO_FROM, whoFrom);
			values.put(KEY_LAST_MESSAGE_TEXT, text);
			values.put(KEY_LAST_MESSAGE_TIME, timestamp);

			Log.e("WHO_FROM", "================Before Inserting================ ");
			db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
			Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + whoFrom);
			Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + text);
			Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + timestamp);

		}

		/**
		 * Updates text and time on every last-message row for that sender; with no matching row
		 * nothing is inserted, and any exception is only logged.
		 */
		public void UpdateLastMessageImo(String user, String text, String date) {

			Log.e("stiph", "Start Updating***************************************************************** ");
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();

			values.put(KEY_LAST_MESSAGE_TEXT, text);
			values.put(KEY_LAST_MESSAGE_TIME, date);

			Log.e("stiph", "2222 Updated value USER----------------- " + user);
			Log.e("stiph", "2222 Updated value MSGText-------------- " + text);
			Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + date);

			try {
				db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[] { user });
				Log.e("stiph", "1 Updated***************************************************************** ");
			} catch (Exception e) {
				Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
			}
			
			
		}

		// Getting the last message rows of all users
		public ArrayList<Message> getMainDataImo() {
			ArrayList<Message> dataOnly = new ArrayList<Message>();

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

					dataOnly.add(message);
				} while (cursor.moveToNext());
			}

			cursor.close();
			// returning user table text messages
			return dataOnly;

		}
	//=================================================FOR ALL USER SELECTED==============
		public List<Message> getAllMessageByUserImo(String user) {
			Log.e("hashh", "*UserName*--------/ "+user);
			// all messages
			List<Message> data = new ArrayList<Message>();

			String selectQuery = "SELECT * FROM "+TABLE_LAST_MESSAGE_TIME;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			Log.e("hashh", "*cursor.getCount()*--------/ "+cursor.getCount());

			if (cursor.moveToFirst()) {
				do {
					if(cursor.getString(1).equals(user)){
						Message message = new Message();
						message.setFrom(cursor.getString(1));
						message.setMessage(cursor.getString(2));
						message.setFullTimeStamp(cursor.getString(3));
						
						data.add(message);
					}
					
				} while (cursor.moveToNext());
			}

			cursor.close();
			// returning user table details
			return data;
		}
		// ONLY ONE SINGLE
		public String getLastOneMessageByUserImo(String user) {
			Log.e("hashh", "*UserName*--------/ "+user);
			// all messages
			List<String> data = new ArrayList<String>();

			String selectQuery = "SELECT * FROM "+TABLE_LAST_MESSAGE_TIME;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			Log.e("hashh", "*cursor.getCount()*--------/ "+cursor.getCount());

			if (cursor.moveToFirst()) {
				do {
					if(cursor.getString(1).equals(user)){
					
						data.add(cursor.getString(2));
					}
					
				} while (cursor.moveToNext());
			}

			cursor.close();
			// returning user table details, or "" when the user has no row
			if (data.isEmpty()) {
				return "";
			}
			return data.get(data.size()-1);
		}
		
		// Deleting single contact
	    public void deleteMessageRowImo(String user) {
	        SQLiteDatabase db = this.getWritableDatabase();
	        db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + " =?",
	            new String[] { user});
	         Log.e("yyyyyyy", "Deleted data user is------------ "+user);
	    }
	    
	    
	    /**
	     * GETTING ONLY STRING DATA
	     */
	    public List<String> getMainDataStringImo() {
			List<String> userNames = new ArrayList<String>();
			String selectQuery = "SELECT * FROM "+TABLE_LAST_MESSAGE_TIME;
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			Log.e("hashh", "*cursor.getCount()*--------/ "+cursor.getCount());

			if (cursor.moveToFirst()) {
				do {
					userNames.add(cursor.getString(1));
				} while (cursor.moveToNext());
			}

			cursor.close();
			// returning the user names
			return userNames;

		}
	    // only messages to find out the list
		public ArrayList<String> getOnlyMessagesImo(String tableName) {
			ArrayList<String> getAllMessagesList = new ArrayList<String>();

			List<UserChatModel> allMessages = getUserTextMessagesImo(tableName);
			if(allMessages.size()>0) { // List of messages in the user's table
				for(UserChatModel model: allMessages){
					getAllMessagesList.add(model.getText());
				}
			}
			return getAllMessagesList;
		}

		/**
		 * Deleting the user's row from TABLE_LAST_MESSAGE_TIME
		 * @param user name of the user
		 */
		public void deleteUserImo(String user) {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + " =?",
					new String[] { user});
			Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ "+user);
		}
}
