/*
 * Dismisses the dialog on any button click, and one shared stateless instance serves as the delete
 * dialog's No button.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.content.DialogInterface;

public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    public static final CancelDeleteListener DISMISS = new CancelDeleteListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
