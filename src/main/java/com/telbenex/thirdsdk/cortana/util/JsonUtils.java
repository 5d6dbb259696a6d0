package com.telbenex.thirdsdk.cortana.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Null when the key is absent.
     */
    public static String getString(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }

    /**
     * Null when the key is absent; a value that is no array throws.
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getJSONArray(key) : null;
    }
}
