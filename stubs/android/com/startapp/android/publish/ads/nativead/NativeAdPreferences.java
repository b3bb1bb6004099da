// Stand-in for the StartApp ads SDK, which no registry serves.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
}
