package com.obbelix.linkscreenapp.fragment.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.support.SupportViewModel;

import com.obbelix.linkscreenapp.R;

import l.o.a0;
import l.o.b0;
import l.o.d0;
import l.o.e0;
import l.o.y;

public final class HelpFragment extends Fragment {

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e0 store = e();
        a0 factory = i();
        String canonicalName = SupportViewModel.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, and the store key below cannot
        // be built without it.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // reuse the stored view model or create and store a new one
        y viewModel = store.a.get(key);
        if (SupportViewModel.class.isInstance(viewModel)) {
            // An existing instance of the right type is reused; a d0 factory receives it through
            // b().
            if (factory instanceof d0) {
                ((d0) factory).b(viewModel);
            }
        } else {
            viewModel = factory instanceof b0 ? ((b0) factory).c(key, SupportViewModel.class) : factory.a(SupportViewModel.class);
            // Any object already stored under the key is replaced, and a() is called on it
            // afterwards.
            y previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.a();
            }
        }
        SupportViewModel helpViewModel = (SupportViewModel) viewModel;
        // With attachToRoot false the view is returned unattached to the container.
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        return root;
    }

    @Override
    public void O() {
        // mark the base lifecycle call as made
        G = true;
    }

    @Override
    public void c0() {
        d.d.a.a.a.C(this);
        G = true;
    }
}
