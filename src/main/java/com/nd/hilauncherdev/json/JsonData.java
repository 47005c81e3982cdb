/*
 * Wraps an org.json object and wraps nested objects and arrays too. Every getter throws
 * JSONException on a missing key or a wrong type, and the text constructor throws on unparsable
 * input.
 */
package com.nd.hilauncherdev.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose reads throw when a key is missing.
 */
public class JsonData {

    private final JSONObject json;

    public JsonData(String text) throws JSONException {
        this(new JSONObject(text));
    }

    /**
     * Wraps an already parsed object; getObject uses it.
     */
    JsonData(JSONObject json) {
        this.json = json;
    }

    public JsonData getObject(String key) throws JSONException {
        return new JsonData(json.getJSONObject(key));
    }

    public String getString(String key) throws JSONException {
        return json.getString(key);
    }

    public JsonList getArray(String key) throws JSONException {
        return new JsonList(json.getJSONArray(key));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
