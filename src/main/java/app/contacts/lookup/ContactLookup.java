package app.contacts.lookup;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;

import app.audio.ImageUtils;
import app.audio.SqliteUtil;
import app.audio.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers that look up Android contacts by phone number. Every lookup removes dashes from
 * both the argument and the stored Phone.NUMBER before comparing, so "555-1234" and "5551234"
 * match each other.
 */
public class ContactLookup {
	public static Uri contactsUri = Contacts.CONTENT_URI;
	public static Uri rawContactsUri = RawContacts.CONTENT_URI;
	public static Uri dataUri = Data.CONTENT_URI;
	public static Uri groupsUri = Groups.CONTENT_URI;
	public static String nicknameMime = Nickname.CONTENT_ITEM_TYPE;
	public static String websiteMime = Website.CONTENT_ITEM_TYPE;
	public static String postalAddressMime = StructuredPostal.CONTENT_ITEM_TYPE;
	public static String photoMime = Photo.CONTENT_ITEM_TYPE;
	public static String contactEventMime = Event.CONTENT_ITEM_TYPE;
	public static String noteMime = Note.CONTENT_ITEM_TYPE;
	public static String phoneMime = Phone.CONTENT_ITEM_TYPE;
	public static String imMime = Im.CONTENT_ITEM_TYPE;
	public static String groupMembershipMime = GroupMembership.CONTENT_ITEM_TYPE;
	public static String organizationMime = Organization.CONTENT_ITEM_TYPE;
	public static String emailMime = Email.CONTENT_ITEM_TYPE;
	public static String nameMime = StructuredName.CONTENT_ITEM_TYPE;
	
	public static String contactMiscMime = "vnd.com.google.cursor.item/contact_misc";
	public static String googleAccountType = "com.google";
	public static String secPhoneMime = "vnd.sec.contact.phone";

	public static String valueThree = "3";
	public static String valueOne = "1";
	public static String valueZero = "0";
	
	public static Uri phoneUri = Phone.CONTENT_URI;
	public static String flagOne = "1";
	
	/**
	 * Find the contact ids of all phone rows whose number matches the given
	 * phone number (dashes are ignored).
	 * 
	 * @param c
	 *            context
	 * @param phone
	 *            search for match in the phone number column
	 * @return list of contact ids as strings
	 */
	public static ArrayList<String> findContactIdsByPhone(Context c,
			String phone) {
		String projection[] = { Phone.CONTACT_ID };

		// format phone and create selection args
		phone = phone.replace("-", "");
		// The number is bound as a selection argument rather than spliced into the SQL. A null
		// phone throws NullPointerException at replace above.
		String selectionArgs[] = { phone };

		// query contact by number
		Cursor contactPhone = SqliteUtil.queryUri(c, phoneUri, projection,
				"REPLACE(" + Phone.NUMBER + ", \"-\", \"\") = ?",
				selectionArgs, null);

		ArrayList<HashMap<String, String>> contactsByPhone = SqliteUtil
				.cursorToMaps(projection, contactPhone);
		// Yields one entry per matching phone row, so it is empty when no number matches. Callers
		// loop over it without a size check.
		ArrayList<String> ids = StringUtils.extractColumn(contactsByPhone,
				Phone.CONTACT_ID);

		return ids;
	}

	/**
	 * Collects the non-empty note texts of every contact that owns this number, passed through
	 * StringUtils.distinctSorted. Returns an empty list when no contact matches.
	 */
	public static ArrayList<String> findNotesByPhone(Context c, String phone) {
		// find a contactId by phone number
		ArrayList<String> ids = findContactIdsByPhone(c, phone);

		ArrayList<String> notes;

		String projection[] = { Data.DATA1 };
		ArrayList<String> notesTotal = new ArrayList<String>();
		// One data query per contact id. Each query is restricted to note rows of that contact.
		for (int i = 0; i < ids.size(); i++) {
			// lookup note with contact id
			String selection = Data.CONTACT_ID + " = ? and "
					+ Data.MIMETYPE + " = ?";
			String selectionArgs[] = { ids.get(i), noteMime };

			// get notes for specific contact
			Cursor contactNotes = SqliteUtil.queryUri(c, dataUri,
					projection, selection, selectionArgs, null);

			ArrayList<HashMap<String, String>> contactHashes = SqliteUtil
					.cursorToMaps(projection, contactNotes);

			// extract DATA1
			notes = new ArrayList<String>();
			for (int j = 0; j < contactHashes.size(); j++) {
				// Rows with a null DATA1 are skipped before length() is called. Empty notes are
				// dropped by the next test.
				if (contactHashes.get(j).get(Data.DATA1) == null)
					continue;
				if (contactHashes.get(j).get(Data.DATA1).length() != 0)
					notes.add(contactHashes.get(j).get(Data.DATA1));
			}

			for (int j = 0; j < notes.size(); j++)
				notesTotal.add(notes.get(j));
		}
		ArrayList<String> notesTotalDist = StringUtils
				.distinctSorted(notesTotal);
		return notesTotalDist;

	}
	
	/**
	 * Query all data rows that have this mime type and pass them to
	 * SqliteUtil.logRowsLimit.
	 * @param c context
	 * @param mime mimetype
	 */
	public void clearDataByMimeType(Context c, String mime) {
		// all rows
		String selectionArgs[] = { mime };
		// Passes every data row of the given mimetype to SqliteUtil.logRowsLimit with a limit of
		// 1, then closes the cursor here.
		Cursor cursor = SqliteUtil.queryUri(c, dataUri, null,
				Data.MIMETYPE + " = ?",
				selectionArgs, null);
		SqliteUtil.logRowsLimit(cursor, 1);
		cursor.close();
	}
	
	/**
	 * Display name of each phone row whose number matches, using the same dash-insensitive
	 * comparison as findContactIdsByPhone.
	 */
	public static ArrayList<String> findDisplayNamesByPhone(Context c,
			String phone) {
		String projection[] = { Phone.DISPLAY_NAME };
		// format phone and create selection args
		phone = phone.replace("-", "");
		String selectionArgs[] = { phone };

		// query contact by number
		Cursor contactPhone = SqliteUtil.queryUri(c, phoneUri, projection,
				"REPLACE(" + Phone.NUMBER + ", \"-\", \"\") = ?",
				selectionArgs, null);

		ArrayList<HashMap<String, String>> contactsByPhone = SqliteUtil
				.cursorToMaps(projection, contactPhone);

		ArrayList<String> names = StringUtils.extractColumn(contactsByPhone,
				Phone.DISPLAY_NAME);
		return names;

	}
	
	/**
	 * get contact photo by phone number
	 * 
	 * @param c
	 *            context
	 * @param phone
	 *            phone number
	 * @return photo, or null if none was found
	 */
	public static Drawable getContactPhoto(Context c, String phone) {
		// first try the contact ids
		ArrayList<String> ids;
		// Order matters: the contact's own photo stream is tried for every matching id first, then
		// the photo data rows named by PHOTO_ID. The first photo found wins, and null means
		// neither source had one.
		Drawable photo = null;
		ids = findContactIdsByPhone(c, phone);

		for (int i = 0; i < ids.size(); i++) {
			// Each id must parse as a long, or NumberFormatException is thrown.
			photo = loadContactPhoto(c, Long.parseLong(ids.get(i)));
			if (photo != null)
				return photo;
		}

		// try photo_id
		ArrayList<String> photoIds = findPhotoIdsByPhone(c, phone);
		for (int i = 0; i < photoIds.size(); i++) {
			photo = loadPhotoFromData(c, Long.parseLong(photoIds.get(i)));
			if (photo != null)
				return photo;
		}

		return null;
	}

	private static Drawable loadContactPhoto(Context ctx, long id) {
		// The provider returns a null stream when the contact has no photo, which maps to null
		// here. A found photo is scaled to 256x256.
		InputStream photoDataStream = Contacts.openContactPhotoInputStream(
				ctx.getContentResolver(),
				ContentUris.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI, id));
		if (photoDataStream != null)
			return ImageUtils.scaleToDrawable(ImageUtils.decodeStream(photoDataStream), 256, 256);
		else
			return null;
	}

	private static Drawable loadPhotoFromData(Context ctx, long id) {
		String projection[] = { ContactsContract.CommonDataKinds.Photo.PHOTO };
		byte[] photoBytes = null;
		// The id is a data row id (Phone.PHOTO_ID), not a contact id, so it is appended to
		// Data.CONTENT_URI.
		Cursor cursor = ctx.getContentResolver().query(
				ContentUris.withAppendedId(
						ContactsContract.Data.CONTENT_URI, id), projection,
				null, null, null);
		try {

			// An empty cursor leaves photoBytes null, and the method returns null.
			if (cursor.moveToFirst())
				photoBytes = cursor.getBlob(0);

		} catch (Exception e) {
			// treat an unreadable row as having no photo
		} finally {
			cursor.close();

		}
		if (photoBytes != null) {
			Bitmap pbmp = ImageUtils
					.decodeBytes(photoBytes);
			return ImageUtils.scaleToDrawable(pbmp, 256, 256);

		}

		else
			return null;
	}

	public static ArrayList<String> findPhotoIdsByPhone(Context c, String phone) {
		String projection[] = { Phone.PHOTO_ID };

		// format phone and create selection args
		phone = phone.replace("-", "");
		String selectionArgs[] = { phone };

		// query contact by number
		Cursor contactPhone = SqliteUtil.queryUri(c, phoneUri, projection,
				"REPLACE(" + Phone.NUMBER + ", \"-\", \"\") = ?",
				selectionArgs, null);

		ArrayList<HashMap<String, String>> contactsByPhone = SqliteUtil
				.cursorToMaps(projection, contactPhone);

		ArrayList<String> photoIds = StringUtils.extractColumn(contactsByPhone,
				Phone.PHOTO_ID);

		return photoIds;
	}
	
	/**
	 * Find out if a phone number is in an android group
	 * @param c context
	 * @param phone phone number
	 * @param accountType ie com.google
	 * @param group group title, case sensitive
	 * @return true if one of the number's groups has this title
	 */
	public static boolean isInGroup(Context c, String phone, String accountType, String group){
		// contact ids for this phone number
		ArrayList<String> ids = findContactIdsByPhone(c, phone);

		ArrayList<String> contactGroups;

		String projection[] = { Data.DATA1 };
		ArrayList<String> contactGroupsTotal = new ArrayList<String>();
		for (int i = 0; i < ids.size(); i++) {
			// lookup group membership with contact id
			String selection = Data.CONTACT_ID + " = ? and "
					+ Data.MIMETYPE + " = ? and "+RawContacts.ACCOUNT_TYPE+" = ? ";
			String selectionArgs[] = { ids.get(i), groupMembershipMime, accountType };

			// get group for phone number
			Cursor contactNotes = SqliteUtil.queryUri(c, dataUri,
					projection, selection, selectionArgs, null);

			// transform data in table to maps
			ArrayList<HashMap<String, String>> contactHashes = SqliteUtil
					.cursorToMaps(projection, contactNotes);

			// read DATA1
			contactGroups = new ArrayList<String>();
			for (int j = 0; j < contactHashes.size(); j++) {
				if (contactHashes.get(j).get(Data.DATA1) == null)
					continue;
				if (contactHashes.get(j).get(Data.DATA1).length() != 0)
					contactGroups.add(contactHashes.get(j).get(Data.DATA1));
			}

			for (int j = 0; j < contactGroups.size(); j++)
				contactGroupsTotal.add(contactGroups.get(j));
		}
		

		// distinct and sorted
		ArrayList<String> contactGroupsDist = StringUtils.distinctSorted(contactGroupsTotal);
	
		// An empty id list makes hasGroupTitle return false.
		return hasGroupTitle(c, contactGroupsDist, group);
		
	}
	
	/**
	 * One groups query per id. A row must match both the id and the exact title, and SQLite "="
	 * compares case-sensitively here. Returns true at the first hit.
	 */
	private static boolean hasGroupTitle(Context c,ArrayList<String> contactGroups, String title){
		String projection[] = {Groups.TITLE};
		Cursor groups;
		for(int i = 0 ; i<contactGroups.size() ; i++){
			String selectionArgs[] = {contactGroups.get(i),title};
			groups = SqliteUtil.queryUri(c, groupsUri, projection,
					Groups._ID + " = ? and "+Groups.TITLE+" = ? ",
					selectionArgs, null);
			try {
				if(groups.getCount()>0)
					return true;
			} finally {
				groups.close();
			}
		}
		return false;
	}
	

}
