/*
 * Static wrappers over the platform traffic counters and the connectivity, Wi-Fi and settings
 * services; each call queries the system afresh and keeps no state.
 */
package app.audio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class NetworkUtils {

    public static long getTotalTrafficBytes() {
        // Sums received and sent bytes that the platform has counted since boot; where a counter
        // is reported as unsupported, its negative marker value is added in as is.
        return TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
    }


    public static long getMobileTrafficBytes() {
        return TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
    }

    public static boolean isMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        // Wi-Fi is checked first, so the mobile network is queried only when Wi-Fi is not
        // connected.
        return isWifiConnected(context) || isMobileConnected(context);
    }

    public static boolean isLocationSettingEnabled(Context context) {
        String providers = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // Any non-empty list of allowed providers counts as enabled; its contents are not
        // inspected.
        if (StringUtils.isNotEmpty(providers))
            return true;
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
    }

    public static boolean isWifiEnabled2(Context context) {
        WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        return manager.isWifiEnabled();
    }

    public static boolean setWifiEnabled2(Context context, boolean enabled) {
        WifiManager manager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        // Returns the manager's success flag for the request, not the resulting Wi-Fi state.
        return manager.setWifiEnabled(enabled);
    }
}
