// Stand-in for the StartApp ads SDK, which no registry serves: there is no ad network here, so
// no splash or interstitial is ever shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static boolean showAd(Context context) {
        Log.d("StartAppAd", "showAd: no ad to show");
        return false;
    }
}
