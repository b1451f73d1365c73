/*
 * Pretty-prints JSON text and reads typed values by key from a JSON string or a JSONObject,
 * without letting JSONException reach the caller. Every typed getter leads to one of the two
 * getValue methods. The String form parses the text into a JSONObject and passes it to the
 * JSONObject form, which chooses an org.json getter by the byte parse code. In the getters, null
 * or empty input, a missing key, an unconvertible value or a parse error gives back the supplied
 * default, and exceptions are printed. Overloads without a default use "" for strings, -1 for
 * numbers and false for booleans.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Public, but every call throws, so the class is used only through its static methods.
     */
    public JsonUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 格式化json字符串
     *
     * @param jsonString json字符串
     * @return 格式化后的json字符串
     */
    public static String formatJson(final String jsonString) {
        // Defaults to four spaces of indent per level.
        return formatJson(jsonString, 4);
    }

    /**
     * 格式化json字符串
     *
     * @param json        json字符串
     * @param indentSpaces 缩进空格
     * @return 格式化后的json字符串
     */
    public static String formatJson(final String json, final int indentSpaces) {
        try {
            final int length = json.length();
            // Only the first non-whitespace character decides: '{' parses as an object, '[' as an
            // array, and anything else returns the text unchanged. Example: "  [1,2]" with indent
            // 4 becomes "[", then 1 and 2 each on its own line indented four spaces, then "]".
            for (int i = 0; i < length; i++) {
                char c = json.charAt(i);
                if (c == '{') {
                    return new JSONObject(json).toString(indentSpaces);
                } else if (c == '[') {
                    return new JSONArray(json).toString(indentSpaces);
                } else if (!Character.isWhitespace(c)) {
                    return json;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for empty or all-whitespace text and after a parse error; both return the input
        // as given.
        return json;
    }

    /**
     * Return whether the object is a JSONArray.
     *
     * @param object The object.
     * @param <T>    The value type.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static <T> boolean isJSONArray(final T object) {
        // Both type checks return false for null, as instanceof does.
        return object instanceof JSONArray;
    }

    /**
     * Return whether the object is a JSONObject.
     *
     * @param object The object.
     * @param <T>    The value type.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static <T> boolean isJSONObject(final T object) {
        return object instanceof JSONObject;
    }

    //------------------ JSONArray ------------------
    public static JSONArray getJSONArray(final String jsonString, final String key, final JSONArray defaultValue) {
        // Each typed variant passes the parse code that matches its return type; the ARRAY and
        // OBJECT getters have no overload without a default.
        return getValue(jsonString, key, defaultValue, ARRAY);
    }

    public static JSONArray getJSONArray(final JSONObject object, final String key, final JSONArray defaultValue) {
        return getValue(object, key, defaultValue, ARRAY);
    }
    //-------------------------------------------------

    //------------------ JSONObject ------------------
    public static JSONObject getJSONObject(final String jsonString, final String key, final JSONObject defaultValue) {
        return getValue(jsonString, key, defaultValue, OBJECT);
    }

    public static JSONObject getJSONObject(final JSONObject object, final String key, final JSONObject defaultValue) {
        return getValue(object, key, defaultValue, OBJECT);
    }
    //-------------------------------------------------

    //------------------ String ------------------
    public static String getString(final String jsonString, final String key) {
        // Without a default, a failed lookup returns an empty string.
        return getString(jsonString, key, "");
    }

    public static String getString(final JSONObject object, final String key) {
        return getString(object, key, "");
    }

    public static String getString(final String jsonString, final String key, final String defaultValue) {
        return getValue(jsonString, key, defaultValue, STRING);
    }

    public static String getString(final JSONObject object, final String key, final String defaultValue) {
        return getValue(object, key, defaultValue, STRING);
    }
    //-------------------------------------------------

    //------------------ double ------------------
    public static double getDouble(final String jsonString, final String key) {
        // Without a default, a failed lookup returns -1.0, which looks the same as a stored value
        // of -1.
        return getDouble(jsonString, key, -1);
    }

    public static double getDouble(final JSONObject object, final String key) {
        return getDouble(object, key, -1);
    }

    public static double getDouble(final String jsonString, final String key, final double defaultValue) {
        return getValue(jsonString, key, defaultValue, DOUBLE);
    }

    public static double getDouble(final JSONObject object, final String key, final double defaultValue) {
        return getValue(object, key, defaultValue, DOUBLE);
    }
    //-------------------------------------------------

    //------------------ int ------------------
    public static int getInt(final String jsonString, final String key, final int defaultValue) {
        return getValue(jsonString, key, defaultValue, INT);
    }

    public static int getInt(final String jsonString, final String key) {
        return getInt(jsonString, key, -1);
    }

    public static int getInt(final JSONObject object, final String key, final int defaultValue) {
        return getValue(object, key, defaultValue, INT);
    }

    public static int getInt(final JSONObject object, final String key) {
        return getInt(object, key, -1);
    }
    //-------------------------------------------------

    //------------------ long ------------------
    public static long getLong(final String jsonString, final String key, final long defaultValue) {
        return getValue(jsonString, key, defaultValue, LONG);
    }

    public static long getLong(final String jsonString, final String key) {
        return getLong(jsonString, key, -1);
    }

    public static long getLong(final JSONObject object, final String key, final long defaultValue) {
        return getValue(object, key, defaultValue, LONG);
    }

    public static long getLong(final JSONObject object, final String key) {
        return getLong(object, key, -1);
    }
    //-------------------------------------------------

    //------------------ boolean ------------------
    public static boolean getBoolean(final String jsonString, final String key, final boolean defaultValue) {
        return getValue(jsonString, key, defaultValue, BOOLEAN);
    }

    public static boolean getBoolean(final String jsonString, final String key) {
        // Without a default, a failed boolean lookup returns false.
        return getBoolean(jsonString, key, false);
    }

    public static boolean getBoolean(final JSONObject object, final String key, final boolean defaultValue) {
        return getValue(object, key, defaultValue, BOOLEAN);
    }

    public static boolean getBoolean(final JSONObject object, final String key) {
        return getBoolean(object, key, false);
    }
    //----------------------------------------------

    public static <T> T getValue(
            final String jsonString, final String key, final T defaultValue, byte parseCode) {
        // Null or empty text or key returns the default before any parsing. Text whose top level
        // is not an object, such as "[1]", fails in the JSONObject constructor and also returns
        // the default.
        if (jsonString == null || jsonString.length() == 0) return defaultValue;
        if (key == null || key.length() == 0) return defaultValue;
        try {
            JSONObject baseJson = new JSONObject(jsonString);
            return getValue(baseJson, key, defaultValue, parseCode);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getValue(
            final JSONObject object, final String key, final T defaultValue, byte parseCode) {
        // Example: getInt on {"a":1} with key "b" makes getInt throw JSONException, which is
        // caught here, and the default is returned, -1 for the short overload.
        if (object == null) return defaultValue;
        if (key == null || key.length() == 0) return defaultValue;
        try {
            Object resultObject;
            if (parseCode == STRING) {
                resultObject = object.getString(key);
            } else if (parseCode == INT) {
                resultObject = object.getInt(key);
            } else if (parseCode == LONG) {
                resultObject = object.getLong(key);
            } else if (parseCode == DOUBLE) {
                resultObject = object.getDouble(key);
            } else if (parseCode == BOOLEAN) {
                resultObject = object.getBoolean(key);
            } else if (parseCode == OBJECT){
                resultObject = object.getJSONObject(key);
            } else if (parseCode == ARRAY){
                resultObject = object.getJSONArray(key);
            }else {
                // An unknown parse code returns the default without reading the key.
                resultObject = defaultValue;
            }
            // The cast is unchecked, so parseCode must produce the type T; each public wrapper
            // pairs them.
            return (T) resultObject;
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
    /**
     * Parse codes for getValue; they are compared only by equality, so only their being distinct
     * matters.
     */
    public static final byte STRING = 4;

    public static final byte INT = 1;

    public static final byte LONG = 2;

    public static final byte DOUBLE = 3;

    public static final byte BOOLEAN = 0;

    public static final byte OBJECT = 5;

    public static final byte ARRAY = 6;

}
