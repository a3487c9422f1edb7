/*
 * Checks the edit form the same way as the update button. When the checks pass, it opens the web
 * view with the current, unsaved field values so the panel can be tried before saving; otherwise
 * it shows a snackbar naming the first missing field.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;

import app.editpanel.ActionEditPanelFragmentToWebViewFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.navigation.Navigation;

public final class PreviewClickListener implements View.OnClickListener {
    public final EditText nameField;
    public final EditText urlField;
    public final EditText usernameField;
    public final EditText passwordField;
    public final View root;
    /**
     * Shared with the fragment and RadioConnectionListener, and read at click time to get the
     * current connection text.
     */
    public final Ref.ObjectRef<String> connection;
    public final Switch keypadToggle;
    public final Switch desktopModeToggle;
    public final Switch forceResponsiveToggle;
    public final Switch enableZoomToggle;

    @Override
    public final void onClick(View view) {
        // The lengths are read up front; the username and password lengths matter only when the
        // connection is not Manual Login.
        int nameLength = this.nameField.getText().toString().length();
        int urlLength = this.urlField.getText().toString().length();
        int usernameLength = this.usernameField.getText().toString().length();
        int passwordLength = this.passwordField.getText().toString().length();
        String message;
        View snackbarView;
        if (nameLength <= 0) {
            snackbarView = this.root;
            message = "Please enter panel name. ";
        } else if (urlLength <= 0) {
            snackbarView = this.root;
            message = "Please enter panel url. ";
        } else if (!Intrinsics.areEqual(this.connection.element, "Manual Login") && usernameLength <= 0) {
            snackbarView = this.root;
            message = "Please enter login username. ";
        } else {
            // Passing this test means every check succeeded, so the listener navigates and returns
            // before the snackbar; the only failure left is an empty password on a login
            // connection. For example, Niagara 4 with a name, URL and username but an empty
            // password reaches the password message.
            if (Intrinsics.areEqual(this.connection.element, "Manual Login") || passwordLength > 0) {
                NavController controller = Navigation.findNavController(view);
                String url = this.urlField.getText().toString();
                String username = this.usernameField.getText().toString();
                String password = this.passwordField.getText().toString();
                String connectionType = this.connection.element;
                boolean useKeypad = this.keypadToggle.isChecked();
                boolean desktopMode = this.desktopModeToggle.isChecked();
                boolean forceResponsive = this.forceResponsiveToggle.isChecked();
                boolean enableZoom = this.enableZoomToggle.isChecked();
                // The name field is checked above but not passed on; the web view gets the URL,
                // credentials, connection and the four display toggles.
                ActionEditPanelFragmentToWebViewFragment action = new ActionEditPanelFragmentToWebViewFragment(url,
                        username, password, true, connectionType, false, useKeypad, desktopMode, forceResponsive,
                        enableZoom, null);
                controller.navigate(action);
                return;
            }

            snackbarView = this.root;
            message = "Please enter login password. ";
        }

        // A duration of 0 is Snackbar.LENGTH_LONG, the same length the update checks use.
        Snackbar.make(snackbarView, message, 0).show();
    }

    public PreviewClickListener(EditText nameField, EditText urlField, EditText usernameField, EditText passwordField,
            View root, Ref.ObjectRef<String> connection, Switch keypadToggle, Switch desktopModeToggle,
            Switch forceResponsiveToggle, Switch enableZoomToggle) {
        this.nameField = nameField;
        this.urlField = urlField;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.root = root;
        this.connection = connection;
        this.keypadToggle = keypadToggle;
        this.desktopModeToggle = desktopModeToggle;
        this.forceResponsiveToggle = forceResponsiveToggle;
        this.enableZoomToggle = enableZoomToggle;
    }
}
