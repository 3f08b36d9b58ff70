package utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Reads JSON into the type a TypeToken or class names.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
