package com.bravonex.Wallpapers4kNew;

/**
 * Value holder with no setters; the image is a drawable resource id, not a URL.
 */
public class Exampleitemtabtow {
    private int mImageresource;
    private String mCreator;
    private int mLikes;
public Exampleitemtabtow(int imageresource,String creator,int likes)
{
    mImageresource=imageresource;
    mCreator=creator;
    mLikes=likes;
}
public int getmImageresource()
{
    return mImageresource;
}
public String getmCreator()
{
    return mCreator;
}
public int getmLikes()
{
    return mLikes;
}
}
