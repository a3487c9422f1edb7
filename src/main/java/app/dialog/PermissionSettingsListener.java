package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * A class that implements the `DialogInterface.OnClickListener` interface to handle the user's response to a dialog that prompts them to enable a specific permission.
 *
 * @property permission The permission that the user needs to enable.
 * @property fragment The fragment from which the dialog was launched.
 */
public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    /**
     * Only WRITE_SETTINGS and ACCESS_NOTIFICATION_POLICY are handled; any other value makes the
     * click do nothing.
     */
    public final String permission;
    public final Fragment fragment;

    public PermissionSettingsListener(String permission, Fragment fragment) {
        this.permission = permission;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Check if the permission to modify system settings
        if (Intrinsics.areEqual(permission, "android.permission.WRITE_SETTINGS")) {
            // Open the Settings page to enable permission to modify system settings
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: URI opens the settings page for this app rather than the general list.
            // requireContext throws IllegalStateException if the fragment is detached.
            intent.setData(Uri.parse("package:" + fragment.requireContext().getPackageName()));
            fragment.requireContext().startActivity(intent);
        } else if (Intrinsics.areEqual(permission, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
            // Open the Settings page to enable permission to access notification policy
            fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 0);
        }
    }
}
