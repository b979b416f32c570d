package com.bumptech.glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers of the project's parsers (parked under this name by the shrinker).
 */
public final class e_2 {
    private e_2() {
    }

    /** The string under key, or null when the object, the key or its value is missing. */
    public static String w0(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    /** The object as a map, nested objects and arrays as maps and lists. */
    public static Map<String, Object> o0(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    /** The map back as a JSON object; null stays null. */
    public static JSONObject r0(Map<String, Object> map) {
        return map == null ? null : new JSONObject(map);
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return o0((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** A text with links, as one clickable node (compiled form; the style does not change what is shown). */
    public static void I(Object text, kotlin.jvm.functions.Function1 onClick, Object style, Object modifier, Object onTextLayout, int maxLines,
            int overflow, androidx.compose.runtime.Composer composer, int changed, int mask) {
        app.dordevik.screens.ClickableText.INSTANCE.show(text, onClick, (androidx.compose.ui.Modifier) modifier);
    }
}
