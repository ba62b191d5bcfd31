/*
 * Runs an Android service that counts down a snooze duration and reports progress only on the
 * app's event bus. A start intent with the start-foreground action sets the static active flag and
 * starts a CountDownTimer. Each tick posts the remaining milliseconds in a PlaybackPositionEvent.
 * When the timer finishes it posts the same event marked with Long.MIN_VALUE and then clears the
 * flag. Destroying the service resets the flag and cancels the timer.
 */
package com.brirevio.ui.settings.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.brirevio.BrirevioApplication;
import com.brirevio.di.AppComponent;
import com.brirevio.event.EventBus;
import com.brirevio.event.PlaybackPositionEvent;
import com.brirevio.util.AppConstants;

import kotlin.jvm.internal.Intrinsics;

public final class SnoozeAlarmService extends Service {
    public static final Companion Companion = new Companion();
    private final SnoozeBinder binder = new SnoozeBinder();
    /**
     * A single event object is changed and posted again for every tick, so a subscriber that keeps
     * a reference to it will see its position change later.
     */
    private PlaybackPositionEvent alarmState = new PlaybackPositionEvent();
    private CountDownTimer timer;
    private EventBus eventBus;
    private static boolean alarmActive = false;

    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return binder;
    }

    /**
     * Returns true so Android calls onRebind for later binds; there is no listener to clear here.
     */
    public boolean onUnbind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return true;
    }

    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        eventBus = null;
        BrirevioApplication app = (BrirevioApplication) (applicationContext instanceof BrirevioApplication ? applicationContext : null);
        if (app != null) {
            AppComponent appComponent = app.getAppComponent();
            this.eventBus = appComponent != null ? appComponent.rxEventBus() : null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        alarmActive = false;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer == null || countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent starts no timer, and an intent with any other action also goes to the
            // base class without starting anything.
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        AppConstants appConstants = AppConstants.INSTANCE;
        if (Intrinsics.areEqual(action, appConstants.getStartForegroundAction())) {
            alarmActive = true;
            Bundle extras = intent.getExtras();
            // Unlike AlarmService, a missing bundle gives 0 and no extra second is added, so the
            // timer runs exactly the requested duration.
            long duration = extras != null ? extras.getLong(appConstants.getAlarmDurationKey()) : 0L;
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(duration, 1000L) {
                public void onTick(long position) {
                    alarmState.setPosition(position);
                    if (eventBus != null) {
                        eventBus.post(alarmState);
                    }
                }

                public void onFinish() {
                    // Long.MIN_VALUE marks the finish, since a tick's remaining time is never
                    // negative, so subscribers can tell the final post apart from the ticks.
                    alarmState.setPosition(Long.MIN_VALUE);
                    if (eventBus != null) {
                        eventBus.post(alarmState);
                    }
                    Companion.setActive(SnoozeAlarmService.Companion, false);
                }
            };
            timer.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void onTaskRemoved(Intent rootIntent) {
        Intrinsics.checkNotNullParameter(rootIntent, "rootIntent");
        super.onTaskRemoved(rootIntent);
        // Asks the service to stop once its task is removed.
        stopSelf();
    }

    /**
     * Returned by onBind but exposes nothing, so clients learn of progress only from the event
     * bus.
     */
    public final class SnoozeBinder extends Binder {
    }

    public static final class Companion {
        private Companion() {
        }

        private final void applyActive(boolean active) {
            alarmActive = active;
        }

        public static final /* synthetic */ void setActive(Companion $this, boolean active) {
            $this.applyActive(active);
        }
    }
}
