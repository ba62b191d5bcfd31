/*
 * Display callbacks for a settings screen covering loading, empty and error states, account
 * details, messages, progress, subscriptions and a title, on top of ListenerAware.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;
import com.brirevio.repository.room.entity.WeekDay;

public interface SettingsView extends ListenerAware {
    void hideLoading();

    void refresh();

    void showAccountInfo(Integer year, String first, String last, String email, String zip, String ethnic);

    void showEmpty();

    void showError();

    void showLoading();

    void showMessage(String str, int type);

    void showProgress(int current, int total, boolean isInProgress);

    void showSubscription(WeekDay item, boolean itemPosition);

    void showTitle(int title);
}
