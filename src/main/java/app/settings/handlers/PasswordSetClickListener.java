/*
 * Handles the button that sets a first settings password. After hiding the keyboard it checks that
 * the password and confirmation fields match, then shows a non-cancelable warning dialog. Only its
 * positive button goes on to validate the value with no previous password, launch an
 * InsertPasswordCoroutine2 on the view model's scope, show a confirmation snackbar, clear both
 * fields and mark the prompt as shown. Cancel just dismisses through the shared
 * DismissDialogListener.
 */
package app.settings.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.obbelix.linkscreenapp.fragment.settings.PasswordObserver;
import com.obbelix.linkscreenapp.fragment.settings.SettingsFragment;

import java.util.Objects;

import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordSetClickListener implements View.OnClickListener
{
    public final PasswordObserver holder;

    public PasswordSetClickListener(final PasswordObserver holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it)
    {
        CoroutineUtilsKt.hideKeyboard(this.holder.fragment);
        // Read once, before the dialog opens, so edits made to the field while the dialog is up
        // are not used.
        final String newPassword = this.holder.passwordInput.getText().toString();
        if (Intrinsics.areEqual(newPassword, this.holder.confirmInput.getText().toString()))
        {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.holder.fragment.requireContext());
            alertDialog.setMessage("If password is forgotten screen will have to be recalled")
                    .setNegativeButton("Cancel", DismissDialogListener.INSTANCE)
                    .setCancelable(false)
                    .setPositiveButton("Ok, I understand", new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(final DialogInterface dialog, final int which)
                {
                    // Validation runs only after the warning is accepted; when it fails, nothing
                    // is launched and the snackbar, field reset and flag below are skipped.
                    if (SettingsFragment.validateNewPassword(holder.fragment, newPassword, null,
                            holder.rootView))
                    {
                        SettingsViewModel viewModel = holder.fragment.getSettingsViewModel();
                        String passwordValue = newPassword;
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkParameterIsNotNull(passwordValue, "password");
                        CoroutineUtilsKt.launch(viewModel.viewModelScope, null, null, new InsertPasswordCoroutine2(viewModel, passwordValue, null), 3, null);
                        Snackbar snackbar = Snackbar.make(holder.rootView, "Password set.", 0);
                        snackbar.show();
                        // The fields are cleared as soon as the launch is started, not after the
                        // insert completes.
                        holder.passwordInput.setText("");
                        holder.confirmInput.setText("");
                        holder.fragment.passwordPromptShown = true;
                    }
                }
            });
            alertDialog.create().show();
        }
        else
        {
            final Snackbar snackbar = Snackbar.make(this.holder.rootView,
                    "Your password and confirmation password do not match.", 0);
            snackbar.show();
        }
    }
}
