package com.norlerio.sdk.library.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the view tree nodes: a node holds its "children", a leaf its "text", and a view its
 * "classes".
 */
public final class JsonUtils {

    public static final String CHILDREN = "children";
    public static final String TEXT = "text";
    public static final String CLASSES = "classes";

    private JsonUtils() {
        // hidden
    }

    public static void appendChild(JSONObject parent, JSONObject child) {
        JSONArray children = parent.optJSONArray(CHILDREN);
        if (children == null) {
            children = new JSONArray();
            put(parent, CHILDREN, children);
        }
        children.put(child);
    }

    public static void putValue(JSONObject node, String text) {
        put(node, TEXT, text);
    }

    public static void putValues(JSONObject node, List<String> classes) {
        put(node, CLASSES, new JSONArray(classes));
    }

    /**
     * Gives a root with no visible children its empty children list, so every sent tree has one.
     */
    public static void finalizeNode(JSONObject root) {
        if (!root.has(CHILDREN)) {
            put(root, CHILDREN, new JSONArray());
        }
    }

    private static void put(JSONObject node, String key, Object value) {
        try {
            node.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
