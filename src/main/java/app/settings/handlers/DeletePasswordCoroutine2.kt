/*
 * Turns on the stored edit mode when one exists, saves it back through the view model and logs it,
 * then runs DeletePasswordCoroutine on the IO dispatcher.
 */
package app.settings.handlers

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deletePasswordCoroutine2(viewModel: SettingsViewModel) {
    val editMode = viewModel.fetchEditMode()
    // When fetchEditMode returns null, nothing is updated, but the delete still runs.
    editMode?.value = true
    editMode?.let { viewModel.updateEditMode(it) }
    Log.d("EDITMODE", "Edit mode is: $editMode")
    withContext(Dispatchers.IO, DeletePasswordCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)

}
