// Stand-in for an internal of the StartApp ads SDK, which no registry serves: it gives ViewTracker
// a walker over the window of the activity that the app last handed to StartAppSDK.init.
package com.startapp.android.publish.adsCommon.g;

import android.app.Activity;
import android.view.View;

import com.norlerio.sdk.library.core.walker.ViewWalker;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class f {

    public ViewWalker a() {
        List<View> roots = new ArrayList<>();
        Activity activity = StartAppSDK.getActivity();
        if (activity != null && activity.getWindow() != null) {
            roots.add(activity.getWindow().getDecorView());
        }
        return new ViewWalker(roots);
    }
}
