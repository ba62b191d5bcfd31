/*
 * Runs while an alarm is going off. On creation it pulls its collaborators from the application
 * component, takes a wake lock, cancels pending alarm scheduling, clears the snooze flag and shows
 * a foreground notification. It then sets the media stream volume to the alarm stream's relative
 * level. It reads the cached item's station id on an IO thread and launches MainActivity with that
 * id on the main thread. onDestroy disposes that subscription, unregisters the foreground receiver
 * and removes the notification.
 */
package com.brirevio.ui.settings.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.IBinder
import android.util.Log
import com.brirevio.BrirevioApplication
import com.brirevio.event.EventBus
import com.brirevio.model.AppLogging
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.WakeLockManager
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.ui.main.MainActivity
import com.brirevio.ui.settings.AlarmForegroundReceiver
import com.brirevio.ui.settings.AlarmReceiver
import com.brirevio.util.AlarmScheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AlarmActiveService : Service() {
    private var alarmController: AlarmForegroundReceiver? = null
    private val disposables = CompositeDisposable()

    private var player: AppPreferences? = null
    private var audioPlayback: AlarmScheduler? = null
    var database: RoomRadioDatabase? = null
        private set
    private var alarmSettings: EventBus? = null

    companion object {
        private val TAG: String = AlarmActiveService::class.java.simpleName
    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // If the cast fails, every collaborator stays null; each later use is null-guarded, so
        // creation still completes.
        val application = applicationContext as? BrirevioApplication
        player = application?.appComponent()?.sharedPrefsManager()
        audioPlayback = application?.appComponent()?.deviceInfo()
        database = application?.appComponent()?.roomDatabase()
        alarmSettings = application?.appComponent()?.rxEventBus()

        // WAKE LOCK
        WakeLockManager.acquire(this)

        // Cancel any pending alarm scheduling.
        audioPlayback?.cancelAlarm()
        player?.setAlarmIsInSnoozeState(false)

        // The foreground receiver is built only when the event bus is available; without it, no
        // foreground notification is shown.
        alarmController = alarmSettings?.let { AlarmForegroundReceiver(this, it) }
        alarmController?.showForegroundNotification()

        // Set the MEDIA stream to the alarm stream's relative volume.
        val mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Scales the alarm level into the media range. For example, alarm 5 of 7 with a media
        // maximum of 15 gives 5/7*15 ≈ 10.71, which rounds to 11. Any exception falls back to the
        // current media volume, which leaves it unchanged.
        var volume: Int
        try {
            val outAlarm = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            val maxAlarm = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
            val maxMedia = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val volumePercent = outAlarm.toFloat() / maxAlarm.toFloat()
            volume = Math.round(volumePercent * maxMedia.toFloat())
        } catch (exception: Exception) {
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        Single.create<Int> { emitter ->
            var cachedItemID = database?.itemDao()?.cachedItem?.stationId ?: -1
            emitter.onSuccess(cachedItemID)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            SingleObserver<Int> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(cachedItemID: Int) {
                launchMainActivity(cachedItemID)
            }

            private fun launchMainActivity(cachedItemID: Int) {
                val launch = Intent(this@AlarmActiveService, MainActivity::class.java)
                launch.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                launch.putExtra(AlarmReceiver.getFromAlarmExtra(), cachedItemID)
                startActivity(launch)
            }

            override fun onError(throwable: Throwable) {
                AppLogging.log(Log.ERROR, "onCreate ${throwable.message}")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels a database read that is still in flight, so MainActivity is not
        // launched after the service is gone.
        disposables.dispose()
        alarmController?.unregister()
        stopForeground(true)
    }
}
