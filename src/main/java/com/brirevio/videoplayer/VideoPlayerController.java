/*
 * Wires a single ad request from start to end. The constructor sets up the toggle's tap handler,
 * builds the display container from the player and its video ad player, creates a loader with
 * error and loaded callbacks, and sends the request. When the SDK answers, the loaded callback
 * keeps the ads manager, attaches error and event listeners and initialises it. The LOADED event
 * then starts playback. The loader and the manager both report errors to the same listener method.
 */
package com.brirevio.videoplayer;

import android.content.Context;
import android.view.View;

import com.brirevio.google.ima.VideoPlayerWithAdPlayback;
import com.brirevio.interfaces.VideoAdsListener;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

/**
 * Asks the IMA SDK for the video ads of an ad tag, plays them in the given VideoPlayerWithAdPlayback and tells the
 * listener when they are loaded, done or failed; a tap on the overlay pauses or resumes the ad. The ads manager stays
 * null until the ads have loaded.
 */
public class VideoPlayerController {

    private final VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;
    private AdsManager adsManager;
    /**
     * Starts false and is flipped only by taps on the toggle, so it tracks the toggle's own pause
     * and resume calls.
     */
    private boolean paused;

    public VideoPlayerController(Context context, VideoPlayerWithAdPlayback videoPlayerWithAdPlayback, View playPauseToggle,
                                 String adTagUrl, final VideoAdsListener listener) {
        this.videoPlayerWithAdPlayback = videoPlayerWithAdPlayback;
        playPauseToggle.setOnClickListener(view -> {
            // A tap before the ads have loaded changes nothing, including this flag.
            if (adsManager != null) {
                if (paused) {
                    adsManager.resume();
                } else {
                    adsManager.pause();
                }
                paused = !paused;
            }
        });

        ImaSdkFactory factory = ImaSdkFactory.getInstance();
        AdDisplayContainer container = ImaSdkFactory.createAdDisplayContainer(videoPlayerWithAdPlayback,
                videoPlayerWithAdPlayback.getVideoAdPlayer());
        AdsLoader adsLoader = factory.createAdsLoader(context, factory.createImaSdkSettings(), container);
        adsLoader.addAdErrorListener(listener::onVideoError);
        // The manager is kept and initialised inside this callback; its listeners are added before
        // init so that the LOADED event following init reaches them.
        adsLoader.addAdsLoadedListener(loaded -> {
            adsManager = loaded.getAdsManager();
            adsManager.addAdErrorListener(listener::onVideoError);
            adsManager.addAdEventListener(event -> {
                if (event.getType() == AdEvent.AdEventType.LOADED) {
                    adsManager.start();
                    listener.onVideoLoaded();
                } else if (event.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
                    listener.onVideoCompleted();
                }
            });
            adsManager.init();
        });
        AdsRequest request = factory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        // The request goes out last, after both loader listeners are in place, so neither an error
        // nor a loaded answer can arrive unheard.
        adsLoader.requestAds(request);
    }

    /**
     * Null until the loaded callback has run.
     */
    public AdsManager getAdsManager() {
        return adsManager;
    }

    public void savePosition() {
        videoPlayerWithAdPlayback.savePosition();
    }

    public void restorePosition() {
        videoPlayerWithAdPlayback.restorePosition();
    }
}
