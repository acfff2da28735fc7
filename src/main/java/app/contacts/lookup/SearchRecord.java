/*
 * Models a search-history entry with id, formatted date, query text, host and type, and converts
 * stored URL entries into such entries. buildSearchRecords sets mode and takes records from
 * queryRecords whose host field holds a URL. It maps each through searchFromUrl, which decodes and
 * parses the URL and keeps its q or query parameter value. Records that fail any step are dropped,
 * and the mode field becomes the type of every record built.
 */
package app.contacts.lookup;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import app.audio.DateBase;
import app.audio.StringUtils;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

public class SearchRecord implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Possible type values; buildSearchRecords sets mode to 2, which matches TYPE_SYNCED.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_NEW = 1;
	public static final int TYPE_SYNCED = 2;
	
	private String id;
	private String date;
	private String query;
	private String host;
	private int type;
	/**
	 * Type stamped onto the records this instance creates; buildSearchRecords sets it before
	 * conversion.
	 */
	private int mode;
	
	private String[] idColumn = {"_id"};
	private String[] urlColumn = {"url"};
	private String[] searchColumn = {"search"};
	private String[] dateColumn = {"date"};

	private Context context;

	public SearchRecord(Context context) {
		this.context = context;
	}
	
	/* URL Helper */
	private static String extractHost(String url){
		String prefix = url.substring(0, 7);
		String host = "";
		String prefixRemoved = "";
		if(prefix.equals("http://")){
			prefixRemoved = url.replace("http://","");
			prefix = "http://";
		} else {
			prefix = url.substring(0,8);
			if(prefix.equals("https://")){
				prefixRemoved = url.replace("https://","");
				prefix = "https://";
			} else {
				return "";
			}
		}
		int pos1 = prefixRemoved.indexOf("/");
		if(pos1 < 0){
			host = prefix + prefixRemoved;
			return host;
		}
		host = prefixRemoved.substring(0, pos1);
		host = prefix + host;
		return host;
	}
	
	private SearchRecord readRecord(Cursor c){
		SearchRecord record = new SearchRecord(context);

		record.setId(readColumn(idColumn, c));
		record.setHost(readColumn(urlColumn, c));
		record.setQuery(readColumn(searchColumn, c));
		record.setDate(readColumn(dateColumn, c));
		record.setType(mode);
		
		return record;
	}
	
	/**
	 * Expects the record's host to hold a full URL. Returns a new record with the same id, the
	 * URL's host name and the query value. Returns null when decoding gives "", the URL is
	 * malformed, it has no query string, or no q/query parameter exists.
	 */
	private SearchRecord searchFromUrl(SearchRecord record){
		// Decoding happens before parsing, so an encoded %26 inside the value becomes & and splits
		// it: "q=a%26b" yields "a".
		String decoded = decodeUrl(record.getHost());
		if(decoded.length() == 0){
			return null;
		}
		URL url = null;
		try {
			url = new URL(decoded);
		} catch (MalformedURLException e) {
			return null;
		}
		String paramQ = extractQuery(url.getQuery());
		if(paramQ == null){
			return null;
		}
		SearchRecord result = new SearchRecord(context);
		result.setId(record.getId());
		result.setHost(url.getHost());
		result.setQuery(paramQ);
		result.setType(mode);
		return result;
	}

	/**
	 * Scans &-separated pairs and returns the text after the first "=" of the first pair starting
	 * with "q=" or "query="; "page=2&q=cats" gives "cats". The -1 limit keeps an empty value, so
	 * "q=" gives "", and "q=a=b" gives "a".
	 */
	private String extractQuery(String params){
		if(params == null){
			return null;
		}
		String res;
		String[] pairs = params.split("&");
		if(pairs == null){
			return null;
		}
		for(int i = 0; i < pairs.length; i++){
			if(pairs[i].startsWith("q=") || pairs[i].startsWith("query=")){
				res = pairs[i].split("=")[0];
				res = pairs[i].split("=", -1)[1];
				return res;
			}
		}
		return null;
	}
	
	/**
	 * Any decoding failure, including null input, maps to "", which searchFromUrl treats as no
	 * result.
	 */
	private String decodeUrl(String host){
		try {
			String s = URLDecoder.decode(host, "UTF-8");
			return s;
        } catch(Exception e) {
            return "";
        }
	}
	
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
	public ArrayList<SearchRecord> queryRecords(){
		ArrayList<SearchRecord> records = new ArrayList<SearchRecord>();
		ContentResolver resolver = context.getContentResolver();

		return records;
	}
	
	public ArrayList<SearchRecord> queryHistory(){
		ArrayList<SearchRecord> records = new ArrayList<SearchRecord>();
		ContentResolver resolver = context.getContentResolver();

		return records;
	}
	
	/* Business Logic */
	public ArrayList<SearchRecord> buildSearchRecords(){
		ArrayList<SearchRecord> records = new ArrayList<SearchRecord>();
		mode = 2;
		ArrayList<SearchRecord> urls = queryRecords();
		SearchRecord record = null;
		SearchRecord named = null;
			
		for(int i = 0; i < urls.size(); i++){
			record = urls.get(i);
			named = searchFromUrl(record);
			if(named != null){
				records.add(named);
			}
		}
		return records;
	}

	public static ArrayList<String> listRecords(Context context){
		ArrayList<String> res = new ArrayList<String>();
		res = StringUtils.distinctSorted(res);
		return res;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getQuery() {
		return query;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Parses date as a long and formats it with DateBase.formatDate; a null or non-numeric string
	 * sets date to "" instead of throwing.
	 */
	public void setDate(String date) {
		try{
			this.date = DateBase.formatDate(Long.parseLong(date));
		}catch(NumberFormatException e){
			this.date = "";
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
}
