/*
 * A plain holder pairing a file path with a selection flag.
 */
package com.lorlenex.photolocker;

public class CustomGallery
{
    public String sdcardPath;
    public boolean isSeleted = false;
}
