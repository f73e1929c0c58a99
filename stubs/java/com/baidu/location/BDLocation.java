/*
 * Stand-in for Baidu's location result (see LocationClient): a network fix read from
 * "latitude,longitude,city", or a failed one.
 */
package com.baidu.location;

/**
 * Reads a "latitude,longitude,city" setting, else the fix fails with TypeCriteriaException;
 * getAddrStr gives just the city, where Baidu's gives the full address.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String city;

    BDLocation(String setting) {
        String[] parts = setting.split(",");
        if (parts.length == 3) {
            latitude = Double.parseDouble(parts[0]);
            longitude = Double.parseDouble(parts[1]);
            city = parts[2];
            locType = TypeNetWorkLocation;
        }
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return city;
    }
}
