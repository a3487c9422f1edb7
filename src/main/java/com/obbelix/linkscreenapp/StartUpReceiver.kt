/*
 * Re-arms the reminder alarm after a reboot. When both DATE and INTERVAL are stored, it schedules
 * an exact wake-up alarm that broadcasts the "SetResetTime" action to AlarmResetReceiver. If the
 * saved deadline passed while the device was off, a new deadline is counted from now and saved
 * first.
 */
package com.obbelix.linkscreenapp

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ReminderKeys

class StartUpReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            // The preferences must be assigned before any Key.get() or set() call, because this
            // receiver can run before any activity has assigned them.
            ReminderKeys.preferences = context.getSharedPreferences("com.obbelix.linkscreenapp.sharedprefs", Context.MODE_PRIVATE)
            if (ReminderKeys.Key.DATE.get() != null && ReminderKeys.Key.INTERVAL.get() != null) {

                /* Setting the alarm here */
                val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(context, AlarmResetReceiver::class.java)
                alarmIntent.action = "SetResetTime"
                val pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
                // The next reset is the last date plus the interval. For example, a date of
                // 1,000,000 ms and an interval of 3,600,000 ms give 4,600,000 ms.
                var timeTillReset = ReminderKeys.Key.DATE.get()!! + ReminderKeys.Key.INTERVAL.get()!!
                // A deadline that has already passed moves to one interval from now and is written
                // back, so DATE matches the alarm.
                if (timeTillReset < System.currentTimeMillis()) {
                    timeTillReset = System.currentTimeMillis() + ReminderKeys.Key.INTERVAL.get()!!
                    ReminderKeys.Key.DATE.set(timeTillReset)
                }
                alarmMgr.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeTillReset,
                    pendingIntent)

            }
        }
    }
}
