/*
 * Builds the screen for editing one stored panel: it reads the panel's current values from the
 * navigation arguments, fills the form, and wires listeners for the password eye, the connection
 * radio group, preview, delete and update. The chosen connection sits in one shared Ref box;
 * RadioConnectionListener writes it, and the preview and update handlers read it when clicked.
 * Update validates the form, builds a WebviewPanel from it, launches UpdatePanelJob in the view
 * model's uiScope and returns to the panel list. Delete goes through a confirmation dialog first,
 * and the keyboard is hidden when the view pauses or is torn down.
 */
package com.obbelix.linkscreenapp.fragment.panels.editPanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;
import com.obbelix.linkscreenapp.R;
import com.obbelix.linkscreenapp.database.KioskDatabase;

import app.utils.shared.helpers.CoroutineUtilsKt;
import app.data.AppDatabase;
import app.data.WebviewPanel;
import app.editpanel.EditPanelFragmentArgs;
import app.editpanel.EditPanelViewModel;
import app.editpanel.EditPanelViewModelFactory;
import app.editpanel.UpdateDefaultViewJob;
import app.editpanel.UpdatePanelJob;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

public final class EditPanelFragment extends Fragment {

    @Override
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Held in a Ref box so DeleteClickListener can later read the panel id through the same
        // object; it is set once here and never replaced.
        Ref.ObjectRef<EditPanelFragmentArgs> args = new Ref.ObjectRef<>();
        args.element = EditPanelFragmentArgs.fromBundle(requireArguments());
        // Starts as the connection passed in and is overwritten with the checked radio's text on
        // each change, so those labels must match the literals compared below, such as "Manual
        // Login".
        Ref.ObjectRef<String> panelConnection = new Ref.ObjectRef<>();
        panelConnection.element = args.element.getPanelConnection();

        View root = inflater.inflate(R.layout.fragment_edit_panel, container, false);

        //fire up the view model
        Activity activity = getActivity();
        // getActivity() is null only when the fragment is not attached; failing here stops the
        // database and factory from being built without an Application.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Application application = activity.getApplication();
        AppDatabase dataSource = KioskDatabase.companion.getDatabase(application).panelDao();
        // The factory gives the DAO and the Application to the view model whenever
        // ViewModelProvider has to create one.
        ViewModelProvider.Factory viewModelFactory = new EditPanelViewModelFactory(dataSource, application);

        // look up the view model in this fragment's store, creating it when missing
        EditPanelViewModel editPanelViewModel = new ViewModelProvider(this, viewModelFactory).get(EditPanelViewModel.class);

        Button previewButton = root.findViewById(R.id.preview_button);
        Button deleteButton = root.findViewById(R.id.delete_button);
        Button updateButton = root.findViewById(R.id.update_button);
        EditText panelName = root.findViewById(R.id.panel_name);
        EditText panelUrlView = root.findViewById(R.id.panel_url);
        EditText panelUsernameView = root.findViewById(R.id.panel_username);
        EditText panelPasswordView = root.findViewById(R.id.panel_password);
        Switch panelDefaultView = root.findViewById(R.id.panel_default_view);
        RadioGroup radioGroup = root.findViewById(R.id.radioGroup_connection);
        ImageView showButton = root.findViewById(R.id.show_pass_button);
        TextView usernameLabel = root.findViewById(R.id.textView_username);
        TextView passwordLabel = root.findViewById(R.id.textView_password);
        Switch useKeypadToggle = root.findViewById(R.id.use_keypad);
        Switch desktopModeToggle = root.findViewById(R.id.desktop_mode);
        Switch forceResponsiveToggle = root.findViewById(R.id.force_responsive);
        Switch enableZoomToggle = root.findViewById(R.id.enable_zoom);

        //decide which connection is pre-selected
        if (Intrinsics.areEqual(args.element.getPanelConnection(), "Manual Login")) {
            // Manual Login only checks its radio; the credential views keep whatever visibility
            // the layout gives them.
            radioGroup.check(R.id.radio_default);
        } else {
            // A generated resource id is never 0, so 0 marks an unrecognised connection: no radio
            // is checked and the credential views stay as the layout defines them.
            int radioId = 0;
            if (Intrinsics.areEqual(args.element.getPanelConnection(), "Basic Auth")) {
                radioId = R.id.radio_generic;
            } else if (Intrinsics.areEqual(args.element.getPanelConnection(), "Niagara 4")) {
                radioId = R.id.radio_niagara_4;
            } else if (Intrinsics.areEqual(args.element.getPanelConnection(), "Niagara AX")) {
                radioId = R.id.radio_niagara_ax;
            }
            // credentials are only shown for a known login connection
            if (radioId != 0) {
                // check() runs before the change listener is attached further down, so it does not
                // trigger RadioConnectionListener; that is why the credential views are made
                // visible by hand here.
                radioGroup.check(radioId);
                usernameLabel.setVisibility(View.VISIBLE);
                panelUsernameView.setVisibility(View.VISIBLE);
                passwordLabel.setVisibility(View.VISIBLE);
                panelPasswordView.setVisibility(View.VISIBLE);
                showButton.setVisibility(View.VISIBLE);
            }
        }

        //show button handler
        showButton.setOnClickListener(new PasswordToggleListener(panelPasswordView, showButton));

        //radioButton handler
        radioGroup.setOnCheckedChangeListener(new RadioConnectionListener(root, panelConnection, usernameLabel,
                panelUsernameView, passwordLabel, panelPasswordView, showButton));

        //populate fields and toggles
        panelName.setText(args.element.getPanelName());
        // The fields are filled only from the arguments, so they show the values the caller passed
        // rather than a fresh database read.
        panelUrlView.setText(args.element.getPanelUrl());
        panelUsernameView.setText(args.element.getPanelUsername());
        panelPasswordView.setText(args.element.getPanelPassword());
        panelDefaultView.setChecked(args.element.getPanelDefault());
        useKeypadToggle.setChecked(args.element.getPanelUseKeypad());
        desktopModeToggle.setChecked(args.element.getPanelShowInDesktop());
        forceResponsiveToggle.setChecked(args.element.getPanelForceResponsive());
        enableZoomToggle.setChecked(args.element.getPanelZoom());

        //preview snack attack
        previewButton.setOnClickListener(new PreviewClickListener(panelName, panelUrlView, panelUsernameView,
                panelPasswordView, root, panelConnection, useKeypadToggle, desktopModeToggle, forceResponsiveToggle,
                enableZoomToggle));

        //delete click action
        deleteButton.setOnClickListener(new DeleteClickListener(this, editPanelViewModel, args));

        // Declared locally so it can use the fragment's views, the args box and the connection box
        // directly as captured, effectively final locals.
        class UpdateClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure: name, then URL, then
                // username and password only when the connection is not Manual Login. For example,
                // Basic Auth with a name and URL but an empty password shows the password message
                // and saves nothing.
                if (panelName.getText().toString().isEmpty()) {
                    Snackbar.make(root, "Please enter panel name. ", Snackbar.LENGTH_LONG).show();
                } else if (panelUrlView.getText().toString().isEmpty()) {
                    Snackbar.make(root, "Please enter panel url. ", Snackbar.LENGTH_LONG).show();
                } else if (!Intrinsics.areEqual(panelConnection.element, "Manual Login")
                        && panelUsernameView.getText().toString().isEmpty()) {
                    Snackbar.make(root, "Please enter login username. ", Snackbar.LENGTH_LONG).show();
                } else if (!Intrinsics.areEqual(panelConnection.element, "Manual Login")
                        && panelPasswordView.getText().toString().isEmpty()) {
                    Snackbar.make(root, "Please enter login password. ", Snackbar.LENGTH_LONG).show();
                } else {
                    // Starts from a blank panel; each value the form edits is overwritten below
                    // before the job is launched.
                    WebviewPanel panel = new WebviewPanel(0L, null, null, null, null, false, null, false, false,
                            false, false, 2047);
                    // UpdatePanelJob clears the other defaults in the same step as the update; it is
                    // launched in uiScope.
                    if (panelDefaultView.isChecked()) {
                        // Only a checked switch writes the flag, so unchecking the default here
                        // leaves an earlier true value in DefaultPanel untouched.
                        SharedPreferences sp = requireActivity().getSharedPreferences("DefaultPanel",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor spe = sp.edit();
                        spe.putBoolean("isFlag", true);
                        // commit() writes synchronously, unlike apply(), so the flag is stored
                        // before the job and navigation start.
                        spe.commit();
                    }
                    panel.name = panelName.getText().toString();
                    panel.url = panelUrlView.getText().toString();
                    // Username and password are saved even for Manual Login, where their views are
                    // hidden, so whatever text those fields still hold is kept.
                    panel.username = panelUsernameView.getText().toString();
                    panel.password = panelPasswordView.getText().toString();
                    panel.defaultView = panelDefaultView.isChecked();
                    // The id comes from the arguments, which ties the update to the panel this
                    // screen was opened for.
                    panel.panelId = args.element.getPanelId();
                    // Reads the shared box at click time, so the last radio choice is stored, not
                    // the connection the screen opened with.
                    panel.connectionType = panelConnection.element;
                    panel.useKeypad = useKeypadToggle.isChecked();
                    panel.viewInDesktopMode = desktopModeToggle.isChecked();
                    panel.forceResponsive = forceResponsiveToggle.isChecked();
                    panel.enableZoom = enableZoomToggle.isChecked();
                    // The job runs in the view model's uiScope rather than the fragment's, and
                    // navigation follows at once without waiting for the job to finish.
                    CoroutineUtilsKt.launch(editPanelViewModel.uiScope, null, null,
                            new UpdatePanelJob(editPanelViewModel, panel, null), 3, null);
                    NavController controller = Navigation.findNavController(view);
                    controller.navigate(R.id.action_editPanelFragment_to_nav_panels, new Bundle(), null);
                }
            }
        }

        updateButton.setOnClickListener(new UpdateClickListener());

        return root;
    }

    @Override
    public void onDestroyView() {
        // Hiding the keyboard here and in onPause stops a keyboard opened by one of the form
        // fields from staying up after the screen goes away.
        CoroutineUtilsKt.hideKeyboard(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        CoroutineUtilsKt.hideKeyboard(this);
        super.onPause();
    }
}
