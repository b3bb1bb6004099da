/*
 * Holds a drawable resource id and two strings, which adapterclass reads when it binds a row.
 */
package com.bravonex.Wallpapers4kNew;

public class modelclass {

    private int imagerecource;
    private  String title,buddy;


    public modelclass(int imagerecource, String title, String buddy) {
        this.imagerecource = imagerecource;
        this.title = title;
        this.buddy = buddy;



    }
    /**
     * Ignores its argument, leaving the id at 0 and both strings null.
     */
    public modelclass(int imagerecource ) {
    }

    public int getImagerecource() {
        return  imagerecource;

    }

    public  String getTitle() {
        return  title;

    }
    public  String getBuddy() {
        return buddy;

    }



}
