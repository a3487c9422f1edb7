/*
 * Sends broadcasts to the receivers the manifest registers and checks how they use ReminderKeys
 * and the alarm service. ReminderKeys is pointed at the app's preferences file before each test,
 * because its preferences must be set first. The boot test stores a past date and a one-hour
 * interval, and expects the next alarm one interval after boot, saved as the new date. The alarm
 * test stores a date with no interval and expects the date to be cleared and a reboot command
 * attempted.
 */
package com.obbelix.linkscreenapp

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ReminderKeys
import java.security.Permission

/** The receivers as the manifest registers them. */
@RunWith(RobolectricTestRunner::class)
class RestartReceiversTest {
    private val app = RuntimeEnvironment.getApplication()
    private val hour = 3600000L

    @Before
    fun preferences() {
        ReminderKeys.preferences = app.getSharedPreferences("com.obbelix.linkscreenapp.sharedprefs", Context.MODE_PRIVATE)
    }

    @Test
    fun bootWithPastDateSetsAlarmOneIntervalAheadAndSavesIt() {
        ReminderKeys.Key.INTERVAL.set(hour)
        // The date is three intervals in the past, so the expected trigger is now plus one hour
        // rather than the old date plus one hour: a date of T−3h gives T+1h.
        ReminderKeys.Key.DATE.set(System.currentTimeMillis() - 3 * hour)
        val before = System.currentTimeMillis()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The allowed range is bounded by clock reads taken before and after the broadcast, since
        // the receiver reads the clock somewhere in between.
        assertTrue(alarm.triggerAtTime in before + hour..System.currentTimeMillis() + hour)
        assertEquals(alarm.triggerAtTime, ReminderKeys.Key.DATE.get())
    }

    @Test
    fun alarmWithDateAndNoIntervalClearsTheDateAndAsksForReboot() {
        ReminderKeys.Key.DATE.set(System.currentTimeMillis())
        // Setting null removes the key, so the receiver finds a date but no interval.
        ReminderKeys.Key.INTERVAL.set(null)
        val commands = ArrayList<String>()
        // Keeps the test machine from running "reboot": the receiver's exec is refused and logged.
        System.setSecurityManager(object : SecurityManager() {
            // An empty permission check keeps the installed manager from refusing everything else
            // the test and Robolectric do.
            override fun checkPermission(perm: Permission) {}
            // Only a command ending in reboot is recorded and refused; every other exec is
            // allowed.
            override fun checkExec(cmd: String) { if (cmd.endsWith("reboot")) { commands += cmd; throw SecurityException(cmd) } }
        })
        try {
            app.sendBroadcast(Intent(app, AlarmResetReceiver::class.java).setAction("SetResetTime"))
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // This runs in finally so the manager is removed even if the broadcast throws.
            System.setSecurityManager(null)
        }
        assertNull(ReminderKeys.Key.DATE.get())
        assertEquals(listOf("reboot"), commands)
    }
}
