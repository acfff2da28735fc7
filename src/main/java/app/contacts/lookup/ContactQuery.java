/*
 * Reads the device contacts provider by phone number. Numbers are matched on the Phone table with
 * hyphens stripped from both the stored data1 and the argument, which yields contact_id values.
 * The other lookups then use those ids to query Data rows for events, notes and group memberships,
 * or to load photos. Id-based lookups merge values from every matched id and pass them through
 * StringUtils.distinctSorted. All methods are static and share no state.
 */
package app.contacts.lookup;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;

import app.core.data.util.BitmapUtils;
import app.audio.SqliteUtil;
import app.audio.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactQuery {

	public static final Uri PHONE_URI = Phone.CONTENT_URI;

	public static final Uri CONTACTS_URI = Contacts.CONTENT_URI;

	public static final Uri DATA_URI = Data.CONTENT_URI;

	public static final Uri GROUPS_URI = Groups.CONTENT_URI;

	public static final String MIME_CONTACT_EVENT = Event.CONTENT_ITEM_TYPE;

	public static final String MIME_NOTE = Note.CONTENT_ITEM_TYPE;

	public static final String MIME_GROUP_MEMBERSHIP = GroupMembership.CONTENT_ITEM_TYPE;

	public static final String ACCOUNT_TYPE_GOOGLE = "com.google";

	public static final String ACCOUNT_TYPE_SEC_PHONE = "vnd.sec.contact.phone";

	public static final String VALUE_THREE = "3";

	public static final String VALUE_ONE = "1";

	private static final String VALUE_ZERO = "0";

	/**
	 * Compared with Data.DATA15 in getEventsByType to decide whether an event date gets the
	 * literal suffix appended.
	 */
	private static final String VALUE_ONE_PRIVATE = "1";

	/**
	 * Queries every Data row with the group-membership MIME type, all columns, and hands the
	 * cursor to SqliteUtil.logRowsLimit with a limit of 1 before closing it; no rows are changed
	 * here.
	 */
	public static void clearGroupMemberships(Context c) {
		String where = Data.MIMETYPE + " = ?";
		String[] args = new String[] {GroupMembership.CONTENT_ITEM_TYPE};
		Cursor cursor = SqliteUtil.queryUri(c, DATA_URI, null, where, args,
				null);
		SqliteUtil.logRowsLimit(cursor, 1);
		cursor.close();
	}

	/**
	 * Queries display names of Phone rows matching the number and passes the cursor to
	 * SqliteUtil.logRowsLimit with a limit of 1; nothing is written.
	 */
	public static void clearNamesByPhone(Context c, String phoneNumber) {
		String[] projection = { Phone.DISPLAY_NAME };
		String sort = null;
		String[] args = new String[] { phoneNumber.replace("-", "") };
		// Stripping hyphens both in SQL and in Java lets "555-0100" match a stored "5550100", and
		// the reverse.
		String where = "REPLACE(data1, \"-\", \"\") = ?";
		Cursor cursor = SqliteUtil.queryUri(c, PHONE_URI, projection, where,
				args, sort);
		SqliteUtil.logRowsLimit(cursor, 1);
		cursor.close();
	}

	/**
	 * Collects event start dates of the given type for every contact id matched by the number. A
	 * row counts only when its TYPE equals type and its START_DATE is non-empty. When DATA15 is
	 * "1", the suffix below is appended, so one date can appear in two forms. Dates from all ids
	 * are then deduplicated and sorted.
	 */
	public static ArrayList<String> getEventsByType(Context context,
			String phoneNumber, String type) {
		ArrayList<String> ids = findRawContactIds(context, phoneNumber);
		ArrayList<HashMap<String, String>> maps;
		ArrayList<String> all = new ArrayList<String>();
		ArrayList<String> items;
		String[] projection = { Event.START_DATE, Event.TYPE, Data.DATA15 };
		// args[0] is overwritten with each contact id in the loop, while the MIME type stays fixed
		// so only event rows come back.
		String[] args = { null, MIME_CONTACT_EVENT };
		Cursor cursor = null;

		for (int i = 0; i < ids.size(); i++) {
			args[0] = ids.get(i);
			cursor = SqliteUtil.queryUri(context, DATA_URI, projection,
					"contact_id = ? and mimetype = ?", args, null);
			maps = SqliteUtil.cursorToMaps(projection, cursor);
			items = new ArrayList<String>();
			for (int j = 0; j < maps.size(); j++) {
				if (maps.get(j).get(Event.TYPE).equals(type) &&
						maps.get(j).get(Event.START_DATE) != null &&
						maps.get(j).get(Event.START_DATE).length() != 0) {
					if (maps.get(j).get(Data.DATA15) != null
							&& maps.get(j).get(Data.DATA15)
									.equals(VALUE_ONE_PRIVATE)) {
						items.add(maps.get(j).get(Event.START_DATE) + "(음력)");
					} else {
						items.add(maps.get(j).get(Event.START_DATE));
					}
				}
			}
			for (int k = 0; k < items.size(); k++) {
				all.add(items.get(k));
			}
		}
		return StringUtils.distinctSorted(all);
	}

	/**
	 * Returns the Data.CONTACT_ID values of Phone rows whose data1, with hyphens removed, equals
	 * the hyphen-free number; every other lookup here starts from these ids.
	 */
	public static ArrayList<String> findRawContactIds(Context context,
			String phoneNumber) {
		String[] projection = { Data.CONTACT_ID };
		String where = "REPLACE(data1, \"-\", \"\") = ?";
		String[] args = new String[] { phoneNumber.replace("-", "") };

		Cursor cursor = SqliteUtil.queryUri(context, PHONE_URI, projection,
				where, args, null);
		ArrayList<HashMap<String, String>> maps = SqliteUtil.cursorToMaps(projection,
				cursor);
		ArrayList<String> rawContactIds = new ArrayList<String>();
		rawContactIds = StringUtils.extractColumn(maps, Data.CONTACT_ID);
		return rawContactIds;
	}

	/**
	 * Gathers note text from the Note rows of every matched contact id, dropping null and empty
	 * notes before distinctSorted merges them.
	 */
	public static ArrayList<String> getNotes(Context context, String phoneNumber) {
		ArrayList<String> ids = findRawContactIds(context, phoneNumber);
		ArrayList<HashMap<String, String>> maps;
		ArrayList<String> all = new ArrayList<String>();
		ArrayList<String> notes;
		String[] projection = { Note.NOTE };
		String[] args = { null, MIME_NOTE };
		Cursor cursor = null;

		for (int i = 0; i < ids.size(); i++) {
			args[0] = ids.get(i);
			cursor = SqliteUtil.queryUri(context, DATA_URI, projection,
					"contact_id = ? and mimetype = ?", args, null);
			maps = SqliteUtil.cursorToMaps(projection, cursor);
			notes = new ArrayList<String>();
			for (int j = 0; j < maps.size(); j++) {
				if (maps.get(j).get(Note.NOTE) != null
						&& maps.get(j).get(Note.NOTE).length() != 0) {
					notes.add(maps.get(j).get(Note.NOTE));
				}
			}
			for (int k = 0; k < notes.size(); k++) {
				all.add(notes.get(k));
			}
		}
		return StringUtils.distinctSorted(all);
	}

	/**
	 * Returns display names of the matched Phone rows directly, without the distinctSorted step
	 * the id-based lookups apply.
	 */
	public static ArrayList<String> getDisplayNames(Context context,
			String phoneNumber) {
		String[] projection = { Phone.DISPLAY_NAME };
		String where = "REPLACE(data1, \"-\", \"\") = ?";
		String[] args = new String[] { phoneNumber.replace("-", "") };

		Cursor cursor = SqliteUtil.queryUri(context, PHONE_URI, projection,
				where, args, null);
		return StringUtils.extractColumn(SqliteUtil.cursorToMaps(projection, cursor),
				Phone.DISPLAY_NAME);
	}

	/**
	 * Tries two sources in order: the contact photo stream for each matched contact id, then the
	 * DATA15 blob of each Data row named by the matched PHOTO_ID values. The first non-null
	 * drawable wins; otherwise the result is null.
	 */
	public static Drawable getPhotoDrawable(Context context, String phoneNumber) {
		ArrayList<String> rawContactIds = findRawContactIds(context, phoneNumber);
		Drawable d;
		Long id;
		for (int i = 0; i < rawContactIds.size(); i++) {
			id = Long.parseLong(rawContactIds.get(i));
			d = loadContactPhoto(context, id);
			if (d != null) {
				return d;
			}
		}

		ArrayList<String> photoIds = getPhotoIds(context, phoneNumber);
		for (int i = 0; i < photoIds.size(); i++) {
			id = Long.parseLong(photoIds.get(i));
			d = loadDataPhoto(context, id);
			if (d != null) {
				return d;
			}
		}

		return null;
	}
	
	/**
	 * A null stream from the provider means no photo, so null is returned; a decoded bitmap is
	 * scaled to 256 by 256 through BitmapUtils.
	 */
	private static Drawable loadContactPhoto(Context context, long contactId) {
	   	InputStream inputSteram = Contacts.openContactPhotoInputStream(context.getContentResolver(),
	    		ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId));
	    	if(inputSteram != null){
	    		Bitmap b = BitmapUtils.decodeStream(inputSteram);
	    		return BitmapUtils.toScaledDrawable(b, 256, 256);
	    	}
	    	return null;
	}
	
	/**
	 * Reads the DATA15 column of the Data row with this id as a blob. An exception while reading
	 * leaves bytes null, and finally closes the cursor either way. A missing row or a null blob
	 * gives null.
	 */
	private static Drawable loadDataPhoto(Context context, long dataId) {
    	Cursor cursor = context.getContentResolver().query(
    			ContentUris.withAppendedId(Data.CONTENT_URI, dataId),
    			new String[] {Data.DATA15}, null, null, null);
    	byte[] bytes = null;
    	try {
        	if (cursor.moveToFirst()) {
            	bytes = cursor.getBlob(0);
        	}
    	} catch (Exception e) {

    	} finally {
    		cursor.close();
    	}
    	if (bytes != null) {
    		Bitmap b = BitmapUtils.decodeByteArray(bytes);
    		return BitmapUtils.toScaledDrawable(b, 256, 256);
    	} else {
    		return null;
    	}
	}

	/**
	 * Returns the PHOTO_ID values of the matched Phone rows; getPhotoDrawable treats each one as a
	 * Data row id.
	 */
	public static ArrayList<String> getPhotoIds(Context context, String phoneNumber) {
		String[] projection = { Phone.PHOTO_ID };
		String where = "REPLACE(data1, \"-\", \"\") = ?";
		String[] args = new String[] { phoneNumber.replace("-", "") };

		Cursor cursor = SqliteUtil.queryUri(context, PHONE_URI, projection,
				where, args, null);
		return StringUtils.extractColumn(SqliteUtil.cursorToMaps(projection, cursor),
				Phone.PHOTO_ID);
	}

	/**
	 * True when any matched contact has a group-membership row of the given account type pointing
	 * to a group whose title equals title. Group row ids from all contacts are collected with
	 * empty values skipped, then deduplicated and checked in groupExists. No matched contacts
	 * gives false.
	 */
	public static boolean isInGroup(Context context, String phoneNumber,
			String accountType, String title) {
		ArrayList<String> ids = findRawContactIds(context, phoneNumber);
		ArrayList<HashMap<String, String>> maps;
		ArrayList<String> all = new ArrayList<String>();
		ArrayList<String> groups;
		String[] projection = { GroupMembership.GROUP_ROW_ID };
		// Order follows the selection's placeholders: contact id, MIME type, then account type.
		String[] args = { null, MIME_GROUP_MEMBERSHIP, accountType };
		Cursor cursor = null;

		for (int i = 0; i < ids.size(); i++) {
			args[0] = ids.get(i);
			cursor = SqliteUtil.queryUri(
					context,
					DATA_URI,
					projection,
					"contact_id = ? and mimetype = ? and account_type = ? ",
					args, null);
			maps = SqliteUtil.cursorToMaps(projection, cursor);
			groups = new ArrayList<String>();
			for (int j = 0; j < maps.size(); j++) {
				if (maps.get(j).get(GroupMembership.GROUP_ROW_ID) != null
						&& maps.get(j).get(GroupMembership.GROUP_ROW_ID)
								.length() != 0) {
					groups.add(maps.get(j).get(GroupMembership.GROUP_ROW_ID));
				}
			}
			for (int k = 0; k < groups.size(); k++) {
				all.add(groups.get(k));
			}
		}
		all = StringUtils.distinctSorted(all);
		if (groupExists(context, all, title)) {
			return true;
		}
		return false;
	}

	/**
	 * Runs one Groups query per id with both _id and title bound, and stops at the first hit; an
	 * empty id list returns false without querying.
	 */
	private static boolean groupExists(Context context, ArrayList<String> ids,
			String title) {
		String[] projection = { Groups.TITLE };
		String where = "_id = ? and title = ? ";
		String[] args = { null, title };
		Cursor cursor = null;

		for (int i = 0; i < ids.size(); i++) {
			args[0] = ids.get(i);
			cursor = SqliteUtil.queryUri(context, GROUPS_URI, projection, where,
					args, null);
			// The count is read before close, because a closed cursor can no longer be read.
			int count = cursor.getCount();
			cursor.close();
			if (count > 0) {
				return true;
			}
		}
		return false;
	}

}
