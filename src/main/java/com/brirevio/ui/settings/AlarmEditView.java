/*
 * Display callbacks covering counts, a timed detail, a RoomAlarmEntity item, a toggle state and
 * int-valued market, status and warning messages, on top of ConnectionListener.
 */
package com.brirevio.ui.settings;

import com.brirevio.base.ConnectionListener;
import com.brirevio.repository.room.entity.RoomAlarmEntity;

public interface AlarmEditView extends ConnectionListener {
    void showCount(int size);

    void showDetail(long time, String info);

    void showItem(RoomAlarmEntity item);

    void showMarket(int message);

    void showStatus(int message);

    void showToggle(boolean status);

    void showWarning(int warning);
}
