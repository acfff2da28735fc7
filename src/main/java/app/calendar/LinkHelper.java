/*
 * Builds an intent that opens a fixed web page in a viewer, and reports whether the device
 * locale's language is Korean.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkHelper {

	private static final String packageId = "com.skt.skaf.A000Z00040";

	public static Intent createBlogIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
	}

	public static boolean isKoreanLocale(Context context) {
		if (context.getResources().getConfiguration().locale.getLanguage().equals("ko"))
			return true;
		return false;
	}

}
