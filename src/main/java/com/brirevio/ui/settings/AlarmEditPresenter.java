/*
 * Edits the single stored alarm by keeping a working RoomAlarmEntity and a list of selected
 * weekdays, updating them from view callbacks and writing them back to the Room database. The
 * constructor seeds both with empty values and calls loadAlarm, which copies the cached alarm into
 * them on an IO thread. Each setter-style callback changes one group of fields and, where that
 * affects validity, sends isSaveEnabled to the view through showToggle. showError loads the alarm
 * for display and fills in a default backup sound. refresh serialises the days, upserts the alarm
 * through AlarmSaveMapper and reports the next firing time. The subscriptions from showError and
 * refresh go into disposables, which onRelease handles.
 */
package com.brirevio.ui.settings;

import android.annotation.SuppressLint;

import com.brirevio.R;
import com.brirevio.base.NetworkAwarePresenter;
import com.brirevio.logging.Logger;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.entity.RoomAlarmEntity;
import com.brirevio.repository.room.entity.WeekDay;
import com.brirevio.util.AlarmScheduler;
import com.brirevio.util.NetworkMonitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class AlarmEditPresenter extends NetworkAwarePresenter implements AlarmEditContract {
  private final AlarmEditView view;
  private final RoomRadioDatabase database;
  private final AlarmScheduler alarmClockManager;
  private final CompositeDisposable disposables;
  /**
   * Weekdays chosen for the alarm; they are serialised to JSON into currentAlarm only when refresh
   * saves.
   */
  private List<WeekDay> alarmDays;
  /**
   * Working copy edited by the callbacks; it is also the object AlarmSaveMapper saves and assigns
   * an id to.
   */
  private RoomAlarmEntity currentAlarm;
  private final NetworkMonitor networkWatcher;

  // An alarm can be saved once an hour is set and at least one day is selected
  private boolean isSaveEnabled() {
    // A null alarm or a null list counts as passing. For example, hour 7 with [MONDAY] allows
    // saving, while hour 0 or an empty list does not, whatever the minute.
    return (currentAlarm == null || currentAlarm.getHour() != 0) && (alarmDays == null || !alarmDays.isEmpty());
  }

  @SuppressLint("CheckResult")
  private void loadAlarm() {
    // Runs on the IO scheduler with no observeOn, so the copy below happens on a background
    // thread; this subscription is not added to disposables.
    Single.just(database.itemDao())
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<AlarmDao>() {
              @Override
              public final void accept(AlarmDao it) {
                // Every field, including the id, is copied from the stored alarm, so a later save
                // through AlarmSaveMapper targets that same row.
                RoomAlarmEntity savedAlarm = it.getCachedItem();

                if (savedAlarm != null) {
                  if (currentAlarm != null) {
                    currentAlarm.setBackupSoundName(savedAlarm.getBackupSoundName());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setBackupSoundResource(savedAlarm.getBackupSoundResource());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setCategory(savedAlarm.getCategory());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setDaysList(savedAlarm.getDaysList());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setGenre(savedAlarm.getGenre());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setHasAlarmFired(savedAlarm.getHasAlarmFired());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setHour(savedAlarm.getHour());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setId(savedAlarm.getId());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setKey(savedAlarm.getKey());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setAM(savedAlarm.isAM());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setMarket(savedAlarm.getMarket());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setMinute(savedAlarm.getMinute());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setSnoozeInMinutes(savedAlarm.getSnoozeInMinutes());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setStationId(savedAlarm.getStationId());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setStationImageUrl(savedAlarm.getStationImageUrl());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setStationName(savedAlarm.getStationName());
                  }

                  if (currentAlarm != null) {
                    currentAlarm.setTime(savedAlarm.getTime());
                  }
                }

                if (savedAlarm != null) {
                  String ids = savedAlarm.getDaysList();

                  if (ids != null) {
                    if (alarmDays != null) {
                      // Days are appended to alarmDays rather than replacing it; the constructor
                      // calls this once, on an empty list.
                      alarmDays.addAll(RoomAlarmEntity.Companion.parseDaysList(ids));
                    }
                  }
                }

              }
            });
  }

  @Override
  public void showAccountInfo(Integer id, String name, String photoUrl, String genre, String market, String category) {
    // Each null argument leaves its field unchanged, so a caller can update only some of the
    // station details.
    if (id != null) {
      int idd = id.intValue();

      if (currentAlarm != null) {
        currentAlarm.setStationId(idd);
      }
    }

    if (name != null) {
      if (currentAlarm != null) {
        currentAlarm.setStationName(name);
      }
    }

    if (photoUrl != null) {
      if (currentAlarm != null) {
        currentAlarm.setStationImageUrl(photoUrl);
      }
    }

    if (genre != null) {
      if (currentAlarm != null) {
        currentAlarm.setGenre(genre);
      }
    }

    if (market != null) {
      if (currentAlarm != null) {
        currentAlarm.setMarket(market);
      }
    }

    if (category != null) {
      if (currentAlarm != null) {
        currentAlarm.setCategory(category);
      }
    }

    // Save state is rechecked after the station change.
    view.showToggle(isSaveEnabled());
  }

  @Override
  public void showTitle(int title) {

    if (currentAlarm != null) {
      // The int passed as title is stored as the snooze length in minutes and echoed to the view
      // through showCount.
      currentAlarm.setSnoozeInMinutes(title);
    }

    view.showCount(title);
  }

  @Override
  public void showMessage(String message, int image) {
    if (currentAlarm != null) {
      // The name and the resource id of the backup sound are always set together.
      currentAlarm.setBackupSoundName(message);
    }
    if (currentAlarm != null) {
      currentAlarm.setBackupSoundResource(image);
    }
  }

  @Override
  public void showLoading() {
    if (currentAlarm != null) {
      int resourceId = currentAlarm.getStationId();
      // Sends the stored station id to the view.
      view.showStatus(resourceId);
    }
  }

  @Override
  public void hideLoading() {

    if (currentAlarm != null) {
      int resourceId = currentAlarm.getBackupSoundResource();
      // Sends the backup sound resource id to the view.
      view.showMarket(resourceId);
    }
  }

  @Override
  public void showError() {
    // AlarmsMapper yields a list holding zero or one stored alarm; loading runs on IO and the
    // result is handled on the main thread.
    Single.just(database.itemDao())
            .flatMap(AlarmsMapper.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<List<RoomAlarmEntity>>() {
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              public void onSuccess(List<RoomAlarmEntity> alarms) {
                // A default sound is considered only when the working alarm has no backup sound
                // name yet.
                if (currentAlarm == null || currentAlarm.getBackupSoundName() == null || !(currentAlarm.getBackupSoundName().length() > 0)) {
                  if (!alarms.isEmpty()) {
                    RoomAlarmEntity firstAlarm = alarms.get(0);
                    if (firstAlarm != null) {
                      String soundName = firstAlarm.getBackupSoundName();
                      // A stored alarm whose sound name is the empty string gets the default; a
                      // null name leaves the sound unchanged.
                      if (soundName != null && (soundName.length() == 0)) {
                        showMessage(AlarmSettingsFragment.companion.getDefaultStationName(), R.raw.alarm_clock);
                      }
                    }
                  } else {
                    // With no stored alarm at all, the default sound is used.
                    showMessage(AlarmSettingsFragment.companion.getDefaultStationName(), R.raw.alarm_clock);
                  }
                }
                if (currentAlarm != null) {
                  // The working alarm, now possibly carrying the default sound, is handed to the
                  // view.
                  view.showItem(currentAlarm);
                }
              }

              public void onError(Throwable e) {
                // Load failures are only logged, and the view is not updated.
                Logger.log(6, "loadData: " + e.getMessage());
              }
            });
  }

  @Override
  public void showSubscription(WeekDay weekday, boolean enabled) {
    if (enabled) {
      // Adding skips weekdays already present, so the list never holds duplicates; removing drops
      // the first match.
      if (alarmDays == null || !alarmDays.contains(weekday)) {
        if (alarmDays != null) {
          alarmDays.add(weekday);
        }
      }
    } else {
      if (alarmDays != null) {
        alarmDays.remove(weekday);
      }
    }

    view.showToggle(isSaveEnabled());
  }

  @Override
  public void showEmpty() {

    if (currentAlarm != null) {
      int snoozeTitleResId = currentAlarm.getSnoozeInMinutes();
      view.showWarning(snoozeTitleResId);
    }
  }

  @Override
  public void showProgress(int h, int m, boolean isam) {
    if (currentAlarm != null) {
      currentAlarm.setHour(h);
    }

    if (currentAlarm != null) {
      currentAlarm.setMinute(m);
    }

    if (currentAlarm != null) {
      currentAlarm.setAM(isam);
    }

    view.showToggle(isSaveEnabled());
  }

  @Override
  public void refresh() {
    if (isSaveEnabled() == false) {
      // An invalid alarm is not saved; the toggle is turned off instead.
      view.showToggle(false);
    } else {
      if (alarmDays != null) {
        if (currentAlarm != null) {
          // The day list is stored on the entity as a JSON string, the same form that loadAlarm
          // reads back with jsonToDaysList.
          String daysJson = RoomAlarmEntity.Companion.serializeDaysList(alarmDays);
          currentAlarm.setDaysList(daysJson);
        }
      }

      if (currentAlarm != null) {
        // Cleared on every save, so the edited alarm counts as not yet fired.
        currentAlarm.setHasAlarmFired(false);
        // AlarmSaveMapper updates the existing row or inserts a new one, then emits the same
        // entity object.
        Single.just(database.itemDao())
                .flatMap(new AlarmSaveMapper(currentAlarm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RoomAlarmEntity>() {
                  public void onSubscribe(Disposable d) {
                    disposables.add(d);
                  }

                  public void onSuccess(RoomAlarmEntity alarmEntity) {
                    // The next firing time is computed from the saved entity and shown together
                    // with its station name.
                    Calendar calendar = alarmClockManager.computeNextAlarm(alarmEntity);
                    view.showDetail(calendar.getTimeInMillis(), alarmEntity.getStationName());
                  }

                  public void onError(Throwable e) {
                    // Save failures are only logged.
                    Logger.log(6, "saveAlaram: " + e.getMessage());
                  }
                });
      }
    }
  }


  @Override
  public void onRelease() {
    disposables.clear();
  }

  public AlarmEditPresenter(AlarmEditView view, RoomRadioDatabase roomRadioDatabase, AlarmScheduler alarmClockManager, NetworkMonitor networkConnectionWatcher) {
    super(view, networkConnectionWatcher);
    this.view = view;
    this.database = roomRadioDatabase;
    this.alarmClockManager = alarmClockManager;
    this.networkWatcher = networkConnectionWatcher;
    this.disposables = new CompositeDisposable();
    // Both are set before loadAlarm, so its background copy has targets to write into.
    this.alarmDays = new ArrayList<>();
    this.currentAlarm = new RoomAlarmEntity();
    this.loadAlarm();
  }
}
