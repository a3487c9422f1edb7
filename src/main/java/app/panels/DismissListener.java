/*
 * Dialog button handler that only closes the dialog; one stateless shared instance is exposed.
 */
package app.panels;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
	public static final DismissListener instance = new DismissListener();

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
