package com.norlerio.sdk.library.core.tracker;

/**
 * The kinds of view tree that the collector gives a view.
 */
public final class TreeType {
    /** On screen: walked, and its children too. */
    public static final int EXPOSED = 0;
    /** Attached but with no area on screen: walked, but not as exposed. */
    public static final int HIDDEN = 1;
    /** Hidden from readers with all its descendants: left out with its subtree. */
    public static final int IGNORED = 2;

    private TreeType() {
        // hidden
    }
}
