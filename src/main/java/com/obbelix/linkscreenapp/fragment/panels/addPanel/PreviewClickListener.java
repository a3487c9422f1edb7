/*
 * Validates the add-panel form and, if it passes, navigates to the web view with the entered data
 * as a preview, without saving anything. Its checks mirror the add handler in AddPanelFragment and
 * read the same connection-type Ref, so the two must be changed together to stay in step.
 */
package com.obbelix.linkscreenapp.fragment.panels.addPanel;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;

import app.panels.addpanel.ActionAddPanelToWebView;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Holds references to the form's views rather than copies of their values, so each click reads
 * what is currently entered.
 */
public final class PreviewClickListener implements View.OnClickListener {
   public final EditText panelNameField;
   public final EditText panelUrlField;
   public final EditText panelUsernameField;
   public final EditText panelPasswordField;
   public final View root;
   public final Ref.ObjectRef<String> connectionType;
   public final Spinner urlSpinner;
   public final Switch useKeypadSwitch;
   public final Switch desktopModeSwitch;
   public final Switch forceResponsiveSwitch;
   public final Switch enableZoomSwitch;

   @Override
   public final void onClick(View view) {
      // The checks follow the add handler's order: name, URL, then username and password unless
      // the type is "Manual Login". The first failure wins and is shown as a snackbar on root.
      int nameLength = panelNameField.getText().toString().length();
      int urlLength = panelUrlField.getText().toString().length();
      int usernameLength = panelUsernameField.getText().toString().length();
      int passwordLength = panelPasswordField.getText().toString().length();
      View snackbarView;
      String message;
      if (nameLength <= 0) {
         snackbarView = root;
         message = "Please enter panel name. ";
      } else if (urlLength <= 0) {
         snackbarView = root;
         message = "Please enter panel url. ";
      } else if (!Objects.equals(connectionType.element, "Manual Login") && usernameLength <= 0) {
         snackbarView = root;
         message = "Please enter login username. ";
      } else {
         // For example, a non-manual type with a username and an empty password falls through to
         // the password message.
         if (Objects.equals(connectionType.element, "Manual Login") || passwordLength > 0) {
            NavController controller = Navigation.findNavController(view);
            // The URL is built exactly as for the save, spinner prefix plus typed text, so the
            // preview loads the address that would be stored.
            String panelUrl = urlSpinner.getSelectedItem().toString() + panelUrlField.getText().toString();
            String panelUsername = panelUsernameField.getText().toString();
            String panelPassword = panelPasswordField.getText().toString();
            String selectedConnectionType = connectionType.element;
            boolean useKeypad = useKeypadSwitch.isChecked();
            boolean desktopMode = desktopModeSwitch.isChecked();
            boolean forceResponsive = forceResponsiveSwitch.isChecked();
            boolean enableZoom = enableZoomSwitch.isChecked();
            // The panel name is validated but not passed on. The action gets the URL, credentials,
            // connection type and the four switch states, and its other arguments are fixed.
            controller.navigate(new ActionAddPanelToWebView(panelUrl, panelUsername, panelPassword, true, selectedConnectionType, false, useKeypad, desktopMode, forceResponsive, enableZoom, null));
            return;
         }

         snackbarView = root;
         message = "Please enter login password. ";
      }

      Snackbar.make(snackbarView, message, 0).show();
   }

   /**
    * Every argument is one of the fragment's views or its shared Ref, captured once when the
    * listener is created.
    */
   public PreviewClickListener(EditText panelNameField, EditText panelUrlField, EditText panelUsernameField, EditText panelPasswordField, View root,
           Ref.ObjectRef<String> connectionType, Spinner urlSpinner, Switch useKeypadSwitch, Switch desktopModeSwitch, Switch forceResponsiveSwitch, Switch enableZoomSwitch) {
      this.panelNameField = panelNameField;
      this.panelUrlField = panelUrlField;
      this.panelUsernameField = panelUsernameField;
      this.panelPasswordField = panelPasswordField;
      this.root = root;
      this.connectionType = connectionType;
      this.urlSpinner = urlSpinner;
      this.useKeypadSwitch = useKeypadSwitch;
      this.desktopModeSwitch = desktopModeSwitch;
      this.forceResponsiveSwitch = forceResponsiveSwitch;
      this.enableZoomSwitch = enableZoomSwitch;
   }
}
