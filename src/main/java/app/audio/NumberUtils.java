/*
 * Small arithmetic and formatting helpers with no shared state.
 */
package app.audio;

import android.content.Context;

import java.text.NumberFormat;

public class NumberUtils {

	/**
	 * Divides the second argument by the first; a zero first argument throws ArithmeticException
	 * here, while the double version gives infinity or NaN.
	 */
	public static int divideInt(int count, int memberCnt) {
		return memberCnt / count;
	}
	
	public static double divideDouble(double count, double memberCnt) {
		return memberCnt / count;
	}
	
	public static int maxInt(int n1, int n2) {
		return (n1 < n2) ? n2 : n1;
	}
	
	public static double maxDouble(double n1, double n2) {
		return (n1 < n2) ? n2 : n1;
	}
	
    // (반올림)
    public static double roundDouble(double d, int precision)
    {
        double factor = Math.pow(10, precision);
        // Math.round rounds halves upward, e.g. 1.25 at precision 1 gives 1.3 but -1.25 gives
        // -1.2.
        return Math.round(d*factor)/factor;
    }
    
    public static float roundFloat(float f, int precision)
    {
        double factor = Math.pow(10, precision);
        return (float)(Math.round(f*factor)/factor);
    }
	
	// Currency format; the fractional part is cut off for the Korean locale
	public static String formatCurrency(Context c, double money) {
		
	    NumberFormat nf = NumberFormat.getCurrencyInstance();
	    String s = nf.format(money);
	    
	    // Cuts rather than rounds, so "12.99" becomes "12".
	    if (StoreIntentUtil.isKoreanLocale(c) && s.contains("."))
	    {
	    	s = s.substring(0, s.indexOf("."));
	    }
	    
		return s;
	}
}
