/*
 * Holds a package name and its byte total, exposed through public fields and accessors. AppScan
 * extends this class and its insertAll reads lists of it.
 */
package app.monitor;

import java.io.Serializable;

public class TrafficRecord implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public String packageName;
	public long totalByte;

	
	public TrafficRecord() {}
	
	/**
	 * The traffic argument is stored as totalByte.
	 */
	public TrafficRecord(String packageName, long traffic) {
		this.packageName = packageName;
		this.totalByte = traffic;
	}
 
	public String getPackageName() {
		return this.packageName;
	}
	
	public long getTotalByte() {
		return this.totalByte;
	}
		
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setTotalByte(long totalByte) {
		this.totalByte = totalByte;
	}
	
}
