/*
 * Stateless click listener that just dismisses the dialog it is attached to; INSTANCE lets every
 * dialog share one object.
 */
package app.settings.handlers;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    public final void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
