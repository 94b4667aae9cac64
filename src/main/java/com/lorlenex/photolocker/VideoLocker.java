/*
 * Adapts the photo locker to videos by setting the inherited type and folder name to video values
 * and taking thumbnails from a video frame.
 */
package com.lorlenex.photolocker;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;

public class VideoLocker extends PhotoLocker {

    public VideoLocker() {
        type = "video/*";
        folderName = "videos";
    }

    @Override
    Bitmap thumbnail(File file) {
        // Uses a frame of the video, at mini size, as the preview; the platform call returns null
        // if no frame can be decoded.
        return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
