/*
 * Builds the add-panel form, wires up its controls and saves a new panel. onCreateView inflates
 * the layout and gets an AddPanelViewModel through a factory that is given the panel DAO. It then
 * attaches the listeners: PasswordToggleListener masks or shows the password, and
 * ConnectionTypeListener writes the chosen connection type into a shared Ref and shows or hides
 * the credential fields. PreviewClickListener validates the form and opens a preview, while the
 * inline add handler validates it the same way before launching the save and returning to the
 * panels list. The connection-type Ref is the one piece of state these handlers share.
 */
package com.obbelix.linkscreenapp.fragment.panels.addPanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.snackbar.Snackbar;
import com.obbelix.linkscreenapp.R;
import com.obbelix.linkscreenapp.database.KioskDatabase;

import app.data.AppDatabase;
import app.panels.addpanel.AddPanelCoroutine;
import app.panels.addpanel.AddPanelViewModel;
import app.panels.addpanel.AddPanelViewModelFactory;
import app.panels.addpanel.UpdateDefaultViewCoroutine;

import app.utils.shared.helpers.CoroutineUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

import androidx.lifecycle.ViewModelProvider;

public final class AddPanelFragment extends Fragment {
   @Override
   @SuppressLint({"UseSwitchCompatOrMaterialCode"})
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_add_panel, container, false);
      // getActivity can be null when the fragment is not attached. The view model and database
      // need the Application, so view creation stops with an exception instead.
      Activity activity = this.getActivity();
      if (activity == null) {
         throw new IllegalArgumentException("Required value was null.");
      }

      Application application = activity.getApplication();
      KioskDatabase.Companion companion = KioskDatabase.companion;
      // The DAO comes from the database the companion returns for this Application, and the
      // factory passes it on so the view model can write panels.
      AppDatabase panelDao = companion.getDatabase(application).panelDao();
      ViewModelProvider.Factory factory = new AddPanelViewModelFactory(panelDao, application);

      // The view model is scoped to this fragment, so the same AddPanelViewModel instance is
      // returned across configuration changes while the fragment lives.
      AddPanelViewModel addPanelViewModel = new ViewModelProvider(this, factory).get(AddPanelViewModel.class);

      Button previewButton = (Button) root.findViewById(R.id.preview_button);
      Button addPanelButton = (Button) root.findViewById(R.id.add_panel_button);
      EditText panelNameField = (EditText) root.findViewById(R.id.panel_name);
      EditText panelUrlField = (EditText) root.findViewById(R.id.panel_url);
      EditText panelUsernameField = (EditText) root.findViewById(R.id.panel_username);
      EditText panelPasswordField = (EditText) root.findViewById(R.id.panel_password);
      Switch defaultViewSwitch = (Switch) root.findViewById(R.id.panel_default_view);
      RadioGroup connectionGroup = (RadioGroup) root.findViewById(R.id.radioGroup_connection);
      Spinner urlSpinner = (Spinner) root.findViewById(R.id.panel_url_spinner);
      TextView usernameLabel = (TextView) root.findViewById(R.id.textView_username);
      TextView passwordLabel = (TextView) root.findViewById(R.id.textView_password);
      ImageView showPasswordButton = (ImageView) root.findViewById(R.id.show_pass_button);
      Switch useKeypadSwitch = (Switch) root.findViewById(R.id.use_keypad);
      Switch desktopModeSwitch = (Switch) root.findViewById(R.id.desktop_mode);
      Switch forceResponsiveSwitch = (Switch) root.findViewById(R.id.force_responsive);
      Switch enableZoomSwitch = (Switch) root.findViewById(R.id.enable_zoom);
      showPasswordButton.setOnClickListener(new PasswordToggleListener(panelPasswordField, showPasswordButton));
      // check() runs before the change listener is attached, so the listener never sees this first
      // selection. That is why connectionType gets its starting value by hand on the next lines.
      connectionGroup.check(R.id.radio_default);
      // This mutable holder is written by ConnectionTypeListener and read by both button handlers
      // at click time, so each click sees the latest radio choice.
      Ref.ObjectRef<String> connectionType = new Ref.ObjectRef<>();
      connectionType.element = "Manual Login";
      connectionGroup.setOnCheckedChangeListener(new ConnectionTypeListener(root, connectionType, usernameLabel, panelUsernameField, passwordLabel, panelPasswordField, showPasswordButton));
      Activity requiredActivity = this.requireActivity();
      // The spinner options come from the url_options array resource, and the selected option is
      // later put in front of the typed URL.
      ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requiredActivity.getApplicationContext(), R.array.url_options, android.R.layout.simple_spinner_item);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      urlSpinner.setAdapter(adapter);
      addPanelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Lengths are taken once per click and only length is checked, so a field holding just
            // spaces counts as filled.
            int nameLength = panelNameField.getText().toString().length();
            int urlLength = panelUrlField.getText().toString().length();
            int usernameLength = panelUsernameField.getText().toString().length();
            int passwordLength = panelPasswordField.getText().toString().length();
            // This runs before any field is checked. So with the switch on, the default view is
            // flagged in "isFlag" even if a snackbar then rejects the input; the other panels lose
            // their default only in the save (AddPanelCoroutine). commit()
            // writes synchronously.
            if (defaultViewSwitch.isChecked()) {
               AddPanelViewModel model = addPanelViewModel;
               SharedPreferences sharedPreferences = AddPanelFragment.this.requireActivity().getSharedPreferences("DefaultPanel", 0);
               SharedPreferences.Editor editor = sharedPreferences.edit();
               editor.putBoolean("isFlag", true);
               editor.commit();
            }

            View snackbarView;
            String message;
            // Checks run in a fixed order and only the first failure is reported: name, then URL,
            // then username and password unless the type is "Manual Login". For example, an empty
            // name together with an empty URL shows only the name message.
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
               // Name and URL are set by this point. For "Manual Login" no password is needed, so
               // the save goes ahead even though the credential fields are hidden; their text is
               // still read and stored.
               if (Objects.equals(connectionType.element, "Manual Login") || passwordLength > 0) {
                  AddPanelViewModel model = addPanelViewModel;
                  String panelName = panelNameField.getText().toString();
                  // The spinner choice is joined to the typed text with no separator: option "a"
                  // with field text "b" gives "ab".
                  String panelUrl = urlSpinner.getSelectedItem().toString() + panelUrlField.getText().toString();
                  String panelUsername = panelUsernameField.getText().toString();
                  String panelPassword = panelPasswordField.getText().toString();
                  boolean isDefault = defaultViewSwitch.isChecked();
                  String selectedConnectionType = connectionType.element;
                  boolean useKeypad = useKeypadSwitch.isChecked();
                  boolean desktopMode = desktopModeSwitch.isChecked();
                  boolean forceResponsive = forceResponsiveSwitch.isChecked();
                  boolean enableZoom = enableZoomSwitch.isChecked();
                  // The save runs in the view model's coroutine scope and is not awaited.
                  // Navigation happens at once, so the panels list may open before the new row is
                  // written.
                  CoroutineUtilsKt.launch(model.scope, null, null,
                          new AddPanelCoroutine(model, panelName, panelUrl, panelUsername, panelPassword, isDefault,
                          selectedConnectionType, useKeypad, desktopMode, forceResponsive, enableZoom), 3, null);
                  NavController controller = Navigation.findNavController(view);
                  controller.navigate(R.id.action_addPanelFragment_to_nav_panels, new Bundle(), null);
                  // Returning here skips the snackbar below, which only the failure branches
                  // reach.
                  return;
               }

               snackbarView = root;
               message = "Please enter login password. ";
            }

            Snackbar.make(snackbarView, message, 0).show();
         }
      });
      previewButton.setOnClickListener(new PreviewClickListener(panelNameField, panelUrlField, panelUsernameField, panelPasswordField, root, connectionType, urlSpinner, useKeypadSwitch, desktopModeSwitch, forceResponsiveSwitch, enableZoomSwitch));
      return root;
   }

   @Override
   public void onDestroyView() {
      // Hides the soft keyboard when the view is torn down, so it does not stay open over the next
      // screen.
      CoroutineUtilsKt.hideKeyboard(this);
      super.onDestroyView();
   }

   @Override
   public void onPause() {
      // Also hides the keyboard on pause, for when the fragment leaves without its view being
      // destroyed.
      CoroutineUtilsKt.hideKeyboard(this);
      super.onPause();
   }
}
