/*
 * Runs one of three settings-screen actions, chosen by the index given at construction: scheduling
 * a device reset, cancelling it, or opening the system settings. Each branch casts the stored
 * fragment to SettingsFragment and reads or changes its reset widgets, so those lateinit fields
 * must already be assigned when a click arrives. Scheduling reads the interval dropdown and passes
 * it to a date picker that reports to ResetDateListener. Cancelling clears the stored reminder
 * keys and the pending alarm, then switches the fragment back to its scheduler controls.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View

import com.obbelix.linkscreenapp.AlarmResetReceiver

import app.settings.handlers.ResetDateListener

import kotlin.jvm.internal.Ref

import java.util.Calendar

import unnamed.ReminderKeys

class ActionClickListener(val index: Int, val fragment: Any) : View.OnClickListener {


    override fun onClick(view: View) {

        // SettingsFragment wires index 0 to the set-date button, 1 to the cancel button and 2 to
        // the settings trigger; any other index reaches the else branch and throws.
        when(this.index){

            0 -> {
                // Get the selected repetition interval
                val fragment = this.fragment as SettingsFragment

                // The item text is matched literally below, so an entry must read exactly "daily",
                // "weekly" or "5 minutes" to produce an interval.
                val repeatInterval: String = fragment.resetIntervalDropdown.selectedItem.toString()

                val calendar: Calendar = Calendar.getInstance()
                val year: Int = calendar.get(Calendar.YEAR)
                val month: Int = calendar.get(Calendar.MONTH)
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
                val minute: Int = calendar.get(Calendar.MINUTE)

                // Kept in a Ref.ObjectRef so ResetDateListener receives a mutable holder rather
                // than a bare value; it stays null when the selected text matches none of the
                // cases.
                val interval = Ref.ObjectRef<Long?>()
                interval.element = null

                when (repeatInterval) {
                    "daily" -> {
                        interval.element = AlarmManager.INTERVAL_DAY
                    }
                    "weekly" -> {
                        // 7 × 86,400,000 = 604,800,000 ms, which equals DateUtils.WEEK_IN_MILLIS,
                        // the value SettingsFragment maps back to "weekly" when it builds the
                        // reset label.
                        interval.element = AlarmManager.INTERVAL_DAY * 7
                    }
                    "5 minutes" -> {
                        // 5 × 60 × 1000 = 300,000 ms.
                        interval.element = 5 * 60 * 1000L
                    }
                }

                // The picker opens on today's date, and the current hour and minute are handed to
                // the listener together with the selected interval.
                val dialog = DatePickerDialog(
                    fragment.requireContext(),
                    ResetDateListener(fragment, repeatInterval, interval, hour, minute), year,  month, day)

                val datePicker = dialog.datePicker

                // The earliest selectable date is one day from now.
                datePicker.minDate = System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS

                dialog.show()
            }

            1 -> {

                val fragment = this.fragment as SettingsFragment

                // The label is reset first, before the alarm and stored keys are cleared.
                fragment.resetTimeLabel.text = "No reset is scheduled."

                // Cancel the alarm
                val alarmManager =
                    fragment.requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val resetIntent = Intent(fragment.context, AlarmResetReceiver::class.java)
                resetIntent.action = "SetResetTime"
                // AlarmManager.cancel removes only alarms whose PendingIntent matches this one on
                // action, target component and request code, so "SetResetTime", AlarmResetReceiver
                // and 0 must stay the same as where the reset alarm is scheduled.
                val pi = PendingIntent.getBroadcast(fragment.context, 0, resetIntent, 0)
                alarmManager.cancel(pi)
                // This also cancels the PendingIntent itself, so it can no longer be sent.
                pi.cancel()

                // With DATE cleared, SettingsFragment.onCreateView shows the scheduler rather than
                // the cancel button the next time the view is built.
                ReminderKeys.Key.DATE.set(null)
                ReminderKeys.Key.INTERVAL.set(null)

                fragment.showResetScheduler()
            }

            2 -> {

                // Opens the device's own settings screen with request code 0.
                val intent = Intent(Settings.ACTION_SETTINGS)
                (this.fragment as SettingsFragment).startActivityForResult(intent, 0)

            }

            else -> throw NullPointerException()
        }
    }
}
