/*
 * Read-only wrapper of an org.json array, created by JsonData.getArray; getString throws
 * JSONException for an index out of range.
 */
package com.nd.hilauncherdev.json;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array whose reads throw when an entry is missing.
 */
public class JsonList {

    private final JSONArray array;

    JsonList(JSONArray array) {
        this.array = array;
    }

    public int length() {
        return array.length();
    }

    public String getString(int index) throws JSONException {
        return array.getString(index);
    }
}
