/*
 * Turns a picked date into a restart alarm. onDateSet opens a 12-hour time picker seeded with the
 * given hour and minute. Its callback joins the date and the chosen time, updates the fragment's
 * label and shows its cancel button. It then sets an exact wake-up alarm that broadcasts
 * SetResetTime to AlarmResetReceiver, and stores the interval and reset time in ReminderKeys.
 */
package app.settings.handlers

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.widget.DatePicker
import android.widget.TimePicker
import com.obbelix.linkscreenapp.AlarmResetReceiver
import com.obbelix.linkscreenapp.fragment.settings.SettingsFragment
import kotlin.jvm.internal.Ref
import java.util.Calendar
import unnamed.ReminderKeys

/**
 * Date picker callback that asks for a time, then schedules the device reset alarm.
 */
class ResetDateListener(
    private val fragment: SettingsFragment,
    private val repeatLabel: String,
    private val entryRef: Ref.ObjectRef<*>,
    private val hour: Int,
    private val minute: Int
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        TimePickerDialog(
            fragment.requireActivity(),
            TimePickerDialog.OnTimeSetListener { _: TimePicker?, selectedHour: Int, selectedMinute: Int ->
                val dateTime = Calendar.getInstance()
                // This is Calendar.set(year, month, day, hour, minute) in operator form. The month
                // stays zero-based as DatePicker gives it, so March is 2, and seconds and
                // milliseconds keep the current time's values.
                dateTime[year, month, day, selectedHour] = selectedMinute
                fragment.resetTimeLabel.text =
                    "Device will restart on " + dateTime.time + ". " + "Repeat: $repeatLabel."
                val resetTime = dateTime.timeInMillis
                // The value is read when the time is chosen, not when the listener is built, and
                // it may be null.
                val time = entryRef.element as Long?
                fragment.showCancelResetButton()
                val alarmManager = fragment.requireActivity()
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent =
                    Intent(fragment.requireContext(), AlarmResetReceiver::class.java)
                intent.action = "SetResetTime"
                // Request code 0 and the fixed action give the same PendingIntent each time, so a
                // new schedule replaces the earlier alarm.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    resetTime,
                    PendingIntent.getBroadcast(
                        fragment.requireContext(),
                        0,
                        intent,
                        0
                    )
                )
                ReminderKeys.Key.INTERVAL.set(time)
                ReminderKeys.Key.DATE.set(resetTime)
            },
            hour,
            minute,
            false
        ).show()
    }
}
