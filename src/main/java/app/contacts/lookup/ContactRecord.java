/*
 * Holds one phone entry from the contacts provider: row id, contact id, display name, number and
 * photo id. An instance that carries a Context can load every Phone row into such records.
 * queryAll runs a single query, and readRecord builds a new record for each cursor row by looking
 * up each column by name. loadPhoto is static and independent of any record.
 */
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

import app.core.data.util.BitmapUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ContactRecord implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public static final Uri PHONE_URI = Phone.CONTENT_URI;
	
	private String id;
	private String photoId;
	private String contactId;
	private String displayName;
	private String phoneNumber;

	/**
	 * Projection for queryAll; readRecord finds values by column name, so the order here does not
	 * matter.
	 */
	private final String[] CONTACT_COLUMNS = { Phone.CONTACT_ID, 
			Phone.DISPLAY_NAME, 
			Phone.NUMBER,
			Phone.PHOTO_ID
	};
	
	/**
	 * Each array lists candidate column names that readColumn tries in order.
	 */
	private String[] idColumn = {Phone._ID};
	private String[] contactIdColumn = {Phone.CONTACT_ID};
	private String[] displayNameColumn = {Phone.DISPLAY_NAME};
	private String[] phoneColumn = {Phone.NUMBER};
	private String[] photoIdColumn = {Phone.PHOTO_ID};

	private Context context;
	
	public ContactRecord(Context context) {
		this.context = context;
	}

	/**
	 * Prefers the contact's photo stream; only when that is null does it read the DATA15 blob of
	 * the Data row dataId. Read exceptions are swallowed and leave bytes null, which returns null.
	 * Otherwise the bitmap is scaled to 200 by 200.
	 */
	public static Drawable loadPhoto(Context context, long contactId, long dataId) {
		Bitmap bitmap;
		ContentResolver resolver = context.getContentResolver();
    	InputStream inputSteram = Contacts.openContactPhotoInputStream(resolver,ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId));
    	if(inputSteram != null){
    		bitmap = BitmapUtils.decodeStream(inputSteram);
    	} else {
    		Cursor cursor = resolver.query(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId), new String[]{Data.DATA15}, null, null, null);
    		byte[] bytes = null;
    		try {
    			if (cursor.moveToFirst()) {
    				bytes = cursor.getBlob(0);
    			}
    		} catch(Exception e){

    		} finally {
    			cursor.close();
    		}
    		if (bytes == null) {
    			return null;
    		}
    		bitmap = BitmapUtils.decodeByteArray(bytes);
    	}
		return BitmapUtils.toScaledDrawable(bitmap, 200, 200);
	}
	
	
	/**
	 * Creates a fresh record sharing this instance's context and fills it from the cursor's
	 * current row, so the cursor must already be positioned.
	 */
	private ContactRecord readRecord(Cursor c){
		ContactRecord record = new ContactRecord(context);

		record.setId(readColumn(idColumn, c));
		record.setContactId(readColumn(contactIdColumn, c));
		record.setDisplayName(readColumn(displayNameColumn, c));
		record.setPhoneNumber(readColumn(phoneColumn, c));
		record.setPhotoId(readColumn(photoIdColumn, c));
		
		return record;
	}
	
	/**
	 * Returns the string of the first listed column present in the cursor, or "" when none is
	 * present. A present column holding SQL NULL gives whatever Cursor.getString returns, so
	 * callers can see null as well as "".
	 */
	private String readColumn(String[] columns, Cursor c){
		String value;
		int index;
		for(int i = 0; i < columns.length; i++){
			index = c.getColumnIndex(columns[i]);
			if(index >= 0){
				value = c.getString(index);
				return value;
			}
		}
		return "";
	}

	/* DB API */
	public ArrayList<ContactRecord> queryAll(){
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = Phone.DISPLAY_NAME + " asc";
		
		ArrayList<ContactRecord> records = new ArrayList<ContactRecord>();
		ContentResolver resolver = context.getContentResolver();
		
		// Sorted by display name ascending. moveToNext starts before the first row, so an empty
		// result gives an empty list, and finally closes the cursor even if reading throws.
		Cursor c = resolver.query(PHONE_URI, CONTACT_COLUMNS, selection, selectionArgs, sortOrder);
		
		try {
			while(c.moveToNext()){
				records.add(readRecord(c));
			}
		} finally {
			c.close();
		}
		
		return records;
	}

	public String getContactId() {
		return contactId;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Returns the same vCard URI for every record; it does not use this record's fields.
	 */
	public Uri getVcardUri(){
		return Contacts.CONTENT_VCARD_URI;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	public String getPhotoId() {
		return photoId;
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

	public void setPhoneNumber(String phoneNumer) {
		// Hyphens are stripped on store, so "555-0100" is kept as "5550100", and null stays null.
		this.phoneNumber = phoneNumer == null ? null : phoneNumer.replace("-","");
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
}
