/*
 * Field injectors for ExclusivePlayerFragment2, each writing one argument straight into one
 * fragment field with no checks, so null is stored as given. They must all run before the fragment
 * reads those fields. Go by the field each setter writes, not by the setter's name.
 */
package com.brirevio.ui.player.exclusive;

import com.brirevio.manager.AppPreferences;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.util.AdManager;
import com.brirevio.util.BlurUtils;
import com.brirevio.util.BranchShareManager;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.registration.AccountRepository;

public final class ExclusivePlayerInjector {

    /**
     * Stores the account repository in tracker.
     */
    public static final void setConfig(ExclusivePlayerFragment2 fragment, AccountRepository repository) {
        fragment.tracker = repository;
    }

    /**
     * Stores the ad manager in networkHelper.
     */
    public static final void setPreferences(ExclusivePlayerFragment2 fragment, AdManager manager) {
        fragment.networkHelper = manager;
    }

    /**
     * Stores the event formatter in playerUtils.
     */
    public static final void setClock(ExclusivePlayerFragment2 fragment, RecentEventFormatter formatter) {
        fragment.playerUtils = formatter;
    }

    public static final void setConnectivityMonitor(ExclusivePlayerFragment2 fragment, BlurUtils monitor) {
        fragment.blurUtils = monitor;
    }

    /**
     * Stores the share manager in dataHelper.
     */
    public static final void setPlaybackService(ExclusivePlayerFragment2 frag, BranchShareManager branchShareManager) {
        frag.dataHelper = branchShareManager;
    }

    /**
     * Stores the ExclusivePlayerView in presenter.
     */
    public static final void setPlayerView(ExclusivePlayerFragment2 fragment, ExclusivePlayerView view) {
        fragment.presenter = view;
    }

    public static final void setDatabase(ExclusivePlayerFragment2 fragment, RoomRadioDatabase database) {
        fragment.database = database;
    }

    public static final void setSharedPrefs(ExclusivePlayerFragment2 fragment, AppPreferences sharedPrefs) {
        fragment.sharedPrefsManager = sharedPrefs;
    }
}
