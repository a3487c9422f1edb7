/*
 * Switches the password field between masked and plain text on each tap of the icon, using the
 * icon's alpha to show which state is active.
 */
package com.obbelix.linkscreenapp.fragment.panels.addPanel;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Objects;

public final class PasswordToggleListener implements View.OnClickListener {
   public final EditText passwordField;
   public final ImageView showPasswordButton;

   public PasswordToggleListener(EditText passwordField, ImageView showPasswordButton) {
      this.passwordField = passwordField;
      this.showPasswordButton = showPasswordButton;
   }

   @Override
   public final void onClick(View view) {
      // The check compares against the PasswordTransformationMethod singleton. Any other method,
      // including none, counts as shown, so a tap in that state masks the text.
      if (Objects.equals(passwordField.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
         // Full alpha marks the password as visible, and 0.5 below marks it as hidden.
         showPasswordButton.setAlpha(1.0F);
         passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
         showPasswordButton.setAlpha(0.5F);
         passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }
}
