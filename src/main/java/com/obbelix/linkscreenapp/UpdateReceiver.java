/*
 * Restarts the app's main screen. Whatever broadcast arrives, it logs a restart message and starts
 * MainActivity from the receiver's context, with a flag added to the intent.
 */
package com.obbelix.linkscreenapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obbelix.linkscreenapp.activity.MainActivity;

public final class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("USB INSTALL", "RECEIVED RESTART INTENT");
        Intent intented = new Intent(context, MainActivity.class);
        intented.addFlags(268435456);
        context.startActivity(intented);
    }

}
