/*
 * Dialog button handler that checks a typed password against the expected one before settings may
 * be used. In both outcomes the soft keyboard is hidden first. A match sets the fragment's
 * passwordPromptShown flag; a mismatch opens an error dialog whose Cancel and Retry buttons get
 * PasswordErrorClickListener instances with indices 0 and 1, each holding this listener so they
 * can reach its fragment, expected password and views.
 */
package app.settings.handlers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.obbelix.linkscreenapp.fragment.settings.SettingsFragment;

import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordCheckClickListener implements DialogInterface.OnClickListener
{
    public final SettingsFragment fragment;
    public final EditText passwordInput;
    public final String expectedPassword;
    public final View rootView;
    public final View navView;

    public PasswordCheckClickListener(final SettingsFragment fragment,
            final EditText passwordInput,
            final String expectedPassword, final View rootView, final View navView)
    {
        this.fragment = fragment;
        this.passwordInput = passwordInput;
        this.expectedPassword = expectedPassword;
        this.rootView = rootView;
        this.navView = navView;
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which)
    {
        // Exact string comparison: case and surrounding spaces count, and an empty input matches
        // only an empty expected password.
        if (Intrinsics.areEqual(this.passwordInput.getText().toString(), this.expectedPassword))
        {
            Context context = this.fragment.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            CoroutineUtilsKt.hideKeyboard(context, this.rootView);
            this.fragment.passwordPromptShown = true;
        }
        else
        {
            final Context context2 = this.fragment.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "requireContext()");
            CoroutineUtilsKt.hideKeyboard(context2, this.rootView);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.fragment.getContext());
            alertDialog.setTitle("Error");
            alertDialog.setMessage("The password you have entered is incorrect. Please try again!");
            alertDialog.setNegativeButton("Cancel", new PasswordErrorClickListener(0,this));
            alertDialog.setPositiveButton("Retry", new PasswordErrorClickListener(1,this));
            // The error dialog replaces the prompt; Retry rebuilds the prompt through
            // showPasswordPrompt, so the check can repeat any number of times.
            alertDialog.create().show();
        }
    }
}
