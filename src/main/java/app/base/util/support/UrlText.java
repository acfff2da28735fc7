package app.base.util.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A text to put in a URL query.
 */
public class UrlText {

	private final String text;

	private UrlText(String text) {
		this.text = text;
	}

	public static UrlText of(String text) {
		return new UrlText(text);
	}

	/**
	 * UTF-8 form encoding; null gives "".
	 */
	public String encode() {
		if (text == null) {
			return "";
		}
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
