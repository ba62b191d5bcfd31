/*
 * Keeps a skip list seeded once from the stored playlist. Clearing swaps in a new empty list and
 * calls removeFirstAutoplayLaunch, but does not rewrite the stored playlist.
 */
package com.brirevio.ui.player;

import com.brirevio.manager.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public final class SkipHistory {

    public SkipHistory(AppPreferences sharedPrefsManager) {
        this.prefs = sharedPrefsManager;
        this.history = sharedPrefsManager.getPlaylist();
    }

    /**
     * Returns the live list, not a copy. A reference taken before clearHistory keeps the old
     * contents.
     */
    public final List<Integer> getHistory() {
        return this.history;
    }

    public final void clearHistory() {
        this.history = new ArrayList<>();
        this.prefs.setFirstAutoplayLaunch(true);
    }

    private final AppPreferences prefs;
    private List<Integer> history;
}
