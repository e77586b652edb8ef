/*
 * Stores captured chat data in one SQLite file with four fixed tables and one extra table per
 * sender. contacts keeps a sender's latest text and times, user_values_ maps a sender name to a
 * key, images_data holds saved images, and last_message_with_time lists the senders shown with
 * their last text and time. A sender must first be registered through InsertUserTableDataLine.
 * After that, createTableIfNotExistAndInsertDataLine uses the registered key as the name of that
 * sender's table and appends each message row to it. Readers such as getUserTextMessagesLine, the
 * per-user pruning methods and the last-message getters then take that key as a table name. Every
 * reader picks columns by position, so the column order in each CREATE statement is part of the
 * contract.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.LINE.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.LineFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a SQLiteOpenHelper, the database file opens lazily on the first getWritableDatabase or
 * getReadableDatabase call, and onCreate runs once, only when the file does not exist yet.
 */
public class DatabaseHandlerLine extends SQLiteOpenHelper {
	/*
	 ****************************************************************************************************
	 * INITIALIZING GLOBAL VARIABLES
	 ****************************************************************************************************
	 */
	private static final int DATABASE_VERSION = 1;  // version of Database
	private static final String DATABASE_NAME = "contactsManagerLine"; // Database name

	// Tables Names
	private static final String TABLE_CONTACTS = "contacts";
	/**
	 * getUserDataDetailsLine turns this table into a map from user_name_ to user_unique_key_, and
	 * that key value becomes the name of the sender's own table.
	 */
	private static final String TABLE_USER_VALUES = "user_values_";
	private static final String TABLE_IMAGE = "images_data";
	/**
	 * Rows here are read by getMainDataLine and the other last-message getters, one row per
	 * insert.
	 */
	private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
	// Columns name
	private static final String KEY_ID = "id_";
	private static final String KEY_FROM = "from_";
	private static final String KEY_MESSAGE_TEXT = "message_text_";

	// Columns name
	private static final String KEY_USER_ID = "userid_";
	private static final String KEY_USER_NAME = "user_name_";
	private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";
	/**
	 * Also used as column 2 of every per-sender table, which getLastMessageTimeLine reads by
	 * index.
	 */
	private static final String KEY_TIMESTAMP = "time_stamp_";
	private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";


	// Images data table columns name
	private static final String KEY_IMAGE_NUMBER = "image_id";
	private static final String KEY_IMAGE_NAME = "image_name";
	private static final String KEY_IMAGE_URL = "image_url";
	private static final String KEY_IMAGE_BYTES = "image_bytes";
	// Per-user table columns name
	private static final String KEY_IMAGE = "user_image";
	/**
	 * Declared with type name long; under SQLite affinity rules that name gives NUMERIC affinity,
	 * so the Java long stored here stays an integer and getLong reads it back.
	 */
	private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";

	/**
	 * last_message_with_time columns, read by index as id 0, sender 1, text 2, time 3.
	 */
	private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
	private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";
	private static final String KEY_WHO_FROM = "user_who_from";
	private static final String KEY_ID_COLUMN = "key_id_coloum";


	/*
	 ****************************************************************************************************
	 * CONSTRUCTOR
	 ****************************************************************************************************
	 */
	public DatabaseHandlerLine(Context context) {super(context, DATABASE_NAME, null, DATABASE_VERSION);}




	/*
	 ****************************************************************************************************
	 * CREATING DATABASE/TABLES
	 ****************************************************************************************************
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creating contacts table
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_FROM + " TEXT,"
				+ KEY_MESSAGE_TEXT + " TEXT,"
				+ KEY_TIMESTAMP + " TEXT, "
				+ KEY_FULL_TIMESTAMP + " TEXT " +
				")";
		// id_ is INTEGER PRIMARY KEY, an alias of the rowid, so inserts that omit it, as
		// addContactLine does, get the next id automatically.
		db.execSQL(CREATE_CONTACTS_TABLE);
		// Creating user values table
		Log.e("wwww","creating table--------" + " / " + TABLE_USER_VALUES);
		String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
				+ KEY_USER_ID + " INTEGER PRIMARY KEY,"
				+ KEY_USER_NAME + " TEXT,"
				+ KEY_USER_UNIQUEKEY + " TEXT " +
				")";
		// No IF NOT EXISTS on any CREATE here, which is fine because onCreate only runs for a new
		// database file.
		db.execSQL(CREATE_USER_VALUES_TABLE);
		Log.e("wwww","Successfully created table--------" + " / " + TABLE_USER_VALUES);
		// Creating images table
		Log.e("wwww","creating table--------" + " / " + TABLE_USER_VALUES);
		String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
				+ KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY,"
				+ KEY_IMAGE_NAME + " TEXT,"
				+ KEY_IMAGE_URL + " TEXT, "
				+ KEY_IMAGE_BYTES +  " BLOB "
				+")";
		// image_id is the primary key and addImage sets it from the image, so two images with the
		// same id cannot both be stored.
		db.execSQL(CREATE_IMAGE_TABLE);
		Log.e("database","Successfully created table for Images--------" + " / " + TABLE_IMAGE);



		Log.e("wwww","creating table +++++ TABLE_LAST_MESSAGE_TIME--------" + " / " + TABLE_LAST_MESSAGE_TIME);
		String last_message_time_table = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
				+ KEY_ID_COLUMN + " INTEGER PRIMARY KEY,"
				+ KEY_WHO_FROM + " TEXT,"
				+ KEY_LAST_MESSAGE_TEXT + " TEXT, "
				+ KEY_LAST_MESSAGE_TIME +  " text "
				+")";
		// Declared type text is matched case-insensitively by SQLite, giving this column TEXT
		// affinity.
		db.execSQL(last_message_time_table);
		Log.e("database","Successfully created table +++++ TABLE_LAST_MESSAGE_TIME--------" + " / " + TABLE_LAST_MESSAGE_TIME);
	}

	// Upgrading DATABASE
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// dropping the contacts table
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		// creating tables again
		onCreate(db);

	}




	/*
	 ****************************************************************************************************
	 * FETCHING LAST INSERTED TIME/MESSAGE/USER AND ALL USERS NAME
	 ****************************************************************************************************
	 */
	// Inserting User name and Message
	public void addContactLine(ContactData contact) {
		// Each call appends a new row with no check for the sender; a second call for the same
		// sender adds a second row, while UpdateContactLine changes existing ones.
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
		Log.e("database","1 Inserting value FROM------------- " + contact.getFrom());
		Log.e("database","1 Inserting value MSGText---------- " + contact.getMessageText());
		Log.e("database","1 Inserting value TimeStamp-------- " + contact.getTimestamp());
		Log.e("database","1 Inserting value FullTimeStamp-------- " + contact.getFullTimestamp());
		Log.e("database","1 Inserted***************************************************************** ");
		// Closing the cached connection is allowed; the next getWritableDatabase or
		// getReadableDatabase call opens a fresh one.
		db.close(); // Closing database connection
	}

	// Updating User name and Message
	public void UpdateContactLine(String user,String msgText,String msgTime,String fulltime) {
		Log.e("stiph", "Start Updating***************************************************************** ");

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_MESSAGE_TEXT, msgText);
		values.put(KEY_TIMESTAMP, msgTime);
		values.put(KEY_FULL_TIMESTAMP,fulltime);
		Log.e("stiph", "2222 Updated value USER----------------- " + user);
		Log.e("stiph", "2222 Updated value MSGText-------------- " + msgText);
		Log.e("stiph", "2222 Updated value TimeStamp------------ " + msgTime);
		Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + fulltime);

		// Updating Row
		try {
			// Changes every contacts row whose sender equals user and leaves the sender column as
			// is; with no match nothing changes and no row is added.
			db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[]{user});

			Log.e("stiph", "1 Updated***************************************************************** ");
		} catch (Exception e) {
			Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
		}
	}


	// Adding Images (Saved)
	public void addImage(DataImage image) {
		// Duplicate check is by name: all stored images, blobs included, are loaded and compared.
		// With an empty table the image is always inserted.
		boolean insertImage = true;
		List<DataImage> mImageVar = getAllImages();
		if (mImageVar.size() == 0) {
			insertImage = true;
		} else {
			// Example: with stored names a.jpg and b.jpg, adding b.jpg sets insertImage to false
			// at the second entry and nothing is written.
			for (DataImage storedImage : mImageVar) {
				if (storedImage.getName().equals(image.getName())) {
					insertImage = false;
					break;
				}
			}
		}
		if(insertImage) {
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(KEY_IMAGE_NUMBER, image.getId());
				values.put(KEY_IMAGE_NAME,image.getName());
				values.put(KEY_IMAGE_URL, image.getUrl());
				values.put(KEY_IMAGE_BYTES, image.getImageBytes());
				// SQLiteDatabase.insert reports a constraint failure such as a repeated image_id
				// by returning -1 instead of throwing, so that case never reaches the catch below.
				db.insert(TABLE_IMAGE, null, values);
				Log.e("database","# Inserting value ID----------------- " + image.getId());
				Log.e("database","# Inserting value NAME--------------- " + image.getName());
				Log.e("database","# Inserting value Url---------------- " + image.getUrl());
				Log.e("database","# Inserting value bytesImages-------- " + image.getImageBytes());
				Log.e("database","# Inserted***************************************************************** ");
				db.close();
			} catch (Exception e) {
				Log.e("database","# Inserting Exceptions================" + e.getMessage());
			}
		}
	}

	// Getting All Images (Saved)
	public List<DataImage> getAllImages() {
		// Any exception is swallowed, so the caller gets whatever rows were read before it,
		// possibly none.
		List<DataImage> imageData = new ArrayList<>();
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					DataImage data = new DataImage();
					data.setId(cursor.getString(0));
					data.setName(cursor.getString(1));
					data.setUrl(cursor.getString(2));
					data.setImageBytes(cursor.getBlob(3));
					imageData.add(data);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {}

		return imageData;
	}

	// Getting single contact
	ContactData getContactLine(int id) {
		// Precondition: a row with this id must exist; with no match moveToFirst returns false and
		// the following getString throws.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
						KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4));
		cursor.close();
		// return contact
		return contact;
	}

	// Getting All Contacts
	public List<ContactData> getAllContactsLine() {
		// Rows come back in the order SQLite returns them, since the query has no ORDER BY; an
		// empty table gives an empty list.
		List<ContactData> contactList = new ArrayList<ContactData>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				ContactData contact = new ContactData();
				// id_ is read as a string and parsed, which works because the primary-key column
				// always holds an integer.
				contact.setID(Integer.parseInt(cursor.getString(0)));
				contact.setFrom(cursor.getString(1));
				contact.setMessageText(cursor.getString(2));
				contact.setTimestamp(cursor.getString(3));
				Log.e("stiph",">>>>>>>>>"+cursor.getString(2)+ "===========/ " + cursor.getString(4));
				contact.setFullTimestamp(cursor.getString(4));



				contactList.add(contact);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return contact list
		return contactList;
	}

	// Getting All User name
	public ArrayList<String> getAllUsersNamesLine() {
		// One name per contacts row, so a sender stored twice appears twice; duplicates are not
		// removed.
		ArrayList<String> contactList = new ArrayList<>();
		List<ContactData> contactDataList = getAllContactsLine();
		if (contactDataList.size() > 0) {
			for (ContactData contactData : contactDataList) {
				contactList.add(contactData.getFrom());
			}
		}
		return contactList;
	}

	// Updating single contact
	public int updateContactLine(ContactData contact) {
		// Updates sender and text of the row with this id and leaves both time columns unchanged;
		// the return is the count of changed rows, 0 when the id is absent.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FROM, contact.getFrom());
		values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

		// updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(contact.getID()) });
	}

	// deleting single contact
	public void deleteContactLine(String user) {
		// Removes every contacts row for that sender but leaves the sender's own table and
		// last-message rows in place.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_FROM + "=?",
				new String[] { user });
		Log.e("rrrrrrrr", "Deleted data user is------------ " + user);
	}

	// Getting contacts Count
	public int getContactsCountLine() {
		// Counts by fetching all rows and reading the cursor size, with no COUNT query.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}














	/*
	 ****************************************************************************************************
	 * CREATING TABLE FOR EACH USER
	 ****************************************************************************************************
	 */
	public boolean createTableIfNotExistAndInsertDataLine(Context context, String from, String message, String timeStamp, byte[] iconImage, long fullTimeStamp) {
		Log.e("hashh", "======= BEFORE USERNAME====== " + from);

		// The sender is looked up in user_values_ through this helper. `from` must
		// already be registered by InsertUserTableDataLine. Otherwise userName is null and the
		// equals() test below throws.
		String userName = getUserDataDetailsLine().get(from);
		// Filled from sqlite_master below, so it holds every table in the file, including the four
		// fixed tables and the platform's android_metadata.
		List<String> tableNames = new ArrayList<>();
		Log.e("hashh", "======= AFTER USERNAME====== " + userName);
		final SQLiteDatabase db = this.getWritableDatabase();

		/*
		 ****************************************************************************************************
		 * CHECKING IF TABLE FOR A USER EXIST , OR NOT
		 ****************************************************************************************************
		 */
		Cursor cursor = db
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table'", null);
		if (cursor.moveToFirst()) {
			while ( !cursor.isAfterLast() ) {
				Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
				tableNames.add(cursor.getString(0));
				cursor.moveToNext();
			}
		}
		cursor.close();
		// The user's table counts as existing when a table has exactly its name
		int k = 0;
		// k becomes 1 and the loop stops at the first equal name; the else branch only resets k to
		// 0, so k ends as 1 exactly when some name matched, and stays 0 for an empty list.
		for (String tblName : tableNames) {
			// This is an equality test, so key "abc1" does not match a table named "abc".
			if (userName.equals(tblName)) {
				Log.e("hashh", "=======CONTAINS====== " + userName);
				k = 1;
				break;

			} else {
				Log.e("hashh", "=======NOT CONTAINS====== " + userName);
				k = 0;
			}
		}

		/*
		 ****************************************************************************************************
		 * CREATING TABLE FOR A USER, IF NOT EXIST,
		 * INSERTING DATA IF TABLE ALREADY EXIST
		 * OR CREATED JUST AS NOW
		 ****************************************************************************************************
		 */
		if (k == 0) {
			Log.e("hashh","============= UserName Table creating in Database====> " + userName);
			// quoteIdentifier wraps the key in double quotes, so keys with spaces or quote marks
			// still form one valid table name.
			String CREATE_TABLE_CUSTOM = "CREATE TABLE " + quoteIdentifier(userName) + "("
					+ KEY_ID + " INTEGER PRIMARY KEY,"
					+ KEY_MESSAGE_TEXT + " TEXT,"
					+ KEY_TIMESTAMP + " TEXT, "
					+ KEY_IMAGE + " BLOB, "
					+ KEY_FULL_TIME_STAMP + " long " +

					")";
			boolean isTableCreated = false;
			try {
				// Creating table for each contact
				db.execSQL(CREATE_TABLE_CUSTOM);
				isTableCreated = true;
				// Inserting dataRow to a table
				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, message);
				values.put(KEY_TIMESTAMP,timeStamp);
				values.put(KEY_IMAGE, iconImage);
				values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);
				db.insert(quoteIdentifier(userName), null, values);
				Log.e("hashh","/////////Inserted Text=============----/" + message + "/-----"+userName);
				Log.e("hashh","/////////Inserted Text=============----/" + timeStamp + "/-----"+timeStamp);
				Log.e("hashh","/////////Inserted Text=============----/" + iconImage + "/-----"+iconImage);
				Log.e("hashh","/////////Inserted Text=============----/" + fullTimeStamp + "/-----"+fullTimeStamp);
				Log.e("hashh","/////////Inserted Text=============----/" + fullTimeStamp + "7777777/-----"+ Utils.retrieveTimeDate(fullTimeStamp));
				db.close();
				return true;
			} catch (Exception ex) {
				Log.e("hashh","Ex77=============" + ex.getMessage());

				// Same row as in the try block, written into the table that the failed CREATE
				// found already existing.
				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, message);
				values.put(KEY_TIMESTAMP,timeStamp);
				values.put(KEY_IMAGE, iconImage);
				values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);
				db.insert(quoteIdentifier(userName), null, values);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + message + "/-----" + userName);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + iconImage + "/-----" + iconImage);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
				db.close();

			}
			return isTableCreated;
		} else {

			// Existing table: only the row is appended and false is returned, since nothing was
			// created.
			Log.e("hashh","TABLEEEE EXISTTTTTT=============" + userName);
			ContentValues values = new ContentValues();
			values.put(KEY_MESSAGE_TEXT, message);
			values.put(KEY_TIMESTAMP,timeStamp);
			values.put(KEY_IMAGE, iconImage);
			values.put(KEY_FULL_TIME_STAMP,fullTimeStamp);
			db.insert(quoteIdentifier(userName), null, values);
			Log.e("hashh", "###########Inserted Text=============----/" + message + "/-----" + userName);
			Log.e("hashh", "###########Inserted Text=============----/" + timeStamp + "/-----" + timeStamp);
			Log.e("hashh", "###########Inserted Text=============----/" + iconImage + "/-----" + iconImage);
			Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
			Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));
			// close db connection
			db.close();

			return false;
		}


	}

	/**
	 * user is used directly as a table name, so it must be a key that names an existing sender
	 * table; a missing table makes rawQuery throw.
	 */
	public List<UserChatModel> getUserTextMessagesLine(String user) {
		Log.e("hashh", "*getUserTextMessages*--------/ " + user);
		List<UserChatModel> dataUser = new ArrayList<>();

		// No ORDER BY, so rows come in SQLite's scan order; callers that pick the last element
		// depend on that order.
		String selectQuery = "SELECT * FROM " + quoteIdentifier(user);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				UserChatModel userChats = new UserChatModel();
				userChats.setText(cursor.getString(1));
				Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
				userChats.setTimestamp(cursor.getString(2));
				// Columns are read by position: text 1, time 2, image blob 3, full time stamp 4,
				// matching the CREATE in createTableIfNotExistAndInsertDataLine.
				userChats.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
				userChats.setFullTimeStamp(cursor.getLong(4));
				dataUser.add(userChats);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataUser;
	}

	/**
	 * Hands out the helper's cached connection; if a caller closes it, the next open call in this
	 * class opens a new one.
	 */
	public SQLiteDatabase getWritableDBLine(){
		return this.getWritableDatabase();
	}

	/**
	 * Doubles any embedded quote and wraps the result in quotes. Example: abc"d becomes "abc""d".
	 * A null name becomes the identifier "null" through String.valueOf.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Runs DELETE, not DROP, so the table stays and later inserts go into it. The sender's
	 * last-message rows are removed only after the DELETE succeeds; if it throws SQLException,
	 * false is returned and those rows stay.
	 */
	public boolean dropTableLine(String tablename,String user){
		Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " + tablename);
		Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " + user);
		SQLiteDatabase db = this.getWritableDatabase();
		String deleteQuery = "Delete from " + quoteIdentifier(tablename);
		try {
			db.execSQL(deleteQuery);
			deleteUserLine(user);
			return true;
		}
		catch (SQLException e){
			Log.e("qqqqqqqqqqqqqq", "Exce  " + e.getMessage());
			return false;
		}
	}


	// delete user messages not dated one or two days back
	public void onlyKeepOneDayDataLine(String user){
		// The kept set is exactly the two date strings from Utils. Any row whose formatted date
		// equals neither, including a date not in the past, is deleted. Any exception, such as a
		// missing table, is only logged.
		try{
			Log.e("sssssss", "111---------------- " + user);
			String YesterDayTimeStamp = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + YesterDayTimeStamp);
			String dateBeforeTwoDays = Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- " + dateBeforeTwoDays);

			// The list is read once before deleting. One deleteMessagesLine call can remove
			// several rows with the same text and date, so later entries for those rows find
			// nothing and return false.
			List<UserChatModel> userMessages = getUserTextMessagesLine(user);
			for (int i = 0 ; i < userMessages.size(); i++){
				if(Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(YesterDayTimeStamp) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays)){
					Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
				}else{
					Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					// deleteMessagesLine matches on text and date, so rows with the same text
					// that fall on a kept date stay.
					boolean isdeleted = deleteMessagesLine(user,Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()),userMessages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// " + isdeleted);
				}
			}
			// Reads the table again only to log how many rows remain.
			Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesLine(user).size());

		}catch (Exception e){
			Log.e("sssssss", "Exception---------------- " + e.getMessage());
		}
	}
	// delete user messages not dated one to seven days back
	public void onlyKeepSevenDayDataLine(String user){

		// Same scheme as onlyKeepOneDayDataLine with seven kept date strings.
		try{
			Log.e("sssssss", "222---------------- " + user);
			String YesterDayTimeStamp = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + YesterDayTimeStamp);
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

			// Kept dates are one to seven days back; every other date is deleted.
			List<UserChatModel> userMessages = getUserTextMessagesLine(user);

			// A row survives only if its formatted date equals one of the seven strings; each
			// other row goes through deleteMessagesLine by text and date.
			for (int i = 0 ; i < userMessages.size(); i++){
				if(Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(YesterDayTimeStamp) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeTwoDays) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeThreeDays) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeFourDays) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeFiveDays) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeSixDays) ||
						Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()).equals(dateBeforeSevenDays)){
					Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
				}else{
					Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()));
					boolean isdeleted = deleteMessagesLine(user,Utils.retrieveTimeDate(userMessages.get(i).getFullTimeStamp()),userMessages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// " + isdeleted);
				}
			}
			Log.e("sssssss", " after deleted data1 LENGTH=====================================" + getUserTextMessagesLine(user).size());

		}catch (Exception e){
			Log.e("sssssss", "Exception---------------- " + e.getMessage());
		}
	}

// delete any message of user

	public boolean deleteMessagesLine(String name, String dateTime, String message) {
		// name is the table to delete from, so it takes the same key that names the sender's
		// table.
		SQLiteDatabase db = this.getWritableDatabase();
		String[] whereArgs = new String[] {message};
		Log.e("sssssss", "Deleted data user is------------ " + message);
		// Only rows whose text equals message and whose date equals dateTime are removed. Returns
		// true when at least one row went.
		List<String> ids = new ArrayList<>();
		// Text is matched in SQL, but the date is compared in Java because the stored value is a
		// long and dateTime is a formatted string. Example: rows 1 hi day A, 2 hi day B, 3 yo day
		// A with message hi and date A remove only row 1.
		Cursor cursor = db.query(quoteIdentifier(name), new String[] {KEY_ID, KEY_FULL_TIME_STAMP},
				KEY_MESSAGE_TEXT + "=?", whereArgs, null, null, null);
		while (cursor.moveToNext()) {
			if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(dateTime)) {
				ids.add(cursor.getString(0));
			}
		}
		// ids are collected and the cursor closed before any delete runs, so no row is removed
		// while the result set is still being read.
		cursor.close();
		int deleted = 0;
		for (String id : ids) {
			deleted += db.delete(quoteIdentifier(name), KEY_ID + "=?", new String[] {id});
		}
		return deleted > 0;
	}

	/*
  ****************************************************************************************************
  * DELETING ALL ROWS FROM EVERY TABLE
  ****************************************************************************************************
  */
	public void DeleteEverythingLine(){
		// Empties every table listed in sqlite_master, fixed and per-sender alike, but drops none.
		// Later messages therefore find their table existing, and user_values_ is empty until
		// senders are registered again.
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db
				.rawQuery(
						"SELECT name FROM sqlite_master WHERE type='table'", null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				// Each DELETE has its own try, so one failing table does not stop the rest.
				try {
					Log.e("qwertyuiop", "tables::::::::::::::::----------- " + cursor.getString(0));
					String deleteQuery = "Delete from " + quoteIdentifier(cursor.getString(0));
					db.execSQL(deleteQuery);

				} catch (Exception e) {
					Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- " + e.getMessage());
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		// LineFragment.reference is a static field; the refresh runs only when it is set.
		if (LineFragment.reference != null) {
			LineFragment.reference.refreshData();
		}
	}
	/**
	 * Appends with no duplicate check; registering one name twice gives two rows, and
	 * getUserDataDetailsLine keeps the key from the row read later.
	 */
	public void InsertUserTableDataLine(String userId,String userUnique){
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(KEY_USER_NAME, userId);
			values.put(KEY_USER_UNIQUEKEY,userUnique);
			db.insert(TABLE_USER_VALUES, null, values);
			Log.e("wwww","###########Inserted userId====================----/" + userId + "/-----"+userId);
			Log.e("wwww","###########Inserted userUniqueKey=============----/" + userUnique + "/-----"+userUnique);
		} catch (Exception e) {
			Log.e("wwww","###########Inserting Exceptions================" + e.getMessage());
		}

	}

	/**
	 * A HashMap from column 1, the name, to column 2, the key. Example: rows (ann, k1) then (ann,
	 * k2) leave ann mapped to k2, since put overwrites.
	 */
	public HashMap<String,String> getUserDataDetailsLine() {
		HashMap<String, String> dataUser = new HashMap<>();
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

				dataUser.put(key, value);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataUser;
	}

	/**
	 * Returns column 1 of the row reached by moveToLast, with no ORDER BY, or "" when the table is
	 * empty; a missing table makes rawQuery throw.
	 */
	public String getLastMessageLine(String user) {
		String itemText = "";
		String selectQuery = "SELECT * FROM " + quoteIdentifier(user);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
		if (cursor.moveToLast()) {
			itemText = cursor.getString(1);
			Log.e("wwwwww", "*data====--------/ " + itemText);
		}
		cursor.close();

		return itemText;
	}

	/**
	 * Same as getLastMessageLine but returns column 2, the short time string, or "" when empty.
	 */
	public String getLastMessageTimeLine(String user) {
		String time = "";
		String selectQuery = "SELECT * FROM " + quoteIdentifier(user);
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
	 * Column 4 is read as a string; an integer stored there comes back as decimal digits, which
	 * Long.parseLong accepts before formatting.
	 */
	public String getLastFullMessageTimeLine(String user) {
		String fulltime = "";
		String selectQuery = "SELECT * FROM " + quoteIdentifier(user);
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());
		if (cursor.moveToLast()) {
			fulltime = cursor.getString(4);
			Log.e("wwwwww", "*FULLLLLL time====--------/ " + fulltime);
		}
		cursor.close();
		// An empty table leaves fulltime as "", which is returned as it is.
		if (fulltime.isEmpty()) {
			return fulltime;
		}
		return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(fulltime));
	}
	/**
	 * Always appends; a sender inserted twice gets two rows, which getMainDataLine lists
	 * separately and UpdateLastMessageLine updates together.
	 */
	public void INSERT_LAST_MESSAGE_AND_TIMELine(String whoFrom, String messageText, String lastTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_WHO_FROM, whoFrom);
		values.put(KEY_LAST_MESSAGE_TEXT, messageText);
		values.put(KEY_LAST_MESSAGE_TIME, lastTime);
		Log.e("WHO_FROM", "================Before Inserting================ ");
		// Inserting Row
		db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
		Log.e("WHO_FROM", "###########Inserting KEY_WHO_FROM================ " + whoFrom);
		Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TEXT======= " + messageText);
		Log.e("WHO_FROM", "###########Inserting KEY_LAST_MESSAGE_TIME======= " + lastTime);
	}

	// Updating User name and Message
	public void UpdateLastMessageLine(String user,String msgText,String msgTime) {
		Log.e("stiph", "Start Updating***************************************************************** ");

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_LAST_MESSAGE_TEXT, msgText);
		values.put(KEY_LAST_MESSAGE_TIME, msgTime);
		Log.e("stiph", "2222 Updated value USER----------------- " + user);
		Log.e("stiph", "2222 Updated value MSGText-------------- " + msgText);
		Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + msgTime);

		// Updating Row
		try {
			// Changes text and time of every row for that sender; with no matching row nothing is
			// written and no row is added.
			db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[]{user});

			Log.e("stiph", "1 Updated***************************************************************** ");
		} catch (Exception e) {
			Log.e("stiph", "1 Updated Exceptions****************************************** " + e.getMessage());
		}
	}
	/**
	 * One Message per row in scan order, taking sender from column 1, text from column 2 and time
	 * from column 3.
	 */
	public ArrayList<Message> getMainDataLine() {
		ArrayList<Message> dataModels = new ArrayList<>();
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
				dataModels.add(model);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataModels;
	}

	/**
	 * Loads every row and filters in Java with equals, so the sender match is exact and
	 * case-sensitive.
	 */
	public List<Message> getAllMessageByUserLine(String user) {
		Log.e("hashh", "*UserName*--------/ " + user);
		List<Message> dataUser = new ArrayList<>();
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
					dataUser.add(model);
				}


			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataUser;
	}
	public String getLastOneMessageByUserLine(String user) {
		Log.e("hashh", "*UserName*--------/ " + user);
		// Collects the text of every row for the sender, so the last element is the last matching
		// row in scan order.
		List<String> dataUser = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(1).equals(user)) {
					dataUser.add(cursor.getString(2));
				}


			} while (cursor.moveToNext());
		}
		cursor.close();
		// Returns the text of the sender's last row in query order. With no row for that sender,
		// "" is returned.
		if (dataUser.isEmpty()) {
			return "";
		}
		return dataUser.get(dataUser.size()-1);

	}
	/**
	 * Removes the same rows as deleteUserLine: every last-message row for that sender.
	 */
	public void deleteMessageRowLine(String user){
		SQLiteDatabase db  =this.getWritableDatabase();
		db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[] { user });
		Log.e("yyyyyyy", "Deleted data user is------------ " + user);
	}

	/**
	 * One sender name per row, duplicates kept, in scan order.
	 */
	public List<String> getMainDataStringLine() {
		List<String> dataModels = new ArrayList<>();
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {

				dataModels.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();

		return dataModels;
	}public ArrayList<String> getOnlyMessagesLine(String name) {
		// Texts of the named sender table in the order getUserTextMessagesLine returns; an empty
		// table gives an empty list.
		ArrayList<String> allMessages = new ArrayList<String>();
		List<UserChatModel> userMessages = getUserTextMessagesLine(name);

		if (userMessages.size() > 0) {
			for (UserChatModel model : userMessages) {
				allMessages.add(model.getText());
			}
		}

		return allMessages;
	}


	// Deleting single contact from MAIN TABLE
	public void deleteUserLine(String user) {
		// Touches only last_message_with_time; dropTableLine calls this after emptying the
		// sender's table.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?",
				new String[] { user });
		Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
	}




}
