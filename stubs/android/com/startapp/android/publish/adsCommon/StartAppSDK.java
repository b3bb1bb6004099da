// Stand-in for the StartApp ads SDK, which no registry serves: there is no ad network here.
// It keeps the activity that the app last handed to init, for the view walker of f.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppSDK {
    private static Activity activity;

    public static void init(Context context, String appId, boolean returnAds) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public static void init(Context context, String appId, SDKAdPreferences preferences) {
        init(context, appId, true);
    }

    /** The activity last handed to init, or null. */
    public static Activity getActivity() {
        return activity;
    }
}
