/*
 * Stand-in for the AdMarvel banner view (an ad SDK that no registry here serves): an empty view that
 * answers every ad request with "no ad" (onRequestAd, then onFailedToReceiveAd).
 */
package com.admarvel.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class AdMarvelView extends FrameLayout {
    public interface AdMarvelViewListener {
        void onRequestAd(AdMarvelView view);

        void onReceiveAd(AdMarvelView view);

        void onFailedToReceiveAd(AdMarvelView view);

        void onClickAd(AdMarvelView view, String redirectUrl);
    }

    private AdMarvelViewListener listener;
    private boolean enableClickRedirect;

    public AdMarvelView(Context context) {
        super(context);
    }

    public void setListener(AdMarvelViewListener listener) {
        this.listener = listener;
    }

    public void setEnableClickRedirect(boolean enable) {
        this.enableClickRedirect = enable;
    }

    public void requestNewAd(Map<String, String> targetParams) {
        if (listener != null) {
            listener.onRequestAd(this);
            listener.onFailedToReceiveAd(this);
        }
    }
}
