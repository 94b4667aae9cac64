/*
 * Two string constants that name a single pick and a multiple pick action.
 */
package com.lorlenex.photolocker;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "photolocker.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "photolocker.ACTION_PICK";
}
