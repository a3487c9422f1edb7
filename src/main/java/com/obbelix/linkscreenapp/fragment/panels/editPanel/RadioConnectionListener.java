/*
 * Keeps the shared connection box in step with the checked radio button, and shows the username,
 * password and eye views only for connections other than Manual Login.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RadioConnectionListener implements RadioGroup.OnCheckedChangeListener {
    public final View root;
    public final Ref.ObjectRef<String> connection;
    public final TextView usernameLabel;
    public final EditText usernameField;
    public final TextView passwordLabel;
    public final EditText passwordField;
    public final ImageView showButton;

    public RadioConnectionListener(View root, Ref.ObjectRef<String> connection, TextView usernameLabel,
            EditText usernameField, TextView passwordLabel, EditText passwordField, ImageView showButton) {
        this.root = root;
        this.connection = connection;
        this.usernameLabel = usernameLabel;
        this.usernameField = usernameField;
        this.passwordLabel = passwordLabel;
        this.passwordField = passwordField;
        this.showButton = showButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is looked up from the root view, and the radio's visible label becomes
        // the stored connection string, so the button labels must match the literals that the
        // fragment and both validators compare against.
        RadioButton radio = this.root.findViewById(checkedId);
        this.connection.element = radio.getText().toString();
        if (Intrinsics.areEqual(radio.getText(), "Manual Login")) {
            this.usernameLabel.setVisibility(View.GONE);
            this.usernameField.setVisibility(View.GONE);
            this.passwordLabel.setVisibility(View.GONE);
            this.passwordField.setVisibility(View.GONE);
            this.showButton.setVisibility(View.GONE);
            // Focus leaves the hidden username field so it cannot keep taking keyboard input.
            this.usernameField.clearFocus();
        } else {
            this.usernameLabel.setVisibility(View.VISIBLE);
            this.usernameField.setVisibility(View.VISIBLE);
            this.passwordLabel.setVisibility(View.VISIBLE);
            this.passwordField.setVisibility(View.VISIBLE);
            this.showButton.setVisibility(View.VISIBLE);
            // Moving focus to the username field once it is shown lets the user start typing
            // credentials straight away.
            this.usernameField.requestFocus();
        }

    }
}
