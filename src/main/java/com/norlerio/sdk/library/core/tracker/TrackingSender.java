package com.norlerio.sdk.library.core.tracker;

import com.norlerio.sdk.library.core.subscriber.StateSubscriber;
import com.norlerio.sdk.library.core.tracker.sink.ViewSink;

import org.json.JSONObject;

import java.util.List;

/**
 * Hands the trees of each pass to the sink: an empty tree for the subscribers whose screen is
 * off, the walked tree for those whose screen is on.
 */
final class TrackingSender {
    private final ViewSink sink;

    TrackingSender(ViewSink sink) {
        this.sink = sink;
    }

    void sendEmptyTree(JSONObject tree, List<StateSubscriber> subscribers, double time) {
        sink.send("empty", tree, subscribers.size(), time);
    }

    void sendTree(JSONObject tree, List<StateSubscriber> subscribers, double time) {
        sink.send("exposed", tree, subscribers.size(), time);
    }

    void clear() {
        sink.clear();
    }
}
