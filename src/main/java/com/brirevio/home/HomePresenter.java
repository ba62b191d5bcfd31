/*
 * Presenter for the home page that reuses the content-page presenter for loading and rendering,
 * and hands its collaborators out through the HomeDependencies getters. Most collaborators go to
 * the superclass and are read back through its accessors. The account repository, analytics
 * manager, network monitor, event bus and AppEventsLogger are also kept here as fields. Once
 * setListener has run, every IndexEvent published on the event bus puts the page into its retry
 * state, and other event types are ignored.
 */
package com.brirevio.home;

import com.facebook.appevents.AppEventsLogger;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.ConnectionListener;
import com.brirevio.browse.ContentPagePresenter;
import com.brirevio.repository.ContentPageRepository;
import com.brirevio.event.BaseEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.IndexEvent;
import com.brirevio.home.contract.HomeBaseContract;
import com.brirevio.home.contract.HomeDependencies;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.LiveStationMetadataManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.home.items.PageSectionBuilder;
import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomePresenter extends ContentPagePresenter implements HomeDependencies {
    private final AccountRepository accountRepository;
    private final AnalyticsManager analyticsManager;
    private final NetworkMonitor networkConnectionWatcher;
    private final EventBus rxEventBus;
    private final AppEventsLogger facebookLogger;
    /**
     * Built once in the constructor and reused by every subscription made in setListener. It
     * returns Unit.INSTANCE to meet the Function1 return type.
     */
    private final Function1<BaseEvent, Unit> baseEventListener;

    public HomePresenter(HomeBaseContract contract, ContentPageRepository contentPageRepository,
            PodcastRepository newPodcastRepository, LiveStationMetadataManager liveStationMetadataManager,
            PageSectionBuilder contentPageModel, HomeFeedBuilder stationModel, AccountRepository accountRepository,
            AnalyticsManager analyticsManager, NetworkMonitor networkConnectionWatcher, EventBus rxEventBus,
            RecentEventFormatter appStringUtils, HashMap<String, String> titles, AppPreferences sharedPrefsManager,
            PodcastDownloadManager podcastDownloadManager, AppEventsLogger facebookLogger) {
        super(contract, contentPageRepository, liveStationMetadataManager, newPodcastRepository, contentPageModel,
                stationModel, accountRepository, analyticsManager, networkConnectionWatcher, rxEventBus,
                appStringUtils, titles, sharedPrefsManager, podcastDownloadManager);
        this.accountRepository = accountRepository;
        this.analyticsManager = analyticsManager;
        this.networkConnectionWatcher = networkConnectionWatcher;
        this.rxEventBus = rxEventBus;
        this.facebookLogger = facebookLogger;
        // Reacts only to IndexEvent; any other BaseEvent passes through with no effect.
        baseEventListener = baseEvent -> {
            if (baseEvent instanceof IndexEvent) {
                triggerRefresh();
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Its only work is the superclass showRetryState, so an index event reuses the retry path.
     */
    private void triggerRefresh() {
        showRetryState();
    }

    @Override
    public NetworkMonitor getNetworkConnectionWatcher() {
        return networkConnectionWatcher;
    }

    @Override
    public void setListener(ConnectionListener listener) {
        // The superclass listener is set first, and then the bus subscription is handed to
        // getFavoriteDisposables(). Each call subscribes the same listener to the bus again.
        super.setListener(listener);
        getFavoriteDisposables().add(rxEventBus.getEvents().subscribe(new FunctionConsumer(baseEventListener)));
    }

    @Override
    public HashMap<String, String> getTitles() {
        // These getters meet HomeDependencies by returning what the superclass holds, so the
        // presenter and its dependents see the same instances.
        return titles();
    }

    @Override
    public LiveStationMetadataManager getLiveStationMetadataManager() {
        return liveStationMetadataManager();
    }

    @Override
    public PodcastDownloadManager getPodcastDownloadManager() {
        return podcastDownloadManager();
    }

    @Override
    public AppPreferences getSharedPrefsManager() {
        return sharedPrefsManager();
    }

    /**
     * Returns the field kept here, not a superclass accessor. The same object was also passed to
     * the superclass constructor.
     */
    @Override
    public AccountRepository getAccountRepository() {
        return accountRepository;
    }

    @Override
    public ContentPageRepository getContentPageRepository() {
        return contentPageRepository();
    }

    @Override
    public RecentEventFormatter getAppStringUtils() {
        return appStringUtils();
    }

    @Override
    public PodcastRepository getNewPodcastRepository() {
        return newPodcastRepository();
    }

    @Override
    public PageSectionBuilder getContentPageModel() {
        return contentPageModel();
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    @Override
    public AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }
}
