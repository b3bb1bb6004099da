/*
 * Once polling starts, track runs on the main thread every 200 ms until polling is stopped. Each
 * pass checks the lists returned by collector. If they are non-empty, it builds JSON trees with a
 * ViewWalker from walkerProvider and hands them to TrackingSender with the pass's timestamp.
 * During a walk ViewTracker is the visitor: visitView adds a node for each visible view whose tree
 * type is not IGNORED. A view with text becomes a leaf; any other view gets its class names and
 * has its children walked in turn. reset stops polling and has the sender cleared on the main
 * thread.
 */
package com.norlerio.sdk.library.core.tracker;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.startapp.android.publish.adsCommon.g.f;
import com.startapp.android.publish.adsCommon.j.a_2;
import com.norlerio.sdk.library.core.TimeUtils;
import com.norlerio.sdk.library.core.tracker.sink.ViewSink;
import com.norlerio.sdk.library.core.util.JsonUtils;
import com.norlerio.sdk.library.core.util.ViewUtils;
import com.norlerio.sdk.library.core.walker.ViewWalker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ViewTracker implements ViewWalker.ViewVisitor {

    private static ViewTracker instance = new ViewTracker();

    /**
     * Used only by reset, to run sender.clear() on the main thread, the thread that track also
     * runs on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Handler that does polling.
     */
    private static Handler pollHandler = null;

    /**
     * Main runnable.
     */
    private static final Runnable updateRunnable = new Runnable() {
        @Override
        public final void run() {
            instance.track();
        }
    };

    /**
     * Runnable that makes updateRunnable repeat.
     */
    private static final Runnable pollRunnable = new Runnable() {
        @Override
        public final void run() {
            if (pollHandler != null) {
                pollHandler.post(updateRunnable);
                // Reposts itself every 200 ms while pollHandler is set. Once cancelPolling nulls
                // pollHandler, a copy that is already queued stops the chain when it runs.
                pollHandler.postDelayed(pollRunnable, 200);
            }
        }
    };

    private List<Object> pending = new ArrayList<>();

    private a_2 collector = new a_2();
    private f walkerProvider = new f();
    private TrackingSender sender = null;

    private int visitCount;
    private double timestamp;

    ViewTracker() {
        ViewSink sink = new ViewSink();
        sender = new TrackingSender(sink);
    }

    /**
     * Returns a single instance of this class
     */
    public static ViewTracker getInstance() {
        return instance;
    }

    public static void startPolling() {
        // The null check makes a repeated call do nothing, so only one polling chain ever runs.
        if (pollHandler == null) {
            pollHandler = new Handler(Looper.getMainLooper());
            // The first pass runs at once, and pollRunnable takes over 200 ms later.
            pollHandler.post(updateRunnable);
            pollHandler.postDelayed(pollRunnable, 200);
        }
    }

    public static void stopPolling() {
        cancelPolling();
    }

    private static void cancelPolling() {
        if (pollHandler != null) {
            // Only pollRunnable is removed; an updateRunnable already posted can still run one
            // last pass.
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler = null;
        }
    }

    public final void reset() {
        cancelPolling();
        pending.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sender.clear();
            }
        });
    }


    /**
     * Main method.
     */
    private void track() {
        // visitCount is reset for each pass and then counted up by visitView for each node added.
        visitCount = 0;
        timestamp = TimeUtils.now();

        collector.d();
        // This local timestamp shadows the field, and it is the value passed to the sender for
        // both trees.
        double timestamp = TimeUtils.now();

        ViewWalker walker = walkerProvider.a();
        if (collector.c().size() > 0) {
            JSONObject vis = walker.createNode(null);
            sender.sendEmptyTree(vis, collector.c(), timestamp);
        }
        // The view tree is walked only when collector.b() is non-empty; otherwise sender.clear()
        // is called in its place.
        if (collector.b().size() > 0) {
            JSONObject exps = walker.createNode(null);
            traverse(null, walker, exps, TreeType.EXPOSED);
            // The node is finalized only after the whole walk has added its children.
            JsonUtils.finalizeNode(exps);

            sender.sendTree(exps, collector.b(), timestamp);
        } else {
            sender.clear();
        }
        collector.e();

        TimeUtils.now();

        if (pending.size() > 0) {
            for(Object pair : pending) {
            }
        }
    }

    /* LAYOUT PROCESSOR */


    /**
     * @see ViewWalker.ViewVisitor#visitView(View, ViewWalker, JSONObject)
     */
    @Override
    public final void visitView(View view, ViewWalker walker, JSONObject parentNode) {

        // An invisible view's children are never reached either, because traverse is never called
        // for it.
        if (!ViewUtils.isVisible(view)) {
            return; //skip
        }

        int tree = collector.c(view);
        // An IGNORED view is dropped together with its whole subtree.
        if (tree == TreeType.IGNORED) {
            return; // skip completely
        }

        // add node to parent
        JSONObject curNode = walker.createNode(view);
        // The child is attached first and filled in after, so the parent holds this same object as
        // it gets its text or classes.
        JsonUtils.appendChild(parentNode, curNode);

        boolean gotText = false;
        String viewText = collector.a(view);

        if (viewText != null) {
            JsonUtils.putValue(curNode, viewText);
            gotText = true;
            collector.f();
        }
        // A view that gave text becomes a leaf, and its children are not walked.
        if (!gotText) {
            ArrayList<String> classes = collector.b(view);
            if (classes != null) {
                JsonUtils.putValues(curNode, classes);
            }
            // visit children
            traverse(view, walker, curNode, tree);
        }

        // Counts only views that got a node; skipped and ignored views return before this line.
        visitCount++;
    }

    /* TRAVERSE */


    private void traverse(View layout, ViewWalker walker, JSONObject layoutNode, int context) {
        // The tree type of the view being expanded, or TreeType.EXPOSED for the root walk started
        // in track, becomes the flag passed to the walker for its children.
        boolean isExposed = context == TreeType.EXPOSED;

        walker.walkChildren(layout, layoutNode, this, isExposed);
    }

}
