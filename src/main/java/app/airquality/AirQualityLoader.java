/*
 * Builds and handles one request for a station's daily air-quality reading. withStationName fills
 * the inherited url from saved settings or resource defaults, and onResponse turns the JSON reply
 * into the inherited resultList and sets loaded. Only withStationName sets the url here, so it
 * must be called before the request runs.
 */
package app.airquality;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elvoro.contactold.free.R;

import app.base.net.request.ApiRequest;
import app.base.util.support.JsonParser;
import app.ads.support.LogUtils;
import app.base.util.support.UrlText;

import java.io.InputStream;

import org.json.JSONObject;

public class AirQualityLoader extends ApiRequest {

	/** Settings that override the service address and key of res/values/utils.xml. */
	public static final String KEY_URL = "airquality_url";
	public static final String KEY_SERVICE_KEY = "airquality_service_key";

	private Context context;
	
	public AirQualityLoader(Context context) {
		super();
		this.context = context;
		// Connecting may take up to 20 000 ms and reading up to 25 000 ms.
		connectTimeout = 20*1000;
		readTimeout = 25*1000;
	}

	public AirQualityLoader withStationName(String stationName) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		// A saved setting takes precedence over the resource string, for both the address and the
		// key. The station name and the key are URL-encoded, and the query asks for one daily row,
		// returned as JSON.
		url = settings.getString(KEY_URL, context.getString(R.string.airquality_url))
			+ "?stationName=" + UrlText.of(stationName).encode()
			+ "&dataTerm=DAILY&pageNo=1&numOfRows=1&ServiceKey="
			+ UrlText.of(settings.getString(KEY_SERVICE_KEY, context.getString(R.string.airquality_service_key))).encode()
			+ "&ver=1.3&_returnType=json";
		return this;
	}

	@Override
	public JSONObject getPostData() {
		// Returns null because all parameters travel in the url built by withStationName.
		return null;
	}
	
	@Override
	public synchronized void onResponse(InputStream ins) {
		try {
			byte[] tmpData = readBytes(ins);

			JsonParser.Document doc = JsonParser.parse(tmpData, "UTF-8");
			LogUtils.debug(doc.dump());

			// resultList takes the "list" array of the reply.
			resultList = JsonParser.parse(tmpData, "UTF-8").getList("list");

			// attach the queried station name to the first measurement
			if (resultList.size() > 0) {
				// The station name is read from the reply's "parm" object, not from the caller's
				// argument.
				resultList.get(0).put("station", doc.getObject("parm").getString("stationName"));
			}
			// loaded is set only after parsing and the station stamp both succeed. Any exception
			// is printed and leaves loaded as it was.
			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
