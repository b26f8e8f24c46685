/*
 * Makes a scaled thumbnail from a video's first frame. The source can be a network URL or a local
 * path. Every failure gives null instead of an exception, and the retriever is released in all
 * cases.
 */
package com.evtalio.onecollection.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

public class VideoThumbnailUtils {

    /**
     * 根据url获取网络视频的缩略图
     * @param videoPath URL
     * @param width     宽
     * @param height    高
     * @return          缩略图
     */
    public static Bitmap createVideoThumbnail(String videoPath, int width, int height) {
        // This overload always treats the path as a network URL.
        return createVideoThumbnail(videoPath, true, width, height);
    }


    public static Bitmap createVideoThumbnail(String videoPath, boolean isHyperLinkUrl, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            // The overload with a headers map is the one that accepts network URLs. An empty map
            // sends no extra headers.
            if (isHyperLinkUrl) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }

            // Time 0 is in microseconds and the default option gives the sync frame nearest the
            // start. getFrameAtTime can itself return null.
            bitmap = retriever.getFrameAtTime(0);

        } catch (IllegalArgumentException e) {
        } catch (RuntimeException e) {
        } finally {
            // Release runs even after a failure. Errors from release are swallowed so they can't
            // replace the result.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
            }
        }

        if (bitmap != null) {
            // Scales and center-crops to exactly width × height. OPTIONS_RECYCLE_INPUT recycles
            // the full-size frame, so only the returned bitmap may be used.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
