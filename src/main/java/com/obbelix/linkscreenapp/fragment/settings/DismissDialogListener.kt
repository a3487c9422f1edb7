/*
 * Stateless singleton dialog-button listener that only dismisses the dialog it belongs to.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
    }
}
