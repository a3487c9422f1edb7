/*
 * One listener class serves both buttons of the wrong-password dialog, told apart by buttonIndex.
 * Cancel navigates from settings to the panels screen and hides the keyboard; Retry calls
 * SettingsFragment.showPasswordPrompt again with the same expected password and navigation view.
 * Both cases read their fragment and views from the PasswordCheckClickListener passed as owner.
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

public final class PasswordErrorClickListener implements DialogInterface.OnClickListener
{
    /**
     * Typed as Object but cast to PasswordCheckClickListener in every case, so passing anything
     * else fails with ClassCastException on click.
     */
    public final Object owner;

    public PasswordErrorClickListener(int buttonIndex, Object owner)
    {
        this.buttonIndex = buttonIndex;
        this.owner = owner;
    }

    public final int buttonIndex;
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // 0 = "Cancel" leaves the settings, 1 = "Retry" asks for the password again
        switch (buttonIndex)
        {
            case 0:
            {
                final View navView = ((PasswordCheckClickListener)owner).navView;
                final NavController controller = Navigation.findNavController(navView);
                controller.navigate(R.id.action_nav_settings_to_nav_panels, new Bundle(), null);
                final Context context = ((PasswordCheckClickListener)owner).fragment.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                CoroutineUtilsKt.hideKeyboard(context, ((PasswordCheckClickListener)owner).rootView);
                break;
            }
            case 1:
            {
                final PasswordCheckClickListener listener = (PasswordCheckClickListener)owner;
                SettingsFragment.showPasswordPrompt(listener.fragment, listener.expectedPassword, listener.navView);
                break;
            }
            // Any buttonIndex other than 0 or 1 reaches throw null, which raises a
            // NullPointerException.
            default: throw null;
        }
    }
}
