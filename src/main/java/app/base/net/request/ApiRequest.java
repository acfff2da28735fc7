package app.base.net.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One HTTP call: GET the url, or POST getPostData() as JSON when it is not null, then hand the
 * response body to onResponse, which fills resultList and sets loaded. Call request() off the
 * main thread.
 */
public abstract class ApiRequest {

	protected int connectTimeout = 10 * 1000;
	protected int readTimeout = 10 * 1000;
	protected String url;
	protected List<JSONObject> resultList = new ArrayList<JSONObject>();
	protected boolean loaded;

	public abstract JSONObject getPostData();

	public abstract void onResponse(InputStream ins);

	/**
	 * Returns loaded: false on a connection failure or an HTTP status other than 2xx.
	 */
	public boolean request() {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);
			JSONObject postData = getPostData();
			if (postData != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(postData.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			if (status / 100 != 2) {
				return false;
			}
			try (InputStream in = connection.getInputStream()) {
				onResponse(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return loaded;
	}

	public List<JSONObject> getResultList() {
		return resultList;
	}

	protected byte[] readBytes(InputStream ins) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = ins.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
