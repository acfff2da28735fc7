/*
 * Keeps an ordered list of position samples, each marked valid or not, and answers questions about
 * them. addSample appends in call order. The latest methods scan back from the newest sample for
 * the most recent valid one and return 0 when there is none, and isMostlyValid reports whether
 * more than 80 percent of the samples are valid.
 */
package app.location;

import java.io.Serializable;
import java.util.ArrayList;

public class TargetHistory implements Serializable {
	
	private static final long SERIAL_VERSION_UID = 1L;
	
	private ArrayList<Sample> samples;
	
	/**
	 * A non-static inner class, so each Sample holds a reference to its enclosing TargetHistory,
	 * and serializing a Sample serializes that history as well.
	 */
	public class Sample implements Serializable {
		
		private double latitude;
		private double longitude;
		private double weight;
		private boolean valid;
		private int range;
		
		public Sample( boolean valid, int range, double latitude, double longitude, double weight ){
			
			this.valid = valid;
			this.range = range;
			this.latitude = latitude;
			this.longitude = longitude;
			this.weight = weight;
		}
		
		public double getWeight(){
			
			return this.weight;
		}
		
		public double getLatitude(){
			
			return this.latitude;
		}
		
		public double getLongitude(){
			
			return this.longitude;
		}
		
		public int getRange(){
			
			return this.range;
		}
		
		public boolean isValid(){
			
			return this.valid;
		}
		
		public void setWeight( double weight ){
			
			this.weight = weight;
		}
		
		public void setValid( boolean valid ){
			
			this.valid = valid;
		}
		
		public void setLatitude( double latitude ){
			
			this.latitude = latitude;
		}
		
		public void setLongitude( double longitude ){
			
			this.longitude = longitude;
		}	
		
		public void setRange( int range ){
			
			this.range = range;
		}
	}
	
	public TargetHistory(){
		
		this.samples = new ArrayList<Sample>();
	}

	public void addSample( boolean valid, int range, double latitude, double longitude, double weight ){
		Sample sample = new Sample( valid, range, latitude, longitude, weight );
		
		samples.add( sample );
	}
	
	/**
	 * Scans newest to oldest and returns the weight of the first valid sample; the other latest
	 * methods follow the same scan, so while samples are only appended they all read the same
	 * sample, and 0 means none was valid.
	 */
	public double latestWeight(){
		
		for ( int i = samples.size() - 1; i >= 0; i-- ){
			
			if ( samples.get(i).isValid() == true ){
				
				return samples.get(i).getWeight();
			}
		}
		
		return 0;
	}
	
	public double latestLatitude(){
		
		for ( int i = samples.size() - 1; i >= 0; i-- ){
			
			if ( samples.get(i).isValid() == true ){
				
				return samples.get(i).getLatitude();
			}
		}
		
		return 0;
	}
	
	public double latestLongitude(){
		
		for ( int i = samples.size() - 1; i >= 0; i-- ){
			
			if ( samples.get(i).isValid() == true ){
				
				return samples.get(i).getLongitude();
			}
		}
		
		return 0;
	}
	
	public int latestRange(){
		
		for ( int i = samples.size() - 1; i >= 0; i-- ){
			
			if ( samples.get(i).isValid() == true ){
				
				return samples.get(i).getRange();
			}
		}
		
		return 0;
	}
	
	public boolean isMostlyValid(){
		int validCount = 0;
		
		for ( int i = 0; i < samples.size(); i++ ){
			
			if ( samples.get(i).isValid() == true ){
				
				validCount++;
			}
		}
		
		// Strictly above 80 percent: 4 of 5 valid gives 80.0 and false, 5 of 6 gives 83.3 and
		// true, and with no samples 0/0 is NaN and the result is false.
		return ( (double)validCount / (double)samples.size() ) * 100 > 80;
	}
}
