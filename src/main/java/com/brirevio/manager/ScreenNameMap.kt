/*
 * Builds a lookup from a screen class's simple name to the label used in analytics, filling the
 * map once at construction. Keys are simple names without the package, so renaming a listed class
 * changes its key. Two classes with the same simple name would also share one entry.
 */
package com.brirevio.manager

import com.brirevio.podcast.category.DiscoverFragment as PodcastGuideFragment
import com.brirevio.browse.StationListFragment
import com.brirevio.homepage2.ClipPlayerFragment
import com.brirevio.ui.player.fragment.PlayerLiveFragment
import com.brirevio.ui.podcast.details.PodcastDetailsFragment
import com.brirevio.ui.settings.AlarmSettingsFragment
import com.brirevio.ui.settings.ChangeLocationFragment
import com.brirevio.ui.settings.SettingsFragment
import com.brirevio.ui.settings.SleepTimerFragment
import com.brirevio.ui.settings.SupportSettingsFragment
import com.brirevio.ui.shared.search.SearchScreen

/**
 * Maps screen class names to their "friendly" analytics names.
 */
class ScreenNameMap : HashMap<String, String>() {
    /**
     * Each put stores one screen. A later put for a key already present replaces the earlier
     * label.
     */
    init {
        put(PlayerLiveFragment::class.java.simpleName, "Live Player")
        put(ClipPlayerFragment::class.java.simpleName, "On Demand Player")
        put(StationListFragment::class.java.simpleName, "Home")
        put(PodcastGuideFragment::class.java.simpleName, "Podcast Guide")
        put(PodcastDetailsFragment::class.java.simpleName, "Podcast Detail Page")
        put(SettingsFragment::class.java.simpleName, "Settings")
        put(SupportSettingsFragment::class.java.simpleName, "Contact Support")
        put(SearchScreen::class.java.simpleName, "Search")
        put(AlarmSettingsFragment::class.java.simpleName, "Alarm")
        put(ChangeLocationFragment::class.java.simpleName, "Change Location")
        put(SleepTimerFragment::class.java.simpleName, "Sleep Timer")
    }
}
