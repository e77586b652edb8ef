/*
 * Stores captured KakaoTalk message data in one local SQLite database through a single
 * SQLiteOpenHelper. The database holds a contacts table of sender, text and timestamps, an images
 * table, a user_values_ table mapping each user name to a unique key, a last-message table, and
 * per-user message tables created on demand and named by that key.
 * createTableIfNotExistAndInsertDataKakaoTalk finds the table name through the user_values_
 * mapping, so InsertUserTableDataKakaoTalk must have stored the name first. The read, trim and
 * delete methods take the per-user table name directly. Cursors are read by column position, so
 * each reader depends on the column order of its CREATE statement.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.KAKAOTALK.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.KakaoTalkFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHandlerKakaoTalk extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;
	// Database Name
	private static final String DATABASE_NAME = "contactsManagerKakaoTalk";
	// Contacts table name
	private static final String TABLE_CONTACTS = "contacts";
	// Contacts Table Columns names
	private static final String KEY_FROM = "from_";
	/**
	 * Integer primary key of the contacts table; inserts leave it unset, so SQLite assigns the
	 * next rowid.
	 */
	private static final String KEY_ID = "id_";
	private static final String KEY_MESSAGE_TEXT = "message_text_";
	private static final String KEY_TIMESTAMP = "time_stamp_";
	/**
	 * Full timestamp column of the contacts table, stored as TEXT; not the same column as
	 * KEY_FULL_TIME_STAMP used in per-user tables.
	 */
	private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";
	private static final String KEY_IMAGE_URL = "image_url";	
	private static final String KEY_IMAGE_NAME = "image_name";
	/**
	 * Primary key of the images table; unlike the other keys, addImage supplies it explicitly from
	 * DataImage.getId().
	 */
	private static final String KEY_IMAGE_NUMBER = "image_id";
	private static final String KEY_USER_ID = "userid_";
	private static final String KEY_USER_NAME = "user_name_";
	/**
	 * Second column of user_values_; its value becomes the name of that user's message table.
	 */
	private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";

	/**
	 * Sender column of the last-message table, used as the match key by its update, lookup and
	 * delete methods.
	 */
	private static final String KEY_WHO_FROM = "user_who_from";
	private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
	private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";

	/**
	 * Full timestamp column of each per-user table, declared "long" and written as a Java long;
	 * getLastFullMessageTimeKakaoTalk reads it back as text and parses it.
	 */
	private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";
	private static final String TABLE_USER_VALUES = "user_values_";
	/**
	 * Primary key column of the last-message table; as with the other tables, rows get a
	 * SQLite-assigned rowid.
	 */
	private static final String KEY_ID_COLUMN = "key_id_coloum";
	private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";

	private static final String TABLE_IMAGE = "images_data";
	private static final String KEY_IMAGE_BYTES = "image_bytes";
	/**
	 * Per-user-table BLOB column holding the image bytes stored with each message, separate from
	 * KEY_IMAGE_BYTES in the images table.
	 */
	private static final String KEY_IMAGE = "user_image";

	/**
	 * The null factory gives default cursors; the fixed version 1 means onUpgrade runs only after
	 * DATABASE_VERSION is raised.
	 */
	public DatabaseHandlerKakaoTalk(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Wraps a name in double quotes and doubles any embedded quote, so a user-derived table name
	 * forms one SQLite identifier, e.g. my"chat becomes "my""chat". A null name becomes the
	 * identifier "null" through String.valueOf.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the four fixed tables once, when the database file is first made; per-user
		// tables are not created here but later by createTableIfNotExistAndInsertDataKakaoTalk.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
				+ KEY_MESSAGE_TEXT + " TEXT" + "," + KEY_TIMESTAMP + " TEXT"
				+ ", " + KEY_FULL_TIMESTAMP + " TEXT" + " )";

		db.execSQL(CREATE_CONTACTS_TABLE);

		Log.e("wwww","creating table-------- / " +TABLE_USER_VALUES);

		String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
				+ KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
				+ KEY_USER_UNIQUEKEY + " TEXT" + " )";
		db.execSQL(CREATE_USER_VALUES_TABLE);

		Log.e("wwww","Successfully created table-------- / " +TABLE_USER_VALUES);

		Log.e("wwww","creating table-------- / " +TABLE_USER_VALUES);
		String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
				+ KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
				+ KEY_IMAGE_URL + " TEXT" + ", " + KEY_IMAGE_BYTES + " BLOB" + " )";

		db.execSQL(CREATE_IMAGE_TABLE);
		Log.e("database","Successfully created table for Images-------- / " +TABLE_IMAGE);



		Log.e("wwww","creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " +TABLE_LAST_MESSAGE_TIME);

		// Column order here (id, sender, text, time) is what getMainDataKakaoTalk and the other
		// last-message readers rely on when they read indexes 1, 2 and 3.
		String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME
				+ "(" + KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
				+ KEY_WHO_FROM + " TEXT,"
				+ KEY_LAST_MESSAGE_TEXT + " TEXT, " + KEY_LAST_MESSAGE_TIME +" text" 
				+ " )";

		db.execSQL(CREATE_LAST_MESSAGE_TABLE);

		Log.e("database","Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / " +TABLE_LAST_MESSAGE_TIME);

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
	public void addContactKakaoTalk(ContactData contact) {
		// Each call adds a new row even if the sender already has one; UpdateContactKakaoTalk is
		// the path that rewrites an existing sender's row.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_FROM, contact.getFrom()); // Contact USER
		values.put(KEY_MESSAGE_TEXT, contact.getMessageText()); // Contact MESSAGE
		values.put(KEY_TIMESTAMP, contact.getTimestamp()); // Contact TIMESTAMP
		values.put(KEY_FULL_TIMESTAMP, contact.getFullTimestamp());

		// Inserting Row
		db.insert(TABLE_CONTACTS, null, values);
		
		Log.e("stiph","1111 Inserted value USER----------------- "+contact.getFrom());
		Log.e("stiph","1111 Inserted value MSGText-------------- "+contact.getMessageText());
		Log.e("stiph","1111 Inserted value FullTimeStamp-------- "+contact.getFullTimestamp());
		
		Log.e("database", "1 Inserting value FROM------------- " + contact.getFrom());
		Log.e("database", "1 Inserting value MSGText---------- " + contact.getMessageText());
		Log.e("database", "1 Inserting value TimeStamp-------- " + contact.getTimestamp());
		Log.e("database", "1 Inserting value FullTimeStamp-------- " + contact.getFullTimestamp());
		Log.e("database", "1 Inserted***************************************************************** ");
		// The database is closed after the insert; the next call reopens it through
		// getWritableDatabase.
		db.close(); // Closing database connection
	}

	/**
	 * Rewrites text and both timestamps on every contacts row whose sender equals fromuser,
	 * leaving the sender unchanged; with no matching row nothing is written, and an exception is
	 * only logged.
	 */
	public void UpdateContactKakaoTalk(String fromuser, String messagetext, String timestamp, String fulltimestamp) {
		
		Log.e("stiph","Start Updating***************************************************************** ");		
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues args = new ContentValues();
	    args.put(KEY_MESSAGE_TEXT, messagetext);
	    args.put(KEY_TIMESTAMP, timestamp);
	    args.put(KEY_FULL_TIMESTAMP, fulltimestamp);
	    
	    Log.e("stiph","2222 Updated value USER----------------- "+ fromuser);
	    Log.e("stiph","2222 Updated value MSGText-------------- "+ messagetext);
	    Log.e("stiph","2222 Updated value TimeStamp------------ "+ timestamp);
	    Log.e("stiph","2222 Updated value FullTimeStamp-------- "+ fulltimestamp);
	    try{
	    	db.update(TABLE_CONTACTS, args, KEY_FROM + "= ?", new String[] {fromuser});
	    	Log.e("stiph","1 Updated***************************************************************** ");
	    }catch(Exception e)
	    {
	    	Log.e("stiph","1 Updated Exceptions****************************************** "+e.getMessage());
	    }
	    
	} 
	
	// ** Adding Images ** //

	public void addImage(DataImage dataImage) {

		// Deduplicates by image name: the whole images table is loaded and scanned, and the insert
		// is skipped when any stored image has the same name as the new one.
		boolean insertImage = true;
		
		List<DataImage> imagesList = getAllImages();
		if(imagesList.size() !=0)
		{
			for (DataImage userDataImage : imagesList)
			{
				if(userDataImage.getName().equals(dataImage.getName()))
				{
					insertImage = false;
					break;
				}
			}
		
		}

		if(insertImage)
		{
			try
			{
				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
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
			}catch (Exception e){}
		}
	}


	/**
	 * Reads every images row into DataImage objects by position (id, name, url, bytes); any
	 * exception stops the read and returns the images collected so far.
	 */
	public List<DataImage> getAllImages() {
		List<DataImage> images = new ArrayList<DataImage>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					DataImage contact = new DataImage();
					contact.setId(cursor.getString(0));
					contact.setName(cursor.getString(1));
					contact.setUrl(cursor.getString(2));
					contact.setImageBytes(cursor.getBlob(3));


					// Adding contact to list
					images.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}catch (Exception e){}
		// return contact list
		return images;
	}




	// Getting single contact
	ContactData getContactKakaoTalk(int id) {
		// The id must exist in contacts: the first row is read right after moveToFirst, and the id
		// column is parsed back to an int.
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
				KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		ContactData contact = new ContactData(Integer.parseInt(cursor
				.getString(0)), cursor.getString(1), cursor.getString(2),
				cursor.getString(3), cursor.getString(4));
		cursor.close();
		// return contact
		return contact;
	}

	// Getting All Contacts
	public List<ContactData> getAllContactsKakaoTalk() {
		// Loads every contacts row into ContactData, reading columns in CREATE order and parsing
		// the id text with Integer.parseInt.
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
				Log.e("stiph",">>>>>>>>>"+cursor.getString(2)+"===========/ "+cursor.getString(4));
				contact.setFullTimestamp(cursor.getString(4));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return contact list
		return contactList;
	}
	
	//Getting all users names
	
	public ArrayList<String> getAllUsersNamesKakaoTalk() {
		// Builds the sender list from getAllContactsKakaoTalk, one entry per contacts row in
		// cursor order; duplicates are kept.
		ArrayList<String> userNamesList = new ArrayList<String>();
		
		List<ContactData> allMessageDetails = getAllContactsKakaoTalk();
		if(allMessageDetails.size() >0)
		{
			for (ContactData contactData : allMessageDetails) 
			{
				String userName = contactData.getFrom();
				userNamesList.add(userName);
			}
		}
		return userNamesList;
	}

	// Updating single contact
	public int updateContactKakaoTalk(ContactData contact) {
		// Changes only sender and text of the row with the contact's id and returns the number of
		// rows changed, 0 when the id is absent.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_FROM, contact.getFrom());
		values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

		// updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(contact.getID()) });
	}

	// Deleting single contact
	public void deleteContactKakaoTalk(String user) {
		// Removes every contacts row for that sender, not just one.
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_CONTACTS, KEY_FROM+"=?",
				new String[] { user });
		Log.e("rrrrrrrr", "Deleted data user is------------ "+user);
	}

	// Getting contacts Count
	public int getContactsCountKakaoTalk() {
		// Counts rows by running a full SELECT and taking the cursor's row count.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();

		// return count
		return count;
	}

	/**
	 * Appends one message to the user's own table and returns true only when this call created
	 * that table. The user name is resolved to a table name through user_values_ via a separate
	 * helper instance, which is closed before this instance opens the writable database. Example:
	 * if "Ann" maps to "k1" and sqlite_master already lists k1, the row is only inserted and false
	 * is returned.
	 */
	public boolean createTableIfNotExistAndInsertDataKakaoTalk(Context context, String userName, String messageText, String timeDate,
			byte[] userImage, long FullTimeStampToNumeric) {
		
		Log.e("hashh","======= BEFORE USERNAME====== "+userName);
		
		DatabaseHandlerKakaoTalk userValuesHandler = new DatabaseHandlerKakaoTalk(context);
		String userTable = userValuesHandler.getUserDataDetailsKakaoTalk().get(userName);
		userValuesHandler.close();
		Log.e("hashh","======= AFTER USERNAME====== "+userTable);
		boolean tableExists = false;

		boolean tableCreated = false;

		ArrayList<String> tableNames = new ArrayList<String>();
		// Table names come from sqlite_master, so existence is checked against the real schema,
		// not against any stored list.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table'",
						null);
		if (c.moveToFirst()) {
			while ( !c.isAfterLast() ) 
			{
				Log.e("hashh","tables::::::::::::::::----------- "+c.getString( 0 ));
				tableNames.add( c.getString( 0 ) );
				c.moveToNext();
			}
		}
		c.close();
		// the user's table is taken as existing when any listed table has exactly its name
		for (String tableStringName : tableNames) {
			// A listed table counts as a match only when its name equals the user's table name.
			if(userTable.equals(tableStringName))
			{	
				Log.e("hashh","=======CONTAINS====== "+userTable);
				tableExists = true;
				break;
			}
			else
			{
				Log.e("hashh","=======NOT CONTAINS====== "+userTable);
				tableExists = false;
			}
		}
		
		if(!tableExists)
		{
			Log.e("hashh", "============= UserName Table creating in Database====> "
					+ userTable);
			// The per-user schema is id, text, time, image, full timestamp;
			// getUserTextMessagesKakaoTalk and the last-message getters read these positions 1 to
			// 4.
			String destination_Table = "CREATE TABLE "
					+ quoteIdentifier(userTable) + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_MESSAGE_TEXT + " TEXT" + "," + KEY_TIMESTAMP
					+ " TEXT, " + KEY_IMAGE + " BLOB, "+KEY_FULL_TIME_STAMP+" long )";
			try {

				db.execSQL(destination_Table);
				// Set only after CREATE succeeds, so the return value tells the caller the table
				// is new.
				tableCreated = true;
				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, messageText);
				values.put(KEY_TIMESTAMP, timeDate);
				values.put(KEY_IMAGE, userImage);
				values.put(KEY_FULL_TIME_STAMP, FullTimeStampToNumeric);

				// Inserting Row
				db.insert(quoteIdentifier(userTable), null, values);
				Log.e("hashh","/////////Inserted Text=============----/" + messageText
						+ "/-----" + userTable);
				Log.e("hashh","/////////Inserted Text=============----/" + timeDate
						+ "/-----" + timeDate);
				Log.e("hashh","/////////Inserted Text=============----/" + userImage
						+ "/-----" + userImage);
				Log.e("hashh","/////////Inserted Text=============----/" + FullTimeStampToNumeric
						+ "/-----" + FullTimeStampToNumeric);
				
				Log.e("hashh","/////////Inserted Text=============----/" + FullTimeStampToNumeric
						+ "7777777/-----" + Utils.retrieveTimeDate(FullTimeStampToNumeric));
				
				db.close(); // Closing database connection
			} catch (Exception e) {
				Log.e("hashh","Ex77=============" + e.getMessage());
				// When CREATE fails, the same row is still inserted, so a table that exists under
				// a name the check missed still receives the message; tableCreated stays false.
				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, messageText);
				values.put(KEY_TIMESTAMP, timeDate);
				values.put(KEY_IMAGE, userImage);
				values.put(KEY_FULL_TIME_STAMP, FullTimeStampToNumeric);

				// Inserting Row
				db.insert(quoteIdentifier(userTable), null, values);
				Log.e("hashh","+++++++++++Inserted Text=============----/" + messageText
						+ "/-----" + userTable);
				Log.e("hashh","+++++++++++Inserted Text=============----/" + timeDate
						+ "/-----" + timeDate);
				Log.e("hashh","+++++++++++Inserted Text=============----/" + userImage
						+ "/-----" + userImage);
				Log.e("hashh","+++++++++++Inserted Text=============----/" + FullTimeStampToNumeric
						+ "/-----" + FullTimeStampToNumeric);
				Log.e("hashh","+++++++++++Inserted Text=============----/" + FullTimeStampToNumeric
						+ "7777777/-----" + Utils.retrieveTimeDate(FullTimeStampToNumeric));

				db.close(); // Closing database connection
			}
		}else {
			Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + userTable);
			ContentValues values = new ContentValues();
			values.put(KEY_MESSAGE_TEXT, messageText);
			values.put(KEY_TIMESTAMP, timeDate);
			values.put(KEY_IMAGE, userImage);
			values.put(KEY_FULL_TIME_STAMP, FullTimeStampToNumeric);

			// Inserting Row
			db.insert(quoteIdentifier(userTable), null, values);
			Log.e("hashh","###########Inserted Text=============----/" + messageText
					+ "/-----" + userTable);
			Log.e("hashh","###########Inserted Text=============----/" + timeDate
					+ "/-----" + timeDate);
			Log.e("hashh","###########Inserted Text=============----/" + userImage
					+ "/-----" + userImage);
			Log.e("hashh","###########Inserted Text=============----/" + FullTimeStampToNumeric
					+ "/-----" + FullTimeStampToNumeric);
			Log.e("hashh","###########Inserted Text=============----/" + FullTimeStampToNumeric
					+ "7777777/-----" + Utils.retrieveTimeDate(FullTimeStampToNumeric));
			db.close(); // Closing database connection
		}
		return tableCreated;
	}

	/**
	 * Reads every row of the table named by userName, which is used as the table name itself.
	 * Text, time, image and full timestamp come from columns 1 to 4, and the image bytes become an
	 * icon through Utils.getImageFromBytes. A missing table makes rawQuery throw.
	 */
	public List<UserChatModel> getUserTextMessagesKakaoTalk(String userName) {
		Log.e("hashh", "*getUserTextMessages*--------/ " + userName);
		List<UserChatModel> dataList = new ArrayList<UserChatModel>();
		UserChatModel content = null;
		// Select All Query
		String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				content = new UserChatModel();
				content.setText(cursor.getString(1));
				Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
				content.setTimestamp(cursor.getString(2));
				content.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
				content.setFullTimeStamp(cursor.getLong(4));		
				// Adding contact to list
				dataList.add(content);

			} while (cursor.moveToNext());
		}

		cursor.close();
		return dataList;
	}

	/**
	 * Hands out the helper's own writable database for callers that run their own statements on
	 * it.
	 */
	public SQLiteDatabase getWritableDBKakaoTalk() {
		return this.getWritableDatabase();
	}

	/**
	 * Empties the named table, which stays in the schema, then removes the user's last-message
	 * row. Returns true when both run without SQLException; on failure it logs, returns false and
	 * leaves the last-message row in place.
	 */
	public boolean dropTableKakaoTalk(String tableName, String user) {
		Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- "+tableName);
		Log.e("qqqqqqqqqqqqqq", "111 User---------------------- "+user);
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "Delete from "+quoteIdentifier(tableName);
		try {
			db.execSQL(
					qry);
			//Now remove it from the records.
			deleteUserKakaoTalk(user);
			return true;
		}catch (SQLException e) { 
			Log.e("qqqqqqqqqqqqqq","Exce  " + e.getMessage());
		}
		return false;
	}

	/**
	 * Trims a per-user table to messages whose formatted date equals the one-day-old or
	 * two-days-old date string from Utils. The list is loaded once before any delete, so the loop
	 * walks a fixed snapshot. Example: a row whose date equals twoDaysOld stays; a row matching
	 * neither date is passed, with its date and text, to deleteMessagesKakaoTalk. Any exception,
	 * including a missing table, is logged and ends the trim.
	 */
	public void onlyKeepOneDayDataKakaoTalk(String table) {

		// KEEPING UP FROM ONE TIL NOW -  NOT FROM EXCACT DATE
		try {
			Log.e("sssssss", "111---------------- " + table);
			String oneDayOld = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + oneDayOld);
			String twoDaysOld = Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- " + twoDaysOld);

			// GETTING ALL MESSAGE DATA

			List<UserChatModel> userMessageDetails = getUserTextMessagesKakaoTalk(table);
			for (int i = 0; i < userMessageDetails.size(); i++) {
				// CHANGE TIME TO DATE
				if (Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(oneDayOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(twoDaysOld)) {
					Log.e("sssssss", "NOT DELETING------------// "
							+ Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));

				} else {

					Log.e("sssssss", " DELETING---------------// "
							+ Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					// DELETE OLD BEFORE DEATE MESSAGE
					Boolean p = deleteMessagesKakaoTalk(table, Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()),
							userMessageDetails.get(i).getText());
					Log.e("sssssss", "p-----------------------////// "
							+ p);


				}
			}

			Log.e("sssssss",
					" after deleted data1 LENGTH====================================="
							+ getUserTextMessagesKakaoTalk(table).size());
		} catch (Exception e) {
			Log.e("sssssss", "Exception---------------- " + e.getMessage());
		}
	}

	/**
	 * Same trimming as onlyKeepOneDayDataKakaoTalk, but a message is kept when its formatted date
	 * equals any of the seven strings from getDateBeforeOneDays through getDateBeforeSevenDays;
	 * every other message is deleted by text and date.
	 */
	public void onlyKeepSevenDayDataKakaoTalk(String table) 
	{
		// KEEPING UP FROM ONE TIL NOW -  NOT FROM EXCACT DATE
		try {
			Log.e("sssssss", "222---------------- " + table);
			String oneDayOld = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + oneDayOld);
			String twoDaysOld = Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- " + twoDaysOld);
			String threeDaysOld = Utils.getDateBeforeThreeDays();
			Log.e("sssssss", "DateBeforeThreeDays---------------- " + threeDaysOld);
			String fourDaysOld = Utils.getDateBeforeFourDays();
			Log.e("sssssss", "DateBeforeFourDays---------------- " + fourDaysOld);
			String fiveDaysOld = Utils.getDateBeforeFiveDays();
			Log.e("sssssss", "DateBeforeFiveDays---------------- " + fiveDaysOld);
			String sixDaysOld = Utils.getDateBeforeSixDays();
			Log.e("sssssss", "DateBeforeSixDays---------------- " + sixDaysOld);
			String sevenDaysOld = Utils.getDateBeforeSevenDays();
			Log.e("sssssss", "DateBeforeSevenDays---------------- " + sevenDaysOld);
			String eightDaysOld = Utils.getDateBeforeEightDays();
			Log.e("sssssss", "DateBeforeEightDays---------------- " + eightDaysOld);
			// GETTING ALL MESSAGE DATA

			List<UserChatModel> userMessageDetails = getUserTextMessagesKakaoTalk(table);
			for (int i = 0; i < userMessageDetails.size(); i++) {
				// CHANGE TIME TO DATE
				if (Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(oneDayOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(twoDaysOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(threeDaysOld) || 
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(fourDaysOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(fiveDaysOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(sixDaysOld) ||
						Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()).equals(sevenDaysOld)) {
					Log.e("sssssss", "NOT DELETING------------// "
							+ Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));

				} else {

					Log.e("sssssss", " DELETING---------------// "
							+ Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()));
					// DELETE OLD BEFORE DEATE MESSAGE
					Boolean p = deleteMessagesKakaoTalk(table, Utils.retrieveTimeDate(userMessageDetails.get(i).getFullTimeStamp()),
							userMessageDetails.get(i).getText());
					Log.e("sssssss", "p-----------------------////// "
							+ p);


				}
			}

			Log.e("sssssss",
					" after deleted data1 LENGTH====================================="
							+ getUserTextMessagesKakaoTalk(table).size());
		} catch (Exception e) {
			Log.e("sssssss", "Exception---------------- " + e.getMessage());
		}
	}
	/**
	 * Rows are matched on the message text column and on the date formatted from each row's full
	 * timestamp, which must equal messageDate. Every such row is removed at once.
	 */
	public boolean deleteMessagesKakaoTalk(String tableName,String messageDate, String messageText) {
		// Matching ids are collected first and deleted only after the cursor is closed, one delete
		// per id. Example: of three rows with text "hi", two whose timestamps format to
		// messageDate are deleted, so deleted is 2 and true is returned.
		SQLiteDatabase db = this.getWritableDatabase();
		String[] keywordsArray = { messageText };
		Log.e("sssssss","Deleted data user is------------ "+messageText);
		List<String> matchingIds = new ArrayList<String>();
		// Only the text filter is done in SQL; the date check runs in Java because the table
		// stores raw long timestamps, not formatted dates.
		Cursor cursor = db.query(quoteIdentifier(tableName), new String[] { KEY_ID, KEY_FULL_TIME_STAMP },
				KEY_MESSAGE_TEXT+"=?", keywordsArray, null, null, null);
		try {
			while (cursor.moveToNext()) {
				if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(messageDate)) {
					matchingIds.add(cursor.getString(0));
				}
			}
		} finally {
			cursor.close();
		}
		int deleted = 0;
		for (String id : matchingIds) {
			deleted += db.delete(quoteIdentifier(tableName), KEY_ID+"=?", new String[] { id });
		}
		return deleted >0;
	}
	
	/**
	 * Deletes the rows of every table listed in sqlite_master, keeping the tables and their
	 * schema. A failure on one table is logged and the loop goes on to the next. Afterwards the
	 * KakaoTalk screen is asked to refresh when a fragment reference is set.
	 */
	public void DeleteEverythingKakaoTalk()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor c = db
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table'",
						null);

		if (c.moveToFirst()) {
			while ( !c.isAfterLast() ) 
			{
				try{
					Log.e("qwertyuiop","tables::::::::::::::::----------- "+c.getString( 0 ));
					String qry = "Delete from "+quoteIdentifier(c.getString(0));
					db.execSQL(qry);
				}catch(Exception e)
				{
					Log.e("qwertyuiop","EXCEPTIONS::::::::::::::::----------- "+e.getMessage());
				}
				c.moveToNext();
			}
		}
		c.close();
		if (KakaoTalkFragment.reference != null) 
		{
			KakaoTalkFragment.reference.refreshData();
		}
	}
	
	/**
	 * Records a user name and the unique key that names its message table. Duplicate names are not
	 * checked, so a second call adds another row; insert or open errors are only logged.
	 */
	public void InsertUserTableDataKakaoTalk(String usserId, String uniqueKey)
	{

		 try{
			 
				SQLiteDatabase db = this.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put(KEY_USER_NAME, usserId);
				values.put(KEY_USER_UNIQUEKEY, uniqueKey);

				// Inserting Row
				db.insert(TABLE_USER_VALUES, null, values);
				Log.e("wwww", "###########Inserted userId====================----/" + usserId
						+ "/-----" + usserId);
				Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey
						+ "/-----" + uniqueKey);
			 
		 }catch(Exception e)
		 {
			 Log.e("wwww","###########Inserting Exceptions================" + e.getMessage());
		 }
	}
	
	/**
	 * Builds a name-to-key map from user_values_ columns 1 and 2. When a name appears in several
	 * rows, HashMap.put keeps the key from the row read last.
	 */
	public HashMap<String, String> getUserDataDetailsKakaoTalk()
	{
		HashMap<String, String> keyandValue = new HashMap<String, String>();
		String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());

		if (cursor.moveToFirst()) {
			do {
				String key = cursor.getString(1);
				Log.e("wwww","key--------/ " + key);
				String ULkey = cursor.getString(2);
				Log.e("wwww","Ukey--------/ " + ULkey);
				keyandValue.put(key, ULkey);
				

			} while (cursor.moveToNext());
		}
		cursor.close();
		return keyandValue;
	}
	
	/**
	 * Returns the text of the last row in cursor order of the table named by userName, or "" when
	 * the table has no rows.
	 */
	public String getLastMessageKakaoTalk(String userName) {

		String data = "";
		// Select All Query
		String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " +cursor.getCount());
		if (cursor.moveToLast()) {

			data = cursor.getString(1);
			Log.e("wwwwww", "*data====--------/ " + data);
		}

		cursor.close();
		return data;
	}
	
	/**
	 * Same lookup as getLastMessageKakaoTalk but returns column 2, the stored time text, or "" on
	 * an empty table.
	 */
	public String getLastMessageTimeKakaoTalk(String userName) {

		String time = "";
		// Select All Query
		String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " +cursor.getCount());
		if (cursor.moveToLast()) {

			time = cursor.getString(2);
			Log.e("wwwwww", "*time====--------/ " + time);
			
		}

		cursor.close();
		return time;
	}
	
	public String getLastFullMessageTimeKakaoTalk(String userName) {

		String time = "";
		// Select All Query
		String selectQuery = "SELECT * FROM " + quoteIdentifier(userName);

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " +cursor.getCount());
		if (cursor.moveToLast()) {

			// The timestamp column is read as text and parsed. An empty table leaves time as "",
			// which is returned as it is.
			time = cursor.getString(4);
			Log.e("wwwwww", "*FULLLLLL time====--------/ " + time);
			
		}

		cursor.close();
		if (time.isEmpty()) {
			return time;
		}
		// The column's declared type "long" gives it numeric affinity, so the stored long comes
		// back as a digit string that Long.parseLong can read before it is formatted.
		return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(time));
	}
	
	/**
	 * Adds a last-message row without checking for the sender; UpdateLastMessageKakaoTalk is the
	 * path that rewrites an existing one.
	 */
	public void INSERT_LAST_MESSAGE_AND_TIMEKakaoTalk(String MESSAGE_FROM, String data, String Time)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_WHO_FROM, MESSAGE_FROM); // Contact USER
		values.put(KEY_LAST_MESSAGE_TEXT, data); // Contact MESSAGE
		values.put(KEY_LAST_MESSAGE_TIME, Time); // Contact TIMESTAMP

				Log.e("WHO_FROM", "================Before Inserting================ ");

		// Inserting Row
		db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
		
					Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ "+MESSAGE_FROM);
					Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + data);
					Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + Time);
	}
	
	/**
	 * Rewrites text and time on every last-message row of that sender; with none, nothing changes,
	 * and an exception is only logged.
	 */
	public void UpdateLastMessageKakaoTalk(String fromuser, String message, String fullTime) 
	{
		
		Log.e("stiph","Start Updating***************************************************************** ");		
	    SQLiteDatabase db = this.getWritableDatabase();
	    ContentValues args = new ContentValues();
	    args.put(KEY_LAST_MESSAGE_TEXT, message);
	    args.put(KEY_LAST_MESSAGE_TIME, fullTime);
	    
	    Log.e("stiph","2222 Updated value USER----------------- "+ fromuser);
	    Log.e("stiph","2222 Updated value MSGText-------------- "+ message);
	    Log.e("stiph","2222 Updated value FullTimeStamp-------- "+ fullTime);
	    try{
	    	db.update(TABLE_LAST_MESSAGE_TIME, args, KEY_WHO_FROM + "= ?", new String[] {fromuser});
	    	Log.e("stiph","1 Updated***************************************************************** ");
	    }catch(Exception e)
	    {
	    	Log.e("stiph","1 Updated Exceptions****************************************** "+e.getMessage());
	    }
	    
	}
	
	/**
	 * Turns each last-message row into a Message with sender, text and time, in cursor order, one
	 * entry per row.
	 */
	public ArrayList<Message> getMainDataKakaoTalk() 
	{
		ArrayList<Message> mainUsers = new ArrayList<Message>();
		// Select All Query
		String selectQuery = "SELECT * FROM "
				+ TABLE_LAST_MESSAGE_TIME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
	    if (cursor.moveToFirst()) 
		{
			do {
					Message message = new Message();
					message.setFrom(cursor.getString(1));
					message.setFullTimeStamp(cursor.getString(3));
					message.setMessage(cursor.getString(2));
					mainUsers.add(message);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return mainUsers;
	}
	
	// Lets get all users Message
	
	public List<Message> getAllMessageByUserKakaoTalk(String userName) {
		// Filters last-message rows in Java by exact sender match and returns all of them, so a
		// sender inserted twice yields two entries.
		Log.e("hashh","*UserName*--------/ " + userName );
		List<Message> userMessages = new ArrayList<Message>();
		// Select All Query
		String selectQuery = "SELECT * FROM "
				+ TABLE_LAST_MESSAGE_TIME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
	    if (cursor.moveToFirst()) 
		{
			do {
				if(cursor.getString(1).equals(userName))
				{
					Message message = new Message();
					message.setFrom(cursor.getString(1));
					message.setMessage(cursor.getString(2));
					message.setFullTimeStamp(cursor.getString(3));

					// Adding Single User to list
					userMessages.add(message);
				}	

			} while (cursor.moveToNext());
		}
		cursor.close();
		return userMessages;
	}
	
	// Lets get the last message of a user
				
				public String getLastOneMessageByUserKakaoTalk(String userName) {
					// Collects the texts of the sender's rows and returns the one read last in
					// cursor order.
					Log.e("hashh","*UserName*--------/ " + userName );
					List<String> messageTexts = new ArrayList<String>();
					// Select All Query
					String selectQuery = "SELECT * FROM "
							+ TABLE_LAST_MESSAGE_TIME;

					SQLiteDatabase db = this.getReadableDatabase();
					Cursor cursor = db.rawQuery(selectQuery, null);
				    Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
				    if (cursor.moveToFirst()) 
					{
						do {
							if(cursor.getString(1).equals(userName))
							{
								messageTexts.add(cursor.getString(2));
							}	

						} while (cursor.moveToNext());
					}
					
					cursor.close();
					// With no last-message row for the user, "" is returned.
					if (messageTexts.isEmpty()) {
						return "";
					}
					return messageTexts.get(messageTexts.size()-1);
				}
	
	/**
	 * Removes every last-message row whose sender equals user; deleteUserKakaoTalk does the same
	 * delete.
	 */
	public void deleteMessageRowKakaoTalk(String user)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM+"=?",
				new String[] { user });
		Log.e("yyyyyyy", "Deleted data user is------------ "+user);
	}	


	/**
	 * Lists the sender column of each last-message row, duplicates included.
	 */
	public List<String> getMainDataStringKakaoTalk() 
	{
		List<String> mainUserListData = new ArrayList<String>();
		// Select All Query
		String selectQuery = "SELECT * FROM "
				+ TABLE_LAST_MESSAGE_TIME;

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
	    if (cursor.moveToFirst()) 
		{
			do {
				
				mainUserListData.add(cursor.getString(1));
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return mainUserListData;
	}
	
	/**
	 * Keeps only the text of each row from getUserTextMessagesKakaoTalk, in the same order.
	 */
	public ArrayList<String> getOnlyMessagesKakaoTalk(String userName) {

		ArrayList<String> userAllMessage = new ArrayList<String>();
		
		List<UserChatModel> userMessageDetails = getUserTextMessagesKakaoTalk(userName);
		if(userMessageDetails.size() >0)
		{
			for (UserChatModel userChatModel : userMessageDetails) 
			{
				userAllMessage.add(userChatModel.getText());
			}
		}
		return userAllMessage;
	}
	
	// Deletes the user's last-message row
		public void deleteUserKakaoTalk(String userName) {
			// Called by dropTableKakaoTalk after the user's table is emptied, so the user drops
			// out of the last-message list.
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM+"=?",
					new String[] { userName });
			Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ "+userName);
		}

}
