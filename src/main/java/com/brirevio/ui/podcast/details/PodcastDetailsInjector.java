/*
 * Static setters that fill the dependency fields of a PodcastDetailsFragment one at a time, each
 * with a plain assignment and no null check. Several setter names do not match what they store, so
 * the field written is the guide. Each setter must be called before the fragment reads that field,
 * and calling one twice simply replaces the earlier value.
 */
package com.brirevio.ui.podcast.details;

import com.brirevio.registration.AccountRepository;
import com.brirevio.di.ViewModelFactory;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;

public final class PodcastDetailsInjector {
    /**
     * Writes the AccountRepository into the fragment's appConfig field.
     */
    public static void setAccountRepository(PodcastDetailsFragment instance, AccountRepository accountRepository) {
        instance.appConfig = accountRepository;
    }

    /**
     * setAdManager, setAnalyticsManager, setBlurUtils and setPodcastDownloadManager fill
     * adManager, analyticsManager, blurUtils and podcastDownloadManager respectively.
     */
    public static void setAdManager(PodcastDetailsFragment instance, AdManager adManager) {
        instance.adManager = adManager;
    }

    public static void setAnalyticsManager(PodcastDetailsFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void setBlurUtils(PodcastDetailsFragment instance, BlurUtils blurUtils) {
        instance.blurUtils = blurUtils;
    }

    /**
     * Stores the BranchShareManager in mediaHelper.
     */
    public static void setBranchShareManager(PodcastDetailsFragment instance, BranchShareManager branchShareManager) {
        instance.mediaHelper = branchShareManager;
    }

    public static void setPodcastDownloadManager(PodcastDetailsFragment instance, PodcastDownloadManager podcastDownloadManager) {
        instance.podcastDownloadManager = podcastDownloadManager;
    }

    public static void setDatabase(PodcastDetailsFragment instance, RoomRadioDatabase roomRadioDatabase) {
        instance.database = roomRadioDatabase;
    }

    /**
     * setEventBus fills rxEventBus, setSharedPrefsManager fills sharedPrefsManager, and
     * setViewModelFactory fills viewModelFactory.
     */
    public static void setEventBus(PodcastDetailsFragment instance, EventBus eventBus) {
        instance.rxEventBus = eventBus;
    }

    public static void setSharedPrefsManager(PodcastDetailsFragment instance, AppPreferences appPreferences) {
        instance.sharedPrefsManager = appPreferences;
    }

    public static void setViewModelFactory(PodcastDetailsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
