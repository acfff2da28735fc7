package app.contacts.lookup;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import app.audio.AudioModeHelper;
import app.audio.ImageUtils;
import app.audio.SqliteUtil;
import app.audio.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * A phone row of the Android contacts provider, with helpers to query and
 * group the phone numbers of all contacts.
 */
public class Contact extends CursorColumnReader {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 5985403649651707508L;

	public static Uri dataUri = Data.CONTENT_URI;
	public static Uri phoneUri = Phone.CONTENT_URI;

	/**
	 * Sort orders meant for listContacts.
	 */
	public static String sortByNameAsc = Contacts.DISPLAY_NAME + " ASC";
	public static String sortByNameDesc = Contacts.DISPLAY_NAME + " DESC";

	private String id;
	private String contactId;

	private String photoId;
	private String displayName;
	private String number;
	private String data2;
	private String data4;
	private String accountName;
	private String accountType;
	private String contactStatusTs;
	/**
	 * <b>not a provider column</b> <br>
	 * Further phone numbers of this contact, collected when grouping
	 */
	public ArrayList<String> ids = new ArrayList<String>();

	public String lookupKey;
	/**
	 * Projection used by getAllContacts. fromCursor reads each field through the one-entry
	 * projection arrays below.
	 */
	private final String projection[] = { Data._ID, Data.CONTACT_ID,
			ContactsContract.Data.PHOTO_ID, ContactsContract.Data.DISPLAY_NAME,
			ContactsContract.Data.DATA1, ContactsContract.Data.DATA2,
			ContactsContract.Data.DATA4, RawContacts.ACCOUNT_NAME,
			RawContacts.ACCOUNT_TYPE };

	private String[] idAndStatusProjection = { Data._ID,
			ContactsContract.Data.CONTACT_STATUS_TIMESTAMP };
	private String[] contactIdProjection = { Data.CONTACT_ID };
	private String[] photoIdProjection = { ContactsContract.Data.PHOTO_ID };
	private String[] displayNameProjection = { ContactsContract.Data.DISPLAY_NAME };
	private String[] numberProjection = { ContactsContract.Data.DATA1 };// number
	private String[] data2Projection = { ContactsContract.Data.DATA2 };// number
																		// type
	private String[] data4Projection = { ContactsContract.Data.DATA4 };// number
																		// normalized
	private String[] accountNameProjection = { RawContacts.ACCOUNT_NAME };
	private String[] accountTypeProjection = { RawContacts.ACCOUNT_TYPE };
	private String[] statusTsProjection = { ContactsContract.Data.CONTACT_STATUS_TIMESTAMP };

	/**
	 * 
	 * @param c
	 *            context
	 */
	public Contact(Context c) {
		super(c);
	}

	/**
	 * Copy all fields but not ids into a new contact<br>
	 * 
	 * @param c
	 *            input list
	 * @param out
	 *            output array list
	 * @param i
	 *            index of the input contact to copy to out
	 */
	private void copyContact(ArrayList<Contact> c, ArrayList<Contact> out, int i) {
		// just copy all fields but don't copy ids
		Contact singleContact = new Contact(context);
		singleContact.setId(c.get(i).getId());
		singleContact.setContactId(c.get(i).getContactId());
		singleContact.setPhotoId(c.get(i).getPhotoId());
		singleContact.setDisplayName(c.get(i).getDisplayName());
		singleContact.setNumber(c.get(i).getNumber());
		singleContact.setData2(c.get(i).getData2());
		singleContact.setData4(c.get(i).getData4());
		singleContact.setAccountName(c.get(i).getAccountName());
		singleContact.setAccountType(c.get(i).getAccountType());
		singleContact.setContactStatusTs(c.get(i).getContactStatusTs());
		out.add(singleContact);
	}

	/**
	 * Tries the contact's photo stream first. Without one, it falls back to the photo blob of data
	 * row id. Returns null when neither exists, otherwise a 200x200 drawable.
	 */
	public static Drawable getContactAvatar(Context contexto, long contactId,
			long id) {
		ContentResolver cr = contexto.getContentResolver();
		Bitmap photo = null;
		InputStream input = Contacts.openContactPhotoInputStream(cr,
				ContentUris.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI, contactId));

		if (input != null) {
			photo = ImageUtils.decodeStream(input);
		} else {// fall back to the photo blob in the data row
			Cursor cursor = cr.query(
					ContentUris.withAppendedId(
							ContactsContract.Data.CONTENT_URI, id),
					new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO },
					null, null, null);
			byte[] photoBytes = null;
			try {
				// An empty cursor leaves photoBytes null, so the method returns null.
				if (cursor.moveToFirst())
					photoBytes = cursor.getBlob(0);
			} catch (Exception e) {
				// treat an unreadable row as having no photo
			} finally {
				cursor.close();
			}

			if (photoBytes == null)
				return null;
			photo = ImageUtils.decodeBytes(photoBytes);
		}

		return ImageUtils.scaleToDrawable(photo, 200, 200);
	}

	/**
	 * createFromCursor method
	 * 
	 * @param c
	 *            cursor
	 * @return contact
	 */
	public Contact fromCursor(Cursor c) {
		// The new contact shares this instance's context. setNumber normalizes the number as it is
		// stored.
		Contact contact = new Contact(context);
		contact.setId(readColumn(idAndStatusProjection, c));
		contact.setContactId(readColumn(contactIdProjection, c));
		contact.setDisplayName(readColumn(displayNameProjection, c));
		contact.setNumber(readColumn(numberProjection, c));
		contact.setPhotoId(readColumn(photoIdProjection, c));
		contact.setData2(readColumn(data2Projection, c));
		contact.setData4(readColumn(data4Projection, c));
		contact.setAccountName(readColumn(accountNameProjection, c));
		contact.setAccountType(readColumn(accountTypeProjection, c));
		contact.setContactStatusTs(readColumn(statusTsProjection, c));
		return contact;
	}

	/**
	 * Create an array list of type contact from a contacts provider query cursor
	 * 
	 * @param c
	 *            cursor
	 * @return contact objects array list
	 */
	public ArrayList<Contact> listFromCursor(Cursor c) {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		// Reads from the cursor's current position onward. A fresh cursor starts before the first
		// row, so all rows are read. The caller owns the cursor and closes it.
		while (c.moveToNext()) {
			contacts.add(fromCursor(c));
		}
		return contacts;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setNumber(String number) {
		// Stored normalized. getNumber normalizes again on read.
		this.number = AudioModeHelper.normalizeNumber(number);
	}

	public void setData4(String data4) {
		this.data4 = data4;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public void deduplicateIds() {
		this.ids = StringUtils.distinctSorted(this.ids);

	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public void setPhotoIdProjection(String[] photoIdProjection) {
		this.photoIdProjection = photoIdProjection;
	}

	public void setLookupKey(String lookupKey) {
		this.lookupKey = lookupKey;
	}

	public void setContactStatusTs(String contactStatusTs) {
		this.contactStatusTs = contactStatusTs;
	}

	public void addId(String id) {
		ids.add(id);
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountType() {
		return accountType;
	}

	public ArrayList<Contact> getAllContacts() {

		// cursor with all phone rows sorted by name. Cursor needs to be closed
		// after using the cursor.
		Cursor allContacts = resolver.query(phoneUri, projection, null, null,
				Phone.DISPLAY_NAME + " asc");

		// get all cursor data as an arraylist and close the cursor and return
		// the arraylist
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		while (allContacts.moveToNext()) {
			contacts.add(fromCursor(allContacts));
		}
		allContacts.close();

		return contacts;
	}

	public String getContactId() {
		return contactId;
	}

	/**
	 * Get the contact's phone Id (not the contactId, sqlite table id in the data
	 * table)
	 * 
	 * @return ContactsContract.Data._ID;
	 */
	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Get formatted phone number
	 * 
	 * @return formatted phone number
	 */
	public String getFormattedNumber() {
		// Formats the stored, already normalized number.
		return AudioModeHelper.formatNumber(number);
	}

	/**
	 * 
	 * @return ids
	 */
	public ArrayList<String> getIds() {
		return ids;
	}

	/**
	 * Normalized phone number, includes countryCode
	 * 
	 * @return the data4
	 */
	public String getData4() {
		return data4;
	}

	public String getNumber() {
		return AudioModeHelper.normalizeNumber(number);
	}

	public String getData2() {
		return data2;
	}

	/**
	 * vCard uri of the contacts provider<br>
	 * 
	 * @return uri
	 */
	public Uri getVcardUri() {
		// This is the provider's constant vCard uri. It is the same for every instance and does
		// not identify this contact.
		return ContactsContract.Contacts.CONTENT_VCARD_URI;

	}

	/**
	 * get unique contacts, further numbers of a contact are stored in its ids
	 * 
	 * @return array list
	 */
	public ArrayList<Contact> getGroupedContacts() {

		// The sort by CONTACT_ID, then _ID is required. The loop only compares each row with the
		// last kept contact, so all rows of one contact must be adjacent. Example: rows (7,"111"),
		// (7,"222"), (7,"111"), (9,"333") become contact 7 with number "111" and ids ["222"], then
		// contact 9 with number "333".
		Cursor c = resolver.query(phoneUri, null, null, null, Phone.CONTACT_ID
				+ ", " + Phone._ID);
		ArrayList<Contact> cs = listFromCursor(c);
		c.close();
		ArrayList<Contact> finalContacts = new ArrayList<Contact>();
		String id1;
		String data11;
		String id2;
		String data2;
		for (int i = 0; i < cs.size(); i++) {
			// The first row always starts a new contact.
			if (i > 0) {
				// getting pair of last added contact Id and Data1
				id1 = finalContacts.get(finalContacts.size() - 1).getContactId();
				data11 = finalContacts.get(finalContacts.size() - 1).getNumber();
				// getting pair of current contact Id and Data1
				id2 = cs.get(i).getContactId();
				data2 = cs.get(i).getNumber();
				// compare
				if (id1.equals(id2)) {// if ids are equal add the data but
										// only if it differs from the
										// contact's own number
					if (!data11.equals(data2))
						finalContacts.get(finalContacts.size() - 1).addId(data2);
					// Rows after the first one for a contact never become separate entries.
					continue;
				} else {// if ids are different then this is another contact so
						// deduplicate
					finalContacts.get(finalContacts.size() - 1).deduplicateIds();
				}
			}
			// Adds a copy, so the ids collected later never land on the instances in cs.
			copyContact(cs, finalContacts, i);
		}
		if (!finalContacts.isEmpty())
			finalContacts.get(finalContacts.size() - 1).deduplicateIds();
		return finalContacts;
	}

	/**
	 * count contacts
	 * 
	 * @return count of number of rows in the phone table
	 */
	public int countContacts() {

		// Counts phone rows, not people: a contact with two numbers counts twice.
		Cursor cursor = resolver.query(phoneUri, null, null, null, null);

		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	/**
	 * list all contacts without order
	 * 
	 * @return array list
	 */
	public ArrayList<Contact> listAllContacts() {
		// Rows come in the provider's default order.
		Cursor c = resolver.query(phoneUri, null, null, null, null);
		ArrayList<Contact> individualContacts = listFromCursor(c);
		c.close();
		return individualContacts;
	}

	/**
	 * list all contacts in the given sort order
	 * 
	 * @return array list
	 */
	public ArrayList<Contact> listContacts(String sortBy) {
		// sortBy is passed as the SQL ORDER BY clause. Null gives the default order.
		Cursor c = resolver.query(phoneUri, null, null, null, sortBy);
		ArrayList<Contact> individualContacts = listFromCursor(c);
		c.close();
		return individualContacts;
	}

	/**
	 * the sqlite table id not the raw_contacts id contacts.Photo_ID
	 * Data.PHOTO_ID., data15 contains the photo
	 * 
	 * @return String photo id in the sqlite table
	 */
	public String getPhotoId() {
		return photoId;
	}

	/**
	 * 
	 * @return String[] Photo id projection
	 */
	public String[] getPhotoIdProjection() {
		return photoIdProjection;
	}

	public String getLookupKey() {
		return lookupKey;
	}

	public String getContactStatusTs() {
		return contactStatusTs;
	}

	public void deletePhoneNumbers() {
		String whr = ContactsContract.Data.MIMETYPE + " = ?";
		// This string is the value of Phone.CONTENT_ITEM_TYPE, so every phone data row is
		// selected. The cursor is passed to SqliteUtil.logRowsLimit with 1 and then closed.
		String whrargs[] = { "vnd.android.cursor.item/phone_v2" };
		Cursor c = resolver.query(dataUri, null, whr, whrargs, null);
		SqliteUtil.logRowsLimit(c, 1);
		c.close();
	}

	public void deleteByNumber(String number) {
		String whr = "REPLACE(" + ContactsContract.CommonDataKinds.Phone.NUMBER
				+ ", \"-\", \"\") = ?";
		// The argument goes through AudioModeHelper.normalizeNumber, while the stored column only
		// has its dashes removed. A row matches only when the two forms agree.
		String whrargs[] = { AudioModeHelper.normalizeNumber(number) };
		Cursor c = resolver.query(phoneUri, null, whr, whrargs, null);
		SqliteUtil.logRowsLimit(c, 1);
		c.close();
	}

}
