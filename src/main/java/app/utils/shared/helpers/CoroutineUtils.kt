/*
 * Helpers shared by fragments and by Java callers. launch turns nulls into kotlinx's defaults for
 * callers that cannot use default arguments. hideKeyboard closes the soft keyboard for a view or a
 * fragment's root view. confirmAndRun and requestPermission only build and show an AlertDialog;
 * what the buttons then do is left to the listener objects handed to them, which receive the
 * field, context and action they need.
 */
package app.utils.shared.helpers

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.dialog.HideAndDismissListener
import app.dialog.PasswordCheckListener
import app.dialog.PermissionSettingsListener
import com.obbelix.linkscreenapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx's launch for Java callers, which cannot use its default arguments: a null context or
 * start takes the default.
 */
fun launch(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend CoroutineScope.() -> Unit,
    mask: Int,
    marker: Any?
): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides the keyboard even if the user opened it explicitly; the view's window token
    // selects which window's input is closed.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(fragment: Fragment) {
    // A fragment with no view, either before its view is created or after it is destroyed, returns
    // here, so requireContext is only reached while the fragment has a view.
    val view = fragment.view ?: return
    hideKeyboard(fragment.requireContext(), view)
}

/**
 * Asks for [password]; a right entry runs [action] and shows [message] in a Snackbar on [view],
 * a wrong one shows the error dialog of PasswordCheckListener.
 */
fun confirmAndRun(password: String, action: () -> Unit, view: View, message: String, context: Context) {
    // The layout is inflated without a parent, so its root layout params are dropped and the
    // dialog sizes the view.
    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_password_prompt, null)
    // The same EditText goes to both button listeners, so OK can read the entry and Cancel can
    // hide the keyboard for that field.
    val input = dialogView.findViewById<EditText>(R.id.dialog_password_edittext)
    AlertDialog.Builder(context)
        .setTitle("Enter password")
        .setView(dialogView)
        .setPositiveButton("OK", PasswordCheckListener(input, password, context, input, action, view, message))
        .setNegativeButton("Cancel", HideAndDismissListener(context, input))
        .create()
        .show()
}

/** A dialog whose button opens the settings page where [permission] is granted. */
fun requestPermission(permission: String, fragment: Fragment) {
    // requireContext throws IllegalStateException if the fragment is not attached; the null
    // negative listener just dismisses the dialog.
    AlertDialog.Builder(fragment.requireContext())
        .setTitle("Permission required")
        .setMessage("This setting needs a permission. Please allow it on the next screen.")
        .setPositiveButton("Open settings", PermissionSettingsListener(permission, fragment))
        .setNegativeButton("Cancel", null)
        .create()
        .show()
}
