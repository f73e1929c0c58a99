/*
 * Names request parameter keys as constants whose names equal their values, so each key string is
 * written once and referred to by constant.
 */
package com.galladex.product.constants;

public class ParameterConstants {
    public static final String type = "type";
    public static final String id = "id";
    public static final String pageSize = "pageSize";
    public static final String lng1 = "lng1";
    public static final String lat1 = "lat1";
    public static final String pageNum = "pageNum";
    public static final String text = "text";
    public static final String userName = "userName";
    public static final String destination = "destination";
    public static final String dateTime = "dateTime";
    public static final String countNum = "countNum";
}
