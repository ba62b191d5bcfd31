/*
 * Drives the alarm status screen by reading the stored alarm, formatting times and dates, and
 * pushing text to a TimerView. onPause loads the alarm on an IO thread and shows its station and
 * next firing time. onResume shows the snooze end time and the remaining span. onStop starts a
 * once-a-second clock on the timer, and onTimeUpdated formats a countdown. onStart cancels the
 * timer and drops the view; after that, every callback that checks for a null view does nothing,
 * and onStop can no longer schedule. All formats use Locale.US.
 */
package com.brirevio.ui.settings;

import android.annotation.SuppressLint;

import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.AppConstants.TuneSources;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AlarmStatusPresenter implements TimerCallbacks {

  private Timer timer;
  private TimerView view;
  private RoomAlarmEntity currentAlarm;
  private RoomRadioDatabase database;
  private AlarmScheduler alarmClockManager;
  private SimpleDateFormat timeFormat;
  private SimpleDateFormat hourFormat;
  private SimpleDateFormat dateFormat;
  private SimpleDateFormat dayTimeFormat;
  private long initialDelay;
  private long period;

  private Date addMinutes(int minutes, Date date) {
    long d = date.getTime();
    // For example, 10 minutes adds 600000 ms to the date.
    return new Date(d + minutes * 60 * 1000);
  }


  @Override
  public void onStart() {
    if (timer != null) {
      timer.cancel();
    }

    this.timer = null;
    this.view = null;
  }

  @Override
  @SuppressLint("CheckResult")
  public void onPause() {
    Single.just(database.itemDao())
            .flatMap(new Function<AlarmDao, SingleSource<? extends RoomAlarmEntity>>() {
              @Override
              public SingleSource<? extends RoomAlarmEntity> apply(AlarmDao itemDao) {
                // Reads the cached alarm from the DAO on the IO thread.
                return Single.just(database.itemDao().getCachedItem());
              }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<RoomAlarmEntity>() {

              @Override
              public void accept(RoomAlarmEntity alarm) {
                if (alarm != null) {
                  currentAlarm = alarm;
                  // Next firing time, later shown as weekday and time, such as "Monday, 7:30 AM".
                  Calendar calendar = alarmClockManager.computeNextAlarm(alarm);

                  // The tune reference placeholder is shown as an empty station name
                  String stationName = alarm.getStationName();
                  Object data = !TuneSources.TUNE_REF.getValue().equals(stationName) ? stationName : null;
                  // A null station name also ends up as an empty string.
                  if (data == null) {
                    data = "";
                  }

                  if (view != null) {
                    view.showTime((String) data, alarm.getStationImageUrl(), dayTimeFormat.format(calendar.getTime()));
                  }
                }
              }
            }, new Consumer<Throwable>() {

              @Override
              public void accept(Throwable throwable) {
              }
            });

    if (view != null) {
      // The date is shown at once, before the alarm load above has finished.
      view.showTitle(dateFormat.format(new Date()));
    }
  }

  @Override
  public void onResume() {
    Date date;
    // A zero snooze length shows the loading state and stops here. With no alarm loaded yet, date
    // stays null and only setEnabled runs.
    if (currentAlarm != null && currentAlarm.getSnoozeInMinutes() == 0) {
      if (this.view != null) {
        view.showLoading();
      }
      return;
    } else {
      // For a 5-minute snooze the end time is now plus 300000 ms.
      date = currentAlarm != null ? addMinutes(currentAlarm.getSnoozeInMinutes(), new Date()) : null;
    }

    if (view != null) {
      view.setEnabled(true);
    }

    if (date != null && view != null) {
      view.showDuration(date.getTime());
    }


    if (currentAlarm != null) {
      // Remaining snooze span in milliseconds; for example, 5 minutes gives 300000.
      int snoozeTimeWaitMs = currentAlarm.getSnoozeInMinutes() * 60 * 1000;
      if (view != null) {
        view.showRemaining(snoozeTimeWaitMs);
      }
    }
  }

  @Override
  public void onStop() {
    if (timer != null) {
      // Ticks first after 100 ms and then every 1000 ms, on the timer's own thread, showing the
      // current time in "h:mm a" form.
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          Date hourDate = new Date();
          if (view != null) {
            view.showMessage(hourFormat.format(hourDate));
          }
        }
      }, initialDelay, period);
    }
  }

  @Override
  public void onTimeUpdated(String format, long millsInFuture) {
    if (view != null) {
      // The millisecond value is formatted as mm:ss and inserted as the single argument of format.
      // For example, 90000 gives "01:30" in a time zone whose offset is a whole number of hours.
      String text = String.format(format, Arrays.copyOf(new Object[]{this.timeFormat.format(new Date(millsInFuture))}, 1));
      view.showError(text);
    }
  }

  public AlarmStatusPresenter(TimerView view, RoomRadioDatabase roomRadioDatabase, AlarmScheduler alarmClockManager) {
    this.view = view;
    this.database = roomRadioDatabase;
    this.alarmClockManager = alarmClockManager;
    this.timeFormat = new SimpleDateFormat("mm:ss", Locale.US);
    this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.hourFormat = new SimpleDateFormat("h:mm a", Locale.US);
    this.dateFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.US);
    this.dayTimeFormat = new SimpleDateFormat("EEEE, h:mm a", Locale.US);
    // Start delay and period of the clock task, in milliseconds.
    this.initialDelay = 100;
    this.period = 1000;
    this.timer = new Timer();
  }
}
