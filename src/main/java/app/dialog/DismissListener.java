package app.dialog;

import android.content.DialogInterface;

/**
 * An implementation of the OnClickListener interface that dismisses the dialog when any button option is clicked.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance can serve any number of dialogs.
     */
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog when any button option is clicked
        dialog.dismiss();
    }
}
