/*
 * Shows the help screen. onCreateView obtains the SupportViewModel scoped to this fragment, then
 * inflates fragment_help and returns it as the fragment's view. On pause the keyboard is hidden
 * before the base pause runs.
 */
package com.obbelix.linkscreenapp.fragment.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.support.SupportViewModel;

import com.obbelix.linkscreenapp.R;

import androidx.lifecycle.ViewModelProvider;

import app.utils.shared.helpers.CoroutineUtilsKt;

public final class HelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // reuse the stored view model or create and store a new one
        SupportViewModel helpViewModel = new ViewModelProvider(this).get(SupportViewModel.class);
        // false leaves the view unattached here, because the fragment manager adds it to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        // mark the base lifecycle call as made
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        CoroutineUtilsKt.hideKeyboard(this);
        super.onPause();
    }
}
