/*
 * Plays a pre-roll video ad for a station and then closes. onCreate binds the views, builds the ad
 * URL from the StationInfo extra, and hands the views, the URL and itself as listener to a
 * VideoPlayerController. The lifecycle methods save and restore playback around pauses, and the
 * listener callbacks hide the spinner and finish the activity.
 */
package com.brirevio.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.brirevio.R;
import com.brirevio.interfaces.VideoAdsListener;
import com.brirevio.models.StationInfo;
import com.brirevio.utilities.AdsUtils;
import com.brirevio.videoplayer.VideoPlayerController;
import com.brirevio.google.ima.VideoPlayerWithAdPlayback;

public class VideoAdsActivity extends BaseActivity implements VideoAdsListener {

    @Bind(R.id.videoPlayerWithAdPlayback) VideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    @Bind(R.id.videoOverlay) View mPlayPauseToggle;
    @Bind(R.id.progressBar) ProgressBar mProgressBar;

    private VideoPlayerController mVideoPlayerController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ads);
        // Binding has to come before the controller is built, because the controller is given the
        // bound player and overlay views.
        ButterKnife.bind(this);

        StationInfo station = getIntent().getParcelableExtra("com.brirevio.fragments.ArticleDetailFragment.station");
        String url = AdsUtils.prerollUrlStringWithStation(station, getApplicationContext());
        mVideoPlayerController = new VideoPlayerController(this, mVideoPlayerWithAdPlayback, mPlayPauseToggle, url, this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mVideoPlayerController != null) {
            mVideoPlayerController.savePosition();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        if (mVideoPlayerController != null) {
            // Playback position is restored first, undoing savePosition from onPause;
            // getAdsManager can return null, so resume is called only when a manager exists.
            mVideoPlayerController.restorePosition();

            if (mVideoPlayerController.getAdsManager() != null) {
                mVideoPlayerController.getAdsManager().resume();
            }
        }
    }

    @Override
    public void onVideoLoaded() {
        // The spinner is hidden one second (1000 ms) after the load callback, on a Handler tied to
        // the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
            }
        }, 1000);

    }
    @Override
    public void onVideoCompleted() {
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public void onVideoError(AdErrorEvent adErrorEvent) {
        mProgressBar.setVisibility(View.GONE);
        // An ad error ends the activity with the same RESULT_OK as a finished video, so the caller
        // cannot tell the two outcomes apart by result code.
        setResult(RESULT_OK);
        finish();
    }
}
