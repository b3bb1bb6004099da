package com.norlerio.sdk.library.core.walker;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Walks a view tree from the given root views and makes a JSON node for each view it is handed.
 */
public final class ViewWalker {

    public interface ViewVisitor {
        void visitView(View view, ViewWalker walker, JSONObject parentNode);
    }

    private final List<View> roots;

    public ViewWalker(List<View> roots) {
        this.roots = roots;
    }

    /**
     * A node named after the view's class; for a null view, the root node of a tree.
     */
    public JSONObject createNode(View view) {
        JSONObject node = new JSONObject();
        try {
            node.put("view", view == null ? "root" : view.getClass().getSimpleName());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return node;
    }

    /**
     * Hands each child of the layout to the visitor; for a null layout, the root views.
     */
    public void walkChildren(View layout, JSONObject node, ViewVisitor visitor, boolean exposed) {
        if (layout == null) {
            for (View root : roots) {
                visitor.visitView(root, this, node);
            }
        } else if (layout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) layout;
            for (int i = 0; i < group.getChildCount(); i++) {
                visitor.visitView(group.getChildAt(i), this, node);
            }
        }
    }
}
