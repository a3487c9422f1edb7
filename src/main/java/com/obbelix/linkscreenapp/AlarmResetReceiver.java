/*
 * Handles the "SetResetTime" broadcast by pointing ReminderKeys at the app's shared preferences
 * and clearing the stored DATE entry when no INTERVAL is stored. It then runs the reboot command,
 * waits for it, and logs any failure.
 */
package com.obbelix.linkscreenapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.ReminderKeys;

public final class AlarmResetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderKeys.Key Key = ReminderKeys.Key.DATE;
        // A null intent, or any other action, does nothing.
        if ("SetResetTime".equals(intent != null ? intent.getAction() : null)) {
            ReminderKeys.preferences = context.getSharedPreferences("com.obbelix.linkscreenapp.sharedprefs", 0);
            // clear the stored date unless an interval is set
            if (Key.get() != null && ReminderKeys.Key.INTERVAL.get() == null) {
                Key.set(null);
            }
            try {
                Runtime.getRuntime().exec("reboot").waitFor();
            } catch (Exception e) {
                Log.e("ALARM", "Error ", e);
            }
        }
    }
}
