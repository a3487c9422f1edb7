/*
 * Asks the user to confirm before a panel is deleted. Yes hands off to DeleteConfirmListener,
 * which reads this listener's view model and args box, and No only dismisses the dialog.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.app.AlertDialog;
import android.view.View;

import app.editpanel.EditPanelFragmentArgs;
import app.editpanel.EditPanelViewModel;

import kotlin.jvm.internal.Ref;

public final class DeleteClickListener implements View.OnClickListener {
    public final EditPanelFragment fragment;
    public final EditPanelViewModel viewModel;
    public final Ref.ObjectRef<EditPanelFragmentArgs> argsRef;

    public DeleteClickListener(EditPanelFragment fragment, EditPanelViewModel viewModel,
            Ref.ObjectRef<EditPanelFragmentArgs> argsRef) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.argsRef = argsRef;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireActivity());
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user must pick one of the two buttons; the clicked view is passed on so it can be used
        // for navigation later.
        builder.setMessage("Are you sure you want to delete panel?").setCancelable(false)
                .setPositiveButton("Yes", new DeleteConfirmListener(this, view))
                .setNegativeButton("No", CancelDeleteListener.DISMISS);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
