package com.galladex.product.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON through fastjson.
 */
public class FastJsonTools {

    /** A JSON array as a list of beans of that class. */
    public static <T> List<T> createJsonToListBean(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }
}
