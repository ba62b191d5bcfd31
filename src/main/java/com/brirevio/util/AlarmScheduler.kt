/*
 * Computes the next weekly wake-up time from the stored alarm and registers or cancels it with
 * AlarmManager. setNextAlarmFireDate loads the alarm row on the IO scheduler. On the main thread
 * it then runs computeNextAlarm, which keeps the nearest of the per-weekday times from
 * computeNextFireCalendar, and hands that time to scheduleAlarm. scheduleAlarm and cancelAlarm
 * build the same PendingIntent, so a cancel matches what was scheduled, and both overwrite the
 * shared intent fields.
 */
package com.brirevio.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.brirevio.BrirevioApplication
import com.brirevio.v.analytics.properties.AlarmEnabledProperty
import com.brirevio.logging.Logger
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.RoomAlarmEntity
import com.brirevio.ui.settings.AlarmReceiver
import com.brirevio.ui.settings.service.AlarmActiveService
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class AlarmScheduler(private val context: Context, private val sharedPrefsManager: AppPreferences, val roomRadioDatabase: RoomRadioDatabase) {

    private val disposables = CompositeDisposable()
    private lateinit var alarmIntent: Intent
    private lateinit var pendingIntent: PendingIntent

    fun setNextAlarmFireDate(){
        // A missing row becomes a default RoomAlarmEntity instead of an error. onSuccess then
        // schedules only when its stationId is not -1.
        Single.create<RoomAlarmEntity> { emitter ->
            emitter.onSuccess(roomRadioDatabase.itemDao().getAlarm() ?: RoomAlarmEntity())
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<RoomAlarmEntity> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onSuccess(result: RoomAlarmEntity) {
                    if(result.stationId != -1){
                        val nextFired = computeNextAlarm(result)
                        scheduleAlarm(nextFired.timeInMillis)
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.log(Log.ERROR, "setNextAlarmFireDate: ${e.message}")
                }

            })
    }

    fun computeNextAlarm(item: RoomAlarmEntity): Calendar {
        val now = Calendar.getInstance()
        var future = Calendar.getInstance()
        // An empty day list becomes null, so the seed keeps today's date. Otherwise the seed moves
        // to the first listed weekday within the current week.
        val daysList = RoomAlarmEntity.parseDaysList(item.daysList).ifEmpty { null }
        daysList?.firstOrNull()?.let { future[Calendar.DAY_OF_WEEK] = it.day }
        val hour = item.hour
        val min = item.minute
        future[Calendar.HOUR] = if (hour == 12) 0 else hour
        future[Calendar.MINUTE] = min
        future[Calendar.SECOND] = 0
        future[Calendar.MILLISECOND] = 0
        future[Calendar.AM_PM] = if (item.isAM) Calendar.AM else Calendar.PM

        // Pick the soonest upcoming fire time among the selected days
        var shortMillis = 1L.shl(31) - 1
        // shortMillis starts at 2^31 - 1 ms, about 24.8 days, which exceeds any weekly candidate.
        // The first time strictly after now is kept until a nearer one replaces it. Example: on a
        // Wednesday with Monday and Thursday selected, Thursday (about one day away) beats Monday
        // (five days away).
        RoomAlarmEntity.parseDaysList(item.daysList).forEach {
            val newFuture = computeNextFireCalendar(it.day, hour, min, item.isAM)
            val millis = newFuture.timeInMillis - now.timeInMillis

            if (millis in 1L until shortMillis) {
                future = newFuture
                shortMillis = millis
            }
        }

        return future
    }
    private fun computeNextFireCalendar(dowInput : Int, hourInput : Int, minute : Int, isAmInput : Boolean) : Calendar {
        val hourcal = Calendar.getInstance()
        // 12 o'clock is hour 0 on the 12-hour clock
        val convertedHour = if (hourInput == 12) 0 else hourInput
        hourcal.set(Calendar.HOUR, convertedHour)
        hourcal.set(Calendar.AM_PM, if (isAmInput) Calendar.AM else Calendar.PM)
        // Setting HOUR and AM_PM on a scratch calendar converts the 12-hour input to 24-hour form:
        // 12 PM gives 12, 12 AM gives 0 and 7 PM gives 19.
        val hour = hourcal.get(Calendar.HOUR_OF_DAY)
        var future = Calendar.getInstance()
        if (future.get(Calendar.DAY_OF_WEEK) != dowInput) {
            // Moves forward to the target weekday within the next six days. Example: today Friday
            // (6) and target Monday (2) gives (2 + 7 - 6) % 7 = 3 days.
            future.add(Calendar.DAY_OF_MONTH, (dowInput + 7 - future.get(Calendar.DAY_OF_WEEK)) % 7)
        } else {
            val nowHour = future.get(Calendar.HOUR_OF_DAY)
            val nowMinute = future.get(Calendar.MINUTE)
            // On the target weekday, a time at or before the current minute is pushed a full week
            // ahead, so today's passed time is never returned.
            if (nowHour > hour || (nowHour == hour && nowMinute >= minute)) {
                future.add(Calendar.DAY_OF_MONTH, 7)
            }
        }
        future.set(Calendar.HOUR, convertedHour)
        future.set(Calendar.MINUTE, minute)
        future.set(Calendar.SECOND, 0)
        future.set(Calendar.MILLISECOND, 0)
        future.set(Calendar.AM_PM, if (isAmInput) Calendar.AM else Calendar.PM)
        return future
    }


    fun scheduleAlarm(futureDate : Long) {


        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android O the alarm starts AlarmActiveService as a foreground service, and earlier
        // versions broadcast to AlarmReceiver instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alarmIntent = Intent(context, AlarmActiveService::class.java)
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call
            // replaces the earlier alarm instead of adding another.
            pendingIntent = PendingIntent.getForegroundService(
                context,
                1,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            alarmIntent = Intent(context, AlarmReceiver::class.java)
            pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        // RTC_WAKEUP reads futureDate as wall-clock epoch milliseconds and wakes the device at
        // that exact time.
        alarmManager.setExact(
            AlarmManager.RTC_WAKEUP,
            futureDate,
            pendingIntent
        )
    }

    fun cancelAlarm(){
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

        alarmManager?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Rebuilt with the same component and request code as scheduleAlarm so that cancel
                // finds the matching PendingIntent.
                alarmIntent = Intent(context, AlarmActiveService::class.java)
                pendingIntent = PendingIntent.getForegroundService(
                    context,
                    1,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                alarmIntent = Intent(context, AlarmReceiver::class.java)
                pendingIntent = PendingIntent.getBroadcast(
                    context,
                    1,
                    alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            alarmManager.cancel(pendingIntent)

            // The flag is cleared only when an AlarmManager was obtained. Analytics also need the
            // context to be the BrirevioApplication itself, and otherwise an error is logged.
            sharedPrefsManager.setIsAlarmEnabled(false)

            (context as? BrirevioApplication)?.run {
                AnalyticsManager.getInstance(this)
                    .trackCustomDimensionEvent(AlarmEnabledProperty(false))
            } ?: run {
                Logger.log(Log.ERROR, "deactivateAlarm: ApplicationContext null")
            }
        }

    }


}
