package com.bravonex.Wallpapers4kNew;

/**
 * Value holder with no setters; the image field is the image's URL.
 */
public class Exampleitem {
    private String mImageurl;
    private String mCreator;
    private int mLikes;
public Exampleitem(String imageurl,String creator,int likes)
{
    mImageurl=imageurl;
    mCreator=creator;
    mLikes=likes;
}
public String getmImageurl()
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
