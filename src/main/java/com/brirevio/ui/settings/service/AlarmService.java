/*
 * Runs an Android service that is both started and bound, counts down an alarm duration and
 * reports progress. A start intent with the start-foreground action sets the shared active flag
 * and starts a CountDownTimer. Each tick goes to the listener that a bound client registered
 * through the binder. When the timer finishes, a StopEvent is posted on the app's event bus, the
 * listener is told, and the flag is cleared. The listener is held only weakly and is dropped on
 * unbind. The static flag can be read through Companion.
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
import com.brirevio.event.StopEvent;
import com.brirevio.util.AppConstants;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AlarmService extends Service {
    public static final Companion Companion = new Companion();
    private final AlarmBinder binder = new AlarmBinder();
    /**
     * Weak so that a bound client which goes away is not kept alive by the service; set to null
     * again on unbind.
     */
    private WeakReference<AlarmListener> listenerRef;
    private CountDownTimer timer;
    private EventBus eventBus;

    /**
     * Static, so it is shared by all instances and can be read through Companion.isActive without
     * binding to the service.
     */
    private static boolean alarmActive = false;

    public interface AlarmListener {
        void onTick2(long position);

        void onFinish2();
    }

    public final void setListener(AlarmListener delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.listenerRef = new WeakReference<>(delegate);
    }

    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return binder;
    }

    public boolean onUnbind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Drops the listener so no more ticks reach a client that has unbound; returning true asks
        // Android to call onRebind on the next bind.
        listenerRef = null;
        return true;
    }

    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        eventBus = null;
        // The event bus stays null when the application is not a BrirevioApplication or has no
        // component, and the finish callback checks for that before posting.
        BrirevioApplication app = (BrirevioApplication) (applicationContext instanceof BrirevioApplication ? applicationContext : null);
        if (app != null) {
            AppComponent appComponent = app.getAppComponent();
            this.eventBus = appComponent != null ? appComponent.rxEventBus() : null;
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops timer callbacks after the service is gone, and the flag is reset even
        // if no timer was ever started.
        alarmActive = false;
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one with no action starts nothing and goes straight to the base class.
        if (intent == null || intent.getAction() == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        if (Intrinsics.areEqual(AppConstants.INSTANCE.getStartForegroundAction(), intent.getAction())) {
            alarmActive = true;
            Bundle extras = intent.getExtras();
            // Bundle.getLong gives 0 for a missing key, so only a missing bundle gets the 1 ms
            // default.
            long duration = extras != null ? extras.getLong(AppConstants.INSTANCE.getAlarmDurationKey()) : 1L;
            // The timer runs one second longer than the requested duration and ticks every second:
            // a 5000 ms alarm runs about 6000 ms, with ticks reporting remaining times of about
            // 6000, 5000 and so on toward zero.
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(duration + 1000, 1000L) {
                public void onFinish() {
                    EventBus eventBus = AlarmService.this.eventBus;
                    if (eventBus != null) {
                        eventBus.post(new StopEvent());
                    }
                    WeakReference ref = AlarmService.this.listenerRef;
                    AlarmListener listener = ref != null ? (AlarmListener) ref.get() : null;
                    if (listener != null) {
                        listener.onFinish2();
                    }
                    // The shared flag is cleared only after the listener has been told, so
                    // isActive still reads true while onFinish2 runs.
                    AlarmService.Companion.setActive(AlarmService.Companion, false);
                }

                public void onTick(long position) {
                    WeakReference ref = AlarmService.this.listenerRef;
                    AlarmListener listener = ref != null ? (AlarmListener) ref.get() : null;
                    if (listener != null) {
                        listener.onTick2(position);
                    }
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

    /*
     * Binder for communication between service class and other classes
     */
    public final class AlarmBinder extends Binder {
        /**
         * Hands a bound client the service itself so that it can call setListener.
         */
        public final AlarmService getService() {
            return AlarmService.this;
        }
    }

    /*
     * Companion object used to change alarm state from anywhere
     */
    public static final class Companion {
        private Companion() {
        }

        public final boolean isActive() {
            return alarmActive;
        }

        private final void applyActive(boolean active) {
            alarmActive = active;
        }

        /**
         * The only route by which the timer changes the flag; it calls applyActive.
         */
        public static final /* synthetic */ void setActive(Companion $this, boolean active) {
            $this.applyActive(active);
        }
    }
}
