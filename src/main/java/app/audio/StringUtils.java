/*
 * String, list and stream helpers with no shared state apart from three public constants, one of
 * which selects the EUC-KR charset in readStreamText. The list helpers always build new lists or
 * arrays rather than changing their input. Several helpers treat their delimiter or search
 * argument as a regular expression.
 */
package app.audio;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class StringUtils {
	
	static public String TYPE_STRING = "string";
	static public String TYPE_JSON = "json";
	static public String CHARSET_EUC_KR = "euc-kr";
	
	/**
	 * find is a regular expression; the added space stops split from dropping an empty last piece,
	 * e.g. "a,b," with "," becomes "a,b, ", splits into three parts and gives 2.
	 */
	public static int countOccurrences(String search, String find) {	
	    
		if (search == null || search.length() == 0)
			return 0;
		
		String sNew = search + " ";
		
		String splits[] = sNew.split(find);
		if (splits.length > 0)
			return splits.length - 1;

	    return 0;
	}
	
	public static String getLastDotSegment(String text) {
		// The escaped dot splits on literal dots, so "x.tar.gz" gives "gz"; text with no dot comes
		// back whole.
		String splits[] = text.split("\\.");
		String last = splits[splits.length-1];
		return last.replace(".", "");
	}
	
	public static String getLastSlashSegment(String text) {
		String splits[] = text.split("/");
		String last = splits[splits.length-1];
		return last.replace("/", "");
	}
	
    /**
     * Hashes the bytes of s in the platform default charset and writes each digest byte as two
     * lowercase hex digits, high nibble first, e.g. 0x0a gives "0a"; masking with 0xf0 and 0x0f
     * keeps negative bytes from sign-extending, so -1 gives "ff".
     */
    public static String md5Hex(String s) {
 
        MessageDigest md;
        StringBuffer sbuf = new StringBuffer();
    
        try {
            md = MessageDigest.getInstance("MD5");
            byte[] data = s.getBytes() ;
        
            md.update(data);
        
            byte[] digest = md.digest() ;
       
            for(int i=0; i<digest.length;i++){
                sbuf.append(Integer.toString((digest[i]&0xf0) >> 4 , 16));
                sbuf.append(Integer.toString(digest[i]&0x0f,16));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sbuf.toString() ;
    } 
    
    /**
     * Rejoins lines with "\n", so "\r\n" endings become "\n" and a final line break is lost; close
     * is attempted in every case, and a failure while reading returns an empty string, not partial
     * text.
     */
    public static String readStreamText(InputStream iStream, String encoding) {

    	StringBuilder sb = new StringBuilder();
    	String text = "";
    	BufferedReader rd = null;
    	String line;

    	try {

    		if (!StringUtils.isNotEmpty(encoding)) {
    			rd = new BufferedReader( new InputStreamReader(iStream) );
    		} else if (encoding.equals(CHARSET_EUC_KR)) {
    			rd = new BufferedReader (new InputStreamReader (iStream, "euc-kr"));
    		}

    		for( ;; ) {

    			line = rd.readLine();

    			if (line == null)
    				break;

    			sb.append( line + "\n" );
    		}

    		if (sb.length() > 0) {
    			text = sb.substring(0, sb.length() - 1);
    		}
    	} catch (Exception e) {

    	} finally {
    		try {
    			iStream.close();
    		} catch(IOException e) {

    		}
    	}
    	return text;
    }

	/**
	 * Takes the first occurrence of each marker independently, e.g. "x[ab]y" with "[" and "]"
	 * gives "ab"; a missing marker, an end before the begin, or null text gives null.
	 */
	public static String substringBetween(String text, String begin, String end) {
		String str = null;

		try {
			int posBegin = text.indexOf(begin);
			int posEnd = text.indexOf(end);

			if (posBegin >= 0 && posEnd >= 0) {
				int start = posBegin + begin.length();
				str = text.substring(start, posEnd);
			}
		} catch (Exception e) {
		}

		return str;
	}
	

	
	public static ArrayList<String> toList(String[] arr) {
		
		ArrayList<String> list = new ArrayList<String>();
		for (int i=0; i<arr.length; i++)
			list.add(arr[i]);
		
		return list;
	}
	
	public static String[] toStringArray(ArrayList<String> list) {
		
		// An empty list gives null rather than an empty array.
		if (!(list.size() == 0)) {
		 	Object[] objectList = list.toArray();
		    String[] stringArray =  Arrays.asList(objectList).toArray(new String[objectList.length]);
		    return stringArray;
		}
		return null;
	}
	
	public static String getStringResource(Context context, int resId) {
		
		Resources res = context.getResources();
		String str = res.getString(resId);
		return (str == null) ? "" : str;
	}
	
	// Removes duplicates and sorts the result
	public static ArrayList<String> distinctSorted(ArrayList<String> stringList) {

	    // The HashSet collapses duplicates, then natural-order sorting replaces the input order.
	    HashSet<String> s = new HashSet<String>(stringList);
	    ArrayList<String> list = new ArrayList<String>(s);

	    Collections.sort(list);
	    return list;
	}
	
	// ArrayList column extract
	public static ArrayList<String> extractColumn(ArrayList<HashMap<String,String>> recordList, String key) {
		
		ArrayList<String> list = new ArrayList<String>();
		for (int i=0; i<recordList.size(); i++) {
			// A record without the key adds null to the column.
			list.add( recordList.get(i).get(key) );
		}
		
		return distinctSorted(list);
	}
	
	public static ArrayList<String> splitToList(String text, String delim) {
		
		if (text == null) return null;
		
		ArrayList<String> list = new ArrayList<String>();
		// delim is a regular expression and trailing empty pieces are dropped, so "a,,b," gives
		// "a", "", "b"; empty text gives an empty list, not one empty string.
		String splits[] = text.split(delim);
		
		if (splits.length > 0 && !(splits.length==1 && splits[0].length()==0)) {
			for (int i=0; i<splits.length; i++) {
				list.add(splits[i]);
			}
		}
		
		return list;
	}
	
	public static ArrayList<String> splitTrimmedToList(String text, String delim) {
		
		if (text == null) return null;
		
		ArrayList<String> list = new ArrayList<String>();
		// Trims each piece after splitting, so " a , b " with "," gives "a" and "b", while
		// whitespace-only text gives a single empty string.
		String splits[] = text.split(delim);
		
		if (splits.length > 0 && !(splits.length==1 && splits[0].length()==0)) {
			for (int i=0; i<splits.length; i++) {
				list.add(splits[i].trim());
			}
		}
		
		return list;
	}
	
	public static String joinStrings(ArrayList<String> strings) {
		
		String result = "";
		for (int i=0; i<strings.size(); i++) {
			result += strings.get(i);
		}
		
		return result;
	}
	
	public static boolean isNotEmpty(String str) {
		return !(str==null || str.length()==0);
	}

	/**
	 * Unlike isNotEmpty, whitespace-only text counts as empty here; isNotBlank, isValid and check
	 * return this same result.
	 */
	public static boolean hasText(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNotBlank(String str) {
		return hasText(str);
	}

	public static boolean isValid(String str) {
		return hasText(str);
	}

	public static boolean check(String str) {
		return hasText(str);
	}
}
