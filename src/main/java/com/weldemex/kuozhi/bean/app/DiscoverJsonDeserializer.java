/*
 * Gson adapter that walks a JSON array of column objects and builds one DiscoverItemRes per
 * column, copying its type and title and each data entry's id and title into a
 * DiscoverItemRes.Item; columns keep the array's order.
 */
package com.weldemex.kuozhi.bean.app;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.weldemex.kuozhi.core.bean.app.DiscoverItemRes;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the discovery columns. A column's entries may be courses or classrooms, which give their
 * title as "title" or "name"; a column whose data is not a list keeps no entries.
 */
public class DiscoverJsonDeserializer implements JsonDeserializer<List<DiscoverItemRes>> {

    @Override
    public List<DiscoverItemRes> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<DiscoverItemRes> columns = new ArrayList<>();
        // A missing or non-array value gives an empty list, never null.
        if (json == null || !json.isJsonArray()) {
            return columns;
        }
        for (JsonElement element : json.getAsJsonArray()) {
            // Elements are taken as objects; a non-object element makes getAsJsonObject throw
            // IllegalStateException out of deserialize.
            JsonObject object = element.getAsJsonObject();
            DiscoverItemRes column = new DiscoverItemRes();
            column.type = getString(object, "type");
            column.title = getString(object, "title");
            // Set even when data is absent, so readers get an empty list rather than null.
            column.data = new ArrayList<>();
            JsonElement data = object.get("data");
            if (data != null && data.isJsonArray()) {
                JsonArray entries = data.getAsJsonArray();
                for (JsonElement entry : entries) {
                    JsonObject entryObject = entry.getAsJsonObject();
                    DiscoverItemRes.Item item = new DiscoverItemRes.Item();
                    // A missing id becomes 0; an id sent as the string "12" still reads as 12,
                    // since getAsInt parses primitives.
                    item.id = entryObject.has("id") ? entryObject.get("id").getAsInt() : 0;
                    // {"name":"Java"} gives the title "Java"; when both keys are present, "title"
                    // wins, even when it is null.
                    item.title = entryObject.has("title") ? getString(entryObject, "title") : getString(entryObject, "name");
                    column.data.add(item);
                }
            }
            columns.add(column);
        }
        return columns;
    }

    private String getString(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // Absent and JSON null both give null; a number comes back as its text, so 3 gives "3".
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
