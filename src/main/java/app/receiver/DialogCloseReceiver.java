/*
 * Listens for the system broadcast that closes system dialogs and, when its reason extra is
 * "globalactions", sends that same close broadcast back so the open dialog is dismissed.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseReceiver extends BroadcastReceiver
{
    public void onReceive(final Context context, final Intent intent)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS"))
        {
            final String stringExtra;
            // when the power menu opens, ask the system to close it again
            if ((stringExtra = intent.getStringExtra("reason")) != null && stringExtra.equals("globalactions"))
            {
                // The outgoing intent has no reason extra, so when this receiver gets it back the
                // reason check fails and no further broadcast is sent.
                context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
            }
        }
    }
}
