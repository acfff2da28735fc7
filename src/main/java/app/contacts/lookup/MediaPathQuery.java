/*
 * Resolves a content URI to the value of its MediaStore DATA column.
 */
package app.contacts.lookup;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.audio.SqliteUtil;

public class MediaPathQuery {

	public static String queryDataPath(Context context, Uri uri) {
		Cursor cursor = SqliteUtil.queryUri(context, uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				null);
		String value = null;
		try {
			// Each row overwrites value, so the last row wins, and a URI with no rows returns
			// null.
			while (cursor.moveToNext()) {
				value = SqliteUtil.getStringColumn(cursor, MediaStore.Images.Media.DATA);
			}
		} finally {
			cursor.close();
		}
		return value;
	}
}
