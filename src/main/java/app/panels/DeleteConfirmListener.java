/*
 * Dialog click handler that ignores which button was pressed and launches a delete job in the view
 * model's scope for the panel id fixed at construction.
 */
package app.panels;

import android.content.DialogInterface;

import app.utils.shared.helpers.CoroutineUtilsKt;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final PanelsViewModel viewModel;
	public final long panelId;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		long panelId = this.panelId;
		CoroutineUtilsKt.launch(viewModel.scope, null, null, new DeletePanelJob(viewModel, panelId), 3, null);
	}

	public DeleteConfirmListener(long panelId, PanelsViewModel viewModel) {
		this.viewModel = viewModel;
		this.panelId = panelId;
	}
}
