package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.utils.shared.helpers.CoroutineUtilsKt;

/**
 * Hides the keyboard and dismisses the given dialog when a button is clicked.
 *
 * @property context The context in which the listener is used.
 * @property view The view used to hide the keyboard.
 */
public final class HideAndDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared handler for dialog buttons that should just close the dialog and leave no keyboard
     * open.
     */
    public final Context context;
    public final View view;

    public HideAndDismissListener(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Hide the keyboard before the dialog is dismissed
        CoroutineUtilsKt.hideKeyboard(context, view);
        // Dismiss the dialog
        dialog.dismiss();
    }
}
