/*
 * Stores Hike chat data in one SQLite database with four fixed tables plus one extra message table
 * per chat user, and answers read, update and cleanup queries on them. A user name is first
 * registered in user_values_ with a unique key. createTableIfNotExistAndInsertDataHike later looks
 * that key up and uses it as the name of the user's own message table, creating the table on first
 * use. That per-user table name is then passed into the read and delete methods, such as
 * getUserTextMessagesHike, getLastMessageHike and the keep-days cleanups, wrapped by
 * quoteIdentifier. The last_message_with_time table holds per-sender summary rows for the list
 * methods, while the contacts and images_data tables are filled and read on their own. Several
 * methods close the connection after writing, so the next call reopens it through the helper.
 */
package com.evneza.undelete.reveal.social.media.messages.APPLICATIONS_DATA.HIKE.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evneza.undelete.reveal.social.media.messages.ApplicationSettings.fragments.HikeFragment;
import com.evneza.undelete.reveal.social.media.messages.helper.Utils;
import com.evneza.undelete.reveal.social.media.messages.model.ContactData;
import com.evneza.undelete.reveal.social.media.messages.model.DataImage;
import com.evneza.undelete.reveal.social.media.messages.model.Message;
import com.evneza.undelete.reveal.social.media.messages.model.UserChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Readers below fetch columns by position (0, 1, 2 and so on), and those positions follow the
 * column order in the CREATE statements in onCreate and in createTableIfNotExistAndInsertDataHike,
 * so reordering columns there shifts every getString and getBlob index.
 */
public class DatabaseHandlerHike extends SQLiteOpenHelper {

	// All Static variables
		// Database Version
		private static final int DATABASE_VERSION = 1;
		// Database Name
		private static final String DATABASE_NAME = "contactsManagerHike";
		// Contacts table name
		private static final String TABLE_CONTACTS = "contacts";

		// Contacts Table Columns names
		private static final String KEY_ID = "id_";
		/**
		 * Columns of the contacts table. UpdateContactHike and deleteContactHike match rows on
		 * from_, so several rows may share one sender and all of them are touched.
		 */
		private static final String KEY_FROM = "from_";
		private static final String KEY_MESSAGE_TEXT = "message_text_";
		private static final String KEY_TIMESTAMP = "time_stamp_";
		private static final String KEY_FULL_TIMESTAMP = "time_full_stamp_";

		// User values table columns names
		private static final String TABLE_USER_VALUES = "user_values_";
		/**
		 * Columns of user_values_: each row pairs a user name with the unique key that names that
		 * user's own message table.
		 */
		private static final String KEY_USER_ID = "userid_";
		private static final String KEY_USER_NAME = "user_name_";
		private static final String KEY_USER_UNIQUEKEY = "user_unique_key_";

		// Image Table Columns names
		private static final String TABLE_IMAGE = "images_data";
		/**
		 * Columns of images_data. image_id is the INTEGER PRIMARY KEY and is filled from
		 * DataImage.getId, while image_name is the field addImage compares to skip duplicates.
		 */
		private static final String KEY_IMAGE_NUMBER = "image_id";
		private static final String KEY_IMAGE_NAME = "image_name";
		private static final String KEY_IMAGE_URL = "image_url";
		private static final String KEY_IMAGE_BYTES = "image_bytes";

		// Last message table columns names
		private static final String TABLE_LAST_MESSAGE_TIME = "last_message_with_time";
		/**
		 * Columns of last_message_with_time, one summary row per insert holding sender, last text
		 * and time.
		 */
		private static final String KEY_ID_COLUMN = "key_id_coloum";
		private static final String KEY_WHO_FROM = "user_who_from";
		private static final String KEY_LAST_MESSAGE_TEXT = "last_message_text";
		private static final String KEY_LAST_MESSAGE_TIME = "last_message_time";
		/**
		 * These two names are not columns of last_message_with_time; they are columns of the
		 * per-user tables created in createTableIfNotExistAndInsertDataHike.
		 */
		private static final String KEY_IMAGE = "user_image";
		private static final String KEY_FULL_TIME_STAMP = "full_time_stamp_content";


	/**
	 * Every instance opens the same database file at version 1, so a second instance, as made
	 * inside createTableIfNotExistAndInsertDataHike, sees the same tables.
	 */
	public DatabaseHandlerHike(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper runs this only when the database file is first created; per-user
		// message tables are not made here but on demand when a message is stored.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_FROM + " TEXT,"
				+ KEY_MESSAGE_TEXT + " TEXT," + KEY_TIMESTAMP + " TEXT, "
				+ KEY_FULL_TIMESTAMP + " TEXT )";
		db.execSQL(CREATE_CONTACTS_TABLE);

		String CREATE_USER_VALUES_TABLE = "CREATE TABLE " + TABLE_USER_VALUES + "("
				+ KEY_USER_ID + " INTEGER PRIMARY KEY," + KEY_USER_NAME + " TEXT,"
				+ KEY_USER_UNIQUEKEY + " TEXT )";
		Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES );
		db.execSQL(CREATE_USER_VALUES_TABLE);
		Log.e("wwww", "Successfully created table-------- / " + TABLE_USER_VALUES );

		String CREATE_IMAGE_TABLE = "CREATE TABLE " + TABLE_IMAGE + "("
				+ KEY_IMAGE_NUMBER + " INTEGER PRIMARY KEY," + KEY_IMAGE_NAME + " TEXT,"
				+ KEY_IMAGE_URL + " TEXT, "
				+ KEY_IMAGE_BYTES + " BLOB )";
		Log.e("wwww", "creating table-------- / " + TABLE_USER_VALUES );
		db.execSQL(CREATE_IMAGE_TABLE);
		Log.e("database", "Successfully created table for Images-------- / " + TABLE_IMAGE );


		// last_message_time is declared as text, so times are stored and later returned as strings
		// without conversion.
		String CREATE_LAST_MESSAGE_TABLE = "CREATE TABLE " + TABLE_LAST_MESSAGE_TIME + "("
				+ KEY_ID_COLUMN + " INTEGER PRIMARY KEY," + KEY_WHO_FROM + " TEXT,"
				+ KEY_LAST_MESSAGE_TEXT + " TEXT, "
				+ KEY_LAST_MESSAGE_TIME + " text )";
		Log.e("wwww", "creating table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME );
		db.execSQL(CREATE_LAST_MESSAGE_TABLE);
		Log.e("database", "Successfully created table +++++ TABLE_LAST_MESSAGE_TIME-------- / " + TABLE_LAST_MESSAGE_TIME );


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
    public void addContactHike(ContactData contact) {
        // Inserts one contacts row. id_ is left out of the values so SQLite assigns the next
        // INTEGER PRIMARY KEY.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());
        values.put(KEY_TIMESTAMP,contact.getTimestamp());
        values.put(KEY_FULL_TIMESTAMP,contact.getFullTimestamp());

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

        // After this close, the next method call on the helper reopens the connection.
        db.close(); // Closing database connection
    }

	// updating contact
	public void UpdateContactHike(String user, String msg,String timestamp,String full_stamp) {

		// Overwrites text and both timestamps on every contacts row whose from_ equals user. When
		// no row matches, nothing changes and no row is added, so a sender must first be inserted
		// with addContactHike.
		Log.e("stiph", "Start Updating***************************************************************** ");
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_MESSAGE_TEXT,msg);
		values.put(KEY_TIMESTAMP,timestamp);
		values.put(KEY_FULL_TIMESTAMP,full_stamp);

		Log.e("stiph", "2222 Updated value USER----------------- " + user);
		Log.e("stiph", "2222 Updated value MSGText-------------- " + msg);
		Log.e("stiph", "2222 Updated value TimeStamp------------ " + timestamp);
		Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + full_stamp);

		try {
			// update returns the number of changed rows, but the count is discarded here; an
			// exception is only logged.
			db.update(TABLE_CONTACTS, values, KEY_FROM + "= ?", new String[]{user});
			Log.e("stiph", "1 Updated***************************************************************** ");
		}catch(Exception ex){
			Log.e("stiph", "1 Updated Exceptions****************************************** " + ex.getMessage());
		}

	}

	/**
	 * Adds an image only when no stored image has the same name. It loads every stored row, blobs
	 * included, through getAllImages and compares names with equals, so each call costs a full
	 * table read. For example, if a.jpg is already stored, a second DataImage named a.jpg is
	 * dropped even when its bytes differ.
	 */
	public void addImage(DataImage image) {

		boolean gotMatch = false;
		List<DataImage> images = getAllImages();
		if (images.size() != 0) {
			for(DataImage image2 : images){
				if (image2.getName().equals(image.getName())){
					gotMatch = true;
					break;
				}
			}
		}

		// Exceptions in this block fall into the empty catch, so a failed insert leaves no log
		// entry.
		try {
			if (gotMatch == false) {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();

				// image_id takes the caller's id instead of an SQLite-assigned one. Two images
				// with different names but the same id clash on the primary key, and insert then
				// reports failure by returning -1, which is ignored here.
				values.put(KEY_IMAGE_NUMBER, image.getId());   //image Id
				values.put(KEY_IMAGE_NAME, image.getName());   //image name
				values.put(KEY_IMAGE_URL, image.getUrl());  //image url
				values.put(KEY_IMAGE_BYTES, image.getImageBytes());

				// Inserting Row
				db.insert(TABLE_IMAGE, null, values);

				Log.e("database", "# Inserting value ID----------------- " + image.getId());
				Log.e("database", "# Inserting value NAME--------------- " + image.getName());
				Log.e("database", "# Inserting value Url---------------- " + image.getUrl());
				Log.e("database", "# Inserting value bytesImages-------- " + image.getImageBytes());
				Log.e("database", "# Inserted***************************************************************** ");

				db.close(); // Closing database connection
			}
		} catch (Exception ex){

		}
	}

	// Getting All saved images
	public List<DataImage> getAllImages(){
		// Reads images_data by position: 0 id, 1 name, 2 url, 3 bytes, matching the CREATE order
		// in onCreate. An exception part way through returns whatever was collected so far, which
		// may be an empty list.
		List<DataImage> images = new ArrayList<>();

		try {
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_IMAGE;
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					DataImage image = new DataImage();
					image.setId(cursor.getString(0));
					image.setName(cursor.getString(1));
					image.setUrl(cursor.getString(2));
					image.setImageBytes(cursor.getBlob(3));

					// Adding image to list
					images.add(image);
				} while (cursor.moveToNext());

			}
			cursor.close();

		} catch (Exception e){

		}

		return images;

	}

    // Getting single contact
    ContactData getContactHike(int id) {
        // Package-private lookup by id_. A row with that id must exist: on no match, moveToFirst
        // returns false and reading column 0 then throws.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID,
                        KEY_FROM, KEY_MESSAGE_TEXT, KEY_TIMESTAMP, KEY_FULL_TIMESTAMP}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // id_ is read back as text and parsed into the int the ContactData constructor takes,
        // followed by sender, text, short timestamp and full timestamp in CREATE order.
        ContactData contact = new ContactData(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<ContactData> getAllContactsHike() {
        // Builds one ContactData per contacts row from column positions 0 to 4. An empty table
        // gives an empty list.
        List<ContactData> contactList = new ArrayList<>();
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
                // Column 2 is the message text and column 4 the full timestamp, logged here side
                // by side.
                Log.e("stiph",">>>>>>>>>" + cursor.getString(2) + "===========/ " + cursor.getString(4));
                contact.setFullTimestamp(cursor.getString(4));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Getting all user names
    public ArrayList<String> getAllUsersNamesHike() {
        // Lists the sender of each contacts row in cursor order. Duplicates are kept, so a sender
        // with three rows appears three times.
        ArrayList<String> users = new ArrayList<>();
		List<ContactData> allData = getAllContactsHike();
		if (allData.size() > 0) {
			for (ContactData data : allData) {
				users.add(data.getFrom());
			}
		}
        return users;
    }

    // Updating single contact
    public int updateContactHike(ContactData contact) {
        // Changes only from_ and the message text of the row whose id_ equals the contact's id;
        // both timestamps keep their old values. Returns the number of rows changed: 1 on a match,
        // 0 when the id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_FROM, contact.getFrom());
        values.put(KEY_MESSAGE_TEXT, contact.getMessageText());

        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getID())});
    }

    // Deleting single contact
    public void deleteContactHike(String user) {
        // Removes every contacts row whose from_ equals user, however many there are.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_FROM + "=?", new String[]{user});
		Log.e("rrrrrrrr", "Deleted data user is------------ " + user);
    }


    // Getting contacts Count
    public int getContactsCountHike() {
        // Counts rows by running a full select and reading the cursor size, so every row is
        // fetched just to be counted.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

	/**
	 * Returns true only when this call created the user's table and inserted into it. An insert
	 * into an already listed table returns false, and so does the fallback insert after a failed
	 * CREATE.
	 */
	public boolean createTableIfNotExistAndInsertDataHike(Context context, String username, String msgtext, String timestampText, byte[] bytesImages, long fullTimeStamp){
		String tableName = "";

		Log.e("hashh", "======= BEFORE USERNAME====== " + username);
		// A separate helper instance reads the user_values_ map and is closed before this instance
		// opens its own writable connection.
		DatabaseHandlerHike db = new DatabaseHandlerHike(context);

		HashMap<String, String> alldata = db.getUserDataDetailsHike();
		db.close();
		// username must already be registered through InsertUserTableDataHike; otherwise the
		// lookup yields null and the equals call below throws NullPointerException.
		tableName = alldata.get(username);
		Log.e("hashh", "======= AFTER USERNAME====== " + tableName);

		boolean check = false;
		boolean tableExists = false;

		ArrayList<String> tableNames = new ArrayList<>();
		SQLiteDatabase database = this.getWritableDatabase();
		// Lists every table name from sqlite_master, which includes the fixed tables as well as
		// the per-user ones.
		Cursor cursor=database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

		if (cursor.moveToFirst()){
			while ( !cursor.isAfterLast()){
				Log.e("hashh", "tables::::::::::::::::----------- " + cursor.getString(0));
				tableNames.add(cursor.getString(0));
				cursor.moveToNext();
			}

		}
		cursor.close();

		// search; stop at the table whose name equals the user key
		for (String str : tableNames) {
			// The loop stops at the first match. If no name matches, or the list is empty,
			// tableExists stays false and the create branch runs.
			if (tableName.equals(str)) {
				tableExists = true;
				Log.e("hashh", "=======CONTAINS====== " + tableName);
				break;
			} else {
				tableExists = false;
				Log.e("hashh", "=======NOT CONTAINS====== " + tableName);
			}
		}

		if (tableExists) {
			Log.e("hashh", "TABLEEEE EXISTTTTTT=============" + tableName);

			// These keys must match the per-user schema below: message_text_, time_stamp_,
			// user_image and full_time_stamp_content. id_ is left for SQLite to assign.
			ContentValues values = new ContentValues();
			values.put(KEY_MESSAGE_TEXT, msgtext);
			values.put(KEY_TIMESTAMP, timestampText);
			values.put(KEY_IMAGE, bytesImages);
			values.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
			// The table name comes from stored data, not a fixed identifier, so quoteIdentifier
			// wraps it before it reaches SQL.
			database.insert(quoteIdentifier(tableName), null, values);
			Log.e("hashh", "###########Inserted Text=============----/" + msgtext + "/-----" + tableName);
			Log.e("hashh", "###########Inserted Text=============----/" + timestampText + "/-----" + timestampText);
			Log.e("hashh", "###########Inserted Text=============----/" + bytesImages + "/-----" + bytesImages);
			Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
			Log.e("hashh", "###########Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));

			// This closes this helper's connection; the next method call on the helper reopens it.
			database.close();
		} else {
			Log.e("hashh", "============= UserName Table creating in Database====> " + tableName);
			// if table not exist, create it and insert in table
			String CREATE_TABLE_USER_SPECIFIC = "CREATE TABLE " + quoteIdentifier(tableName) +
					"(id_ INTEGER PRIMARY KEY,message_text_ TEXT,time_stamp_ TEXT, user_image BLOB, full_time_stamp_content long )";
			// The full timestamp column is declared long, a type name SQLite gives NUMERIC
			// affinity, so the millisecond values written as Java longs are kept as integers. If
			// CREATE TABLE throws, for instance because a table of that name already exists, the
			// catch still inserts the row into the named table and the method returns false.
			try {
				database.execSQL(CREATE_TABLE_USER_SPECIFIC);
				check = true;

				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, msgtext);
				values.put(KEY_TIMESTAMP, timestampText);
				values.put(KEY_IMAGE, bytesImages);
				values.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
				database.insert(quoteIdentifier(tableName), null, values);
				Log.e("hashh", "/////////Inserted Text=============----/" + msgtext + "/-----" + tableName);
				Log.e("hashh", "/////////Inserted Text=============----/" + timestampText + "/-----" + timestampText);
				Log.e("hashh", "/////////Inserted Text=============----/" + bytesImages + "/-----" + bytesImages);
				Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
				Log.e("hashh", "/////////Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));

				database.close();
				return true;
			} catch (Exception e) {
				Log.e("hashh", "Ex77=============" + e.getMessage());

				ContentValues values = new ContentValues();
				values.put(KEY_MESSAGE_TEXT, msgtext);
				values.put(KEY_TIMESTAMP, timestampText);
				values.put(KEY_IMAGE, bytesImages);
				values.put(KEY_FULL_TIME_STAMP, fullTimeStamp);
				database.insert(quoteIdentifier(tableName), null, values);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + msgtext + "/-----" + tableName);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + timestampText + "/-----" + timestampText);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + bytesImages + "/-----" + bytesImages);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "/-----" + fullTimeStamp);
				Log.e("hashh", "+++++++++++Inserted Text=============----/" + fullTimeStamp + "7777777/-----" + Utils.retrieveTimeDate(fullTimeStamp));

				database.close();
			}
		}

		return check;
	}


	// get all users data
	public List<UserChatModel> getUserTextMessagesHike(String user){

		Log.e("hashh", "*getUserTextMessages*--------/ " + user);
		// user is used directly as the table name, so it must be the per-user table key, and
		// rawQuery throws when no such table exists.
		List<UserChatModel> allDataModels = new ArrayList<>();

		String selectQuery = "SELECT * FROM " + quoteIdentifier(user) ;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());
		if (cursor.moveToFirst()){
			do{
				UserChatModel model = new UserChatModel();
				// Columns are read by position from the per-user schema: 1 text, 2 short
				// timestamp, 3 image blob turned into an icon by Utils.getImageFromBytes, and 4
				// full timestamp as a long.
				model.setText(cursor.getString(1));
				Log.e("hashh", "*cursor.getString(0)*--------/ " + cursor.getString(0));
				model.setTimestamp(cursor.getString(2));
				model.setIcon(Utils.getImageFromBytes(cursor.getBlob(3)));
				model.setFullTimeStamp(cursor.getLong(4));

				allDataModels.add(model);
			}while(cursor.moveToNext());
		}
		cursor.close();


		return allDataModels;
	}


	/**
	 * Exposes this helper's writable connection to callers outside the class.
	 */
	public SQLiteDatabase getWritableDBHike(){
		return getWritableDatabase();
	}

	// quotes a table name for use in an SQL statement
	private static String quoteIdentifier(String name) {
		// Wraps the name in double quotes and doubles any inner double quote, so ab"c becomes
		// "ab""c" and cannot end the identifier early.
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	// to clear a user's table
	public boolean dropTableHike(String tablename, String userUsername){
		Log.e("qqqqqqqqqqqqqq", "xyzx TableName---------------- " +tablename);
		Log.e("qqqqqqqqqqqqqq", "111 User---------------------- " +userUsername);

		// The table itself is kept: the statement only deletes its rows, and then deleteUserHike
		// removes the user's summary row. Returns true when both steps ran without an
		// SQLException. A missing table makes the first step throw, which leaves the summary row
		// in place and returns false.
		boolean check = false;

		SQLiteDatabase database = this.getWritableDatabase();
		String query = "Delete from " + quoteIdentifier(tablename);

		try {
			database.execSQL(query);

			deleteUserHike(userUsername);
			check = true;
		} catch (SQLException ex){
			Log.e("qqqqqqqqqqqqqq", "Exce  " + ex.getMessage());
		}

		return check;
	}


	// Only get one date data
	public void onlyKeepOneDayDataHike(String userTable){
		// Keeps a message only when Utils.retrieveTimeDate of its full timestamp equals the string
		// from getDateBeforeOneDays or getDateBeforeTwoDays; every other message goes to
		// deleteMessagesHike with its date and text. That call removes all rows sharing the text
		// and date, so a repeated message is deleted on its first visit and later visits return
		// false. Any exception ends the pass and is only logged.
		try {
			Log.e("sssssss", "111---------------- " + userTable);
			String secondInTime = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + secondInTime);
			String thirdInTime = Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- " + thirdInTime);

			// The list is read once up front, so deletions during the loop do not change which
			// entries are visited.
			List<UserChatModel> messages = getUserTextMessagesHike(userTable);

			for (int i = 0; i < messages.size(); i++) {
				if (Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(secondInTime) || Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(thirdInTime)) {
					Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
				} else {
					Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					boolean succ = deleteMessagesHike(userTable,
							Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),
							messages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// " + succ);
				}
			}
			// The re-read only feeds the log line with the count that remains.
			List<UserChatModel> messages2 = getUserTextMessagesHike(userTable);
			Log.e("sssssss", " after deleted data1 LENGTH=====================================" + messages2.size());
		} catch (Exception ex){
			Log.e("sssssss", "Exception---------------- " + ex.getMessage());
		}
	}

	// Only get seven date data
	public void onlyKeepSevenDayDataHike(String userTable){
		// Same pass as onlyKeepOneDayDataHike, but the keep set is the seven date strings from one
		// through seven days back.
		try {
			Log.e("sssssss", "222---------------- " + userTable);

			String firstInTime = Utils.getDateBeforeOneDays();
			Log.e("sssssss", "DateBeforeOneDays---------------- " + firstInTime);
			String secondInTime = Utils.getDateBeforeTwoDays();
			Log.e("sssssss", "DateBeforeTwoDays---------------- " + secondInTime);
			String thirdInTime = Utils.getDateBeforeThreeDays();
			Log.e("sssssss", "DateBeforeThreeDays---------------- " + thirdInTime);
			Log.e("sssssss", "DateBeforeFourDays---------------- " + Utils.getDateBeforeFourDays());
			Log.e("sssssss", "DateBeforeFiveDays---------------- " + Utils.getDateBeforeFiveDays());
			Log.e("sssssss", "DateBeforeSixDays---------------- " + Utils.getDateBeforeSixDays());
			Log.e("sssssss", "DateBeforeSevenDays---------------- " + Utils.getDateBeforeSevenDays());
			Log.e("sssssss", "DateBeforeEightDays---------------- " + Utils.getDateBeforeEightDays());

			// The one- to three-day strings are computed once above. The four- to seven-day
			// strings are recomputed through Utils on every loop turn inside the condition.
			List<UserChatModel> messages = getUserTextMessagesHike(userTable);

			for(int i =0; i < messages.size(); i++){
				// A message is kept only when its date string equals one of the compared dates.
				// The date for eight days is only logged.
				if (Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(firstInTime)
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(secondInTime)
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(thirdInTime)
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeFourDays())
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeFiveDays())
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeSixDays())
						|| Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()).equals(Utils.getDateBeforeSevenDays())) {
					Log.e("sssssss", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", "NOT DELETING------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
				} else {
					Log.e("sssssss", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					Log.e("wwwwwww", " DELETING---------------// " + Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()));
					boolean succ = deleteMessagesHike(userTable,
							Utils.retrieveTimeDate(messages.get(i).getFullTimeStamp()),
							messages.get(i).getText());
					Log.e("sssssss", "p-----------------------////// " + succ);
				}
			}
			List<UserChatModel> messages2 = getUserTextMessagesHike(userTable);
			Log.e("sssssss", " after deleted data1 LENGTH=====================================" + messages2.size());
		} catch (Exception ex){
			Log.e("sssssss", "Exception---------------- " + ex.getMessage());
		}
	}

	public boolean deleteMessagesHike(String user, String time, String msg){
		boolean check = false;

		SQLiteDatabase database = this.getWritableDatabase();
		Log.e("sssssss", "Deleted data user is------------ " + msg);
		// Rows are matched on message_text_ and on the date of full_time_stamp_content, so only
		// rows with that text from that date are removed. Returns true when at least one row went.
		ArrayList<String> ids = new ArrayList<>();
		// Text is matched in SQL, but the date check runs in Java, because the column holds
		// milliseconds and the comparison needs the formatted date string from
		// Utils.retrieveTimeDate.
		Cursor cursor = database.query(quoteIdentifier(user), new String[]{KEY_ID, KEY_FULL_TIME_STAMP},
				KEY_MESSAGE_TEXT + "=?", new String[]{msg}, null, null, null);
		try {
			while (cursor.moveToNext()) {
				if (Utils.retrieveTimeDate(cursor.getLong(1)).equals(time)) {
					ids.add(cursor.getString(0));
				}
			}
		} finally {
			cursor.close();
		}
		// Ids are gathered first and deleted only after the cursor is closed, so no row is removed
		// while the cursor walks the table. check |= keeps true once any delete has removed a row.
		for (String id : ids) {
			check |= database.delete(quoteIdentifier(user), KEY_ID + "=?", new String[]{id}) > 0;
		}

		return check;
	}


	/**
	 * Empties every table listed in sqlite_master, fixed and per-user alike, while keeping the
	 * tables themselves.
	 */
	public void DeleteEverythingHike(){
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor c;
		c = db.rawQuery(
				"SELECT name FROM sqlite_master WHERE type='table'",
				null
		);

		if (c.moveToFirst()) {
			while ( !c.isAfterLast() ) {
				// A failure on one table is logged and the loop moves to the next, so one failing
				// table does not stop the rest from being cleared.
				try {
					Log.e("qwertyuiop", "tables::::::::::::::::----------- " + c.getString( 0 ));

					// quoteIdentifier lets the names read from sqlite_master be used as they are,
					// whatever characters they hold.
					String queryForDelete = "Delete from " + quoteIdentifier(c.getString(0));

					db.execSQL(queryForDelete);
				} catch (Exception ex){
					Log.e("qwertyuiop", "EXCEPTIONS::::::::::::::::----------- "+ ex.getMessage());
				}
				c.moveToNext();
			}
		}
		c.close();


        // refreshData runs only when HikeFragment.reference is set, and only after the tables have
        // been emptied.
        if (HikeFragment.reference != null){
            HikeFragment.reference.refreshData();
        }

	}


	// Adding new user
	public void InsertUserTableDataHike(String username, String uniqueKey) {
		// Adds a name and unique key pair without checking for an existing row, so registering the
		// same name twice stores two rows. getUserDataDetailsHike then keeps whichever of the two
		// comes last in the cursor. Exceptions are logged and dropped.
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(KEY_USER_NAME, username);
			values.put(KEY_USER_UNIQUEKEY, uniqueKey);

			// Inserting Row
			db.insert(TABLE_USER_VALUES, null, values);
			Log.e("wwww", "###########Inserted userId====================----/" + username + "/-----" + username);
			Log.e("wwww", "###########Inserted userUniqueKey=============----/" + uniqueKey + "/-----" + uniqueKey);
		}catch (Exception ex){
			Log.e("wwww", "###########Inserting Exceptions================" + ex.getMessage());
		}

	}



	// get all user names with their unique keys
	public HashMap<String,String> getUserDataDetailsHike(){
		String name;
		String uUserUniqueKey;

		// Maps user name from column 1 to unique key from column 2. HashMap.put replaces an
		// earlier entry, so for a name stored twice the later row's key wins; an empty table gives
		// an empty map.
		HashMap<String, String> userDetails = new HashMap<String, String>();

		String selectQuery = "SELECT  * FROM " + TABLE_USER_VALUES ;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		Log.e("wwww", "*cursor.getCount()*--------/ " + cursor.getCount());

		if (cursor.moveToFirst()){
			do {
				name = cursor.getString(1);
				Log.e("wwww", "key--------/ " + name);

				uUserUniqueKey = cursor.getString(2);
				Log.e("wwww", "Ukey--------/ " + uUserUniqueKey);

				userDetails.put(name, uUserUniqueKey);
			}while (cursor.moveToNext());
		}
		cursor.close();

		return userDetails;
	}


	// get user last message
	public String getLastMessageHike(String username){
		// username is used as the table name. The method returns column 1, the text, of the last
		// row the cursor yields, and returns the initial empty string when the table has no rows.
		String lastMessage = "";

		String selectQuery = "SELECT * FROM " + quoteIdentifier(username) ;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

		// move to the newest row of the user's table
		if(cursor.moveToLast()){
			lastMessage = cursor.getString(1);
			Log.e("wwwwww", "*data====--------/ " + lastMessage);
		}
		cursor.close();

		return lastMessage;
	}

	// get user last message time
	public String getLastMessageTimeHike(String username){
		// Same table-name rule as getLastMessageHike, but it returns column 2, the short timestamp
		// string, or the empty string when the table has no rows.
		String lastMessageTime = "";

		String selectQuery = "SELECT * FROM " + quoteIdentifier(username) ;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

		// move to the newest row of the user's table
		if(cursor.moveToLast()){
			lastMessageTime = cursor.getString(2);
			Log.e("wwwwww", "*time====--------/ " + lastMessageTime);
		}
		cursor.close();

		return lastMessageTime;
	}


	// get user last message full time
	public String getLastFullMessageTimeHike(String username){
		String lastFullMessageTime = "";

		String selectQuery = "SELECT * FROM " + quoteIdentifier(username) ;
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);

		Log.e("wwwwww", "*cursor.lenght*--------/ " + cursor.getCount());

		// move to the newest row of the user's table
		if(cursor.moveToLast()){
			lastFullMessageTime = cursor.getString(4);
			Log.e("wwwwww", "*FULLLLLL time====--------/ " + lastFullMessageTime);
		}
		cursor.close();

		// On an empty table the value stays "" and is returned as it is. Column 4 holds the full
		// timestamp in milliseconds, read as decimal text.
		if (lastFullMessageTime.isEmpty()) {
			return lastFullMessageTime;
		}
		return Utils.retrieveTimeDateSpecialFormat(Long.parseLong(lastFullMessageTime));
	}


	// Adding new last message and its time to database
	public void INSERT_LAST_MESSAGE_AND_TIMEHike(String username, String last_message, String time) {

		// Always inserts a new summary row, even when the sender already has one, so repeated
		// calls give several rows per sender; UpdateLastMessageHike changes existing rows instead.
		// The connection is left open.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_WHO_FROM, username);
		values.put(KEY_LAST_MESSAGE_TEXT, last_message);
		values.put(KEY_LAST_MESSAGE_TIME, time);

		Log.e("WHO_FROM","================Before Inserting================ " );
		// Inserting Row
		db.insert(TABLE_LAST_MESSAGE_TIME, null, values);
		Log.e("WHO_FROM","###########Inserting KEY_WHO_FROM================ " + username);
		Log.e("WHO_FROM","###########Inserting KEY_LAST_MESSAGE_TEXT======= " + last_message);
		Log.e("WHO_FROM","###########Inserting KEY_LAST_MESSAGE_TIME======= " + time);

	}

	// updating last message and its time to database for particular user
	public void UpdateLastMessageHike(String username, String last_message, String time) {

		Log.e("stiph", "Start Updating***************************************************************** ");
		// Changes text and time on every summary row for username. With no such row nothing is
		// written and nothing is added.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_LAST_MESSAGE_TEXT,last_message);
		values.put(KEY_LAST_MESSAGE_TIME,time);

		Log.e("stiph", "2222 Updated value USER----------------- " + username);
		Log.e("stiph", "2222 Updated value MSGText-------------- " + last_message);
		Log.e("stiph", "2222 Updated value FullTimeStamp-------- " + time);

		try {
			db.update(TABLE_LAST_MESSAGE_TIME, values, KEY_WHO_FROM + "= ?", new String[]{username});
			Log.e("stiph", "1 Updated***************************************************************** ");
		}catch(Exception ex){

			Log.e("stiph", "1 Updated Exceptions****************************************** " + ex.getMessage());
		}

	}


	public ArrayList<Message> getMainDataHike(){

		// Maps each summary row by position: 1 sender, 2 last text, 3 time. The time string is
		// passed to setFullTimeStamp exactly as stored, without formatting.
		ArrayList<Message> messages = new ArrayList<>();

		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				Message message = new Message();
				message.setFrom(cursor.getString(1));  // whofrom
				message.setFullTimeStamp(cursor.getString(3));  // message last time
				message.setMessage(cursor.getString(2));   // last message text


				messages.add(message);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return messages
		return messages;
	}


	public List<Message> getAllMessageByUserHike(String username){
		Log.e("hashh", "*UserName*--------/ " + username);
		// Reads the whole summary table and filters by sender in Java with equals, so the match is
		// exact and case-sensitive. Several rows for one sender all come back in cursor order.
		List<Message> messages = new ArrayList<>();

		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(1).equals(username)) {
					Message message = new Message();
					message.setFrom(cursor.getString(1));
					message.setMessage(cursor.getString(2));
					message.setFullTimeStamp(cursor.getString(3));

					messages.add(message);
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return messages
		return messages;
	}


	public String getLastOneMessageByUserHike(String username){
		Log.e("hashh", "*UserName*--------/ " + username);
		// Collects the text of each summary row for username and keeps the last one in cursor
		// order. With rows A then B for the same sender, B is returned.
		List<String> usersMessages = new ArrayList<String>();

		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				if (cursor.getString(1).equals(username)) {
					usersMessages.add(cursor.getString(2));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return the last message of the user, or "" when the user has no row
		if (usersMessages.isEmpty()) {
			return "";
		}
		return usersMessages.get(usersMessages.size() - 1);
	}


	// delete the user's last message row
	public void deleteMessageRowHike(String user){

		// Removes every summary row for user. The user's own message table and their user_values_
		// entry are left untouched.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});

		Log.e("yyyyyyy", "Deleted data user is------------ " + user);
	}

	public List<String> getMainDataStringHike(){

		// Sender names from column 1 of each summary row in cursor order, duplicates kept.
		List<String> senders = new ArrayList<>();

		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_LAST_MESSAGE_TIME;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		Log.e("hashh", "*cursor.getCount()*--------/ " + cursor.getCount());

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				senders.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return senders
		return senders;
	}


	// all of the user's messages
	public ArrayList<String> getOnlyMessagesHike(String user){
		// Text of each message in the user's table, taken from getUserTextMessagesHike, so the
		// same table-name rules apply and a missing table throws.
		ArrayList<String> allmessages = new ArrayList<>();

		List<UserChatModel> userdata = getUserTextMessagesHike(user);
		if (userdata.size() > 0) {
			for (UserChatModel model : userdata) {
				allmessages.add(model.getText());

			}
		}

		return allmessages;
	}


	// delete the user's last message row
	public void deleteUserHike(String user){

		// Same delete as deleteMessageRowHike. dropTableHike calls it after clearing the user's
		// message rows.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_LAST_MESSAGE_TIME, KEY_WHO_FROM + "=?", new String[]{user});

		Log.e("qqqqqqqqqqqqqq", "Deleted data user is------------ " + user);
	}

}
