/*
 * Holds one location fix as a serializable bean and can fill itself from the platform's cached
 * position. updateFromLastLocation asks LocationManager for the best enabled provider under
 * LocationUtils.createCriteria(3). It then copies that provider's last known Location into the
 * fields through the setters, storing the timestamp as text from DateBase.formatTime.
 * getBearingIcon turns the stored bearing into one of eight drawable resources, optionally turned
 * round, for display.
 */
package app.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import com.elvoro.contactold.free.R;
import app.audio.DateBase;
import app.audio.LocationUtils;

import java.io.Serializable;

public class LocationInfo implements Serializable {
  public static final long SERIAL_VERSION = 1L;
  public static final int STATUS_0 = 0;
  public static final int STATUS_1 = 1;
  public static final int STATUS_2 = 2;
  public static final int STATUS_3 = 3;
  public static final int STATUS_4 = 4;
  public static final int STATUS_5 = 5;
  public static final int STATUS_6 = 6;
  public static final int STATUS_7 = 7;
  /**
   * Set to -1 when the fix comes from updateFromLastLocation; LocationLogEntry fills it from the
   * row's id column.
   */
  public int logId;
  public String provider;
  /**
   * Kept as text, not milliseconds: setTimeMillis formats into it, while setTime stores the text
   * as given.
   */
  public String time;
  public double latitude;
  public double longitude;
  public double altitude;
  public double bearing;
  public double speed;
  public double accuracy;

  public double getAccuracy() {
    return accuracy;
  }

  public double getAltitude() {
    return altitude;
  }

  public double getBearing() {
    return bearing;
  }

  /**
   * Maps the bearing to one of eight direction icons; when rav is set the
   * bearing is first turned by 180 degrees.
   */
  public int getBearingIcon(final boolean rav) {
    // The turn works on a copy, so the stored bearing stays as it is. For example, 200 becomes
    // 380, which wraps to 20.
    double bearing = this.bearing;
    if (rav) {
      bearing += 180;
      // The value only drops below 0 for bearings under -180; exactly 360 is kept and maps to
      // angle_0 below.
      if (bearing < 0) {
        bearing += 360;
      } else if (bearing > 360) {
        bearing -= 360;
      }

    }
    // Sectors are 45 degrees wide and centred on multiples of 45, with each upper bound inclusive:
    // 22.5 gives angle_0, 90 gives angle_2 and 337.6 gives angle_0 again. Negative bearings pass
    // this first test and also give angle_0.
    if (bearing <= 22.5) {
      return R.drawable.location_angle_0;
    } else if (22.5 < bearing && bearing <= 67.5) {
      return R.drawable.location_angle_1;
    } else if (67.5 < bearing && bearing <= 112.5) {
      return R.drawable.location_angle_2;
    } else if (112.5 < bearing && bearing <= 157.5) {
      return R.drawable.location_angle_3;
    } else if (157.5 < bearing && bearing <= 202.5) {
      return R.drawable.location_angle_4;
    } else if (202.5 < bearing && bearing <= 247.5) {
      return R.drawable.location_angle_5;
    } else if (247.5 < bearing && bearing <= 292.5) {
      return R.drawable.location_angle_6;
    } else if (292.5 < bearing && bearing <= 337.5) {
      return R.drawable.location_angle_7;
    } else if (337.5 < bearing) {
      return R.drawable.location_angle_0;
    } else {
      // Only a NaN bearing reaches here, because every comparison with NaN is false; 0 is returned
      // instead of a resource id.
      return 0;
    }
  }

  public int getLogId() {
    return logId;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getProvider() {
    return provider;
  }

  public double getSpeed() {
    return speed;
  }

  public String getTime() {
    return time;
  }

  public void setAccuracy(final double accuracy) {
    this.accuracy = accuracy;
  }

  public void setAltitude(final double altitude) {
    this.altitude = altitude;
  }

  public void setBearing(final double bearing) {
    this.bearing = bearing;
  }

  public void setLogId(final int logId) {
    this.logId = logId;
  }

  /**
   * Returns false when no enabled provider matches the criteria or the chosen provider has no
   * cached fix, leaving every field unchanged; no new fix is requested.
   */
  public boolean updateFromLastLocation(final Context context) {
    final LocationManager lm =
      (LocationManager) context
        .getSystemService(Context.LOCATION_SERVICE);
    final Criteria criteria =
      LocationUtils
        .createCriteria(3);
    final String provider =
      lm.getBestProvider(criteria, true);
    if (provider == null) {
      return false;
    }
    final Location location =
      lm.getLastKnownLocation(provider);
    if (location == null) {
      return false;
    }
    // -1 marks an entry with no database row. The provider field is not written here and keeps its
    // previous value.
    setLogId(-1);
    setLatitude(location.getLatitude());
    setLongitude(location.getLongitude());
    // Location.getTime gives epoch milliseconds, which are stored as formatted text.
    setTimeMillis(location.getTime());
    setAccuracy(location.getAccuracy());
    setAltitude(location.getAltitude());
    setBearing(location.getBearing());
    setSpeed(location.getSpeed());
    return true;
  }

  public void setLatitude(final double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(final double longitude) {
    this.longitude = longitude;
  }

  public void setProvider(final String provider) {
    this.provider = provider;
  }

  public void setSpeed(final double speed) {
    this.speed = speed;
  }

  public void setTime(final String time) {
    this.time = time;
  }

  public void setTimeMillis(final long millis) {
    time = DateBase.formatTime(millis);
  }
}
