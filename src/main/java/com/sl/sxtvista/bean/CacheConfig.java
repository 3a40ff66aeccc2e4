package com.sl.sxtvista.bean;

/**
 * The city and position of the last location fix, for the screens that search around it.
 */
public class CacheConfig {
    private static String city;
    private static double latitude;
    private static double longitude;

    public static String getCity() {
        return city;
    }

    public static void setCity(String city) {
        CacheConfig.city = city;
    }

    public static void setLatitude(double latitude) {
        CacheConfig.latitude = latitude;
    }

    public static void setLongitude(double longitude) {
        CacheConfig.longitude = longitude;
    }
}
