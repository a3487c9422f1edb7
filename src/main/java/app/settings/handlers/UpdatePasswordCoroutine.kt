/*
 * Turns off the stored edit mode when one exists and saves it through the view model. It then runs
 * UpdatePasswordCoroutine2 with the given password on the IO dispatcher. The class wraps these
 * steps so callers can construct and start them as a suspend block.
 */
package app.settings.handlers

import app.data.SettingsPassword
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePasswordCoroutine(viewModel: SettingsViewModel, password: SettingsPassword){
    val mode = viewModel.fetchEditMode()
    mode?.value = false
    mode?.let { viewModel.updateEditMode(it) }
    withContext(Dispatchers.IO) {
        (UpdatePasswordCoroutine2(viewModel, password, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/** The launch block Java starts as `new UpdatePasswordCoroutine(viewModel, password, null)`. */
class UpdatePasswordCoroutine(private val viewModel: SettingsViewModel, private val password: SettingsPassword, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the work runs in the invoking coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = updatePasswordCoroutine(viewModel, password)
}
