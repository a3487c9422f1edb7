/*
 * Dialog button handler that leaves settings for the panels screen and then hides the soft
 * keyboard. It finds the NavController from the given navigation view, follows the
 * settings-to-panels action with an empty bundle, and closes the keyboard using the fragment's
 * context and the root view.
 */
package app.settings.handlers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.obbelix.linkscreenapp.R;
import com.obbelix.linkscreenapp.fragment.settings.SettingsFragment;

import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NavigatePanelsClickListener implements DialogInterface.OnClickListener
{
    public final SettingsFragment fragment;
    public final View navView;
    public final View rootView;

    public NavigatePanelsClickListener(SettingsFragment fragment,
            View navView, View rootView)
    {
        this.fragment = fragment;
        this.navView = navView;
        this.rootView = rootView;
    }

    public final void onClick(final DialogInterface dialog, final int which)
    {
        Bundle args = new Bundle();
        final NavController controller = Navigation.findNavController(this.navView);
        controller.navigate(R.id.action_nav_settings_to_nav_panels, args, null);
        final Context context = this.fragment.requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // requireContext throws if the fragment is detached, so this must run while it is still
        // attached.
        CoroutineUtilsKt.hideKeyboard(context, this.rootView);
    }
}
