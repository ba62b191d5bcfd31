/*
 * Declares getters that hand out shared collaborators: repositories, managers, the UserPrefs
 * store, a String-to-String HashMap cache and a text formatter. It extends ViewMorePresenter, so
 * one object serves as a presenter and as a lookup point for these dependencies. The getter names
 * do not follow the types, so pick a getter by its declared return type.
 */
package com.brirevio.session.api;

import com.facebook.appevents.AppEventsLogger;
import com.brirevio.clipsort.PageSectionBuilder;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.manager.UserPrefs;
import com.brirevio.podcast.ContentPageRepository;
import com.brirevio.podcast.PodcastRepository;
import com.brirevio.podcast.StationRepository;
import com.brirevio.registration.AccountRepository;
import com.brirevio.ui.contentPage.ViewMorePresenter;
import com.brirevio.util.PlaybackTextFormatter;

import java.util.HashMap;

public interface SessionAccess extends ViewMorePresenter {
    ContentPageRepository getAlarmSettings();
    PlaybackTextFormatter getLodgeAccount();
    AppEventsLogger getSessionState();
    StationRepository getMarketPreferences();
    HashMap<String, String> getStringCache();
    PodcastDownloadManager getAccountRepository();
    UserPrefs getSharedPrefs();
    AccountRepository getAnalytics();
    PodcastRepository getSyncStore();
    PageSectionBuilder getRealmStore();
    AnalyticsManager getLodgeService();
}
