package com.bravonex.Wallpapers4kNew;

/**
 * The Pixabay API address with its key, which every request URL starts with. The system property
 * "pixabay.api" points the app at another server, such as the replacement in stubs/server.
 */
public class Api {
    public static String url() {
        return System.getProperty("pixabay.api", "https://pixabay.com/api/?key=YOUR_PIXABAY_API_KEY");
    }
}
