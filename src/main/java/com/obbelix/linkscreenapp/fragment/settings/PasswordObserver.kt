/*
 * Switches the password section between "set" and "change" modes whenever the view model's stored
 * password changes. When a record exists, it copies the password into the shared holder that
 * SettingsFragment's remove button reads. It shows the entry prompt once unless
 * passwordPromptShown is set, relabels the controls and installs a change-password click listener.
 * When there is no record, it installs a set-password listener and hides the remove button.
 */
package com.obbelix.linkscreenapp.fragment.settings

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer

import app.data.SettingsPassword
import app.settings.handlers.PasswordChangeClickListener
import app.settings.handlers.PasswordSetClickListener

import kotlin.jvm.internal.Ref

class PasswordObserver(@JvmField val fragment: SettingsFragment, val currentPassword: Ref.ObjectRef<String>, @JvmField val rootView: View, val setPasswordLabel: TextView, val confirmPasswordLabel: TextView, val button: Button, val removeButton: Button, @JvmField val passwordInput: EditText, @JvmField val confirmInput: EditText): Observer<SettingsPassword?> {

    override fun onChanged(settingsPassword: SettingsPassword?) {
        if (settingsPassword != null) {

            val password = settingsPassword.password
            // This writes into the holder the fragment created as keyword, so the remove button's
            // confirmation always uses the latest stored password.
            this.currentPassword.element = password

            if (!this.fragment.passwordPromptShown) {
                SettingsFragment.showPasswordPrompt(this.fragment, password, this.rootView);
            }
            this.setPasswordLabel.text = "Change current password"
            this.confirmPasswordLabel.text = "Confirm new password"
            this.button.text = "Change password"
            this.removeButton.visibility = View.VISIBLE
            // setOnClickListener replaces the earlier listener, so each change of state leaves
            // exactly one handler on the button.
            this.button.setOnClickListener(
                PasswordChangeClickListener(this, settingsPassword))
        } else {
            this.setPasswordLabel.text = "Set settings password"
            this.button.text = "Set new password"
            this.removeButton.visibility = View.GONE
            this.button.setOnClickListener(PasswordSetClickListener(this))
        }
    }
}
