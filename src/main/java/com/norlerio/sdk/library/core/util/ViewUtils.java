package com.norlerio.sdk.library.core.util;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
        // hidden
    }

    /**
     * True when the view and all its ancestors are visible and it is attached to a window.
     */
    public static boolean isVisible(View view) {
        return view.isShown();
    }
}
