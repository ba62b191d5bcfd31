/*
 * Runs with a plain Application, so none of the app's startup code runs, and drives two components
 * directly. One is a headset plug receiver, registered by hand and fed ACTION_HEADSET_PLUG
 * broadcasts. The other is WakeLockManager's singleton, checked through Robolectric's record of
 * the latest wake lock.
 */
package com.brirevio.playback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import org.robolectric.RuntimeEnvironment;

import com.brirevio.manager.WakeLockManager;
import com.brirevio.ui.player.HeadsetPlugReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** Headset state as PlayerService registers for it, and the alarm's wake lock. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadsetAndWakeLockTest {

    @Test
    public void headsetPlugBroadcastsSetAndClearThePluggedState() {
        Application app = RuntimeEnvironment.getApplication();
        HeadsetPlugReceiver receiver = new HeadsetPlugReceiver();
        app.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        assertFalse(receiver.isHeadsetPlugged());

        // On the platform's headset broadcast, the "state" extra is 1 for plugged and 0 for
        // unplugged.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Broadcasts are delivered on the main looper, so until it is idled the receiver has not
        // run and the old state would still read back.
        ShadowLooper.idleMainLooper();
        assertTrue(receiver.isHeadsetPlugged());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertFalse(receiver.isHeadsetPlugged());
    }

    @Test
    public void alarmWakeLockReplacesTheEarlierOneAndReleases() {
        Application app = RuntimeEnvironment.getApplication();
        WakeLockManager.INSTANCE.acquire(app);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());

        // A second acquire without a release gives up the first lock, so at most one alarm wake
        // lock is held at a time.
        WakeLockManager.INSTANCE.acquire(app);
        PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
        assertFalse(first.isHeld());
        assertTrue(second.isHeld());

        WakeLockManager.INSTANCE.release();
        assertFalse(second.isHeld());
        // A release with nothing held is expected to complete without throwing.
        WakeLockManager.INSTANCE.release();
    }
}
