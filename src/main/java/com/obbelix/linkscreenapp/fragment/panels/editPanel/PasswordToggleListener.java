/*
 * Switches a password field between masked and plain text each time the eye icon is tapped, and
 * dims the icon to half alpha while the text is masked.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleListener implements View.OnClickListener {
    public final EditText passwordField;
    public final ImageView showButton;

    public PasswordToggleListener(EditText passwordField, ImageView showButton) {
        this.passwordField = passwordField;
        this.showButton = showButton;
    }

    @Override
    public final void onClick(View view) {
        // Compares against the shared PasswordTransformationMethod singleton, so any other method,
        // including none, counts as shown; the first tap on such a field masks it.
        if (Intrinsics.areEqual(this.passwordField.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
            //show password
            this.showButton.setAlpha(1.0F);
            this.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //hide password
            this.showButton.setAlpha(0.5F);
            this.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }
}
