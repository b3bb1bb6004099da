package com.bravonex.Wallpapers4kNew;

/**
 * Value holder with no setters; the image field is an int, not a URL string.
 */
public class Exampleitemtabtow {
    private int mImageurl;
    private String mCreator;
    private int mLikes;
public Exampleitemtabtow(int imageurl,String creator,int likes)
{
    mImageurl=imageurl;
    mCreator=creator;
    mLikes=likes;
}
public int getmImageurl()
{
    return mImageurl;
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
