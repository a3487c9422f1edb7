package app.panels;

import android.content.DialogInterface;

import com.obbelix.linkscreenapp.fragment.panels.PanelsFragment;

import common.util.CoroutineUtilsKt;

/**
 * Deletes the panel whose id was captured when the dialog was built.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final PanelDeleteHandler handler;
	public final long panelId;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PanelsViewModel viewModel = PanelsFragment.access$getPanelsViewModel$p(this.handler.this$0);
		long panelId = this.panelId;
		// The delete is launched in the view model's coroutine scope rather than run inline in the
		// click.
		CoroutineUtilsKt.launch$default(viewModel.coroutineScope, null, null, new LaunchDeletePanelCoroutine(viewModel, panelId, null), 3, null);
	}

	public DeleteConfirmListener(PanelDeleteHandler handler, long panelId) {
		this.handler = handler;
		this.panelId = panelId;
	}
}
