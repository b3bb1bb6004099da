package com.bravonex.Wallpapers4kNew;

/**
 * Held by Tabone and category for native ads; nothing uses it yet.
 */
public class NativeAdsAdapter {
}
