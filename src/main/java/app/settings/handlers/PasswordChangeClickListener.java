/*
 * Handles the button that replaces an existing settings password. It reads both text fields from
 * the PasswordObserver holder; if they match and SettingsFragment.validateNewPassword accepts the
 * new value against the current one, it builds a save action and hands it to confirmAndRun with
 * the current password, the root view, a success message and the context. The save action writes
 * the new password into the shared entity and launches an UpdatePasswordCoroutine on the view
 * model's scope. A mismatch only shows a snackbar.
 */
package app.settings.handlers;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.obbelix.linkscreenapp.fragment.settings.PasswordObserver;
import com.obbelix.linkscreenapp.fragment.settings.SettingsFragment;

import java.util.Objects;

import app.data.SettingsPassword;
import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PasswordChangeClickListener implements View.OnClickListener
{
    public final PasswordObserver holder;
    public final SettingsPassword passwordEntity;

    public PasswordChangeClickListener(final PasswordObserver holder,
            final SettingsPassword passwordEntity)
    {
        this.holder = holder;
        this.passwordEntity = passwordEntity;
    }

    @Override
    public final void onClick(View it)
    {
        // The keyboard is hidden before any check, so it closes on every click whether or not the
        // change goes ahead.
        CoroutineUtilsKt.hideKeyboard(this.holder.fragment);
        String newPassword = this.holder.passwordInput.getText().toString();
        // Plain string equality, so an empty password and an empty confirmation count as matching;
        // any further rules are left to validateNewPassword.
        if (Intrinsics.areEqual(newPassword, this.holder.confirmInput.getText().toString()))
        {
            SettingsFragment fragment = this.holder.fragment;
            String prevPassword = this.passwordEntity.password;
            final View root = this.holder.rootView;
            Intrinsics.checkExpressionValueIsNotNull(root, "root");
            if (SettingsFragment.validateNewPassword(fragment, newPassword, prevPassword, root))
            {
                SettingsPassword entity = this.passwordEntity;
                // The old password is read before setPassword overwrites it. It is then handed to
                // confirmAndRun together with the save action.
                String password = entity.password;
                // The entity changes, in memory and in the database, only when
                // passwordSaveAction is invoked by confirmAndRun.
                class PasswordSaveAction extends Lambda<Unit> implements Function0<Unit>
                {
                    @Override
                    public Unit invoke() {
                        SettingsViewModel viewModel = holder.fragment.getSettingsViewModel();
                        SettingsPassword passwordEntity = PasswordChangeClickListener.this.passwordEntity;
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkParameterIsNotNull(passwordEntity, "password");
                        passwordEntity.setPassword(newPassword);
                        // The launch is not awaited, so the in-memory entity already holds the new
                        // password before the database write finishes.
                        CoroutineUtilsKt.launch(viewModel.viewModelScope, null, null, new UpdatePasswordCoroutine(viewModel, passwordEntity, null), 3, null);
                        return Unit.INSTANCE;
                    }

                    PasswordSaveAction() {
                        super(0);
                    }
                }
                final PasswordSaveAction passwordSaveAction = new PasswordSaveAction();
                String msg = "Password changed.";
                final View root2 = this.holder.rootView;
                Intrinsics.checkExpressionValueIsNotNull(root2, "root");
                final Context context = this.holder.fragment.requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                CoroutineUtilsKt.confirmAndRun(password, passwordSaveAction, root2, msg, context);
            }
        }
        else
        {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            final Snackbar snackbar = Snackbar.make(this.holder.rootView,
                    "Your password and confirmation password do not match.", 0);
            snackbar.show();
        }
    }
}
