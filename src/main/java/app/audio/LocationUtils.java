/*
 * Static helpers that turn coordinates into Korean-language address text and back through the
 * platform Geocoder, plus distance, range and GPS checks. Each geocoding method builds its own
 * Geocoder and keeps no state, so the calls are independent and can be made in any order. On a
 * failed lookup, the coordinate-to-text method returns an empty string and the other geocoding
 * methods return null.
 */
package app.audio;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

	/**
	 * Asks for up to count matches and joins the first address line of each with newlines, e.g.
	 * matches "A" and "B" give "A\nB"; an IOException leaves the string empty because nothing is
	 * appended before the lookup succeeds.
	 */
	public static String getAddressFromLocation(Context c, double latitude, double longitude, int count)
	{
		Geocoder geocoder = new Geocoder(c, Locale.KOREAN);
    	List<Address> addr;
    	
    	String addrStr = "";
    	
    	try {
			addr = geocoder.getFromLocation(latitude, longitude, count);
			
			for (int i = 0; i < addr.size(); i++)
			{
				if (i != 0) addrStr += "\n";
				addrStr += addr.get(i).getAddressLine(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	return addrStr;
	}
	
	public static String getShortAddress(Context c, double latitude, double longitude) {
		
		Geocoder geocoder = new Geocoder(c, Locale.KOREAN);
		
    	try {
    		List<Address> addr = geocoder.getFromLocation(latitude, longitude, 1);
    		// Null covers both a failed lookup and no match, so callers cannot tell them apart.
    		if (addr==null || addr.size()==0) return null;
		
    		// Strip the country prefix from the address line
    		String addrStr = addr.get(0).getAddressLine(0);
    		return addrStr.replace("\ub300\ud55c\ubbfc\uad6d ", "");
		} catch (IOException e) {
		}
    	
    	return null;
	}
	
	public static Criteria createCriteria(int accuracy)
	{
		Criteria criteria = new Criteria();
		// Accuracy is fixed here; the int argument is applied only as the power requirement below.
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(accuracy);
		return criteria;
	}
	
	public static Address getAddressFromName(Context c, String name)
	{
		Geocoder geocoder = new Geocoder(c, Locale.KOREAN);
		List<Address> addr;
    	
		try {
			addr = geocoder.getFromLocationName(name, 1);
		} catch (IOException e) {
			return null;
		}
		
		if (addr.size() > 0) return addr.get(0);
		
		return null;
	}
	
	public static Address getAddressAt(Context c, String locality, int idx)
	{
		Geocoder geocoder = new Geocoder(c, Locale.KOREAN);
    	List<Address> addr;
    	
    	try {
			// Requests idx+1 results so the entry at idx can exist, e.g. idx 2 asks for three and
			// returns null if only two come back.
			addr = geocoder.getFromLocationName(locality, idx+1);
		} catch (IOException e) {
			return null;
		}
    	
		if (addr.size() <= idx) return null;
		
		return addr.get(idx);
	}
	
	public static int distanceMeters(double lat1, double lng1, double lat2, double lng2)
	{
		float[] result = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, result);
		// The cast truncates toward zero, so 12.9 m becomes 12.
		return (int)result[0];
	}
	
	public static boolean isGpsEnabled(Context c)
	{
		LocationManager manager = (LocationManager)c.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
	public static boolean isWithinRange(double lat1, double lng1, float acc1, double lat2, double lng2, float acc2)
	{
		float distance[] = new float[1];
		Location.distanceBetween(lat1, lng1, lat2, lng2, distance);
		
		// Treats each accuracy as a radius around its point and accepts the points when the
		// circles touch or overlap, e.g. accuracies 30 and 20 accept a distance of 45 but not 60.
		float range = acc1 + acc2;
		
		if (range >= distance[0]) return true;
		
		return false;
	}
}
