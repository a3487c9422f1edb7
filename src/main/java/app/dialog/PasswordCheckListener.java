package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.snackbar.Snackbar;

import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides functionality for checking a password and performing an action based on the result.
 *
 * @property input The EditText view that contains the password input.
 * @property expectedPassword The expected password to check against.
 * @property context The context in which the listener is used.
 * @property hideView The view used to hide the keyboard.
 * @property action The function to invoke if the password is correct.
 * @property snackbarView The View to show the Snackbar.
 * @property snackbarMessage The message to show in the Snackbar.
 */
public final class PasswordCheckListener implements DialogInterface.OnClickListener {
    /**
     * Dialog button handler that checks the typed password and then either runs the action or
     * offers a retry.
     */
    public final EditText input;
    public final String expectedPassword;
    public final Context context;
    public final View hideView;
    public final Function0 action;
    public final View snackbarView;
    public final String snackbarMessage;

    public PasswordCheckListener(EditText input, String expectedPassword, Context context, View hideView, Function0 action, View snackbarView, String snackbarMessage) {
        this.input = input;
        this.expectedPassword = expectedPassword;
        this.context = context;
        this.hideView = hideView;
        this.action = action;
        this.snackbarView = snackbarView;
        this.snackbarMessage = snackbarMessage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Get the entered password
        String enteredPassword = input.getText().toString();
        // Check if the password is correct
        if (Intrinsics.areEqual(enteredPassword, expectedPassword)) {
            // Hide the keyboard after the correct password was entered
            CoroutineUtilsKt.hideKeyboard(context, hideView);
            // The action runs before the confirmation Snackbar is shown, so the message appears
            // only after the action has returned.
            action.invoke();
            Snackbar.make(snackbarView, snackbarMessage, Snackbar.LENGTH_LONG).show();
        } else {
            // Hide the keyboard after an incorrect password was entered
            CoroutineUtilsKt.hideKeyboard(context, hideView);

            // Show an error dialog if the password is incorrect
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Error");
            builder.setMessage("The password you have entered is incorrect. Please try again!");
            // Index 0 is Cancel and index 1 is Retry. ButtonClickListener branches on exactly
            // these values.
            builder.setNegativeButton("Cancel", new ButtonClickListener(0, this));
            builder.setPositiveButton("Retry", new ButtonClickListener(1, this));
            builder.create().show();
        }
    }

    /**
     * Click listener for the error dialog buttons.
     */
    public static final class ButtonClickListener implements DialogInterface.OnClickListener {
        public final int buttonIndex;
        /**
         * Must be a PasswordCheckListener; any other owner fails the cast with ClassCastException
         * when a button is clicked.
         */
        public final Object owner;

        public ButtonClickListener(int buttonIndex, Object owner) {
            this.buttonIndex = buttonIndex;
            this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            if (this.buttonIndex != 0) {
                if (this.buttonIndex != 1) {
                    throw null;
                } else {
                    // Show the password dialog again
                    PasswordCheckListener listener = (PasswordCheckListener) this.owner;
                    // hideView is not passed on, so the new dialog gets its keyboard-hiding view
                    // from confirmAndRun.
                    CoroutineUtilsKt.confirmAndRun(listener.expectedPassword, listener.action, listener.snackbarView, listener.snackbarMessage, listener.context);
                    return;
                }
            }
            // Hide the keyboard after the user clicked cancel
            PasswordCheckListener listener = (PasswordCheckListener) this.owner;
            // Cancel only hides the keyboard. AlertDialog buttons already dismiss the dialog
            // themselves.
            CoroutineUtilsKt.hideKeyboard(listener.context, listener.hideView);
        }
    }
}
