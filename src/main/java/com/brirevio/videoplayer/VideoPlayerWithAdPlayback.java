package com.brirevio.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * The view a video ad plays in: a video view the IMA SDK plays its ads on, whose position is kept while the screen is
 * paused and taken up again when it resumes.
 */
public class VideoPlayerWithAdPlayback extends FrameLayout {

    private final VideoView videoPlayer;
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() { };
    private int savedPosition;

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayer = new VideoView(context);
        addView(videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    public void savePosition() {
        savedPosition = videoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        videoPlayer.seekTo(savedPosition);
    }
}
