// Stand-in for the StartApp ads SDK, which no registry serves: an ad that never holds content.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
