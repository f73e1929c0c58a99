package com.galladex.product.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON through Android's org.json.
 */
public class JSONUtil {

    /** A map as a JSON object. */
    public static JSONObject toJSON(Map<String, String> map) {
        return new JSONObject(map);
    }
}
