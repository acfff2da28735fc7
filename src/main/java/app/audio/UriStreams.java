/*
 * Opens a URI given as text for reading through the Context's ContentResolver.
 */
package app.audio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class UriStreams {
	
	public static InputStream openUriStream(Context context, String uri) {
		
		ContentResolver contentResolver = context.getContentResolver();

		Uri readUri = Uri.parse(uri);
		InputStream iStream = null;
		
		// A URI that cannot be opened yields null; the caller owns and closes any returned stream.
		try {
			iStream = contentResolver.openInputStream(readUri);
		} catch (FileNotFoundException e) {
		}
		
		return iStream;
	}
}
