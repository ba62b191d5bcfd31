/*
 * Stand-in for Google's IMA SDK (com.google.ads.interactivemedia.v3, which no registry here serves): an ad
 * SDK that answers "no ad". See AdsLoader.java.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.Collection;

public class AdDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoAdPlayer player;
    private final Collection<CompanionAdSlot> companionSlots = new ArrayList<>();

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }

    public void setCompanionSlots(Collection<CompanionAdSlot> slots) {
        companionSlots.clear();
        if (slots != null) {
            companionSlots.addAll(slots);
        }
    }
}
