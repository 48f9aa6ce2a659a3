package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import com.amap.api.maps.model.LatLng;

/**
 * Reads the badge's raw GPS coordinates (NMEA "ddmm.mmmm", degrees then minutes) as WGS-84
 * decimal degrees.
 */
public class CoordinateUtil {

    /**
     * A value that is not a number throws NumberFormatException; null throws NullPointerException.
     */
    public static LatLng transformFromGPSToWGS(String latitude, String longitude) {
        return new LatLng(nmeaToDegrees(latitude), nmeaToDegrees(longitude));
    }

    /** e.g. "2232.1234" is 22 degrees 32.1234 minutes, 22.535390 degrees. */
    private static double nmeaToDegrees(String value) {
        double raw = Double.parseDouble(value.trim());
        // The sign is split off, so "-2232.1234" gives -22.535390.
        double sign = raw < 0 ? -1 : 1;
        raw = Math.abs(raw);
        // Whole hundreds are degrees, the rest minutes.
        int degrees = (int) (raw / 100);
        double minutes = raw - degrees * 100;
        return sign * (degrees + minutes / 60.0);
    }
}
