/*
 * Exercises the settings screen under Robolectric: password-gated entry, password set, change and
 * remove, the scheduled restart alarm, the sleep timeout, brightness and volume, and the
 * system-settings, USB and APK-update paths. Each test resets through Kit, seeds a one-minute
 * screen-off timeout, starts MainActivity and navigates to settings. Most tests then answer the
 * entry password prompt with the seeded password. The tests read results from Robolectric shadows,
 * Settings.System, AudioManager and the view model's password LiveData. Snackbar text is collected
 * by walking the whole window, because several messages may be on screen at once.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.hardware.usb.UsbManager
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.receiver.installPackage
import app.receiver.isValidSignature
import app.receiver.isVersionValid
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import unnamed.ReminderKeys
import java.io.File
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var nav: NavHostFragment

    @Before
    fun start() {
        Kit.reset()
        // Seeding 60000 ms before start gives the sleep-timer test a known value, so it can show
        // that a denied write leaves the setting untouched.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000)
        activity = Kit.start().get()
        nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @After
    fun close() = Kit.reset()

    private fun idle() = Kit.idle()
    private fun waitUntil(check: () -> Boolean) = Kit.await("settings state", check)

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    /**
     * Matches only a showing dialog that contains the password field, which tells the prompt apart
     * from the error and confirmation dialogs that share the same latest-dialog slot.
     */
    private fun promptShown() = ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && it.findViewById<View>(R.id.dialog_password_edittext) != null } == true

    /** Types into the password prompt on top and confirms it. */
    private fun answer(password: String) {
        waitUntil { promptShown() }
        val d = dialog()
        d.findViewById<EditText>(R.id.dialog_password_edittext).setText(password)
        d.getButton(BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun openSettings(): SettingsFragment {
        nav.navController.navigate(R.id.nav_settings)
        idle()
        return nav.childFragmentManager.primaryNavigationFragment as SettingsFragment
    }

    /**
     * Opening settings raises the password prompt, which is answered with the seeded password.
     */
    private fun unlocked() = openSettings().also { answer("link1234") }
    /**
     * Reads the view model's current password row, or null if no password is stored.
     */
    private fun stored(f: SettingsFragment) = f.settingsViewModel.password.value?.password
    private fun <T : View> SettingsFragment.v(id: Int) = requireView().findViewById<T>(id)
    /**
     * Walks the decor view depth-first and collects the text of every snackbar found, not just the
     * first one.
     */
    private fun snackbars(): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.id == R.id.snackbar_text) out += (v as TextView).text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
    /**
     * Waits until the given text appears among the snackbars, failing if it never does.
     */
    private fun said(text: String) = Kit.awaitShown(text) { text in snackbars() }

    @Test
    fun entryWithRightPasswordStays() {
        val f = unlocked()
        assertFalse(dialog().isShowing)
        assertEquals(R.id.nav_settings, nav.navController.currentDestination!!.id)
    }

    @Test
    fun entryWithWrongPasswordShowsErrorAndCancelGoesToPanels() {
        openSettings()
        answer("wrong")
        // A wrong entry password replaces the prompt with a dialog titled Error; its negative
        // button leaves settings for the panels list.
        assertEquals("Error", shadowOf(dialog()).title)
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.nav_panels, nav.navController.currentDestination!!.id)
    }

    @Test
    fun setChangeAndRemovePasswordReachTheDatabase() {
        val f = unlocked()
        // Fills both fields and presses save; the validation messages and prompts that follow come
        // from the fragment, not from this helper.
        fun save(a: String, b: String) {
            Kit.messagesGone()
            f.v<EditText>(R.id.set_password_edittext).setText(a)
            f.v<EditText>(R.id.confirm_password_edittext).setText(b)
            f.v<View>(R.id.set_new_password_button).performClick()
        }
        // The steps below run in order: "ab" is too short and "abcd"/"abce" do not match, so both
        // are refused with a message. "tablet7" raises the current-password prompt, which is
        // cancelled so nothing is stored.
        save("ab", "ab")
        said("Password should be minimum 3 characters long.")
        save("abcd", "abce")
        said("Your password and confirmation password do not match.")
        save("tablet7", "tablet7")
        waitUntil { promptShown() }
        dialog().getButton(BUTTON_NEGATIVE).performClick()
        // Holding the old value lets the wait below use an identity check, so only a new emission
        // of "abcd" can satisfy it.
        val before = f.settingsViewModel.password.value
        save("abcd", "abcd")
        answer("link1234")
        waitUntil { f.settingsViewModel.password.value.let { it !== before && it?.password == "abcd" } }
        f.v<View>(R.id.remove_password_button).performClick()
        // Removal asks for the password just stored, "abcd", and then empties the LiveData.
        answer("abcd")
        waitUntil { f.settingsViewModel.password.value == null }
        // With no password stored, saving shows a dialog without the password field; pressing its
        // positive button stores "xyz".
        save("xyz", "xyz")
        dialog().getButton(BUTTON_POSITIVE).performClick()
        waitUntil { stored(f) == "xyz" }
    }

    @Test
    fun restartDateSetsExactAlarmAndCancelRemovesIt() {
        val f = unlocked()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Spinner position 0 is the daily interval, as the INTERVAL_DAY assertion below confirms.
        f.v<Spinner>(R.id.reset_interval_spinner).setSelection(0)
        f.v<View>(R.id.set_reset_date_button).performClick()
        // The date picker and then the time picker open in sequence; each is confirmed and idled
        // before the next is read.
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(2031, 4, 6)
        date.getButton(BUTTON_POSITIVE).performClick()
        idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(3, 15)
        time.getButton(BUTTON_POSITIVE).performClick()
        idle()
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // Calendar months are zero-based, so the alarm must fall on exactly the picked year, month
        // index, day, hour and minute.
        assertEquals(listOf(2031, 4, 6, 3, 15), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE).map { at.get(it) })
        assertTrue(alarm.isAllowWhileIdle && alarm.type == AlarmManager.RTC_WAKEUP)
        // The scheduled trigger time and the interval are also saved under the reminder keys;
        // cancelling must clear both the alarm and the date key.
        assertEquals(alarm.triggerAtTime, ReminderKeys.Key.DATE.get())
        assertEquals(AlarmManager.INTERVAL_DAY, ReminderKeys.Key.INTERVAL.get())
        f.v<View>(R.id.cancel_reset_button).performClick()
        assertNull(alarms.peekNextScheduledAlarm())
        assertNull(ReminderKeys.Key.DATE.get())
    }

    @Test
    fun sleepTimerWritesScreenOffTimeoutOrAsksForPermission() {
        val f = unlocked()
        fun set(value: String, unit: Int): Int {
            // Replaces the field text in place; set returns the system timeout read back right
            // after the click.
            f.v<EditText>(R.id.set_sleep_edittext).text.let { it.replace(0, it.length, value) }
            f.v<Spinner>(R.id.sleep_time_spinner).setSelection(unit)
            f.v<View>(R.id.set_sleep_time_button).performClick()
            return Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
        }
        fun allow(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
        // With write-settings denied, the timeout stays at the seeded 60000. After a second of
        // looper time no "has been set" snackbar has appeared, and the dialog's positive button
        // opens the write-settings screen.
        allow(AppOpsManager.MODE_ERRORED)
        assertEquals(60000, set("7", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(snackbars().none { "has been set" in it })
        dialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        allow(AppOpsManager.MODE_ALLOWED)
        // Once allowed, unit 0 gives 5 × 60000 = 300000 ms and unit 1 gives 90 → 90000 ms. The
        // test expects 5 in unit 1 to come out as 10000 ms, not 5000.
        assertEquals(300000, set("5", 0))
        assertEquals(10000, set("5", 1))
        assertEquals(90000, set("90", 1))
    }

    @Test
    fun brightnessNeverBelow20AndVolumeFollowsRing() {
        val f = unlocked()
        // Setting progress in code does not fire onStopTrackingTouch, so the helper calls the
        // listener directly, which is where the fragment applies the value.
        fun drag(bar: SeekBar, to: Int) { bar.progress = to; shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar) }
        drag(f.v(R.id.brightness_seekBar), 5)
        // A drag to 5 is raised to 20 in the stored brightness.
        assertEquals(20, Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS))
        // Notification policy access is granted before the volume drag. The test then expects a
        // ring volume of 3 to set alarm to 3 and music to 6.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        drag(f.v(R.id.volume_seekBar), 3)
        val audio = app.getSystemService(AudioManager::class.java)
        assertEquals(listOf(3, 3, 6), listOf(AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_MUSIC).map { audio.getStreamVolume(it) })
    }

    @Test
    fun settingsRowOpensAndroidSettings() {
        unlocked().v<View>(R.id.settings_trigger).performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun usbUpdateWithoutStickSaysSo() {
        unlocked().v<View>(R.id.update_trigger).performClick()
        said("No USB stick connected.")
        // Besides the snackbar, checks that MainActivity is the single activity registered for USB
        // attach and that it carries the device_filter meta-data.
        val attached = app.packageManager.queryIntentActivities(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED), PackageManager.GET_META_DATA).single().activityInfo
        assertEquals(MainActivity::class.java.name, attached.name)
        assertEquals(R.xml.device_filter, attached.metaData.getInt(UsbManager.ACTION_USB_DEVICE_ATTACHED))
    }

    @Test
    fun updateChecksRefuseForeignOrOlderApkAndInstallUsesASession() {
        val pm = shadowOf(app.packageManager)
        // The installed app gets one signature and version code 5; each fake APK registers archive
        // info with its own signature and version, so the checks compare against these.
        pm.getInternalMutablePackageInfo(app.packageName).apply { signatures = arrayOf(Signature("0102")); longVersionCode = 5 }
        fun apk(sig: String, version: Long) = File(app.filesDir, "$sig-$version.apk").also {
            it.writeText("apk")
            pm.setPackageArchiveInfo(it.absolutePath, PackageInfo().apply { packageName = app.packageName; signatures = arrayOf(Signature(sig)); longVersionCode = version })
        }
        // A different signature fails; the same signature passes the signature check, but version
        // 4 fails the version check and only version 6 passes both.
        assertFalse(isValidSignature(apk("0a0b", 6), app))
        val older = apk("0102", 4)
        assertTrue(isValidSignature(older, app))
        assertFalse(isVersionValid(older, app))
        val newer = apk("0102", 6)
        assertTrue(isValidSignature(newer, app) && isVersionValid(newer, app))
        // Installing through PackageInstaller must leave exactly one session for the app's own
        // package.
        installPackage(app, app.packageName, newer.absolutePath)
        assertEquals(app.packageName, app.packageManager.packageInstaller.allSessions.single().appPackageName)
    }
}
