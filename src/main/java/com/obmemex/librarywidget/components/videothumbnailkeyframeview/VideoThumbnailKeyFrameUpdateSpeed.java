/*
 * Maps a video duration in milliseconds to an update interval in milliseconds: 10 s for videos up
 * to 180 minutes and 20 s for longer ones.
 */
package com.obmemex.librarywidget.components.videothumbnailkeyframeview;

public enum VideoThumbnailKeyFrameUpdateSpeed {
    LESS_3_MIN(10 * 1000),
    BETWEEN_3_N_180_MIN(10 * 1000),
    MORE_180_MIN(20 * 1000);

    private final int updateSpeed;

    VideoThumbnailKeyFrameUpdateSpeed(int updateSpeed) {
        this.updateSpeed = updateSpeed;
    }

    public int getUpdateSpeed() {
        return updateSpeed;
    }

    public static VideoThumbnailKeyFrameUpdateSpeed getSpeed(long duration) {
        //duration: millis
        if (duration < 3 * 60 * 1000) {
            return LESS_3_MIN;
        } else if (duration <= 180 * 60 * 1000) {
            return BETWEEN_3_N_180_MIN;
        } else {
            return MORE_180_MIN;
        }
    }

}
