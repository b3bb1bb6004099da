package com.norlerio.sdk.library.core.tracker.sink;

import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the sent trees end: each tree that differs from the last one of its kind is logged under
 * the tag "ViewSink".
 */
public class ViewSink {
    public static final String TAG = "ViewSink";

    private final Map<String, String> last = new HashMap<>();

    public void send(String kind, JSONObject tree, int subscribers, double time) {
        String text = tree.toString();
        if (!text.equals(last.put(kind, text))) {
            Log.i(TAG, kind + " tree for " + subscribers + " subscriber(s) at " + (long) time + ": " + text);
        }
    }

    /**
     * Forgets the last trees, so the next ones are logged again.
     */
    public void clear() {
        last.clear();
    }
}
