/*
 * Handles the alarm broadcast. It fetches preferences, the scheduler and the database from the
 * application component, acquires the alarm wake lock, clears the pending alarm and the snooze
 * flag, and copies the alarm stream's relative volume onto the music stream. It then reads the
 * cached station id inside a Single and starts MainActivity with that id. Every component lookup
 * is nullable, so outside a BrirevioApplication those steps quietly do nothing and the station id
 * falls back to -1.
 */
package com.brirevio.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.brirevio.BrirevioApplication
import com.brirevio.logging.Logger
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.WakeLockManager
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.ui.main.MainActivity
import com.brirevio.util.AlarmScheduler
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AlarmReceiver : BroadcastReceiver() {

    private var preferences: AppPreferences? = null
    private var alarmHelper: AlarmScheduler? = null
    private var database: RoomRadioDatabase? = null

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val ctx = context.applicationContext
        // A safe type check rather than a cast, so a foreign application context yields null
        // components instead of a crash.
        val app = if (ctx is BrirevioApplication) ctx else null
        val appComponent = app?.appComponent()

        preferences = appComponent?.sharedPrefsManager()
        alarmHelper = appComponent?.deviceInfo()
        database = appComponent?.roomDatabase()

        WakeLockManager.acquire(context)

        // The alarm has fired, so the scheduled entry is cancelled and any snooze state is
        // cleared.
        alarmHelper?.cancelAlarm()
        preferences?.setAlarmIsInSnoozeState(false)

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = try {
            // The alarm level is scaled as a fraction onto the music range: alarm 4 of 7 with
            // music max 15 gives 4/7*15≈8.57, rounded to 9. The toFloat keeps the division from
            // truncating to 0.
            Math.round(
                (audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
                    / audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM).toFloat()
                    * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)))
        } catch (e: Exception) {
            // On any exception the music volume is set to its current value, leaving it unchanged.
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
        // Flags of 0 mean the change is applied without showing volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

        // Retrieve station id
        Single.create<Int> { emitter ->
            val database = database
            val cachedItemDao = database?.itemDao()
            val cachedItem = cachedItemDao?.getCachedItem()
            // -1 means no station could be read, because the database, the DAO or the cached item
            // is missing.
            val stationId = if (database != null && cachedItemDao != null && cachedItem != null) {
                cachedItem.getStationId()
            } else {
                -1
            }
            emitter.onSuccess(stationId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Int> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: Int) {
                    val i = Intent(context, MainActivity::class.java)
                    // Required to start an activity from a receiver's non-activity context.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The station id travels under the key that getFromAlarmExtra exposes, so
                    // MainActivity can read it back.
                    i.putExtra(getFromAlarmExtra(), t)
                    context.startActivity(i)
                }

                override fun onError(e: Throwable) {
                    // Errors are only logged, and no activity is started in that case.
                    Logger.log(6, "onReceive: " + e.message)
                }
            })
    }

    companion object {
        private val TAG: String = AlarmReceiver::class.java.simpleName
        private val fromAlarmExtra = "FROM_ALARM"

        fun getFromAlarmExtra() = fromAlarmExtra
    }
}
