/*
 * What the alarm settings screen asks of its presenter (AlarmEditPresenter), on top of
 * ListenerAware.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ListenerAware;
import com.brirevio.repository.room.entity.WeekDay;

public interface AlarmEditContract extends ListenerAware {
    void hideLoading();

    void refresh();

    void showAccountInfo(Integer year, String first, String last, String email, String zip, String ethnic);

    void showEmpty();

    void showError();

    void showLoading();

    void showMessage(String message, int type);

    void showProgress(int current, int total, boolean isInProgress);

    void showSubscription(WeekDay item, boolean itemPosition);

    void showTitle(int title);
}
