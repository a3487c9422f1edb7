/*
 * Device admin receiver for lock task mode. On entering or leaving that mode it first lets the
 * base receiver handle the event, then logs a debug line tagged with the class's simple name.
 */
package com.obbelix.linkscreenapp;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class InnonAppAdminReceiver extends DeviceAdminReceiver {

    public static final InnonAppAdminReceiver instance = null;

    public static final String TAG = InnonAppAdminReceiver.class.getSimpleName();

    @Override
    public void onLockTaskModeEntering(Context context, Intent intent, String pkg) {
        super.onLockTaskModeEntering(context, intent, pkg);
        Log.d(TAG, "onLockTaskModeEntering");
    }

    @Override
    public void onLockTaskModeExiting(Context context, Intent intent) {
        super.onLockTaskModeExiting(context, intent);
        Log.d(TAG, "onLockTaskModeExiting");
    }


}
