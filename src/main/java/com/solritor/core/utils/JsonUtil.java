/*
 * Converts JSON text to a map, and objects to JSON text, with fastjson.
 */
package com.solritor.core.utils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {

    /**
     * A null or empty string gives an empty map.
     */
    public static Map<String, Object> jsonToMap(String json) {
        if (StringUtil.isEmpty(json)) {
            return new HashMap<>();
        }
        // The parsed JSONObject is itself a Map, so it is returned without a copy; malformed text
        // throws.
        return JSON.parseObject(json);
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
