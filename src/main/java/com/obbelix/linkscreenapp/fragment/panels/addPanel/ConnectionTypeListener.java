/*
 * Reacts when the connection-type radio group changes: it stores the checked button's text in the
 * Ref shared with the add and preview handlers, and shows or hides the username and password
 * widgets to match.
 */
package com.obbelix.linkscreenapp.fragment.panels.addPanel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class ConnectionTypeListener implements RadioGroup.OnCheckedChangeListener {
   public final View root;
   public final Ref.ObjectRef<String> connectionType;
   public final TextView usernameLabel;
   public final EditText usernameField;
   public final TextView passwordLabel;
   public final EditText passwordField;
   public final ImageView passwordIcon;

   public ConnectionTypeListener(View root, Ref.ObjectRef<String> connectionType, TextView usernameLabel, EditText usernameField,
           TextView passwordLabel, EditText passwordField, ImageView passwordIcon) {
      this.root = root;
      this.connectionType = connectionType;
      this.usernameLabel = usernameLabel;
      this.usernameField = usernameField;
      this.passwordLabel = passwordLabel;
      this.passwordField = passwordField;
      this.passwordIcon = passwordIcon;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      // The checked id is looked up under root, the fragment's layout, and the result is cast to
      // RadioButton.
      View checkedView = root.findViewById(checkedId);
      RadioButton checkedButton = (RadioButton)checkedView;
      // The button's label itself is the stored value, so both handlers' validation relies on the
      // label being exactly "Manual Login" for the case with no credentials.
      connectionType.element = checkedButton.getText().toString();
      // Any type other than "Manual Login" needs credentials, so 0 (View.VISIBLE) shows all five
      // widgets and focus moves to the username.
      if (!Objects.equals(checkedButton.getText(), "Manual Login")) {
         usernameLabel.setVisibility(0);
         usernameField.setVisibility(0);
         passwordLabel.setVisibility(0);
         passwordField.setVisibility(0);
         passwordIcon.setVisibility(0);
         usernameField.requestFocus();
      } else {
         // 8 is View.GONE, so the widgets take no space, but their text is kept rather than
         // cleared.
         usernameLabel.setVisibility(8);
         usernameField.setVisibility(8);
         passwordLabel.setVisibility(8);
         passwordField.setVisibility(8);
         passwordIcon.setVisibility(8);
         usernameField.clearFocus();
      }

   }
}
