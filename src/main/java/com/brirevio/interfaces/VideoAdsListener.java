/*
 * Callbacks for a video ad loading, completing, or failing with an IMA error event.
 */
package com.brirevio.interfaces;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

public interface VideoAdsListener {
    void onVideoLoaded();

    void onVideoCompleted();

    void onVideoError(AdErrorEvent adErrorEvent);
}
