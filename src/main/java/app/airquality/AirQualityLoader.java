package app.airquality;

import android.content.Context;

import app.base.net.request.ApiRequest;
import app.base.util.support.JsonParser;
import app.ads.support.LogUtils;
import app.base.util.support.UrlText;

import java.io.InputStream;

import org.json.JSONObject;

public class AirQualityLoader extends ApiRequest {
	
	public AirQualityLoader(Context context) {
		super();
		connectTimeout = 20*1000;
		readTimeout = 25*1000;
	}

	/**
	 * The station name is URL-encoded so that spaces and non-ASCII names survive inside the query
	 * string.
	 */
	public AirQualityLoader withStationName(String stationName) {
		url = "http://openapi.airkorea.or.kr/openapi/services/rest/ArpltnInforInqireSvc/getMsrstnAcctoRltmMesureDnsty"
			+ "?stationName=" + UrlText.of(stationName).encode()
			+ "&dataTerm=DAILY&pageNo=1&numOfRows=1&ServiceKey=YOUR_SERVICE_KEY"
			+ "&ver=1.3&_returnType=json";
		return this;
	}

	@Override
	public JSONObject getPostData() {
		return null;
	}
	
	@Override
	public synchronized void onResponse(InputStream ins) {
		try {
			byte[] tmpData = readBytes(ins);

			JsonParser.Document doc = JsonParser.parse(tmpData, "UTF-8");
			LogUtils.debug(doc.dump());

			// The same bytes are parsed a second time here; the list comes from this parse, while
			// the station name is read from doc.
			resultList = JsonParser.parse(tmpData, "UTF-8").getList("list");

			// attach the queried station name to the first measurement
			if (resultList.size() > 0) {
				resultList.get(0).put("station", doc.getObject("parm").getString("stationName"));
			}
			// Reached only when parsing and tagging succeed; any exception skips this, leaving
			// loaded unchanged.
			loaded = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
