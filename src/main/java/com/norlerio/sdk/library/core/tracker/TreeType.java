package com.norlerio.sdk.library.core.tracker;

/**
 * The kinds of view tree that the collector gives a view.
 */
public final class TreeType {
    /** Walked, and its children too. */
    public static final int EXPOSED = 0;
    /** Hidden from readers with all its descendants: left out with its subtree. */
    public static final int IGNORED = 1;

    private TreeType() {
        // hidden
    }
}
