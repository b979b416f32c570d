/*
 * Static helpers that convert between org.json objects and plain Java maps and lists, plus a few
 * composables and lookups. toMap and plain call each other recursively, so objects and arrays
 * nested to any depth become nested LinkedHashMaps and ArrayLists, with JSON null turned into Java
 * null; toJson converts a map back. The remaining methods read the current Context, map an
 * environment enum to an int, or emit tagged buttons and nodes.
 */
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON helpers of the project's parsers.
 */
public final class e_2 {
    /**
     * The constructor is private and every member is static, so the class is never instantiated.
     */
    private e_2() {
    }

    /** The string under key, or null when the object, the key or its value is missing. */
    public static String stringOrNull(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null value, so either case yields
        // null; any other value goes through optString, so the number 5 gives "5".
        return json == null || json.isNull(key) ? null : json.optString(key);
    }

    /** The object as a map, nested objects and arrays as maps and lists. */
    public static Map<String, Object> toMap(JSONObject json) {
        // LinkedHashMap keeps the keys in the order the iterator yields them.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values go through plain, so nested containers are converted before they are stored.
            map.put(key, plain(json.opt(key)));
        }
        // An empty object gives an empty map; json must not be null here, unlike in stringOrNull.
        return map;
    }

    /** The map back as a JSON object; null stays null. */
    public static JSONObject toJson(Map<String, Object> map) {
        // Only a null map short-circuits; an empty map gives an empty object.
        return map == null ? null : new JSONObject(map);
    }

    /**
     * Mutually recursive with toMap, so the recursion is as deep as the JSON's nesting.
     */
    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        // Arrays keep their index order and every element is converted, so [1, {"a": null}]
        // becomes a list holding 1 and a map from a to null.
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL marks JSON null and becomes Java null; strings, numbers and booleans
        // pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    /** A text with links, as one clickable node (compiled form; the style does not change what is shown). */
    public static void I(Object text, kotlin.jvm.functions.Function1 onClick, Object style, Object modifier, Object onTextLayout, int maxLines,
            int overflow, androidx.compose.runtime.Composer composer, int changed, int mask) {
        // Only text, onClick and modifier are forwarded; style, onTextLayout, maxLines, overflow,
        // changed and mask are not used.
        app.dordevik.screens.ClickableText.INSTANCE.show(text, onClick, (androidx.compose.ui.Modifier) modifier);
    }

    /** The string for count: the first id for one, the second for any other count, formatted with args. */
    public static String quantityString(int oneId, int otherId, int count, Object[] args, androidx.compose.runtime.Composer composer) {
        // The context comes from the composition's current LocalContext.
        android.content.Context context = androidx.compose.ui.platform.PlatformKt.getLocalContext().getCurrent();
        // Only a count of exactly 1 picks oneId, while 0, 2 and -1 all take otherId; args fill the
        // format placeholders.
        return context.getString(count == 1 ? oneId : otherId, args);
    }

    /** A close button: clicking it runs onClose. */
    public static void M(kotlin.jvm.functions.Function0 onClose, androidx.compose.runtime.Composer composer, int changed) {
        // The close_button tag lets tests find the button, and it is the only modifier applied.
        androidx.compose.ui.Modifier tagged = androidx.compose.ui.platform.PlatformKt.testTag(androidx.compose.ui.Modifier.Companion, "close_button");
        // From Java, each Kotlin lambda must return Unit.INSTANCE, both here and in the content
        // lambda.
        androidx.compose.material.MaterialKt.TextButton(() -> {
            onClose.invoke();
            return kotlin.Unit.INSTANCE;
        }, tagged, true, null, null, null, scope -> {
            androidx.compose.material.MaterialKt.Text("Close", androidx.compose.ui.Modifier.Companion);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Google Pay's environment constants (the wallet's: 1 production, 3 test) for the launcher's and the method launcher's. */
    public static int W(googlepay.GooglePayEnvironment environment) {
        // Every value other than Production, a null environment included, maps to 3.
        return environment == googlepay.GooglePayEnvironment.Production ? 1 : 3;
    }

    public static int X(googlepay.GooglePayEnvironment environment) {
        // X delegates to W, so both return the same number for every environment.
        return W(environment);
    }

    /** The sheet's footer mark: an image under the content; while not enabled its semantics say Disabled. */
    public static void O(int changed, int defaults, androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier, boolean enabled) {
        // The false means descendants' semantics are not merged, and the Disabled key is set only
        // while enabled is false.
        androidx.compose.ui.Modifier marked = androidx.compose.ui.semantics.SemanticsKt.semantics(modifier, false, receiver -> {
            if (!enabled) receiver.set("Disabled", kotlin.Unit.INSTANCE);
            return kotlin.Unit.INSTANCE;
        });
        // An "image" node is emitted with the marked modifier; its setup and update lambdas do
        // nothing, and changed and defaults are not read.
        compose.ComposeTreeKt.emit("image", "image", marked, node -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
    }
}
