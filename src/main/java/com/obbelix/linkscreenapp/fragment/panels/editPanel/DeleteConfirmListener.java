/*
 * Carries out a confirmed delete by launching DeletePanelJob in the view model's uiScope for the
 * panel id from the fragment's arguments, then returns to the panel list.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.obbelix.linkscreenapp.R;

import app.utils.shared.helpers.CoroutineUtilsKt;
import app.editpanel.DeletePanelJob;
import app.editpanel.EditPanelViewModel;

import androidx.navigation.Navigation;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener deleteClickListener;
    public final View view;

    public DeleteConfirmListener(DeleteClickListener deleteClickListener, View view) {
        this.deleteClickListener = deleteClickListener;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteClickListener clickListener = this.deleteClickListener;
        EditPanelViewModel viewModel = clickListener.viewModel;
        long panelId = clickListener.argsRef.element.getPanelId();
        CoroutineUtilsKt.launch(viewModel.uiScope, null, null, new DeletePanelJob(viewModel, panelId, null), 3, null);
        // Navigation does not wait for the job to finish. The stored button view is used because
        // findNavController walks up that view's parents to find the host, and the dialog window's
        // views are not inside that host.
        Navigation.findNavController(this.view).navigate(R.id.action_editPanelFragment_to_nav_panels, new Bundle(), null);
    }
}
