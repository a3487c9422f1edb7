/*
 * Turns edit mode off before storing a new password. An existing entry is set to false and updated
 * through the view model. Otherwise a new false entry goes to InsertEditModeCoroutine on the IO
 * dispatcher. The password is then wrapped in a SettingsPassword and handed to
 * InsertPasswordCoroutine on IO.
 */
package app.settings.handlers

import app.data.EditMode
import app.data.SettingsPassword
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun insertPasswordCoroutine2(viewModel: SettingsViewModel, password: String) {
    val editMode = viewModel.fetchEditMode()
    if (editMode != null) {
        editMode.value = false
        viewModel.updateEditMode(editMode)
    } else {
        // The new entry is passed inside a Ref holder, the form InsertEditModeCoroutine takes.
        var newEditMode = Ref.ObjectRef<EditMode?>()
        val editModeEntry = EditMode()
        newEditMode.element = editModeEntry
        editModeEntry.value = false
        withContext(Dispatchers.IO) {
            (InsertEditModeCoroutine(viewModel, newEditMode, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
    // This runs only after the edit-mode step in both branches, because withContext suspends until
    // its block completes.
    val newPassword = SettingsPassword()
    newPassword.setPassword(password)
    withContext(Dispatchers.IO) {
        (InsertPasswordCoroutine(viewModel, newPassword, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/** The launch block Java starts as `new InsertPasswordCoroutine2(viewModel, password, null)`. */
class InsertPasswordCoroutine2(private val viewModel: SettingsViewModel, private val password: String, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = insertPasswordCoroutine2(viewModel, password)
}
